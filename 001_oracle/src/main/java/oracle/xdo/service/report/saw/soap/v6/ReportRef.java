// Client-side type of the analytics server's SOAP API (version 6), as a JAX-WS client
// generates it: a JAXB bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v6;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportRef")
public class ReportRef
{
  protected String reportPath;
  protected String reportXml;

  public String getReportPath()
  {
    return reportPath;
  }

  public void setReportPath(String value)
  {
    this.reportPath = value;
  }

  public String getReportXml()
  {
    return reportXml;
  }

  public void setReportXml(String value)
  {
    this.reportXml = value;
  }
}
