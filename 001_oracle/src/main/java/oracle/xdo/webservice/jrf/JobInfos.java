/*
 * Wraps the list of job entries for a response. The setter stores it, and JAXB writes it as
 * listOfJobInfos, leaving it out when null.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The JobInfos bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JobInfos", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class JobInfos
{
  protected ArrayOfJobInfo listOfJobInfos;

  public void setListOfJobInfos(ArrayOfJobInfo value)
  {
    this.listOfJobInfos = value;
  }
}
