/*
 * Stand-in for oracle.security.jps.JpsException, the maker's application-server security
 * platform (OPSS), which is not served.
 */
package oracle.security.jps;

public class JpsException extends Exception
{
  public JpsException(String message)
  {
    super(message);
  }
}
