/*
 * Holds what the agent knows about one local CDS client: a process-wide id, its group address, its
 * subscription and whether it is a callback-ack client.
 */
package oracle.as.management.rds.server;

import oracle.eons.LogicalAddress;

class CDSClientInfo
{
  /**
   * Generate an ID for next CDSClientInfo instance
   */
  private static synchronized String getNextId()
  {
    // The counter wraps: at Long.MAX_VALUE it resets to 0, and the increment below then yields id
    // 1 again, the same value the first instance receives.
    if (nextId == Long.MAX_VALUE)
      nextId = 0;

    nextId++;
    return Long.toString(nextId);
  }
  
  /**
   * Each instance draws its id when constructed, so ids run 1, 2, 3 in creation order, and the
   * synchronized generator keeps concurrent constructions from sharing a value.
   */
  private String id = getNextId();

  private LogicalAddress logicalAddress = null;

  private boolean isCallbackAckClient;
    
  private CDSClientSubscription clientSubscription;
  
    
  private static long nextId = 0;
  
  // descriptor for callback ack client type
  final static String CLIENT_DESC_CALLBACK_ACK = "SnapshotCallbackAck";

    
  /**
   * @param clientSubscription
   * @param logicalAddress
   * @param clientDesc
   */
  public CDSClientInfo(
      CDSClientSubscription clientSubscription, LogicalAddress logicalAddress, String clientDesc)
  {
    this.clientSubscription = clientSubscription;  
    // Calling equals on the constant means a null descriptor simply yields a non-callback-ack
    // client.
    if(CLIENT_DESC_CALLBACK_ACK.equals(clientDesc))
      this.isCallbackAckClient = true;
    else
      this.isCallbackAckClient = false;
    this.logicalAddress = logicalAddress;
  }

  
 
  
  /**
   * Returns the ID of this client info.
   */
  public final String getId()
  {
    return id;
  }
  
  public final boolean isActive()
  {
    // A client is active while an address is set; clearing the address marks it inactive while
    // keeping its id and subscription.
    return logicalAddress != null; 
  }
  
  public final boolean getIsCallbackAckClient()
  {
    return isCallbackAckClient;
  }
  
  public final void setIsCallbackAckClient(boolean isCallbackAckClient)
  {
    this.isCallbackAckClient = isCallbackAckClient;
  }
  
  public final LogicalAddress getLogicalAddress()
  {
    return logicalAddress;
  }
  
  public final void setLogicalAddress(LogicalAddress logicalAddress)
  {
    this.logicalAddress = logicalAddress;
  }
  
  public final CDSClientSubscription getSubscription()
  {
    return clientSubscription;
  }
    
  public final void setSubscription(
    CDSClientSubscription clientSubscription)
  {
    this.clientSubscription = clientSubscription;
  }
      
  public final String toString() 
  {
    StringBuilder sb = new StringBuilder();
    sb.append(" id = ");
    sb.append(id);
    sb.append("\n");
    sb.append(" logicalAddress = ");
    sb.append(logicalAddress);
    sb.append("\n");
    sb.append(" isCallbackAckClient = ");
    sb.append(Boolean.toString(isCallbackAckClient));    
    sb.append("\n");
    // A null subscription makes this line throw NullPointerException.
    sb.append(clientSubscription.toString());
    sb.append("\n");
    return sb.toString();
  }
  
  
}
