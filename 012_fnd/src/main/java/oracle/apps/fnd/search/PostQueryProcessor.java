/*
 * Callback receiving a SearchContext and the SearchHits of a query; it returns nothing.
 */
package oracle.apps.fnd.search;

public interface PostQueryProcessor {
    public static final String RCS_ID = "$Header: PostQueryProcessor.java 120.1.12010000.3 2009/04/14 14:06:39 devuser ship $";
    
    public void queryPostProcess(SearchContext sCtx, SearchHits sh);
}
