// Stand-in for the analytics presentation server's SOAP API, which is not served: the
// client-side port of one web service, with the operations this program calls. The stand-in server
// answers them over SOAP (StandInSoapServer).
package oracle.bi.web.soap.internal;

import java.util.List;

@javax.jws.WebService(targetNamespace = "urn:oracle.bi.web.soap.internal")
public interface ReportEditingServiceSoap
{
  String generateReportSQL(ReportRef report, ReportParams params, String sessionID);

}
