/*
 * Holds one user's name, roles and permission names in insertion-ordered sets, along with each
 * role's display name, string properties, a metadata table and keyed objects from other security
 * layers. hasRole and hasPermission only look in those sets, so roles and permissions that init
 * adds for XMLP_ADMIN count only in checks made after init runs. All three folder masks are null.
 */
package oracle.xdo.servlet.security;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

import oracle.xdo.security.XdoSARole;

/**
 * A user found in a user store, with the roles and permissions the store gives the user. Call
 * init once the roles are added: XMLP_ADMIN then also holds the other built-in roles and the
 * administer permission.
 */
public class DirectoryUser extends XDOPrincipal
{
  /**
   * init adds these to an XMLP_ADMIN user's roles; a user given only XMLP_ADMIN ends up with six
   * roles.
   */
  static final String[] ADMIN_IMPLIED_ROLES =
  {
    "XMLP_DEVELOPER", "XMLP_SCHEDULER", "XMLP_ANALYZER_EXCEL", "XMLP_ANALYZER_ONLINE",
    "XMLP_TEMPLATE_DESIGNER"
  };

  private final String m_username;
  private final Properties m_properties = new Properties();
  private final Hashtable m_metadata = new Hashtable();
  private final Set<String> m_roles = new LinkedHashSet<String>();
  private final Set<String> m_permissions = new LinkedHashSet<String>();
  private final HashMap<String, String> m_roleDisplayNames = new HashMap<String, String>();
  private final HashMap<String, Object> m_thirdPartyObjects = new HashMap<String, Object>();

  public DirectoryUser(String username, String password)
  {
    m_username = username;
    // A null password sets no property, so getProperty("password") then returns null.
    if (password != null)
      m_properties.setProperty("password", password);
  }

  public void addRole(XdoSARole role)
  {
    if (role != null && role.getName() != null)
    {
      m_roles.add(role.getName());
      // The first display name seen for a role is kept; adding the same role again does not
      // replace it, though addRoleDisplayName does.
      if (!m_roleDisplayNames.containsKey(role.getName()))
        m_roleDisplayNames.put(role.getName(), role.getDisplayName());
    }
  }

  public void addPermission(String permission)
  {
    if (permission != null)
      m_permissions.add(permission);
  }

  public void addRoleDisplayName(String rolename, String displayName)
  {
    m_roleDisplayNames.put(rolename, displayName);
  }

  /**
   * Completes the user after its roles are added.
   */
  public void init()
  {
    // Sets ignore duplicates, so calling init again changes nothing.
    if (m_roles.contains("XMLP_ADMIN"))
    {
      for (String role : ADMIN_IMPLIED_ROLES)
        m_roles.add(role);
      m_permissions.add(Privilege.ADMINISTER.getName());
      m_permissions.add(Privilege.ACCESS_REPORT_OUTPUT.getName());
    }
  }

  public boolean hasRole(String rolename)
  {
    return m_roles.contains(rolename);
  }

  public boolean hasPermission(String permissionname)
  {
    return m_permissions.contains(permissionname);
  }

  public String[] getRolenames()
  {
    return m_roles.toArray(new String[m_roles.size()]);
  }

  public Enumeration<Object> getPropertyNames()
  {
    return m_properties.keys();
  }

  public String getProperty(String propertyName)
  {
    // Checked first because Properties, being a Hashtable, throws on a null key.
    return propertyName == null ? null : m_properties.getProperty(propertyName);
  }

  public void setProperty(String propertyName, String propertyValue)
  {
    // A null name or value is skipped, since Properties refuses nulls.
    if (propertyName != null && propertyValue != null)
      m_properties.setProperty(propertyName, propertyValue);
  }

  public String getName()
  {
    return m_username;
  }

  public Hashtable getMetaData()
  {
    return m_metadata;
  }

  protected void setMetaData(Hashtable metadata)
  {
    // Refills the same table, so a table already returned by getMetaData sees the new entries;
    // null leaves it empty.
    m_metadata.clear();
    if (metadata != null)
      m_metadata.putAll(metadata);
  }

  /**
   * A directory user's folder access is decided by the security handler from the roles' grants,
   * not from folder tree masks: there are none.
   */
  protected byte[] getDenyTreeMask()
  {
    return null;
  }

  protected byte[] getAllowTreeMask()
  {
    return null;
  }

  protected byte[] getMask(String action)
  {
    return null;
  }

  public HashMap<String, String> getRoleDisplayNames()
  {
    // Returns a copy, so a caller's changes do not reach this user.
    return new HashMap<String, String>(m_roleDisplayNames);
  }

  public void setThirdPartySecurityObject(String key, Object value)
  {
    m_thirdPartyObjects.put(key, value);
  }

  public Object getThridPartySecurityObject(String key)
  {
    return m_thirdPartyObjects.get(key);
  }
}
