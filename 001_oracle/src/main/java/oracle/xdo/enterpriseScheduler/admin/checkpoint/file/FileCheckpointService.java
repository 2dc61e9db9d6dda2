/*
 * Implements the checkpoint service by keeping one record for each started job, output or delivery
 * stage in a ServiceSupport, which mirrors the records to a per-instance file. Each start method
 * makes a prefixed ID, inserts the record and returns a typed ID. Finish and fail both delete the
 * record, so an entry still in the file at the next startup belongs to a stage that never ended.
 * The remaining methods update names, read cancel handles and leftovers, or re-initialise storage
 * on a configuration change.
 */
package oracle.xdo.enterpriseScheduler.admin.checkpoint.file;

import java.util.Vector;

import oracle.xdo.enterpriseScheduler.admin.checkpoint.BaseCheckpointService;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.CancelableObject;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.CheckpointID;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.CheckpointInfo;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.DeliveryCheckpointID;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.JobCheckpointID;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.OutputCheckpointID;
import oracle.xdo.enterpriseScheduler.admin.config.ConfigItem;

/**
 * ファイルにチェックポイントを保存するチェックポイントサービス
 */
public class FileCheckpointService extends BaseCheckpointService
{
  /**
   * All checkpoint state lives in this object.
   */
  private ServiceSupport mServiceSupport;
  
  public FileCheckpointService()
  {
    mServiceSupport = new ServiceSupport();
  }
  
  /**
   * The "j_" prefix marks the ID as a job checkpoint; the record is written to the file before the
   * ID is returned.
   */
  public JobCheckpointID startJob(long jobID) {
    FileCheckpointInfo info = FileCheckpointInfo.createJobCheckpointInfo(
        mServiceSupport.generateID(FileCheckpointInfo.CPID_JOB_PREFIX), jobID);
    mServiceSupport.insertCheckpoint(info);
    return FileCheckpointInfo.createJobCheckpointID(info);
  }
  
  /**
   * Success and failure are handled the same way: the record is removed. A null ID is ignored.
   */
  public void finishJob(JobCheckpointID cp) {
    if (cp != null) {
      mServiceSupport.deleteCheckpoint(cp.getCPID());
    }
  }
  
  public void failJob(JobCheckpointID cp) {
    if (cp != null) {
      mServiceSupport.deleteCheckpoint(cp.getCPID());
    }
  }

  public OutputCheckpointID startOutput(long jobID, long subJobID, long outputID) {
    FileCheckpointInfo info = FileCheckpointInfo.createOutputCheckpointInfo(
        mServiceSupport.generateID(FileCheckpointInfo.CPID_OUTPUT_PREFIX), jobID, subJobID, outputID);
    mServiceSupport.insertCheckpoint(info);
    return FileCheckpointInfo.createOutputCheckpointID(info);
  }
  
  public void finishOutput(OutputCheckpointID cp) {
    if (cp != null) {
      mServiceSupport.deleteCheckpoint(cp.getCPID());
    }
  }
  
  public void failOutput(OutputCheckpointID cp) {
    if (cp != null) {
      mServiceSupport.deleteCheckpoint(cp.getCPID());
    }
  }

  public DeliveryCheckpointID startDelivery(long jobID, long subJobID, long outputID, long deliveryID) {
    FileCheckpointInfo info = FileCheckpointInfo.createDeliveryCheckpointInfo(
        mServiceSupport.generateID(FileCheckpointInfo.CPID_DELIVERY_PREFIX), jobID, subJobID, outputID, deliveryID);
    mServiceSupport.insertCheckpoint(info);
    return FileCheckpointInfo.createDeliveryCheckpointID(info);
  }
  
  public void finishDelivery(DeliveryCheckpointID cp) {
    if (cp != null) {
      mServiceSupport.deleteCheckpoint(cp.getCPID());
    }
  }
  
  public void failDelivery(DeliveryCheckpointID cp) {
    if (cp != null) {
      mServiceSupport.deleteCheckpoint(cp.getCPID());
    }
  }
  
  /**
   *  指定の CP の CP-NAME を更新する。
   */
  public void check(CheckpointID cp, String cpName) {
	// Passing null replaces any cancel object stored by an earlier check on this checkpoint.
	mServiceSupport.check(cp, cpName, null);
  }

  public void check(CheckpointID cp, String cpName, CancelableObject cancelParam) {
	mServiceSupport.check(cp, cpName, cancelParam);
  }

  /**
   *  指定のジョブのキャンセル可能なオブジェクトを取得する。
   *  SubJob 単位でのキャンセルは考慮しない
   */
  public Vector<CancelableObject> getCancelableObjects(long jobID) {
    // Only records whose job ID matches and that carry a non-null cancel object contribute.
    return mServiceSupport.getCancelableObjects(jobID);
  }
  
  /**
   *  前回の起動時に終了しなかったチェックポイントを取得する
   */
  public Vector<CheckpointInfo> getLastRunningJobs() {
	return mServiceSupport.getLastRunningJobs();
  }

  /**
   * Apply changed configuration.
   */
  public void applyConfig(ConfigItem configIn) {
    // When the shared directory setting has changed, init(false) relocates the file and resets it
    // without reading leftovers. It also discards every in-memory record, including those of
    // stages still running.
    ConfigItem sharedDirCfg = configIn.findItem("JMS.CCFG.SharedDirectory");
    if (sharedDirCfg != null && sharedDirCfg.checkConfigChanged()) {
      mServiceSupport.init(false);
    }
  }
}
