package oracle.apps.fnd.cp.gsm;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.StateMachineException;
import oracle.apps.fnd.cp.gsc.SvcComponentContainer;
import oracle.apps.fnd.cp.gsc.SvcComponentContainerException;
import oracle.apps.fnd.cp.gsc.server.GenericSvcComponentEO;
import oracle.apps.fnd.wf.common.PLSQLLogger;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.apps.fnd.cp.gsc.Logger;

/**
 * The GSMSvcComponentContainer is a service component container that
 * processes the GSM Admin queue.
 */
public final class GSMSvcComponentContainer extends SvcComponentContainer
{
  // RCS ID for tracking revisions
   public static final String RCS_ID =
      "$Header: GSMSvcComponentContainer.java 120.0 2005/05/07 06:53:16 appldev ship $";

   public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsm");

   public static final String CLASS_PREFIX = GSMSvcComponentContainer.class.
                                               getName() + ".";

   /**
    * Separate context handed to the state machine. refresh() reuses it for the PL/SQL logger, so
    * it is null until initializeStateMachine() runs.
    */
   private WorkflowContext mStatemachineWorkflowContext = null;

   /**
    * Default public constructor
    */
   public GSMSvcComponentContainer()
   {
      super();

   }

   /**
    * Load the name of this GSC from the database
    */
   protected void loadDetails(Connection conn) throws
      SvcComponentContainerException
   {
      final String METHOD_NAME = "loadDetails(Connection)";
      final String logId = CLASS_PREFIX + METHOD_NAME;
      String errorMsg = null;

      getLogger().write(logId,
                        "BEGIN (" + conn + ")",
                        Logger.PROCEDURE);

      // The bind variable :1 is this container's process id, which maps the process to its queue
      // name.
      final String QUERY =
        "SELECT  concurrent_queue_name " +
        "FROM   fnd_concurrent_processes cp, fnd_concurrent_queues cq " +
        "WHERE       cp.concurrent_queue_id   = cq.concurrent_queue_id " +
        " AND cp.concurrent_process_id = :1";

      PreparedStatement ps = null;
      ResultSet rs = null;

      try
      {
         ps = conn.prepareStatement(QUERY);
         ps.setInt(1, getProcessId());

         rs = ps.executeQuery();

         // If several rows match, the last one sets the name. If none match, the name stays
         // unchanged.
         while (rs.next())
         {
            // Only one row should be returned
            setName(rs.getString(1));
         }
      }
      catch (SQLException e)
      {
         errorMsg = "Failure to executeQuery() or read ResultSet.  Query was: " + QUERY + " -> " + e;
         throw new SvcComponentContainerException(errorMsg);
      }
      finally
      {
         // Close failures are ignored so they cannot hide the query result or the SQLException
         // already being thrown.
         try
         {
            if(rs != null)
            {
               rs.close();
            }

            if(ps != null)
            {
               ps.close();
            }
         }
         catch (SQLException e)
         {
            // Failing to close the statement or result set is not fatal
         }
      }
   }

   /**
    * Optionally writes logging information to the log file named by the
    * logfile system property, then starts the logger.
    */
   protected final void startLogger(WorkflowContext
                                    workflowContext) throws
      SvcComponentContainerException
   {
      final String METHOD_NAME = "startLogger()";
      final String logId = CLASS_PREFIX + METHOD_NAME;
      String errorMsg = null;

      getLogger().write(logId,
                        "BEGIN",
                        Logger.PROCEDURE);

      Properties systemProps = System.getProperties();
      // SVC_WRITE_DIAG_TO_GSM_LOG must be present, since equals() is called on the value directly
      // and a null would throw NullPointerException.
      String writeDiagnosticToGSMLog =
        getParameters().getProperty("SVC_WRITE_DIAG_TO_GSM_LOG");

      if (writeDiagnosticToGSMLog.equals(GenericSvcComponentEO.FLAG_YES)
          && System.getProperty("logfile") != null)
      {
         // When the flag is Y, the logfile system property is used only if set, because Properties
         // rejects a null value with NullPointerException.
         systemProps.put("AFLOG_FILENAME", System.getProperty("logfile"));
      }

      // Forcibly set the AFLOG_ENABLED system property to true
      systemProps.put("AFLOG_ENABLED", "true");
      // The system properties are written before super.startLogger() so the logger sees
      // AFLOG_ENABLED and AFLOG_FILENAME when it starts.
      System.setProperties(systemProps);

      super.startLogger(workflowContext);
   }

   /**
    * Initialize the GSMSvcComponentContainerStateMachine.
    */
   protected void initializeStateMachine() throws SvcComponentContainerException
   {
      final String METHOD_NAME = "initializeStateMachine()";
      final String logId = CLASS_PREFIX + METHOD_NAME;
      String errorMsg = null;

      getLogger().write(logId,
                        "BEGIN",
                        Logger.PROCEDURE);

      // The context is created before the state machine, which keeps it for GenCartComm and the
      // PL/SQL logger.
      mStatemachineWorkflowContext = getNewWorkflowContext();

      try
      {
         setStateMachine(
                         new GSMSvcComponentContainerStateMachine(
            this, mStatemachineWorkflowContext));
      }
      catch (StateMachineException e)
      {
         errorMsg = "Could not instantiate GSMSvcComponentContainerStateMachine -> " +
                    e;
         throw new SvcComponentContainerException(errorMsg);
      }
   }

   /**
    * Load GSM service-level parameters into this container's parameters
    */
   protected void loadContainerParameters() throws
      SvcComponentContainerException
   {
      final String METHOD_NAME = "loadContainerParameters()";
      final String logId = CLASS_PREFIX + METHOD_NAME;
      String errorMsg = null;

      getLogger().write(logId,
                        "BEGIN",
                        Logger.PROCEDURE);

      // Relies on the state machine already being set and being a
      // GSMSvcComponentContainerStateMachine; otherwise the cast fails.
      Properties gsmParams = ((GSMSvcComponentContainerStateMachine) getStateMachine()).retrieveParameters();

      if (gsmParams == null)
      {
         if (getLogger().isEnabled(Logger.ERROR))
         {
            getLogger().
               write(logId,
                     "No GSM service-level parameters were found.  Either there really are none or they didn't come over the GSM queue for some reason",
                     Logger.ERROR);
         }
      }
      else
      {
         String key = null;
         String value = null;

         for (Enumeration e = gsmParams.keys(); e.hasMoreElements(); )
         {
            key = (String) e.nextElement();
            value = gsmParams.getProperty(key);

            if (key.equals("SVC_PROXY_SET"))
            {
               // A null or "NONE" value, in any case, leaves the JVM-wide proxy property as it
               // was. These system properties affect every HTTP connection in the process.
               if (!isNullProxyParamValue(value))
               {
                  System.getProperties().put("proxySet", value);
               }

               // Don't add these proxy-related parameters to this container's
               // list of parameters.  All other GSM parameters stay in
               gsmParams.remove(key);
            }
            else if (key.equals("SVC_PROXY_HOST"))
            {
               if (!isNullProxyParamValue(value))
               {
                  System.getProperties().put("http.proxyHost", value);
               }

               // Don't add these proxy-related parameters to this container's
               // list of parameters.  All other GSM parameters stay in
               gsmParams.remove(key);
            }
            else if (key.equals("SVC_PROXY_PORT"))
            {
               if (!isNullProxyParamValue(value))
               {
                  System.getProperties().put("http.proxyPort", value);
               }

               // Don't add these proxy-related parameters to this container's
               // list of parameters.  All other GSM parameters stay in
               gsmParams.remove(key);
            }
            else
            {
               // All other GSM parameters are added to the container's
               // parameters
               getParameters().put(key, value);
            }
         }
      }
   }

   /**
    * All errors that are severe enough to force a total shutdown of the
    * container should call this method.
    */
   protected synchronized void stopFatal()
   {
      final String METHOD_NAME = "stopFatal()";
      final String logId = CLASS_PREFIX + METHOD_NAME;

      getLogger().write(logId,
                        "Fatal Error encountered, JVM exiting.",
                        Logger.EXCEPTION);

      // Exits with status 1 without returning, so no caller code runs after this.
      System.exit(1);
   }

   /**
    * Applies the refreshed parameters and updates the PL/SQL logger level
    * from <code>SVC_CONTAINER_LOG_LEVEL</code>.
    *
    */
   protected void refresh(Properties newParams) throws
      SvcComponentContainerException
   {
      final String METHOD_NAME = "refresh()";
      final String logId = CLASS_PREFIX + METHOD_NAME;
      String errorMsg = null;

      getLogger().write(logId,
                        "BEGIN",
                        Logger.EXCEPTION);

      // The parent applies the new parameters first, so the log level below is read from the
      // refreshed set.
      super.refresh(newParams);

      try
      {
         // Only SQLException is caught here. A missing or non-numeric SVC_CONTAINER_LOG_LEVEL
         // throws NumberFormatException out of refresh().
         PLSQLLogger.setLevel(mStatemachineWorkflowContext,
                              Integer.parseInt(getParameters().getProperty(
            "SVC_CONTAINER_LOG_LEVEL")));
      }
      catch (SQLException e)
      {
         errorMsg = "Unable to refresh PL/SQL Logger log level-> " + e;
         getLogger().write(logId,
                           errorMsg,
                           Logger.ERROR);
      }
   }

   /**
    * Determine if the passed-in value for a potential proxy paramter should
    * be used of not
    */
   private boolean isNullProxyParamValue(String value)
   {
      // For example, "none" and "None" both count as null, but an empty string does not.
      return (value == null) || value.equalsIgnoreCase("NONE");
   }

   // The main method
   public static void main(String[] args)
   {
      final String METHOD_NAME = "main(String [])";
      String fileName = (String) System.getProperties().get("logfile");

      if(fileName != null)
      {
         // Redirect System.out and System.err to the log file
         try
         {
            // Autoflush is on, and stdout and stderr share one stream, so their lines interleave
            // in the log file.
            PrintStream ps = new PrintStream(
               new BufferedOutputStream(
               new FileOutputStream(
                  new File(fileName))),
               true);

            System.setOut(ps);
            System.setErr(ps);
         }
         catch (Exception e)
         {
            // Keep the default streams if the log file cannot be opened
         }
      }

      GSMSvcComponentContainer container = new GSMSvcComponentContainer();
      // The cpid system property is required. parseInt runs outside the try block below, so a
      // missing or bad value ends main with an uncaught NumberFormatException.
      container.setProcessId(Integer.parseInt(System.getProperty("cpid")));
      container.setType("GSM");  // This container is always of type GSM

      // If starting fails, log and kill the JVM with exit code 1
      try
      {
         container.start();
         // The component monitor, the last thread that keeps the JVM alive, ends first when the
         // container stops: main waits until the state machine exits the JVM, after the process
         // is marked Stopped.
         Thread.currentThread().join();
      }
      catch (SvcComponentContainerException e)
      {
         System.out.println("Could not start Service Component Container -> " + e);
         e.printStackTrace();
         System.exit(1);
      }
      catch (Throwable e)
      {
         System.out.println("Could not start Service Component Container because an unexpected RuntimeException or other Throwable occurred -> " +
                            e);
         e.printStackTrace();
         System.exit(1);
      }

   }
}
