/*
 * A checked exception that carries an optional message. Loading the class also records its
 * revision header with VersionInfo.
 */
package oracle.apps.fnd.cp.gsc;

import oracle.apps.fnd.common.VersionInfo;

public class ContextException extends Exception
{
    // Static Variables ---------------------------------------------------------
    public static final String RCS_ID="$Header: ContextException.java 120.0 2005/05/07 06:52:32 builder ship $";
    /**
     * This is evaluated once when the class initializes, so the revision is recorded on first use
     * of the class.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsc");

    // Constructors -------------------------------------------------------------

    public ContextException()
    {

    }

    public ContextException( String msg )
    {
        // getMessage returns msg. The no-argument form leaves the message null.
        super( msg );

    }

}
