/*
 * Wraps the list of job statuses for a response. The single setter stores it, and JAXB writes it
 * as listOfJobStatusInfos, leaving it out when null.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The JobStatusInfos bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JobStatusInfos", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class JobStatusInfos
{
  protected ArrayOfJobStatus listOfJobStatusInfos;

  public void setListOfJobStatusInfos(ArrayOfJobStatus value)
  {
    this.listOfJobStatusInfos = value;
  }
}
