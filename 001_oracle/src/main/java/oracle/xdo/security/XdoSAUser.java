package oracle.xdo.security;

import java.util.Vector;

/**
 * A user of a user store with the roles the store gives the user. Users are equal when their names
 * are equal, ignoring case. The password is either the plain text given by a caller or, when
 * marked encrypted, the form the store keeps it in.
 */
public class XdoSAUser
{
  private String mName;
  private String mPassword;
  private boolean mPasswordEncrypted = true;
  private Vector<XdoSARole> mRoles = new Vector<XdoSARole>();

  public XdoSAUser(String name)
  {
    this(name, "");
  }

  public XdoSAUser(String name, String password)
  {
    mName = name;
    mPassword = password;
  }

  public String getName()
  {
    return mName;
  }

  public String getPassword()
  {
    return mPassword;
  }

  public void setPassword(String password)
  {
    mPassword = password;
  }

  public boolean isPasswordEncrypted()
  {
    return mPasswordEncrypted;
  }

  public void setPasswordEncrypted(boolean encrypted)
  {
    mPasswordEncrypted = encrypted;
  }

  public Vector<XdoSARole> getRoles()
  {
    return mRoles;
  }

  public void setRoles(Vector roles)
  {
    mRoles = new Vector<XdoSARole>();
    if (roles != null)
      for (Object role : roles)
        addRole(role instanceof XdoSARole ? (XdoSARole) role : new XdoSARole(String.valueOf(role)));
  }

  public void addRole(String roleName)
  {
    addRole(new XdoSARole(roleName));
  }

  public void addRole(XdoSARole role)
  {
    if (role != null && !mRoles.contains(role))
      mRoles.add(role);
  }

  public void removeRole(XdoSARole role)
  {
    mRoles.remove(role);
  }

  public boolean hasRole(XdoSARole role)
  {
    return mRoles.contains(role);
  }

  public boolean equals(Object o)
  {
    return o instanceof XdoSAUser && mName != null &&
           mName.equalsIgnoreCase(((XdoSAUser) o).mName);
  }

  public int hashCode()
  {
    return mName == null ? 0 : mName.toLowerCase().hashCode();
  }

  public String toString()
  {
    return mName;
  }
}
