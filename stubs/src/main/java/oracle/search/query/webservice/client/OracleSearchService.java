/*
 * Stand-in for the maker's enterprise search server client, which is not served. The server is not
 * rebuilt: the client answers from the small index that the administration client fed with the
 * suite's own documents for the server at its address (SearchIndex). Only the members that the
 * project's files call.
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

  private String user;

  private SearchIndex index()
  {
    return SearchIndex.at(soapUrl);
  }

  /** Signs a search user in through the proxy user; the server keeps no passwords of its own. */
  public Status proxyLogin(String proxyUser, String password, String user)
  {
    index();
    Status status = new Status();
    boolean given = proxyUser != null && proxyUser.length() > 0 && user != null && user.length() > 0;
    status.setStatus(given ? "successful" : "failed");
    this.user = given ? user : null;
    return status;
  }

  public DataGroup[] getDataGroups(String locale)
  {
    return index().getDataGroups();
  }

  public Attribute[] getAttributes(String locale, DataGroup[] groups, String type)
  {
    return index().getAttributes(groups);
  }

  private OracleSearchResult search(String query, Integer start, Integer count, boolean allGroups,
                                    DataGroup[] groups, Filter[] filters, java.util.Set<String> fetch,
                                    SortAttribute sort)
  {
    if (user == null)
      throw new IllegalStateException("No search user is signed in at " + soapUrl);
    try
    {
      return index().search(query, start == null ? 1 : start, count == null ? 10 : count,
                            allGroups && groups == null ? null : groups, filters, fetch, sort);
    }
    catch (Exception e)
    {
      throw new IllegalStateException("The search at " + soapUrl + " failed: " + e, e);
    }
  }

  public OracleSearchResult doOracleSearch(String query, Integer start, Integer count, boolean allGroups,
                                           boolean clustering, DataGroup[] groups, String locale, String language,
                                           boolean returnCount, Object options, Filter[] filters,
                                           Integer[] fetchAttributes)
  {
    java.util.Set<String> fetch = new java.util.HashSet<String>();
    java.util.List<Integer> ids = fetchAttributes == null ? java.util.Collections.<Integer>emptyList()
      : java.util.Arrays.asList(fetchAttributes);
    for (Attribute a : index().getAttributes(null))
      if (ids.contains(a.getId()))
        fetch.add(a.getName());
    return search(query, start, count, allGroups, groups, filters, fetch, null);
  }

  /** The first number caps the hits of a group; the hits are sorted by the first sort attribute. */
  public OracleResultContainer doOracleOrganizedSearch(String query, Integer groupSize, Integer start, Integer count,
                                                       boolean allGroups, boolean clustering, DataGroup[] groups,
                                                       String locale, String language, boolean returnCount,
                                                       Object options, Filter[] filters, String[] fetchAttributes,
                                                       Object clusterOptions, Object groupBy, SortAttribute[] sort,
                                                       Object more)
  {
    java.util.Set<String> fetch = new java.util.HashSet<String>();
    for (int i = 0; fetchAttributes != null && i < fetchAttributes.length; i++)
      fetch.add(fetchAttributes[i].toUpperCase());
    OracleResultContainer container = new OracleResultContainer();
    container.setSearchResult(search(query, start, count, allGroups, groups, filters, fetch,
                                     sort == null || sort.length == 0 ? null : sort[0]));
    return container;
  }
}
