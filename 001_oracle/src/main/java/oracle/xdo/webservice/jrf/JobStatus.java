/*
 * Reports one job's status and message, with the job ID held as a string. The message can be read
 * back, while the ID and status can only be set.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The JobStatus bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JobStatus", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class JobStatus
{
  protected String message;
  /**
   * Unlike the int jobID in JobInfo, this ID is text, so no numeric range applies to it.
   */
  protected String jobID;
  protected String jobStatus;

  public String getMessage()
  {
    return message;
  }

  public void setMessage(String value)
  {
    this.message = value;
  }

  public void setJobID(String value)
  {
    this.jobID = value;
  }

  public void setJobStatus(String value)
  {
    this.jobStatus = value;
  }
}
