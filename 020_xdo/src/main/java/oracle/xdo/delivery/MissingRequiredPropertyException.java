/*
 * A DeliveryException subclass holding a message, for callers to catch separately.
 */
package oracle.xdo.delivery;

public class MissingRequiredPropertyException extends DeliveryException
{
  public MissingRequiredPropertyException(String pMessage)
  {
    super(pMessage);
  }
}
