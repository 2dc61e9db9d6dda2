package oracle.apps.fnd.cp.gsm;

import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Processor;
import oracle.apps.fnd.cp.gsc.ProcessorException;
import oracle.apps.fnd.cp.gsc.StateMachine;
import oracle.apps.fnd.cp.gsc.StateMachineException;
import oracle.apps.fnd.cp.gsc.Logger;

/**
 * Instances of this class read from the GSM Admin queue and call event handling
 * methods on the state machine passed in to setStateMachine().
 */
public final class GSMQueueProcessor extends Processor
{
  // RCS ID for tracking revisions
   public static final String RCS_ID =
      "$Header: GSMQueueProcessor.java 120.0 2005/05/07 06:53:14 appldev ship $";

   public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsm");

   public static final String CLASS_PREFIX = GSMQueueProcessor.class.getName() +
                                             ".";

   // Private Instance Variables
   private GSMSvcComponentContainerStateMachine mStateMachine;
   private GenCartComm mGenCartComm;

   /**
    * Configures the GenCartComm used to read the GSM queue
    */
   protected void performInit() throws ProcessorException
   {
      // The log id is the class prefix plus the method name, for example
      // "oracle.apps.fnd.cp.gsm.GSMQueueProcessor.performInit()".
      final String METHOD_NAME = "performInit()";
      final String logId = CLASS_PREFIX + METHOD_NAME;
      String errorMsg = null;

      getLogger().write(logId,
                        "BEGIN",
                        Logger.PROCEDURE);

      // Setting GenCartComm.setConsumeFlag() to "Y" means that we automatically
      // consume the last message we processed each time we call for the
      // next one.
      mGenCartComm = mStateMachine.getGenCartComm();
      mGenCartComm.setConsumeFlag("Y");

      // Each read waits for a message on the GSM queue for at most this
      // timeout; when nothing arrives, a null String is returned from
      // GenCartComm.getQueueMessage()
      String readWaitTimeoutStr =
        mStateMachine.getContainer().getParameters().
        getProperty("SVC_CONTAINER_READ_TIMEOUT");
        // SVC_CONTAINER_READ_TIMEOUT must hold an integer. A missing or non-numeric value makes
        // parseInt throw NumberFormatException, which is not a ProcessorException.
        mGenCartComm.setWaitTimeout(Integer.parseInt(readWaitTimeoutStr));

      mGenCartComm.setBlockingFlag("N");
   }

   /**
    * Process the next state change.
    */
   protected int process() throws ProcessorException
   {
      final String METHOD_NAME = "process()";
      final String logId = CLASS_PREFIX + METHOD_NAME;
      String errorMsg = null;

      getLogger().write(logId,
                        "BEGIN",
                        Logger.PROCEDURE);

      // Null means nothing arrived within the read timeout.
      String readMsg = read();

      int result;

      if (readMsg != null)
      {
         if (getLogger().isEnabled(Logger.EXCEPTION))
         {
            getLogger().write(logId,
                              "Read " + readMsg + " from the GSM queue",
                              Logger.EXCEPTION);
         }

         Properties eventParams = null;

         // Only Verify carries parameters, fetched before the event is built so the refresh event
         // receives them. Stop is sent with null parameters.
         if (readMsg.equals("Verify"))
         {
            // If our GSM mailbox message is Verify, we retrieve our
            // parameters from the database through the GenCartComm

            eventParams = mStateMachine.retrieveParameters();
         }

         String eventName = null;

         // Convert the GenCartComm message to a state machine event name
         if (readMsg.equals("Stop"))
         {
            eventName = StateMachine.EVENT_NAME_STOP;
         }
         else if (readMsg.equals("Verify"))
         {
            eventName = StateMachine.EVENT_NAME_REFRESH;
         }
         else
         {
            errorMsg = "Only stop and verify are allowed from GSM";
            getLogger().write(logId,
                              errorMsg,
                              Logger.ERROR);

         }

         // Call handleEvent() on the state machine
         try
         {
            mStateMachine.handleEvent(eventName, eventParams);
         }
         catch (StateMachineException e)
         {
            errorMsg = "Could not handle message that was read from the GSM -> " + e;
            getLogger().write(logId,
                              errorMsg,
                              Logger.ERROR);

            // A state machine failure is logged and rethrown, so the processor's error handling
            // sees it.
            throw new ProcessorException(errorMsg);
         }

         // 2 reports that a message was read and handled; 1 reports an empty read.
         result = 2;
      }
      else
      {
         result = 1;
      }

      return result;
   }

   /**
    * Forcefully terminate the JVM.
    */
   protected final void performStopError()
   {
      final String METHOD_NAME = "performStopError()";
      final String logId = CLASS_PREFIX + METHOD_NAME;
      String errorMsg = null;

      getLogger().write(logId,
                        "BEGIN",
                        Logger.PROCEDURE);

      errorMsg = "Forcefully terminating the JVM";
      getLogger().write(logId, errorMsg, Logger.ERROR);

      // Ends the whole JVM with status 1, not just this processor thread.
      System.exit(1);
   }

   /**
   * Reads the next message from the GSM queue.
   * @return String - The string returned by GenCartComm.getQueueMessage()
   * @exception ProcessorException - Thrown if something goes wrong with
   * GenCartComm.getQueueMessage()
   */
   private String read() throws ProcessorException
   {
      final String METHOD_NAME = "read()";
      final String logId = CLASS_PREFIX + METHOD_NAME;
      String errorMsg = null;

      getLogger().write(logId,
                        "BEGIN",
                        Logger.PROCEDURE);

      String result = null;

      try
      {
         // May return null when the wait timeout expires with no message.
         result = mGenCartComm.getQueueMessage();
      }
      catch (GenCartGetMessageException e)
      {
         errorMsg = "Could not read from the GSM queue -> " + e;
         getLogger().write(logId, errorMsg, Logger.ERROR);
         throw new ProcessorException(errorMsg);
      }

      return result;
   }

   /**
    * Called from GSMSvcComponentContainerStateMachine when this processor is
    * created to set the state machine that receives the events
    * @param value - GSMSvcComponentContainerStateMachine
    */
   void setStateMachine(GSMSvcComponentContainerStateMachine value)
   {
      // Must be called before the thread runs, because performInit() and process() dereference
      // mStateMachine without a null check.
      mStateMachine = value;
   }
}
