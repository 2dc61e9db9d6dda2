package oracle.apps.fnd.search;

/**
 * Defines the interface for a URL resolver.
 */
public interface URLResolver {

    /**
     * Returns nothing, so the resolved URL is recorded on the document passed in.
     */
    public final static String RCS_ID = "$Header: URLResolver.java 120.2.12010000.3 2009/04/14 14:40:49 builduser ship $";
    /**
     * Resolves the URL based on the configurator.
     */
    public void resolveURL(SearchContext context, IndexedDocument idoc) 
        throws SearchException;
}
