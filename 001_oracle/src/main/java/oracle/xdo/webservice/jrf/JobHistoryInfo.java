/*
 * Records one past run of a job: its creation time, status and messages, the report it ran, and
 * the produced document and report data as bytes with their content types. Code fills it only
 * through setters, and JAXB writes every field under its own name.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The JobHistoryInfo bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JobHistoryInfo", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class JobHistoryInfo
{
  protected XMLGregorianCalendar createdDate;
  /**
   * The two availability flags are primitive booleans, so JAXB always writes them and they read as
   * false when absent. They are set apart from the byte arrays, and nothing here keeps a flag in
   * step with whether its array is null.
   */
  protected boolean documentDataAvailable;
  protected String documentDataContentType;
  /**
   * JAXB writes the byte[] fields as base64 text, and the setters keep the caller's array rather
   * than a copy.
   */
  protected byte[] documentOutput;
  protected int jobID;
  protected String jobMessage;
  protected String jobName;
  protected int outputID;
  protected byte[] reportData;
  protected boolean reportDataAvailable;
  protected String reportDataContentType;
  protected String reportName;
  protected String reportURL;
  protected String status;
  protected String statusDetail;
  protected String username;

  public void setCreatedDate(XMLGregorianCalendar value)
  {
    this.createdDate = value;
  }

  public void setDocumentDataAvailable(boolean value)
  {
    this.documentDataAvailable = value;
  }

  public void setDocumentDataContentType(String value)
  {
    this.documentDataContentType = value;
  }

  public void setDocumentOutput(byte[] value)
  {
    this.documentOutput = value;
  }

  public void setJobID(int value)
  {
    this.jobID = value;
  }

  public void setJobMessage(String value)
  {
    this.jobMessage = value;
  }

  public void setJobName(String value)
  {
    this.jobName = value;
  }

  public void setOutputID(int value)
  {
    this.outputID = value;
  }

  public void setReportData(byte[] value)
  {
    this.reportData = value;
  }

  public void setReportDataAvailable(boolean value)
  {
    this.reportDataAvailable = value;
  }

  public void setReportDataContentType(String value)
  {
    this.reportDataContentType = value;
  }

  public void setReportName(String value)
  {
    this.reportName = value;
  }

  public void setReportURL(String value)
  {
    this.reportURL = value;
  }

  public void setStatus(String value)
  {
    this.status = value;
  }

  public void setStatusDetail(String value)
  {
    this.statusDetail = value;
  }

  public void setUsername(String value)
  {
    this.username = value;
  }
}
