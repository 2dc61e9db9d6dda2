/*
 * A checked exception that carries an optional message. Loading the class also records its
 * revision header with VersionInfo.
 */
package oracle.apps.fnd.cp.gsc;

import oracle.apps.fnd.common.VersionInfo;

public class LoggerException extends Exception
{
    // Static Variables ---------------------------------------------------------
    public static final String RCS_ID="$Header: LoggerException.java 120.0 2005/05/07 06:52:36 builder ship $";
    /**
     * Evaluated once when the class initializes, as a side effect of first use.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsc");


    // Constructors -------------------------------------------------------------

    public LoggerException()
    {

    }

    public LoggerException( String msg )
    {
        // getMessage returns msg. The no-argument constructor leaves it null.
        super( msg );
    }

}
