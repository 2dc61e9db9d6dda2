/*
 * Subject built from a role name: getName returns that name, isRole is always true and isUser
 * always false.
 */
package oracle.xdo.servlet.security;

public class RoleSubject implements Subject
{
  protected String m_rolename;

  public RoleSubject(String rolename)
  {
    m_rolename = rolename;
  }

  public String getName()
  {
    return m_rolename;
  }

  public boolean isUser()
  {
    return false;
  }

  public boolean isRole()
  {
    return true;
  }
}
