package oracle.xdo.service.scheduling;

import java.util.Properties;

import oracle.xdo.enterpriseScheduler.admin.checkpoint.CheckpointAdminWrapper;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.JobCheckpointID;
import oracle.xdo.enterpriseScheduler.bursting.BurstingJobProcessor;

/**
 * Runs a scheduled report job on the calling thread, the way the job queue's processor runs it
 * when JMS is enabled.
 */
public class JobImpl implements Job
{
  public JobImpl()
  {
  }

  public void execute(Properties jobProperties) throws SchedulingException
  {
    BurstingJobProcessor processor = new BurstingJobProcessor();
    JobCheckpointID cp = null;
    try
    {
      cp = CheckpointAdminWrapper.get().getCheckpointService()
             .startJob(Long.parseLong(jobProperties.getProperty("instance_job_id")));
      processor.execute(jobProperties, cp);
      processor.onFinish(cp);
    }
    catch(Exception e)
    {
      processor.onFail(e, cp);
      throw new SchedulingException(e);
    }
  }
}
