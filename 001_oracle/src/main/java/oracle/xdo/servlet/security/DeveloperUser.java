/*
 * Acts as a principal with one fixed role, XMLP_DEVELOPER, and only the model- and
 * report-development privileges; the default constructor also uses that role string as the user
 * name. Properties, masks, role display names and third-party objects are empty or ignored: the
 * getters return null or empty values and the setters do nothing. The user name and the metadata
 * table are the only state.
 */
package oracle.xdo.servlet.security;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;

public class DeveloperUser extends XDOPrincipal {
  protected String m_username;
  protected Hashtable m_metadata;
  
  public DeveloperUser() {
    m_username = "XMLP_DEVELOPER";
    m_metadata = new Hashtable();
  }
  
  public DeveloperUser(String username) {
    m_username = username;
    m_metadata = new Hashtable();
  }

  /**
   * Compares only against the fixed role name, so any other name, including null, gives false.
   */
  public boolean hasRole(String rolename) {
    return "XMLP_DEVELOPER".equals(rolename);
  }
  
  public String[] getRolenames() {
    return new String[] {"XMLP_DEVELOPER"};
  }

  /**
   * Built from a new, empty Properties, so the enumeration has no elements.
   */
  public Enumeration<Object> getPropertyNames() {
    return (new Properties()).keys();
  }

  public String getProperty(String propertyName) {
    return null;
  }

  public void setProperty(String propertyName, String propertyValue) {

  }
  protected byte[] getDenyTreeMask() {
    return null;
  }

  protected byte[] getAllowTreeMask() {
    return null;
  }

  /**
   * Every action gets an empty mask, while the two tree masks above are null.
   */
  protected byte[] getMask(String action) {
    return new byte[0];
  }

  public String getName() {
    return m_username;
  }

  public Hashtable getMetaData() {
    return m_metadata;
  }
  protected void setMetaData(Hashtable metadata) {
    m_metadata = metadata;
  }
  public boolean hasPermission(String permissionname) {
    return Privilege.DEVELOP_MODEL.getName().equals(permissionname)||
      Privilege.DEVELOP_REPORT.getName().equals(permissionname);
  }
  public HashMap<String, String> getRoleDisplayNames() {
    return null;
  }
  public void setThirdPartySecurityObject(String key, Object securityObj) {

  }
  public Object getThridPartySecurityObject(String key) {
    return null;
  }
}
