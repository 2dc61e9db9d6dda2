package oracle.apps.fnd.cp.gsc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.server.GenericSvcComponentEO;
import oracle.apps.fnd.cp.gsc.server.GenericSvcComponentEOException;
import oracle.apps.fnd.cp.gsc.server.SvcComponentEO;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.BusinessEventException;
import oracle.apps.fnd.wf.bes.BusinessEventListener;
import oracle.apps.fnd.wf.bes.BusinessEventSystem;
import oracle.apps.fnd.wf.bes.ConnectionManager;
import oracle.apps.fnd.wf.bes.Subscription;
import oracle.apps.fnd.wf.bes.SubscriptionManager;
import oracle.apps.fnd.wf.common.ContextFactoryException;
import oracle.apps.fnd.wf.common.PLSQLLogger;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.apps.fnd.wf.common.WorkflowResourceStore;
import oracle.jdbc.OracleCallableStatement;

/**
 * Contains Service Components.  Serves as a wrapper and as a framework for
 * container-wide functionality, such as Business Event System (BES) event
 * handling and running component threads, and provides the Workflow contexts
 * the components work with.
 * <p>
 * Events are delivered to the container through BES.  A component inside the
 * container may still use another mechanism to receive events.
 * <p>
 * Separate Workflow contexts are used for component control (and BES
 * initialization) and for the component monitor thread.
 * <p>
 * Component events may carry operation parameters in the form
 * <code>key=value:key=value</code>.
 *
 * @rep:scope public
 * @rep:displayname Generic Service Container
 * @rep:category BUSINESS_ENTITY per_service_component_container
 */
public class SvcComponentContainer
  implements SvcComponentContainerInterface, BusinessEventListener
{

  // Class Constants

  /**
   * RCS ID
   */
  public static final String RCS_ID =
    "$Header: SvcComponentContainer.java 120.3.12010000.2 2010/04/22 01:48:48 devuser ship $";

  /**
   * RCS ID Recorded
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsc");

  /**
   * Class prefix
   */
  public static final String CLASS_PREFIX =
    SvcComponentContainer.class.getName() + ".";

  // Instance Variables

  /**
   * The workflow context used for component control operations.
   */
  private WorkflowContext mComponentControlWorkflowContext;

  /**
   * The component monitor used for component health monitoring.
   */
  private SvcComponentMonitor mComponentMonitor;

  /**
   * Contains the base state machine for this container.
   */
  private SvcComponentContainerStateMachine mStateMachine;

  /**
   * Used for any logging performed by the container.
   */
  private Logger mLogger;

  /**
   * The container's parameters.
   */
  private Properties mParameters;

  /**
   * The container's process ID, retrieved from the FND_SVC_CONTAINERS_S
   * sequence.
   */
  private int mProcessId;

  /**
   * The container's type.
   */
  private String mType;

  /**
    * The container's name.
    */
  private String mName;

  /**
   * Contains all the component instances in the container, keyed by
   * component ID.
   */
  private Hashtable mComponents;

  /**
   * Error counts for automatic and on demand components, keyed by component
   * ID.  Once a component's count exceeds
   * mParameters.getProperty("SVC_COMP_MAX_ERROR_COUNT"), the component is
   * deactivated by the system.  If the parameter's value is not positive,
   * the component is never deactivated.
   */
  private HashMap mAutomaticComponentErrorCounts;

  /**
   * List of event subscriptions for the container.
   */
  private ArrayList mEventSubscriptions;

  /**
   * The length of time a container waits to check for its BES
   * connection again, if it could not already be established (in seconds).
   */
  private final static int BES_CONTROL_CONNECTION_SLEEP = 2;
 
  /**
   * The maximum wait for the BES connection (in seconds); after that,
   * startup is aborted.
   */
  private final static int MAX_BES_CONTROL_CONNECTION_SLEEP = 180;

  // Constructors

  /**
   * Constructs a new instance.
   */
  public SvcComponentContainer() { }

  // Identity Methods

  /**
   * A printable Object.
   *
   * @return printable Object
   */
  public final String toString()
  {
    String DELIMITER = ",";

    StringBuffer strBuff = new StringBuffer()
      .append("SvcComponentContainer").append("{")
      .append("mComponentControlWorkflowContext=" +
              mComponentControlWorkflowContext).append(DELIMITER)
      .append("mComponentMonitor=" + 
              mComponentMonitor).append(DELIMITER)
      .append("mStateMachine=" + mStateMachine)
      .append(DELIMITER)
      .append("mLogger=" + 
              mLogger).append(DELIMITER)
      .append("mParameters=" + mParameters)
      .append(DELIMITER)
      .append("mProcessId=" + 
              mProcessId).append(DELIMITER)
      .append("mType=" + mType).append(DELIMITER)
      .append("mName=" + mName)
      .append(DELIMITER)
      .append("mComponents=" + 
              mComponents).append(DELIMITER)
      .append("mAutomaticComponentErrorCounts=" + 
              mAutomaticComponentErrorCounts).append(DELIMITER)
      .append("mEventSubscriptions=" + 
              mEventSubscriptions).append("}");

    return strBuff.toString();
  }

  // BusinessEventListener Methods

  /**
   * Consumes a business event delivered to this object.  This method is what
   * drives this Service Component Container.
   * <p>
   * Events whose container type and process ID do not match this container
   * are ignored.  Events without a component ID are container events (only
   * "refresh" is handled).  Events with a component ID are component events:
   * "start" creates and starts the component, while "stop", "suspend",
   * "resume", "refresh" and any other event are passed to the component in
   * memory.  If handling a component event fails, the work is rolled back;
   * a component that failed to start is marked STOPPED_ERROR or system
   * deactivated, any other component is stopped with error.
   *
   * @param event the event
   * @return 0 on success or if the event was not meant for this container,
   *         2 on failure
   */
  public final synchronized int onBusinessEvent(BusinessEvent event)
  {
    final String METHOD_NAME = "onBusinessEvent(BusinessEvent)";

    String logId = CLASS_PREFIX + METHOD_NAME;

    String errorMsg = null;

    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);

    if (getLogger().isEnabled(Logger.EXCEPTION))
      getLogger().write(logId, "(" + event + ")", Logger.EXCEPTION);

    // The same connection is used later to record an error status for the component.
    Connection conn = mComponentControlWorkflowContext.getJDBCConnection();

    // If no subscriptions are registered, this listener should not be
    // getting invoked.
    if (mEventSubscriptions == null)
    {
      errorMsg = "Received an event even though there were no event " +
                 "subscriptions";

      getLogger().write(logId, errorMsg, Logger.UNEXPECTED);

      return 0;
    }

    // Get the container parameters from the event.

    String containerType = event.getStringProperty("CONTAINER_TYPE");
    String containerProcessId = event.getStringProperty("CONTAINER_PROCESS_ID");
    String eventName = event.getName();

    String componentIdStr = event.getStringProperty("COMPONENT_ID");
    String eventParams = event.getStringProperty("OPERATION_PARAMETERS");

    // This event is only for this container if its target type is this
    // container's type, and its target process ID is this container's
    // process ID.
    if ((containerType == null) || (containerProcessId == null) ||
        (! ValidationUtils.isValidInt(containerProcessId)))
    {
      errorMsg = "Container parameters were invalid -> " +
                 "containerType=" + containerType + "," +
                 "containerProcessId=" + containerProcessId;

      getLogger().write(logId,
                        errorMsg,
                        Logger.ERROR);

      return 2;
    }
    if ((! containerType.equals(mType)) ||
        (Integer.parseInt(containerProcessId) != mProcessId))
    {
      if (getLogger().isEnabled(Logger.STATEMENT))
      {
        errorMsg = "Received an event that wasn't meant for this " +
                   "container -> " + "containerType=" + containerType +
                   ",containerProcessId=" + containerProcessId;

        getLogger().write(logId,
                          errorMsg,
                          Logger.STATEMENT);
      }

      return 0;
    }

    if (eventName == null)
    {
      errorMsg= "Event name was null";

      getLogger().write(logId, errorMsg, Logger.ERROR);

      return 2;
    }
    if ((componentIdStr != null) &&
        (! ValidationUtils.isValidInt(componentIdStr)))
    {
      errorMsg= "Component Id was invalid -> " + componentIdStr;

      getLogger().write(logId, errorMsg, Logger.ERROR);

      return 2;
    }
    // With no component ID this is a container event. Only refresh acts; any other name does
    // nothing and still returns 0.
    if (componentIdStr == null)
    {
      Properties eventProps = null;

      try
      {
        if (eventName.equals("oracle.apps.fnd.cp.gsc.SvcComponent.refresh"))
        {
          eventProps = convertEventParamsToProperties(eventParams);

          handleEvent(StateMachine.EVENT_NAME_REFRESH, eventProps);

          try
          {
            ContextUtils.commit(getLogger(),
                                mComponentControlWorkflowContext);
          }
          catch (SQLException e)
          {
            getLogger().write(logId,
                              "Commit Failed when handling container event ->" +
                              e,
                              Logger.ERROR);

            // A failed commit cannot be recovered here, so the whole container stops.
            stopFatal();

            return 2;
          }
        }
      }
      catch (SvcComponentContainerException e)
      {
        getLogger().write(logId,
                          "Error in handling container event " + eventName,
                          Logger.ERROR);

        try
        {
          ContextUtils.rollback(getLogger(),
                                mComponentControlWorkflowContext);

          return 2;
        }
        catch (SQLException se)
        {
          getLogger().write(logId, "Rollback Failed when handling container " +
                                   "event ->" + e, Logger.ERROR);

          stopFatal();

          return 2;
        }
      }

      getLogger().write(logId,
                        "Successfully handled container event " + eventName,
                        Logger.EXCEPTION);

      return 0;
    }

    // The parse relies on the isValidInt check above.
    int componentId = Integer.parseInt(componentIdStr);

    try
    {
      handleComponentEvent(componentId, eventName, eventParams);

      ContextUtils.commit(getLogger(), mComponentControlWorkflowContext);
    }
    catch (SQLException e)
    {
      getLogger().write(logId,
                        "Commit Failed when handling component event ->" +
                        e,
                        Logger.ERROR);

      stopFatal();

      return 2;
    }
    catch (StateMachineException e)
    {
      getLogger().write(logId,
                        "Update Component Status Failed when handling " +
                        "component event -> " + e,
                        Logger.ERROR);

      stopFatal();

      return 2;
    }
    catch (Throwable e)
    {
      getLogger().write(logId,
                        "Error in handling component event, " +
                        eventName + ", for component " + componentId,
                        Logger.ERROR);

      getLogger().write(logId, e, Logger.ERROR);

      // Errors and runtime exceptions are logged at a higher level, but from here on they are
      // handled like a SvcComponentContainerException.
      if (! (e instanceof SvcComponentContainerException))
      {
        errorMsg = "An unexpected RuntimeException or other " +
                   "Throwable occurred -> " + e;

        getLogger().write(logId, errorMsg, Logger.UNEXPECTED);
      }

      // Roll back first, so that none of the failed event's partial work is committed together
      // with the error status written below.
      try
      {
        ContextUtils.rollback(getLogger(), mComponentControlWorkflowContext);
      }
      catch (SQLException se)
      {
        getLogger().write(logId, "Could not rollback when handling " +
                          "component event -> " + e, Logger.ERROR);

        stopFatal();

        return 2;
      }

      // Only a failed start counts toward deactivation. A failed stop, suspend, resume or refresh
      // goes to performStopError on the component still in memory, if there is one.
      if (eventName.equals("oracle.apps.fnd.cp.gsc.SvcComponent.start"))
      {
        // If there was an error in starting there's no harm in removing
        // component from the map even if it isn't in there already
        mComponents.remove(new Integer(componentId));
        // Each failed start adds one to the error count of an automatic or on demand component.
        // With SVC_COMP_MAX_ERROR_COUNT set to 3, failures one to three give STOPPED_ERROR and the
        // fourth gives DEACTIVATED_SYSTEM.
        boolean deactivateFlag = shouldDeactivateComponent(componentId);
        try
        {
          if (deactivateFlag)
          {
            SvcComponentStateMachine.updateComponentStatus
            (getLogger(),
             conn,
             componentId,
             "DEACTIVATED_SYSTEM",
             "This automatic Service Component has been restarted the " +
             "maximum of " +
             getParameters().getProperty("SVC_COMP_MAX_ERROR_COUNT") +
             " times after stopping with error.  Thus, it has been " +
             "system deactivated -> " + e);
          }
          else
          {
            SvcComponentStateMachine.updateComponentStatus
              (getLogger(),
               conn,
               componentId,
               "STOPPED_ERROR",
               "Could not handle the control event -> " + e);
          }
        }
        catch (StateMachineException sme)
        {
          getLogger().write(logId, "Could not update Component Status to STOP " +
                            "Error / Deactivate Component if start of component " +
                            "failed ->" + e, Logger.ERROR);

          stopFatal();

          return 2;
        }
      }
      else
      {
        Integer componentIdInteger = new Integer(componentId);
        SvcComponent component = (SvcComponent) mComponents.get(componentIdInteger);
        if (component != null)
          component.performStopError(conn, (e instanceof Exception) ?
                                           (Exception) e :
                                           new Exception(e.toString()));
      }

      // Commit the error status recorded above.
      try
      {
        // This commit is separate from the rolled back work above and persists only the error
        // status. The event still returns 2 even when it succeeds.
        ContextUtils.commit(getLogger(), mComponentControlWorkflowContext);
      }
      catch (SQLException se)
      {
        getLogger().write(logId, "Commit Failed when performStopError on" +
                          " Component -> " + e, Logger.ERROR);
        stopFatal();
        return 2;
      }
      return 2;
    }

    if (getLogger().isEnabled(Logger.EXCEPTION))
      getLogger().write(logId,
                            "Successfully handled component event, " +
                            eventName + ", for component " + componentId,
                            Logger.EXCEPTION);

    return 0;
  }

  // Accessor Methods

  /**
   * Get the container type.
   *
   * @return the container type
   */
  public final String getType()
  {
    return mType;
  }

  /**
    * Get the container name.
    *
    * @return the container's name
    */
  public final String getName()
  {
    return mName;
  }

  /**
   * Get the container parameters.
   *
   * @return the container parameters
   */
  public final Properties getParameters()
  {
    return mParameters;
  }

  /**
   * Get the WF Context used in component control events.
   *
   * @return the component control WorkflowContext
   */
  public final WorkflowContext getComponentControlWorkflowContext()
  {
    return mComponentControlWorkflowContext;
  }

  /**
   * Get the container's logger.
   *
   * @return the container's logger
   */
  public final Logger getLogger()
  {
    return mLogger;
  }

  /**
   * Get the container process ID.
   *
   * @return the container's process ID.  If the container has not
   *         yet been started, value will be 0.
   */
  public final int getProcessId()
  {
    return mProcessId;
  }

  // Protected State Machine Accessor Methods

  /**
   * Returns the state machine related to this object (the
   * {@link oracle.apps.fnd.cp.gsc.SvcComponentContainerStateMachine} object),
   * created in {@link #initializeStateMachine()}.
   *
   * @return the object that handles state transitions related to this object.
   * @rep:scope private
   */
  protected final SvcComponentContainerStateMachine getStateMachine()
  {
    return mStateMachine;
  }

  /**
   * Sets the container process ID.
   *
   * @param value The container process ID to set.
   * @rep:scope private
   */
  protected final void setProcessId(int value)
  {
    mProcessId = value;
  }

  /**
   * Sets the container's state machine.
   *
   * @param value The state machine to set.
   * @rep:scope private
   */
  protected final void setStateMachine(SvcComponentContainerStateMachine value)
  {
    mStateMachine = value;
  }

  /**
   * Sets the container name.
   *
   * @param value The container name to set.
   * @rep:scope private
   */
  protected final void setName(String value)
  {
    mName = value;
  }
  
  /**
    * Sets the container type.
    *
    * @param value The container type to set.
    * @rep:scope private
    */
  protected final void setType(String value)
  {
    mType = value;
  }

  // Other Protected State Machine Methods

  /**
   * Creates the container's state machine.  Called by {@link #start()} after
   * the initial logger is created and before the parameters are loaded.
   *
   * @throws oracle.apps.fnd.cp.gsc.SvcComponentContainerException Thrown if
   *         the initialization failed
   * @rep:scope private
   */
  protected void initializeStateMachine()
    throws SvcComponentContainerException
  {
    final String METHOD_NAME = "initializeStateMachine()";

    String errorMsg = null;

    getLogger().write(CLASS_PREFIX + METHOD_NAME,
                      "BEGIN [default implementation]", Logger.PROCEDURE);

    mStateMachine = new SvcComponentContainerStateMachine(this);
  }

  /**
   * Loads parameters specific to this container into the container's
   * parameters.  Called by {@link #start()} after the global parameters are
   * loaded.  The default implementation loads nothing.
   *
   * @throws oracle.apps.fnd.cp.gsc.SvcComponentContainerException Thrown if
   *         retrieval of any parameter failed.
   */
  protected void loadContainerParameters()
    throws SvcComponentContainerException
  {
    final String METHOD_NAME = "loadContainerParameters()";

    String errorMsg = null;

    getLogger().write(CLASS_PREFIX + METHOD_NAME,
                      "BEGIN [empty default implementation]",
                      Logger.PROCEDURE);
  }

  /**
   * Called by {@link #start()} after the container's parameters and details
   * are loaded.  The default implementation starts the container's logger
   * with the log id "SVC-type-name-processId" and sets it to the log level
   * retrieved from {@link #mParameters} with key
   * <code>SVC_CONTAINER_LOG_LEVEL</code>.
   *
   * @param workflowContext The WorkflowContext used to start the logger
   * @throws oracle.apps.fnd.cp.gsc.SvcComponentContainerException Thrown if
   *         the logger could not be started for any reason
   * @rep:scope private
   */
  protected void startLogger(WorkflowContext workflowContext)
    throws SvcComponentContainerException
  {

    final String METHOD_NAME = "startLogger()";

    String errorMsg = null;

    getLogger().write(CLASS_PREFIX + METHOD_NAME,
                      "BEGIN [default implementation]", Logger.PROCEDURE);

    // Safe to parse because start() validates the parameters before calling this.
    int logLevel = Integer.parseInt(mParameters.getProperty("SVC_CONTAINER_LOG_LEVEL"));

    final String DELIMITER = "-";

    // Start the log for this container.  Its logId is "SVC" followed by its
    // type, name and process ID, delimited by "-".

    mLogger.start(workflowContext, "SVC" + DELIMITER + mType +
                                   DELIMITER + mName + DELIMITER + mProcessId);

    mLogger.setLevel(logLevel);
  }

  // Other Methods

  /**
   * Retrieves the global container parameters from the workflow resource
   * store and sets them into mParameters.
   *
   * @param workflowContext The WorkflowContext which to use to retrieve
   *          a connection for the retrieve.
   * @throws SvcComponentContainerException Thrown with error details
   * @rep:scope private
   */
  private void loadGlobalParameters(WorkflowContext workflowContext)
    throws SvcComponentContainerException
  {
    final String METHOD_NAME = "loadGlobalParameters()";

    String logId = CLASS_PREFIX + METHOD_NAME;

    String errorMsg = null;
    String key = null;
    String value = null;

    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);

    Connection conn = workflowContext.getJDBCConnection();

    if (conn == null)
      throw new SvcComponentContainerException("Couldn't get JDBC " +
                                               "Connection from Workflow " +
                                               "Context ");

    // Seven keys are read in turn, each from the WF resource store in language US and trimmed. The
    // first failed read aborts the load, and only the key name is reported, not the SQLException.
    key = "SVC_WRITE_DIAG_TO_GSM_LOG";
    try
    {
      value =
        WorkflowResourceStore.getResourceTextLang(conn, "WF", "US", key);
    }
    catch(SQLException e)
    {
      throw new SvcComponentContainerException("Failed to retrieve value " +
                                               "for parameter " + key);
    }
    mParameters.put(key, value.trim());

    key = "SVC_CONTAINER_LOOP_SLEEP";
    try
    {
      value =
        WorkflowResourceStore.getResourceTextLang(conn, "WF", "US",key);
    }
    catch(SQLException e)
    {
      throw new SvcComponentContainerException("Failed to retrieve value " +
                                               "for parameter " + key);
    }
    mParameters.put(key, value.trim());

    key = "SVC_CONTAINER_READ_TIMEOUT";
    try
    {
      value =
        WorkflowResourceStore.getResourceTextLang(conn, "WF", "US",key);
    }
    catch(SQLException e)
    {
      throw new SvcComponentContainerException("Failed to retrieve value " +
                                               "for parameter " + key);
    }
    mParameters.put(key, value.trim());

    key = "SVC_CONTAINER_LOG_LEVEL";
    try
    {
      value =
        WorkflowResourceStore.getResourceTextLang(conn, "WF", "US",key);
    }
    catch(SQLException e)
    {
      throw new SvcComponentContainerException("Failed to retrieve value " +
                                               "for parameter " + key);
    }
    mParameters.put(key, value.trim());

    key = "SVC_COMP_MONITOR_LOOP_SLEEP";
    try
    {
      value =
        WorkflowResourceStore.getResourceTextLang(conn, "WF", "US",key);
    }
    catch(SQLException e)
    {
      throw new SvcComponentContainerException("Failed to retrieve value " +
                                               "for parameter " + key);
    }
    mParameters.put(key, value.trim());

    key = "SVC_COMP_MONITOR_ONDEMAND_FREQ";
    try
    {
      value =
        WorkflowResourceStore.getResourceTextLang(conn, "WF", "US",key);
    }
    catch(SQLException e)
    {
      throw new SvcComponentContainerException("Failed to retrieve value " +
                                               "for parameter " + key);
    }
    mParameters.put(key, value.trim());
   
    key = "SVC_COMP_MAX_ERROR_COUNT";
    try
    {
      value =
        WorkflowResourceStore.getResourceTextLang(conn, "WF", "US",key);
    }
    catch(SQLException e)
    {
      throw new SvcComponentContainerException("Failed to retrieve value " +
                                               "for parameter " + key);
    }
    mParameters.put(key, value.trim());
  }

  /**
   * Starts this container, performing all tasks necessary for startup.
   *
   * @throws oracle.apps.fnd.cp.gsc.SvcComponentContainerException Thrown if
   *         any startup step fails
   * @rep:scope public
   */
  public final void start()
    throws SvcComponentContainerException
  {
    final String METHOD_NAME = "start()";

    String logId = CLASS_PREFIX + METHOD_NAME;

    String errorMsg = null;

    // Create a logger without a context, because not even parameters have
    // been loaded yet.
    mLogger = new Logger(null, 1);

    // Runs before parameters are loaded, so a subclass state machine must not read mParameters in
    // its constructor.
    initializeStateMachine();

    // Retrieve a temporary WF context.  Use it to retrieve parameters and
    // details; it is released once startup is finished.

    WorkflowContext tempWFContext = getNewWorkflowContext();

    boolean startedFlag = false;

    try
    {
    mParameters = new Properties();

    loadGlobalParameters(tempWFContext);

    loadContainerParameters();

    getLogger().write(logId,
                      "Successfully retrieved global and container parameters",
                      Logger.EXCEPTION);

    // Validate parameters.  If any parameter is invalid, startup fails.

    Properties errorMsgs = validateParameterValues(mParameters);


    if (errorMsgs != null)
      throw new SvcComponentContainerException(errorMsgs.toString());

    getLogger().write(logId, "Successfully validated container parameters",
                      Logger.EXCEPTION);

    // Retrieve details related to container (processId, etc.).

    loadDetails(tempWFContext.getJDBCConnection());
    getLogger().write(logId, "Successfully retrieved container details",
                      Logger.EXCEPTION);

    // Start the logger that will be used for the rest of the run of the
    // container.

    startLogger(tempWFContext);

    // Create a connection for this thread that will remain open for the life
    // of this container, and will be used for component control operations.

    try
    {
      // This context must exist before startBusinessEventListener, which uses both its context and
      // its connection. It stays open until stop().
      mComponentControlWorkflowContext = getNewWorkflowContext();
    }
    catch (SvcComponentContainerException e)
    {
      errorMsg = "Could not create component control workflow context -> " + e;

      getLogger().write(logId, errorMsg, Logger.ERROR);

      throw new SvcComponentContainerException(errorMsg);
    }

    getLogger().write(logId,
                      "Successfully created new component control context",
                      Logger.EXCEPTION);

    // Start the BES listener.

    startBusinessEventListener();

    getLogger().write(logId, "Successfully started BES listener",
                      Logger.EXCEPTION);
    
    // Setup component map.

    mComponents = new Hashtable();
    try
    {
      // Component statuses are reset and committed before the container is marked running and
      // before it takes its session lock.
      resetComponentStatuses(mComponentControlWorkflowContext.getJDBCConnection(),
                             mType,
                             mName);

      ContextUtils.commit(getLogger(), mComponentControlWorkflowContext);
    }
    catch (SQLException e)
    {
      try
      {
        ContextUtils.rollback(getLogger(), mComponentControlWorkflowContext);
      }
      catch (SQLException se)
      {
        errorMsg = "Rollback Failed ->" + e;

        getLogger().write(logId, errorMsg, Logger.ERROR);

        throw new SvcComponentContainerException(errorMsg);
      }

      errorMsg = "Could not reset component statuses for this container -> " + e;

      getLogger().write(logId, errorMsg, Logger.ERROR);

      throw new SvcComponentContainerException(errorMsg);
    }

    getLogger().write(logId,
                      "Successfully reset component statuses for this container",
                      Logger.EXCEPTION);

    // Mark the container as running in the database.

    try
    {
      mStateMachine.updateDBState(102);
    }
    catch (StateMachineException e)
    {
      errorMsg = "Could not update the GSM database status -> " + e;

      getLogger().write(logId, errorMsg, Logger.ERROR);

      throw new SvcComponentContainerException(errorMsg);
    }

    getLogger().write(logId,
                      "Successfully updated the container's database status, if any",
                      Logger.EXCEPTION);

    // Name the container session with the ACTIVE action, which serves as a
    // logical lock for this container.

    try
    {
      nameContainerSession(mComponentControlWorkflowContext.getJDBCConnection(),
                           mType,
                           mName,
                           mProcessId,
                           "ACTIVE");

      ContextUtils.commit(getLogger(), mComponentControlWorkflowContext);
    }
    catch (SQLException e)
    {
      try
      {
        ContextUtils.rollback(getLogger(), mComponentControlWorkflowContext);
      }
      catch (SQLException se)
      {
        errorMsg = "Rollback Failed -> " + e;

        getLogger().write(logId, errorMsg, Logger.ERROR);

        throw new SvcComponentContainerException(errorMsg);
      }

      errorMsg = "Could not take logical lock by naming the component control " +
                 "connection -> " + e;

      getLogger().write(logId, errorMsg, Logger.ERROR);

      throw new SvcComponentContainerException(errorMsg);
    }

    getLogger().write(logId,
                      "Successfully named container session (took logical lock)",
                      Logger.EXCEPTION);

    // Create and start the container monitor.

    mComponentMonitor = new SvcComponentMonitor(this, getNewWorkflowContext());

    Thread monitorThread = new Thread(mComponentMonitor);

    monitorThread.setName("ComponentMonitor");

    mComponentMonitor.setThread(monitorThread);

    // Tags the monitor's database session with the container name so it can be told apart from the
    // component control session.
    mComponentMonitor.getWorkflowContext().tagDBSession("gsm", getName() 
                                              + ":ComponentMonitor");

    // The monitor uses the same loop sleep in normal and error conditions.

    int loopSleep =
      Integer.parseInt(mParameters.getProperty("SVC_COMP_MONITOR_LOOP_SLEEP"));

    mComponentMonitor.setMinLoopSleep(loopSleep);

    mComponentMonitor.setErrorLoopSleep(loopSleep);

    // Infinite number of errors are allowed.
    mComponentMonitor.setMaxErrorCount(Integer.MIN_VALUE);

    // The monitor thread runs before the state machine starts. It receives its own context,
    // separate from component control.
    monitorThread.start();

    getLogger().write(logId, "Successfully started the Component Monitor thread",
                      Logger.EXCEPTION);

    // Start off the state machine.

    try
    {
      mStateMachine.start();
    }
    catch (StateMachineException e)
    {
      errorMsg = "Could not start state machine -> " + e;

      getLogger().write(logId, errorMsg, Logger.ERROR);

      throw new SvcComponentContainerException(errorMsg);
    }

    getLogger().write(logId, "Successfully started the state machine",
                      Logger.EXCEPTION);

    startedFlag = true;
    }
    finally
    {
      // This temporary context can now be released, because all of the work done
      // with it is finished.

      tempWFContext.releaseJDBCConnection();

      if ((! startedFlag) && (mComponentControlWorkflowContext != null))
        mComponentControlWorkflowContext.releaseJDBCConnection();
    }

    if (getLogger().isEnabled(Logger.EXCEPTION))
      getLogger().write(logId, "Successfully started the container -> " + this,
                        Logger.EXCEPTION);
  }

  /**
   * Stops the Service Component container: clears the action of the
   * container session, de-registers the BES subscriptions, stops the
   * component monitor and all components in memory, and releases the
   * component control connection.
   *
   * @throws oracle.apps.fnd.cp.gsc.SvcComponentContainerException Thrown if
   *         the container session could not be marked as inactive
   * @rep:scope public
   */
  public final void stop()
    throws SvcComponentContainerException
  {
    final String METHOD_NAME = "stop()";

    String logId = CLASS_PREFIX + METHOD_NAME;

    String errorMsg = null;

    getLogger().write(logId, "BEGIN",
                      Logger.EXCEPTION);
    
    boolean stopSucceed = true;
    StringBuffer stopErrMsg = new StringBuffer();

    getLogger().write(logId, "Marking gv$session's ACTION to NULL",
                      Logger.EXCEPTION);

    // The session action is cleared first, which releases the logical lock taken in start(). Of
    // all the steps in this method, only a failure here is rethrown, and it is reported only after
    // every other step has still been tried.
    try
    {
      // Use null as the session's action to mark the container as inactive.

      nameContainerSession(mComponentControlWorkflowContext.getJDBCConnection(),
                           mType,
                           mName,
                           mProcessId,
                           null);
    }
    catch (SQLException e)
    {
      errorMsg = "Could not mark container as inactive by naming the " +
                 "component control connection -> " + e;

      getLogger().write(logId, errorMsg, Logger.ERROR);

      stopErrMsg.append(errorMsg);
      stopSucceed = false;
    }

    getLogger().write(logId, "Stopping the BES listener by de-registering " +
                      "all subscriptions",
                      Logger.EXCEPTION);

    // Subscriptions are removed before the components stop, so no new control events arrive while
    // they are being shut down.
    stopBusinessEventListener();

    getLogger().write(logId, "Stopping the component monitor",
                      Logger.EXCEPTION);

    // Signal the monitor to stop.

    mComponentMonitor.setControlEventAndNotify(
                                "stopEvent");

    // Stop all components in memory.

    getLogger().write(logId, "Stopping all components in memory",
                      Logger.EXCEPTION);

    SvcComponent component = null;

    // The in memory map is not cleared here. areThreadsAlive still walks the stopped components
    // afterwards.
    if (mComponents.size() != 0)
    {

      Iterator componentsIterator = mComponents.values().iterator();

      while (componentsIterator.hasNext())
      {
        component = (SvcComponent)componentsIterator.next();

        if (getLogger().isEnabled(Logger.EXCEPTION))
          getLogger().write(logId, "Stopping the following component -> " +
                            component,
                            Logger.EXCEPTION);
        // Each component stops and commits on its own. A failure is logged and the loop moves on
        // to the next component.
        try
        {
          component.getStateMachine().handleEvent(
                                        SvcComponentStateMachine.EVENT_NAME_STOP,
                                        null);
          ContextUtils.commit(getLogger(), mComponentControlWorkflowContext);
        }
        catch (SQLException e)
        {
          errorMsg = "Commit Failed ->" + e;

          getLogger().write(logId, errorMsg, Logger.ERROR);

        }
        catch (StateMachineException e)
        {
          errorMsg = "Could not stop the following component -> " + component +
                     " -> " + e;

          // Nothing more can be done if a component fails to stop, because
          // the container itself is quitting.

          getLogger().write(logId, errorMsg, Logger.ERROR);

        }
      }

    }

    getLogger().write(logId, "Releasing the component control connection",
                      Logger.STATEMENT);

    // Released last because the component stops above commit through this connection.
    mComponentControlWorkflowContext.releaseJDBCConnection();

    if (stopSucceed == false)
      throw new SvcComponentContainerException(stopErrMsg.toString());
  }

  /**
   * Refresh parameters for this container.  The values of the passed in
   * parameters override values currently set in mParameters.
   * The refresh process is as follows:
   * 1.  Merge the input parameters with the current parameters and validate
   *     the result.
   * 2.  Replace mParameters with the merged parameters.
   * 3.  Set the log level of the logger from the new parameters.
   * 4.  Refresh the component monitor and the PL/SQL logger log level.
   *
   * @param newParams  The  parameter key/value pairs for the new parameter
   *          configuration for the container.
   * @throws SvcComponentContainerException Thrown if validation of the
   *           parameters failed.
   * @rep:scope private
   */
  protected void refresh(Properties newParams)
   throws SvcComponentContainerException
  {
    final String METHOD_NAME = "refresh()";

    String logId = CLASS_PREFIX + METHOD_NAME;

    String errorMsg = null;

    getLogger().write(logId, "BEGIN", Logger.EXCEPTION);

    // The current parameters become defaults of the new object, not copies. getProperty still
    // finds every old value, but keys(), size() and put() see only the overrides. Repeated
    // refreshes chain these defaults one level deeper each time.
    Properties updatedParams = new Properties(mParameters);

    String key = null;
    String value = null;

    // This overwrites any of the parameters that were already set with newer
    // ones, or adds new parameters, if applicable.

    Enumeration e = (newParams == null) ? new Properties().keys() :
                                          newParams.keys();
    while (e.hasMoreElements())
    {
      key = (String)e.nextElement();
      value = newParams.getProperty(key);
      updatedParams.put(key, value);
    }

    // Validate the merged parameters.
    Properties errorMsgs = validateParameterValues(updatedParams);

    if (errorMsgs != null)
      throw new SvcComponentContainerException(errorMsgs.toString());

    // Perform the parameter refresh.

    mParameters = updatedParams;

    // The parse relies on the validation above having accepted SVC_CONTAINER_LOG_LEVEL.
    getLogger().setLevel(Integer.parseInt(
      mParameters.getProperty("SVC_CONTAINER_LOG_LEVEL")));

    // Set up refresh parameters for this containers monitor thread
    if (mComponentMonitor != null)
      mComponentMonitor.performRefresh();

    // Forward on the new log level to PL/SQL logger, so its log_level
    // may be refreshed.

    try
    {
      // A PL/SQL logger failure is only logged. The refresh still counts as successful, and the
      // Java log level has already changed.
      PLSQLLogger.setLevel(mComponentControlWorkflowContext,
         Integer.parseInt(mParameters.getProperty("SVC_CONTAINER_LOG_LEVEL")));
    }
    catch (SQLException e1)
    {
      errorMsg = "Unable to refresh PL/SQL Logger log level-> " + e1;

      getLogger().write(logId,
                     errorMsg,
                     Logger.ERROR);
    }
  }

  /**
   * Returns true if any threads in the Service Component Container are active.
   *
   * @return <code>true</code> if any threads in the container are active,
   *         <code>false</code> otherwise.
   */
  public final boolean areThreadsAlive()
  {
    final String METHOD_NAME = "areThreadsAlive()";

    String logId = CLASS_PREFIX + METHOD_NAME;

    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);

    // The monitor is checked first, so the component walk runs only once the monitor thread has
    // ended.
    if ((mComponentMonitor != null) && (mComponentMonitor.isThreadAlive()))
      return true;

    if (mComponents.size() != 0)
    {

      // Check whether any component in memory still has live threads.

      Iterator componentsIterator = mComponents.values().iterator();

      SvcComponent component = null;

      while (componentsIterator.hasNext())
      {
        component = (SvcComponent)componentsIterator.next();

        if (component.areThreadsAlive())
          return true;
      }

    }

    return false;
  }

  /**
   * Called by a child Service Component when it stops with error.  The
   * component is removed from the container's in memory list, and its error
   * count is checked to decide whether it should be deactivated.
   *
   * @param componentId The component ID of the component stopping with
   *        error
   * @return <code>true</code> if the component should be deactivated
   * @rep:scope private
   */
  public final synchronized boolean informStopError(int componentId)
  {
    // Synchronized with onBusinessEvent so that the map and the error counts are never updated
    // concurrently. The component stops being monitored once it is removed, and its error count
    // goes up by one.
    final String METHOD_NAME = "informStopError(int)";

    String logId = CLASS_PREFIX + METHOD_NAME;

    String errorMsg = null;

    getLogger().write(logId, "BEGIN(" + componentId + ")",
                      Logger.PROCEDURE);

    Integer componentIdInteger = new Integer(componentId);

    // The component is no longer monitored once it is removed from the in
    // memory list.

    SvcComponent component = (SvcComponent) mComponents.get(componentIdInteger);

    mComponents.remove(componentIdInteger);
    boolean deactivateFlag = shouldDeactivateComponent(componentId);
    return deactivateFlag;
  }

  /**
   * This method should always be used to retrieve a valid WorkflowContext
   * related to the container.  It returns a new WorkflowContext having no
   * information in common with any other existing instance.
   *
   * @return an initialized and ready WorkflowContext
   * @throws oracle.apps.fnd.cp.gsc.SvcComponentContainerException Thrown if
   *         the context could not be created.
   * @rep:scope private
   */
  public final WorkflowContext getNewWorkflowContext()
    throws SvcComponentContainerException
  {
    // Every call creates a separate context. The caller owns it and must release its connection.
    final String METHOD_NAME = "getNewWorkflowContext()";

    String errorMsg = null;

    getLogger().write(CLASS_PREFIX + METHOD_NAME,
                        "BEGIN", Logger.PROCEDURE);

    WorkflowContext result = null;

    try
    {
      result = new WorkflowContext();
    }
    catch (ContextFactoryException e)
    {
      throw new SvcComponentContainerException(e.toString());
    }

    return result;
  }

  /**
   * Shuts down the Service Component Container due to a fatal event,
   * such as a failure to commit this container's work.
   * Note that this method makes a call to the <code>stop()</code> method and
   * ignores any error it reports.
   *
   * @rep:scope private
   */
  protected synchronized void stopFatal()
  {
    // Synchronized on the same monitor as onBusinessEvent, which calls it while already holding
    // that lock. Errors from stop() are deliberately dropped.
    final String METHOD_NAME = "stopFatal()";

    String logId = CLASS_PREFIX + METHOD_NAME;

    String errorMsg = null;

    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);

    // Stop is called to stop BES listener handling, this container's monitor,
    // and all the in memory components.

    try
    {
      stop();
    }
    catch (SvcComponentContainerException e)
    {}
    getLogger().write(logId, "END", Logger.PROCEDURE);
  }

  /**
   * Uses the passed in Connection to retrieve the container's details
   * (its process ID) and set them.  A failure is only logged.
   *
   * @param conn The Connection to use to load details
   * @throws oracle.apps.fnd.cp.gsc.SvcComponentContainerException Not thrown
   *         by the default implementation
   * @rep:scope private
   */
  protected void loadDetails(Connection conn)
    throws SvcComponentContainerException
  {
    final String METHOD_NAME = "loadDetails(Connection)";

    String logId = CLASS_PREFIX + METHOD_NAME;

    String errorMsg = null;

    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);

    if (getLogger().isEnabled(Logger.STATEMENT))
      getLogger().write(logId, "(" + conn + ")",
                        Logger.STATEMENT);

    // Retrieve the next container process ID from the FND_SVC_CONTAINERS_S
    // sequence.

    try
    {
      // If this fails, the error is only logged and startup goes on with mProcessId unchanged,
      // which is 0 for a new instance. Events are matched against this value.
      mProcessId =
        GenericSvcComponentEO.retrieveNextSequenceValue(conn,
                                                        "FND_SVC_CONTAINERS_S");
    }
    catch (GenericSvcComponentEOException e)
    {
      errorMsg = "Could not retrieve next container sequence value -> " + e;

      getLogger().write(logId, errorMsg, Logger.ERROR);
    }
  }

  /**
   * Returns a {@link java.util.List} of the EOs of all on demand
   * components in the container which have exceeded their idle 
   * time.
   *
   * @return A list of all on demand components in the container
   *         which have exceeded their idle time.
   */
  public final ArrayList getOnDemandComponentsToStop()
  {
    // This returns the EOs of the selected components, not the components themselves. The list is
    // empty when nothing has gone idle.
    Iterator componentsIterator = mComponents.values().iterator();

    ArrayList componentsToStop = new ArrayList();

    SvcComponent component = null;

    while (componentsIterator.hasNext())
    {
      component = (SvcComponent)componentsIterator.next();

      if ((component.getEO().getStartupMode().equals("ON_DEMAND")) &&
          (component.hasMaxIdleTimeElapsed()))
      {
        componentsToStop.add(component.getEO());
      }
    }

    return componentsToStop;
  }

  /**
   * This method establishes a BES control connection using the properties
   * set in mParameters, and registers subscriptions for all the events of
   * this container's type and name.  It then waits for the control
   * connection to be established and initializes the PL/SQL logger.
   *
   * @throws oracle.apps.fnd.cp.gsc.SvcComponentContainerException Thrown if
   *         connection to BES system failed.
   */
  private void startBusinessEventListener()
    throws SvcComponentContainerException
  {
    final String METHOD_NAME = "startBusinessEventListener()";

    String logId = CLASS_PREFIX + METHOD_NAME;

    String errorMsg = null;

    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);

    ConnectionManager connectionManager =
      BusinessEventSystem.getConnectionManager();

    try
    {
      connectionManager.establishControlConnection(
                          mComponentControlWorkflowContext.getContext(),
                          mParameters);
    }
    catch (BusinessEventException e)
    {
      // Report the linked Exception if there is one.

      if (e.getLinkedException() != null)
        errorMsg = "Could not establish BES control connection -> " +
                   e.getLinkedException();
      else
        errorMsg = "Could not establish BES control connection -> " + e;

      getLogger().write(logId, errorMsg, Logger.ERROR);

      throw new SvcComponentContainerException(errorMsg);
    }

    getLogger().write(logId, "Successfully asked for BES control connection to " +
                      "be established (asynchronous)",
                      Logger.EXCEPTION);

    SubscriptionManager manager = BusinessEventSystem.getSubscriptionManager();

    ArrayList eventNames = null;

    try
    {
      eventNames =
        retrieveContainerEventNames(mComponentControlWorkflowContext.getJDBCConnection(),
                                    mType,
                                    mName);
    }
    catch (SQLException e)
    {
      errorMsg = e.toString();

      getLogger().write(logId, errorMsg, Logger.ERROR);

      throw new SvcComponentContainerException(errorMsg);
    }

    Subscription subscription = null;

    // The list is set even if no event names are found. It stays non-null and empty, which
    // onBusinessEvent treats differently from the null left after stopBusinessEventListener.
    mEventSubscriptions = new ArrayList();

    Iterator eventNamesIterator = eventNames.iterator();

    String eventName = null;

    while (eventNamesIterator.hasNext())
    {
      eventName = (String)eventNamesIterator.next();

      subscription = new Subscription(eventName, this);

      mEventSubscriptions.add(subscription);

      manager.addSubscription(subscription);

      getLogger().write(logId,
                        "Registered a subscription for " + eventName,
                        Logger.EXCEPTION);
    }

    int currentWait = 0;

    boolean controlConnectionEstablishedFlag = false;

    // The control connection is requested asynchronously, so this loop polls it every 2 seconds
    // for up to 180 seconds, which is at most 90 checks. An interrupted sleep does not add to
    // currentWait and so does not count toward the limit.
    while (currentWait < MAX_BES_CONTROL_CONNECTION_SLEEP)
    {
      if (connectionManager.isControlConnectionEstablished(
                              mComponentControlWorkflowContext.getContext()))
      {
        controlConnectionEstablishedFlag = true;
        break;
      }
      else
      {
        try
        {
          if (getLogger().isEnabled(Logger.EXCEPTION))
            getLogger().write(logId, "Have waited " + currentWait +
                              " seconds for BES system" +
                              " to establish connection to the control " +
                              "queue.  Waiting" + " another " +
                              BES_CONTROL_CONNECTION_SLEEP + " seconds",
                              Logger.EXCEPTION);
          Thread.currentThread().sleep((BES_CONTROL_CONNECTION_SLEEP) * 1000);

          currentWait += BES_CONTROL_CONNECTION_SLEEP;
        }
        catch (InterruptedException e)
        {
          getLogger().write(logId, "Interrupted while waiting for BES system " +
                            "to establish control connection", Logger.UNEXPECTED);
        }
      }
    }

    if (controlConnectionEstablishedFlag == false)
    {
      errorMsg = "BES system could not establish connection to the control " +
                 "queue after "+MAX_BES_CONTROL_CONNECTION_SLEEP+" seconds";

      getLogger().write(logId, errorMsg, Logger.ERROR);

      throw new SvcComponentContainerException(errorMsg);
    }

    if (getLogger().isEnabled(Logger.EXCEPTION))
      getLogger().write(logId, "Waited " + currentWait +      
                        " seconds for BES system" +
                        " to establish connection to the control " +
                        "queue",
                        Logger.EXCEPTION);

     // Initialize the PL/SQL logger with the SVC_CONTAINER_LOG_LEVEL
     // parameter for all modules.

    int logLevel =
      Integer.parseInt(mParameters.getProperty("SVC_CONTAINER_LOG_LEVEL"));

    try
    {
      PLSQLLogger.initLogger(mComponentControlWorkflowContext,
                             logLevel,
                             true,
                             "%");
    }
    catch (SQLException e)
    {
      errorMsg = "Unable to initialize PL/SQL Logger -> " + e;

      getLogger().write(logId, errorMsg, Logger.ERROR);

      getLogger().write(logId, e, Logger.ERROR);
    }
  }

  /**
   * Closes the BusinessEventSystem listener for this container, if it had been
   * previously started.  Iterates through all subscriptions registered for
   * this container and unregisters them.
   */
  private void stopBusinessEventListener()
  {
    final String METHOD_NAME = "stopBusinessEventListener()";

    String logId = CLASS_PREFIX + METHOD_NAME;

    String errorMsg = null;

    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);

    SubscriptionManager manager = BusinessEventSystem.getSubscriptionManager();

    // If there were never any subscriptions registered, the listener was never
    // successfully started.

    if (mEventSubscriptions == null)
      return;

    Iterator subscriptionsIterator = mEventSubscriptions.iterator();

    Subscription subscription = null;
    if (subscriptionsIterator == null)
      return;

    while (subscriptionsIterator.hasNext())
    {
      subscription = (Subscription)subscriptionsIterator.next();

      if (subscription == null)
        continue;

      manager.removeSubscription(subscription);
    }

    // Setting the list to null makes a second call a no-op, for example stopFatal calling stop
    // after stop has already run. onBusinessEvent also ignores any late event once this is null.
    mEventSubscriptions = null;
  }

  // Class Methods

  /**
   * Sets the action of the container's component control session by calling
   * FND_SVC_COMPONENT.NAME_CONTAINER_SESSION.
   *
   * @param conn The Connection whose session is named
   * @param containerType The container type.
   * @param containerName The container name.
   * @param containerProcessId The container process ID.
   * @param action The action name, or <code>null</code> when the container
   *          is stopped.
   * @throws SQLException Thrown if the call to
   *           FND_SVC_COMPONENT.NAME_CONTAINER_SESSION failed
   * @rep:scope private
   */
  private static void nameContainerSession(Connection conn,
                                           String containerType, 
                                           String containerName,
                                           int containerProcessId, 
                                           String action)
    throws SQLException
  {
    final String NAME_CONTAINER_SESSION_STMT =
      "{ CALL   FND_SVC_COMPONENT.NAME_CONTAINER_SESSION " +
      " ( " +
      " p_container_type => :1," +
      " p_container_name => :2," +
      " p_process_id => :3," +
      " p_action_name => :4 " +
      " )}";

    OracleCallableStatement cs = null;

    try
    {
      cs = (OracleCallableStatement)
           conn.prepareCall(NAME_CONTAINER_SESSION_STMT);

      cs.setString(1, containerType);

      cs.setString(2, containerName);

      cs.setInt(3, containerProcessId);

      cs.setString(4, action);

      cs.executeUpdate();
    }
    finally
    {
      // Close errors are swallowed so that they cannot replace an exception thrown by the call
      // itself.
      try
      {
        if (cs != null)
          cs.close();
      }
      catch (SQLException e)
      {}
    }
  }

  /**
   * Resets the statuses of a container's components in the database by
   * calling FND_SVC_COMPONENT.RESET_CONTAINER_COMPONENTS.
   *
   * @param conn The connection to use
   * @param containerType The container type.
   * @param containerName The container name.
   * @throws SQLException Thrown if the call to
   *           FND_SVC_COMPONENT.RESET_CONTAINER_COMPONENTS failed
   * @rep:scope private
   */
  private static void resetComponentStatuses(Connection conn, 
                                             String containerType, 
                                             String containerName)
    throws SQLException
  {
    final String RESET_CONTAINER_COMPONENTS_STMT =
      "{ CALL   FND_SVC_COMPONENT.RESET_CONTAINER_COMPONENTS " +
      " ( " +
      " p_container_type => :1," +
      " p_container_name => :2 " +
      " )}";

    OracleCallableStatement cs = null;

    try
    {
      cs = (OracleCallableStatement)
           conn.prepareCall(RESET_CONTAINER_COMPONENTS_STMT);

      cs.setString(1, containerType);

      cs.setString(2, containerName);

      cs.executeUpdate();
    }
    finally
    {
      // Close errors are swallowed so that they cannot replace an exception thrown by the call
      // itself.
      try
      {
        if (cs != null)
          cs.close();
      }
      catch (SQLException e)
      {}
    }
  }

  /**
   * Retrieves all the event names for a container from the database, for
   * the BASE component type and for the component types of the container's
   * components.  Used for BES registration.
   *
   * @param conn The connection to use when retrieve the container events
   * @param containerType The type of the container to retrieve events for
   * @param containerName The name of the container to retrieve events for,
   *        either the concurrent queue name or the stand-alone container name
   * @return a list of all the event names
   * @throws SQLException Thrown if a failure occurs while trying to retrieve
   *         the event names
   * @rep:scope private
   */
  private static ArrayList retrieveContainerEventNames(Connection conn,
                                                       String containerType,
                                                       String containerName)
    throws SQLException
  {
    final String CONTAINER_EVENTS_SELECT_STMT =
      "SELECT " +
      " name" +
      " FROM " +
      " fnd_svc_comp_type_events_v ";

    final String WHERE_GSM_CLAUSE =
      "WHERE " +
      "   component_type = :1 " +
      "  OR " +
      "   component_type IN " +
      "   ( " +
      "     SELECT DISTINCT component_type " +
      "     FROM fnd_svc_components_v " +
      "     WHERE container_type = :2 " +
      "       AND concurrent_queue_name = :3 " +
      "   ) ";

    final String WHERE_SERVLET_CLAUSE =
      "WHERE " +
      "   component_type = :1 " +
      "  OR " +
      "   component_type IN " +
      "   ( " +
      "     SELECT DISTINCT component_type " +
      "     FROM fnd_svc_components " +
      "     WHERE container_type = :2 " +
      "       AND standalone_container_name = :3 " +
      "   ) ";

    String errorMsg = null;

    String query = null;

    PreparedStatement ps = null;

    ResultSet rs = null;

    ArrayList results = null;

    // A GSM container matches its components by concurrent queue name through
    // fnd_svc_components_v. Every other type matches by stand-alone container name through
    // fnd_svc_components.
    if (containerType.equals("GSM"))
      query = CONTAINER_EVENTS_SELECT_STMT + WHERE_GSM_CLAUSE;
    else
      query = CONTAINER_EVENTS_SELECT_STMT + WHERE_SERVLET_CLAUSE;

    try
    {
      ps = conn.prepareStatement(query);

      // BASE is always bound, so the events of the BASE component type are subscribed even when
      // the container has no components.
      ps.setString(1, "BASE");

      ps.setString(2, containerType);

      ps.setString(3, containerName);

      rs = ps.executeQuery();

      results = new ArrayList();

      while (rs.next())
        results.add(rs.getString("name"));
    }
    catch (SQLException e)
    {
      errorMsg = "Failure to executeQuery() or read ResultSet.  Query was: " +
                   query + " -> " + e;

      // Only the message of the original exception, along with the query text, is carried into the
      // new SQLException.
      throw new SQLException(errorMsg);
    }
    finally
    {
      try
      {
        if (rs != null)
          rs.close();
        if (ps != null)
          ps.close();
      }
      catch (SQLException e)
      {}
    }

    return results;
  }

  // Private Methods

  /**
   * Converts event parameters of the form <code>key=value:key=value</code>
   * to properties.
   *
   * @param eventParams the event parameters
   *
   * @return the properties, or <code>null</code> if eventParams is
   *         <code>null</code>
   *
   * @throws oracle.apps.fnd.cp.gsc.SvcComponentContainerException Thrown if
   *         a key or value is missing
   */
  private Properties convertEventParamsToProperties(String eventParams)
    throws SvcComponentContainerException
  {
    final String METHOD_NAME = "convertEventParamsToProperties(String)";

    String logId = CLASS_PREFIX + METHOD_NAME;

    String errorMsg = null;

    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);

    if (getLogger().isEnabled(Logger.STATEMENT))
      getLogger().write(logId, "(" + eventParams + ")",
                        Logger.STATEMENT);

    if (eventParams == null)
      return null;

    Properties props = new Properties();

    // For example, "a=1:b=2" gives {a=1, b=2}. StringTokenizer skips empty tokens, so "a=1::b=2"
    // gives the same result and an empty string gives empty properties, not null. Keys and values
    // cannot contain ':' or '='.
    StringTokenizer propertyTokenizer = new StringTokenizer(eventParams, ":");

    StringTokenizer keyValueTokenizer = null;

    String key = null;

    String value = null;

    while (propertyTokenizer.hasMoreTokens())
    {
      keyValueTokenizer = new StringTokenizer(propertyTokenizer.nextToken(), "=");

      key = null;
      value = null;

      if (keyValueTokenizer.hasMoreTokens())
        key = keyValueTokenizer.nextToken();

      // "a=" or "=1" leaves one of the two null and is rejected. In "a=b=c", any text after the
      // second '=' is silently dropped.
      if (keyValueTokenizer.hasMoreTokens())
        value = keyValueTokenizer.nextToken();

      if (key == null || value == null)
      {
        errorMsg = "Improper event parameters format";

        getLogger().write(logId, errorMsg, Logger.ERROR);

        throw new SvcComponentContainerException(errorMsg);
      }

      props.put(key, value);
    }

    getLogger().write(logId, "END", Logger.PROCEDURE);

    if (getLogger().isEnabled(Logger.STATEMENT))
      getLogger().write(logId, "(" + props + ")",
                        Logger.STATEMENT);

    return props;
  }

  /**
   * Validate all parameters that concern the correct functioning of the
   * container.
   * Validations performed:
   * <ol>
   *   <li>SVC_WRITE_DIAG_TO_GSM_LOG is 'Y' or 'N'
   *   <li>SVC_CONTAINER_LOOP_SLEEP is numeric
   *   <li>SVC_CONTAINER_READ_TIMEOUT is numeric
   *   <li>SVC_CONTAINER_LOG_LEVEL is numeric
   *   <li>SVC_COMP_MONITOR_LOOP_SLEEP is numeric
   *   <li>SVC_COMP_MONITOR_ONDEMAND_FREQ is numeric and not less than
   *       SVC_COMP_MONITOR_LOOP_SLEEP
   * </ol>
   *
   * @param params Properties to validate
   * @return the error messages keyed by parameter name, or null if
   *         everything is valid
   */
  private Properties validateParameterValues(Properties params)
  {
    final String METHOD_NAME = "validateParameterValues(Properties)";

    String logId = CLASS_PREFIX + METHOD_NAME;

    String errorMsg = null;

    int monitorLoopSleep = -1;
    int monitorOnDemandFreq = -1;

    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);

    if (getLogger().isEnabled(Logger.STATEMENT))
      getLogger().write(logId, "(" + params + ")",
                        Logger.STATEMENT);

    Properties errorMsgs = new Properties();

    // Validate the container parameters

    if (! ValidationUtils.isValidFlag(params.getProperty(
                                        "SVC_WRITE_DIAG_TO_GSM_LOG")))
    {
      errorMsgs.put("SVC_WRITE_DIAG_TO_GSM_LOG",
                    "Parameter is required and must be 'Y' or 'N'");
    }

    if (! ValidationUtils.isValidInt(params.getProperty(
             "SVC_CONTAINER_LOOP_SLEEP")))
    {
      errorMsgs.put("SVC_CONTAINER_LOOP_SLEEP",
                    "Parameter is required and must be an int");
    }

    if (! ValidationUtils.isValidInt(params.getProperty(
            "SVC_CONTAINER_READ_TIMEOUT")))
    {
      errorMsgs.put("SVC_CONTAINER_READ_TIMEOUT",
                    "Parameter is required and must be an int");
    }

    if (! ValidationUtils.isValidInt(params.getProperty(
             "SVC_CONTAINER_LOG_LEVEL")))
    {
      errorMsgs.put("SVC_CONTAINER_LOG_LEVEL",
                    "Parameter is required and must be an int");
    }

    // Validate the monitor loop sleep time and the on demand monitor
    // frequency, which must not be less than the loop sleep time.

    if (! ValidationUtils.isValidInt(params.getProperty(
                                        "SVC_COMP_MONITOR_LOOP_SLEEP")))
    {
      errorMsgs.put("SVC_COMP_MONITOR_LOOP_SLEEP",
                    "Parameter is required and must be an int");
    }
    else
      monitorLoopSleep =
        Integer.parseInt(params.getProperty(
                           "SVC_COMP_MONITOR_LOOP_SLEEP"));

    if (! ValidationUtils.isValidInt(params.getProperty(
                                      "SVC_COMP_MONITOR_ONDEMAND_FREQ")))
    {
      errorMsgs.put("SVC_COMP_MONITOR_ONDEMAND_FREQ",
                    "Parameter is required and must be an int");
    }
    else
      monitorOnDemandFreq =
        Integer.parseInt(params.getProperty(
                           "SVC_COMP_MONITOR_ONDEMAND_FREQ"));

    // Either value stays -1 when it failed its int check. An invalid loop sleep therefore never
    // triggers this check, while an invalid frequency always does, and this message replaces the
    // earlier one for that key. With a loop sleep of 60, a frequency of 30 is rejected and 60 is
    // accepted.
    if (monitorOnDemandFreq < monitorLoopSleep)
    {
      errorMsgs.put("SVC_COMP_MONITOR_ONDEMAND_FREQ",
                    "Parameter value cannot be less than the " +
                    "SVC_COMP_MONITOR_LOOP_SLEEP parameter value");
    }
    
    if (errorMsgs.size() == 0)
      return null;
    else
    {
      getLogger().write(logId, "Validation of container parameters has " +
                               "failed -> " + errorMsgs, Logger.ERROR);
      getLogger().write(logId, "Parameter values -> " + getParameters(), Logger.ERROR);
      return errorMsgs;
    }
  }

  /**
   * Handles a container event.  Only the refresh event is handled.
   *
   * @param eventName the event name
   * @param eventProps the event properties
   * @throws SvcComponentContainerException Thrown if handling the event failed
   */
  public final void handleEvent(String eventName, Properties eventProps)
    throws SvcComponentContainerException
  {
    final String METHOD_NAME = "handleEvent(String, Properties)";

    String logId = CLASS_PREFIX + METHOD_NAME;

    String errorMsg = null;

    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);

    if (getLogger().isEnabled(Logger.STATEMENT))
      getLogger().write(logId, "(" + eventName + ", " + eventProps + ")",
                        Logger.STATEMENT);

    if (eventName.equals(StateMachine.EVENT_NAME_REFRESH))
      refresh(eventProps);
  }

  /**
   * Creates, reuses or drives one component for a component event. Failures of the component's own
   * state machine are wrapped in SvcComponentContainerException, which onBusinessEvent treats as a
   * component error. A StateMachineException that escapes unwrapped comes from a database status
   * update, and onBusinessEvent answers it by stopping the whole container. Keep that split when
   * adding cases, because the exception type decides whether one component or the container goes
   * down.
   */
  private void handleComponentEvent(int componentId, 
                                    String eventName, 
                                    String eventParams)
    throws SvcComponentContainerException,
           StateMachineException
  {
    final String METHOD_NAME = "handleComponentEvent(int, String, String)";

    String logId = CLASS_PREFIX + METHOD_NAME;

    String errorMsg = null;

    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);

    if (getLogger().isEnabled(Logger.STATEMENT))
      getLogger().write(logId, "(" + componentId + ", " + eventName +
                        ", " + eventParams + ")",
                        Logger.STATEMENT);

    Connection conn = mComponentControlWorkflowContext.getJDBCConnection();

    // Components are tracked by ID.
    Integer componentIdInteger = new Integer(componentId);

    if (eventName.equals("oracle.apps.fnd.cp.gsc.SvcComponent.start"))
    {
      // A start event for a component already in memory does not create a second instance. It only
      // writes the status to the database again.
      if (mComponents.get(componentIdInteger) != null)
      {
        errorMsg = "Component already exists in memory, resetting status";
        getLogger().write(logId,errorMsg,Logger.UNEXPECTED);
        SvcComponent cmp = ((SvcComponent) mComponents.get(componentIdInteger));
        SvcComponentStateMachine stateMachine = cmp.getStateMachine();

        try
        {
           stateMachine.updateDBState(102);
         }
         catch (StateMachineException e)
         {
           errorMsg = "Could not update DB State for Component :"
                               + componentIdInteger + "->" + e;
           getLogger().write(logId,errorMsg,Logger.ERROR);
           // Rethrown unwrapped on purpose. A failed status write for a component already in
           // memory reaches onBusinessEvent as a StateMachineException and shuts the container
           // down through stopFatal.
           throw e;
         }
        getLogger().write(logId,"Successfully updated database status to RUNNING",Logger.EXCEPTION);
      }
      else
      {
      SvcComponentEO componentEO = new SvcComponentEO(); // this is an empty
        // EO with the componentId
        componentEO.setComponentId(componentId);
        // populate values from database into the new EO
        try
        {
          componentEO.retrieve(conn);

          if (getLogger().isEnabled(Logger.STATEMENT))
            getLogger().write(logId, "Retrieved component -> " + componentEO,
                              Logger.STATEMENT);
        }

        catch (GenericSvcComponentEOException e)
        {
          errorMsg = "Could not retrieve details about component -> " + e;
          getLogger().write(logId, errorMsg, Logger.ERROR);
          throw new SvcComponentContainerException(errorMsg);
        }

        getLogger().write(logId, "Successfully retrieved component details from "
                          + "the database", Logger.EXCEPTION);

        String startupMode = componentEO.getStartupMode();

        // Only these two modes are tracked for automatic deactivation.
        if ((startupMode.equals("AUTOMATIC")) ||
            (startupMode.equals("ON_DEMAND")))
        {
          // The count is created at 0 only when absent, so repeated restarts keep adding to the
          // same count. Switching a component to another startup mode drops its count entirely.
          if (mAutomaticComponentErrorCounts == null)
            mAutomaticComponentErrorCounts = new HashMap();
          if (mAutomaticComponentErrorCounts.get(componentIdInteger) == null)
            mAutomaticComponentErrorCounts.put(componentIdInteger,
                                               new Integer(0));
        }
        else
          if (mAutomaticComponentErrorCounts != null)
            mAutomaticComponentErrorCounts.remove(componentIdInteger);

        // instantiate the class
        SvcComponent component = null;
        try
        {
          // The class named in the EO is loaded and created through its no-argument constructor.
          // Any failure becomes a container exception, so the component is treated as failing to
          // start.
          Class classObj = Class.forName(componentEO.getComponentClassName());
          component = (SvcComponent) classObj.newInstance();
        }
        catch (Exception e)
        {
          errorMsg = "Could not instantiate component -> " + e;
          getLogger().write(logId, errorMsg, Logger.ERROR);
          throw new SvcComponentContainerException(errorMsg);
        }

        try
        {
          component.start(componentEO, this);
        }
        catch (SvcComponentException e)
        {
          errorMsg = "Could not start component; performing rollback -> " + e;
          getLogger().write(logId, errorMsg, Logger.ERROR);
          throw new SvcComponentContainerException(errorMsg);
        }
        // Register With container
        mComponents.put(componentIdInteger,component);
      }
    }
    else
    {
      // Lookup the existing component and perform the necessary action
      SvcComponent component = (SvcComponent) mComponents.get(componentIdInteger);

      if (component == null)
      {
        // The component does not exist in the list.
        errorMsg = "Component " + componentId + " does not exist in memory " +
                   "list";

        getLogger().write(logId, errorMsg, Logger.ERROR);

        throw new SvcComponentContainerException(errorMsg);
      }
      if (eventName.equals("oracle.apps.fnd.cp.gsc.SvcComponent.stop"))
      {
        try
        {
          component.getStateMachine().handleEvent(
                                         SvcComponentStateMachine.EVENT_NAME_STOP, null);
        }
        catch (StateMachineException e)
        {
          throw new SvcComponentContainerException(e.toString());
        }

        // Remove from the map once stop has processed successfully
        mComponents.remove(componentIdInteger);

        // Automatic and on demand components stopped by the user are marked
        // as user deactivated.

        String startupMode = component.getEO().getStartupMode();
        if ((startupMode.equals("AUTOMATIC")) ||
            (startupMode.equals("ON_DEMAND")))
        {
          // Any StateMachineException from this update propagates unwrapped, so it stops the
          // container rather than marking only this component as failed. The component has already
          // left the map at this point.
          SvcComponentStateMachine.updateComponentStatus(getLogger(),
                                conn,
                                componentId,
                                "DEACTIVATED_USER",
                                null);
        }

      }
      else if (eventName.equals("oracle.apps.fnd.cp.gsc.SvcComponent.suspend"))
      {
        try
        {
          component.getStateMachine().handleEvent(
                                       SvcComponentStateMachine.EVENT_NAME_SUSPEND, null);
        }
        catch (StateMachineException e)
        {
          throw new SvcComponentContainerException(e.toString());
        }
      }
      else if (eventName.equals("oracle.apps.fnd.cp.gsc.SvcComponent.resume"))
      {
        try
        {
          component.getStateMachine().handleEvent(
                                       SvcComponentStateMachine.EVENT_NAME_RESUME, null);
        }
        catch (StateMachineException e)
        {
          throw new SvcComponentContainerException(e.toString());
        }
      }
      // Event is a string of key value pairs separated by "=" and ":"
      // Process it to extract event properties
      // Pass this to the component to have it handle the event
      else
      {
        // Parameters are parsed before dispatch. A malformed string fails the event before the
        // component sees it, and a null string passes null properties to the component.
        Properties eventProps = convertEventParamsToProperties(eventParams);
        if (eventName.equals("oracle.apps.fnd.cp.gsc.SvcComponent.refresh"))
        {
          try
          {
            component.getStateMachine().handleEvent(
                                         SvcComponentStateMachine.EVENT_NAME_REFRESH,
                                         eventProps);
          }
          catch (StateMachineException e)
          {
            throw new SvcComponentContainerException(e.toString());
          }
        }
        else
        {
          try
          {
            component.getStateMachine().handleEvent(eventName, eventProps);
          }
          catch (StateMachineException e)
          {
            throw new SvcComponentContainerException(e.toString());
          }
        }
      }
    }
  }

  /**
   * Increments the stored error count of the component and reports whether it has now passed
   * SVC_COMP_MAX_ERROR_COUNT. Only components whose last start saw startup mode AUTOMATIC or
   * ON_DEMAND have an entry; any other component always gets false and no count.
   */
  private boolean shouldDeactivateComponent(int componentId)
  {
    final String METHOD_NAME = "shouldDeactivateComponent(int)";

    String logId = CLASS_PREFIX + METHOD_NAME;

    String errorMsg = null;

    getLogger().write(logId, "BEGIN (" + componentId + ")",
                      Logger.PROCEDURE);

    // Look up the error count map to get the number of failures for this
    // component.  If this component finds its a candidate for auto
    // deactivation, set the flag for deactivation to true and remove it from
    // the list.  If there's no entry it means its not a candidate for
    // deactivation

    Integer componentIdInteger = new Integer(componentId);

    // boolean that tracks whether the component should be deactivated
    boolean resultFlag = false;

    Integer errorCount = null;

    if (mAutomaticComponentErrorCounts != null)

      errorCount = (Integer) mAutomaticComponentErrorCounts.get(
                                     componentIdInteger);

    if (errorCount != null)
    {
      // increment its error count
      errorCount = new Integer(errorCount.intValue() + 1);
      // Look up the getParameters() object to get the max number of errors.
      // If there's no valid value for this property, its taken to be -1

      Integer errorThreshold = null;
      // SVC_COMP_MAX_ERROR_COUNT is not checked by validateParameterValues. A missing or
      // non-numeric value makes the Integer constructor throw NumberFormatException, and the
      // threshold then falls back to -1.
      try
      {
        errorThreshold = new Integer(getParameters().getProperty(
                                        "SVC_COMP_MAX_ERROR_COUNT"));
      }
      catch (NumberFormatException e)
      {
        getLogger().write(logId,"SVC_COMP_MAX_ERROR_COUNT is invalid. Defaulting it to -1 ", Logger.ERROR);
        errorThreshold = null;
      }

      if (errorThreshold == null)
        errorThreshold = new Integer(-1);
      // A threshold of zero or less turns deactivation off. Otherwise the count must be strictly
      // greater: with a threshold of 2, a count of 2 is kept and a count of 3 deactivates.
      if (((errorThreshold.intValue()) > 0) &&
          (errorCount.intValue() > errorThreshold.intValue()))
      {
        // Removing the entry means the next successful start of this component puts a fresh count
        // of 0 in the map.
        mAutomaticComponentErrorCounts.remove(componentIdInteger);
        resultFlag = true;
      }
      else
      {
        if (getLogger().isEnabled(Logger.STATEMENT))
          getLogger().write(logId, "Component " + componentId + " will not " +
                            "be deactivated.  " +
                            "The error count is only at " + errorCount,
                            Logger.STATEMENT);
        // Store the incremented count, because Integer is immutable and the map still holds the
        // old object.
        mAutomaticComponentErrorCounts.put(componentIdInteger, errorCount);
        resultFlag = false;
      }
    }
    else
    {
      getLogger().write(logId, "Is not an automatic component",
                        Logger.STATEMENT);
      resultFlag = false;
    }
    getLogger().write(logId, "END (" + resultFlag + ")",
                      Logger.PROCEDURE);
    return resultFlag;
  }

  // Main Method

  /**
   * Throwaway test main method.
   *
   * @param args name or empty array [optional]
   */
  public static void main(String [] args)
  {
    final String METHOD_NAME = "main(String [])";

    SvcComponentContainer container = new SvcComponentContainer();

    if ((args == null) || (args.length == 0))
      container.setName("servletContainer1");
    else
      container.setName(args[0]);

    // Type SERV is not GSM, so event names are looked up by stand-alone container name.
    container.setType("SERV");

    try
    {
      container.start();
    }
    catch (SvcComponentContainerException e)
    {
      e.printStackTrace();
      System.exit(1);
    }
  }
}
