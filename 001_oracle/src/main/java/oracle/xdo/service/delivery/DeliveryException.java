package oracle.xdo.service.delivery;

/**
 * Thrown by the delivery service when a delivery cannot be made.
 */
public class DeliveryException extends Exception
{
  public DeliveryException(String message)
  {
    super(message);
  }

  public DeliveryException(Throwable cause)
  {
    super(cause);
  }

  public DeliveryException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
