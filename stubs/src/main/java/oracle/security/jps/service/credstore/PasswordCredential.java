/*
 * Stand-in for the platform security service's password credential, which is not served: a user
 * name and a password.
 */
package oracle.security.jps.service.credstore;

public class PasswordCredential implements Credential
{
  private final String m_name;
  private final char[] m_password;

  PasswordCredential(String name, char[] password)
  {
    m_name = name;
    m_password = password.clone();
  }

  public String getName()
  {
    return m_name;
  }

  public char[] getPassword()
  {
    return m_password.clone();
  }
}
