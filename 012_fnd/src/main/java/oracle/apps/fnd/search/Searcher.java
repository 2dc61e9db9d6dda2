package oracle.apps.fnd.search;

import java.util.Map;

/**
 * Defines the public interface for all
 * search implementations.
 *
 */
public interface Searcher  {
    /**
     * The full search form takes the fields to search and a flag to override the authorization
     * check. Null fields fall back to the configured search field. The other forms take only the
     * query, or the query plus a free-form parameter map.
     */
    public final static String RCS_ID="$Header: Searcher.java 120.8.12010000.4 2010/03/02 15:44:01 releaseuser ship $";
    /**
     * Return the MetaData for the
     * current instance of the searcher.
     */
    public HitsMetaData getHitsMetaData();

    /**
     * Returns the search result for the given
     * query. The search terms should be specified
     * as it would in the search engine specific query
     * format. The field names specified should be the
     * ones that are defined in the XML configuration file.
     * If null is supplied for the searchFields, then the
     * search field in the configuration is used for all
     * lookup.
     */
    public SearchHits search(SearchContext context,
                             String query, String [] searchFields,boolean overrideAuthCheck)
                             throws SearchException;
    /**
     * Returns the search result for the given
     * query. The search terms should be specified
     * as it would in the search engine specific query
     * format.
     */
    public SearchHits search(SearchContext context,
                             String query)
                             throws SearchException;
    /**
     * Returns the search result for the given
     * query. The search terms should be specified
     * as it would in the search engine specific query
     * format.
     */
    public SearchHits search(SearchContext context, 
                             String query, Map parameters)
                             throws SearchException;
}
