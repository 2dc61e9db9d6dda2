/*
 * Wraps a generated session-environment object and turns its item infos into SawItemInfo wrappers,
 * building new wrappers on every call.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import java.util.Iterator;
import java.util.List;

import oracle.xdo.service.report.saw.soap.v7.ItemInfo;
import oracle.xdo.service.report.saw.soap.v7.SessionEnvironment;
import oracle.xdo.service.report.saw.wrapper.SawItemInfo;
import oracle.xdo.service.report.saw.wrapper.SawSessionEnvironment;

public class SawSessionEnvironmentImpl implements SawSessionEnvironment {
    
    private SessionEnvironment env = null;
    
    public SawSessionEnvironmentImpl(SessionEnvironment env) {
        this.env = env;
    }

    public SawItemInfo getHomeDirectory() {
        ItemInfo info = env.getHomeDirectory();
        // A missing home directory gives null rather than a wrapper.
        return (info == null) ? null : new SawItemInfoImpl(info);
    }

    /**
     * A null list and an empty list both yield an empty array; otherwise the wrappers follow list
     * order, one per element.
     */
    public SawItemInfo[] getSharedDirectories() {
        List<ItemInfo> infos = env.getSharedDirectories();
        if (infos != null) {
            if (infos.size() == 0) return new SawItemInfo[0];
            SawItemInfo[] sawInfos = new SawItemInfo[infos.size()];
            int i = 0;
            for(Iterator<ItemInfo> iter = infos.iterator(); iter.hasNext();) {
                sawInfos[i] = new SawItemInfoImpl(iter.next());
                i++;
            }
            return sawInfos;
        }
        return new SawItemInfo[0];
    }

    /**
     * Returns null when the list is null or empty. For a non-empty list, an out-of-range index
     * surfaces the list's IndexOutOfBoundsException; for example, index 3 with three directories
     * throws.
     */
    public SawItemInfo getSharedDirectories(int i) throws ArrayIndexOutOfBoundsException {
        List<ItemInfo> infos = env.getSharedDirectories();
        if (infos != null) {
            if (infos.size() > 0) { 
                return new SawItemInfoImpl(infos.get(i));
            }
        }
        return null;
    }

    public String getUserName() {
        return env.getUserName();
    }

}
