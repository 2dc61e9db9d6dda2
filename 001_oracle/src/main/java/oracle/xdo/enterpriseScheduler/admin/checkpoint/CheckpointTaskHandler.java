/*
 * Runs job cancellation and post-restart job cleanup on their own daemon threads, so admin calls
 * return at once. cancelNodeJob fetches a job's cancelable objects from the checkpoint service and
 * cancels them one by one. resetNodeJobs terminates every job the service lists as last running,
 * then closes out each of its checkpoints with status 'F' through ProcessorUtil.postAction. Both
 * tasks reach the service through the CheckpointAdminWrapper singleton, and both log progress and
 * per-item failures instead of throwing.
 */
package oracle.xdo.enterpriseScheduler.admin.checkpoint;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Vector;

import oracle.xdo.enterpriseScheduler.util.ProcessorUtil;
import oracle.xdo.enterpriseScheduler.util.TableHandler;
import oracle.xdo.servlet.scheduler.ProcessingException;

class CheckpointTaskHandler
{
  /**
   * Log texts; most get a job ID or a checkpoint's debug info appended where they are used.
   */
  private static final String TRACE_CALLER = "CheckpointTaskHandler";
  private static final String TRACE_JOBCANCEL = "[Scheduler Job Cancellation] ";
  private static final String TRACE_JOBCANCEL_START = TRACE_JOBCANCEL + "Started to cancel job: ";
  private static final String TRACE_JOBCANCEL_FINISH = TRACE_JOBCANCEL + "Finished to cancel job: ";
  private static final String TRACE_JOBCANCEL_FAILED = TRACE_JOBCANCEL + "Failed to cancel job: ";
  private static final String TRACE_JOBCANCEL_CANCEL = TRACE_JOBCANCEL + "Cancel task: ";
  private static final String TRACE_JOBCANCEL_CANCEL_FAILED = TRACE_JOBCANCEL + "Failed to cancel task: ";
  private static final String TRACE_JOBSYNCH = "[Scheduler Job Synchronization] ";
  private static final String TRACE_JOBSYNCH_START = TRACE_JOBSYNCH + "Started ...";
  private static final String TRACE_JOBSYNCH_FINISH = TRACE_JOBSYNCH + "Finished";
  private static final String TRACE_JOBSYNCH_SYNCH = TRACE_JOBSYNCH + "Synchronize ";
  private static final String TRACE_JOBSYNCH_SYNCH_FAILED = TRACE_JOBSYNCH + "Failed to synchronize ";
  private static final String TRACE_JOBSYNCH_TERMINATE = TRACE_JOBSYNCH + "Terminate job: ";
  private static final String TRACE_JOBSYNCH_TERMINATE_FAILED = TRACE_JOBSYNCH + "Failed to terminate job: ";

  /**
   * Unit of work that a TaskWorker runs on its thread.
   */
  private interface CheckpointTask
  {
    public void process();
  }

  private class TaskWorker
    implements Runnable
  {
    CheckpointTask mTask;

    TaskWorker(CheckpointTask task)
    {
      mTask = task;
    }

    public void run()
    {
      mTask.process();
    }
  }

  private class JobCancelTask
    implements CheckpointTask
  {
    long mJobID;
    Vector<CancelableObject> mVec;

    JobCancelTask(long jobID, Vector<CancelableObject> vec)
    {
      mJobID = jobID;
      mVec = vec;
    }

    /**
     * A null or empty list returns without logging. One failing cancel() marks the run as failed
     * but does not stop the remaining objects, and null entries are skipped.
     */
    public void process()
    {
      if (mVec == null || mVec.size() == 0)
      {
        return;
      }

      ProcessorUtil.logEvent(TRACE_CALLER, TRACE_JOBCANCEL_START + mJobID);

      boolean successful = true;
      for (int i = 0; i < mVec.size(); i++)
      {
        CancelableObject cancelable = mVec.get(i);
        if (cancelable != null)
        {
          try
          {
            ProcessorUtil.logEvent(TRACE_CALLER, TRACE_JOBCANCEL_CANCEL + cancelable.getDebugInfo());
            mVec.get(i).cancel();
          } 
          catch (Exception e)
          {
            successful = false;
            String logMsg = ProcessorUtil.errorMessageForLog(TRACE_JOBCANCEL_CANCEL_FAILED + cancelable.getDebugInfo(), e);
            System.out.println(logMsg);
            ProcessorUtil.logException(TRACE_CALLER, logMsg);
          }
        }
      }

      if (successful)
      {
        ProcessorUtil.logEvent(TRACE_CALLER, TRACE_JOBCANCEL_FINISH + mJobID);
      }
      else
      {
        ProcessorUtil.logEvent(TRACE_CALLER, TRACE_JOBCANCEL_FAILED + mJobID);
      }
    }
  }

  private class JobsResetTask
    implements CheckpointTask
  {
    JobsResetTask()
    {
    }

    /**
     * Returns without logging when no job was last running.
     */
    public void process()
    {
      Vector<CheckpointInfo> vec = CheckpointAdminWrapper.get().getCheckpointService().getLastRunningJobs();
      if (vec == null || vec.size() == 0)
      {
        return;
      }

      String logMsg = TRACE_JOBSYNCH_START;
      System.out.println(logMsg);
      ProcessorUtil.logEvent(TRACE_CALLER, logMsg);
      String detail = TableHandler.createDiagnosticMessage("SCHD_ABNORMAL_TERMINATION");

      // resetJobs ensures each job is terminated once, however many checkpoints it has. resetCPs
      // collects the checkpoints ordered deliveries first, then outputs, then jobs.
      HashSet<Long> resetJobs = new HashSet<Long>();
      LinkedList<CheckpointInfo> resetCPs = new LinkedList<CheckpointInfo>();
      int numDels = 0;
      int numDelOuts = 0;
      for (int i = 0; i < vec.size(); i++)
      {
        CheckpointInfo cp = vec.get(i);
        if (cp != null)
        {
          // first job, then delivery, output and job
          if (!resetJobs.contains(Long.valueOf(cp.getJobID())))
          {
            resetJobs.add(Long.valueOf(cp.getJobID()));
            try
            {
              logMsg = TRACE_JOBSYNCH_TERMINATE + cp.getJobID();
              System.out.println(logMsg);
              ProcessorUtil.logEvent(TRACE_CALLER, logMsg);
              // Updates the job status to 'F', broadcasts, and cancels its local tasks. A failure
              // is logged and the loop continues.
              CheckpointAdminWrapper.get().terminateJob(cp.getJobID(), detail);
            } 
            catch (ProcessingException e)
            {
              logMsg = ProcessorUtil.errorMessageForLog(TRACE_JOBSYNCH_TERMINATE_FAILED + cp.getJobID(), e);
              System.out.println(logMsg);
              ProcessorUtil.logException(TRACE_CALLER, logMsg);
            }
          }
          
          // numDels marks the end of the delivery block and numDelOuts the end of the
          // delivery-plus-output block, so each kind keeps its input order. Example: input J, O1,
          // D1, O2, D2 builds [J], [O1, J], [D1, O1, J], [D1, O1, O2, J], then [D1, D2, O1, O2,
          // J].
          if (cp.isDelivery())
          {
            numDelOuts++;
            resetCPs.add(numDels++, cp);
          }
          else if (cp.isOutput())
          {
            resetCPs.add(numDelOuts++, cp);
          }
          else if (cp.isJob())
          {
            // Checkpoints matching none of the three kinds are not queued, though their job was
            // still terminated above.
            resetCPs.addLast(cp);
          }
        }
      }

      CheckpointInfo cp = null;
      // Runs only after all terminations. Each postAction failure is logged and the next
      // checkpoint still runs.
      while ((cp = resetCPs.poll()) != null)
      {
        try
        {
          logMsg = TRACE_JOBSYNCH_SYNCH + cp.getDebugInfo();
          System.out.println(logMsg);
          ProcessorUtil.logEvent(TRACE_CALLER, logMsg);
          ProcessorUtil.postAction(cp.getJobID(), 
                                   cp.getSubJobID(), 
                                   cp.getOutputID(), 
                                   cp.getDeliveryID(), 
                                   'F', 
                                   detail);
        }
        catch (Exception e)
        {
          logMsg = ProcessorUtil.errorMessageForLog(TRACE_JOBSYNCH_SYNCH_FAILED + cp.getDebugInfo(), e);
          System.out.println(logMsg);
          ProcessorUtil.logException(TRACE_CALLER, logMsg);
        }
      }

      logMsg = TRACE_JOBSYNCH_FINISH;
      System.out.println(logMsg);
      ProcessorUtil.logEvent(TRACE_CALLER, logMsg);
    }
  }

  public CheckpointTaskHandler()
  {
  }

  /**
   * Starts a thread only when the job has cancelable objects, and the thread name carries the job
   * ID. Daemon threads do not keep the JVM running.
   */
  public void cancelNodeJob(long jobID)
  {
    Vector<CancelableObject> vec = CheckpointAdminWrapper.get().getCheckpointService().getCancelableObjects(jobID);
    if (vec != null && vec.size() > 0)
    {
      String threadName = "CheckpointTaskHandler JobCancelTask " + jobID;
      Thread worker = new Thread(new TaskWorker(new JobCancelTask(jobID, vec)), threadName);
      worker.setDaemon(true);
      worker.start();
    }
  }

  /**
   * Each call starts a new thread, even if an earlier reset is still running.
   */
  public void resetNodeJobs()
  {
    String threadName = "CheckpointTaskHandler JobsResetTask";
    Thread worker = new Thread(new TaskWorker(new JobsResetTask()), threadName);
    worker.setDaemon(true);
    worker.start();
  }
}
