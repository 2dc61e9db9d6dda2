/*
 * Stand-in for the platform security service's identity management API, which is not served: no identity
 * store is available here (the server's own user store runs instead).
 */
package oracle.security.idm;

public interface SimpleSearchFilter
{
  public String getWildCardChar();

  public void setValue(Object value);
}
