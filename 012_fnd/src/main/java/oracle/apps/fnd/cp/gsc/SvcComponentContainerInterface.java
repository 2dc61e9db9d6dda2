package oracle.apps.fnd.cp.gsc;

import java.util.ArrayList;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.common.WorkflowContext;

/**
 * Interface for containers that host Gateway Service Components.
 * Although it is expected that this interface will be implemented by
 * SvcComponentContainer or by a subclass of SvcComponentContainer,
 * there is no requirement to do so (as long as the interface methods
 * are implemented).
 *
 */
public interface SvcComponentContainerInterface
{
  /**
   * Version information.  This string will be recorded in the executable file.
   */
  public static final String RCS_ID = "$Header: SvcComponentContainerInterface.java 120.1 2005/05/23 21:45:05 devuser ship $";

  /**
   * Version information record flag.  This variable is set to true as a side
   * effect of recording the version information.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                               "oracle.apps.fnd.cp.gsc");

  /** The application name to be used when registering each resource store. */
  public static final String RESOURCE_STORE_APPLICATION_NAME = "WF";

  /**
   * Key in GSM system parameters file indicating a flag for whether or not
   * container-level diagnostic logging should be sent to the GSM log file.
   */
  public static final String KEY_WRITE_DIAG_TO_GSM_LOG = "SVC_WRITE_DIAG_TO_GSM_LOG";

  /**
   * Key in GSM system parameters file indicating how long the container
   * main loop should sleep before starting the next iteration.
   */
  public static final String KEY_CONTAINER_LOOP_SLEEP = "SVC_CONTAINER_LOOP_SLEEP";

  /**
   * Key in GSM system parameters file indicating how long the container
   * should wait when trying to read from its input file channel.
   */
  public static final String KEY_CONTAINER_READ_TIMEOUT = "SVC_CONTAINER_READ_TIMEOUT";

  /**
   * Key in GSM system parameters file indicating the logging level
   * for the PL/SQL log.
   */
  public static final String KEY_CONTAINER_LOG_LEVEL = "SVC_CONTAINER_LOG_LEVEL";

  /**
   * Key in GSM system parameters file indicating how long the component
   * monitor class should sleep before starting the next iteration.
   */
  public static final String KEY_COMP_MONITOR_LOOP_SLEEP = "SVC_COMP_MONITOR_LOOP_SLEEP";

  /**
   * Key in GSM system parameters file indicating how often
   * the component monitor class should determine whether to start
   * on-demand components.
   */
  public static final String KEY_COMP_MONITOR_ONDEMAND_FREQ = "SVC_COMP_MONITOR_ONDEMAND_FREQ";

  /**
   * Key in GSM system parameters file indicating the maximum number of errors
   * allowed to occur consecutively before a component stops itself.
   */
  public static final String KEY_COMP_MAX_ERROR_COUNT = "SVC_COMP_MAX_ERROR_COUNT";

  /**
   * Key in GSM system parameters file indicating whether the HTTP proxy should be set.
   */
  public static final String KEY_PROXY_SET = "SVC_PROXY_SET";

  /**
   * Key in GSM system parameters file indicating the proxy host address.
   */
  public static final String KEY_PROXY_HOST = "SVC_PROXY_HOST";

  /**
   * Key in GSM system parameters file indicating the proxy port.
   */
  public static final String KEY_PROXY_PORT = "SVC_PROXY_PORT";

  /**
   * Get a new workflow context for use by code in this container or for use
   * by free-lance processors (e.g., the container-level monitoring
   * thread SvcComponentMonitor).
   *
   * @exception SvcComponentContainerException
   */
  public WorkflowContext getNewWorkflowContext()
    throws SvcComponentContainerException;


  /**
   * Get the container's workflow context for use within the container class
   * hierarchy.
   *
   * @return The workflow context
   */
  public WorkflowContext getComponentControlWorkflowContext();


  /**
   * Informs the container of a stop error.
   */
  public boolean informStopError(int pRestartFlag);

  /**
   * Handles the workflow event <i>oracle.apps.fnd.cp.gsc.SvcContainer.stop</i>.
   * Directs
   * the containers's ProcessController object to initiate its stop behavior,
   * which basically consists of shutting down each of its processors.
   *
   * @exception SvcComponentContainerException
   */
  public void stop()
    throws SvcComponentContainerException;


  /**
   * Handles the workflow event <i>oracle.apps.fnd.cp.gsc.SvcContainer.handleevent</i>.
   *
   * This method will trigger the state machine.
   * @param pEventName The event name.
   * @param pEventProps The event properties.
   * @exception SvcComponentContainerException
   * @see oracle.apps.fnd.cp.gsc.StateMachine#handleEvent
   */
  public void handleEvent(String pEventName,
                          Properties pEventProps)
    throws SvcComponentContainerException;

  /**
   * Returns the logger associated with this container.
   */
  public Logger getLogger();

  /**
   * Returns the OS process id (Oracle SPID) associated with this container.
   */
  public int getProcessId();

  /**
   * Returns the Properties table of parameters passed to this container.
   */
  public Properties getParameters();

  /**
   * Determines whether any of the processors have threads that are still alive.
   */
  public boolean areThreadsAlive();

  /**
   * Returns the container type (should match the type column of a row in
   * the APP_SVC_CONTAINERS table)
   */
  public String getType();

  /**
   * Returns the container name
   */
  public String getName();

  /**
   * Gets the ArrayList of on-demand components that should be stopped.
   */
  public ArrayList getOnDemandComponentsToStop();


} // interface SvcComponentContainerInterface
