/*
 * Checked exception with an optional message and no state beyond what Exception holds.
 */
package oracle.apps.fnd.cp.request;

/**
 *  Implementation of CpContext Exception class
 */
public class CpContextException extends Exception {

    public static final String RCS_ID = "$Header: CpContextException.java 120.0 2005/05/07 06:53:31 appldev ship $";

    /**
     * Default Constructor
     */
    public CpContextException() {
        super();
    }

    /**
     * Constructor
     */
    public CpContextException(String pMsg) {
        // The message is passed to Exception and returned by getMessage.
        super(pMsg);
    }
}
