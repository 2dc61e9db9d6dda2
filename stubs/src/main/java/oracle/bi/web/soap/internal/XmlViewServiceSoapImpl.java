// Stand-in for the analytics presentation server's query service, which is not served: see
// StandInServer. Results come in pages of maxRowsPerPage rows (all rows when 0).
package oracle.bi.web.soap.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@javax.jws.WebService(serviceName = "XmlViewService", portName = "XmlViewServiceSoap", targetNamespace = "urn:oracle.bi.web.soap.internal",
                      endpointInterface = "oracle.bi.web.soap.internal.XmlViewServiceSoap")
public class XmlViewServiceSoapImpl extends StandInServer implements XmlViewServiceSoap
{
  private static final java.util.Map<String, Integer> pageSizes = new java.util.concurrent.ConcurrentHashMap<String, Integer>();

  public QueryResults executeSQLQuery(String sql, XMLQueryOutputFormat outputFormat,
                                      XMLQueryExecutionOptions executionOptions, String sessionID)
  {
    user(sessionID);
    String id = UUID.randomUUID().toString();
    pendingRows.put(id, query(sql));
    pageSizes.put(id, executionOptions == null ? 0 : executionOptions.getMaxRowsPerPage());
    return fetchNext(id, sessionID);
  }

  public QueryResults fetchNext(String queryID, String sessionID)
  {
    user(sessionID);
    List<String[]> rows = pendingRows.get(queryID);
    if (rows == null)
      throw new IllegalArgumentException("Unknown query: " + queryID);
    int size = pageSizes.get(queryID);
    int n = size <= 0 ? rows.size() : Math.min(size, rows.size());
    List<String[]> page = new ArrayList<String[]>(rows.subList(0, n));
    rows.subList(0, n).clear();
    QueryResults r = new QueryResults();
    r.setQueryID(queryID);
    r.setRowset(rowset(page));
    r.setFinished(rows.isEmpty());
    if (rows.isEmpty())
      cancelQuery(queryID, sessionID);
    return r;
  }

  public void cancelQuery(String queryID, String sessionID)
  {
    pendingRows.remove(queryID);
    pageSizes.remove(queryID);
  }

  /** The stand-in's table is read-only: every writeback is refused with one error. */
  public List<ErrorInfo> executeWriteback(ReportRef report, String writebackData, String sessionID)
  {
    user(sessionID);
    // The real presentation server applies writebackData to the database through the report's
    // writeback template; this stub ignores both report and writebackData and returns this single
    // error.
    ErrorInfo e = new ErrorInfo();
    e.setCode("WRITEBACK_READONLY");
    e.setMessage("The table is read-only");
    List<ErrorInfo> ret = new ArrayList<ErrorInfo>();
    ret.add(e);
    return ret;
  }
}
