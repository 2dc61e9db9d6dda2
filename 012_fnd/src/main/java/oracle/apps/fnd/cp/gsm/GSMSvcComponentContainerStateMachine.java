package oracle.apps.fnd.cp.gsm;

import java.sql.SQLException;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.StateMachineException;
import oracle.apps.fnd.cp.gsc.SvcComponentContainerException;
import oracle.apps.fnd.cp.gsc.SvcComponentContainerInterface;
import oracle.apps.fnd.cp.gsc.SvcComponentContainerStateMachine;
import oracle.apps.fnd.util.NameValueType;
import oracle.apps.fnd.util.ParameterList;
import oracle.apps.fnd.wf.common.PLSQLLogger;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.apps.fnd.cp.gsc.Logger;

/**
 * Extension of SvcComponentContainerStateMachine that handles initialization
 * of the GenCartComm-per-container-process class and describes the basic
 * behavior for the container's GSM admin queue processor.
 */
public final class GSMSvcComponentContainerStateMachine extends
   SvcComponentContainerStateMachine
{
   // RCS ID for tracking revisions
   public static final String RCS_ID =
      "$Header: GSMSvcComponentContainerStateMachine.java 120.1 2007/01/31 13:04:14 builduser ship $";

   public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsm");

   private static final String CLASS_PREFIX =
      GSMSvcComponentContainerStateMachine.class.getName() + ".";

   /**
    * Seconds that stop() waits for threads to die before terminating the JVM
    */
   private static final int SYSTEM_EXIT_SLEEP = 10;

   // Instance Variables
   private WorkflowContext mWorkflowContext;
   private GenCartComm mGenCartComm;
   private GSMQueueProcessor mGSMQueueProcessor;

   /**
    * Creates a new state machine on which you need to call start().
    */
   GSMSvcComponentContainerStateMachine(SvcComponentContainerInterface
                                        container, WorkflowContext
                                        workflowContext) throws
      StateMachineException
   {
      super(container);

      mWorkflowContext = workflowContext;

      try
      {
         // GenCartComm is bound to the container's process id and to the context's JDBC
         // connection. Its failure is rethrown as StateMachineException.
         mGenCartComm = new GenCartComm(container.getProcessId(),
                                        workflowContext.
                                        getJDBCConnection());
      }
      catch (GenCartCommException e)
      {
         String errorMsg = "Could not instantiate GenCartComm with cpid=" +
                           container.getProcessId() + " -> " + e;
         throw new StateMachineException(errorMsg);
      }
   }

   /**
    * Starts up the GSMQueueProcessor on its own daemon thread.
    */
   public void start() throws StateMachineException
   {
      final String METHOD_NAME = "start()";
      final String logId = CLASS_PREFIX + METHOD_NAME;
      String errorMsg = null;

      getLogger().write(logId,
                        "BEGIN",
                        Logger.PROCEDURE);

      // Initialization of the queue processor
      mGSMQueueProcessor = new GSMQueueProcessor();
      // Wiring must finish before the thread starts, because performInit() reads the GenCartComm
      // and the container parameters through this object.
      mGSMQueueProcessor.setWorkflowContext(mWorkflowContext);
      mGSMQueueProcessor.setLogger(getLogger());
      mGSMQueueProcessor.setStateMachine(this);
      // SVC_CONTAINER_LOOP_SLEEP must be an integer. The same value serves as both the normal and
      // the error loop sleep.
      int loopSleep = Integer.parseInt(
         getContainer().getParameters().getProperty("SVC_CONTAINER_LOOP_SLEEP"));
      mGSMQueueProcessor.setMinLoopSleep(loopSleep);
      mGSMQueueProcessor.setErrorLoopSleep(loopSleep);
      mGSMQueueProcessor.setMaxErrorCount(5);

      //Setting access to PL/SQL logger
      int logLevel = Integer.parseInt(
         getContainer().getParameters().getProperty("SVC_CONTAINER_LOG_LEVEL"));

      try
      {
         // A logger setup failure is only logged, so start() still launches the processor.
         PLSQLLogger.initLogger(mWorkflowContext, logLevel, true, "%");
      }
      catch (SQLException e)
      {
         e.printStackTrace();
         errorMsg = "Unable to initialize PL/SQL Logger -> " + e;
         getLogger().write(logId,
                           errorMsg,
                           Logger.ERROR);
      }

      // Run the queue processor on its own thread
      Thread processorThread = new Thread(mGSMQueueProcessor);
      processorThread.setName("GSMQueueProcessor");
      processorThread.setDaemon(true);  // Daemon, so it does not keep the
                                        // JVM alive
      mGSMQueueProcessor.setThread(processorThread);
      processorThread.start();
   }

   /**
    * Overrides <code>SvcComponentContainerStateMachine.stop()</code> with this
    * container's version of it.
    */
   protected void stop() throws StateMachineException
   {
      final String METHOD_NAME = "stop()";
      final String logId = CLASS_PREFIX + METHOD_NAME;

      getLogger().write(logId,
                        "BEGIN",
                        Logger.PROCEDURE);

      // The processor is null if start() never ran.
      if (mGSMQueueProcessor != null)
      {
         mGSMQueueProcessor.setControlEvent("stopEvent");
      }

      // Wait SYSTEM_EXIT_SLEEP seconds before terminating the JVM
      if (getContainer().areThreadsAlive())
      {
         try
         {
            if (getLogger().isEnabled(Logger.EXCEPTION))
            {
               getLogger().write(logId, "Waiting " +
                                 SYSTEM_EXIT_SLEEP +
                                 " seconds before calling System.exit(1)",
                                 Logger.EXCEPTION);
            }

            Thread.currentThread().sleep(SYSTEM_EXIT_SLEEP * 1000);
         }
         catch (InterruptedException e)
         {
            getLogger().write(logId, "Interrupted while waiting for threads to die", Logger.UNEXPECTED);
         }
      }

      // Some thread may still be hanging
      if (getContainer().areThreadsAlive())
      {
         getLogger().write(logId,
                           "At least one GSC thread was still alive, but killing the JVM anyway",
                           Logger.EXCEPTION);
      }

      // Always exits with status 1, whether or not every thread has stopped.
      System.exit(1);
   }

   /**
    * Overrides <code>SvcComponentContainerStateMachine.validateEvent()</code>
    * so that stop is accepted in every memory state and refresh is rejected
    * while the container is stopped.
    */
   protected int validateEvent(String eventName)
   {
      final String METHOD_NAME = "validateEvent(String)";
      final String logId = CLASS_PREFIX + METHOD_NAME;
      String errorMsg = null;

      getLogger().write(logId,
                        "BEGIN (" + eventName + ")",
                        Logger.PROCEDURE);

      // 101 is the stopped memory state, the one that updateDBState() writes as Stopped. Stop maps
      // to 101 from any other state and to MAX_VALUE when already stopped. Refresh gives MIN_VALUE
      // while stopped and MAX_VALUE otherwise. Any other event name gives MIN_VALUE.
      int result = Integer.MIN_VALUE;

      if (eventName.equals(EVENT_NAME_STOP))
      {
         if (getCurrentMemoryState() == 101)
         {
            // When the container is already stopped
            result = Integer.MAX_VALUE;
         }
         else
         {
            // All other times
            result = 101;
         }
      }
      else if (eventName.equals(EVENT_NAME_REFRESH))
      {
         if (getCurrentMemoryState() == 101)
         {
            // When the container is stopped
            result = Integer.MIN_VALUE;
         }
         else
         {
            // All other times
            result = Integer.MAX_VALUE;
         }
      }

      return result;
   }

   /**
    * Overrides <code>SvcComponentContainerStateMachine.processEvent(String, Properties)</code>
    * with this state machine's implementation of the event.
    *
    * @param eventName The name of the event
    * @param eventProps The parameters for that event
    */
   protected void processEvent(String eventName, Properties eventProps) throws
      StateMachineException
   {
      final String METHOD_NAME = "processEvent(String, Properties)";
      final String logId = CLASS_PREFIX + METHOD_NAME;
      String errorMsg = null;

      getLogger().write(logId,
                        "BEGIN",
                        Logger.PROCEDURE);

      if (getLogger().isEnabled(Logger.STATEMENT))
      {
         getLogger().write(logId,
                           "(" + eventName + ", " + eventProps + ")",
                           Logger.STATEMENT);
      }

      // Call the relevant lifecycle method on the SvcComponentContainer that
      // owns this state machine

      if (eventName.equals(EVENT_NAME_STOP))
      {
         try
         {
            // Stop goes through the container, so its own shutdown logic runs.
            getContainer().stop();
         }
         catch (SvcComponentContainerException e)
         {
            errorMsg = "Could not stop container -> " + e;
            getLogger().write(logId,
                              errorMsg,
                              Logger.ERROR);

            throw new StateMachineException(errorMsg);
         }
      }
      else if (eventName.equals(EVENT_NAME_REFRESH))
      {
         // When we get refresh, we pass the event name and its parameters
         // on to our container

         try
         {
            // The parameters pass through unchanged. For Verify they come from
            // retrieveParameters() and may be null.
            getContainer().handleEvent(eventName, eventProps);

            getLogger().
               write(CLASS_PREFIX + METHOD_NAME, "Successfully processed refresh event", Logger.EXCEPTION);
         }
         catch (SvcComponentContainerException e)
         {
            errorMsg = "Could not handle container event -> " + e;
            getLogger().write(CLASS_PREFIX + METHOD_NAME,
                              errorMsg,
                              Logger.ERROR);
            throw new StateMachineException(errorMsg);
         }
      }
   }

   /**
    * Updates the database to intelligently catch up with the memory state of
    * this container.
    *
    * @param newMemoryState
    *          The new memory state as an int
    * @param stateInfo
    *          The info to put in the database row for this memory state
    * @throws StateMachineException In the rare situation that the memory state
    *         cannot be written to the database
    */
   protected void updateDBState(int newMemoryState, String stateInfo) throws
      StateMachineException
   {
      final String METHOD_NAME = "updateDBState(int, String)";
      final String logId = CLASS_PREFIX + METHOD_NAME;
      String errorMsg = null;

      getLogger().write(logId,
                        "BEGIN (" + newMemoryState + ", " + stateInfo + ")",
                        Logger.PROCEDURE);

      // For this class, updating the database state means writing the new
      // memory state through the GenCartComm
      try
      {
         // Only 101 and 102 are written to the queue status, as Stopped and Running.
         switch (newMemoryState)
         {
            case 101:
                  mGenCartComm.setQueueStatus("Stopped", stateInfo);
               break;

            case 102:
                  mGenCartComm.setQueueStatus("Running", stateInfo);
                  break;

            default:
                  // No database update for other memory states
               break;
         }
      }
      catch (GenCartSetStatusException e)
      {
         errorMsg = "Could not set GSM database status -> " + e;
         getLogger().write(logId,
                           errorMsg,
                           Logger.UNEXPECTED);

         throw new StateMachineException(errorMsg);
      }
   }

   /**
    * Accessor so that GSMQueueProcessor.performInit() can retrieve the
    * GenCartComm.
    */
   GenCartComm getGenCartComm()
   {
      // The processor reads messages through this same instance, and this class writes the queue
      // status through it.
      return mGenCartComm;
   }

   /**
    * Return the GSM service parameters, or null if none were received.
    */
   Properties retrieveParameters()
   {
      // If no parameters came across then a null is returned
      String serviceParamsStr = getGenCartComm().getParams();
      Properties result = null;

      if (serviceParamsStr != null)
      {
         result = new Properties();
         ParameterList enumeration = new ParameterList(serviceParamsStr);

         NameValueType nameValueType = null;
         String key = null;
         String value = null;

         while (enumeration.hasMoreElements())
         {
            nameValueType = enumeration.nextParameter();
            key = nameValueType.getName();
            value = nameValueType.getValue();

            // If a name repeats, the last value wins.
            result.put(key, value);
         }
      }

      return result;
   }
}
