/*
 * Stand-in for the maker's enterprise search server client, which is not served. The search server
 * itself is not rebuilt: the clients answer from a small index in this process (SearchIndex). Only
 * the members that the project's files call.
 */
package oracle.search.query.webservice.client;

/** An attribute that search results are sorted by. */
public class SortAttribute
{
  private final String name;
  private boolean ascending = true;

  public SortAttribute(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  public void setIsAscending(boolean ascending)
  {
    this.ascending = ascending;
  }

  public boolean getIsAscending()
  {
    return ascending;
  }
}
