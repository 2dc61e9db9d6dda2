/*
 * Records one delivery of a job output as a serializable bean: its id, the output id, the parent
 * delivery id, status, timestamps and the raw delivery parameters. JobOutputDeliverysList carries
 * arrays of it.
 */
package oracle.xdo.webservice.v2.scheduler;

import java.sql.Timestamp;

/**
 * A bean of the messages of the report web services.
 */
public class JobOutputDelivery implements java.io.Serializable
{
  private Long deliveryID;
  /**
   * Held as raw bytes, unlike JobDetail's String deliveryParameters; nothing here decodes them,
   * and the setter and getter pass the same array reference, so edits by either side are shared.
   */
  private byte[] deliveryParameters;
  private Long outputID;
  private String status;
  private String statusDetail;
  private Timestamp created;
  private Timestamp lastUpdated;
  /**
   * Null until set, which any reader has to allow for before unboxing the value to a long.
   */
  private Long parentDeliveryID;

  public JobOutputDelivery()
  {
  }

  public Long getDeliveryID()
  {
    return deliveryID;
  }

  public void setDeliveryID(Long deliveryID)
  {
    this.deliveryID = deliveryID;
  }

  public byte[] getDeliveryParameters()
  {
    return deliveryParameters;
  }

  public void setDeliveryParameters(byte[] deliveryParameters)
  {
    this.deliveryParameters = deliveryParameters;
  }

  public Long getOutputID()
  {
    return outputID;
  }

  public void setOutputID(Long outputID)
  {
    this.outputID = outputID;
  }

  public String getStatus()
  {
    return status;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  public String getStatusDetail()
  {
    return statusDetail;
  }

  public void setStatusDetail(String statusDetail)
  {
    this.statusDetail = statusDetail;
  }

  public Timestamp getCreated()
  {
    return created;
  }

  public void setCreated(Timestamp created)
  {
    this.created = created;
  }

  public Timestamp getLastUpdated()
  {
    return lastUpdated;
  }

  public void setLastUpdated(Timestamp lastUpdated)
  {
    this.lastUpdated = lastUpdated;
  }

  public Long getParentDeliveryID()
  {
    return parentDeliveryID;
  }

  public void setParentDeliveryID(Long parentDeliveryID)
  {
    this.parentDeliveryID = parentDeliveryID;
  }
}
