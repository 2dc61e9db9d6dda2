package oracle.apps.fnd.cp.gsc.server;

import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The GenericSvcComponentEOException class represents an exception thrown by GenericSvcComponentEO.
 * It carries the error information either as a String message or as keyed user messages.
 */
public class GenericSvcComponentEOException extends Exception
{
    public static final String RCS_ID="$Header: GenericSvcComponentEOException.java 120.0 2005/05/07 06:53:01 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsc.server");

    private Properties mKeyedUserMsgs;

    public GenericSvcComponentEOException ( String msg ) {
        super ( msg );
    }

    public GenericSvcComponentEOException ( Properties keyedUserMsgs ) {
        super ( "Call getKeyedUserMsgs() to get error information" );
        // A null and an empty Properties are both stored as null, so getKeyedUserMsgs() returns
        // either null or a non-empty set.
        if ( keyedUserMsgs == null ) {
            mKeyedUserMsgs = null;
        } else if ( keyedUserMsgs.size() == 0 ) {
            mKeyedUserMsgs = null;
        } else {
            mKeyedUserMsgs = keyedUserMsgs;
        }
    }

    /**
     * Always null for exceptions built from a String message.
     */
    public Properties getKeyedUserMsgs() {
        return mKeyedUserMsgs;
    }
}
