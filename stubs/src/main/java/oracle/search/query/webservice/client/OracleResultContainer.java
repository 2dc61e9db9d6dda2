/*
 * Stand-in for the maker's enterprise search server client, which is not served. The search server
 * itself is not rebuilt: the clients answer from a small index in this process (SearchIndex). Only
 * the members that the project's files call.
 */
package oracle.search.query.webservice.client;

/** A value object of the search server's interface. */
public class OracleResultContainer
{
  private OracleSearchResult searchResult;

  public OracleResultContainer()
  {
  }

  public OracleSearchResult getSearchResult()
  {
    return searchResult;
  }

  public void setSearchResult(OracleSearchResult searchResult)
  {
    this.searchResult = searchResult;
  }
}
