package oracle.apps.fnd.search;

/**
 * Exception that is thrown for any
 * feature that is not currently
 * supported.
 */
public class UnSupportedFeatureException extends RuntimeException {

    public static final String RCS_ID = "$Header: UnSupportedFeatureException.java 120.2.12010000.3 2009/04/14 14:39:54 builduser ship $";

    /**
     * Unchecked, unlike SearchException, so callers need not declare or catch it.
     */
    public UnSupportedFeatureException(String msg) {
        super(msg);
    }

}
