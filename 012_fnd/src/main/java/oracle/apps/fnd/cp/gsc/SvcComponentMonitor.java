package oracle.apps.fnd.cp.gsc;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.server.GenericSvcComponentEOException;
import oracle.apps.fnd.cp.gsc.server.SvcComponentEO;
import oracle.apps.fnd.cp.gsc.server.SvcComponentsVO;
import oracle.apps.fnd.wf.common.PLSQLLogger;
import oracle.apps.fnd.wf.common.WorkflowContext;

/**
 * Processor that monitors generic service component statuses, including
 * the following activities:
 * <ul>
 * <li> Starting automatically-starting components </li>
 * <li> Starting on-demand components that have messages waiting to be
 * processed </li>
 * <li> Stopping on-demand components that the container reports should
 * be stopped </li>
 * </ul>
 *
 */

public final class SvcComponentMonitor extends Processor
{
  /**
   * Version information.  This string will be recorded in the executable file.
   */
  public static final String RCS_ID =
    "$Header: SvcComponentMonitor.java 120.2 2007/05/04 16:18:16 maintainer ship $";

  /**
   * Version information record flag.  This variable is set to true as a
   * side effect of recording the version information.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                               "oracle.apps.fnd.cp.gsc");

  private static final String CLASS_PREFIX = SvcComponentMonitor.class.getName() + ".";

  /**
   * These fields are set in the constructor and performInit. Only the monitor's own thread updates
   * the loop counters.
   */
  private SvcComponentContainerInterface mContainer;
  // The container that this monitor is running in.
  private int mCurrentLoopCount;
  // Used to track how many main loop iterations have occurred since the last
  // on-demand monitoring round
  private int mOnDemandLoopCount;
  // Used to determine whether we are in an on-demand monitoring round


  /**
   * Provides a String representation of this object.
   * Used to support logging and debugging.
   */
  public final String toString()
  {
    final String DELIMITER = ",";

    StringBuffer strBuff = new StringBuffer();

    strBuff.append("SvcComponentMonitor").append("{");

    strBuff.append(super.toString());
    strBuff.append(DELIMITER).append("mCurrentLoopCount=" + mCurrentLoopCount);
    strBuff.append(DELIMITER).append("mOnDemandLoopCount=" + mOnDemandLoopCount);

    strBuff.append("}");

    return strBuff.toString();
  } // toString


  /**
   * Construct a new component monitor. Just set the container and initial
   * workflow context.
   *
   * @param pContainer - the container
   * @param pWfContext - the container's current workflow context
   */
  SvcComponentMonitor(SvcComponentContainerInterface pContainer,
                      WorkflowContext pWfContext )
  {
    mContainer = pContainer;
    setWorkflowContext( pWfContext );

    setLogger(mContainer.getLogger());
  } // constructor


  /////////////////////////////////////////////////////////////////////////////
  // This method's signature is set by the superclass and we must implement it
  /////////////////////////////////////////////////////////////////////////////
  protected void performInit() throws ProcessorException
  {
    final String METHOD_NAME = "performInit()";
    String logId = CLASS_PREFIX + METHOD_NAME;
    String errorMsg = null;

    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);

    // On-demand components are only monitored at a specified frequency.
    // The Processor.process call is called once per minSleep unit, so we
    // set things up so that we monitor on-demand components once per
    // onDemandLoopCount units.
    Properties parameters = mContainer.getParameters();
    // The key must be present and numeric. If it is missing, parseInt(null) throws
    // NumberFormatException, which is not caught here.
    int onDemandFrequency =
      Integer.parseInt(parameters.getProperty(mContainer.KEY_COMP_MONITOR_ONDEMAND_FREQ));

    // Integer division, so both values must be in the same units. For example, a frequency of 60
    // and a minimum loop sleep of 5 give 12, so on-demand monitoring runs on every 12th process
    // call.
    mOnDemandLoopCount = Math.max(1, onDemandFrequency / getMinLoopSleep());

    // We will initialize mCurrentLoopCount to mOnDemandLoopCount - 1;
    // this means that the first time we iterate, we will move the count
    // up by 1 and we'll perform on-demand monitoring.
    mCurrentLoopCount = mOnDemandLoopCount - 1;

    // Set the PL/SQL logger's log level.
    Properties parameters2 = mContainer.getParameters();
    int logLevel = Integer.parseInt(parameters2.getProperty(mContainer.KEY_CONTAINER_LOG_LEVEL));
    try
    {
      // A failure here is only logged. Initialisation continues, and the PL/SQL log level stays
      // unset until performRefresh succeeds.
      PLSQLLogger.initLogger(getWorkflowContext(), logLevel, true, "%");
    }
    catch (java.sql.SQLException e)
    {
      errorMsg = "Unable to initialize PL/SQL Logger -> " + e;
      getLogger().write(logId, errorMsg, Logger.ERROR);
      getLogger().write(logId, e, Logger.ERROR);
    }

    if (getLogger().isEnabled(Logger.EXCEPTION))
    {
      getLogger().write(logId, "Successfully initialized -> " + this, Logger.EXCEPTION);
    }
  } // performInit


  /////////////////////////////////////////////////////////////////////////////
  // Refresh the PL/SQL logger's log level from the container parameters
  /////////////////////////////////////////////////////////////////////////////
  protected void performRefresh()
  {
    final String METHOD_NAME = "performRefresh()";
    String logId = CLASS_PREFIX + METHOD_NAME;

    // PL/SQL diagnostic logging level may need to be changed.
    Properties parameters = mContainer.getParameters();
    int logLevel = Integer.parseInt(parameters.getProperty(mContainer.KEY_CONTAINER_LOG_LEVEL));

    try
    {
      PLSQLLogger.setLevel(getWorkflowContext(), logLevel);
    }
    catch (java.sql.SQLException e)
    {
      String errorMsg = "Unable to refresh PL/SQL Logger log level-> " + e;
      getLogger().write(logId, errorMsg, Logger.ERROR);
    }
  } // performRefresh


  /////////////////////////////////////////////////////////////////////////////
  // This method's signature is set by the superclass and we must implement it
  /////////////////////////////////////////////////////////////////////////////
  protected int process()
  {
    final String METHOD_NAME = "process()";
    String logId = CLASS_PREFIX + METHOD_NAME;
    String errorMsg = null;
    int returnValue = 2;

    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);

    // The count is incremented before the comparison. Starting at mOnDemandLoopCount - 1 therefore
    // makes the first call an on-demand round: with a count of 12, it starts at 11 and reaches 12.
    mCurrentLoopCount++;
    try
    {
      // Automatic components are checked on every call, not only in on-demand rounds. A failure
      // here skips the on-demand work for this call.
      startAutomaticComponents();

      // The count is reset before the on-demand work. If starting or stopping throws, the next
      // attempt waits a full cycle. Stopping runs only if every start succeeded.
      if (mCurrentLoopCount == mOnDemandLoopCount)
      {
        mCurrentLoopCount = 0;
        startOnDemandComponents();
        stopOnDemandComponents();
      }
      else  if (getLogger().isEnabled(Logger.STATEMENT))
      {
        getLogger().write(logId, "On-Demand monitoring will not occur this round; the count is " +
          mCurrentLoopCount + " out of " + mOnDemandLoopCount, Logger.STATEMENT);
      }
      // otherwise, skip this time
    }
    catch (java.sql.SQLException e)
    {
      ((SvcComponentContainer)mContainer).stopFatal();
      // A SQLException means commit or rollback itself failed, so the container is stopped fatally
      // instead of being retried. The cast above requires the container to be a
      // SvcComponentContainer.
      errorMsg = "Commit/Rollback Failed -> " + e;
      getLogger().write(logId, errorMsg, Logger.ERROR);
    }
    catch (ProcessorException e)
    {
      // We'll try again the next time the processor loop gets executed.
      errorMsg = "Monitoring failed this iteration -> " + e;
      getLogger().write(logId, errorMsg, Logger.ERROR);
    }

    //  Always return the continue status because we don't want to
    //  take down a recoverable error.
    return returnValue;
  } // process


  ////////////////////////////////////////////////////////////////////////////
  // Start any components that are scheduled to automatically start
  ////////////////////////////////////////////////////////////////////////////
  private void startAutomaticComponents()
    throws ProcessorException, java.sql.SQLException
  {
    final String METHOD_NAME = "startAutomaticComponents()";
    String logId = CLASS_PREFIX + METHOD_NAME;
    String errorMsg = null;

    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);

    Connection conn = getWorkflowContext().getJDBCConnection();

    SvcComponentsVO svcComponentsVO = new SvcComponentsVO();
    try
    {
      svcComponentsVO.retrieveListForContainer(conn,
                                               mContainer.getType(),
                                               mContainer.getName(),
                                               200,
                                               "AUTOMATIC");
    }
    catch (GenericSvcComponentEOException e)
    {
      errorMsg = "Could not retrieve list of Automatic components for this container -> " + e;
      throw new ProcessorException(errorMsg);
    }

    ArrayList eos = svcComponentsVO.getEOs();
    ListIterator iterator = eos.listIterator();
    SvcComponentEO eo = null;
    while (iterator.hasNext())
    {
      eo = (SvcComponentEO)iterator.next();
      if (getLogger().isEnabled(Logger.EXCEPTION))
      {
        getLogger().write(logId, "Starting automatic component " +
                          eo.getComponentId(), Logger.EXCEPTION);
      }

      try
      {
        // Each start is committed on its own. Components started earlier in the pass stay started
        // when a later one fails. The failed one is rolled back, the rest of the pass is
        // abandoned, and the next call retries them.
        SvcComponentEO.handleEvent(conn,
                                   eo.getComponentId(),
                                   "oracle.apps.fnd.cp.gsc.SvcComponent.start");
        ContextUtils.commit(getLogger(),getWorkflowContext());
      }
      catch (GenericSvcComponentEOException e)
      {
        ContextUtils.rollback(getLogger(),getWorkflowContext());
        errorMsg = "Could not start automatic component -> " + e;
        throw new ProcessorException(errorMsg);
      }
    }

  } // startAutomaticComponents


  ////////////////////////////////////////////////////////////////////////////
  // Start any components that are scheduled to start on-demand
  ////////////////////////////////////////////////////////////////////////////
  private void startOnDemandComponents()
    throws ProcessorException, java.sql.SQLException
  {
    final String METHOD_NAME = "startOnDemandComponents()";
    String logId = CLASS_PREFIX + METHOD_NAME;
    String errorMsg = null;

    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);

    WorkflowContext ctx = getWorkflowContext();
    Connection conn = ctx.getJDBCConnection();

    SvcComponentsVO svcComponentsVO = new SvcComponentsVO();
    try
    {
      svcComponentsVO.retrieveListForContainer(conn,
                                               mContainer.getType(),
                                               mContainer.getName(),
                                               200,
                                               "ON_DEMAND");
    }
    catch (GenericSvcComponentEOException e)
    {
      errorMsg = "Could not retrieve list of On-Demand components for this container -> " + e;
      throw new ProcessorException(errorMsg);
    }

    ArrayList eos = svcComponentsVO.getEOs();
    ListIterator iterator = eos.listIterator();
    while (iterator.hasNext())
    {
      SvcComponentEO eo = (SvcComponentEO)iterator.next();

      try
      {
        // Parameter values must be loaded before the peek, because shouldStartOnDemandComponent
        // reads the thread counts from them.
        eo.retrieveParamVals(conn);
      }
      catch (GenericSvcComponentEOException e)
      {
        errorMsg = e.toString();
        throw new ProcessorException(errorMsg);
      }

      // Check to see whether it is time to start up this component
      boolean startComponentFlag = shouldStartOnDemandComponent(ctx, eo);

      // If necessary, start up this on-demand component
      if (startComponentFlag)
      {
        if (getLogger().isEnabled(Logger.EXCEPTION))
        {
        getLogger().write(logId, "Starting on-demand component " +
                          eo.getComponentId(), Logger.EXCEPTION);
        }

        try
        {
          SvcComponentEO.handleEvent(conn,
                                     eo.getComponentId(),
                                     "oracle.apps.fnd.cp.gsc.SvcComponent.start");
          ContextUtils.commit(getLogger(), getWorkflowContext());
        }
        catch (GenericSvcComponentEOException e)
        {
          ContextUtils.rollback(getLogger(), getWorkflowContext());
          errorMsg = "Could not start On-Demand component -> " + e;
          throw new ProcessorException(errorMsg);
        }
      }
    }
  } // startOnDemandComponents


  ////////////////////////////////////////////////////////////////////////////
  // Return true if we should start the specified on-demand component
  ////////////////////////////////////////////////////////////////////////////
  private boolean shouldStartOnDemandComponent(WorkflowContext pCtx, SvcComponentEO
    pCompEO)
    throws ProcessorException
  {
    final String METHOD_NAME = "shouldStartOnDemandComponent()";
    String logId = CLASS_PREFIX + METHOD_NAME;

    boolean startComponentFlag = false;

    if (pCompEO == null)
    {
      return false;
    }

    String className = pCompEO.getComponentClassName();
    SvcComponent component = null;
    String errorMsg = null;

    try
    {
      // A fresh instance is created on every check. The class must be a SvcComponent with an
      // accessible no-argument constructor. Any failure becomes a ProcessorException.
      Class classObj = Class.forName(pCompEO.getComponentClassName());
      component = (SvcComponent)classObj.newInstance();
    }
    catch (Exception e)
    {
      errorMsg = "Could not instantiate On-Demand component -> " + e;
      throw new ProcessorException(errorMsg);
    }

    Properties parameters = pCompEO.getParamValsVO().toProperties();
    int inboundThreadCount = -1;
    int outboundThreadCount = -1;

    try
    {
      // Both counts are required. If either is missing or not numeric, the whole on-demand pass
      // aborts.
      inboundThreadCount = Integer.parseInt(
                             parameters.getProperty("PROCESSOR_IN_THREAD_COUNT"));
      outboundThreadCount = Integer.parseInt(
                              parameters.getProperty("PROCESSOR_OUT_THREAD_COUNT"));
    }
    catch (Exception e)
    {
      errorMsg = "Could not get thread counts -> " + e;
      throw new ProcessorException(errorMsg);
    }

    // Outbound messages are peeked first, and inbound ones only when no outbound work was found. A
    // count of zero or less skips that direction, so with both at zero or less the component is
    // never started here.
    if (outboundThreadCount > 0)
    {
      try
      {
        startComponentFlag = component.peekForOutboundMessages(pCtx, pCompEO);
      }
      catch (SvcComponentException e)
      {
        errorMsg = "Could not peekForOutboundMessages -> " + e;
        throw new ProcessorException(errorMsg);
      }
      catch (Throwable  e)
      {
        errorMsg = "An unexpected RuntimeException or other Throwable occurred while " +
          "calling peekForOutboundMessages -> " + e;
        getLogger().write(logId, e, Logger.ERROR);
        throw new ProcessorException(errorMsg);
      }
    }

    if ((startComponentFlag == false) && (inboundThreadCount > 0))
    {
      try
      {
        startComponentFlag = component.peekForInboundMessages(pCtx, pCompEO);
      }
      catch (SvcComponentException e)
      {
        errorMsg = "Could not peekForInboundMessages -> " + e;
        throw new ProcessorException(errorMsg);
      }
      catch (Throwable e)
      {
        errorMsg = "An unexpected RuntimeException or other Throwable occurred while " +
          "calling peekForInboundMessages -> " + e;
        getLogger().write(logId, e, Logger.ERROR);
        throw new ProcessorException(errorMsg);
      }
    }

    return startComponentFlag;
  } // shouldStartOnDemandComponent


  ////////////////////////////////////////////////////////////////////////////
  // Stop the on-demand components that the container reports should be
  // stopped
  ////////////////////////////////////////////////////////////////////////////
  private void stopOnDemandComponents()
    throws ProcessorException, java.sql.SQLException
  {
    final String METHOD_NAME = "stopOnDemandComponents()";
    String logId = CLASS_PREFIX + METHOD_NAME;
    String errorMsg = null;

    getLogger().write(logId, "BEGIN", Logger.PROCEDURE);

    Connection conn = getWorkflowContext().getJDBCConnection();
    // The container decides which components to stop. Each stop is committed separately, and a
    // failed stop rolls back only that one and ends the pass.
    ArrayList eos = mContainer.getOnDemandComponentsToStop();
    ListIterator iterator = eos.listIterator();
    SvcComponentEO eo = null;

    while (iterator.hasNext())
    {
      eo = (SvcComponentEO)iterator.next();
      if (getLogger().isEnabled(Logger.EXCEPTION))
      {
        getLogger().write(logId, "Stopping on-demand component " +
                          eo.getComponentId(), Logger.EXCEPTION);
      }

      try
      {
        SvcComponentEO.handleEvent(conn,
                                   eo.getComponentId(),
                                   "oracle.apps.fnd.cp.gsc.SvcComponent.stop");
        ContextUtils.commit(getLogger(), getWorkflowContext());
      }
      catch (GenericSvcComponentEOException e)
      {
        ContextUtils.rollback(getLogger(), getWorkflowContext());
        errorMsg = "Could not stop On-Demand component -> " + e;
        throw new ProcessorException(errorMsg);
      }
    }

  } // stopOnDemandComponents


} // class SvcComponentMonitor
