/*
 * start begins a run, a full one when isFullRun is true, for the searchable object set earlier,
 * and indexDocuments hands documents to the given Indexer.
 */
package oracle.apps.fnd.search;

import oracle.apps.fnd.search.meta.SearchableObject;

public interface Crawler{

	public static final String RCS_ID = "$Header: Crawler.java 120.3.12010000.3 2009/04/14 12:00:34 devuser ship $";
	
	public void start(SearchContext sCtx,boolean isFullRun);
	
	public void setSearchableObject(SearchableObject sobj);
	
	public void indexDocuments(SearchContext sCtx,Indexer indexer);	
	
}
