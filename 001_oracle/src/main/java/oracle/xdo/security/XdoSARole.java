/*
 * Holds one role's name, display name, description, GUID, type and a map of named properties.
 * Every shorter constructor passes defaults on to the five-argument one, which fills in missing
 * values. Equality and hashing both work on the name without case, so the two agree in hash-based
 * collections.
 */
package oracle.xdo.security;

import java.util.HashMap;
import java.util.Map;

/**
 * A role of a user store. Roles are equal when their names are equal, ignoring case. The role type
 * tells where a role comes from (0 a role of the user store, 1 a permission granted through one).
 */
public class XdoSARole
{
  private String mName;
  private String mDisplayName;
  private String mDescription;
  private String mGUID;
  private int mRoleType;
  private final Map<String, Object> mProperties = new HashMap<String, Object>();

  public XdoSARole(String name)
  {
    this(name, name, "", null, 0);
  }

  public XdoSARole(String name, String description)
  {
    this(name, name, description, null, 0);
  }

  public XdoSARole(String name, int roleType)
  {
    this(name, name, "", null, roleType);
  }

  public XdoSARole(String name, String displayName, String description, int roleType)
  {
    this(name, displayName, description, null, roleType);
  }

  public XdoSARole(String name, String displayName, String description, String guid,
                   int roleType)
  {
    mName = name;
    // A null or empty display name falls back to the name, so the name "Admin" with the display
    // name "" shows as "Admin".
    mDisplayName = displayName == null || displayName.length() == 0 ? name : displayName;
    mDescription = description == null ? "" : description;
    mGUID = guid;
    mRoleType = roleType;
  }

  public String getName()
  {
    return mName;
  }

  public String getDisplayName()
  {
    return mDisplayName;
  }

  public String getDescription()
  {
    return mDescription;
  }

  public void setDescription(String description)
  {
    // Like the constructor, this stores a null description as "", so getDescription never returns
    // null.
    mDescription = description == null ? "" : description;
  }

  public String getGUID()
  {
    return mGUID;
  }

  public int getRoleType()
  {
    return mRoleType;
  }

  public void setProperty(String name, Object value)
  {
    mProperties.put(name, value);
  }

  public Object getProperty(String name)
  {
    return mProperties.get(name);
  }

  public boolean equals(Object o)
  {
    // A role with a null name equals nothing, not even itself, while its hashCode is 0.
    return o instanceof XdoSARole && mName != null &&
           mName.equalsIgnoreCase(((XdoSARole) o).mName);
  }

  public int hashCode()
  {
    // Lower-casing the name keeps the hash in step with equalsIgnoreCase, so "Admin" and "ADMIN"
    // hash alike.
    return mName == null ? 0 : mName.toLowerCase().hashCode();
  }

  public String toString()
  {
    return mName;
  }
}
