package oracle.apps.fnd.cp.gsc;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.server.GenericSvcComponentEO;
import oracle.apps.fnd.cp.gsc.server.GenericSvcComponentEOException;
import oracle.apps.fnd.cp.gsc.server.SvcComponentEO;
import oracle.apps.fnd.cp.gsc.server.SvcComponentParamValsVO;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.jdbc.OracleCallableStatement;

/**
 * Provides a default implementation of a generic Service Component.  Subclasses
 * may override the protected hooks (init, stop, suspend, resume, custom,
 * createInboundProcessor, createOutboundProcessor, validateParameterValues)
 * to supply their own behaviour.
 */
public class SvcComponent implements SvcComponentInterface
{

  // Create a String that identifies this file
  /**
   * Version info
   * @rep:ignore
   */
  public static final String RCS_ID =
      "$Header: SvcComponent.java 120.3 2007/01/31 12:29:45 devuser ship $";

  /**
   * Record the version number of this file and the source control revision
   * @rep:ignore
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsc");

  /*
   * Constants
   */
  // log prefix for the class (to be used in log calls that must pass in method name)
  private static final String CLASS_PREFIX = SvcComponent.class.getName() + ".";

  // define instance variables
  private SvcComponentEO mEO;
  private SvcComponentContainerInterface mContainer;
  private SvcComponentStateMachine mStateMachine;
  /**
    * Exposes configuration parameters used by the component, thread, processor
    */
  private Properties mParameters;
  private SvcComponentThreadManager mThreadManager;
  private Connection mControlConnection;
  private Logger mLogger;
  /**
   * The last time a message was processed (only tracked for on-demand
   * Components) */
  private Date mLastProcessedDate;

  /**
   * Describes the state of this Component
   * @rep:ignore
   */
  public final String toString()
  {
    final String DELIMITER = ",";
    final StringBuffer strBuff = new StringBuffer().
                                 append("SvcComponent").
                                 append("{").
                                 append("mEO=" + mEO).
                                 append(DELIMITER).
                                 append("mStateMachine=" + mStateMachine).
                                 append(DELIMITER).
                                 append("mParameters=" + mParameters).
                                 append(DELIMITER).
                                 append("mThreadManager=" + mThreadManager).
                                 append(DELIMITER).
                                 append("mControlConnection=" +
                                        mControlConnection).
                                 append("mLogger=" + mLogger).
                                 append(DELIMITER).
                                 append("}");

    return strBuff.toString();
  }

  /**
   * Retrieves the control Connection so that Processors, etc. do not need to
   * retrieve their own temp db connection
   * @return The control Connection assigned to this Component.  May be null if
   * start() has not been performed
   */
  public final Connection getControlConnection()
  {
    return mControlConnection;
  }

  /**
   * Retrieves the logger.  This can be used by the processors and their
   * threads writing to the same log.
   * @return the Logger for this Component.  May be null if start() has not
   * been performed
   */
  public final Logger getLogger()
  {
    return mLogger;
  }

  /**
   * Returns the current set itself. A refresh replaces the field, so a reference obtained earlier
   * keeps the old values.
   */
  public final Properties getParameters()
  {
    return mParameters;
  }

  /**
   * Validate the parameters to make sure there are no invalid values
   * @return a Properties object containing the Parameter name to be validated
   * as the key, and an error message as the value.  If there are no
   * errors to return, then null is returned
   */
  public final Properties performValidateParameterValues(final WorkflowContext context,
                                                   final Properties parameters)
  {
    // Non-strict: a predefined parameter that is absent is not reported, only one whose value is
    // malformed.
    return performValidateParameterValues(context, parameters, false);
  }

  // when strict, missing predefined parameters are reported as errors too
  private Properties
      performValidateParameterValues(final WorkflowContext context,
                                     final Properties parameters,
                                     final boolean strict)
  {
    final ResourceStore resourceStore = context.getResourceStore();
    Properties errorMsgs = new Properties();

    String log_level = parameters.getProperty("COMPONENT_LOG_LEVEL");
    // && binds tighter than ||, so this reads as (missing and strict) or (present and not an
    // integer). In non-strict mode a missing value is accepted and only a malformed one is
    // reported. The same pattern applies to every predefined parameter below.
    if (log_level == null && strict ||
        log_level != null && !ValidationUtils.isValidInt(log_level))
    {
      errorMsgs.put("COMPONENT_LOG_LEVEL",
                    resourceStore.getResourceText("WF", "SVC_INVALID_INT"));
    }

    String max_error_count =
        parameters.getProperty("PROCESSOR_MAX_ERROR_COUNT");
    if (max_error_count == null && strict ||
        max_error_count != null && !ValidationUtils.isValidInt(max_error_count))
    {
      errorMsgs.put("PROCESSOR_MAX_ERROR_COUNT",
                    resourceStore.getResourceText("WF", "SVC_INVALID_INT"));
    }

    String in_thread_count = parameters.getProperty("PROCESSOR_IN_THREAD_COUNT");
    if (in_thread_count == null && strict ||
        in_thread_count != null && !ValidationUtils.isValidInt(in_thread_count))
    {
      errorMsgs.put("PROCESSOR_IN_THREAD_COUNT",
                    resourceStore.getResourceText("WF", "SVC_INVALID_INT"));
    }
    
    String out_thread_count = parameters.getProperty("PROCESSOR_OUT_THREAD_COUNT");
    if (out_thread_count == null && strict ||
        out_thread_count != null && !ValidationUtils.isValidInt(out_thread_count))
    {
      errorMsgs.put("PROCESSOR_OUT_THREAD_COUNT",
                    resourceStore.getResourceText("WF", "SVC_INVALID_INT"));
    }
    

    String loop_sleep = parameters.getProperty("PROCESSOR_LOOP_SLEEP");
    if (loop_sleep == null && strict ||
        loop_sleep != null && !ValidationUtils.isValidInt(loop_sleep))
    {
      errorMsgs.put("PROCESSOR_LOOP_SLEEP",
                    resourceStore.getResourceText("WF", "SVC_INVALID_INT"));
    }

    String max_loop_sleep = parameters.getProperty("PROCESSOR_MAX_LOOP_SLEEP");
    if (max_loop_sleep == null && strict ||
        max_loop_sleep != null && !ValidationUtils.isValidInt(max_loop_sleep))
    {
      errorMsgs.put("PROCESSOR_MAX_LOOP_SLEEP",
                    resourceStore.getResourceText("WF", "SVC_INVALID_INT"));
    }

    String read_timeout = parameters.getProperty("PROCESSOR_READ_TIMEOUT");
    if (read_timeout == null && strict ||
        read_timeout != null && !ValidationUtils.isValidInt(read_timeout))
    {
      errorMsgs.put("PROCESSOR_READ_TIMEOUT",
                    resourceStore.getResourceText("WF", "SVC_INVALID_INT"));
    }

    String error_loop_sleep =
        parameters.getProperty("PROCESSOR_ERROR_LOOP_SLEEP");
    if (error_loop_sleep == null && strict ||
        error_loop_sleep != null && !ValidationUtils.isValidInt(error_loop_sleep))
    {
      errorMsgs.put("PROCESSOR_ERROR_LOOP_SLEEP",
                    resourceStore.getResourceText("WF", "SVC_INVALID_INT"));
    }

    String read_timeout_close =
        parameters.getProperty("PROCESSOR_READ_TIMEOUT_CLOSE");
    if (read_timeout_close == null && strict ||
        read_timeout_close != null && !ValidationUtils.isValidFlag(read_timeout_close))
    {
      errorMsgs.put("PROCESSOR_READ_TIMEOUT_CLOSE",
                    resourceStore.getResourceText("WF", "SVC_INVALID_FLAG"));
    }

    // if Predefined parameter errors found, return them right away and don't
    // allow custom parameters to be validated either
    if (errorMsgs.size() > 0)
    {
      return errorMsgs;
    }

    // now that predefined parameters have been validated, validate custom
    // parameters if there are any
    errorMsgs = validateParameterValues(context, parameters);

    // An override may signal success with either null or an empty set. Both are normalised to
    // null, so callers only need to test for null.
    if (errorMsgs == null || errorMsgs.size() == 0)
    {
      return null;
    }
    else
    {
      return errorMsgs;
    }
  }

  /**
   * @return the SvcComponentEO this Component was started with
   */
  public final SvcComponentEO getEO()
  {
    return mEO;
  }

  /**
   * Handles a stop request by calling stop() and stopping all threads
   * @throws SvcComponentException if this Component fails to stop
   */
  public final void handleStop() throws SvcComponentException
  {
    final String METHOD_NAME = "handleStop()";
    final String logId = CLASS_PREFIX + METHOD_NAME;
    String errorMsg = null;

    // getLogger() is null until start() has run, so the handle methods assume a started Component.
    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);

    // The hook runs before the threads are stopped. If it throws, stopAll() is skipped.
    stop();

    if (mThreadManager != null)
    {
      mThreadManager.stopAll();
    }

    getLogger().write(logId, "END", Logger.PROCEDURE);
  }

  /**
   * Handles a suspend request by calling suspend() and suspending all threads
   * @throws SvcComponentException if this Component fails to suspend
   */
  public final void handleSuspend() throws SvcComponentException
  {
    final String METHOD_NAME = "handleSuspend()";
    final String logId = CLASS_PREFIX + METHOD_NAME;
    String errorMsg = null;

    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);

    // The hook runs before the threads are suspended. If it throws, suspendAll() is skipped.
    suspend();

    if (mThreadManager != null)
    {
      mThreadManager.suspendAll();
    }

    getLogger().write(logId, "END", Logger.PROCEDURE);
  }

  /**
   * Handles a resume request by calling resume() and resuming all threads
   * @throws SvcComponentException if this Component fails to resume
   */
  public final void handleResume() throws SvcComponentException
  {
    final String METHOD_NAME = "handleResume()";
    final String logId = CLASS_PREFIX + METHOD_NAME;
    String errorMsg = null;

    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);

    // The hook runs before the threads are resumed. If it throws, resumeAll() is skipped.
    resume();

    if (mThreadManager != null)
    {
      mThreadManager.resumeAll();
    }

    getLogger().write(logId, "END", Logger.PROCEDURE);
  }

  /**
   * Handles a refresh request by merging, validating and applying new
   * parameter values
   * @param newParams the params to refresh, or null to instruct this mechanism
   * to retrieve the refreshable params itself
   * @throws SvcComponentException if the parameters are invalid or the
   * threads cannot be refreshed
   */
  public final void handleRefresh(Properties newParams) throws SvcComponentException
  {
    final String METHOD_NAME = "handleRefresh(Properties)";
    final String logId = CLASS_PREFIX + METHOD_NAME;
    String errorMsg = null;

    if (getLogger().isEnabled(Logger.PROCEDURE))
    {
      getLogger().write(logId, "BEGIN (" + newParams + ")",
                        Logger.PROCEDURE);
    }

    // if we don't have new params as input, retrieve the refreshable ones from
    // the database
    if (newParams == null)
    {
      // A null newParams means refreshing only the parameters flagged as refreshable in the
      // database.
      newParams = retrieveRefreshableParameters(mControlConnection,
                                                getEO().getComponentId());
      if (getLogger().isEnabled(Logger.STATEMENT))
      {
        getLogger().write(logId,
                          "Retrieved refreshable parameters from database because none were specified",
                          Logger.STATEMENT);
      }
    }

    // The new set takes the current parameters as its defaults instead of copying them.
    // getProperty() falls back to the previous set for any key not given in newParams, while
    // keys() and get() see only the entries put below. Each refresh therefore adds one more level
    // to that fallback chain.
    final Properties updatedParams = new Properties(mParameters);

    String key = null;
    String value = null;

    // Store any explicitly given parameters
    for (final Enumeration e = newParams.keys(); e.hasMoreElements(); )
    {
      key = (String) e.nextElement();
      value = newParams.getProperty(key);

      updatedParams.put(key, value);
    }

    final Properties paramErrorMsgs =
        performValidateParameterValues(mContainer.getComponentControlWorkflowContext(),
                                       updatedParams, true);
    if (paramErrorMsgs != null)
    {
      errorMsg =
          "Validation failed for the following parameters -> " + paramErrorMsgs;
      getLogger().write(logId, errorMsg, Logger.ERROR);
      throw new SvcComponentException(errorMsg);
    }

    // The new set is installed only after strict validation has passed. If validation fails, the
    // exception leaves the previous parameters and log level in force.
    mParameters = updatedParams;

    // set the log level
    final int logLevel =
        Integer.parseInt(mParameters.getProperty("COMPONENT_LOG_LEVEL"));
    getLogger().setLevel(logLevel);

    // Threads are refreshed only after mParameters has been replaced, so refreshAll() sees the new
    // values. If refreshAll() fails, the new parameters and log level stay in force even though
    // the caller gets an exception.
    if (mThreadManager != null)
    {
      try
      {
        mThreadManager.refreshAll();
      } catch (ProcessorException e)
      {
        throw new SvcComponentException(e.toString());
      }
    }

    if (getLogger().isEnabled(Logger.EXCEPTION))
    {
      getLogger().write(logId, "Sucessfully refreshed parameters -> " +
                        mParameters, Logger.EXCEPTION);
    }

  }

  /**
   * Handles Custom commands by passing them to custom() and to all threads
   * @throws SvcComponentException if the processing of the custom event fails
   */
  public final void handleCustom(final String eventName, final Properties eventProps)
      throws SvcComponentException
  {
    // declare method name, used for logging purposes only
    final String METHOD_NAME = "handleCustom(String, Properties)";
    final String logId = CLASS_PREFIX + METHOD_NAME;
    String errorMsg = null;

    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);

    if (getLogger().isEnabled(Logger.STATEMENT))
    {
      getLogger().write(logId, "(" + eventName + ", " + eventProps + ")",
                        Logger.STATEMENT);
    }

    // An exception from custom() prevents the event from reaching the threads.
    custom(eventName, eventProps);

    if (mThreadManager != null)
    {
      mThreadManager.customProcessAll(eventName, eventProps);
    }

    getLogger().write(CLASS_PREFIX + METHOD_NAME, "END",
                      Logger.PROCEDURE);
  }

  /**
   * Indicates to the Component that a message has been processed by one of its
   * Threads.  This is only used so that we know whether to stop an
   * OnDemand Component that has Max_Idle_Time exceeded
   */
  public final void iProcessed()
  {
    // Only ON_DEMAND Components record the date. For any other startup mode it stays null, so
    // hasMaxIdleTimeElapsed() always returns false.
    if (mEO.getStartupMode().equals("ON_DEMAND"))
    {
      setLastProcessedDate(new Date());
    }
  }

  final protected SvcComponentContainerInterface getContainer()
  {
    return mContainer;
  }

  // BEGIN methods that SHOULD be overridden

  /**
   * Initializes the Component by calling init() and then creating and
   * initializing the thread manager.
   * @throws SvcComponentException if any errors occur.  This will prevent the
   * component from running.
   */
  protected void startProcessing() throws SvcComponentException
  {
    final String METHOD_NAME = "startProcessing()";
    final String logId = CLASS_PREFIX + METHOD_NAME;
    String errorMsg = null;

    getLogger().write(logId, "BEGIN [default implementation]", Logger.EXCEPTION);

    // initialize anything else that requires parameter values, database
    // connections, or the Logger
    init();

    // begin processing
    mThreadManager = new SvcComponentThreadManager();
    try
    {
      // Failure here is reported as a Component start failure, so the Component does not run.
      mThreadManager.init(this);
    } catch (ProcessorException cpe)
    {
      errorMsg = "Could not initialize and start the thread manager -> " + cpe;
      throw new SvcComponentException(errorMsg);
    }

    getLogger().write(logId, "END", Logger.PROCEDURE);
  }

  /**
   * Initialize the Service Component with whatever processing is required prior
   * to starting a processor thread.  The Service Component's parameters and
   * control connection will have already been set, so they are available.
   * @throws SvcComponentException If this Component fails to complete the
   * startup
   */
  protected void init() throws SvcComponentException
  {
    final String METHOD_NAME = "init()";
    getLogger().write(CLASS_PREFIX + METHOD_NAME,
                      "BEGIN [empty default implementation]",
                      Logger.EXCEPTION);
  }

  /**
   * Method called when this Component encounters an error and therefore stops
   */
  protected void stopError()
  {
    final String METHOD_NAME = "stopError()";
    getLogger().write(CLASS_PREFIX + METHOD_NAME,
                      "BEGIN [empty default implementation]",
                      Logger.EXCEPTION);
  }

  // BEGIN methods called when the Component receives commands from the
  // Container
  /**
   * Called when the Component is instructed to stop; by default does nothing
   * @throws SvcComponentException if any fatal err to prevent this is
   * encountered
   */
  protected void stop() throws SvcComponentException
  {
    final String METHOD_NAME = "stop()";
    getLogger().write(CLASS_PREFIX + METHOD_NAME,
                      "BEGIN [empty default implementation]",
                      Logger.EXCEPTION);
  }

  /**
   * Called when the Component is instructed to suspend; by default does
   * nothing
   * @throws SvcComponentException if any fatal err to prevent this is
   * encountered
   */
  protected void suspend() throws SvcComponentException
  {
    final String METHOD_NAME = "suspend()";
    getLogger().write(CLASS_PREFIX + METHOD_NAME,
                      "BEGIN [empty default implementation]",
                      Logger.EXCEPTION);
  }

  /**
   * Called when the Component is instructed to resume; by default does
   * nothing
   * @throws SvcComponentException if any fatal err to prevent this is
   * encountered
   */
  protected void resume() throws SvcComponentException
  {
    final String METHOD_NAME = "resume()";
    getLogger().write(CLASS_PREFIX + METHOD_NAME,
                      "BEGIN [empty default implementation]",
                      Logger.EXCEPTION);
  }

  /**
   * Executes any custom events, or executes any user-defined actions for
   * pre-defined Commands - by default, do nothing
   */
  protected void custom(final String eventName, final Properties eventProps)
      throws SvcComponentException
  {
    final String METHOD_NAME = "custom(String, Properties)";
    getLogger().write(CLASS_PREFIX + METHOD_NAME,
                      "BEGIN (" + eventName + ", " + eventProps +
                      ") [empty default implementation]", Logger.EXCEPTION);
  }

  // BEGIN methods to Create Processors

  /**
   * Creates a Processor that will process inbound messages only
   * @return a reference to the instance of the SvcComponentProcessor to be used
   * to process the message(s).
   */
  protected SvcComponentProcessor createInboundProcessor() throws SvcComponentException
  {
    final String METHOD_NAME = "createInboundProcessor()";
    getLogger().write(CLASS_PREFIX + METHOD_NAME,
                      "BEGIN [default implementation]",
                      Logger.EXCEPTION);
    return new SvcComponentProcessor();
  }

  /**
   * Creates a Processor that will process outbound messages only
   * @return a reference to the instance of the SvcComponentProcessor to be used
   * to process the message(s).
   */
  protected SvcComponentProcessor createOutboundProcessor() throws SvcComponentException
  {
    final String METHOD_NAME = "createOutboundProcessor()";
    getLogger().write(CLASS_PREFIX + METHOD_NAME,
                      "BEGIN [default implementation]",
                      Logger.EXCEPTION);
    return new SvcComponentProcessor();
  }

  // END methods to Create Processors

  /**
   * Validates custom parameters.  Subclasses override this to check their own
   * parameters; the default accepts everything.
   *
   * @return null if no errors occur, or a Properties contains the parameter
   * name as the key and an error message as the value
   */
  protected Properties validateParameterValues(WorkflowContext context,
                                               Properties parameters)
  {
    return null;
  }

  /**
   * This is true if and only if the Component's inbound agent has at least one
   * message waiting on it.
   * @return true if the inbound agent has a message, false otherwise
   * @throws SvcComponentException if no inbound agent is specified or the
   * agent cannot be peeked
   */
  protected boolean peekForInboundMessages(final WorkflowContext ctx,
                                           final SvcComponentEO componentEO) throws
      SvcComponentException
  {

    // Without an inbound agent name, a subclass has to supply its own peek.
    if (componentEO.getInboundAgentName() == null)
    {
      throw new SvcComponentException("This method must be overridden if the inbound_agent_name has not been specified for this Component");
    }
    else
    {
      boolean result = false;
      try
      {
        final Connection conn = ctx.getJDBCConnection();
        // The connection belongs to ctx and is not closed here.
        result = listenToAgent(conn, componentEO.getInboundAgentName());

      } catch (SQLException e)
      {
        throw new SvcComponentException("Could not listen on inbound queue -> " +
                                        e);
      }

      return result;
    }
  }

  /**
   * This is true if and only if the Component's outbound agent has at least one
   * message waiting on it.
   * @return true if the outbound agent has a message, false otherwise
   * @throws SvcComponentException if no outbound agent is specified or the
   * agent cannot be peeked
   */
  protected boolean peekForOutboundMessages(final WorkflowContext ctx,
                                            final SvcComponentEO componentEO) throws
      SvcComponentException
  {

    // Without an outbound agent name, a subclass has to supply its own peek.
    if (componentEO.getOutboundAgentName() == null)
    {
      throw new SvcComponentException("This method must be overridden if the outbound_agent_name has not been specified for this Component");
    }
    else
    {
      boolean result = false;
      try
      {
        final Connection conn = ctx.getJDBCConnection();
        result = listenToAgent(conn, componentEO.getOutboundAgentName());

      } catch (SQLException e)
      {
        throw new SvcComponentException("Could not listen on outbound queue -> " +
                                        e);
      }
      return result;
    }
  }

  /**
   * Method to return TRUE if mLastProcessedDate plus Max_Idle_Time is earlier
   * than the current time
   */
  final boolean hasMaxIdleTimeElapsed()
  {
    //local vars
    final String METHOD_NAME = "hasMaxIdleTimeElapsed()";
    final String logId = CLASS_PREFIX + METHOD_NAME;
    Date lastProcessedDate;
    Date currentDate;
    long maxIdleTime;
    boolean result = false;

    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);

    lastProcessedDate = getLastProcessedDate();
    currentDate = new Date();

    // the max_idle_time set to UNINITIALIZED means it has not been set
    maxIdleTime = mEO.getMaxIdleTime();
    // An unset Max_Idle_Time means no limit, so the result stays false.
    if (maxIdleTime != SvcComponentEO.UNINITIALIZED_INT)
    {

      // convert minutes to milliseconds
      maxIdleTime = maxIdleTime * 60 * 1000;

      // With no recorded date, the idle time is never reported as elapsed.
      if (lastProcessedDate != null)
      {
        if (getLogger().isEnabled(Logger.STATEMENT))
        {
          getLogger().write(logId,
                            "lastProcessedDate=" + lastProcessedDate + " and " +
                            "lastProcessedDate.getTime()=" + lastProcessedDate.getTime() +
                            " and " +
                            "maxIdleTime=" + maxIdleTime + " and " +
                            "currentDate.getTime()=" + currentDate.getTime() +
                            " and " +
                            "currentDate=" + currentDate, Logger.STATEMENT);
        }
        // The long on the left keeps the sum in long. The comparison is strict, so at exactly the
        // limit the idle time has not yet elapsed.
        if (lastProcessedDate.getTime() + maxIdleTime < currentDate.getTime())
        {
          result = true;
        }
      }
    }

    getLogger().write(logId, "END (" + result + ")", Logger.PROCEDURE);
    return result;

  }

  static final Properties
      retrieveRefreshableParameters(final Connection conn,
                                    final int componentId) throws
      SvcComponentException
  {
    final SvcComponentParamValsVO paramValsVO = new SvcComponentParamValsVO();
    try
    {
      // 101 selects the refreshable predefined parameters
      paramValsVO.retrieveList(conn, componentId,
                               101,
                               GenericSvcComponentEO.FLAG_YES);
    } catch (GenericSvcComponentEOException e)
    {
      throw new SvcComponentException(e.toString());
    }

    final Properties parameters = paramValsVO.toProperties();

    return parameters;
  }

  // BEGIN Helpers

  /**
   * Retrieves the parameter values stored for the specified Component
   * @param defaultParameters the values used for parameters not stored for
   * the Component
   * @return the Component's parameters
   * @throws SvcComponentException if the parameters cannot be retrieved
   */
  public static final Properties
      retrieveParameters(final Connection conn,
                         final int componentId,
                         final Properties defaultParameters) throws
      SvcComponentException
  {
    final SvcComponentParamValsVO paramValsVO = new SvcComponentParamValsVO();
    try
    {
      paramValsVO.retrieveList(conn, componentId);
    } catch (GenericSvcComponentEOException e)
    {
      throw new SvcComponentException(e.toString());
    }

    // Stored values take precedence, and defaultParameters fill in the rest.
    final Properties parameters =
        paramValsVO.toProperties(defaultParameters);

    return parameters;
  }

  /**
   * @return true if the thread manager has any active inbound or outbound
   * threads
   */
  protected boolean areThreadsAlive()
  {
    final String METHOD_NAME = "areThreadsAlive()";
    getLogger().write(CLASS_PREFIX + METHOD_NAME,
                      "BEGIN [default implementation]",
                      Logger.PROCEDURE);

    // Before startProcessing() has created the thread manager, no threads are counted as alive.
    if (mThreadManager != null)
    {
      if (mThreadManager.getActiveInThreadCount() > 0)
      {
        return true;
      }
      else if (mThreadManager.getActiveOutThreadCount() > 0)
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Loads this Component's parameters, using the container's parameters as
   * defaults
   * @throws SvcComponentException if the Component Parameters cannot be
   * retrieved from the database
   */
  private void loadParameters() throws SvcComponentException
  {
    final String METHOD_NAME = "loadParameters()";
    getLogger().write(CLASS_PREFIX + METHOD_NAME, "BEGIN",
                      Logger.PROCEDURE);

    // The container's parameters act as defaults for any parameter not stored for this Component.
    final Properties containerParameters = mContainer.getParameters();

    mParameters = retrieveParameters(mControlConnection, mEO.getComponentId(),
                                     containerParameters);
  }

  /**
   * Peeks the specified agent for waiting messages
   * @return true if WF_EVENT.Peek_Agent returns 'Y', false otherwise
   * @throws SQLException if the statement cannot be executed
   */
  protected static boolean listenToAgent(final Connection conn,
                                         final String agentName) throws
      SQLException
  {
    final String LISTEN_TO_AGENT_STMT = "BEGIN :1 :=  WF_EVENT.Peek_Agent  (  p_agent_name => :2  ); END;";
    OracleCallableStatement cs = null;
    String result = null;
    try
    {
      cs =
          (OracleCallableStatement)conn.prepareCall(LISTEN_TO_AGENT_STMT);
      // The OUT value is read as a VARCHAR of at most one character.
      cs.registerOutParameter(1, Types.VARCHAR, 0, 1);
      cs.setString(2, agentName);
      cs.execute();
      result = cs.getString(1);
    } catch (SQLException e)
    {
      // The original SQLException is carried only as text in the new message.
      throw new SQLException("Could not execute() or retrieve OUT  parameter on the following statement -> " +
                              LISTEN_TO_AGENT_STMT + " -> " + e);
    } finally
    {
      try
      {
        // A failure while closing is ignored, so it cannot replace the result or the exception
        // already being thrown.
        if (cs != null)
        {
          cs.close();
        }
      } catch (SQLException e)
      {
      }
    }

    // Any value other than "Y" is treated as no messages waiting.
    if (result.equals("Y"))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * Synchronized because processor threads record the date through iProcessed(), while
   * hasMaxIdleTimeElapsed() reads it from another thread.
   */
  private synchronized void setLastProcessedDate(final Date value)
  {
    mLastProcessedDate = value;
  }

  private synchronized Date getLastProcessedDate() 
  {
    return mLastProcessedDate;
  }

  /**
   * Does simple initialization required by this default implementation
   * @throws SvcComponentException if any call fails that could prevent this
   * Component from functioning properly
   */
  public final synchronized void start(final SvcComponentEO eo,
                                       final SvcComponentContainerInterface container) throws
      SvcComponentException
  {
    // declare method name, used for logging purposes only
    final String METHOD_NAME = "start(int, SvcComponentContainerInterface)";
    final String logId = CLASS_PREFIX + METHOD_NAME;
    String errorMsg = null;

    // buffer component related details
    final String DELIMITER = "-";
    // The log name joins the container type, container name, process id and component id with "-".
    // For example, type T, name N, process 12 and component 34 give "SVC-T-N-12-34". The level
    // starts at 1 until the parameters have been loaded.
    mLogger =
        new Logger("SVC-" + container.getType() + DELIMITER + container.getName() +
                   DELIMITER + container.getProcessId() + DELIMITER +
                   eo.getComponentId(), 1);

    // buffer the entity object
    mEO = eo;
    // mEO and mContainer must be set before loadParameters(), validation and startProcessing(),
    // all of which read them.
    mContainer = container;

    //utilize a temp wf context to start the logger
    WorkflowContext tempWFContext = null;
    try
    {
      // The temporary context exists only to start the Logger. Its connection is released in the
      // finally block whether or not the start succeeded. A null context throws
      // SvcComponentException directly, which the catch below does not intercept.
      tempWFContext = container.getNewWorkflowContext();
      if (tempWFContext != null)
      {
        mLogger.start(tempWFContext);
      }
      else
      {
        throw new SvcComponentException("Unable to create Temp Workflow Context");
      }
    } catch (SvcComponentContainerException e)
    {
      errorMsg = "Could not instantiate the component's Logger -> " + e;
      throw new SvcComponentException(errorMsg);
    } finally
    {
      if (tempWFContext != null)
      {
        tempWFContext.releaseJDBCConnection();
      }
    }

    //obtain the wf context and connection
    final WorkflowContext wfContext =
        mContainer.getComponentControlWorkflowContext();
    // The control connection is held for the life of the Component. loadParameters(),
    // handleRefresh() and getControlConnection() use it.
    mControlConnection = wfContext.getJDBCConnection();

    //load parameters and validate them 
    loadParameters();
    // Strict validation at start requires every predefined parameter to be present, either stored
    // for the Component or supplied by the container defaults. The parseInt() and equals() calls
    // made on them later rely on this.
    final Properties paramErrorMsgs =
        performValidateParameterValues(wfContext, mParameters, true);
    if (paramErrorMsgs != null)
    {
      errorMsg = "Validation failed for the following parameters -> " +
                 paramErrorMsgs +
                 ".  Parameters were -> " + mParameters;
      getLogger().write(logId, errorMsg, Logger.ERROR);
      throw new SvcComponentException(errorMsg);
    }

    // set the default logging level
    final int logLevel =
        Integer.parseInt(mParameters.getProperty("COMPONENT_LOG_LEVEL"));
    getLogger().setLevel(logLevel);

    // start processing messages
    startProcessing();
    // Make sure last processed date is set upon initialization
    iProcessed();

    // Start-up the state machine
    try
    {
      // The state machine is created last, so getStateMachine() returns null until start() has
      // completed.
      mStateMachine = new SvcComponentStateMachine(this);
    } catch (StateMachineException e)
    {
      errorMsg = "Could not initialize state machine -> " + e;
      getLogger().write(logId, errorMsg, Logger.ERROR);
      throw new SvcComponentException(errorMsg);
    }

    getLogger().write(logId, "END", Logger.PROCEDURE);
  }

  /**
   * Creates and configures a Processor for the given direction
   * @return a reference to the instance of the SvcComponentProcessor
   * @param direction 0 for an inbound processor, anything else for an
   * outbound processor
   * @throws SvcComponentException if creating the Processor fails
   */
  public final SvcComponentProcessor createProcessor(int direction) throws
      SvcComponentException
  {
    final String METHOD_NAME = "createProcessor(String)";
    final String logId = CLASS_PREFIX + METHOD_NAME;
    String errorMsg = null;
    getLogger().write(logId, "BEGIN (" + direction + ")", Logger.PROCEDURE);

    SvcComponentProcessor processor = null;
    // 0 selects an inbound processor. Any other value gives an outbound one.
    if (direction==0)
    {
      processor = createInboundProcessor();
    }
    else
    {
      processor = createOutboundProcessor();
    }

    WorkflowContext workflowContext = null;
    try
    {
      // Each processor gets its own new WorkflowContext rather than sharing the control
      // connection.
      workflowContext = mContainer.getNewWorkflowContext();
      if (workflowContext == null)
      {
        // A null context is converted to the container exception so that it is reported through
        // the same catch path.
        throw new SvcComponentContainerException("Null WorkflowContext");
      }
      // Attaches the Component's log to the processor's context, so work done through that context
      // writes to the same log.
      workflowContext.getContext().setLog(getLogger().getLog());
    } catch (SvcComponentContainerException dce)
    {
      errorMsg = "Could not retrieve a new database connection.";
      getLogger().write(logId, errorMsg, Logger.ERROR);
      throw new SvcComponentException(errorMsg);
    }
    processor.setWorkflowContext(workflowContext);
    processor.setLogger(getLogger());
    processor.setComponent(this);
    processor.setDirection(direction);
    processor.setThreadManager(mThreadManager);

    // Only an exact "Y" enables closing on read timeout. Strict validation guarantees that the
    // value is present.
    if (mParameters.getProperty("PROCESSOR_READ_TIMEOUT_CLOSE").equals("Y"))
    {
      processor.setCloseOnReadTimeoutFlag(true);
    }
    else
    {
      processor.setCloseOnReadTimeoutFlag(false);
    }
    // These parses rely on the integer checks made by strict validation at start and on refresh.
    processor.setMaxErrorCount(Integer.parseInt(mParameters.getProperty("PROCESSOR_MAX_ERROR_COUNT")));
    processor.setErrorLoopSleep(Integer.parseInt(mParameters.getProperty("PROCESSOR_ERROR_LOOP_SLEEP")));
    processor.setMinLoopSleep(Integer.parseInt(mParameters.getProperty("PROCESSOR_LOOP_SLEEP")));
    processor.setMaxLoopSleep(Integer.parseInt(mParameters.getProperty("PROCESSOR_MAX_LOOP_SLEEP")));

    return processor;
  }

  /**
   * Stops all threads and records the Component as stopped with error, or as
   * system deactivated if the container says so
   */
  public final void performStopError(final Connection conn, final Exception e)
  {
    final String METHOD_NAME = "performStopError(Connection, Exception)";
    final String logId = CLASS_PREFIX + METHOD_NAME;
    String errorMsg = null;

    if (getLogger().isEnabled(Logger.PROCEDURE))
    {
      getLogger().write(logId, "BEGIN (" + conn + ", " + e + ")",
                        Logger.PROCEDURE);
    }

    //shutdown the thread manager
    if (mThreadManager != null)
    {
      mThreadManager.stopAll();
    }

    //do any overriden action
    stopError();

    //determine if we need to deactivate the component or just stop_error
    final boolean shouldDeactivateFlag = mContainer.informStopError(mEO.getComponentId());
    try
    {
      if (shouldDeactivateFlag)
      {      
        SvcComponentStateMachine.updateComponentStatus(getLogger(), conn, 
            mEO.getComponentId(), "DEACTIVATED_SYSTEM",
            
            "This Automatic Service Component has been restarted " +
            "the maximum of " + mContainer.getParameters().getProperty("SVC_COMP_MAX_ERROR_COUNT") + " times after" + 
            " stopping with error.  Thus, it has been system deactivated -> " + e);
      }
      else
      {
        SvcComponentStateMachine.updateComponentStatus(getLogger(), conn, mEO.getComponentId(),
            "STOPPED_ERROR",
            "Maximum number of errors (" +
            mParameters.getProperty("PROCESSOR_MAX_ERROR_COUNT") +
            ") have been reached for this Service Component -> " + e);
      }
    } catch (StateMachineException se)
    {
      // A status update failure is only logged, so this method does not throw. The message logged
      // carries the original exception e.
      getLogger().write(logId, "Couldn't update Component Status ->" + e,
                        Logger.UNEXPECTED);
    }
  }

  public final SvcComponentStateMachine getStateMachine()
  {
    return mStateMachine;
  }

}
