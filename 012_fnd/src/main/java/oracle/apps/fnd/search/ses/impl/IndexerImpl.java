/*
 * Indexer for one searchable object that manages no index itself: creating, deleting and closing
 * the index do nothing, and indexing a document only hands it to the context's writer. The
 * searchable object is set at construction and can be replaced through the setter, though no
 * method here reads it. A document reaches output only when the SearchContext writer also
 * implements IndexableWriter, and a null document is skipped without error.
 */
package oracle.apps.fnd.search.ses.impl;

import java.io.Writer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.IndexableWriter;
import oracle.apps.fnd.search.Indexer;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.SearchableObject;

public class IndexerImpl implements Indexer
{
    public static final String RCS_ID = "$Header: IndexerImpl.java 120.4.12010000.3 2009/04/14 14:27:16 builduser ship $";
    /**
     * Evaluated once when the class is initialized, registering this RCS_ID with VersionInfo under
     * the package name.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.ses.impl");

    private SearchableObject searchableObject;

    public IndexerImpl(SearchableObject obj)
    {
        searchableObject = obj;
    }
    
    /**
     * @param searchableObject The searchableObject to set.
     */
    public void setSearchableObject(SearchableObject searchableObject)
    {
        this.searchableObject = searchableObject;
    }


    /**
     * @see oracle.apps.fnd.search.Indexer#createIndex(oracle.apps.fnd.search.SearchContext)
     */
    public void createIndex(SearchContext ctx)
    {
        // No need to create index for now
    }

    /**
     * @see oracle.apps.fnd.search.Indexer#deleteIndex(oracle.apps.fnd.search.SearchContext)
     */
    public void deleteIndex(SearchContext ctx)
    {
        // No need to delete index for now
    }

    /**
     * @see oracle.apps.fnd.search.Indexer#close(oracle.apps.fnd.search.SearchContext)
     */
    public void close(SearchContext ctx)
    {
        // Not implemented
    }

    /**
     * @see oracle.apps.fnd.search.Indexer#indexDocument(oracle.apps.fnd.search.SearchContext, oracle.apps.fnd.search.IndexableDocument)
     */
    public void indexDocument(SearchContext pCtx, IndexableDocument document)
    {
        if (document == null)
        {
            return;
        }

        // pCtx must be non-null here, because getWriter is called on it after only the document
        // has been checked.
        Writer writer = pCtx.getWriter();
        // instanceof is false for a null writer, so a context without a writer also skips the
        // document silently.
        if (writer instanceof IndexableWriter)
        {
            IndexableWriter iw = (IndexableWriter) writer;
            iw.writeIndexable(pCtx, document);
        }
    }
}
