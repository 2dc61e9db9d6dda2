/*
 * Stand-in for the platform security service's credential factory, which is not served.
 */
package oracle.security.jps.service.credstore;

public class CredentialFactory
{
  public static PasswordCredential newPasswordCredential(String name, char[] password)
    throws CredentialInvalidException
  {
    if (name == null || password == null)
      throw new CredentialInvalidException("A password credential needs a name and a password");
    return new PasswordCredential(name, password);
  }
}
