/*
 * A DeliveryException holding a message, which callers can catch on its own.
 */
package oracle.xdo.delivery;

public class UndefinedRequestTypeException extends DeliveryException
{
  public UndefinedRequestTypeException(String pMessage)
  {
    super(pMessage);
  }
}
