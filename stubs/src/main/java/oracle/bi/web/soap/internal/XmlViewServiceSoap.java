// Stand-in for the analytics presentation server's SOAP API, which is not served: the
// client-side port of one web service, with the operations this program calls. The in-process
// stand-in server (StandInServer) answers them.
package oracle.bi.web.soap.internal;

import java.util.List;

public interface XmlViewServiceSoap
{
  QueryResults executeSQLQuery(String sql, XMLQueryOutputFormat outputFormat, XMLQueryExecutionOptions executionOptions, String sessionID);

  QueryResults fetchNext(String queryID, String sessionID);

  void cancelQuery(String queryID, String sessionID);

  List<ErrorInfo> executeWriteback(ReportRef report, String writebackData, String sessionID);

}
