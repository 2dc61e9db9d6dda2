/*
 * A policy subject for a single user, named by the user name given to the constructor; isUser
 * always returns true and isRole always returns false.
 */
package oracle.xdo.servlet.security;

/**
 * A policy's subject that is a user.
 */
public class UserSubject implements Subject
{
  protected String m_username;

  public UserSubject(String username)
  {
    m_username = username;
  }

  public String getName()
  {
    return m_username;
  }

  public boolean isUser()
  {
    return true;
  }

  public boolean isRole()
  {
    return false;
  }
}
