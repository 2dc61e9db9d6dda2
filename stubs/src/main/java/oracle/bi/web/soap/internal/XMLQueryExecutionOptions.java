// Stand-in for the analytics presentation server's SOAP API, which is not served: the
// client-side types of its web services, with the members this program calls.
package oracle.bi.web.soap.internal;

public class XMLQueryExecutionOptions
{
  private int maxRowsPerPage;
  private boolean async;
  private boolean refresh;
  private boolean presentationInfo;
  private String type;

  public int getMaxRowsPerPage() { return maxRowsPerPage; }
  public void setMaxRowsPerPage(int maxRowsPerPage) { this.maxRowsPerPage = maxRowsPerPage; }
  public boolean isAsync() { return async; }
  public void setAsync(boolean async) { this.async = async; }
  public boolean isRefresh() { return refresh; }
  public void setRefresh(boolean refresh) { this.refresh = refresh; }
  public boolean isPresentationInfo() { return presentationInfo; }
  public void setPresentationInfo(boolean presentationInfo) { this.presentationInfo = presentationInfo; }
  public String getType() { return type; }
  public void setType(String type) { this.type = type; }
}
