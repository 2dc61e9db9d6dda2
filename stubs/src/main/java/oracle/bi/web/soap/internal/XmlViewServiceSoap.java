// Stand-in for the analytics presentation server's SOAP API, which is not served: the
// client-side port of one web service, with the operations this program calls. The stand-in server
// answers them over SOAP (StandInSoapServer).
package oracle.bi.web.soap.internal;

import java.util.List;

@javax.jws.WebService(targetNamespace = "urn:oracle.bi.web.soap.internal")
public interface XmlViewServiceSoap
{
  QueryResults executeSQLQuery(String sql, XMLQueryOutputFormat outputFormat, XMLQueryExecutionOptions executionOptions, String sessionID);

  QueryResults fetchNext(String queryID, String sessionID);

  void cancelQuery(String queryID, String sessionID);

  List<ErrorInfo> executeWriteback(ReportRef report, String writebackData, String sessionID);

}
