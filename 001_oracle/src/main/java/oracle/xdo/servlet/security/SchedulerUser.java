/*
 * Represents a fixed scheduler principal that holds a username, by default XMLP_SCHEDULER, and a
 * metadata table. It answers role and permission checks with constants: the single role
 * XMLP_SCHEDULER and the single permission SCHEDULE_REPORT, whatever the username. The property,
 * display-name and third-party object methods store nothing and return null or an empty
 * enumeration.
 */
package oracle.xdo.servlet.security;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;

public class SchedulerUser extends XDOPrincipal
{
  protected String m_username;
  protected Hashtable m_metadata;

  public SchedulerUser()
  {
    m_username = "XMLP_SCHEDULER";
    m_metadata = new Hashtable();
  }

  public SchedulerUser(String username)
  {
    m_username = username;
    m_metadata = new Hashtable();
  }

  /**
   * Matches only that exact, case-sensitive name; the username given to the constructor plays no
   * part.
   */
  public boolean hasRole(String rolename)
  {
    return "XMLP_SCHEDULER".equals(rolename);
  }

  public boolean hasPermission(String permissionname)
  {
    return Privilege.SCHEDULE_REPORT.getName().equals(permissionname);
  }

  public String[] getRolenames()
  {
    return new String[] { "XMLP_SCHEDULER" };
  }

  public Enumeration<Object> getPropertyNames()
  {
    return new Properties().keys();
  }

  public String getProperty(String propertyName)
  {
    return null;
  }

  public void setProperty(String propertyName, String propertyValue)
  {
  }

  protected byte[] getDenyTreeMask()
  {
    return null;
  }

  protected byte[] getAllowTreeMask()
  {
    return null;
  }

  /**
   * Empty array for every action, while the two tree-mask getters above return null.
   */
  protected byte[] getMask(String action)
  {
    return new byte[0];
  }

  public String getName()
  {
    return m_username;
  }

  public Hashtable getMetaData()
  {
    return m_metadata;
  }

  /**
   * Replaces the table outright, so later getMetaData calls return the caller's object.
   */
  protected void setMetaData(Hashtable metadata)
  {
    m_metadata = metadata;
  }

  public HashMap<String, String> getRoleDisplayNames()
  {
    return null;
  }

  public void setThirdPartySecurityObject(String key, Object value)
  {
  }

  public Object getThridPartySecurityObject(String key)
  {
    return null;
  }
}
