/*
 * Turns checkpoint records into the one-line property values stored in the checkpoint file and
 * back, and builds the typed ID objects handed to callers. The factory methods for job, output and
 * delivery each fill a new record with a CPID, the IDs for that level and a starting checkpoint
 * name. The matching ID methods copy those same fields into a JobCheckpointID, OutputCheckpointID
 * or DeliveryCheckpointID. toPropValue and fromPropValue are inverses: four numeric IDs, then the
 * name, joined by commas.
 */
package oracle.xdo.enterpriseScheduler.admin.checkpoint.file;

import oracle.xdo.enterpriseScheduler.admin.checkpoint.CheckpointID;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.CheckpointInfo;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.DeliveryCheckpointID;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.JobCheckpointID;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.OutputCheckpointID;

/**
 *  CheckpointID のキー情報を持つクラス
 */
class FileCheckpointInfo extends CheckpointInfo
{
  // チェックポイントファイルのヘッダ情報と値の区切り、値の数
  public static final String CPFILE_INFO       = "bip.schd.cpfile.v1";
  public static final String CPFILE_VAL_SEP    = ",";
  /**
   * Same count as the literal 5 that fromPropValue checks.
   */
  public static final int    CPFILE_NUMBER_VAL = 5;
  
  // CPID の prefix
  public static final String CPID_JOB_PREFIX       = "j_";
  public static final String CPID_OUTPUT_PREFIX    = "o_";
  public static final String CPID_DELIVERY_PREFIX   = "d_";
  
  /**
   * The record carries only the CPID; no IDs or name are set here.
   */
  static FileCheckpointInfo createCheckpointForUpdate(CheckpointID cpID)
  {
    FileCheckpointInfo cp = new FileCheckpointInfo();
    cp.setCPID(cpID.getCPID());
    return cp;
  }
  
  static FileCheckpointInfo createCheckpointForUpdate(String cpID)
  {
    FileCheckpointInfo cp = new FileCheckpointInfo();
    cp.setCPID(cpID);
    return cp;
  }
  
  static JobCheckpointID createJobCheckpointID(FileCheckpointInfo info) 
  {
    JobCheckpointID cp = new JobCheckpointID(info.getJobID());
    cp.setCPID(info.getCPID());
    return cp;
  }

  /**
   * Only the job ID and name are set for a job-level record; the sub-job, output and delivery
   * fields are left as they are.
   */
  static FileCheckpointInfo createJobCheckpointInfo(String cpID, long jobID) 
  {
    FileCheckpointInfo cp = new FileCheckpointInfo();
    cp.setCPID(cpID);
    cp.setJobID(jobID);
    cp.setCPName("Job.Started");
    return cp;
  }

  static OutputCheckpointID createOutputCheckpointID(FileCheckpointInfo info) 
  {
    OutputCheckpointID cp = new OutputCheckpointID(info.getJobID(), info.getSubJobID(), info.getOutputID());
    cp.setCPID(info.getCPID());
    return cp;
  }

  static FileCheckpointInfo createOutputCheckpointInfo(String cpID, long jobID, long subJobID, long outputID) 
  {
    FileCheckpointInfo cp = new FileCheckpointInfo();
    cp.setCPID(cpID);
    cp.setJobID(jobID);
    cp.setSubJobID(subJobID);
    cp.setOutputID(outputID);
    cp.setCPName("Out.Started");
    return cp;
  }

  static DeliveryCheckpointID createDeliveryCheckpointID(FileCheckpointInfo info) 
  {
    DeliveryCheckpointID cp = new DeliveryCheckpointID(info.getJobID(), info.getSubJobID(), info.getOutputID(), info.getDeliveryID());
    cp.setCPID(info.getCPID());
    return cp;
  }

  static FileCheckpointInfo createDeliveryCheckpointInfo(String cpID, long jobID, long subJobID, long outputID, long deliveryID) 
  {
    FileCheckpointInfo cp = new FileCheckpointInfo();
    cp.setCPID(cpID);
    cp.setJobID(jobID);
    cp.setSubJobID(subJobID);
    cp.setOutputID(outputID);
    cp.setDeliveryID(deliveryID);
    cp.setCPName("Del.Started");
    return cp;
  }
  
  /**
   * The order is jobID, subJobID, outputID, deliveryID, name; for example job 10, sub-job 2,
   * output 3, delivery 4 and name "Del.Started" gives "10,2,3,4,Del.Started".
   */
  static String toPropValue(FileCheckpointInfo cp)
  {
    StringBuffer propValue = new StringBuffer();
    return propValue
      .append(cp.getJobID())       .append(CPFILE_VAL_SEP)
      .append(cp.getSubJobID())    .append(CPFILE_VAL_SEP)
      .append(cp.getOutputID())    .append(CPFILE_VAL_SEP)
      .append(cp.getDeliveryID())  .append(CPFILE_VAL_SEP)
      .append(cp.getCPName())
      .toString();
  }
  
  /**
   * Returns null for a null key or value, a field count other than five, or any non-numeric ID. A
   * name containing a comma adds fields, and an empty name gives only four fields because split
   * drops trailing empty strings, so both cases are rejected.
   */
  static FileCheckpointInfo fromPropValue(String key, String value)
  {
    if (key == null || value == null) return null;
    try {
      String values[] = value.split(CPFILE_VAL_SEP);
      if (values == null || values.length != 5) return null;
    
      FileCheckpointInfo cp = FileCheckpointInfo.createCheckpointForUpdate(key);
      cp.setJobID(Long.parseLong(values[0]));
      cp.setSubJobID(Long.parseLong(values[1]));
      cp.setOutputID(Long.parseLong(values[2]));
      cp.setDeliveryID(Long.parseLong(values[3]));
      cp.setCPName(values[4]);
      
      return cp;
    } catch (Exception e) {
    	return null;
    }
  }
  
  /**
   * Private, so instances come only from the static factory methods.
   */
  private FileCheckpointInfo() { }
}
