/*
 * Maps API versions to provider class names for one service and also holds a current version; a
 * caller can pass getCurVersion() to getImplClassName.
 */
package oracle.bi.nanserver.fwk.config;

import java.util.HashMap;
import java.util.Map;

/** The provider classes of one service, by API version. */
public class SvConfig
{
    private final Map<String, String> implClassNames = new HashMap<String, String>();
    private String curVersion;

    public String getImplClassName(String version)
    {
        // Null for a version that was never set.
        return implClassNames.get(version);
    }

    public void setImplClassName(String version, String implClassName)
    {
        // Setting a second class name for the same version replaces the first.
        implClassNames.put(version, implClassName);
    }

    public String getCurVersion()
    {
        return curVersion;
    }

    public void setCurVersion(String curVersion)
    {
        this.curVersion = curVersion;
    }
}
