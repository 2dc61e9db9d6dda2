package oracle.xdo.service.delivery;

/**
 * The outcome of one delivery: a status code of DeliveryService and a message.
 */
public interface DeliveryStatus
{
  public int getStatus();

  public String getMessage();
}
