package oracle.apps.fnd.cp.gsc;

import java.sql.SQLException;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.QueueHandlerException;
import oracle.apps.fnd.wf.bes.QueueHandlerInvoker;
import oracle.apps.fnd.wf.common.PLSQLLogger;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.sql.CLOB;

/**
 * This is an internal class and is not part of the public API.
 */
public class SvcComponentProcessor extends Processor implements Observer
{

  /** Object that contains RCS ID */
  public static final String RCS_ID = "$Header: SvcComponentProcessor.java 120.4.12010000.1 2008/07/25 07:37:31 devuser ship $";

  /** Indicates that the class version has been recorded */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsc");

  /** Flag to skip processing of a read message. */
  protected static final String SKIP_MESSAGE_PROCESSING = "SKIP_MESSAGE_PROCESSING";

  /**
   * Used when a control event is sent that is meant for the processors
   * to refresh themselves.
   */
  static final String CONTROL_EVENT_REFRESH                      = "refreshEvent";

  /**
   * Used when a control event is sent that is meant for the processors
   * to check if it appropriate to stop.  If not, then it will refresh itself.
   */
  static final String CONTROL_EVENT_CHECK_STOP_OR_REFRESH       = "checkStopOrRefreshEvent";

  /** Indicator that the processor is working on the inbound side. */
  static final int DIRECTION_INBOUND  = 0;

  /** Indicator that the processor is working on the outbound side.  */
  static final int DIRECTION_OUTBOUND = 1;

  /** Cache logging levels allowed for improved performance. */
  protected boolean[] mIsLogEnabled;
  
  /**
   * Log ids are this prefix plus the method signature, for example
   * oracle.apps.fnd.cp.gsc.SvcComponentProcessor.process().
   */
  private static final String CLASS_PREFIX = SvcComponentProcessor.class.getName() + '.';

  private SvcComponentInterface mComponent;

  private SvcComponentThreadManager mThreadManager;

  private QueueHandlerInvoker mQueueHandlerInvoker;

  /**
   * This holds DIRECTION_INBOUND (0) or DIRECTION_OUTBOUND (1). performInit() picks the agent name
   * from it, and process() picks when the connection opens.
   */
  private int mDirection;

  /**
   * When true, a read timeout in process() closes an open processing connection.
   */
  private boolean mCloseOnReadTimeoutFlag;

  /**
   * Set by connectionLost(); cleared by process() after it closes the connection.
   */
  private boolean mConnectionLostFlag = false;

  /**
   * True between a successful open() and the next performClose().
   */
  private boolean mOpenFlag;

  private boolean mRefreshFlag;

  private boolean mCustomFlag;

  /**
   * Called by observable.  Processes what type of event was thrown and passes
   * this information to processors.
   *
   * @param observable Subject that was acted upon.  In this
   *        case, it will be mThreadManager.
   * @param event Containing additional event parameters
   */
  public final void update(final Observable observable, final Object event)
  {
    final String METHOD_NAME = "update(Observable, Object)";
    final String logId = CLASS_PREFIX + METHOD_NAME;

    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);

    // Each index matches the level passed to write(). The guard skips building the message string
    // when that level is off.
    if (mIsLogEnabled[1])
    {
      getLogger().write(logId, "(" + observable + ", " + event + ")",Logger.STATEMENT);
    }

    // The event must be a Properties. Any other type throws ClassCastException, and null throws
    // NullPointerException at getProperty.
    Properties tempEvent = (Properties) event;
    setControlEventParameters(tempEvent);

    String eventStr = tempEvent.getProperty("controlEventName");

    if (mIsLogEnabled[4])
    {
      getLogger().write(logId, getThread() + " received the following event -> " + eventStr, Logger.EXCEPTION);
    }

    setControlEventAndNotify(eventStr);

  }  // public final void update(Observable, Object)

  /**
   * Getter method for mComponent
   * @return <code>SvcComponentInterface</code>
   */
  public final SvcComponentInterface getComponent()
  {
    return mComponent;
  }

  /**
   * See {@link Processor#performInit()}.
   *
   * <p>Performs the following:
   *   <ul>
   *     <li>Initialize the QueueHandlerInvoker</li>
   *     <li>Initialize the PLSQLLogger</li>
   *     <li>Calls {@link #init()}</li>
   *     <li>Commit the connection to the database.</li>
   *   </ul>
   * </p>
   *
   * @see #init()
   */
  protected final void performInit() throws ProcessorException
  {
    final String METHOD_NAME = "performInit()";
    final String logId = CLASS_PREFIX + METHOD_NAME;
    String errorMsg = null;

    // mIsLogEnabled stays null until this line. update() and processControlEvent() index it, so
    // they must not run before performInit().
    mIsLogEnabled = getLogger().getLogEnabledState();

    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);

    /* Acquire and release the component's monitor before initializing. */
    synchronized(mComponent)
    {
    }

    Properties initProps = null;
    String agentName = null;

    // Any direction other than DIRECTION_OUTBOUND uses the inbound agent.
    if (mDirection == DIRECTION_OUTBOUND)
      agentName = mComponent.getEO().getOutboundAgentName();
    else
      agentName = mComponent.getEO().getInboundAgentName();

    // Without an agent name no invoker is created. read(), writeToQueue() and getEventData() then
    // throw ProcessorException.
    if( agentName != null)
    {
      mQueueHandlerInvoker = new QueueHandlerInvoker();
      initProps = new Properties();
      initProps.put("agentNameKey", agentName);

      /* Set correlation Id */
      String correlationId = mComponent.getEO().getCorrelationId();
      if (correlationId != null)
      {
        initProps.put("correlationIdKey", correlationId);
      }

      String readWaitTimeout = 
        mComponent.getParameters().getProperty( "PROCESSOR_READ_TIMEOUT" );

      // PROCESSOR_READ_TIMEOUT must be present, because Properties is a Hashtable and rejects a
      // null value with NullPointerException.
      initProps.put("readTimeoutKey", readWaitTimeout);

      String deferEvtDataRead = 
        mComponent.getParameters().getProperty( "PROCESSOR_DEFER_EVTDATA_READ" );

      // Only Y, in any case, turns on deferred reading of event data (see getEventData()). A
      // missing or other value gives N.
      if (deferEvtDataRead != null && deferEvtDataRead.equalsIgnoreCase("Y"))
        initProps.put("deferEvtDataRead", "Y");
      else
        initProps.put("deferEvtDataRead", "N");
    }

    try
    {
      if (mQueueHandlerInvoker != null)
      {
        mQueueHandlerInvoker.init(getLogger().getUniqueId(),
                                  getLogger().getLog(),
                                  getWorkflowContext().getJDBCConnection(),
                                  initProps);
      }
    } catch( QueueHandlerException qhe ) {
      errorMsg = "Could not initialize queue handler invoker -> " + qhe;
      getLogger().write(logId, errorMsg, Logger.ERROR);
      ProcessorException pe = new ProcessorException(errorMsg);
      throw pe;
    }

    /* Initialize the plsql_logger */
    int logLevel = Integer.parseInt(
                   mComponent.getParameters().getProperty(
                       "COMPONENT_LOG_LEVEL"));
    // COMPONENT_LOG_LEVEL, parsed just above, must hold an integer; a missing or non-numeric value
    // throws NumberFormatException out of performInit(). A logger init failure below is only
    // logged, and initialization goes on.
    try
    {
      PLSQLLogger.initLogger(getWorkflowContext(), logLevel, true, "%");
    }
    catch( SQLException e )
    {
      errorMsg = "Unable to initialize PL/SQL Logger -> " + e;
      getLogger().write(logId, errorMsg, Logger.ERROR);
    }

    /* Initialize the processor */
    try
    {
      // Subclass initialization runs after the invoker has been initialized, so init() may use it.
      init();
    }
    catch( ProcessorException pe )
    {
      throw pe;
    }

    /* Commit connection as this is first transactionaly access after
     *  a connection was checked out.
     */
    try
    {
      // This commits whatever init() wrote. A failure is rethrown as ProcessorException carrying
      // the SQL message.
      ContextUtils.commit(getLogger(), getWorkflowContext());
    }
    catch( SQLException e )
    {
      errorMsg = "Commit Failed -> " + e;
      getLogger().write(logId, errorMsg, Logger.ERROR);
      throw new ProcessorException("Commit Failed ->" + e.getMessage());
    }
  } // protected final void performInit()

  /**
   * See {@link Processor#performStop()}.
   *
   * <p>Performs the following:
   *   <ul>
   *     <li>Destroy the QueueHandlerInvoker</li>
   *     <li>Delete instance from the notification list to prevent a memory leak.</li>
   *     <li>Closes the processing connection if it has been opened and flushes all resources</li>
   *     <li>Executes any other processor specific stop procedures by calling
   *         {@link #stop()}.
   *   </ul>
   * </p>
   *
   * @see #close
   * @see #stop
   */
  protected final void performStop()
  {
    final String METHOD_NAME = "performStop()";
    final String logId = CLASS_PREFIX + METHOD_NAME;
    String errorMsg = null;

    // close() and stop() run after the invoker has been destroyed, so they must not rely on it.
    // Deregistering first means the thread manager no longer notifies this instance during
    // shutdown. A failing close is logged and swallowed so stop() always runs.
    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);

    /* If mQueueHandlerInvoker has been instanciated, then destroy it. */
    if (mQueueHandlerInvoker != null)
      mQueueHandlerInvoker.destroy();

    /* Remove this instance from observer list in ThreadManager to prevent memory leak. */
    mThreadManager.deleteObserver(this);

    /* Check if there is a processing connection that is opened and close it. */
    if ( mOpenFlag )
    {
      try
      {
        performClose();
      }
      catch (ProcessorException pe)
      {
        getLogger().write(logId, "Could not close processing connection.", Logger.ERROR);
      }
    }

    /* Execute the stop event for the processor. */
    stop();

  } // protected final void performStop()

  /**
   * See {@link Processor#performStopError()}.
   *
   * <p>Performs the following:
   *   <ul>
   *     <li>Destroy the QueueHandlerInvoker</li>
   *     <li>Delete instance from the notification list to prevent a memory leak.</li>
   *     <li>Closes the processing connection if it has been opened and flushes all resources</li>
   *     <li>Executes any other processor specific stop error procedures by calling
   *         {@link #stopError()}.
   *   </ul>
   * </p>
   *
   * @see #close
   * @see #stopError
   */
  protected final void performStopError()
  {
    final String METHOD_NAME = "performStopError()";
    final String logId = CLASS_PREFIX + METHOD_NAME;
    String errorMsg = null;

    // This follows the same order as performStop(), ending in stopError() instead of stop().
    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);

    /* If mQueueHandlerInvoker has been instanciated, then destroy it. */
    if (mQueueHandlerInvoker != null)
      mQueueHandlerInvoker.destroy();

    /* Remove this instance from observer list in ThreadManager to prevent memory leak. */
    mThreadManager.deleteObserver(this);

    /* Check if there is a processing connection that is opened and close it. */
    if ( mOpenFlag )
    {
      try
      {
        performClose();
      }
      catch (ProcessorException pe)
      {
        getLogger().write(logId, "Could not close processing connection.", Logger.ERROR);
      }
    }

    /* Execute the stop error event for the processor. */
    stopError();

  } // protected final void performStopError()

  /**
   * See {@link Processor#performSuspend()}.
   *
   * <p>Performs the following:
   *     <ul>
   *       <li>Calls {@link #suspend()}.</li>
   *     </ul>
   * </p>
   *
   * @see #suspend()
   **/
  protected final void performSuspend() throws ProcessorException
  {
    final String METHOD_NAME = "performSuspend()";
    final String logId = CLASS_PREFIX + METHOD_NAME;
    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);
    suspend();

  } // protected final void performSuspend()

  /**
   * See {@link Processor#performResume()}.
   *
   * <p>Performs the following:
   *     <ul>
   *       <li>Calls {@link #resume()}.</li>
   *     </ul>
   * </p>
   *
   * @see #resume()
   **/
  protected final void performResume() throws ProcessorException
  {
    final String METHOD_NAME = "performResume()";
    final String logId = CLASS_PREFIX + METHOD_NAME;
    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);
    resume();
  } // protected final void performResume()

  /**
   * Performs the custom processing.
   *
   * <p>Performs the following:
   *   <ul>
   *     <li>Calls {@link #custom()}.</li>
   *     <li>Sets the mCustomFlag to false.</li>
   *   </ul>
   * </p>
   *
   * @see #custom
   */
  protected final void performCustom() throws ProcessorException
  {
    final String METHOD_NAME = "performCustom()";
    final String logId = CLASS_PREFIX + METHOD_NAME;
    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);
  
    /* Do the custom processing. */
    custom();
    // The flag is cleared only after custom() returns normally. If custom() throws, the flag stays
    // set and the next process() call runs the custom work again.
    setCustomFlag(false);
  } // protected final void performCustom()

  /**
   * The passed string is first passed to {@link Processor}.  If it was not
   * handled there, this method handles the control event that corresponds
   * to the constant defined in {@link #CONTROL_EVENT_REFRESH}.
   * <br>
   * Also handle the control event that corresponds to the constant defined
   * in {@link #CONTROL_EVENT_CHECK_STOP_OR_REFRESH}.  If the
   * <code>SvcComponentThreadManager</code> determines that the processor
   * should stop, then the occurance of this will set the stop flag
   * to true.  Otherwise, it will he handled as a refresh event.
   * <br>
   * Any other control event is handled as a custom event.
   */
  protected final boolean processControlEvent(final String controlEvent)
  {
    /* Allow processor to perform what it needs to do. */
    boolean processedFlag = super.processControlEvent(controlEvent);

    // Events the base Processor handles never reach the checks below.
    if (processedFlag) return true;

    final String METHOD_NAME = "processControlEvent(String)";
    final String logId = CLASS_PREFIX + METHOD_NAME;

    if (mIsLogEnabled[2])
    {
      getLogger().write(logId, "BEGIN (" + controlEvent + ")", Logger.PROCEDURE);
    }

    /* Signal to do a refresh. */
    if (controlEvent.equals(CONTROL_EVENT_REFRESH))
    {
      setRefreshFlag(true);
      getLogger().write(logId, "Received command to refresh.", Logger.EXCEPTION);
      return true;
    }

    /*
     *  Signal processors that they should determine if they should stop or
     *   if they should be refreshed.
     */
    if (controlEvent.equals(CONTROL_EVENT_CHECK_STOP_OR_REFRESH))
    {
      /*
       * If the processor should stop, then there is a flag that should be set
       *  to notify the processor services that that they should stop.   Otherwise,
       *  a refresh event should be triggered.
       */
      if (mThreadManager.shouldIStop(mDirection))
      {
        // The thread manager decides per direction; when it answers stop, no refresh is requested.
        setStopFlag(true);
        getLogger().write(logId, "Received command to check whether to stop.  Will stop.", Logger.EXCEPTION);
      }
      else
      {
        setRefreshFlag(true);
        getLogger().write(logId, "Received command to check whether to stop.  Will refresh.", Logger.EXCEPTION);
      }

      return true;
    }

    // Any unrecognized name becomes a custom event, so this method always reports the event as
    // handled.
    setCustomFlag(true);
    getLogger().write(logId, "Received the Custom control event :" + controlEvent + " to do custom processing.", Logger.EXCEPTION);
    return (true);
  } // protected final boolean processControlEvent(String)

  /**
   * See {@link Processor#process()}.
   *
   * <p>Performs the following:
   *   <ul>
   *    <li>Check for a refresh flag and call {@link #refresh()} accordingly.</li>
   *    <li>Check for a custom flag and call {@link #custom()} accordingly.</li>
   *    <li>If processing connection is not open call {@link #performOpen()}</li>
   *    <li>Read an object by calling {@link #read()}.  If no object was
   *        retrieved, then return the sleep code.  Otherwise, process
   *        the object with {@link #processMessage}.
   *    </li>
   *    <li>Commit the transaction if process returns normally</li>
   *    <li>Roll back the transaction when an exception occurs.<li>
   *   </ul>
   * </p>
   *
   * @see #init()
   * @see #read()
   * @see #processMessage
   * @see #performInit
   */
  protected final int process() throws ProcessorException
  {
    final String METHOD_NAME = "process()";
    final String logId = CLASS_PREFIX + METHOD_NAME;
    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);

    String errorMsg = null;

    try
    {
      // Refresh wins over custom. When both flags are set, only the refresh runs on this call and
      // the custom work waits for a later call. It keeps waiting for as long as a failing refresh
      // leaves the refresh flag set.
      if (getRefreshFlag())
      {
        performRefresh();
      }
      else if (getCustomFlag())
      {
        performCustom();
      }

      /* If this is an inbound processor then try to open connection for processing. */
      if (mDirection == SvcComponentProcessor.DIRECTION_INBOUND)
      {
        // An inbound processor opens before reading. An outbound one opens further down, and only
        // when a message is to be processed. So an outbound processor that only times out or only
        // sees skip markers never opens.
        if ( !mOpenFlag )
        {
          performOpen();
        }
      }

      Object readObj = read();

      /* Did not receive a new message */
      if (readObj == null)
      {
        setReadTimedOutFlag(true);

        /* Was the processing connection successfully opened. */
        if (mOpenFlag && mCloseOnReadTimeoutFlag)
        {
          // With close-on-timeout set, an idle read closes the processing connection. It is opened
          // again at the top of the next call for inbound, or on the next real message for
          // outbound.
          performClose();
        }

        // This is the timeout result; a processed or skipped message returns 2 below.
        return 1;
      }
      /* If a message was retrieved. */
      else
      {
        // Reset the read timed out flag
        setReadTimedOutFlag(false);

        /* Check the message to verify that the logic should continue. */
        if (!readObj.toString().equalsIgnoreCase(SKIP_MESSAGE_PROCESSING))
        {
          // Only messages other than the skip marker are counted and processed. The marker test
          // compares toString() ignoring case, so any read object whose text equals
          // SKIP_MESSAGE_PROCESSING is skipped.
          mComponent.iProcessed();

          /* If this is an outbound processor, then try to open connection for processing. */
          if (mDirection == SvcComponentProcessor.DIRECTION_OUTBOUND)
          {
            if(!mOpenFlag)
            {
              performOpen();
            }
          }

          processMessage(readObj);
        }

        // This commit is reached for skipped messages too, so whatever read() did for them is
        // committed. A commit failure becomes a ProcessorException thrown inside this try, so the
        // catch below still rolls back.
        try
        {
          ContextUtils.commit(getLogger(), getWorkflowContext());
        }
        catch( SQLException e )
        {
          getLogger().write(logId, "Commit Failed ->" + e, Logger.ERROR);
          throw new ProcessorException("Commit Failed ->" + e.getMessage());
        }

        return 2;
      }
    }
    catch (ProcessorException pe)
    {
      // Only ProcessorException reaches this handler. Unchecked exceptions leave process() without
      // a rollback or a lost-connection close.
      try
      {
        ContextUtils.rollback(getLogger(), getWorkflowContext());
      }
      catch( SQLException e)
      {
        getLogger().write(logId, "Rollback Failed ->" + e, Logger.ERROR);
      }

      // This flag is set through connectionLost(). The processing connection is closed so a later
      // call opens it again, and the flag is cleared even if the close fails.
      if (mConnectionLostFlag == true)
      {
        getLogger().write(logId, "Processor Exception was thrown due to lost connection", Logger.EXCEPTION);

        try
        {
          performClose();
        }
        catch (ProcessorException pex)
        {
          getLogger().write(logId, "performClose() failed when hanlding lost connection due to -> " + pex, Logger.EXCEPTION);
        }
        finally
        {
          mConnectionLostFlag = false;
        }
      }

      // The original exception is rethrown; rollback and close failures are only logged.
      throw pe;
    }
  } // protected final int process()

  /**
   * Getter method for mQueueHandlerInvoker.
   * @return <code>QueueHandlerInvoker</code>
   */
  protected final QueueHandlerInvoker getQueueHandlerInvoker()
  {
    return mQueueHandlerInvoker;
  }

  /**
   * Getter method for mOpenFlag.
   * @return <code>boolean</code>
   */
  protected final boolean isOpenFlag()
  {
    return mOpenFlag;
  }

  /**
   * Sets the mConnectionLostFlag variable.
   */
  protected final void connectionLost ()
  {
    // process() reads and clears this flag when a ProcessorException passes through it. Call this
    // before throwing so that the processing connection gets closed.
    mConnectionLostFlag = true;
  }

  /**
   * Call the processor manager for the component and notify that it should stop due to
   * a path in which we should error.
   *
   * <p>Obtains a workflow context.  And call the processor manager for the component
   * by calling {@link SvcComponentThreadManager#maxErrorCountReached}.</p>
   *
   * @param pe Processor Exception that was thrown.
   */
  protected final void informManagerShouldStop(ProcessorException pe)
  {
    final String METHOD_NAME = "informManagerShouldStop(ProcessorException)";
    final String logId = CLASS_PREFIX + METHOD_NAME;
    getLogger().write(logId, "BEGIN (" + pe + ")", Logger.PROCEDURE);

    /* Obtain context. */
    WorkflowContext tempWFCtx = null;
    try
    {
      // A separate context from the container is used, so this commit does not depend on the
      // processor's own transaction, which process() rolls back on error. getComponent() must be
      // an SvcComponent, or the cast throws ClassCastException.
      tempWFCtx = ((SvcComponent)getComponent()).getContainer().getNewWorkflowContext();
      // If no context can be had, the manager is never told; the method only logs and returns.
      if (tempWFCtx == null)
      {
        getLogger().write(logId, "Unable to Create Temp Workflow Context", Logger.ERROR);
        return;
      }
      tempWFCtx.getContext().setLog(getLogger().getLog());
    }
    /* Unable to get a new database connection.  Return. */
    catch (SvcComponentContainerException dce)
    {
      getLogger().write(logId, "Could not retrieve a new database connection.", Logger.ERROR);
      return;
    }

    /* Call maxErrorCountReached on the ThreadManager for this component. */
    mThreadManager.maxErrorCountReached(tempWFCtx.getJDBCConnection(), pe);

    /* Committ connection and release resources. */
    try
    {
      ContextUtils.commit(getLogger(), tempWFCtx);
    }
    catch( SQLException e )
    {
      getLogger().write(logId, "Commit Failed", Logger.ERROR);
    }

    // The connection is released even when the commit above failed.
    tempWFCtx.releaseJDBCConnection();

  }

  /**
   * This method is executed immediately after the instance has been
   * initialized.  If an exception occurs, a message should
   * written to the log file.
   *
   * <p><b>Base implementation: [none]</b></p>
   *
   * @throws ProcessorException Indicates that
   *         there was a failure when trying to execute and complete the
   *         initialize operation.
   */
  protected void init() throws ProcessorException
  {
    final String METHOD_NAME = "init()";
    getLogger().write(CLASS_PREFIX + METHOD_NAME, "BEGIN [empty default implementation]", Logger.EXCEPTION);
  } // protected void init()

  /**
   * This method is used for the retrieval of a message from an outside
   * source.  A null return value indicates that the read timed out.
   *
   * <p><b>Base implementation:</b></p>
   * <p>Calls {@link QueueHandlerInvoker#dequeue()}</p>
   *
   *@return BusinessEvent message from the queue
   */
  protected Object read() throws ProcessorException
  {
    final String METHOD_NAME = "read()";
    final String logId = CLASS_PREFIX + METHOD_NAME;
    String errorMsg = null;
    getLogger().write(logId, "BEGIN [default implementation]", Logger.PROCEDURE);
    BusinessEvent readObj = null;
    // A null from dequeue() passes straight through and is the timeout signal in process().
    if (mQueueHandlerInvoker != null)
    {
      try
      {
        readObj = mQueueHandlerInvoker.dequeue();
        return readObj;
      }
      catch (QueueHandlerException qhe)
      {
        errorMsg = "Error occurred while dequeueing -> " + qhe;
        getLogger().write(logId, errorMsg, Logger.ERROR);
        ProcessorException pe = new ProcessorException(errorMsg);
        throw pe;
      }
    }
    else
    {
      errorMsg = "Queue handler invoker has not been initialized.  Outbound agent name is : " + mComponent.getEO().getOutboundAgentName();
      getLogger().write(CLASS_PREFIX + "read()", errorMsg, Logger.UNEXPECTED);
      ProcessorException pe = new ProcessorException(errorMsg);
      throw pe;
    }
  } // protected Object read()

  /**
   * This method writes a business event to the queue.
   *
   * <p><b>Base implementation:</b></p>
   * <p>Casts Object to a BusinessEvent and calls {@link QueueHandlerInvoker#enqueue(BusinessEvent)}.</p>
   *
   *@param msg the message to place into the queue.
   */
  protected final void writeToQueue (final Object msg) throws ProcessorException
  {
    final String METHOD_NAME = "writeToQueue(Object)";
    final String logId = CLASS_PREFIX + METHOD_NAME;
    String errorMsg = null;
    getLogger().write(logId, "BEGIN", Logger.EXCEPTION);

    BusinessEvent businessEvent = null;
    // Only BusinessEvent instances can be enqueued; anything else, null included, throws
    // ProcessorException.
    if (msg instanceof BusinessEvent)
    {
      businessEvent = (BusinessEvent) msg;

      if (mQueueHandlerInvoker != null)
      {
        try
        {
          mQueueHandlerInvoker.enqueue(businessEvent);
        }
        catch (QueueHandlerException qhe)
        {
          errorMsg = "Error occurred while enqueuing -> " + qhe;
          getLogger().write(logId, errorMsg, Logger.ERROR);
          ProcessorException pe = new ProcessorException(errorMsg);
          throw pe;
        }
      }
      else
      {
        errorMsg = "Queue handler invoker has not been initialized.  Inbound agent name is : " + mComponent.getEO().getInboundAgentName();
        getLogger().write(logId, errorMsg, Logger.UNEXPECTED);
        ProcessorException pe = new ProcessorException(errorMsg);
        throw pe;
      }
    }
    else
    {
      errorMsg = "Passed message must be an instance of a BusinessEvent.";
      getLogger().write(logId, errorMsg, Logger.UNEXPECTED);
      ProcessorException pe = new ProcessorException(errorMsg);
      throw pe;
    }

  } // protected final void writeToQueue (Object)

  /**
   * This method writes a business event to the queue and returns
   * the unique id for the queue message.  If a correlation ID is
   * used, then this should assist in uniquely identifying a read
   * message.
   *
   * <p><b>Base implementation:</b></p>
   * <p>
   *    First calls {@link #writeToQueue(Object)} and then do the following:
   *    <ul>
   *      <li>Call {@link QueueHandlerInvoker#getMsgId()}</li>
   *      <li>Return result</li>
   *    </ul>
   * </p>
   *
   *@param msg the message to place into the queue.
   *@param label not used; distinguishes this overload from the basic writeToQueue().
   */
  protected final String writeToQueue (final Object msg, final String label) throws ProcessorException
  {
    final String METHOD_NAME = "String writeToQueue(Object, String)";
    final String logId = CLASS_PREFIX + METHOD_NAME;
    String errorMsg = null;
    getLogger().write(logId, "BEGIN", Logger.EXCEPTION);

    writeToQueue(msg);
    String msgId = null;
    try
    {
      // writeToQueue(msg) above throws when the invoker is null, so mQueueHandlerInvoker is
      // non-null here.
      msgId = mQueueHandlerInvoker.getMsgId();
    }
    catch (QueueHandlerException qhe)
    {
      errorMsg = "Error occurred while getting msg id -> " + qhe;
      getLogger().write(logId, errorMsg, Logger.ERROR);
      ProcessorException pe = new ProcessorException(errorMsg);
      throw pe;
    }
    return msgId;
  } // protected final String writeToQueue (Object, String)

  /**
   * This method is used to process an object obtained from
   * the custom read method.
   *
   * <p><b>Base implementation: [none]</b></p>
   *
   * @param readObj
   *        the object returned from the custom read method
   * @throws ProcessorException The message could not
   *         be processed
   */
  protected void processMessage(final Object readObj) throws ProcessorException
  {
    final String METHOD_NAME = "processMessage(Object)";
    final String logId = CLASS_PREFIX + METHOD_NAME;
    getLogger().write(logId, "BEGIN [empty default implementation]", Logger.PROCEDURE);
  } // protected void processMessage(Object)

  /**
   * When the Processor receives the command to open the processing connection,
   * then this method will be called.  This method should be overridden if there
   * are any special instructions that should be executed to allow for processing
   * to take place.
   *
   * <p><b>Base implementation: [none]</b></p>
   *
   * @throws ProcessorException Indicates that
   *         there was a failure when trying to execute and complete the
   *         operation.
   */
  protected void open() throws ProcessorException
  {
    final String METHOD_NAME = "open()";
    getLogger().write(CLASS_PREFIX + METHOD_NAME, "BEGIN [empty default implementation]", Logger.PROCEDURE);
  } // protected void open()

  /**
   * When the Processor receives the command to close the processing connection,
   * then this method will be called. This method should be overridden if there
   * are any special instructions that should be executed to allow for processing
   * to take place. This method should be overridden with a method that is the
   * counter meastre to {@link #open} when {@link #open} was overriden.
   *
   * <p><b>Base implementation: [none]</b></p>
   *
   * @throws ProcessorException Indicates that
   *         there was a failure when trying to execute and complete the
   *         operation.
   */
  protected void close () throws ProcessorException
  {
    final String METHOD_NAME = "close()";
    getLogger().write(CLASS_PREFIX + METHOD_NAME, "BEGIN [empty default implementation]", Logger.PROCEDURE);
  } // protected void close ()

  /**
   * This method fires custom event processing logic.
   *
   * <p><b>Base implementation: [none]</b></p>
   *
   * @throws ProcessorException Indicates that
   *         there was a failure when trying to execute and complete the
   *         operation.
   */
  protected void custom() throws ProcessorException
  {
    final String METHOD_NAME = "custom()";
    final String logId = CLASS_PREFIX + METHOD_NAME;
    String errorMsg = null;
    getLogger().write(logId, "BEGIN [empty default implementation]", Logger.EXCEPTION);
  } // protected void custom()

  /**
   * This method fires a refresh event.
   *
   * <p><b>Base implementation: [none]</b></p>
   *
   * @throws ProcessorException Indicates that
   *         there was a failure when trying to execute and complete the
   *         operation.
   */
  protected void refresh() throws ProcessorException
  {
    final String METHOD_NAME = "refresh()";
    getLogger().write(CLASS_PREFIX + METHOD_NAME, "BEGIN [empty default implementation]", Logger.EXCEPTION);
  } // protected void refresh()

  /**
   * This method fires a stop error event.
   *
   * <p><b>Base implementation: [none]</b></p>
   */
  protected void stopError()
  {
    final String METHOD_NAME = "stopError()";
    final String logId = CLASS_PREFIX + METHOD_NAME;
    String errorMsg = null;
    getLogger().write(logId, "BEGIN [empty default implementation]", Logger.EXCEPTION);
  } // protected void stopError()

  /**
   * This method fires a stop event.
   *
   * <p><b>Base implementation: [none]</b></p>
   */
  protected void stop()
  {
    final String METHOD_NAME = "stop()";
    final String logId = CLASS_PREFIX + METHOD_NAME;
    String errorMsg = null;
    getLogger().write(logId, "BEGIN [empty default implementation]", Logger.EXCEPTION);
  } // protected void stop()

  /**
   * This method is called by the Processor when the suspend
   * feature has been called by the manager. This method
   * should contain any specific logic that may need to be
   * performed before the Processor and Worker are suspended.
   *
   * <p><b>Base implementation: [none]</b></p>
   *
   * @throws ProcessorException Indicates that
   *         there was a failure when trying to execute and complete the
   *         operation.
   */
  protected void suspend() throws ProcessorException
  {
    final String METHOD_NAME = "suspend()";
    getLogger().write(CLASS_PREFIX + METHOD_NAME, "BEGIN [empty default implementation]", Logger.EXCEPTION);
  } // protected void suspend()

  /**
   * This method is called by the Processor when the resume
   * feature has been called by the manager. This method
   * should contain any specific logic that may need to be
   * performed in order to prepare for use of the Processor
   * and Worker when being reactivated.
   *
   * <p><b>Base implementation: [none]</b></p>
   *
   * @throws ProcessorException Indicates that
   *         there was a failure when trying to execute and complete the
   *         operation.
   */
  protected void resume() throws ProcessorException
  {
    final String METHOD_NAME = "resume()";
    getLogger().write(CLASS_PREFIX + METHOD_NAME, "BEGIN [empty default implementation]", Logger.EXCEPTION);
  } // protected void resume()
  
  /**
   * This mehtod returns the Business event payload when the queue
   * have DeferPayloadRead property.
   * 
   * @return CLOB payload of the Business Event
   */
  protected final CLOB getEventData() throws ProcessorException
  {
    // This is meant for the deferred-read mode set from PROCESSOR_DEFER_EVTDATA_READ in
    // performInit().
    if (mQueueHandlerInvoker == null)
    {
      throw new ProcessorException("Queue Handler Invoker not initiated");
    }
    
    try
    {
      return mQueueHandlerInvoker.getEventData();
    }
    catch (QueueHandlerException e)
    {
      throw new ProcessorException(e.getMessage());
    }
  }

  /**
   * Setter method for the mCloseOnReadTimeoutFlag variable.  This variable
   * indicates whether the processing connection should be closed after a
   * read timeout occurs.  A read timeout is identified when <code>read()</code>
   * method returns a <code>null</code> value.
   *
   * @param value The value of the flag indicating if the processing connection
   *              should be closed after a read timeout occurs.
   */
  final void setCloseOnReadTimeoutFlag(final boolean value)
  {
    mCloseOnReadTimeoutFlag = value;
  }

  /**
   * Setter method for mComponent.
   * @param value SvcComponentInterface
   */
  void setComponent( final SvcComponentInterface value )
  {
    mComponent = value;
  }

  /**
   * Setter method for mThreadManager.
   * @param value SvcComponentThreadManager
   */
  void setThreadManager( final SvcComponentThreadManager value )
  {
    mThreadManager = value;
  }

  /**
   * Setter method for mDirection.
   * @param value int
   */
  void setDirection( final int value )
  {
    mDirection = value;
  }
  
  /**
   * Causes the processor to perform the refresh action.
   * Order of events:
   * <table border="0">
   *   <tr>
   *     <td>1. </td>
   *     <td>{@link #refresh}</td>
   *   </tr>
   *  </table>
   *
   *  @throws ProcessorException Indicates that an error occurred while
   *          performing refresh.
   */
  private void performRefresh() throws ProcessorException
  {
    // The refresh flag is cleared only after refresh() returns. If refresh() throws, the flag
    // stays set and the next process() call repeats the whole refresh, log-level reset included.
    final String METHOD_NAME = "performRefresh()";
    final String logId = CLASS_PREFIX + METHOD_NAME;

    // The cached level checks are re-read so they follow level changes picked up by the refresh.
    mIsLogEnabled = getLogger().getLogEnabledState();

    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);

    /* Refresh the plsql_logger Log Level. We don't need to init the logger here
        since the logger is already initialized by performInit. */
    String errorMsg = null;
    int logLevel = Integer.parseInt(
                   mComponent.getParameters().getProperty(
                       "COMPONENT_LOG_LEVEL"));
    try
    {
      PLSQLLogger.setLevel(getWorkflowContext(), logLevel);
    }
    catch( SQLException e )
    {
      errorMsg = "Unable to refresh PL/SQL Logger log Level -> " + e;
      getLogger().write(logId, errorMsg, Logger.ERROR);
    }

    /* Do the custom refresh for this component. */
    refresh();

    /* Set the refresh flag to false. */
    setRefreshFlag(false);
  } // private void performRefresh()

  /**
   * Opens the processing connection.  The following will occur:
   *   1.  open() will be called.
   *   2.  mOpenFlag will be set to true.
   *  @throws ProcessorException Indicates that an error occurred while
   *          performing open.
   */
  private void performOpen() throws ProcessorException
  {
    // mOpenFlag is set only after open() returns. A failing open leaves the processor marked
    // closed, so the next process() call tries again.
    final String METHOD_NAME = "performOpen()";

    getLogger().write(CLASS_PREFIX + METHOD_NAME, "BEGIN", Logger.PROCEDURE);

    /* Call the open method. */
    open();

    /* Mark that the processing connection is open. */
    mOpenFlag = true;

  } // private void performOpen()

  /**
   * Closes the processing connection.  The following will occur:
   *   1.  close() will be called.
   *   2.  mOpenFlag will be set to false.
   *  @throws ProcessorException Indicates that an error occurred while
   *          performing close.
   */
  private void performClose() throws ProcessorException
  {
    final String METHOD_NAME = "performClose()";

    getLogger().write(CLASS_PREFIX + METHOD_NAME, "BEGIN", Logger.PROCEDURE);

    // mOpenFlag is cleared in the finally block, so a failing close() is not retried. Callers see
    // the connection as closed and the next open goes ahead.
    try
    {
      /* Call the close method. */
      close();
    }
    finally
    {
      /* Mark the processing connection as closed. */
      mOpenFlag = false;
    }

  } // private void performClose()

  /**
   * Getter method for mRefreshFlag.
   * @return <code>boolean</code> refresh flag.
   */
  private boolean getRefreshFlag()
  {
    return mRefreshFlag;
  }

  /**
   * Setter method for mRefreshFlag.
   * @param value boolean
   */
  private void setRefreshFlag(final boolean value)
  {
    mRefreshFlag = value;
  }
  
  /**
   * Getter method for mCustomFlag.
   * @return <code>boolean</code> custom flag.
   */
  private boolean getCustomFlag()
  {
    return mCustomFlag;
  }

  /**
   * Setter method for mCustomFlag.
   * @param value boolean
   */
  private void setCustomFlag(final boolean value)
  {
    mCustomFlag = value;
  }

} // public class SvcComponentProcessor extends Processor
