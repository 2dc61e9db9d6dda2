package oracle.apps.fnd.cp.gsc;

import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <p>The StateMachine makes sure that incoming events are handled
 * with regard to the current state of the machine. If an event does 
 * not make sense given the current state, it is logged and ignored.
 * Additionally, the event handling routine may
 * change the state of the machine as a result of handling the event.
 *
 * <p>The appropriate state is chosen when an event is received. For
 * example, a "suspend" request may be handled by a code routine directly
 * and thereby transferring the machine into some "suspended" state.
 *
 * <p>The state machine is not thread safe. Only one event may be handled
 * at a time.
 *
 * <p>The default implementation of this state machine consists of clients who
 * override most of the methods provided and typically always call super()
 * before or after.
 */
public abstract class StateMachine
{
    /**
     * The standard RCS Identifier variable.
     */
    public static final String RCS_ID =
        "$Header: StateMachine.java 120.0 2005/05/07 06:52:42 appldev ship $";

    /**
     * Populate the VersionInfo repository with our version information.
     */
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
        "oracle.apps.fnd.cp.gsc");

    /**
     * Prefix string used for class name in log messages
     */
    public static final String CLASS_PREFIX = StateMachine.class.getName() + ".";

    /**
     * The current state of the state machine.
     */
    private int mCurrentMemoryState;

    /**
     * The logger.
     */
    private Logger mLogger;

    /**
     * Name of the stop event.
     */
    public static String EVENT_NAME_STOP      = "stop";

    /**
     * Name of the suspend event.
     */
    public static String EVENT_NAME_SUSPEND   = "suspend";

    /**
     * Name of the resume event.
     */
    public static String EVENT_NAME_RESUME    = "resume";

    /**
     * Name of the refresh event.
     */
    public static String EVENT_NAME_REFRESH   = "refresh";

    /**
     * State in which the state machine is in stopped state.
     */
    protected static final int MEMORY_STATE_STOPPED     = 101;

    /**
     * State in which the state machine is in running state.
     */
    protected static final int MEMORY_STATE_RUNNING     = 102;

    /**
     * State in which the state machine is in suspended state.
     */
    protected static final int MEMORY_STATE_SUSPENDED   = 103;

    /**
     * Return value for validateEvent() that indicates the event is invalid.
     */
    protected static final int MEMORY_STATE_INVALID_EVENT   = Integer.MIN_VALUE;

    /**
     * Return value for validateEvent() that indicates the event is valid but 
     * the state is not to be changed.
     */
    protected static final int MEMORY_STATE_UNCHANGED   = Integer.MAX_VALUE;

    ////////////////////////////////////////////////////////////////
    //                 P U B L I C  /  P R O T E C T E D
    ////////////////////////////////////////////////////////////////


    /**
     * Constructor for the state machine.
     * @param logger The logger to be used later for logging purposes.
     */
    public StateMachine(final Logger logger)
    {
        // Every method logs through this logger without checking it, so it must not be null.
        mLogger = logger;

        //Initial memory state is running.
        mCurrentMemoryState = MEMORY_STATE_RUNNING;
    }


    /**
     * Default method that is called when the state machine is first started.
     * Only logs by default. This is a hook for client implementations.
     * @exception StateMachineException Thrown when the state machine did not start
     * properly
     */
    public void start()
      throws StateMachineException
    {
        final String METHOD_NAME = "start()";
        Logger logger = getLogger();
        // handleEvent never calls this. The machine is already RUNNING from construction whether
        // or not start() is invoked.
        logger.write(CLASS_PREFIX+METHOD_NAME, 
                     "BEGIN [empty default implementation]", 
                     Logger.PROCEDURE);
    }


    /**
     * Default method that is called when the state machine is stopped.
     * Only logs by default. This is a hook for client implementations.
     * @exception StateMachineException Indicates state machine stop failure.
     */
    protected void stop()
      throws StateMachineException
    {
        final String METHOD_NAME = "stop()";
        Logger logger = getLogger();
        logger.write(CLASS_PREFIX+METHOD_NAME, 
               "BEGIN [empty default implementation]", 
               Logger.PROCEDURE);
    }


    /**
     * Needs to be called to get the logger used to log messages
     * @return The Logger that can be used by the subclass
     */
    public final Logger getLogger()
    {
        return mLogger;
    }

    
    /**
     * Needs to be called to get an indication of the current state,
     * which can be one of the MEMORY_STATE_* values.
     * @return The current memory state
     */
    public final int getCurrentMemoryState()
    {
        // Returns RUNNING until the first transition, then the last value applied by
        // performStateTransition.
        return mCurrentMemoryState;
    }


    /**
     * Called to instruct the state machine to handle an event.
     * The event is first validated with the current state
     * and if it is valid, it is either processed and/or
     * a transition occurs.
     * @param eventName The name of the event to be handled
     * @param eventProps The properties map, given as a Properties
     * object, of this event
     * @exception StateMachineException Indicates failure in handling the event
     * by the state machine.
     */
    public final void handleEvent(final String eventName, 
                                  final Properties eventProps)
      throws StateMachineException
    {
        final String METHOD_NAME = "handleEvent(String, Properties)";
        Logger logger = getLogger();
        String logId = CLASS_PREFIX+METHOD_NAME;
        String errorMsg = null;

        // The guard avoids building the message, which includes eventProps.toString(), when level
        // 4 is disabled.
        if ( logger.isEnabled(Logger.EXCEPTION) )
          logger.write(logId, 
                 "BEGIN ("+eventName+", "+eventProps+")", 
                 Logger.EXCEPTION);
         // The return value decides everything. MEMORY_STATE_INVALID_EVENT rejects the event, and
         // MEMORY_STATE_UNCHANGED processes it without a transition. Any other value becomes the
         // new state. The sentinels sit at the int extremes so they never collide with 101 to 103.
         int newState = validateEvent(eventName);
         if ( newState != MEMORY_STATE_INVALID_EVENT )
         {
             // It  will be only intimation of the state change
             processEvent(eventName, eventProps);

             // Finally it will be real state change 
             if(newState != MEMORY_STATE_UNCHANGED)
             {
                // The transition runs after processEvent, so a state change made inside
                // processEvent is overwritten. If processEvent throws, no transition happens.
                performStateTransition(newState);
             }

             // stop() runs only after the state is already STOPPED and updateDBState has returned.
             // Nothing checks the previous state, so a repeated STOPPED result calls stop() again.
             if ( newState == StateMachine.MEMORY_STATE_STOPPED )
                 stop();
         }
         else
         {
            //event validation failed, so the event is only logged.
            errorMsg = "Event was invalid given a current state of "
                       + mCurrentMemoryState;
            // An invalid event is only logged and no exception is thrown, so the caller cannot
            // detect the rejection.
            logger.write(logId, errorMsg, Logger.EXCEPTION);
         }
    }



    ////////////////////////////////////////////////////////////////
    //              P R I V A T E  /  P A C K A G E
    ////////////////////////////////////////////////////////////////

    /**
    * Method called by the state machine after the event is validated
    * passed in the event.
    * Only logs by default. This is a hook for client implementations.
    * This method is called before the state transition happens. Any sort  of
    * state change during this call will be overwritten by the 
    * return value of validateEvent. Primary objective of this function
    * is to intimate the clients of the event arrival.
    * @param eventName The name of the event so that the client can do the processing
    * @param eventProps The properties for the event that are given as a Properties
    * @exception StateMachineException Indicates event handling failure by the state machine.
    */
    protected void processEvent(final String eventName, 
                                final Properties eventProps)
      throws StateMachineException
    {
        final String METHOD_NAME = "processEvent(String, Properties)";
        Logger logger = getLogger();
        String errorMsg = null;

        if ( logger.isEnabled(Logger.PROCEDURE) )
          logger.write(CLASS_PREFIX+METHOD_NAME, 
                 "BEGIN ("+eventName+", "+eventProps+") [empty default implementation]", 
                 Logger.PROCEDURE);
    }


    /**
    * Method that is called by the state machine to notify the client of 
    * the state change. Perhaps store the state in some config file or the
    * database.
    * @param newMemoryState The state that has been transitioned to. 
    * @exception StateMachineException Thrown when updating the state to the
    * client fails
    */
    final void updateDBState(final int newMemoryState)
      throws StateMachineException
    {
        final String METHOD_NAME = "updateDBState(int)";
        Logger logger = getLogger();
        String errorMsg = null;

        logger.write(CLASS_PREFIX+METHOD_NAME, 
               "BEGIN ("+newMemoryState+")", 
               Logger.PROCEDURE);

       // Passes a null stateInfo. Subclasses override the two-argument form, because this one is
       // final.
       updateDBState(newMemoryState, null);
    }


    /**
     * Method that is called by the state machine to notify the client of 
     * the state change. Perhaps store the state in some config file or the
     * database.
     * @param newDBState The state that has been transitioned to. 
     * @param stateInfo The value-pair describing transition parameters.
     * @exception StateMachineException Thrown when updating the state to the
     * client fails.
     */
    protected void updateDBState(final int newDBState, final String stateInfo)
      throws StateMachineException
    {
        final String METHOD_NAME = "updateDBState(int, String)";
        Logger logger = getLogger();
        String errorMsg = null;

        logger.write(CLASS_PREFIX+METHOD_NAME, 
                "BEGIN ("+newDBState+", "+stateInfo+")"+" [empty default implementation]", 
                Logger.PROCEDURE);
    }


    /**
     * Method that is called by the state machine to validate this event.
     * Perhaps query some config file or the database to ensure that the
     * event can be processed. If invalid, return MEMORY_STATE_INVALID_EVENT.
     * If valid, return the new state; and return MEMORY_STATE_UNCHANGED 
     * if the state doesn't need to be transitioned.
     * By default, the event is simply considered valid and
     * the state does not change.
     * This is a hook for client implementations.
     * @param eventName The name of the event to be validated
     * @return The new state; MEMORY_STATE_UNCHANGED if the state doesn't need to change; or MEMORY_STATE_INVALID_EVENT if the event is invalid
     * @exception StateMachineException Indicates failure in validation of event.
     */
    protected int validateEvent(final String eventName)
      throws StateMachineException
    {
        final String METHOD_NAME = "validateEvent(String)";
        Logger logger = getLogger();
        String errorMsg = null;

        logger.write(CLASS_PREFIX+METHOD_NAME, 
               "BEGIN ("+eventName+") [empty default implementation]", 
               Logger.PROCEDURE);
        // With this default every event name, including "stop", is valid and changes no state. A
        // subclass must override this for any transition or for stop() to run.
        return MEMORY_STATE_UNCHANGED;
    }


    /**
     * Method that transitions the state machine to the new
     * state and then calls the update-DB-state method.
     * @param newMemoryState The state that has been transitioned to. 
     * @exception StateMachineException Thrown when updating the state to the client fails
     */
    private void performStateTransition(final int newMemoryState)
      throws StateMachineException
    {
        // The in-memory state is assigned before updateDBState. If that call throws, the state has
        // already changed and handleEvent skips stop().
        mCurrentMemoryState = newMemoryState;
        updateDBState(newMemoryState);
    }

}
