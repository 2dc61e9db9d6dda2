/*
 * Runs one scheduled job instance. It refuses to start unless the global context is initialized
 * and the scheduler is started. It then inserts a running job-history row and, when a trigger is
 * named, evaluates the event trigger, possibly several times with waits. Finally it either sends
 * the job properties to the JMS burst job queue or executes the job directly in the calling
 * thread. The single jobProperties object is mutated step by step and carries every later value,
 * and failures after the insert are recorded on that row through the shared TableHandler.
 * updateStatus reports a failure back to the invoking class by reflection.
 */
package oracle.xdo.enterpriseScheduler;

import java.lang.reflect.Method;
import java.util.Properties;

import javax.naming.InitialContext;

import oracle.xdo.common.log.Logger;
import oracle.xdo.enterpriseScheduler.admin.SchedulerAdminWrapper;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.CheckpointAdminWrapper;
import oracle.xdo.enterpriseScheduler.bursting.JobUserCache;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSConstants;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSContext;
import oracle.xdo.enterpriseScheduler.jmswrapper.client.JMSClient;
import oracle.xdo.enterpriseScheduler.jmswrapper.client.JMSWrapper;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.weblogicjms.WLJMSService;
import oracle.xdo.enterpriseScheduler.util.ProcessorUtil;
import oracle.xdo.enterpriseScheduler.util.SchedulerNotReadyException;
import oracle.xdo.enterpriseScheduler.util.TableHandler;
import oracle.xdo.service.scheduling.Job;
import oracle.xdo.service.scheduling.JobImpl;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportRepository;
import oracle.xdo.servlet.scheduler.Constants;
import oracle.xdo.servlet.scheduler.ProcessingException;

/**
 * This is the runtime class that is used for job scheduling. The execute method is invoked
 * to process a scheduled job.
 *
 */
public class SchedulerJob implements Constants, JMSConstants
{
    /**
     * Returns the new job id as a string, or null when the trigger step aborts or skips the job.
     * The two readiness checks run before any table access, so a SchedulerNotReadyException leaves
     * no job row behind.
     */
    public static String execute(String invokerClassName, Properties jobProperties, 
                                 boolean updateStatus, String statusUpdateMethodName) throws SchedulerNotReadyException,
                                                                                    Exception
    {
        // do not run scheduled job if GlobalContext is not initialized
        if(!GlobalContext.isInitilized()) 
        {
            String msg = "GlobalContext is not initialized.";
            ProcessorUtil.logException("ScheduleJob.execute", msg);
            
            // Thrown before the job row is inserted, so no history exists yet for this run.
            throw new SchedulerNotReadyException(msg);
        }
        
        // do not run scheduled job if the Scheduler is not started
        if(!SchedulerAdminWrapper.isStarted()) 
        {
            String msg = "Scheduler is not started.";
            ProcessorUtil.logException("ScheduleJob.execute", msg);
            
            throw new SchedulerNotReadyException(msg);
        }        
        
        //add row into the job table
        TableHandler handler = new TableHandler();
        
        //parent job id, if one is passed in
        String parentJobStr = jobProperties.getProperty("jobid");   
        // jobStr stays null if the insert below fails, and jobId stays -1 unless jobStr parses;
        // that -1 is what updateStatus receives in that case.
        String jobStr = null;
        int jobId = -1;

        // Defaults to 0 and is replaced by the parent job's instance id only when a non-empty
        // "jobid" is passed in. A ProcessingException from the lookup keeps 0, but a non-numeric
        // jobid makes parseInt throw NumberFormatException, which is not caught here and leaves
        // execute.
        int instanceId = 0;
        if(parentJobStr != null && parentJobStr.length() > 0)
        {
            try {
                instanceId = handler.getInstanceId(Integer.parseInt(parentJobStr));
                jobProperties.setProperty("parent_jobid", parentJobStr);
            }
            catch (ProcessingException e) {
                String err = "Error getting instanceId. Default instance_id to 0::[PARENT_JOB_ID=" + parentJobStr
                             + "]::\n" + e.getMessage() + "::\n"
                             + ProcessorUtil.getStackTrace(e);

                ProcessorUtil.logException("ScheduleJob.execute", err);
            }
        }
        
        // Stored as a decimal string, for example "0" when there is no parent.
        jobProperties.setProperty("instance_id", instanceId + "");

        // mark the job as running
        jobProperties.setProperty("job_status", String.valueOf('R'));
        
        //delete old props for the new one
        jobProperties.remove("jobid");        

        //insert the job here before sending it to the queue
        try {
            //Ensure the job gets inserted into job history. Use 'I' for 'Insert'
            jobStr = "" + handler.insertJob(jobProperties, 'I');
            // The removed parent id is replaced by the newly inserted instance id, so later steps
            // see this run's id under "jobid" while the parent id stays under "parent_jobid".
            jobProperties.setProperty("jobid", jobStr);
            //add instance job id to docs for later mapping
            jobProperties.setProperty("instance_job_id", jobStr);
            ProcessorUtil.logStatement("ScheduleJob.execute", "Successfully inserted job instance::instance JOB_ID=" + jobStr);
        }
        catch (Exception e) {
            // An insert failure is only logged and processing continues with jobStr null; the
            // later status updates guarded by jobStr != null are then skipped.
            String err = "Failed to insert job instance:: instance JOB_ID=" + jobStr + "::parent JOB_ID=" + parentJobStr
                         + e.getMessage() + "::"
                         + ProcessorUtil.getStackTrace(e);
            ProcessorUtil.logException("ScheduleJob.execute", err);
        }        
        
        try {
            if(jobStr != null && jobStr.length() > 0)  
            {
                // Runs after "jobid" and "instance_job_id" were set, so the stored properties
                // include them; it is skipped entirely when the insert produced no id.
                jobId = Integer.parseInt(jobStr);
                handler.updateJobProperties(jobId, jobProperties);
            }
        }
        catch (Exception e) {
            String err = "Failed to update job properties:: instance JOB_ID=" + jobStr + "::parent JOB_ID=" + parentJobStr
                         + e.getMessage() + "::"
                         + ProcessorUtil.getStackTrace(e);
            ProcessorUtil.logException("ScheduleJob.execute", err);
        }
        
        //---------------------------Begin Event Trigger------------------------------------------------------
        jobProperties.setProperty("update_status", (updateStatus ? "true" : "false"));
        // These values travel inside jobProperties to whichever path runs the job; status_method
        // is added only when a name was supplied.
        jobProperties.setProperty("invoker_class", invokerClassName);
        if(statusUpdateMethodName != null) jobProperties.put("status_method", statusUpdateMethodName);
        String msg = "";
        //check trigger before queueing the job
        String trgName = jobProperties.getProperty("trigger_name", "");
        // The trigger block runs only when "trigger_name" is present and non-empty, because the
        // default is the empty string.
        if (trgName.length() > 0) {
            ProcessorUtil.logStatement("SchedulerJob.checkTrigger", "TriggerName = " + trgName);
            //get trigger datamodel location
            String trgDM = jobProperties.getProperty("trigger_dm_link");
            ProcessorUtil.logStatement("SchedulerJob.checkTrigger", "TriggerDM = " + trgDM);
            // Defaults to "{}" when the job defines no trigger parameters.
            String trgParams = jobProperties.getProperty("trigger_params", "{}");
            ProcessorUtil.logStatement("SchedulerJob.checkTrigger", "TriggerParams = " + trgParams);
            
            try {
                // A null user is turned into an exception, so it takes the same failure path as a
                // lookup that throws.
                Object user = JobUserCache.get().getUser(jobProperties);
                if(user == null)
                {
                    throw new Exception("JobUserCache.get().getUser() returns null value");
                }
            }
            catch (Exception er) {
                // Each trigger failure path follows the same pattern: clear is_bursting, mark the
                // row 'F' with a diagnostic, end the job action, and return null. A failure to
                // record the status is only logged.
                jobProperties.setProperty("is_bursting", "false");
                String username = jobProperties.getProperty("username", "<null>");
                String err = TableHandler.createDiagnosticMessage("FAILED_TO_IMPERSONATE_USER", 
                                                                  "[JOB_ID=" + jobStr + "]::[USER_NAME=" + username + "]::\n" +
                                                                  er.getMessage() + "::\n" +
                                                                  ProcessorUtil.getStackTrace(er));
                ProcessorUtil.logException("ScheduleJob.execute", err);
                if(jobStr != null)
                {
                    try {
                        handler.updateJobStatus(jobStr, 'F', err);
                        ProcessorUtil.endJobAction(jobProperties);
                    }
                    catch (Exception er1) {
                        msg =
                            "Failed to update job as failure::[JOB_ID=" + jobStr + "]::\n" + er1.getMessage() + "::\n" +
                            ProcessorUtil.getStackTrace(er1);
                        ProcessorUtil.logException("SchedulerJob.execute", msg);
                    }
                }
                // Null tells the caller that nothing was queued or executed for this run.
                return null;
            }

            //execute trigger
            boolean execute = true;
            Report report = null;
            try {
                report = ReportRepository.getDataModelFromCache(trgDM);
            }
            catch (Exception er) {
                jobProperties.setProperty("is_bursting", "false");
                String err = TableHandler.createDiagnosticMessage("FAILED_TO_ACCESS_TRIGGER_DATA_MODEL", 
                                                                  "[JOB_ID=" + jobStr + "]::\n" + er.getMessage() + "::\n" + 
                                                                  ProcessorUtil.getStackTrace(er));
                ProcessorUtil.logException("ScheduleJob.execute", err);
                if(jobStr != null)
                {
                    try {
                        handler.updateJobStatus(jobStr, 'F', err);
                        ProcessorUtil.endJobAction(jobProperties);
                    }
                    catch (Exception er1) {
                        msg =
                            "Failed to update job as failure::[JOB_ID=" + jobStr + "]::\n" + er1.getMessage() + "::\n" +
                            ProcessorUtil.getStackTrace(er1);
                        ProcessorUtil.logException("SchedulerJob.execute", msg);
                    }
                }
                return null;
            }

            try {
                String triggerRunsStr = jobProperties.getProperty("trigger_runs", "1");
                String triggerWaitStr = jobProperties.getProperty("trigger_wait", "0");

                // Example: trigger_runs=3 and trigger_wait=2 evaluate the trigger up to three
                // times, with two one-minute sleeps between failed checks, so at most four minutes
                // of waiting. If runs is 0 or negative, the loop never runs, execute stays true
                // and the job proceeds. Non-numeric values throw and end up in the
                // FAILED_TO_EXECUTE_TRIGGER path.
                int triggerRuns = Integer.parseInt(triggerRunsStr);
                int triggerWait = Integer.parseInt(triggerWaitStr);
                while (triggerRuns > 0) {
                    execute = report.getReportContext().executeEventTrigger(jobProperties, trgName, trgParams);
                    if (execute) break;
                    // The decrement happens before any sleep, so there is no wait after the last
                    // failed evaluation.
                    if (--triggerRuns == 0) break;
                    //wait triggerWait minutes before checking again, stopping if the job is cancelled
                    if (triggerWait > 0) {
                        for(int mins = 0; mins < triggerWait; ++mins)
                        {
                            Thread.sleep(60000);
                            // A cancellation sets mins to end the minute loop and triggerRuns to 0
                            // to end the outer loop. execute is still false then, so the job is
                            // marked skipped rather than failed. A null jobStr or an interrupted
                            // sleep throws here and is handled as a trigger failure.
                            if(CheckpointAdminWrapper.get().isJobCancelled(Long.parseLong(jobStr)))
                            {
                                mins = triggerWait;
                                triggerRuns = 0;
                            }
                        }
                    }
                }
            }
            catch (Exception ex) {
                jobProperties.setProperty("is_bursting", "false");
                String err2 = TableHandler.createDiagnosticMessage("FAILED_TO_EXECUTE_TRIGGER", 
                                                                  "[JOB_ID=" + jobStr + "]::\n" + ex.getMessage() + "::\n" + 
                                                                  ProcessorUtil.getStackTrace(ex));
                ProcessorUtil.logException("ScheduleJob.execute", err2);
                if(jobStr != null)
                {
                    try {
                        handler.updateJobStatus(jobStr, 'F', err2);
                        ProcessorUtil.endJobAction(jobProperties);
                    }
                    catch (Exception ex1) {
                        msg =
                            "Failed to update job as failure::[JOB_ID=" + jobStr + "]::\n" + ex1.getMessage() + "::\n" +
                            ProcessorUtil.getStackTrace(ex1);
                        ProcessorUtil.logException("SchedulerJob.execute", msg);
                    }
                }
                return null;
            }

            // A trigger that never returned true marks the job 'K' (skipped) with no diagnostic
            // message and returns null without queueing it.
            if (!execute) {
                jobProperties.setProperty("is_bursting", "false");
                try {
                    //mark the job as skipped
                    handler.updateJobStatus(jobStr, 'K', null);
                    ProcessorUtil.endJobAction(jobProperties);
                }
                catch (Exception er1) {
                    msg =
                        "Failed to update job as skipped::[JOB_ID=" + jobStr + "]::\n" + er1.getMessage() + "::\n" +
                        ProcessorUtil.getStackTrace(er1);
                    ProcessorUtil.logException("SchedulerJob.execute", msg);
                }
                return null;
            }
        }
        //---------------------------End Event Trigger------------------------------------------------------

        //send the job to the JMS job queue, or run it directly when JMS is disabled
        JMSContext jmsCtx = JMSContext.get();
        String transMsg = "";

        // With JMS enabled, the properties go to the burst job queue. Otherwise the job runs
        // synchronously below.
        if(jmsCtx.isJMSEnabled())
        {
            //get the queue for sending the job
            String queueName = jmsCtx.getBurstJobQueueName();
            msg = TableHandler.createDiagnosticMessage("SENDING_TO_JOB_QUEUE", "[SchedulerJob]" + "[Queue=" + queueName + "]");        
            ProcessorUtil.logEvent("SchedulerJob.execute", msg + " for [JOB_ID=" + jobStr + "]");
                                
            transMsg = "[SchedulerJob]" + "SENDING_TO_JOB_QUEUE";

            //add to diagnostics
            if(jobStr != null && !CheckpointAdminWrapper.get().isJobCancelled(Long.parseLong(jobStr)))
            {
                // The SENDING_TO_JOB_QUEUE diagnostic is recorded only for a job that has an id
                // and has not been cancelled.
                handler.addDiagnosticMessage(Integer.parseInt(jobStr), msg);
            }
            
            InitialContext tmpCtx = null;

            try {
                // The context is always closed in the finally block, whether the send succeeds or
                // fails.
                tmpCtx = WLJMSService.getInitialContextForWebLogicJMS();
                // The client registered as "jmsclient_producer" sends the whole jobProperties
                // object as the message payload.
                JMSClient jmsClient = JMSWrapper.get().getClient("jmsclient_producer");
                
                //send the job properties through this producer
                jmsClient.sendMessage(queueName, 1, jobProperties, null);
               
                msg = "[SchedulerJob]" + "Successfully sent message to job queue";
                ProcessorUtil.logEvent("SchedulerJob.execute", " for [JOB_ID=" + jobStr + "]");
                
                if(jobStr != null) 
                {
                    try { 
                        // The message is already sent at this point, so a failure to record
                        // IN_JOB_QUEUE is only logged and does not fail the job.
                        msg = TableHandler.createDiagnosticMessage("IN_JOB_QUEUE", "[SchedulerJob]");
                        ProcessorUtil.logEvent("SchedulerJob.execute", msg + " for [JOB_ID=" + jobStr + "]");
                        handler.addDiagnosticMessage(Integer.parseInt(jobStr), msg);
                    }
                    catch (Exception e) {
                        String err = "Failed to update job status to running::[JOB_ID=" + jobStr + "]::\n" + e.getMessage() + "::\n" 
                                     + ProcessorUtil.getStackTrace(e);
                            ProcessorUtil.logException("ScheduleJob.execute", err);
                    }
                }
            }
            catch (Exception e) {
                // On a send failure the row is marked 'F' and, when requested, the invoker is told
                // "JF". jobId is used for that, which is -1 if the insert failed.
                String err = TableHandler.createDiagnosticMessage("FAILED_TO_SEND_TO_JOB_QUEUE.", 
                                                                  "[JOB_ID=" + jobStr + "]::\n" +
                                                                  e.getMessage() + "::\n" +
                                                                  ProcessorUtil.getStackTrace(e));
                ProcessorUtil.logException("ScheduleJob.execute", err);
                if(jobStr != null)
                {
                    try {
                        handler.updateJobStatus(jobStr, 'F', err);
                        ProcessorUtil.endJobAction(jobProperties);
                    }
                    catch (Exception er) {
                        msg =
                            "Failed to update job as failure::[JOB_ID=" + jobStr + "]::\n" + er.getMessage() + "::\n" +
                            ProcessorUtil.getStackTrace(er);
                        ProcessorUtil.logException("SchedulerJob.execute", msg);
                    }
                }
            
                //update status in scheduler if needed
                if(updateStatus) updateStatus(jobProperties.getProperty("report_name"), jobId, "JF", invokerClassName, statusUpdateMethodName);
                
                // The job id is returned even though the send failed, so callers cannot tell
                // success from failure by the return value alone.
                return jobStr;
            }
            finally {
                
                // Throwable from close is swallowed so that a close error cannot replace the
                // method's result or the exception being propagated.
                if (tmpCtx != null) {
                    try { tmpCtx.close(); } catch (Throwable t) { ; }
                    tmpCtx = null;
                }             
            }
        }  
        else
        {
            try 
            {
                // Runs the job in the calling thread, so execute does not return until the job
                // finishes or throws.
                Job xdoJob = new JobImpl();
                xdoJob.execute(jobProperties);
            }
            catch (Exception e)
            {
                // A direct-execution exception is logged and not rethrown, and jobStr is still
                // returned.
                Logger.log("ScheduleJob.execute exception:" + e, Logger.EXCEPTION);
                
                //make sure status is updated
                if(jobProperties.getProperty("report_name") != null)
                {
                    // Here the invoker is notified whenever a report_name exists; the updateStatus
                    // flag is not consulted on this path.
                    updateStatus(jobProperties.getProperty("report_name"), jobId, "JF", invokerClassName, statusUpdateMethodName);
                }
            }
        }
        // Null only when the job-history insert failed.
        return jobStr;
    }    
    
     // reflectively calls the invoker's status update method; failures are ignored
     public static void updateStatus(String reportName, int jobId, String status, String className, String methodName)
     {
       try{        
         // The invoker class is loaded by name and instantiated through its public no-argument
         // constructor, so it must have one.
         Class invoker = Class.forName(className);           
         // The target method must be public, with the signature (String, int, String), matching
         // reportName, jobId and status.
         Class[] par = new Class[3];
         par[0] = String.class;
         par[1] = Integer.TYPE;
         par[2] = String.class;
         Object invokerObj = invoker.newInstance();
         Object[] params = new Object[3];
         params[0] = reportName;
         // jobId is boxed to Integer here, and Method.invoke unboxes it to match the int
         // parameter.
         params[1] = jobId;
         params[2] = status;
         
         Method statusUpdateMethod = invoker.getMethod(methodName,par);
         // The method is called on a fresh instance, not on the caller's object. Any error, such
         // as a missing class or method, a null method name, or an exception thrown by the target,
         // is swallowed, so the caller never learns whether the update happened.
         statusUpdateMethod.invoke(invokerObj, params);
       }
       catch(Exception except)
       {
       }
     }


}
