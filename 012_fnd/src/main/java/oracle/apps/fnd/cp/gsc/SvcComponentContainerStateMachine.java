package oracle.apps.fnd.cp.gsc;

import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;

/**
 * State machine for managing container states.
 *
 */

public class SvcComponentContainerStateMachine extends StateMachine
{
  /**
   * Version information.  This string will be recorded in the executable file.
   */
  public static final String RCS_ID = "$Header: SvcComponentContainerStateMachine.java 120.0 2005/05/07 06:52:50 builder ship $";

  /**
   * Version information record flag.  This variable is set to true as a side
   * effect of recording the version information.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                               "oracle.apps.fnd.cp.gsc");

  /**
   * Class name prefix to be used when logging messages from this class.
   */
  public static final String CLASS_PREFIX =
    SvcComponentContainerStateMachine.class.getName() + ".";

  /**
   * Set once in the constructor. The stop event is forwarded to this container.
   */
  private SvcComponentContainerInterface mContainer;
  // The container whose events this state machine handles.

  /**
   * Construct a state machine to handle events for the specified container.
   *
   * @param pContainer The container being controlled by this state machine.
   */
  protected SvcComponentContainerStateMachine(SvcComponentContainerInterface pContainer)
  {
    // pContainer must not be null. Its logger is read here, before the container is stored, and
    // the superclass keeps it for all logging from this machine.
    super(pContainer.getLogger());
    mContainer = pContainer;
  } // constructor


  /**
   * Get the container being controlled by this state machine.
   *
   * @return The container being controlled by this state machine.
   */
  public final SvcComponentContainerInterface getContainer()
  {
    return mContainer;
  } // getContainer


  /////////////////////////////////////////////////////////////////////////////
  // This method's signature is set by the superclass and we must implement it
  /////////////////////////////////////////////////////////////////////////////
  protected int validateEvent(String pEventName)
  {
    final String METHOD_NAME = "validateEvent(String)";
    String logId = CLASS_PREFIX + METHOD_NAME;
    String errorMsg = null;
    getLogger().write(logId, "BEGIN (" + pEventName + ")", Logger.PROCEDURE);

    // Only the stop event is accepted, and it is accepted from any state. A null event name throws
    // NullPointerException here.
    if (pEventName.equals(EVENT_NAME_STOP))
    {
      // 101 is the stopped state
      if (getCurrentMemoryState() == 101)
      {
        // A stop that arrives while the machine is already in state 101 reports no transition
        // instead of entering the same state again.
        return Integer.MAX_VALUE;  // No state change necessary
      }
      else // current state doesn't matter, move to the stopped state
      {
        return 101;
      }
    }
    else
    {
      // Every event other than stop is rejected. There is no transition for it.
      return Integer.MIN_VALUE; // Event not accepted
    }
  } // validateEvent


  /////////////////////////////////////////////////////////////////////////////
  // This method's signature is set by the superclass and we must implement it
  /////////////////////////////////////////////////////////////////////////////
  protected void processEvent(String pEventName,
                              Properties pEventProps)
    throws StateMachineException
  {
    final String METHOD_NAME = "processEvent(String, Properties)";
    String logId = CLASS_PREFIX + METHOD_NAME;
    String errorMsg = null;
    if (getLogger().isEnabled(Logger.PROCEDURE))
    {
      getLogger().write(logId, "BEGIN (" + pEventName + ", " + pEventProps + ")",
                        Logger.PROCEDURE);
    }

    // Only stop does any work. Other names fall through silently, which matches validateEvent
    // accepting nothing else.
    if (pEventName.equals(EVENT_NAME_STOP))
    {
      try
      {
        getContainer().stop();
      }
      catch (SvcComponentContainerException e)
      {
        errorMsg = "Could not stop container -> " + e;
        getLogger().write(logId, errorMsg, Logger.ERROR);
        // Only the text of the container exception is carried into the StateMachineException. The
        // failure is logged at level 5 before it is rethrown.
        throw new StateMachineException(errorMsg);
      }
    }
  } // processEvent


} // class SvcComponentContainerStateMachine
