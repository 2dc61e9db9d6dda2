package oracle.apps.fnd.cp.gsc;

import java.sql.Connection;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.server.GenericSvcComponentEOException;
import oracle.apps.fnd.cp.gsc.server.SvcComponentEO;

/**
 * <p>
 * <code>SvcComponentStateMachine</code> object represents the 
 * Extended State Machine with validation rules and actions for
 * the specific Service Component Container implementation in 
 * fnd.cp.gsc package.
 * <p>
 *
 */
public final class SvcComponentStateMachine extends StateMachine
{
	public final static String RCS_ID = "$Header: SvcComponentStateMachine.java 120.0 2005/05/07 06:52:57 builduser ship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsc");
  
  /**
   * The class name used for fnd logging
   */
  public static final String CLASS_PREFIX = SvcComponentStateMachine.class.getName() + ".";
  
  /**
   * The component reference
   */
  private SvcComponentInterface mComponent;
  
  /**
   * The constructor for the state machine
   *
   * @param component  the component
   *
   * @exception StateMachineException
   */
  protected SvcComponentStateMachine(SvcComponentInterface component)
                                     throws StateMachineException
  {
    // The component must not be null; its logger is handed to the superclass before anything else
    // runs.
    super(component.getLogger());

    final String METHOD_NAME = "SvcComponentStateMachine(SvcComponentInterface)";

    final String LOG_PREFIX = CLASS_PREFIX + METHOD_NAME;
    
    getLogger().write(LOG_PREFIX, "BEGIN", Logger.STATEMENT);
   
    // log the input parameters
    if(getLogger().isEnabled(Logger.STATEMENT))
    {
    	getLogger().write(LOG_PREFIX, "(" + component + ")",
                        Logger.STATEMENT);
    }
    
    // Must be assigned before updateDBState, which reads mComponent for the control connection and
    // the component id.
    mComponent = component;
    
    // update the memory and database state to be 'RUNNING', since this 
    // is the initial state of all objects of this class    
    updateDBState(102);
   
    // Reached only if the status write succeeded; a failed update throws StateMachineException out
    // of the constructor.
    getLogger().write(LOG_PREFIX, 
                      "Successfully updated database status to RUNNING",
                      Logger.STATEMENT);
  }
  
  
  /**
   * Updates the internal state and the database state with the new values.
   *
   * @param newMemoryState   the new memory state of the component
   * @param stateInfo  the transition statement of the component
   * 
   * @exception StateMachineException
   */
  protected void updateDBState(int newMemoryState, String stateInfo)
                              throws StateMachineException
  {
    final String METHOD_NAME = "updateDBState(int, String)";

    final String LOG_PREFIX = CLASS_PREFIX + METHOD_NAME;
    
    String errorMsg = null;
    
    // log method entry
    if(getLogger().isEnabled(Logger.PROCEDURE))
    {
    	getLogger().write(LOG_PREFIX, "BEGIN (" + newMemoryState + ", " + stateInfo + ")",
                        Logger.PROCEDURE);
    }

    // set the new state
    String newStatus = null;

    // Only the codes 101, 102 and 103 are accepted, mapping to STOPPED, RUNNING and SUSPENDED.
    // This method itself writes only the database status.
    switch (newMemoryState)
    {
      case 101:
        newStatus = "STOPPED";
        break;
        
      case 102:
        newStatus = "RUNNING";
        break;

      case 103:
        newStatus = "SUSPENDED";
        break;
      
      // An unknown code throws before the connection is fetched, so the database row is left
      // unchanged.
      default:
        // exit if an unknown state is specified
        errorMsg = newMemoryState + " is an unrecognized memory state";

        getLogger().write(LOG_PREFIX, errorMsg, Logger.UNEXPECTED);

        throw new StateMachineException(errorMsg);
    }
    // get the component's control connection
    Connection conn = mComponent.getControlConnection();

    // update the database state
    updateComponentStatus(
      getLogger(), conn, mComponent.getEO().getComponentId(), 
      newStatus, stateInfo);
  }
  
  /**
   * Updates component internal memory status and transition statement.
   *
   * @param  logger  the logger
   * @param  conn    the database connection
   * @param  componentId  the component id
   * @param  componentStatus  the memory state of the component
   * @param  componentStatusInfo  the transition statement of the component
   * 
   * @exception StateMachineException  
   */
  static void updateComponentStatus(
    Logger logger, Connection conn, int componentId, 
    String componentStatus, String componentStatusInfo) 
    throws StateMachineException
  {
    final String METHOD_NAME = 
      "updateComponentStatus(Logger, Connection, int, String, String)";

    final String LOG_PREFIX = CLASS_PREFIX + METHOD_NAME;
    
    String errorMsg = null;
    
    // log method entry
    if(logger.isEnabled(Logger.EXCEPTION))
    {
    	logger.write(LOG_PREFIX, 
                   "BEGIN (" + logger + ", " + conn + ", " + 
                   componentId + ", " + componentStatus + ", " + componentStatusInfo + ")",
                   Logger.EXCEPTION);
    }

    // update the status
    try
    {
      // The last two arguments are always 0 and null for status updates made from this class.
      SvcComponentEO.updateComponentStatus
        (conn, componentId, componentStatus, componentStatusInfo,0,null);
    }
    catch(GenericSvcComponentEOException e)
    {
      errorMsg = "Could not update the component status -> " + e;
      
      logger.write(LOG_PREFIX, errorMsg, Logger.ERROR);

      // The log line carries the full exception text, while the rethrown exception carries only
      // its message.
      throw new StateMachineException("Could not update the component status ->" + e.getMessage());
    }

    // log method exit
    logger.write(LOG_PREFIX, "END", Logger.PROCEDURE);

  }
  
  /**
   * Validates if the event specified by the name provided is valid in the 
   * current state of the machine and returns the new internal state of the 
   * component if the event is valid
   *
   * @param eventName  the name of the event that the machine should 
   *                   try to handle
   *
   * @return  the new machine state that will result from this event
   *
   * @exception StateMachineException
   */
  protected int validateEvent(String eventName) throws StateMachineException
  {
    final String METHOD_NAME = "validateEvent(String)";

    final String LOG_PREFIX = CLASS_PREFIX + METHOD_NAME;

    String errorMsg = null;
    
    // Return encoding: a state code (101, 102 or 103) means a valid event that changes state,
    // Integer.MAX_VALUE means valid with no state change, and Integer.MIN_VALUE means the event is
    // not allowed in the current state. A null event name throws NullPointerException.
    getLogger().write(LOG_PREFIX, "BEGIN (" + eventName + ")",
                      Logger.PROCEDURE);
   
    // based on current state and event name, return the new state
    if (eventName.equals(EVENT_NAME_STOP))
    {
      // no state change if already stopped
      if (getCurrentMemoryState() == 101) 
      {
        return Integer.MAX_VALUE;
      }
      else
      {
        // Stop is accepted from both running and suspended.
        return 101;
      }
    }
    else if (eventName.equals(EVENT_NAME_SUSPEND))
    {
      // only if in running or suspended state
      if (getCurrentMemoryState() == 103) 
      {
        return Integer.MAX_VALUE;
      }
      else if (getCurrentMemoryState() == 102) 
      {
        return 103;
      }
      else
      {
        // Suspend from the stopped state is rejected.
        return Integer.MIN_VALUE;
      }
    }    
    else if (eventName.equals(EVENT_NAME_RESUME))
    {
      // only if in running or suspended state
      if (getCurrentMemoryState() == 102)
      {
        return Integer.MAX_VALUE;
      }      
      else if (getCurrentMemoryState() == 103)
      {
        return 102;
      }
      else
      {
        // Resume from the stopped state is rejected.
        return Integer.MIN_VALUE;
      }
    }
    else if (eventName.equals(EVENT_NAME_REFRESH))
    {
      // only if in running or suspended state
      if (getCurrentMemoryState() != 102 && 
          getCurrentMemoryState() != 103)
      {
        // Refresh never changes the state; it is rejected only when stopped.
        return Integer.MIN_VALUE;
      }

      // state does not need to change because of this event - 
      // just process the event
      return Integer.MAX_VALUE;  
    }
    else if (getCurrentMemoryState() == 102)
      {
      // state does not need to change because of this event - 
      // just process the event
      return Integer.MAX_VALUE;
      }
    else
      {
      // Any other name is a custom event; it is accepted only while running, so a suspended
      // component rejects it too.
      return Integer.MIN_VALUE;
      }
  }
  
  /**
   * Causes the machine to process the event specified in the current state
   * NOTE: Should call validateEvent(eventName) prior to calling this method.
   * However, the processing method is not guaranteed to handle invalid events
   * gracefully
   *
   * @param eventName  the name of the event that the machine should 
   *                   handle
   * @param eventProps  the config data to be used while processing the event
   *
   * @exception StateMachineException
   */
  protected void processEvent(String eventName, Properties eventProps)
                             throws StateMachineException 
  {
    final String METHOD_NAME = "processEvent(String, Properties)";

    final String LOG_PREFIX = CLASS_PREFIX + METHOD_NAME;
    
    String errorMsg = null;
    
    // log method entry
    if(getLogger().isEnabled(Logger.PROCEDURE))
    {
    	getLogger().write(LOG_PREFIX, "BEGIN (" + eventName + ", " + eventProps + ")",
                        Logger.PROCEDURE);
    }

    // No state check is made here; any name other than the four standard events goes to
    // handleCustom.
    try
    {
      // process event
      if (eventName.equals(EVENT_NAME_STOP))
      {
        mComponent.handleStop();
      }
      else if (eventName.equals(EVENT_NAME_SUSPEND))
      {
        mComponent.handleSuspend();
      }
      else if (eventName.equals(EVENT_NAME_RESUME))
      {
        mComponent.handleResume();
      }
      else if (eventName.equals(EVENT_NAME_REFRESH))
      {
        mComponent.handleRefresh(eventProps);
      }
      else
      {
        mComponent.handleCustom(eventName, eventProps);
      }
    }
    catch(SvcComponentException e)
    {
      errorMsg = "Could not handle the event -> " + e;
      
      getLogger().write(LOG_PREFIX, errorMsg, Logger.ERROR);
      
      // Only SvcComponentException is wrapped; unchecked exceptions from the handlers pass through
      // unchanged.
      throw new StateMachineException(errorMsg); 
    }
  }
  
} // end class SvcComponentStateMachine
