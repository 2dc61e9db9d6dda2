// Stand-in for the analytics presentation server's report editing service, which is not
// served: see StandInServer. A report given as XML holds its SQL in a <sql> element; a report
// given by path is the catalog's one sample report over the Sales table.
package oracle.bi.web.soap.internal;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@javax.jws.WebService(serviceName = "ReportEditingService", portName = "ReportEditingServiceSoap", targetNamespace = "urn:oracle.bi.web.soap.internal",
                      endpointInterface = "oracle.bi.web.soap.internal.ReportEditingServiceSoap")
public class ReportEditingServiceSoapImpl extends StandInServer implements ReportEditingServiceSoap
{
  private static final Pattern sql = Pattern.compile("<(?:\\w+:)?sql>(.*?)</(?:\\w+:)?sql>", Pattern.DOTALL);

  public String generateReportSQL(ReportRef report, ReportParams params, String sessionID)
  {
    user(sessionID);
    if (report.getReportXml() != null)
    {
      Matcher m = sql.matcher(report.getReportXml());
      if (!m.find())
        throw new IllegalArgumentException("Report without SQL");
      return m.group(1).trim();
    }
    return "select Region saw_0, Product saw_1, Revenue saw_2 from \"Sample Sales\".\"Sales\" order by saw_0";
  }
}
