package oracle.xdo.delivery;

/**
 * Raised when a delivery request cannot be built or sent.
 */
public class DeliveryException extends Exception
{
  public DeliveryException(String pMessage)
  {
    super(pMessage);
  }

  public DeliveryException(Throwable pCause)
  {
    super(pCause);
  }
}
