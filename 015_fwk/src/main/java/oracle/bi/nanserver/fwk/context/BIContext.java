package oracle.bi.nanserver.fwk.context;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.bi.nanserver.fwk.config.SvsConfig;

/**
 * A context handed in explicitly instead of the thread's one, and the place the service
 * configuration is read from: the properties file named by the system property
 * oracle.bi.nanserver.svsconfig (see SvsConfig). Without it every service is provided by its
 * interface name followed by "Impl".
 */
public class BIContext
{
    private static final Logger logger = Logger.getLogger(BIContext.class.getPackage().getName());
    private static SvsConfig svsConfig;
    private static boolean svsConfigRead;

    private final Map<Scope, Map<String, Object>> values = new HashMap<Scope, Map<String, Object>>();

    public static synchronized SvsConfig getSvsConfig()
    {
        if (!svsConfigRead)
        {
            svsConfigRead = true;
            String path = System.getProperty("oracle.bi.nanserver.svsconfig");
            if (path != null)
            {
                try
                {
                    InputStream in = new FileInputStream(path);
                    try
                    {
                        svsConfig = SvsConfig.load(in);
                    }
                    finally
                    {
                        in.close();
                    }
                }
                catch (Exception e)
                {
                    logger.log(Level.SEVERE, "Cannot read service configuration " + path, e);
                }
            }
        }
        return svsConfig;
    }

    public synchronized Object getValue(String key, Scope scope)
    {
        Map<String, Object> m = values.get(scope);
        return m == null ? null : m.get(key);
    }

    public synchronized void setValue(String key, Scope scope, Object value)
    {
        Map<String, Object> m = values.get(scope);
        if (m == null)
        {
            m = new HashMap<String, Object>();
            values.put(scope, m);
        }
        m.put(key, value);
    }
}
