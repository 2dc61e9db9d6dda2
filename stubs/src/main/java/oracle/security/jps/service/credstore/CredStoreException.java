/*
 * Stand-in for the platform security service's credential store exception, which is not served.
 */
package oracle.security.jps.service.credstore;

import oracle.security.jps.JpsException;

public class CredStoreException extends JpsException
{
  public CredStoreException(String message)
  {
    super(message);
  }
}
