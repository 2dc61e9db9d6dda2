/*
 * Stand-in for the maker's enterprise search server client, which is not served. The search server
 * itself is not rebuilt: the clients answer from a small index in this process (SearchIndex). Only
 * the members that the project's files call.
 */
package oracle.search.query.webservice.client;

/** A value object of the search server's interface. */
public class OracleSearchResult
{
  private Integer estimatedHitCount;
  private Integer docsReturned;
  private ResultElement[] resultElements;
  private String altKeywords;

  public OracleSearchResult()
  {
  }

  public Integer getEstimatedHitCount()
  {
    return estimatedHitCount;
  }

  public void setEstimatedHitCount(Integer estimatedHitCount)
  {
    this.estimatedHitCount = estimatedHitCount;
  }

  public Integer getDocsReturned()
  {
    return docsReturned;
  }

  public void setDocsReturned(Integer docsReturned)
  {
    this.docsReturned = docsReturned;
  }

  public ResultElement[] getResultElements()
  {
    return resultElements;
  }

  public void setResultElements(ResultElement[] resultElements)
  {
    this.resultElements = resultElements;
  }

  public String getAltKeywords()
  {
    return altKeywords;
  }

  public void setAltKeywords(String altKeywords)
  {
    this.altKeywords = altKeywords;
  }
}
