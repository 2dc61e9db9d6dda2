package oracle.apps.fnd.search;

/**
 * A container for holding the search
 * results.
 */
public interface SearchHits {
    /**
     * getCount reports the documents found for the query. addDocument lets an implementation build
     * the result one entry at a time.
     */
    public static final String RCS_ID = "$Header: SearchHits.java 120.3.12010000.3 2009/04/14 14:14:35 builduser ship $";

   /**
    * Return a requested document
    */
    public IndexedDocument getDocument(int index);

    /**
     * Returns the number of documents
     * found for the given query.
     */
    public int getCount();

    /**
     * Adds a new search result entry.
     */
    public void addDocument(IndexedDocument sdoc);

    /**
     * Returns the metadata for this result.
     */
    public HitsMetaData getHitsMetaData();
}
