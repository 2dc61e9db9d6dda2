// Stand-in for the analytics presentation server's SOAP API, which is not served: the
// client-side types of its web services, with the members this program calls.
package oracle.bi.web.soap.internal;

public class QueryResults
{
  private String rowset;
  private String queryID;
  private boolean finished;

  public String getRowset() { return rowset; }
  public void setRowset(String rowset) { this.rowset = rowset; }
  public String getQueryID() { return queryID; }
  public void setQueryID(String queryID) { this.queryID = queryID; }
  public boolean isFinished() { return finished; }
  public void setFinished(boolean finished) { this.finished = finished; }
}
