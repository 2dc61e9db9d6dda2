/*
 * Wraps a v5 SOAP SessionEnvironment, exposing the user name, home directory and shared
 * directories, with each ItemInfo wrapped in SawItemInfoImpl. A missing home directory or missing
 * indexed shared directory gives null, while a null shared-directory array gives an empty array.
 */
package oracle.xdo.service.report.saw.wrapper.v5;

import oracle.xdo.service.report.saw.soap.v5.ItemInfo;
import oracle.xdo.service.report.saw.soap.v5.SessionEnvironment;
import oracle.xdo.service.report.saw.wrapper.SawItemInfo;
import oracle.xdo.service.report.saw.wrapper.SawSessionEnvironment;

public class SawSessionEnvironmentImpl implements SawSessionEnvironment {

    /**
     * Set once by the constructor; every getter reads through it.
     */
    private SessionEnvironment env = null;

    public SawSessionEnvironmentImpl(SessionEnvironment env) {
        this.env = env;
    }

    public SawItemInfo getHomeDirectory() {
        ItemInfo info = env.getHomeDirectory();
        return info == null ? null : new SawItemInfoImpl(info);
    }

    public SawItemInfo[] getSharedDirectories() {
        ItemInfo[] infos = env.getSharedDirectories();
        if(infos == null){
            return new SawItemInfo[0];
        }
        SawItemInfo[] sawInfos = new SawItemInfo[infos.length];
        for (int i = 0; i < infos.length; i++) {
            sawInfos[i]= new SawItemInfoImpl(infos[i]);
        }
        return sawInfos;
    }

    public SawItemInfo getSharedDirectories(int i) {
        ItemInfo info = env.getSharedDirectories(i);
        return info == null ? null : new SawItemInfoImpl(info);
    }

    public String getUserName() {
        return env.getUserName();
    }
}
