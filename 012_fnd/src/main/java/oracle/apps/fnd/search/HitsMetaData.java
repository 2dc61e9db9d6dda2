/*
 * State of one search result page: query and filters, hit count, hits per page, current page and
 * page count, time spent, error flag and message, alternative keywords and the searchable object.
 * Only getPages has no matching setter, so its value comes from the implementation.
 */
package oracle.apps.fnd.search;

import java.util.Map;

import oracle.apps.fnd.search.meta.SearchableObject;

public interface HitsMetaData  {
	public static final String RCS_ID = "$Header: HitsMetaData.java 120.4.12010000.3 2009/04/14 12:23:23 devuser ship $";
	
	public void setHitsPerPage(int hitsPerPage);
	
	public int getHitsPerPage();
	
	public int getHits();
	
	public int getPages();
	
	public void setTimeSpent(long currenttime);
	
	public long getTimeSpent();
	
	public void setPage(int currentPage);
	
	public int getPage();
	
	public void setQuery(String query);
	
	public Map getFilters();
	
	public void setFilters(Map filters);
	
	public String getQuery();
	
	public void setError(boolean error);
	
	public boolean isError();

	public void setErrorMessage(String message);
	
	public String getErrorMessage();
	
	public void setSearchableObject(SearchableObject sObj);
	
	public SearchableObject getSearchableObject();
	
	public void setHits(int hits);
	
	public void setAltKeywords(String AltKeywords);
	
	public String getAltKeywords();
}
