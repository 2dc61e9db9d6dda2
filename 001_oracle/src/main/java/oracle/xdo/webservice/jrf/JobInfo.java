/*
 * Describes one scheduled job: its report and parameters, delivery request, schedule text, run
 * type, start, end and creation times, locale, group and owner. Code fills it through setters, and
 * JAXB writes each field under its own name, nesting the delivery request and the parameter list.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The JobInfo bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JobInfo", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class JobInfo
{
  /**
   * burstingOption and jobID are primitives, so they default to false and 0 and are always
   * written, even when they were never set.
   */
  protected boolean burstingOption;
  protected XMLGregorianCalendar createdDate;
  protected String deliveryDescription;
  /**
   * The setter stores the given DeliveryRequest itself, so later changes to that request show up
   * when this job is marshalled.
   */
  protected DeliveryRequest deliveryParameters;
  protected XMLGregorianCalendar endDate;
  protected String jobGroup;
  protected int jobID;
  protected String jobName;
  protected String locale;
  protected String reportName;
  protected ArrayOfParamNameValue reportParameters;
  protected String reportURL;
  protected String runType;
  protected String scheduleDescription;
  /**
   * The schedule parameters are one opaque string, and nothing here parses or checks them.
   */
  protected String scheduleParameters;
  /**
   * The start, end and creation times are kept exactly as given, and nothing here checks that the
   * start comes before the end.
   */
  protected XMLGregorianCalendar startDate;
  protected String status;
  protected String username;

  public void setBurstingOption(boolean value)
  {
    this.burstingOption = value;
  }

  public void setCreatedDate(XMLGregorianCalendar value)
  {
    this.createdDate = value;
  }

  public void setDeliveryDescription(String value)
  {
    this.deliveryDescription = value;
  }

  public void setDeliveryParameters(DeliveryRequest value)
  {
    this.deliveryParameters = value;
  }

  public void setEndDate(XMLGregorianCalendar value)
  {
    this.endDate = value;
  }

  public void setJobGroup(String value)
  {
    this.jobGroup = value;
  }

  public void setJobID(int value)
  {
    this.jobID = value;
  }

  public void setJobName(String value)
  {
    this.jobName = value;
  }

  public void setLocale(String value)
  {
    this.locale = value;
  }

  public void setReportName(String value)
  {
    this.reportName = value;
  }

  public void setReportParameters(ArrayOfParamNameValue value)
  {
    this.reportParameters = value;
  }

  public void setReportURL(String value)
  {
    this.reportURL = value;
  }

  public void setRunType(String value)
  {
    this.runType = value;
  }

  public void setScheduleDescription(String value)
  {
    this.scheduleDescription = value;
  }

  public void setScheduleParameters(String value)
  {
    this.scheduleParameters = value;
  }

  public void setStartDate(XMLGregorianCalendar value)
  {
    this.startDate = value;
  }

  public void setStatus(String value)
  {
    this.status = value;
  }

  public void setUsername(String value)
  {
    this.username = value;
  }
}
