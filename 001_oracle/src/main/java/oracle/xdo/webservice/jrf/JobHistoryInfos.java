/*
 * Wraps the list of job history entries for a response. The single setter stores it, and JAXB
 * writes it as a listOfJobHistoryInfos element, or leaves it out when null.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The JobHistoryInfos bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JobHistoryInfos", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class JobHistoryInfos
{
  protected ArrayOfJobHistoryInfo listOfJobHistoryInfos;

  public void setListOfJobHistoryInfos(ArrayOfJobHistoryInfo value)
  {
    this.listOfJobHistoryInfos = value;
  }
}
