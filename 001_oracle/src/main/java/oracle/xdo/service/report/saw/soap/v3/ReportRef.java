// Client-side type of the analytics server's SOAP API (version 3), as an Axis client
// generates it: a bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v3;

/** Axis bean for a report, by its path or its XML. */
public class ReportRef implements java.io.Serializable
{
  private String reportPath;
  private String reportXml;

  public ReportRef()
  {
  }

  public String getReportPath()
  {
    return reportPath;
  }

  public void setReportPath(String reportPath)
  {
    this.reportPath = reportPath;
  }

  public String getReportXml()
  {
    return reportXml;
  }

  public void setReportXml(String reportXml)
  {
    this.reportXml = reportXml;
  }
}
