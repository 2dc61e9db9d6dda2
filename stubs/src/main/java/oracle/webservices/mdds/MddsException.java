/*
 * Stand-in for the application server's web-service model builder, which is not served: the
 * error raised when a WSDL gives no usable model.
 */
package oracle.webservices.mdds;

public class MddsException extends Exception
{
  public MddsException(String message)
  {
    super(message);
  }
}
