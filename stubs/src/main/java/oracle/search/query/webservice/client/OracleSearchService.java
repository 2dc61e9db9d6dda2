/*
 * Stand-in for the maker's enterprise search server client, which is not served. The search server
 * itself is not rebuilt: the client holds what it is given, and its calls to the server fail with
 * an IllegalStateException naming the endpoint. Only the members that the project's files call.
 */
package oracle.search.query.webservice.client;

/** The client of the search server's query service. */
public class OracleSearchService
{
  private String soapUrl;

  public OracleSearchService()
  {
  }

  public void setSoapURL(String soapUrl)
  {
    this.soapUrl = soapUrl;
  }

  private IllegalStateException unavailable()
  {
    return new IllegalStateException("No search server answers at " + soapUrl);
  }

  public Status proxyLogin(String user, String password, String proxyUser)
  {
    throw unavailable();
  }

  public DataGroup[] getDataGroups(String locale)
  {
    throw unavailable();
  }

  public Attribute[] getAttributes(String locale, DataGroup[] groups, String type)
  {
    throw unavailable();
  }

  public OracleSearchResult doOracleSearch(String query, Integer start, Integer count, boolean allGroups,
                                           boolean clustering, DataGroup[] groups, String locale, String language,
                                           boolean returnCount, Object options, Filter[] filters,
                                           Integer[] fetchAttributes)
  {
    throw unavailable();
  }

  public OracleResultContainer doOracleOrganizedSearch(String query, Integer start, Integer count, Integer groupSize,
                                                       boolean allGroups, boolean clustering, DataGroup[] groups,
                                                       String locale, String language, boolean returnCount,
                                                       Object options, Filter[] filters, String[] fetchAttributes,
                                                       Object clusterOptions, Object groupBy, SortAttribute[] sort,
                                                       Object more)
  {
    throw unavailable();
  }
}
