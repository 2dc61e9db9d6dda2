/*
 * Holds the identifiers of one checkpoint and classifies it as a job, output or delivery
 * checkpoint according to which IDs differ from CheckpointService.NULL_ID. Every identifier starts
 * at NULL_ID, so callers set only the levels that apply.
 */
package oracle.xdo.enterpriseScheduler.admin.checkpoint;

public abstract class CheckpointInfo
{
  private String cpID;
  private long jobID = CheckpointService.NULL_ID;
  private long subJobID = CheckpointService.NULL_ID;
  private long outputID = CheckpointService.NULL_ID;
  private long deliveryID = CheckpointService.NULL_ID;
  private String cpName;
  private CancelableObject cancelParam;

  /**
   * Needs deliveryID, outputID and jobID all set. subJobID is never consulted by any of the three
   * tests. Example: jobID 5, outputID 7, deliveryID 9 gives delivery.
   */
  public boolean isDelivery()
  {
    return deliveryID != CheckpointService.NULL_ID && outputID != CheckpointService.NULL_ID && jobID != CheckpointService.NULL_ID;
  }

  /**
   * Example: jobID 5, outputID 7 and deliveryID left at NULL_ID gives output. Any value other than
   * NULL_ID counts as set, including UNSET_ID (-1).
   */
  public boolean isOutput()
  {
    return deliveryID == CheckpointService.NULL_ID && outputID != CheckpointService.NULL_ID && jobID != CheckpointService.NULL_ID;
  }

  public boolean isJob()
  {
    return deliveryID == CheckpointService.NULL_ID && outputID == CheckpointService.NULL_ID && jobID != CheckpointService.NULL_ID;
  }

  /**
   * Combinations that match no test, such as jobID at NULL_ID or a deliveryID without an outputID,
   * yield "Unknown".
   */
  public String getDebugInfo()
  {
    if (isDelivery())
    {
      return "Delivery, jobID: " + getJobID() + ", subJobID: " + getSubJobID() + ", outputID: " + getOutputID() + ", deliveryID: " + getDeliveryID();
    }
    else if (isOutput())
    {
      return "Output, jobID: " + getJobID() + ", subJobID: " + getSubJobID() + ", outputID: " + getOutputID();
    }
    else if (isJob())
    {
      return "Job, jobID: " + getJobID();
    }
    else
    {
      return "Unknown";
    }
  }

  public void setCPID(String cpID)
  {
    this.cpID = cpID;
  }
        
  public String getCPID()
  {
    return cpID;
  }
        
  public void setJobID(long jobID)
  {
    this.jobID = jobID;
  }
        
  public long getJobID()
  {
    return jobID;
  }
        
  public void setSubJobID(long subJobID)
  {
    this.subJobID = subJobID;
  }
        
  public long getSubJobID()
  {
    return subJobID;
  }

  public void setOutputID(long outputID)
  {
    this.outputID = outputID;
  }
        
  public long getOutputID()
  {
    return outputID;
  }
        
  public void setDeliveryID(long deliveryID)
  {
    this.deliveryID = deliveryID;
  }
        
  public long getDeliveryID()
  {
    return deliveryID;
  }
        
  public void setCPName(String cpName)
  {
    this.cpName = cpName;
  }
        
  public String getCPName()
  {
    return cpName;
  }

  public void setCancelParam(CancelableObject cancelParam)
  {
    this.cancelParam = cancelParam;
  }
        
  public CancelableObject getCancelParam()
  {
    return cancelParam;
  }
}
