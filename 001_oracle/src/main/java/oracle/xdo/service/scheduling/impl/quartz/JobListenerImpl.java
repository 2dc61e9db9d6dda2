/*
 * Turns each finished Quartz job run into one history record. Quartz calls jobWasExecuted after a
 * run; it picks a status code, message and result from the outcome and passes them, with the job's
 * name and group, to the HistoryManager given to the constructor. The other two job callbacks do
 * nothing.
 */
package oracle.xdo.service.scheduling.impl.quartz;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.logging.Logger;

import oracle.xdo.service.scheduling.SchedulingException;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.JobListener;

/**
 * JobListener implementation class for Quartz.
 */
public class JobListenerImpl  implements JobListener {

  /**
   * May be null; then jobWasExecuted records nothing.
   */
  private HistoryManager mHistoryManager;
  private Logger mLogger;
  
  public static final String JOB_LISTENER = "job_listener";
  
  /**
   * Constructor
   * @param pHistoryManager an implementation of the <code>HistoryManager</code> interface
   *        is required.
   */
  public JobListenerImpl(HistoryManager pHistoryManager)  {
    mHistoryManager = pHistoryManager;
    mLogger = Logger.getLogger("oracle.xdo.server.scheduling");
  }
  
  
  ////////////////////////////////////////////////////////////////////////
  // Implements JobListener methods
  ////////////////////////////////////////////////////////////////////////
  public String getName() {   
    return JOB_LISTENER;
  }

  public void jobToBeExecuted(JobExecutionContext pContext)  {
  }

  public void jobExecutionVetoed(JobExecutionContext pContext)  {
  }

  /**
   * Success gives status 1, message "Success" and the context result or "none"; failure gives
   * status 2, the stack trace as message and an empty result. The date is taken when this callback
   * runs, after the job has finished.
   */
  public void jobWasExecuted(JobExecutionContext pContext, JobExecutionException pException)  {
    int status = 0;
    Date dateExecuted = new Date();
    String msg = "";
    String result = "";
    
    if (pException == null) {
      // success
      status = 1;
      msg = "Success";
      
      if (pContext.getResult() != null) {
        // The job's result must be a String, or this cast throws.
        result = (String) pContext.getResult();
      } else {
        result = "none";
      }
     
    } else {
      // error
      status = 2;
      msg = dumpStackTrace(pException);
    }
    
    if (mHistoryManager != null) {
      try {
        mHistoryManager.addHistory(pContext.getJobDetail().getName(), 
                                   pContext.getJobDetail().getGroup(), 
                                   status, dateExecuted, msg, result);
      } catch (SchedulingException e) {
        // A storage failure is only logged, so it never reaches Quartz or the job.
        mLogger.warning("Error occurred while logging a history : " + e.getMessage());
      }
    } 
  }
  
  /**
   * Gets the HistoryManager object that was passed to the constructor
   */
  HistoryManager getHisotryManager() {
    return mHistoryManager;
  }
  
  /**
   * Prints the full trace, causes included, into memory and returns it as text.
   */
  static String dumpStackTrace(Throwable e) {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    e.printStackTrace(pw);
    pw.flush();
    pw.close();
    return sw.toString();    
  }
}
