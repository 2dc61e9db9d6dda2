package oracle.xdo.service.report.saw.wrapper;

/**
 * An object of the analytics server's web services, the same for every server version.
 */
public interface SawGetSubItemsParams
{
  public SawNameValuePair[] getFilter();

  public void setFilter(SawNameValuePair[] filters);

  public Object getGetSubItemsParams();

  public void setIncludeACL(boolean value);

  public boolean isIncludeACL();
}
