package oracle.xdo.servlet.security;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

/**
 * Principal representing the admin user.
 */
public class AdminUser
  extends XDOPrincipal
{
  private String m_username;
  protected Properties m_properties;
  protected java.util.Hashtable m_metadata;

  public AdminUser()
  {
    // Default account name when none is given. Every constructor starts with empty properties and
    // metadata.
    m_username = "XMLP_ADMIN";
    m_properties = new Properties();
    m_metadata   = new java.util.Hashtable();
  }

  public AdminUser(String username)
  {
    m_username = username;
    m_properties = new Properties();
    m_metadata   = new java.util.Hashtable();
  }

  public AdminUser(String username, String passwd)
  {
    m_username = username;
    m_properties = new Properties();
    // Properties rejects null values, so a null password throws a NullPointerException here.
    m_properties.setProperty("password", passwd);
    m_metadata   = new java.util.Hashtable();
  }

  public boolean hasRole(String rolename)
  {
    // Every role name except XMLP_GUEST is reported as held, including unknown names and null.
    if ("XMLP_GUEST".equals(rolename))
      return false;
    else
      return true;
  }

  public boolean hasPermission(String permissionname)
  {
    // Only the ADMINISTER permission is granted. Any other name, or null, returns false.
    if (Privilege.ADMINISTER.getName().equals(permissionname))
      return true;
    else
      return false;
  }

  public String[] getRolenames()
  {
    // Always XMLP_ADMIN, even when the user was built with another username.
    return new String[] { "XMLP_ADMIN" };
  }

  public Enumeration<Object> getPropertyNames()
  {
    return m_properties.keys();
  }

  public String getProperty(String propertyName)
  {
    // A null name returns null instead of reaching Properties, which does not accept null keys.
    if( propertyName!=null )
      return m_properties.getProperty(propertyName);

    return null;
  }

  public void setProperty(String propertyName, String propertyValue)
  {
    // A null name or value is silently ignored, since Properties cannot store nulls.
    if( (propertyName != null) && (propertyValue != null))
      m_properties.setProperty(propertyName, propertyValue);
  }

  /**
   * Get the effective deny tree roles mask.
   * @return Deny tree roles mask.
   */
  protected byte[] getDenyTreeMask()
  {
    // no deny roles
    return null;
  }

  /**
   * Get the effective allow tree mask.
   * @return Allow tree mask
   */
  protected byte[] getAllowTreeMask()
  {
    byte[] mask = new byte[1];
    // The allow mask is a single byte. getMask returns this same mask for every action.
    mask[0] = 2;
    return mask;
  }

  /**
   * Get security role mask for an individual action
   * @param action The action
   * @return Security role mask for the action
   */
  protected byte[] getMask(String action)
  {
    // The action is ignored, so every action gets the full allow mask.
    return getAllowTreeMask();
  }


  /**
   * Returns the name of this principal.
   * @return the name of this principal.
   */
  public String getName()
  {
    return m_username;
  }

  public void setName(String name)
  {
    m_username = name;
  }

  /**
   * Get the metadata represents the user.
   *
   * @return the metadata.
   */
  public java.util.Hashtable getMetaData()
  {
    return m_metadata;
  }

  /**
   * Sets meta data for this object.
   * @param metadata table.
   */
 protected void setMetaData(java.util.Hashtable metadata)
 {
     m_metadata = metadata;
 }

    /**
     * Get display names of all the roles.
     *
     * @return always null for the admin user.
     */
    public HashMap<String, String> getRoleDisplayNames()
    {
       // Callers must handle a null result, not an empty map.
       return null;
    }

	/**
	 * Third-party security objects are not stored, so the getter below always returns null.
	 */
	@Override
	public void setThirdPartySecurityObject(String name, Object ptpso) {
	}

	@Override
	public Object getThridPartySecurityObject(String name) {
		return null;
	}
	
}
