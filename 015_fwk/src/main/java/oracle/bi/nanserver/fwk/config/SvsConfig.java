package oracle.bi.nanserver.fwk.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Which class provides each service in each API version. Read from properties:
 * <pre>
 * curVersion=2
 * &lt;service interface&gt;.&lt;version&gt;=&lt;provider class&gt;
 * </pre>
 * The last dot-separated part of a key is its version.
 */
public class SvsConfig
{
    private final Map<String, SvConfig> svConfigs = new TreeMap<String, SvConfig>();
    private String curVersion;

    public static SvsConfig load(InputStream in) throws IOException
    {
        Properties p = new Properties();
        p.load(in);
        SvsConfig ret = new SvsConfig();
        ret.curVersion = p.getProperty("curVersion");
        for (String key : p.stringPropertyNames())
        {
            int dot = key.lastIndexOf('.');
            if (dot <= 0)
                continue;
            String svsName = key.substring(0, dot);
            SvConfig sv = ret.svConfigs.get(svsName);
            if (sv == null)
            {
                sv = new SvConfig();
                sv.setCurVersion(ret.curVersion);
                ret.svConfigs.put(svsName, sv);
            }
            sv.setImplClassName(key.substring(dot + 1), p.getProperty(key).trim());
        }
        return ret;
    }

    public SvConfig getSvConfig(String svsName)
    {
        return svConfigs.get(svsName);
    }

    public String getCurVersion()
    {
        return curVersion;
    }

    /** Entries of service name and SvConfig. */
    public Iterator<Map.Entry<String, SvConfig>> getSvConfigIterator()
    {
        return svConfigs.entrySet().iterator();
    }
}
