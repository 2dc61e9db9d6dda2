package oracle.apps.fnd.cp.gsc;

import java.util.Properties;

import oracle.apps.fnd.wf.common.WorkflowContext;

/**
 * Base for a worker loop. run() takes one control event, calls process() unless suspended, then
 * sleeps, until the stop flag is set. setLogger must be called before run() or any logging method,
 * since getLogger() is dereferenced without a check.
 */
public abstract class Processor
implements Runnable
{
    // Static Variables ---------------------------------------------------------
    public static final String RCS_ID="$Header: Processor.java 120.3 2007/05/04 16:13:34 devuser2 ship $";

    private static final String CLASS_PREFIX = Processor.class.getName()+'.';

    public static final String CONTROL_EVENT_NONE = "noEvent";
    public static final String CONTROL_EVENT_STOP = "stopEvent";
    public static final String CONTROL_EVENT_SUSPEND = "suspendEvent";
    public static final String CONTROL_EVENT_RESUME = "resumeEvent";
    public static final String CONTROL_EVENT_NAME = "controlEventName";

    // Member Variables ---------------------------------------------------------
    private Properties mControlEventParameters;

    /**
     * Disables the error limit. Any other value stops the loop once the error count since the last
     * success reaches it.
     */
    public static final int MAX_ERROR_COUNT_NONE = Integer.MIN_VALUE;
    public static final int ACTIVE_LOOP_SLEEP = 10; // ms
    /**
     * Only PROCESS_SUCCESS resets the error count. The sleep back-off depends on
     * setReadTimedOutFlag, not on this result.
     */
    public static final int PROCESS_NOOP = 1;
    public static final int PROCESS_SUCCESS = 2;

    private WorkflowContext mWorkflowContext;
    private Logger mLogger;

    private Thread mThread;                 // thread assigned
    private int mCurrentLoopSleep;              // current loop sleep time in seconds
    private int mMinLoopSleep;              // minimum loop sleep time in seconds
    private int mMaxLoopSleep;              // maximum loop sleep time in seconds, the current sleep grows up to this value
    private boolean mReadTimedOutFlag;         // flag used to increase the sleep interval when nothing was processed

    private int mCurrentErrorCount;            // current number of errors
    /**
     * Defaults to 0, so unless setMaxErrorCount is called, the first error stops the loop.
     */
    private int mMaxErrorCount;                // maximum number of errors
    private int mErrorLoopSleep;               // length of time to sleep in seconds when error occurs
    private boolean mErrorFlag;                // boolean noting if error has occurred
    private String mControlEvent = CONTROL_EVENT_NONE;
    private boolean mStopFlag = false;
    private boolean mSuspendFlag = false;
    private boolean mLastSuspendFlag = false;

    // MISC Methods -------------------------------------------------------------
    public String toString()
    {
        String DELIMITER = ",";
        StringBuffer strBuff = new StringBuffer().append( "Processor" )
              .append( "{" )
              .append( "mThread=" + mThread )
              .append( DELIMITER )
              .append( "mCurrentLoopSleep=" + mCurrentLoopSleep )
              .append( DELIMITER )
              .append( "mMinLoopSleep=" + mMinLoopSleep )
              .append( DELIMITER )
              .append( "mMaxLoopSleep=" + mMaxLoopSleep )
              .append( DELIMITER )
              .append( "mReadTimedOutFlag=" + mReadTimedOutFlag )
              .append( DELIMITER )
              .append( "mCurrentErrorCount=" + mCurrentErrorCount )
              .append( DELIMITER )
              .append( "mMaxErrorCount=" + mMaxErrorCount )
              .append( DELIMITER )
              .append( "mErrorLoopSleep=" + mErrorLoopSleep )
              .append( DELIMITER )
              .append( "mErrorFlag=" + mErrorFlag )
              .append( DELIMITER )
              .append( "mControlEvent=" + mControlEvent )
              .append( DELIMITER )
              .append( "mStopFlag=" + mStopFlag )
              .append( DELIMITER )
              .append( "mSuspendFlag=" + mSuspendFlag )
              .append( DELIMITER )
              .append( "mLastSuspendFlag=" + mLastSuspendFlag )

              .append( "}" );

        return strBuff.toString();
    }


    // Public Methods -----------------------------------------------------------
    //Logger
    public final void setLogger(Logger value)
    {
        mLogger = value;
    }

    //Control Event Parameters dealing with the particular control event
    protected final Properties getControlEventParameters()
    {
        return mControlEventParameters;
    }

    protected final void setControlEventParameters(Properties eventParams)
    {
        mControlEventParameters = eventParams;
    }

    // Runnable interface implementation
    public final void run()
    {
        // local constants
        final String METHOD_NAME = "run()";
        final String logId = CLASS_PREFIX + METHOD_NAME;

        // local variables
        String msg = null;
        int process_result = PROCESS_NOOP;

        getLogger().write( logId, "BEGIN", Logger.PROCEDURE );

        try
        {
            try
            {
                // optional initialization hook
                performInit();
            } // end try
            catch( ProcessorException pe )
            {
                // Forcing the limit to 0 makes performError request a stop. The loop still starts,
                // then runs performStopError at its first stop check.
                mMaxErrorCount = 0;
                getLogger().write( logId, "performInit() failed", Logger.ERROR );
                performError( pe );
            } // end catch

            getLogger().write( logId, "Processor has successfully been initialized.  Loop will now start.", Logger.EXCEPTION );

            String tempControlEvent = null;
            while( true )
            {
                process_result = PROCESS_NOOP;
                // this loop is only left once the stop flag is set
                getLogger().write( logId, "Running loop from the top.", Logger.STATEMENT );

                // check control event before sleep
                synchronized( this )
                {
                    // Read and reset under the same lock that setControlEvent uses, so no event
                    // arrives between the read and the reset. Only the latest event set since the
                    // last check is seen.
                    tempControlEvent = getControlEvent();
                    if( !tempControlEvent.equals( CONTROL_EVENT_NONE ) )
                    {
                        // reset control event as soon as it is not None
                        setControlEvent( CONTROL_EVENT_NONE );
                    } // end if
                } // end sync

                // The result is ignored, so an unrecognised event is dropped.
                processControlEvent(tempControlEvent);

                if( getStopFlag() )
                {
                    getLogger().write( logId, "Loop stopped", Logger.EXCEPTION );
                    // A stop request while the error count is at the limit goes to
                    // performStopError, even when it came from a stop event.
                    if( ( mMaxErrorCount != MAX_ERROR_COUNT_NONE ) &&
                        ( mCurrentErrorCount >= mMaxErrorCount ) )
                    {
                        performStopError();
                    } // end if
                    else
                    {
                        performStop();
                    } // end else
                    // The connection is released on this stop path and after an unexpected Throwable.
                    if(mWorkflowContext != null){
                        mWorkflowContext.releaseJDBCConnection();
                    }
                    break;
                } // end if // if stop flag is set

                // if process method returns noop result, mReadTimedOutFlag will remain unchanged,
                // increasing sleep interval
                mReadTimedOutFlag = true;
                // Cleared each pass so the error pause applies only after a failure in this pass.
                mErrorFlag = false;
                try
                {
                    if( !getSuspendFlag() )
                    {
                        // mLastSuspendFlag makes performResume and performSuspend run once per
                        // transition, not every pass. While suspended, process() is not called,
                        // the result stays PROCESS_NOOP, and the sleep backs off.
                        if( mLastSuspendFlag )
                        {
                            getLogger().write( logId, "Resume command received", Logger.EXCEPTION );
                            performResume();
                            mLastSuspendFlag = false;
                        } // end if

                        // method contains the purpose for this class
                        process_result = process();
                    } // end if
                    else if( !mLastSuspendFlag )
                    {
                        getLogger().write( logId, "Suspend command received", Logger.EXCEPTION );
                        performSuspend();
                        mLastSuspendFlag = true;
                    } // end else if

                    // a successful process result resets the error count
                    if( process_result == PROCESS_SUCCESS )
                    {
                        getLogger().write( logId, "Resetting Error Count", Logger.STATEMENT );
                        // After a reset, the limit counts errors since the last success.
                        mCurrentErrorCount = 0;
                    } // end if
                } // end try
                catch( ProcessorException pe )
                {
                    performError( pe );
                } // end catch
                // sleep here to give other threads a chance to operate
                sleep();
            } // end while
        } // end try
        catch( Throwable t )
        {
            // Any Throwable, including a RuntimeException from process() or a hook, ends the loop
            // here. performStop and performStopError are not called.
            mLogger.write( logId, t, Logger.UNEXPECTED );
            msg = "An unexpected RuntimeException or Throwable occurred -> "+t;
            getLogger().write( logId, msg, Logger.UNEXPECTED );
            ProcessorException pe = new ProcessorException( msg );
            mMaxErrorCount = 0;
            performError( pe ); // does not throw ProcessorException
            if(mWorkflowContext != null){
                mWorkflowContext.releaseJDBCConnection();
            }
        } // end catch

        // Also reached after an unexpected Throwable.
        getLogger().write( logId, "Processor thread has now exited properly.", Logger.EXCEPTION );
    } // end run()

    // logger supplied through setLogger
    public final Logger getLogger()
    {
        return mLogger;
    } // end getLogger

    // MISC Methods -------------------------------------------------------------
    public final void setMaxErrorCount( int value )
    {
        mMaxErrorCount = value;
    }

    public final void setThread( Thread value )
    {
        mThread = value;
    }

    public final Thread getThread()
    {
        return mThread;
    }

    public final void setErrorLoopSleep( int value )
    {
        mErrorLoopSleep = value;
    }

    public final void setMinLoopSleep( int value )
    {
        mMinLoopSleep = value;
    }

    public final int getMinLoopSleep()
    {
        return mMinLoopSleep;
    }

    public final void setMaxLoopSleep( int value )
    {
        mMaxLoopSleep = value;
    }

    public final int getMaxLoopSleep()
    {
        return mMaxLoopSleep;
    }

    public final void setWorkflowContext( WorkflowContext value )
    {
        mWorkflowContext = value;
    } // end setWorkflowContext

    public final WorkflowContext getWorkflowContext()
    {
        return mWorkflowContext;
    } // end getWorkflowContext

    public final synchronized void setControlEvent( String value )
    {
        // local constants
        final String METHOD_NAME = "setControlEvent(String)";

        getLogger().write( CLASS_PREFIX+METHOD_NAME, ("BEGIN ("+value+")"), Logger.EXCEPTION );

        mControlEvent = value;
    } // end setControlEvent

    /**
     * notify() wakes a thread waiting in sleep() so the event is handled without waiting out the
     * interval. The lock is taken again because notify() requires owning the monitor.
     */
    public final void setControlEventAndNotify( String value )
    {
        final String METHOD_NAME = "setControlEventAndNotify(String)";

        getLogger().write( CLASS_PREFIX+METHOD_NAME, ("BEGIN ("+value+")"), Logger.PROCEDURE );

        setControlEvent( value );

        synchronized(this)
        {
            notify();
        }
    }

    public final boolean isThreadAlive()
    {
        final String METHOD_NAME = "isThreadAlive()";
        final String logId = CLASS_PREFIX + METHOD_NAME;

        getLogger().write( logId, "BEGIN", Logger.PROCEDURE );

        boolean result = false;
        if( mThread == null )
        {
            result = false;
        } // end if
        else
        {
            result = mThread.isAlive();
        } // end else
        getLogger().write( logId, "END ("+result+")", Logger.PROCEDURE );
        return result;
    } // end isThreadAlive

    // Protected Methods --------------------------------------------------------
    protected final void setStopFlag( boolean value )
    {
        mStopFlag = value;
    } // end setStopFlag

    protected final void setSuspendFlag( boolean value )
    {
        mSuspendFlag = value;
    } // end setSuspendFlag

    protected final synchronized String getControlEvent()
    {
        return mControlEvent;
    }

    protected final void setReadTimedOutFlag( boolean value )
    {
        mReadTimedOutFlag = value;
    } // end setReadTimedOutFlag

    protected void performInit()
    throws ProcessorException
    {
        final String METHOD_NAME = "performInit()";

        getLogger().write( CLASS_PREFIX+METHOD_NAME, "BEGIN [empty default implementation]", Logger.PROCEDURE );

    } // end performInit

    /**
     * Returns false for an unrecognised event. Overrides can handle further events before
     * deferring to this one.
     */
    protected boolean processControlEvent(String controlEvent)
    {
        final String METHOD_NAME = "processControlEvent(String)";
        final String logId = CLASS_PREFIX + METHOD_NAME;

        getLogger().write( logId, "BEGIN ("+controlEvent+")", Logger.PROCEDURE );

        if( controlEvent.equals( CONTROL_EVENT_NONE ) )
        {
            getLogger().write( logId, "Did not receive any control events.", Logger.STATEMENT );
            return true;
        } // end if // no control event
        else if( controlEvent.equals( CONTROL_EVENT_STOP ) )
        {
            // Takes effect in the same pass, since run() checks the stop flag right after this
            // call.
            setStopFlag( true );
            getLogger().write( logId, "Received command to stop.", Logger.EXCEPTION );
            return true;
        } // end else if // stop event
        else if( controlEvent.equals( CONTROL_EVENT_SUSPEND ) )
        {
            setSuspendFlag( true );
            getLogger().write( logId, "Received command to suspend.", Logger.EXCEPTION );
            return true;
        } // end else if // suspend event
        else if( controlEvent.equals( CONTROL_EVENT_RESUME ) )
        {
            setSuspendFlag( false );
            getLogger().write( logId, "Received command to resume.", Logger.EXCEPTION );
            return true;
        } // end else if // resume event
        return false;
    }//processControlEvent

    protected void performStop()
    {
        final String METHOD_NAME = "performStop()";

        getLogger().write( CLASS_PREFIX+METHOD_NAME, "BEGIN [empty default implementation]", Logger.PROCEDURE );

    } // end performStop

    protected void performStopError()
    {
        final String METHOD_NAME = "performStopError()";

        getLogger().write( CLASS_PREFIX+METHOD_NAME, "BEGIN [empty default implementation]", Logger.PROCEDURE );

    } // end performStopError

    protected void performSuspend()
    throws ProcessorException
    {
        final String METHOD_NAME = "performSuspend()";

        getLogger().write( CLASS_PREFIX+METHOD_NAME, "BEGIN [empty default implementation]", Logger.PROCEDURE );

    } // end performSuspend

    protected void performResume()
    throws ProcessorException
    {
        final String METHOD_NAME = "performResume()";

        getLogger().write( CLASS_PREFIX+METHOD_NAME, "BEGIN [empty default implementation]", Logger.PROCEDURE );

    } // end performResume

    /**
     * The default only sets the stop flag. The loop leaves at its next stop check, after the
     * current sleep.
     */
    protected void informManagerShouldStop( ProcessorException pe )
    {
        final String METHOD_NAME = "informManagerShouldStop(ProcessorException)";

        getLogger().write( CLASS_PREFIX+METHOD_NAME, "BEGIN ("+pe+") [default implementation]", Logger.PROCEDURE );

        setStopFlag( true );
    } // end informManagerShouldStop

    // method executed by run()
    protected abstract int process()
    throws ProcessorException;

    // Private Methods ----------------------------------------------------------
    private void performError( ProcessorException pe )
    {
        final String METHOD_NAME = "performError(ProcessorException)";
        final String logId = CLASS_PREFIX + METHOD_NAME;

        // local variables
        String errorMsg = null;

        getLogger().write( logId, "BEGIN ("+pe+")", Logger.PROCEDURE );

        // For example, with a limit of 3, the third error since the last success calls
        // informManagerShouldStop.
        mCurrentErrorCount++;
        getLogger().write( logId, "Number of errors that have occurred for this processing thread - "+mCurrentErrorCount+" out of a max of "+mMaxErrorCount, Logger.EXCEPTION );

        if( ( mMaxErrorCount != MAX_ERROR_COUNT_NONE ) &&
            ( mCurrentErrorCount >= mMaxErrorCount ) )
        {
            getLogger().write( logId, ("Maximum number of errors have occurred for this processing thread."), Logger.UNEXPECTED );
            informManagerShouldStop( pe );
            // Clearing both flags makes the next sleep ACTIVE_LOOP_SLEEP (10 ms), so the stop
            // check comes quickly.
            mErrorFlag = false;
            mReadTimedOutFlag = false;
        } // end if
        else
        {
            mErrorFlag = true;
        } // end else

    } // end performError

    private void sleep()
    {
        final String METHOD_NAME = "sleep()";
        final String logId = CLASS_PREFIX + METHOD_NAME;

        getLogger().write( logId, "BEGIN", Logger.PROCEDURE );

        int loopSleep;

        // Settings are in seconds. An error waits mErrorLoopSleep and resets the back-off, and a
        // pass with work waits 10 ms. Idle passes grow by the minimum and wrap past the maximum:
        // with min 5 and max 20, a fresh idle loop waits 5, 10, 15, 20, then 5 seconds.
        if(mErrorFlag)
        {
            mCurrentLoopSleep = mMinLoopSleep; // reset current sleep
            loopSleep = (mErrorLoopSleep*1000);
        } // end if // pause loop
        else if(mReadTimedOutFlag)
        {
            mCurrentLoopSleep += mMinLoopSleep; // increase current sleep
            if(mCurrentLoopSleep > mMaxLoopSleep)
            {
                mCurrentLoopSleep = mMinLoopSleep; // reset current loop sleep
            } // end if
            loopSleep = (mCurrentLoopSleep*1000);
        } // end else if // wait for a certain amount of time and then return
        else
        {
            mCurrentLoopSleep = mMinLoopSleep; // reset current sleep
            loopSleep = ACTIVE_LOOP_SLEEP;
        } // end else // run method as fast as possible
        // wait(0) would wait until notified, so a zero setting falls back to 10 ms. A negative
        // value makes wait throw IllegalArgumentException, which ends run().
        if(loopSleep == 0)
        {
            loopSleep = ACTIVE_LOOP_SLEEP;
        } // end if // avoids an unbounded wait(0)

        try
        {
            synchronized(this)
            {
                if( getLogger().isEnabled( Logger.STATEMENT ) )
                {
                    getLogger().write( logId, "Waiting "+(loopSleep/1000)+" seconds ("+loopSleep+" ms)", Logger.STATEMENT );
                } // end if
                // wait releases the monitor, so setControlEventAndNotify can take it and call
                // notify.
                wait( loopSleep );
            } // end sync
        } // end try
        catch( InterruptedException ie )
        {
            // An interrupt is treated as fatal. The limit is forced to 0, so the loop stops at its
            // next check.
            ProcessorException pe = new ProcessorException( "Development error occurred because thread was interrupted -> "+ie );
            mMaxErrorCount = 0;
            performError(pe); // does not return an exception
        } // end catch

    } // end sleep

    private boolean getStopFlag()
    {
        return mStopFlag;
    } // end getStopFlag

    private boolean getSuspendFlag()
    {
        return mSuspendFlag;
    } // end getSuspendFlag

} // end Processor
