/*
 * A DeliveryException carrying only a message, so callers can catch it separately.
 */
package oracle.xdo.delivery;

public class InvalidFactoryException extends DeliveryException
{
  public InvalidFactoryException(String pMessage)
  {
    super(pMessage);
  }
}
