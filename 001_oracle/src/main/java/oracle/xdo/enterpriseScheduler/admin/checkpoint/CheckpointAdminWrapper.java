/*
 * Keeps the scheduler's per-job cancellation state and carries job cancel, terminate and delete
 * requests to the database, the cluster and the tasks running locally. A lazily built singleton
 * holds a cache from job ID to CancelInfo, guarded by one lock object. The cancel paths write the
 * cache first, then update the job status row, broadcast to other nodes through
 * ClusterAdminWrapper, and finally hand the job to CheckpointTaskHandler to cancel its local
 * tasks. isJobCancelled answers from the cache, falls back to the job history table, and caches
 * what it finds. resetCheckpointService must run before any path that reaches
 * getCheckpointService, because the service field starts out null.
 */
package oracle.xdo.enterpriseScheduler.admin.checkpoint;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import oracle.xdo.enterpriseScheduler.admin.AdminComponentBase;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.file.FileCheckpointService;
import oracle.xdo.enterpriseScheduler.admin.cluster.ClusterAdminWrapper;
import oracle.xdo.enterpriseScheduler.admin.config.ConfigInterface;
import oracle.xdo.enterpriseScheduler.admin.config.ConfigItem;
import oracle.xdo.enterpriseScheduler.admin.service.ServiceInterface;
import oracle.xdo.enterpriseScheduler.admin.service.ServiceStatus;
import oracle.xdo.enterpriseScheduler.util.TableHandler;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.scheduler.toplink.XmlpSchedJobInfo;

public class CheckpointAdminWrapper extends AdminComponentBase implements
  ServiceInterface,
  ConfigInterface
{
  /**
   * Assigned only by get() when still null, so one instance serves the whole process.
   */
  private static CheckpointAdminWrapper s_wrapper = null;
  private ServiceStatus mStatus;
  private CheckpointService mCPService;
  private CheckpointTaskHandler mTaskHandler;

  /**
   * Synchronized so that concurrent first callers all receive the same instance.
   */
  public static synchronized CheckpointAdminWrapper get()
  {
    if (s_wrapper == null)
    {
      s_wrapper = new CheckpointAdminWrapper();
    }
    return s_wrapper;
  }

  /**
   * Cancellation record cached per job: a cancelled flag, a numeric reason, and detail text. This
   * class sets reasons 1, 2 and 3, and onRemoteCancelJob stores whatever reason the other node
   * sent.
   */
  public class CancelInfo
  {
    private boolean mCancel;
    private int mReason;
    private String mDetail;

    public CancelInfo()
    {
    }

    public void setCancel(boolean cancel)
    {
      mCancel = cancel;
    }

    public boolean isCancel()
    {
      return mCancel;
    }

    public void setReason(int reason)
    {
      mReason = reason;
    }

    public int getReason()
    {
      return mReason;
    }

    public void setDetail(String detail)
    {
      mDetail = detail;
    }

    public String getDetail()
    {
      return mDetail;
    }
  }

  private CancelInfo createCancelInfo(boolean cancel, int reason, String detail)
  {
    CancelInfo info = new CancelInfo();
    info.setCancel(cancel);
    info.setReason(reason);
    info.setDetail(detail);
    return info;
  }

  /**
   * Maps job ID to cancel record and is only touched inside synchronized(mCancelCacheLock).
   */
  private Map<Long, CancelInfo> mCancelCache;
  private Object mCancelCacheLock = new Object();
  /**
   * When the map already holds 32768 entries, setCancel clears all of them before the next put, so
   * the map never grows past this size.
   */
  private static long MAX_CANCEL_CACHE = 32768;

  private CheckpointAdminWrapper()
  {
    // Stays at status 0 until start() or stop() replaces it.
    mStatus = new ServiceStatus(0);
    setComponentName("Checkpoint");
    setComponentDescription("Checkpoint Administration");
    mCancelCache = new HashMap<Long, CancelInfo>();
    mTaskHandler = new CheckpointTaskHandler();
  }

  public CheckpointService getCheckpointService()
  {
    return mCPService;
  }

  @Override
  public ServiceInterface ServiceInterface()
  {
    return this;
  }

  @Override
  public ConfigInterface ConfigInterface()
  {
    return this;
  }

  public ServiceStatus getServiceStatus()
  {
    return mStatus;
  }

  public synchronized void start()
    throws Exception
  {
    mStatus = new ServiceStatus(11);
  }

  public synchronized void stop()
    throws Exception
  {
    mStatus = new ServiceStatus(21);
  }

  public ConfigItem readConfig()
  {
    return null;
  }

  public void writeConfig(ConfigItem configIn)
    throws Exception
  {
  }

  public void applyConfig(ConfigItem configIn)
    throws Exception
  {
    // Only a non-null item that reports a change is forwarded, and forwarding needs
    // resetCheckpointService to have set the service first.
    if (configIn != null && configIn.checkConfigChanged())
    {
      getCheckpointService().applyConfig(configIn);
    }
  }

  public void releaseConfig()
  {
    // Dropping every cached record makes later isJobCancelled calls read job history again.
    clearCancel();
  }

  /**
   * Swaps in a new FileCheckpointService, then marks every job it reports as last running as
   * cancelled in the cache, with reason 2 and empty detail. The job status in the database is left
   * untouched here; resetNodeJobsAsync's task terminates those jobs.
   */
  public void resetCheckpointService()
  {
    mCPService = new FileCheckpointService();

    // try to recover unhealthy jobs
    Vector<CheckpointInfo> vec = get().getCheckpointService().getLastRunningJobs();
    if (vec != null)
    {
      for (int i = 0; i < vec.size(); i++)
      {
        CheckpointInfo cp = vec.get(i);
        if (cp != null)
        {
          setCancel(cp.getJobID(), createCancelInfo(true, 2, ""));
        }
      }
    }
  }

  public void resetNodeJobsAsync()
  {
    // Returns at once, because the reset runs on a daemon thread.
    mTaskHandler.resetNodeJobs();
  }

  /**
   * Only a history job in status 'R' is cancelled, with reason 1. The returned object has its
   * status and detail changed in memory to 'G' and the diagnostic text. Returns null when the job
   * is absent, and the unchanged job for any other status.
   */
  public XmlpSchedJobInfo cancelJob(long jobID)
    throws oracle.xdo.servlet.scheduler.ProcessingException
  {
    XmlpSchedJobInfo theJob = null;
    TableHandler handler = new TableHandler();

    theJob = handler.getHistoryJob(jobID, 'I');
    if (theJob != null && theJob.getStatus().charValue() == 'R')
    {
      String detail = TableHandler.createDiagnosticMessage("SCHD_CANCELLING_JOB");
      CancelInfo info = createCancelInfo(true, 1, detail);
      // Caching before the database write lets running tasks that poll isJobCancelled see the
      // cancel before the broadcast and task cancellation finish.
      setCancel(jobID, info);
      cancelJob(handler, jobID, 'G', detail, info);

      theJob.setStatus('G');
      theJob.setStatusDetail(detail);
    }
    return theJob;
  }

  /**
   * Cancels the job whatever its current status, with reason 2, status 'F' and the caller's
   * detail. Does nothing if history has no such job.
   */
  public void terminateJob(long jobID, String detail)
    throws oracle.xdo.servlet.scheduler.ProcessingException
  {
    XmlpSchedJobInfo theJob = null;
    TableHandler handler = new TableHandler();

    theJob = handler.getHistoryJob(jobID, 'I');
    if (theJob != null)
    {
      CancelInfo info = createCancelInfo(true, 2, detail);
      setCancel(jobID, info);
      cancelJob(handler, jobID, 'F', detail, info);
    }
  }

  public void deleteJob(long jobID)
    throws oracle.xdo.servlet.scheduler.ProcessingException
  {
    XmlpSchedJobInfo theJob = null;
    TableHandler handler = new TableHandler();

    theJob = handler.getHistoryJob(jobID, 'I');
    if (theJob != null)
    {
      // The data row is deleted before the status check, which uses the job read earlier. Only a
      // job that was in 'R' is also cancelled, with reason 3.
      handler.getDataHandler().deleteJob((int)jobID);

      if (theJob.getStatus().charValue() == 'R')
      {
        String detail = TableHandler.createDiagnosticMessage("SCHD_CANCELLING_JOB");
        CancelInfo info = createCancelInfo(true, 3, detail);
        setCancel(jobID, info);
        cancelJob(handler, jobID, 'G', detail, info);
      }
    }
  }

  /**
   * Runs in this order: status row update, cluster broadcast of cancelInfo's reason and detail,
   * then local task cancellation, which needs the checkpoint service to be set.
   */
  private void cancelJob(TableHandler handler, long jobID, char status, String statusDetail, CancelInfo cancelInfo)
  {
    // 1. DB op
    handler.updateJobStatus(jobID, status, statusDetail);

    // 2. broadcast message
    ClusterAdminWrapper.get().broadcastJobMessage(jobID, cancelInfo.getReason(), cancelInfo.getDetail());

    // 3. callback to threads
    mTaskHandler.cancelNodeJob(jobID);
  }

  /**
   * Looks first for a cached record. Otherwise it reads history: a missing job gives cancelled
   * with reason 3, a status other than 'R' or 'S' gives cancelled with reason 1, and 'R' or 'S'
   * gives not cancelled. The computed record, even a not-cancelled one, is cached, so later calls
   * skip the table until setCancel, removeCancel or clearCancel changes it.
   */
  public CancelInfo getJobCancelInfo(long jobID)
  {
    CancelInfo info = getCancel(jobID);
    if (info != null)
    {
      return info;
    }

    XmlpSchedJobInfo theJob = null;
    TableHandler handler = new TableHandler();
    try
    {
      theJob = handler.getHistoryJob(jobID, 'I');
    }
    catch (ProcessingException e)
    {
      // lookup failed: report not cancelled and cache nothing, so a later call looks again
      return createCancelInfo(false, 0, "");
    }

    // A null theJob means the job is missing from history, which cancels with reason 3.
    if (theJob == null)
    {
      String detail = TableHandler.createDiagnosticMessage("SCHD_CANCELLING_JOB");
      info = createCancelInfo(true, 3, detail);
    }
    else
    {
      boolean cancel = theJob.getStatus().charValue() != 'R'
        && theJob.getStatus().charValue() != 'S';

      if (cancel)
      {
        String detail = TableHandler.createDiagnosticMessage("SCHD_CANCELLING_JOB");
        info = createCancelInfo(true, 1, detail);
      }
      else
      {
        info = createCancelInfo(false, 0, "");
      }
    }

    // another check, in case an exact cancellation happened during the above lines
    CancelInfo info2 = getCancel(jobID);
    if (info2 != null)
    {
      return info2;
    }

    setCancel(jobID, info);
    return info;
  }

  public boolean isJobCancelled(long jobID)
  {
    CancelInfo info = getJobCancelInfo(jobID);
    return info.isCancel();
  }

  /**
   * Drops the local record and notifies other nodes with reason 10 and empty detail.
   */
  public void onJobEnd(long jobID)
  {
    removeCancel(jobID);

    // broadcast message
    ClusterAdminWrapper.get().broadcastJobMessage(jobID, 10, "");
  }

  /**
   * Handles a cancel coming from another node: caches it and cancels local tasks, without touching
   * the database or broadcasting again.
   */
  public void onRemoteCancelJob(long jobID, int reason, String detai)
  {
    CancelInfo info = createCancelInfo(true, reason, detai);
    setCancel(jobID, info);
    mTaskHandler.cancelNodeJob(jobID);
  }

  /**
   * Only removes the local record; the reason and detail are ignored.
   */
  public void onRemoteJobEnd(long jobID, int reason, String detai)
  {
    removeCancel(jobID);
  }

  private void setCancel(long jobID, CancelInfo info)
  {
    // to prevent at runtime we fill the mCancelCache until OOM
    synchronized (mCancelCacheLock)
      {
        if (mCancelCache.size() == MAX_CANCEL_CACHE)
        {
          mCancelCache.clear();
        }
        mCancelCache.put(jobID, info);
      }
  }

  private CancelInfo getCancel(long jobID)
  {
    CancelInfo info = null;
    synchronized (mCancelCacheLock)
      {
        info = mCancelCache.get(jobID);
      }
    return info;
  }

  private void removeCancel(long jobID)
  {
    synchronized (mCancelCacheLock)
      {
        mCancelCache.remove(jobID);
      }
  }

  private void clearCancel()
  {
    synchronized (mCancelCacheLock)
      {
        mCancelCache.clear();
      }
  }
}
