/*
 * A DeliveryException subclass with a message, catchable apart from the others.
 */
package oracle.xdo.delivery;

public class InvalidPropertyValueException extends DeliveryException
{
  public InvalidPropertyValueException(String pMessage)
  {
    super(pMessage);
  }
}
