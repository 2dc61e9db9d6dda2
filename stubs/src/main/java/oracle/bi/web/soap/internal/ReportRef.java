// Stand-in for the analytics presentation server's SOAP API, which is not served: the
// client-side types of its web services, with the members this program calls.
package oracle.bi.web.soap.internal;

public class ReportRef
{
  private String reportPath;
  private String reportXml;

  public String getReportPath() { return reportPath; }
  public void setReportPath(String reportPath) { this.reportPath = reportPath; }
  public String getReportXml() { return reportXml; }
  public void setReportXml(String reportXml) { this.reportXml = reportXml; }
}
