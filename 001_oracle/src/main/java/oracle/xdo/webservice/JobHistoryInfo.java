/*
 * Carries the record of one run of a report job as a serializable bean of thirteen properties: two
 * int identifiers, the job and report names, owner, creation time, status and its detail, a
 * message, and a block of report bytes with its content type. Every setter stores its argument as
 * given and every getter returns the stored value, so nothing is validated or derived.
 */
package oracle.xdo.webservice;

import java.sql.Timestamp;

/**
 * A bean of the messages of the report web services.
 */
public class JobHistoryInfo implements java.io.Serializable
{
  private String documentOutput;
  private String jobMessage;
  /**
   * outputID and jobID are int primitives, so an unset value reads as 0, not null, and this bean
   * cannot tell an unset id from a real 0.
   */
  private int outputID;
  /**
   * The byte array is kept by reference both ways: changing the array after setReportData, or the
   * one getReportData returned, changes what this bean holds.
   */
  private byte[] reportData;
  private String reportDataContentType;
  private String reportName;
  private int jobID;
  private String reportURL;
  private String username;
  /**
   * Timestamp is mutable, and it too is stored and returned by reference, not copied.
   */
  private Timestamp createdDate;
  private String jobName;
  private String status;
  private String statusDetail;

  public JobHistoryInfo()
  {
  }

  public String getDocumentOutput()
  {
    return documentOutput;
  }

  public void setDocumentOutput(String documentOutput)
  {
    this.documentOutput = documentOutput;
  }

  public String getJobMessage()
  {
    return jobMessage;
  }

  public void setJobMessage(String jobMessage)
  {
    this.jobMessage = jobMessage;
  }

  public int getOutputID()
  {
    return outputID;
  }

  public void setOutputID(int outputID)
  {
    this.outputID = outputID;
  }

  public byte[] getReportData()
  {
    return reportData;
  }

  public void setReportData(byte[] reportData)
  {
    this.reportData = reportData;
  }

  public String getReportDataContentType()
  {
    return reportDataContentType;
  }

  public void setReportDataContentType(String reportDataContentType)
  {
    this.reportDataContentType = reportDataContentType;
  }

  public String getReportName()
  {
    return reportName;
  }

  public void setReportName(String reportName)
  {
    this.reportName = reportName;
  }

  public int getJobID()
  {
    return jobID;
  }

  public void setJobID(int jobID)
  {
    this.jobID = jobID;
  }

  public String getReportURL()
  {
    return reportURL;
  }

  public void setReportURL(String reportURL)
  {
    this.reportURL = reportURL;
  }

  public String getUsername()
  {
    return username;
  }

  public void setUsername(String username)
  {
    this.username = username;
  }

  public Timestamp getCreatedDate()
  {
    return createdDate;
  }

  public void setCreatedDate(Timestamp createdDate)
  {
    this.createdDate = createdDate;
  }

  public String getJobName()
  {
    return jobName;
  }

  public void setJobName(String jobName)
  {
    this.jobName = jobName;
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
}
