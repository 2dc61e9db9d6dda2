package oracle.xdo.delivery;

/**
 * Called once an asynchronous submission has its final status.
 */
public interface DeliveryResponseListener
{
  void responseReceived(DeliveryResponse pResponse);
}
