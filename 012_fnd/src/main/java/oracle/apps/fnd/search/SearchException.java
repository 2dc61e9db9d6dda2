package oracle.apps.fnd.search;

/**
 * Defines a general exception for the search engine
 */
public class SearchException
    extends Exception {

    public static final String RCS_ID = "$Header: SearchException.java 120.2.12010000.3 2009/04/14 14:13:36 builduser ship $";

    /**
     * Construct an Exception with details specific to this exception.
     */
    public SearchException(String msg) {
        super(msg);
    }

    /**
     * Construct an Exception with details specific to this exception.
     */
    public SearchException(Throwable throwable) {
        // Only the cause's message is kept, not the cause, so its stack trace is dropped. A null
        // argument throws NullPointerException here.
        super(throwable.getMessage());
    }
}
