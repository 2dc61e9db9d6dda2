package oracle.apps.fnd.search.impl;

import java.util.Map;

import oracle.apps.fnd.search.HitsMetaData;
import oracle.apps.fnd.search.meta.SearchableObject;

/**
 * Encapsulates the meta data information of Hits.
 * User can query different meta data attributes
 * like Hits, Time Spent, Error Status, Error Message etc. through this.
 */
public class HitsMetaDataImpl implements HitsMetaData
{
    public static final String RCS_ID = 
        "$Header: HitsMetaDataImpl.java 120.6.12010000.3 2009/04/14 12:38:20 jdoe ship $";
    
    /**
     * Defaults are 10 hits per page and page 1, so page numbers start at 1.
     */
    private int hitsPerPage = 10;
    /**
     * -1 marks hits as not yet set; getPages reports 0 pages for it.
     */
    private int hits = -1;
    private int page = 1;    
    private long timeSpent = 0;
    private int pages;
    private String query;
    private boolean error;
    private String errorMessage;
    private Map filters;
    private SearchableObject searchableObject;
    private String keywords;    
  
    public HitsMetaDataImpl()
    {
    }

    /**
     * Set the number of hits per page in results
     *
     * @param  hitsPerPage int
     */
    public void setHitsPerPage(int hitsPerPage)
    {
        this.hitsPerPage = hitsPerPage;
    }


    /**
     * Get the number of hits per page in results
     *
     * @return  int
     */
    public int getHitsPerPage()
    {
        return hitsPerPage;
    }


    /**
     * Get the number of hits in results
     *
     * @return  int
     */
    public int getHits()
    {
        return hits;
    }
    
    /**
     * Get the number of pages in results
     *
     * @return  int
     */
    public int getPages() {
       // Recomputed on every call; the field only keeps the last result.
       pages = 0;
       if(hits > 0 && getHitsPerPage() != 0) {
                // Ceiling division: 25 hits at 10 per page gives 2 + 1 = 3 pages, and 20 hits
                // gives exactly 2. A page size of 0 gives 0 pages instead of dividing by zero.
                pages = hits/getHitsPerPage() + ( (hits%getHitsPerPage() == 0) ? 0:1 );
       }
       return pages;
    }

    /**
     * Set the time spent for getting the searchable results. Unit of time is milliseconds.
     *
     * @param  timeSpent long
     */
    public void setTimeSpent(long timeSpent)
    {
        this.timeSpent = timeSpent;
    }

    /**
     * Get the time spent for getting the searchable results. Unit of time is milliseconds.
     *
     * @return  long
     */
    public long getTimeSpent()
    {
        return timeSpent;
    }

    /**
     * Set the page number that is displayed on the user's screen
     *
     * @param  page The current page number being displayed
     */
    public void setPage(int page)
    {
        this.page = page;
    }


    /**
     * Get the page number that is displayed on the user's screen
     *
     * @return  The page number being displayed to the user
     */
    public int getPage()
    {
        return page;
    }

    /**
     * Sets the query string to be used in the search
     *
     * @param  query    The query on what the search was made
     */
    public void setQuery(String query)
    {
        this.query = query;
    }

    /**
     * Gets the query string used in the search
     *
     * @return  String The query string used in the search
     */
    public String getQuery()
    {
        return query;
    }

    /**
     * Sets whether there are any errors in search and clears the error message.
     *
     * @param  error  boolean    Whether there are any errors in search
     */
    public void setError(boolean error)
    {
        this.error = error;
        // Clears the message even when error is true, so setErrorMessage must come after setError
        // or the message is lost.
        this.errorMessage = null;
    }

    /**
     * Identifies whether there are any errors during search
     *
     * @return  boolean    Whether there are any errors in search
     */
    public boolean isError()
    {
        return error;
    }

    /**
     * Sets the error message and marks the search as having an error.
     *
     * @param  errorMessage String    The error message encountered in search
     */
    public void setErrorMessage(String errorMessage)
    {
        // Setting a message also sets the error flag, so a separate setError(true) call is not
        // needed.
        this.error = true;
        this.errorMessage = errorMessage;
    }

    /**
     * Gets the error message encountered in search
     *
     * @return  String    The error message encountered in search
     */
    public String getErrorMessage()
    {
        return errorMessage;
    }

    /**
     * Sets the searched base object on which filters applied
     * @param searchableObject SearchableObject
     */
    public void setSearchableObject(SearchableObject searchableObject)
    {
        this.searchableObject = searchableObject;
    }

    /**
     * Gets the searched base object on which filters were applied
     * @return SearchableObject the searched object
     */
    public SearchableObject getSearchableObject()
    {
        return searchableObject;
    }

    /**
     * Sets the number of hits found
     * This should be used only for internal search implementation
     * @param hits int
     */
    public void setHits(int hits)
    {
        this.hits = hits;
    }

    /**
     * Sets the keywords that can be used as an alternative to the search query
     *
     * @param keywords - string of alternative keywords generated
     */
    public void setAltKeywords(String keywords) {
      this.keywords = keywords;
    }

    /**
     * Gets the keywords that can be used as an alternative to the search query
     *
     * @return string of alternative keywords generated
     */
    public String getAltKeywords() {
      return this.keywords;
    }

    public void setFilters(Map filters)
    {
        // The map is kept as passed; this class makes no copy.
        this.filters = filters;
    }

    public Map getFilters()
    {
        return this.filters;
    }
}
