package oracle.xdo.servlet.security;

import java.io.Serializable;
import java.security.Principal;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * A user of the server: its name, roles, permissions and properties, and the
 * role masks that the catalog's permission checks read.
 */
public abstract class XDOPrincipal implements Principal, Serializable
{
  public abstract boolean hasRole(String rolename);

  public abstract boolean hasPermission(String permissionname);

  public abstract String[] getRolenames();

  public abstract Enumeration<Object> getPropertyNames();

  public abstract String getProperty(String propertyName);

  public abstract void setProperty(String propertyName, String propertyValue);

  protected abstract byte[] getDenyTreeMask();

  protected abstract byte[] getAllowTreeMask();

  protected abstract byte[] getMask(String action);

  public abstract String getName();

  public abstract Hashtable getMetaData();

  protected abstract void setMetaData(Hashtable metadata);

  public abstract HashMap<String, String> getRoleDisplayNames();

  public abstract void setThirdPartySecurityObject(String key, Object value);

  public abstract Object getThridPartySecurityObject(String key);

  /**
   * The name the user signed in with; the same as getName() unless a
   * subclass keeps another.
   */
  public String getOriginalName()
  {
    return getName();
  }

  public String toString()
  {
    return getName();
  }
}
