/*
 * Callback given an IndexableDocument and the SearchContext; since it returns nothing, any effect
 * is on the document or other state.
 */
package oracle.apps.fnd.search;

public interface IndexablePostProcessor {
    public static final String RCS_ID = "$Header: IndexablePostProcessor.java 120.2.12010000.3 2009/04/14 12:45:58 devuser ship $";
    
    public void indexPostProcess(SearchContext sCtx,IndexableDocument idoc);
}
