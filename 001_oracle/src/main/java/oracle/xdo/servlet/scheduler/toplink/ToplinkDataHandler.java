/*
 * Implements the scheduler's DataHandler on top of an EclipseLink server session. Job calls are
 * forwarded to a ToplinkSchedJobDataHandler, and output and delivery calls to a
 * ToplinkSchedOutputDataHandler; the constructor builds both and hands each this handler. This
 * class owns one cached Server. getServerSession copies Scheduler/database-config.xml through
 * ToplinkConfigUtil into a temporary file and loads it through SessionManager, trying to log in up
 * to three times. The server is kept until release() or a refresh request. createReadClientSession
 * and createWriteClientSession take client sessions from it, and callers give them back through
 * terminateSession. Static helpers check and extend the class path, read integer settings from
 * GlobalContext, and turn persistence exceptions into localized messages.
 */
package oracle.xdo.servlet.scheduler.toplink;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import oracle.xdo.common.log.Logger;
import oracle.xdo.common.util.ResourceFinder;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.scheduler.DataHandler;
import oracle.xdo.servlet.scheduler.DataHandlerFilter;
import oracle.xdo.servlet.scheduler.DataList;
import oracle.xdo.servlet.scheduler.DeliveryInfo;
import oracle.xdo.servlet.scheduler.JobInfo;
import oracle.xdo.servlet.scheduler.OutputInfo;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.scheduler.ScheduleDataStatus;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.scheduler.outputDocument;

import org.eclipse.persistence.exceptions.DatabaseException;
import org.eclipse.persistence.exceptions.DescriptorException;
import org.eclipse.persistence.exceptions.OptimisticLockException;
import org.eclipse.persistence.exceptions.QueryException;
import org.eclipse.persistence.exceptions.SessionLoaderException;
import org.eclipse.persistence.exceptions.TransactionException;
import org.eclipse.persistence.exceptions.ValidationException;
import org.eclipse.persistence.exceptions.XMLConversionException;
import org.eclipse.persistence.sessions.DatabaseLogin;
import org.eclipse.persistence.sessions.Session;
import org.eclipse.persistence.sessions.factories.SessionManager;
import org.eclipse.persistence.sessions.factories.XMLSessionConfigLoader;
import org.eclipse.persistence.sessions.server.ClientSession;
import org.eclipse.persistence.sessions.server.Server;
import org.eclipse.persistence.tools.profiler.PerformanceProfiler;

public class ToplinkDataHandler
  implements DataHandler
{
  /**
   * Pool names tried first by createReadClientSession and createWriteClientSession; when acquiring
   * from the named pool throws or yields null, the server's default client session is used
   * instead.
   */
  static final String READ_CONNECTION_POOL_NAME = "read-pool";
  static final String WRITE_CONNECTION_POOL_NAME = "default";
  
  final public static String SQL_SERVER_2005_DRIVERS = ";com.microsoft.sqlserver.jdbc.SQLServerDriver;";
  final public static String DB2_DRIVERS = ";com.ibm.db2.jcc.DB2Driver;";
  
  final public static String DERBY_DRIVERS = ";org.apache.derby.jdbc.ClientDriver;";
  
  final public static String DATABASE_TYPE_SQLSERVER_2005 = "sqlserver_2005";
  final public static String DATABASE_TYPE_DB2 = "db2";
  final public static String DATABASE_TYPE_DERBY = "derby";

  /**
   * Fallback that getQueryTimeout returns when the TOPLINK_QUERY_TIMEOUT setting is absent or not
   * an integer.
   */
  private static final int DEFAULT_QUERY_TIMEOUT = 20000; //millisecond
  /**
   * Pause between login attempts in getSession, and after the last failed one too; the
   * TOPLINK_SESSION_TRY setting overrides it through getConfig.
   */
  private static final int DEFAULT_RETRY_DELAY   = 1500;  //millisecond

  /**
   * Cached server session shared by every client session this handler hands out; getServerSession
   * and release guard it with the instance lock, and it is null until the first successful build
   * or after release.
   */
  Server                      mServer                 = null;
  /**
   * Starts true so the first getServerSession call asks SessionManager to refresh its session;
   * release sets it again, and getServerSession clears it once it has folded it into the refresh
   * flag.
   */
  boolean                     mNeedRefresh            = true; 
  /**
   * Set only by profiler(); getServerSession attaches it to each newly built server, so a server
   * that is already cached is not affected until the next rebuild.
   */
  PerformanceProfiler         mPerformanceProfiler    = null; 
  /**
   * Targets of every job-related call below; the output and delivery calls go to the field after
   * it.
   */
  ToplinkSchedJobDataHandler    mSchedJobDataHandler    = null;  
  ToplinkSchedOutputDataHandler mSchedOutputDataHandler = null;  

  /**
   * getSession sets this system property to the JAXP platform class only when it is unset, so a
   * value configured elsewhere wins.
   */
  private static final String TOPLINK_XML_PLATFORM_PROPERTY = "eclipselink.xml.platform";
  private static final String TOPLINK_JAXP_PLATFORM_CLASS_NAME = "org.eclipse.persistence.platform.xml.jaxp.JAXPPlatform";

  /**
   * Markers appended to log lines where getSession and getServerSession start and finish.
   */
  public static final String Enter  = "Enter >>>>>";
  public static final String Exit   = "Exit <<<<<";
  
  /**
   * Builds both delegates with a reference to this handler. An exception from either constructor
   * is swallowed, so the field it would have set keeps its null value.
   */
  public ToplinkDataHandler() {
    try {
      mSchedJobDataHandler    = new ToplinkSchedJobDataHandler(this);
      mSchedOutputDataHandler = new ToplinkSchedOutputDataHandler(this);
    }  catch (Exception ignored) {
    }
  }
  
  /**
   * Synchronized with getServerSession, so a release cannot interleave with a rebuild. Setting
   * mNeedRefresh makes the next getServerSession call reload the session configuration with
   * refresh on, even if the caller does not ask for it.
   */
  public synchronized void release() throws ProcessingException
  {
      mNeedRefresh = true;
      if ( mServer != null )
      {
           mServer.release();
           mServer = null;
      }
  }

  /**
   * From here on, each job operation is passed unchanged to mSchedJobDataHandler, and each output
   * or delivery operation to mSchedOutputDataHandler.
   */
  public void purgeJob(long pJobId) throws ProcessingException {
    mSchedJobDataHandler.purgeJob(pJobId);
  }

  public void purgeDeletedJobs() throws ProcessingException {
    mSchedJobDataHandler.purgeDeletedJobs();
  }  

  public int insertJob(JobInfo info) throws ProcessingException {
    return mSchedJobDataHandler.insertJob(info);
  }

  public void updateJob(JobInfo info) throws ProcessingException {
    mSchedJobDataHandler.updateJob(info);
  }

  public void deleteJob(int jobId) throws ProcessingException {
    mSchedJobDataHandler.deleteJob(jobId);
  }

  public void deleteJob(int[] jobIds) throws ProcessingException {
    mSchedJobDataHandler.deleteJob(jobIds);
  }

  public JobInfo getJobByID(long jobId) throws ProcessingException {
    return mSchedJobDataHandler.getJobByID(jobId);
  }

  public boolean isSubmitJobNameUnique(String jobName) throws ProcessingException {
    return mSchedJobDataHandler.isSubmitJobNameUnique(jobName);
  }

  public int newInstanceId(int submitJobId) throws ProcessingException {
    return mSchedJobDataHandler.newInstanceId(submitJobId);
  }

  /**
   * The status comes from the job delegate and is returned without change.
   */
  public ScheduleDataStatus rippleJobStatus(int instanceJobId) throws ProcessingException {
    ScheduleDataStatus status = mSchedJobDataHandler.rippleJobStatus(instanceJobId);
    return status;
  }

  public HashMap<String, Object> burstingReportQuery(int instanceJobId) throws ProcessingException {
    return mSchedJobDataHandler.burstingReportQuery(instanceJobId);
  }

  /*****
   * the following methods are only used for testing purposes
   *****/  
  private void testDataHandler() {
    // Any failure is written to the log as an exception entry and not rethrown.
    try
    {
       purgeDeletedJobs();
    }
    catch (Exception ex)
    {
       Logger.log("Tablehandler.testDataHandler exception: " + ex, Logger.EXCEPTION);
    } 
  }

  //Test method: get child jobs of a job, their outputs and deliveries
  private void testDataHandler_ForHistory() {
    try {
      // Fixed job id whose child jobs, their outputs and those outputs' deliveries are printed to
      // standard output.
      int parentJobId = 1797;
  
      System.out.println("Test dataHandler.getHistoryChildJobs to fetch child jobs for jobId: "+parentJobId);
       
      // Arguments: destroy true, no type filter, no order field, ascending, index 1, counter 0 and
      // no filter; the same 1/0 pairing is used by the list wrappers further down.
      DataList jobResult = getHistoryChildJobs(true, parentJobId, null, null, true, 1, 0, null);

      System.out.println("dataHandler.getHistoryChildJobs fetched " + jobResult.size() + " XmlpSchedJobInfo(s).");
      if (jobResult.size() > 0) 
      {
        for (int i = 0; i < jobResult.size(); i++)
        {
          // Elements are cast directly, so this walk expects the job delegate's list to hold
          // XmlpSchedJobInfo records.
          XmlpSchedJobInfo job = (XmlpSchedJobInfo)jobResult.get(i);
          System.out.println("XmlpSchedJobInfo " + i + ", JobID: " + job.getJobId() + ", Burst: " + job.getBursting() + ", JobName: "+ 
               job.getUserJobName() +", Status: " + job.getStatus() + ", Detail: " + job.getStatusDetail());

          System.out.println("  Test dataHandler.getHistoryJobOutputs to fetch outputs for job: "+job.getJobId());
          // Each printed child job is used in turn to fetch its outputs, and each output below to
          // fetch its deliveries, so the printout nests three levels deep.
          DataList outputResult = getHistoryJobOutputs(true, job.getJobId().intValue(), null, null, true, 1, 0, null);
          System.out.println("  dataHandler.getHistoryJobOutputs fetched " + outputResult.size() + " XmlpSchedOutput(s).");

          for (int j = 0; j < outputResult.size(); j++) {
            XmlpSchedOutput output = (XmlpSchedOutput)outputResult.get(j);
            System.out.print("    XmlpSchedOutput " + j + ", OutputID: " + output.getOutputId()+ ", Status: "+ output.getStatus());
            System.out.println(", Detail: "+output.getStatusDetail());

            System.out.println("    Test dataHandler.getHistoryOutputDeliveries to fetch deliveries for output: "+output.getOutputId());
            DataList deliveryResult = getHistoryOutputDeliveries(true, output.getOutputId().intValue(), null, null, true, 1, 0, null);
            System.out.println("    dataHandler.getHistoryOutputDeliveries fetched " + deliveryResult.size() + " XmlpSchedDelivery(s).");

            for (int k = 0; k < deliveryResult.size(); k++) {
              XmlpSchedDelivery delivery = (XmlpSchedDelivery)deliveryResult.get(k);
              System.out.print("    XmlpSchedDelivery " + k + ", DeliveryID: " + delivery.getDeliveryId()+ ", Status: "+ delivery.getStatus());
              System.out.println(", Detail: "+delivery.getStatusDetail());
        }
      }
      }    
      }
    }
    catch (Exception ex)
    {
       Logger.log("Tablehandler.testDataHandler exception: " + ex, Logger.EXCEPTION);
    } 
  }

  //Test method: get jobs and all outputs for a report
  private void testDataHandler_ForViewer() {
    try {
      // Fixed report path; at most maxJobs jobs for it and maxOutputs outputs per job are printed.
      String reportPath = "/~administrator/emp_report2.xdo";
      int maxJobs = 3;
      int maxOutputs = 3;
    
      System.out.println("Test dataHandler.getHistoryReportJobsForViewer to fetch "+maxJobs+" jobs for report: "+reportPath);
       
      DataList jobResult = getHistoryReportJobsForViewer(reportPath, maxJobs);

      System.out.println("dataHandler.getHistoryReportJobsForViewer fetched " + jobResult.size() + " XmlpSchedJobInfo(s).");
      if (jobResult.size() > 0) 
      {
        for (int i = 0; i < jobResult.size(); i++)
        {
          XmlpSchedJobInfo job = (XmlpSchedJobInfo)jobResult.get(i);
          System.out.println("XmlpSchedJobInfo " + i + ", JobID: " + job.getJobId() + ", JobName: "+job.getUserJobName());

          System.out.println("  Test dataHandler.getHistoryJobOutputsForViewer to fetch "+maxOutputs+" outputs for job: "+job.getJobId());
          DataList outputResult = getHistoryJobOutputsForViewer(job.getJobId().intValue(), maxOutputs);
          System.out.println("  dataHandler.getHistoryJobOutputsForViewer fetched " + outputResult.size() + " XmlpSchedOutput(s).");

          for (int j = 0; j < outputResult.size(); j++) {
            XmlpSchedOutput output = (XmlpSchedOutput)outputResult.get(j);
            System.out.print("    XmlpSchedOutput " + j + ", OutputID: " + output.getOutputId());
            System.out.println(", Created: "+output.getCreated());
            if (output.getOutputParameters() != null) {
              // Output parameters are stored serialized; once turned back into Properties, the
              // TEMPLATE, OUTPUT_FORMAT and report_params entries are printed.
              Properties props = ToplinkExpressionUtil.deserializeProperties(output.getOutputParameters());
              if (props != null)
                System.out.println("    XmlpSchedOutput "+j+", Template: "+props.getProperty("TEMPLATE")+", Format: "+props.getProperty("OUTPUT_FORMAT")+", Parameters: "+props.getProperty("report_params"));    
            }

            System.out.println("    Test dataHandler.getOutput to fetch "+maxOutputs+" output: "+output.getOutputId());
            // The same output is read again through getOutput, so its OutputInfo parameters can be
            // printed next to the raw record's.
            oracle.xdo.servlet.scheduler.OutputInfo outputInfo = getOutput(output.getOutputId().intValue());
            System.out.print("    OutputInfo " + outputInfo.getOutputId());
            System.out.println(", Created: " + outputInfo.getDateCreated());

            Properties props = outputInfo.getOutputParameters();
            if (props != null)
              System.out.println("    OutputInfo "+outputInfo.getOutputId()+", Template: "+props.getProperty("TEMPLATE")+", Format: "+props.getProperty("OUTPUT_FORMAT")+", Parameters: "+props.getProperty("report_params"));    

            System.out.println("    Test dataHandler.getXMLData to fetch xml data for output: "+output.getOutputId());
            // The XML data comes back as a temporary file, and TemporaryStorage.close is called on
            // it once it has been printed.
            java.io.File xmlData = getXMLDataFile(output.getOutputId().intValue());
            if (xmlData != null)
              System.out.println("    Xml data: "+ xmlData.toString());
            oracle.xdo.servlet.TemporaryStorage.close(xmlData);
          }    
        }
      }
    }
    catch (Exception ex)
    {
       Logger.log("Tablehandler.testDataHandler exception: " + ex, Logger.EXCEPTION);
    } 
  }

  /**
   * XML data is offered either as a stream or as a File, for a whole job or for a single output;
   * each form comes straight from the job delegate.
   */
  public InputStream getJobXMLData(int jobId) throws ProcessingException {
    return mSchedJobDataHandler.getJobXMLData(jobId);
  }
  public InputStream getXMLData(int outputId)  throws ProcessingException {
    return mSchedJobDataHandler.getXMLData(outputId);
  }
  
  public File getJobXMLDataFile(int jobId) throws ProcessingException {
    return mSchedJobDataHandler.getJobXMLDataFile(jobId);
  }
  public File getXMLDataFile(int outputId) throws ProcessingException {
    return mSchedJobDataHandler.getXMLDataFile(outputId);
  }

  public int insertOutput(OutputInfo outputInfo) throws ProcessingException
  {
    return mSchedOutputDataHandler.insertOutput(outputInfo);
  } 
  public void updateOutput(OutputInfo updateRec) throws ProcessingException
  {
    mSchedOutputDataHandler.updateOutput(updateRec);
  } 
  public void deleteOutput(int outputId)  throws ProcessingException
  {
    mSchedOutputDataHandler.deleteOutput(outputId);
  } 
  /**
   * Document data likewise comes as a stream or as a File from the output delegate.
   */
  public InputStream getDocumentData(int outputId) throws ProcessingException {
    return mSchedOutputDataHandler.getDocumentData(outputId);
  }
  public File getDocumentDataFile(int outputId) throws ProcessingException {
    return mSchedOutputDataHandler.getDocumentDataFile(outputId);
  }

  public int insertDelivery(DeliveryInfo pDlvInfo) throws ProcessingException
  {
    return mSchedOutputDataHandler.insertDelivery(pDlvInfo);
  } 
  public void updateDelivery(DeliveryInfo pDlvInfo) throws ProcessingException
    {
    mSchedOutputDataHandler.updateDelivery(pDlvInfo);
  } 

  public DeliveryInfo getDeliveryByID(long deliveryId) throws ProcessingException
  {
    return mSchedOutputDataHandler.getDeliveryByID(deliveryId);
  }

  /**
   * The history queries share one shape: a destroy flag, the id being drilled into, a status or
   * type filter, ordering, index and counter for paging, and an optional DataHandlerFilter.
   */
  public DataList getHistoryJobs(boolean destroy, char jobType, 
                                 Object[] targetJobTypes,
                                 String orderbyField, boolean isAscending, 
                                 int index, int counter, DataHandlerFilter filter) throws ProcessingException {
    return mSchedJobDataHandler.getHistoryJobs(destroy, jobType, 
                                               targetJobTypes,
                                               orderbyField, isAscending, 
                                               index, counter, filter);
  }
  public DataList getHistoryChildJobs(boolean destroy, int jobId, 
                                      Object[] targetJobTypes,
                                      String orderbyField, boolean isAscending, 
                                      int index, int counter, DataHandlerFilter filter) throws ProcessingException {
    return mSchedJobDataHandler.getHistoryChildJobs(destroy, jobId, 
                                                    targetJobTypes,
                                                    orderbyField, isAscending, 
                                                    index, counter, filter);
  }
  public DataList getHistoryJobOutputs(boolean destroy, int jobId, 
                                       Object[] targetStatuses,
                                       String orderbyField, boolean isAscending, 
                                       int index, int counter, DataHandlerFilter filter) throws ProcessingException {
    return mSchedOutputDataHandler.getHistoryJobOutputs(destroy, jobId, 
                                                        targetStatuses,
                                                        orderbyField, isAscending, 
                                                        index, counter, filter);
  }
  public DataList getHistoryOutputDeliveries(boolean destroy, int outputId, 
                                       Object[] targetStatuses,
                                       String orderbyField, boolean isAscending, 
                                       int index, int counter, DataHandlerFilter filter) throws ProcessingException {
    return mSchedOutputDataHandler.getHistoryOutputDeliveries(destroy, outputId, 
                                                              targetStatuses,
                                                              orderbyField, isAscending, 
                                                              index, counter, filter);
  }

    /**
     * Viewer variants take only a report path or job id and a cap on how many rows come back.
     */
    public DataList getHistoryReportJobsForViewer(String reportPath, int maxNumJobs) throws ProcessingException {
    return mSchedJobDataHandler.getHistoryReportJobsForViewer(reportPath, maxNumJobs);
  }
  public DataList getHistoryJobOutputsForViewer(int jobId, int maxNumOutputs) throws ProcessingException {
    return mSchedOutputDataHandler.getHistoryJobOutputsForViewer(jobId, maxNumOutputs);
  }

  public Object[] getJobOutputs(int[] jobIds, int currentIndex, int pageSize)
    throws ProcessingException {
    return mSchedOutputDataHandler.getJobOutputs(jobIds, currentIndex, pageSize);
  }

  public Object[] getBigJobOutputs(int jobId, boolean isBursting, Object[] targetStatuses,
                             int index, int counter) throws ProcessingException {
    return mSchedOutputDataHandler.getBigJobOutputs(jobId, isBursting, targetStatuses,
                                              index, counter);
  }
  
  /**
   * Calls the paged variant with index 1 and counter 0 and returns slot 3 of its result array, so
   * it depends on the delegate putting the DataList in that slot.
   */
  public DataList getJobOutputs(int[] jobIds) throws ProcessingException
  {

    Object[] results = mSchedOutputDataHandler.getJobOutputs(jobIds, 1, 0);    
    
    return (DataList)results[3];
  }

   /**
    * Reports whether pathstring is already an entry of the java.class.path property; when it is
    * not and addIt is true, it is put at the front of that property.
    */
   public static boolean checkClassPath(String pathstring, boolean addIt)
    {
        boolean inClassPath = true;
        final String pathseparator = System.getProperty("path.separator");
        String classpathstring = System.getProperty("java.class.path");
        
        /* a directory name may be passed with trailing file separators;
         * strip them unless the path consists of separators only
         */
        final int length = pathstring.length();
        // After the loop, trailingLength is the index of the last character that is not a file
        // separator, or -1 when the string is empty or made only of separators.
        int trailingLength = 0;
        for (trailingLength = length - 1; 
             trailingLength >= 0 && pathstring.charAt(trailingLength)== File.separatorChar;
             trailingLength--);
        
        if ( trailingLength >= 0 )
        {
           // Cuts the string only when at least one trailing separator was found; a path made only
           // of separators, such as "/", is left as it is.
           if ( trailingLength != length-1 )
               pathstring = pathstring.substring(0, trailingLength+1);    
        }
        // A path separator is appended to both sides, so the match has to end at an entry
        // boundary. Example with ':' and path "/opt/cfg//": it becomes "/opt/cfg:" and ":/opt/cfg:"
        // is searched in ":a.jar:/opt/cfg:". A separator is also put in front of both, so the match
        // starts at an entry boundary too.
        pathstring = pathstring + pathseparator; 
        if  ( (pathseparator + classpathstring + pathseparator).indexOf(pathseparator + pathstring) < 0 )
        {
            // Both the check and any addition touch only the property string.
            inClassPath = false;
           if ( addIt )
           {
                // pathstring already ends with the path separator, so ":a.jar" with "/opt/cfg:"
                // becomes "/opt/cfg::a.jar".
                classpathstring = pathstring + classpathstring;
                System.setProperty("java.class.path", classpathstring);
           }
        }

        return inClassPath;
    }

  /**
   * Adds dirname and dirname plus filename to the class-path property when they are missing. It
   * then asks ResourceFinder for every class-path file called filename, and returns true only if
   * one of them is exactly the joined path.
   */
  public static boolean inClassPath(String dirname, String filename)
  {
      boolean result = false;
      // Joined with one file separator, so with '/' the values "/opt/cfg" and "a.xml" give
      // "/opt/cfg/a.xml"; a dirname that already ends in a separator yields a doubled one, which a
      // finder result must also contain to match.
      String needed = dirname + File.separatorChar + filename;
      checkClassPath(dirname, true);
      checkClassPath(needed, true);
      ResourceFinder rf = new ResourceFinder();
      ArrayList<String> files = rf.findFilesInClassPath(filename );
      
      if ( files != null && files.size() > 0 )
      {  
         for (String x : files)
         {
              // Plain string equality, so a result spelled differently, such as another case or a
              // relative form, does not count.
              if ( needed.equals(x) )
              {
                 result=true;
                 break;
              }
         }
      }
 
      return result;  
  }

  /**
   * Reads an integer setting from GlobalContext. An absent key gives deflt, and so does text that
   * Integer.parseInt rejects: "2500" gives 2500, while "abc" or "1.5" give deflt. Negative and
   * zero values are returned unchanged.
   */
  private static int getConfig(String opt, int deflt)
  {
      int value = deflt;
      
      if ( GlobalContext.getProperty(opt) != null )
           try
           {
              value = Integer.parseInt(GlobalContext.getProperty(opt));
           }
           catch(NumberFormatException x)
           {
              value = deflt;
           }
      return value;
  }

  /**
   * Milliseconds, taken from TOPLINK_QUERY_TIMEOUT when that is set to an integer, otherwise
   * 20000.
   */
  public static int getQueryTimeout()
  {
       return getConfig("TOPLINK_QUERY_TIMEOUT",DEFAULT_QUERY_TIMEOUT);
  }

  /**
   * Loads the session named "xmlp" from xmlfile through cl and logs it in, trying up to three
   * times. It returns the first connected server; otherwise it returns whatever the last attempt
   * left, which is null when that attempt threw.
   */
  private static Server getSession(String xmlfile, Properties prop, ToplinkClassLoader cl, boolean refresh)
  {
      final String func = "getSession(" + chk(xmlfile) + ", " + chk(cl) + "): ";
      Log(func + Enter + " REFRESH=" + ((refresh)?"TRUE!!!!!":"false"));
      
      Server sess = null;

      // Each failed attempt is followed by this pause, the last one included, so three failures at
      // the default cost about 3 × 1500 = 4500 ms of sleeping.
      int delay = getConfig("TOPLINK_SESSION_TRY", DEFAULT_RETRY_DELAY);
      int maxattempts = 3;
      // default the XML platform to JAXP if none is set
      try
      {
          String xmlplatform = System.getProperty(TOPLINK_XML_PLATFORM_PROPERTY);
          if ( null == xmlplatform )
          {
               System.setProperty(TOPLINK_XML_PLATFORM_PROPERTY, TOPLINK_JAXP_PLATFORM_CLASS_NAME);
          }
      }
      catch(Exception ee)
      {
            Log(func + chk(ee.toString()) );
      }

      for (int attempt = 0;  attempt < maxattempts;  attempt++)
      { 
         try {
            // SessionManager arguments: config loader, session name, class loader, login false,
            // refresh as passed, check class loader true. Login is left off so the credentials
            // below can be applied before sess.login() connects.
            sess = (Server) SessionManager   .getManager()  
                            . getSession ( new XMLSessionConfigLoader (xmlfile) 
                                          , "xmlp"
                                            , cl
                                          , false
                                              , refresh    // force refresh
                                              , true
                                         )   ;
            if ( sess != null )
            {
                 DatabaseLogin login = sess.getLogin();
                 String userName = prop.getProperty("user-name");
                 String password = prop.getProperty("password");
                 // Credentials from the properties replace the ones in the XML only when both
                 // user-name and password are present; if either is missing, the file's own login
                 // is used.
                 if ( userName != null && password != null )
                 { 
                      login.setUserName(userName);
                      login.setPassword(password);
                 }
                 sess.login();
            }

            // A session that loaded but did not connect falls through to the pause and is tried
            // again; if that happens on the third attempt, the unconnected session is what gets
            // returned.
            if ( sess != null && sess.isConnected() )
            {
                 break;
            }

            // wait before the next attempt
            try {
                 Thread thisThread = Thread.currentThread();
                 if ( thisThread != null )
                 {
                    Thread.sleep(delay);
                 }
            } catch (Exception ex) { Log(func + " EXCEPTION " + chk(ex.getMessage())); }
         }
            catch(Exception e){
                Log(func + chk(e.toString()) );
                // A failed attempt leaves sess null, so an exception on the final attempt makes
                // the method return null.
                sess = null;
                try { Thread.sleep(delay); } catch (Exception ex) { Log(func + " EXCEPTION " + chk(ex.getMessage())); }
            }

      }  // forloop
      Log(func + " returns " + chk(sess) + " " + Exit);      
      return sess;
  }

  /**
   * Synchronized, so concurrent callers share one build. The cached server is returned unless
   * there is none, the caller asks for refresh, or release has marked it stale.
   */
  synchronized public Server getServerSession(boolean refresh) throws ProcessingException
  {
      if ( mServer != null && !refresh && !mNeedRefresh )
           return mServer;
           
      String func = "getServerSession(" + refresh + "): ";
      Log(func + Enter + " REFRESH=TRUE!!!!!");
        
      Server sSession = null;
    // Cleared before rebuilding, so if an exception is thrown below, no earlier server stays
    // cached.
    mServer = null;

    InputStream  in     = null;
    OutputStream out    = null;
    File        tmpfile = null;

    try { 
      tmpfile = TemporaryStorage.getFile();
      Logger.log("Tmp file for toplink session xml : "+tmpfile,Logger.STATEMENT);
           
          out = new BufferedOutputStream( new FileOutputStream(tmpfile) );

       ToplinkClassLoader cl = new ToplinkClassLoader(  this.getClass().getClassLoader());
       // getSession receives only the temporary file's name; this loader was given that file's
       // directory as a search path.
       cl.addSearchPath( tmpfile.getParent() );
          
          in    = GlobalContext.getConfigProvider().getConfigInputStream("Scheduler/database-config.xml");
        // Copies the stored configuration into the temporary file; the returned properties carry
        // the user-name and password entries that getSession applies.
        Properties prop = ToplinkConfigUtil.decryptPasswordAndWrite(in,out);

          out.flush();

          // The file is flushed and closed before the session loader reads it; nulling out keeps
          // the finally block from closing it twice.
          out.close();
          out = null;
       // The pending refresh is captured before the flag is cleared. If loading then throws,
       // mServer stays null, so the next call rebuilds, but with refresh on only when that caller
       // asks for it.
       boolean wantRefresh = refresh || mNeedRefresh;
       mNeedRefresh = false;

       sSession = getSession(tmpfile.getName(), prop, cl, wantRefresh);
       Log(func + " server session =" + ((sSession == null) ? "NULL!!!!!" : sSession.toString()));
    }
    catch ( oracle.xdo.servlet.resources.ResourceNotFoundException e )
       {
           Log(func + "ResourceNotFoundException " + chk(e.getMessage()));
        throw new ProcessingException ( e );
       }
    catch ( java.io.IOException e )
       {
           Log(func + "IOException " + chk(e.getMessage()));
           throw new ProcessingException ( e );
       }
    catch ( org.xml.sax.SAXException e)
       {
           Log(func + "SAXException " + chk(e.getMessage()));
           throw new ProcessingException ( e );
       }
    catch ( Exception e)
       {
           Log(func + "Exception " + chk(e.getMessage()));
           Logger.log(e);
           throw new ProcessingException ( e );
       }
    finally
        {
      if ( out != null ) try {out.close();} catch (Exception ignorable) {}
      if ( in != null ) try {in.close();} catch (Exception ignorable) {}
      // The temporary configuration file is handed back to TemporaryStorage whether or not loading
      // worked; it only has to exist while getSession reads it.
      if ( tmpfile != null ) try {TemporaryStorage.close(tmpfile);} catch (Exception ignorable) {}
          out = null;
          in = null;
          tmpfile = null;
        }

    // This can be null when every login attempt failed. createReadClientSession and
    // createWriteClientSession check for that before calling methods on the returned server.
    mServer = sSession;
    // The profiler is attached only to a server that was actually built.
    if ( mPerformanceProfiler != null && mServer != null )
         mServer.setProfiler(mPerformanceProfiler);

      Log(func + " sSession <" + chk(sSession) + "> " + Exit);      
    return sSession;
  }

  /**
   * Every call goes through getServerSession, so a refresh request or a pending release rebuilds
   * the server first. The client session returned must be given back through terminateSession.
   */
  public Session createReadClientSession(boolean needRefresh) throws ProcessingException
  { 
    Server server = getServerSession(needRefresh);
    ClientSession s = null;
    if ( server == null ) throw new ProcessingException(new IllegalStateException("server session is not available"));

    try{
    // An exception from the named pool is treated like a null result and triggers the fallback to
    // the default client session.
    s = server.acquireClientSession(READ_CONNECTION_POOL_NAME);
    }catch (Exception ignorable) {
             s = null;
    }
    if ( s == null )
    {
         s = server.acquireClientSession();
    }
 
    return s;
  }

  /**
   * Same as the read variant but against the "default" pool; it too falls back to the server's
   * unnamed acquireClientSession when the pool lookup fails.
   */
  public Session createWriteClientSession(boolean needRefresh) throws ProcessingException
  { 
    Server server = getServerSession(needRefresh);
    ClientSession s = null;
    if ( server == null ) throw new ProcessingException(new IllegalStateException("server session is not available"));
    try{
      s = server.acquireClientSession(WRITE_CONNECTION_POOL_NAME);
    }catch(Exception ignorable) {
             s = null;
    }
    if ( s == null )
    {
         s = server.acquireClientSession();
    }
    return s;
  }

  /**
   * Expects a session from one of the two create methods, since it casts to ClientSession before
   * releasing; null is ignored.
   */
  public void terminateSession(Session s)
  {
     if ( null != s )
          ((ClientSession)s).release();
  }

  public void updateJob(int pSchedulerJobId, long pESSJobId) throws ProcessingException {
    mSchedJobDataHandler.updateJob(pSchedulerJobId,pESSJobId);
  }

  public DataList getJobList(long[] jobIds) throws ProcessingException
  {
    return mSchedJobDataHandler.getJobList(jobIds);
  }

  /**
   * Same slot-3 convention as getJobOutputs: the paged call with index 1 and counter 0 supplies
   * the DataList in results[3].
   */
  public DataList getJobList(int[] jobIds, boolean getParent) throws ProcessingException
  {  
    Object[] results = mSchedJobDataHandler.getJobList(jobIds, getParent, 1, 0);
    
    return (DataList)results[3];
  }
  public Object[] getJobList(int[] jobIds, boolean getParent, int currentIndex, int counter) throws ProcessingException
  {
    return mSchedJobDataHandler.getJobList(jobIds, getParent, currentIndex, counter);
  }
  public Object[] getBigJobList(int[] jobIds, boolean getParent) throws ProcessingException 
  {
    return mSchedJobDataHandler.getBigJobList(jobIds, getParent);
  }


 public DataList getChildrenJobList(int parentId, int instanceId) 
        throws ProcessingException    
    {
          return mSchedJobDataHandler.getChildrenJobList(parentId, instanceId);
    }
 
  /**
   * Status update for a job given as an id string, with flags saying whether it is a parent and
   * whether the status is aggregated; the job delegate does the work.
   */
  public void updateJobStatus(String jobIdStr, boolean isParent, int instanceId, char jobStatus, String jobStatusMessage, boolean aggregateStatus) throws ProcessingException 
  {
    mSchedJobDataHandler.updateJobStatus(jobIdStr, isParent, instanceId, jobStatus, jobStatusMessage, aggregateStatus);
  }
  
  public Vector getChildJobs(JobInfo parentJob) throws ProcessingException
  {
    return mSchedJobDataHandler.getChildJobs(parentJob);
  }
  
  //used for debuging
  private void profiler()
    {
       final String func = "profiler(): ";
       try
       {
          mPerformanceProfiler = new PerformanceProfiler();
           mPerformanceProfiler.logProfile();
           mPerformanceProfiler.logProfileSummaryByQuery();
           mPerformanceProfiler.logProfileSummaryByClass();
       }
       catch (Exception ex)
         { Log("profiler(): PROFILER" + "  EXCEPTION "  + chk(ex.getMessage())); }
    }

    public int insertOutput(OutputInfo outputInfo, InputStream xmlData, InputStream documentData) throws ProcessingException
    {
        return  mSchedOutputDataHandler.insertOutput(outputInfo, xmlData, documentData);
    }

    public void updateOutput(OutputInfo updateRec, InputStream xmlData, InputStream documentData) throws ProcessingException
    {
        mSchedOutputDataHandler.updateOutput(updateRec, xmlData, documentData);
    }

    public void updateDeliveryStatus(DeliveryInfo deliveryInfo) throws ProcessingException
    {
        mSchedOutputDataHandler.updateDelivery(deliveryInfo);
    }
    
    /**
     * Wraps the output id and the delivery parameters in a fresh OutputInfo, with the parameters
     * stored through setMessage, because the delegate's insertOutputDelivery takes an OutputInfo.
     */
    public int insertOutputDelivery(int outputId, Properties parameters) throws ProcessingException
    {
        OutputInfo updateRec = new OutputInfo();
        updateRec.setOutputId(outputId);
        updateRec.setMessage(parameters);
        return  mSchedOutputDataHandler.insertOutputDelivery(updateRec);
    }

    public DataList getOutputDeliveries(OutputInfo outputInfo) throws ProcessingException
    {
        return mSchedOutputDataHandler.getOutputDeliveries(outputInfo);
    }

    public DataList getOutputDeliveries(int[] outputIds) throws ProcessingException
    {
        // Uses the paged form with 1 and 0 and returns the DataList from slot 3 of its result
        // array.
        Object[] results = mSchedOutputDataHandler.getOutputDeliveries(outputIds, 1, 0);
        return (DataList)results[3];
    }

    public Object[] getOutputDeliveries(int[] outputId, int currentpage, int pagesize)
        throws ProcessingException
    {        
        return mSchedOutputDataHandler.getOutputDeliveries(outputId, currentpage, pagesize);
    }
    
     public Object[] getBigOutputDeliveries(int[] outputId) throws ProcessingException
     {        
         return mSchedOutputDataHandler.getBigOutputDeliveries(outputId);
     }
              
     public void deleteOutput(int[] outputId) throws ProcessingException
     {
         mSchedOutputDataHandler.deleteOutput(outputId);
     }
    
    public DataList getAllOutput(int[] outputIds, String orderByField, boolean isAscending, int iPageNum, int iPageSize)
        throws ProcessingException
    {
        return mSchedOutputDataHandler.getAllOutput(outputIds, orderByField, isAscending, iPageNum, iPageSize);
    }        

    /**
     * Defaults to private outputs only: includeShared false and includePrivate true.
     */
    public DataList getOutput(int[] outputIds, int jobId, String userName, String reportPath,
                              String status, int index, int count,
                              String orderByField, boolean isAccending)
        throws ProcessingException
    {
        
        return mSchedOutputDataHandler.getOutput(outputIds, jobId, userName, reportPath, status, index, count,
                    orderByField, isAccending, false, true);
    }

    public DataList getOutput(int[] outputIds, int jobId, String userName, String reportPath,
                              String status, int index, int count,
                              String orderByField, boolean isAccending,
                              boolean includeShared, boolean includePrivate)
                throws ProcessingException
     
    {
        // Same query as the overload below, with no DataHandlerFilter.
        return mSchedOutputDataHandler.getOutput(outputIds, jobId, userName, reportPath, status, index, count,
                                                 orderByField, isAccending, includeShared,
                                                 includePrivate, (DataHandlerFilter) null);
    }

    public DataList getOutput(int[] outputIds, int jobId, String userName, String reportPath,
                              String status, int index, int count,
                              String orderByField, boolean isAccending,
                              boolean includeShared, boolean includePrivate, DataHandlerFilter filter)
                throws ProcessingException
    {
        return mSchedOutputDataHandler.getOutput(outputIds, jobId, userName, reportPath, status, index, count,
                                                 orderByField, isAccending, includeShared,
                                                 includePrivate, filter);
    }

    public DataList getOutput(int[] outputIds, int jobId, String userName, String reportPath,
                                     String status, Object[] selections, int index, int count,
                                     String orderByField, boolean isAccending,
                                     boolean includeShared, boolean includePrivate, DataHandlerFilter filter)
        throws ProcessingException
    {        
        return mSchedOutputDataHandler.getOutput(outputIds, jobId, userName, reportPath, status, selections,
                index, count, orderByField, isAccending, includeShared, includePrivate, filter);
    }


    public DataList getOutputHierarchy(int[] outputIds, int jobId, boolean isParent, String userName, String reportPath,
                                       String statusFilter, Object[] selections, int index, int count,
                                       String orderByField, boolean isAccending, boolean includeShared, boolean includePrivate, 
                                       DataHandlerFilter dataHandlerFilter, boolean isSummary)
    throws ProcessingException
    {        
        return mSchedOutputDataHandler.getOutputHierarchy(outputIds, jobId, isParent, userName, reportPath,
                                                          statusFilter, selections, index, count, 
                                                          orderByField, isAccending, includeShared, includePrivate, dataHandlerFilter, isSummary);
    }
    
    public DataList getDeliveryList(int[] deliveryIds,boolean isParent)     
       throws ProcessingException
    {
        return mSchedOutputDataHandler.getDeliveryList(deliveryIds, isParent);
    }
    
    public OutputInfo getOutput(int OutputId) throws ProcessingException
    {
        return mSchedOutputDataHandler.getOutput(OutputId);
    }

    /**
     * The long id is narrowed with a plain cast, so ids above Integer.MAX_VALUE wrap: 2147483648L
     * turns into -2147483648 before the lookup.
     */
    public OutputInfo getOutputByID(long OutputId) throws ProcessingException
    {
        return mSchedOutputDataHandler.getOutput((int)OutputId);
    }
    
    public InputStream getDocumentData(int outputId, boolean extractOutputHtml) throws ProcessingException {
        return mSchedOutputDataHandler.getDocumentData(outputId, extractOutputHtml);
    }

    public DataList getESSJobs(int[] requestId, String reportPath, String userName,
                               int index, int counter, String ordebyField, boolean isAscending,
                               boolean includeShared, boolean includePrivate)
    throws ProcessingException
    {
        return mSchedJobDataHandler.getESSJobs(requestId, reportPath, userName,
                                               index, counter, ordebyField, isAscending,
                                               includeShared, includePrivate);
    }

    public DataList getJob(String jobIdList) throws ProcessingException
    {
        return mSchedJobDataHandler.getJob(jobIdList);
    }
    
    public DataList getJobs(int[] jobId, String reportName, String owner, int index,
                            int count, String orderByField, boolean isAscending)
    throws ProcessingException
    {
        // Includes both shared and private jobs by default.
        return getJobs(jobId, reportName, owner, index, count, orderByField, isAscending, true, true);
    }    
    
    public DataList getJobs(boolean setParent, int[] jobId, String reportName, String owner, int index,
                            int count, String orderByField, boolean isAscending,
                            boolean includeShared, boolean includePrivate)
    throws ProcessingException
    {
        return mSchedJobDataHandler.getJobs(setParent, jobId, reportName, owner, index,
                                        count, orderByField, isAscending, includeShared, includePrivate);
    }
    
    
    public DataList getJobs(int[] jobId, String reportName, String owner, int index,
                            int count, String orderByField, boolean isAscending,
                            boolean includeShared, boolean includePrivate)
        throws ProcessingException
    
    {
        // Same as the setParent overload above with setParent false.
        return mSchedJobDataHandler.getJobs(false, jobId, reportName, owner, index,
                                            count, orderByField, isAscending, includeShared, includePrivate);
    }
    
    public DataList  getAllJobs(  boolean setParent
                                , int[] jobIds
                                , String orderByField
                                , boolean isAscending
                                , int iPageNum, int iPageSize)
    throws ProcessingException
                              
    {
            return mSchedJobDataHandler.getAllJobs(setParent, jobIds, orderByField, isAscending, 
                iPageNum, iPageSize);
    }

    public DataList  getAllJobs(  int[] jobIds
                                , String orderByField
                                , boolean isAscending
                                , int iPageNum, int iPageSize)
    throws ProcessingException
                              
    {        
            // Same as the overload above with setParent false.
            return mSchedJobDataHandler.getAllJobs(false, jobIds, orderByField, isAscending, 
                iPageNum, iPageSize);
    }
    
  // helpers for logging.
  public static void Log(String msg)
  {
      // Every entry gets this class-name prefix and is written at STATEMENT level; a null message
      // is logged as the text "null".
      String func = "*** oracle.xdo.servlet.scheduler.toplink.ToplinkDataHandler.";      
      msg = func + ((msg == null) ? "null" : msg);
      Logger.log(msg, Logger.STATEMENT);
  }
  private static String chk(Object obj)
  {
      // Null-safe toString for log text.
      return (obj==null) ? "null" : obj.toString();
  }
  
   /**
    * Builds a localized message for the user, testing the branches in the order written. A branch
    * matches when ex has that type, or when ex is a ProcessingException whose message ends with
    * that exception's simple name. For example, a ProcessingException whose message ends in
    * "QueryException" gets the query text.
    */
   public String getExceptionMessage(HttpServletRequest request, Exception ex)
   {
       StringBuffer buf = new StringBuffer();
       String msg = "";
       // For any other exception, msg stays "", which ends with none of the names, so only the
       // instanceof tests can match.
       if ( (ex instanceof ProcessingException ) && (ex.getMessage()!=null) )
           msg = ex.getMessage();
        if ( (ex instanceof DescriptorException)  || (
                msg.endsWith("DescriptorException") ) ) {
            buf.append(outputDocument.getString2(NLSUtils.getString(request, "DescriptorException", "Descriptor Exception: "))); 
            buf.append(outputDocument.getString2(NLSUtils.getString(request, "CheckToplinkMappingFile", "please check installation toplink mapping file.")));

        } else  if ( (ex instanceof DatabaseException ) || (ex instanceof NullPointerException) ||(
                      msg.endsWith("DatabaseException") ) || ( msg.endsWith("NullPointerException") ) ) {                        
            buf.append(outputDocument.getString2(NLSUtils.getString(request, "DatabaseException",  "Database Exception: ")));
            buf.append(outputDocument.getString2(NLSUtils.getString(request, "RunSchedulerDiagnosis", "please run Scheduler Diagnosis page for database configuration and connection status.")));

        } else if ( ((ex instanceof ValidationException)) || (
                                msg.endsWith("ValidationException") ) ) {
            buf.append(outputDocument.getString2(NLSUtils.getString(request, "ValidationException", "Validation Exception: "))); 
            buf.append(outputDocument.getString2(NLSUtils.getString(request, "RunSchedulerDiagnosis", "please run Scheduler Diagnosis page for database configuration and connection status.")));

        }  else if ( (ex instanceof OptimisticLockException )  || (
                                msg.endsWith("OptimisticLockException") ) ) {  
            buf.append(outputDocument.getString2(NLSUtils.getString(request, "OptimisticLockException", "Optimistic Lock Exception: ")));
            buf.append(outputDocument.getString2(NLSUtils.getString(request, "PleaseReportSenario", "please report usage scenario.")));

        } else if ( ( ex instanceof QueryException)   || (msg.endsWith("QueryException") ) ) {
            buf.append(outputDocument.getString2(NLSUtils.getString(request, "QueryException", "Query Exception: "))); 
            buf.append(outputDocument.getString2(NLSUtils.getString(request, "PleaseReportSenario", "please report usage scenario.")));

        } else if ( (ex instanceof SessionLoaderException )  || (
                               msg.endsWith("SessionLoaderException") ) ) {                                           
            buf.append(outputDocument.getString2(NLSUtils.getString(request, "SessionLoaderException", "Session Loader Exception: "))); 
            buf.append(outputDocument.getString2(NLSUtils.getString(request, "RunSchedulerDiagnosis", "please run Scheduler Diagnosis page for database configuration and connection status.")));

        } else if ( ( ex instanceof TransactionException)  || (msg.endsWith("TransactionException") ) ) {
            buf.append(outputDocument.getString2(NLSUtils.getString(request, "TransactionException", "Transaction Exception: "))); 
            buf.append(outputDocument.getString2(NLSUtils.getString(request, "PleaseReportscenario", "please report usage scenario.")));

        } else if ( (ex instanceof XMLConversionException )   || (
                                msg.endsWith("XMLConversionException") ) ) {
            buf.append(outputDocument.getString2(NLSUtils.getString(request, "XMLConversionException", "XML Conversion Exception: ")));
            buf.append(outputDocument.getString2(NLSUtils.getString(request, "PleaseReportscenario", "please report usage scenario.")));

        } else {
            // Last resort: the localized message, or ex.toString() when that is null, is appended
            // after the localized request to report the scenario.
            msg = ex.getLocalizedMessage();
            buf.append(outputDocument.getString2(NLSUtils.getString(request, "PleaseReportscenarioAndMsg", "please report usage scenario and internal message: "))); 
            buf.append((msg != null) ? msg :ex.toString());
         }              
           
       return buf.toString();
   }
}
