/*
 * A DeliveryException with a message, so callers can catch this case alone.
 */
package oracle.xdo.delivery;

public class UndefinedPropertyException extends DeliveryException
{
  public UndefinedPropertyException(String pMessage)
  {
    super(pMessage);
  }
}
