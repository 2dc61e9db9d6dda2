/*
 * Extends the output checkpoint key with the ID of one delivery of that output; unlike the sub-job
 * ID, this ID can be changed after construction.
 */
package oracle.xdo.enterpriseScheduler.admin.checkpoint;

/**
 * The checkpoint of one delivery of an output.
 */
public class DeliveryCheckpointID extends OutputCheckpointID
{
  private long mDeliveryID;

  public DeliveryCheckpointID(long jobID, long subJobID, long outputID, long deliveryID)
  {
    super(jobID, subJobID, outputID);
    mDeliveryID = deliveryID;
  }

  public long getDeliveryID()
  {
    return mDeliveryID;
  }

  public void setDeliveryID(long deliveryID)
  {
    mDeliveryID = deliveryID;
  }
}
