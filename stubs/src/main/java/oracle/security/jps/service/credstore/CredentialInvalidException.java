/*
 * Stand-in for the platform security service's invalid credential exception, which is not served.
 */
package oracle.security.jps.service.credstore;

public class CredentialInvalidException extends CredStoreException
{
  public CredentialInvalidException(String message)
  {
    super(message);
  }
}
