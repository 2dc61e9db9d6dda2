/*
 * Fixed principal for the guest role: it reports XMLP_GUEST as both its name and its only role,
 * grants no permission, and carries no properties, metadata, role display names or third-party
 * objects, silently ignoring every setter.
 */
package oracle.xdo.servlet.security;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;

/**
 * This class represents XMLP_GUEST user.
 *
 */
public class GuestUser extends XDOPrincipal {
    /**
     * Exact, case-sensitive match.
     */
    public boolean hasRole(String rolename) {
        return "XMLP_GUEST".equals(rolename);
    }

    public boolean hasPermission(String permissioname) {
        return false;
    }

    public String[] getRolenames() {
        return new String[]{"XMLP_GUEST"};
    }

    public Enumeration<Object> getPropertyNames() {
        return (new Properties()).keys();
    }

    public String getProperty(String propertyName) {
        return null;
    }

    public void setProperty(String propertyName, String propertyValue) {
        return;
    }

    protected byte[] getDenyTreeMask() {
        return null;
    }

    protected byte[] getAllowTreeMask() {
        return null;
    }

    /**
     * Returns an empty array rather than null, unlike the two tree-mask getters above, so callers
     * get a mask with no entries for any action.
     */
    protected byte[] getMask(String action) {
        return new byte[0];
    }

    public String getName() {
        return "XMLP_GUEST";
    }

    public Hashtable getMetaData() {
        return null;
    }

    protected void setMetaData(Hashtable metadata) {
        return;
    }

    public HashMap<String,String> getRoleDisplayNames() {
        return null;
    }

    public void setThirdPartySecurityObject(String key, Object value) {
    }

    public Object getThridPartySecurityObject(String key) {
        return null;
    }
}
