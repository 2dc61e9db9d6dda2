package oracle.apps.fnd.search;

import oracle.apps.fnd.search.meta.SearchableObject;

/**
 * Defines the interface for a Search Engine.
 */
public interface SearchEngine {

    /**
     * Each component getter takes the context it serves. createIndexableDocument instead takes the
     * searchable object whose instance properties are set on the new document.
     */
    public static final String RCS_ID = "$Header: SearchEngine.java 120.2.12010000.3 2009/04/14 14:11:24 builduser ship $";

    /**
     * Returns the description of the search engine implementation.
     *
     */
    public String getDescription(SearchContext ctx);

    /**
     * Returns the Searcher component of the Search Engine
     *
     */
    public Searcher getSearcher(SearchContext ctx);

    /**
     * Returns the Crawler component of the Search Engine.
     *
     */
    public Crawler getCrawler(SearchContext ctx);

    /**
     * Returns the Indexer component of the Search Engine.
     *
     */
    public Indexer getIndexer(SearchContext ctx);

    /**
     * Returns a document that has all the
     * instance specific properly set.
     */
    public IndexableDocument createIndexableDocument(SearchableObject rso);

}
