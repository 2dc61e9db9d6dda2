/*
 * Writes IndexableDocuments into a search index under a SearchContext. Every method except
 * deleteIndex can throw IndexingException.
 */
package oracle.apps.fnd.search;

import oracle.apps.fnd.search.meta.SearchableObject;

public interface Indexer {

	public static final String RCS_ID = "$Header: Indexer.java 120.2.12010000.3 2009/04/14 12:49:33 devuser ship $";
	
	public void indexDocument(SearchContext sCtx,IndexableDocument doc) throws IndexingException;

	public void setSearchableObject(SearchableObject sObj)throws IndexingException;
	
	public void close(SearchContext sCtx)throws IndexingException;
	
	public void createIndex(SearchContext sCtx)throws IndexingException;

	public void deleteIndex(SearchContext sCtx);
}
