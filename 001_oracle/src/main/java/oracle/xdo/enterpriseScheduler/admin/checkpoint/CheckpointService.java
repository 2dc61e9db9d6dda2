/*
 * Declares the checkpoint store the scheduler uses: start, finish and fail calls for jobs, outputs
 * and deliveries, milestone checks, and queries for cancelable objects and for jobs last recorded
 * as running. Each start call returns a typed checkpoint ID, which the matching finish or fail
 * call takes back. CheckpointAdminWrapper creates a FileCheckpointService as its implementation.
 */
package oracle.xdo.enterpriseScheduler.admin.checkpoint;

import java.util.Vector;

import oracle.xdo.enterpriseScheduler.admin.config.ConfigItem;

public interface CheckpointService
{
  /**
   * Marks an absent ID level. CheckpointInfo starts every ID at this value and tests against it.
   */
  public static final long NULL_ID = 0L;
  public static final long UNSET_ID = -1L;

  /**
   * Milestone names for the job, output and delivery levels, each running from Started to
   * Finished.
   */
  public static final String CP_JOB_STARTED = "Job.Started";
  public static final String CP_JOB_DATA_FETCHING = "Job.Data.Fetching";
  public static final String CP_JOB_DATA_FETCHED = "Job.Data.Fetched";
  public static final String CP_JOB_FINISHED = "Job.Finished";
  public static final String CP_OUTPUT_STARTED = "Out.Started";
  public static final String CP_OUTPUT_REC_INSERTED = "Out.Record.Inserted";
  public static final String CP_OUTPUT_REPORT_GENERATING = "Out.Report.Generating";
  public static final String CP_OUTPUT_REPORT_GENERATED = "Out.Report.Generated";
  public static final String CP_OUTPUT_FINISHED = "Out.Finished";
  public static final String CP_DELIVERY_STARTED = "Del.Started";
  public static final String CP_DELIVERY_REC_INSERTED = "Del.Record.Inserted";
  public static final String CP_DELIVERY_FINISHED = "Del.Finished";
  
  /** the returned job checkpoint ID corresponds to jobIDIn */
  public JobCheckpointID startJob(long jobIDIn);

  public void finishJob(JobCheckpointID cpID);

  public void failJob(JobCheckpointID cpID);

  /** the returned output checkpoint ID corresponds to jobIDIn, subJobIDIn, outputIDIn */
  public OutputCheckpointID startOutput(long jobIDIn, long subJobIDIn, long outputIDIn);

  public void finishOutput(OutputCheckpointID cpID);

  public void failOutput(OutputCheckpointID cpID);

  /** the returned delivery checkpoint ID corresponds to jobIDIn, subJobIDIn, outputIDIn, deliveryIDIn */
  public DeliveryCheckpointID startDelivery(long jobIDIn, long subJobIDIn, long outputIDIn, long deliveryIDIn);

  public void finishDelivery(DeliveryCheckpointID cpID);

  public void failDelivery(DeliveryCheckpointID cpID);

  /** milestone check */
  public void check(CheckpointID cpID, String status);

  public void check(CheckpointID cpID, String status, CancelableObject cancelParam);

  /**
   * CheckpointTaskHandler calls cancel() on each element when a job is cancelled, and starts no
   * task for a null or empty result.
   */
  public Vector<CancelableObject> getCancelableObjects(long jobIDIn);

  /**
   * Read when the service is reset and again by the reset task, which terminates each listed job.
   */
  public Vector<CheckpointInfo> getLastRunningJobs();

  /**
   * Called by the admin wrapper only when the config item reports a change.
   */
  public void applyConfig(ConfigItem configIn);
}
