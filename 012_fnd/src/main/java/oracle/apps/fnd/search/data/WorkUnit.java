package oracle.apps.fnd.search.data;

import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.SearchableObject;

/**
 * One range or event of rows to crawl. finish runs after success and reset after failure, each
 * with the crawl context.
 */
public interface WorkUnit 
{
  public static final String RCS_ID = "$Header: WorkUnit.java 120.6.12010000.4 2009/04/14 12:13:44 devuser ship $";

  public String getPredicate(SearchContext ctx);
  public String getURL(String baseUrl, SearchableObject so);  
  public String getStartId();  
  public String getEndId();
  public String getTableName();
  public String getType();
  public void finish(SearchContext ctx); // called at the time when work unit is complete
  public void reset(SearchContext ctx); // called at the time when work unit fails
  public String getEventId();
  public void setEventId(String eventId);
}
