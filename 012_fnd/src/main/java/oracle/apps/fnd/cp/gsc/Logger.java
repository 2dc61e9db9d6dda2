/*
 * Writes leveled log messages tagged with a unique id. Before start is called they go to
 * System.out; after start they go to the AppsLog taken from a WorkflowContext. Before start,
 * isEnabled compares the message level against the stored mLevel. After start, the AppsLog answers
 * that question, and mLevel is copied into the AppsLog by start and by every setLevel. The
 * expected order is to construct the logger, then call start once a context exists. write and
 * isEnabled work in both phases.
 */
package oracle.apps.fnd.cp.gsc;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.common.WorkflowContext;

public final class Logger {
    // Static Variables ---------------------------------------------------------
    public static final String RCS_ID="$Header: Logger.java 120.1 2007/05/04 16:23:27 devuser2 ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsc");
    public static final String CLASS_PREFIX = Logger.class.getName()+'.';

    /**
     * Higher numbers are more severe. Before start, a message passes when its level is at least
     * the threshold: a threshold of PROCEDURE (2) keeps EVENT (3) but drops STATEMENT (1).
     */
    public static final int UNEXPECTED = 6;
    public static final int ERROR = 5;
    public static final int EXCEPTION = 4;
    public static final int EVENT = 3;
    public static final int PROCEDURE = 2;
    public static final int STATEMENT = 1;
    public static final int OFF = 0;

    /**
     * Used as the id when the constructor receives null.
     */
    public static final String LOG_ID_UNKNOWN = "LOG_ID_UNKNOWN";

    // Member Variables ---------------------------------------------------------
    private Log mLog;
    private String mUniqueId;
    /**
     * This threshold is read through the synchronized getter and is copied into mLog whenever mLog
     * exists.
     */
    private int mLevel;

    // Object Methods -----------------------------------------------------------
    public String toString()
    {
        String DELIMITER = ",";
        StringBuffer strBuff = new StringBuffer().append( "Logger" )
              .append( "{" )
              .append( "mLog=" + mLog )
              .append( DELIMITER )
              .append( "mUniqueId=" + mUniqueId )
              .append( DELIMITER )
              .append( "mLevel=" + getLevel() )
              .append( "}" );
        return strBuff.toString();
    }

    // Constructors -------------------------------------------------------------
    // constructor to start logging to System.out
    public Logger( String uniqueId, int initialLevel )
    {
        // local constants
        final String METHOD_NAME = "Logger(String, int)";

        mUniqueId = uniqueId;
        if(mUniqueId == null)
        {
            mUniqueId = LOG_ID_UNKNOWN;
        } // end if

        // setLevel logs before it assigns, while mLevel still holds the default 0 (OFF), so its
        // BEGIN line is always dropped here.
        setLevel( initialLevel );

        // Printed only when initialLevel is STATEMENT (1). Any higher threshold, or OFF, filters
        // it out.
        write( CLASS_PREFIX+METHOD_NAME, ("Logging to System.out until necessary parameters are retrieved for Logger to be properly started."), Logger.STATEMENT );

    } // end constructor - Logger

    // Public Methods -----------------------------------------------------------
    public void start( WorkflowContext workflowContext )
    {
        // local constants
        final String METHOD_NAME = "start(WorkflowContext)";

        // local variables
        String errorMsg = null;

        // Keeps the current id. Use the two-argument form to replace it.
        start( workflowContext, mUniqueId );

    } // end start

    public boolean write( String classAndMethodName, String msg, int msgLevel )
    {
        if( !isEnabled( msgLevel ) )
        {
            return false;
        } // end if

        boolean isWritten = false;

        if( mLog == null )
        {
            // The line has the form "id : class.method : message".
            System.out.println( mUniqueId + " : " + classAndMethodName + " : " + msg );
        } // end if
        else
        {
            ((AppsLog)mLog).write( mUniqueId + " : " + classAndMethodName, msg, msgLevel );
        } // end else
        isWritten = true;

        return isWritten;
    } // end write

    public boolean write( String classAndMethodName, Throwable exception, int msgLevel )
    {
        if( !isEnabled( msgLevel ) )
        {
            return false;
        } // end if

        boolean isWritten = false;

        if( mLog == null )
        {
            // Only the exception's message is printed before start. A null message prints as
            // "null".
            System.out.println( mUniqueId + " : " + classAndMethodName + " : " + exception.getMessage() );
        } // end if
        else
        {
            ((AppsLog)mLog).write( mUniqueId + " : " + classAndMethodName, exception, msgLevel );
        } // end else
        isWritten = true;

        return isWritten;
    } // end write

    public final String getUniqueId()
    {
        return mUniqueId;
    } // end getUniqueId

    public final Log getLog()
    {
        return mLog;
    } // end getLog

    public final boolean isEnabled( int pLevel )
    {
        if( mLog == null )
        {
            // This explicit check is needed: with mLevel 0, the comparison below would let every
            // level through.
            if(getLevel() == OFF)
            {
                return false;
            } // end if
            else
            {
                if(getLevel() > pLevel)
                {
                    return false;
                } // end if
                else
                {
                    return true;
                } // end else
            } // end else
        } // end if
        else
        {
            // Once started, the AppsLog decides, using the level passed to it by start or
            // setLevel.
            return ((AppsLog)mLog).isEnabled( pLevel );
        } // end else

    }  // end isEnabled

    // start function
    public final void start( WorkflowContext workflowContext, String uniqueId )
    {
        // local constants
        final String METHOD_NAME = "start(WorkflowContext, int)";
        // local variables
        String errorMsg = null;

        mUniqueId = uniqueId;
        // workflowContext must be non-null, and its log must be an AppsLog because of the cast
        // that follows.
        mLog = workflowContext.getLog();
        mLog.setLevel( mLevel );
        ((AppsLog)mLog).reInitialize();
        mLog.setModule("%");
        // Logged at EXCEPTION (4), so it appears only when the threshold is EXCEPTION or lower.
        write( CLASS_PREFIX+METHOD_NAME, ("Logger has been successfully started -> "+this), EXCEPTION );

    } // end start function

    /**
     * Package-private, so only classes in this package can change the level after construction.
     */
    final synchronized void setLevel( int value )
    {
        // local constants
        final String METHOD_NAME = "setLevel(int)";

        // This write runs before mLevel changes, so it is filtered by the old level.
        write( CLASS_PREFIX+METHOD_NAME, ("BEGIN("+value+")"), EXCEPTION );

        mLevel = value;
        // Before start there is no AppsLog. start copies mLevel into it later.
        if( mLog != null )
        {
            mLog.setLevel(mLevel);
        } // end if

    } // end setLevel

    private synchronized int getLevel()
    {
        return mLevel;
    } // end getLevel

    public final boolean[] getLogEnabledState()
    {
        // Indexed by the level constants. Slot 0 (OFF) always stays false. Before start, a
        // threshold of EVENT gives true in slots 3 through 6.
        boolean[] isLogEnabled = new boolean[7];

        isLogEnabled[6] = isEnabled( UNEXPECTED );
        isLogEnabled[5] = isEnabled( ERROR );
        isLogEnabled[4] = isEnabled( EXCEPTION );
        isLogEnabled[3] = isEnabled( EVENT );
        isLogEnabled[2] = isEnabled( PROCEDURE );
        isLogEnabled[1] = isEnabled( STATEMENT );

        return isLogEnabled;
    } // end getLogEnabledState

} // end class
