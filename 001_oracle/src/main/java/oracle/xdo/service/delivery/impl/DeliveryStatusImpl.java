package oracle.xdo.service.delivery.impl;

import oracle.xdo.service.delivery.DeliveryStatus;

/**
 * The result of a delivery operation including the status of the operation and
 * any messages. Use getStatus to retrieve the status code. Use getMessage to retrieve a message
 * @see DeliveryService
 */
public class DeliveryStatusImpl implements DeliveryStatus
{
  /**
   * -1 means no status was ever set. Every status the service returns has one, either from the
   * response or 19 when there was none.
   */
  private int mStatus = -1;
  private String mMessage;

  /**
   * Get the status of the delivery operation
   * @return Returns the result of the operation
   */
  public int getStatus()
  {
    return mStatus;
  }

  /**
   * Any string message that may be returned from the DeliverService.
   * @return If applicable, any string info about a delivery.
   */
  public String getMessage()
  {
    return mMessage;
  }

  public void setStatus(int pStatus){
    mStatus = pStatus;
  }

  /**
   * Stays null when the response carries no message or the status came from the SFTP path.
   */
  public void setMessage(String pMessage){
    mMessage = pMessage;
  }
}
