package oracle.xdo.service.scheduling.impl.quartz;

import java.util.Date;

import oracle.xdo.service.scheduling.History;

/**
 * Implementation of the <code>History</code> interface
 *
 */
public class HistoryImpl implements History {

  private int mStatus = 0;
  private String mMessage;
  private Date mDateExecuted;
  private String mJobId;
  private String mJobGroup;
  private String mResult;
  
  /**
   * Default constructor
   */
  public HistoryImpl() {
    
  }

  /**
   * Gets the job execution status
   */
  public int getStatus() {
    return mStatus;
  }

  /**
   * Gets the date when the job was executed
   */
  public Date getDateExecuted() {
    return mDateExecuted;
  }

  /**
   * Gets the reason for the execution status
   */
  public String getMessage() {
    return mMessage;
  }


  /**
   * Sets the executor or any messages for this job
   */
  public void setMessage(String pMessage) {
    mMessage = pMessage;
  }

  /**
   * Sets the date when the job was executed
   */
  public void setDateExecuted(Date pDateExecuted) {
    mDateExecuted = pDateExecuted;
  }

  /**
   * Sets the job execution status
   */
  public void setStatus(int pStatus) {
    mStatus = pStatus;
  }

  /**
   * Gets the job id
   */
  public String getJobId() {
    return mJobId;
  }

  /**
   * Gets the job group name
   */
  public String getJobGroup() {
    return mJobGroup;
  }


  /**
   * Sets the job id
   */
  public void setJobId(String pJobId) {
    mJobId = pJobId;
  }

  /**
   * Sets the job group name
   */
  public void setJobGroup(String pJobGroup) {
    mJobGroup = pJobGroup;
  }

  public String getResult() { 
    return mResult; 
  }

  public void setResult(String pResult) {
    mResult = pResult;
  }

}
