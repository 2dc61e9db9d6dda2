package oracle.apps.fnd.search;

/**
 * Defines a security exception for the search engine
 */
public class SearchSecurityException extends SearchException {

    public static final String RCS_ID = "$Header: SearchSecurityException.java 120.2.12010000.3 2009/04/14 14:15:35 builduser ship $";

    /**
     * Construct an Exception with details specific to this exception.
     */
    public SearchSecurityException(String msg) {
        super(msg);
    }

    /**
     * Construct an Exception with details specific to this exception.
     */
    public SearchSecurityException(Throwable throwable) {

        // This goes through SearchException(Throwable), which keeps only the message. A null cause
        // throws NullPointerException.
        super(throwable);
    }
}
