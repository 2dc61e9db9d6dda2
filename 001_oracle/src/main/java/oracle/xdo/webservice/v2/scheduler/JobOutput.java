/*
 * Describes one output produced by a job as a serializable bean: its id and the id of its job,
 * names, burst key, status, content type, flags for deletion and document data, and timestamps.
 * JobOutputsList carries arrays of it. Each property has a plain getter and setter with no checks.
 */
package oracle.xdo.webservice.v2.scheduler;

import java.sql.Timestamp;

/**
 * A bean of the messages of the report web services.
 */
public class JobOutput implements java.io.Serializable
{
  private Timestamp created;
  private boolean deleted;
  /**
   * Only records whether document data exists; the bean holds the content type but not the data
   * itself.
   */
  private boolean documentDataAvailable;
  /**
   * Both ids are Long and start as null; jobId links this output to its job by value only, since
   * no reference to a JobInfo or JobDetail is held.
   */
  private Long jobId;
  private Timestamp lastUpdated;
  private Long outputId;
  /**
   * Kept as given; nothing here requires a burst key, and it stays null when unset.
   */
  private String burstKey;
  private String status;
  private String statusDetail;
  private String documentDataContentType;
  private String jobName;
  private String outputName;

  public JobOutput()
  {
  }

  public Timestamp getCreated()
  {
    return created;
  }

  public void setCreated(Timestamp created)
  {
    this.created = created;
  }

  public boolean isDeleted()
  {
    return deleted;
  }

  public void setDeleted(boolean deleted)
  {
    this.deleted = deleted;
  }

  public boolean isDocumentDataAvailable()
  {
    return documentDataAvailable;
  }

  public void setDocumentDataAvailable(boolean documentDataAvailable)
  {
    this.documentDataAvailable = documentDataAvailable;
  }

  public Long getJobId()
  {
    return jobId;
  }

  public void setJobId(Long jobId)
  {
    this.jobId = jobId;
  }

  public Timestamp getLastUpdated()
  {
    return lastUpdated;
  }

  public void setLastUpdated(Timestamp lastUpdated)
  {
    this.lastUpdated = lastUpdated;
  }

  public Long getOutputId()
  {
    return outputId;
  }

  public void setOutputId(Long outputId)
  {
    this.outputId = outputId;
  }

  public String getBurstKey()
  {
    return burstKey;
  }

  public void setBurstKey(String burstKey)
  {
    this.burstKey = burstKey;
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

  public String getDocumentDataContentType()
  {
    return documentDataContentType;
  }

  public void setDocumentDataContentType(String documentDataContentType)
  {
    this.documentDataContentType = documentDataContentType;
  }

  public String getJobName()
  {
    return jobName;
  }

  public void setJobName(String jobName)
  {
    this.jobName = jobName;
  }

  public String getOutputName()
  {
    return outputName;
  }

  public void setOutputName(String outputName)
  {
    this.outputName = outputName;
  }
}
