/*
 * Records the result of one delivery as a status code, a status message and a raw byte body, each
 * written and read through plain accessors.
 */
package oracle.xdo.delivery;

public class AbstractDeliveryResponse implements DeliveryResponse {
  public static final String RCS_ID =
    "$Header: xdo/src/oracle/xdo/delivery/AbstractDeliveryResponse.java /main/5 2010/09/28 15:16:42 devuser Exp $";
  
  /**
   * Starts at -1, which getStatus returns until setStatus is called.
   */
  private int mStatus = -1;
  private String mStatusMsg = "";
  private byte[] mBody = null;
  
  public int getStatus(){
    return mStatus;
  }

  public synchronized void setStatus(int pStatus){
    mStatus = pStatus;
  }
  
  public String getStatusMessage(){
    return mStatusMsg;
  }
  
  public synchronized void setStatusMessage(String pStatusMsg){
    mStatusMsg = pStatusMsg;
  }
  
  public byte[] getBody(){
    return mBody;
  }
  
  public synchronized void setBody(byte[] pBody){
    mBody = pBody;
  }
}
