package oracle.xdo.service.scheduling.impl.quartz;

import oracle.xdo.service.scheduling.Status;

/**
 * An implementation of the <code>Status</code> interface
 *
 */
public class StatusImpl implements Status {

  private int mStatus = 0;
  private String mMessage;
  private String mJobId;
  private String mJobGroup;
  private boolean mIsRecurring = false;
  
  /**
   * Default constructor
   */
  public StatusImpl() {
    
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
   * Gets the job status
   */
  public int getStatus() {
    return mStatus;
  }

  /**
   * Gets the reason for the job status
   */
  public String getMessage() {
    return mMessage;
  }

  /**
   * Sets the reason for the job status
   */
  public void setMessage(String pMessage) {
    mMessage = pMessage;
  }

  /**
   * Sets the job status
   */
  public void setStatus(int pStatus) {
    mStatus = pStatus;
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

  /**
   * Indicates if the job is a recurring job
   */
  public boolean isRecurringJob() {
    return mIsRecurring;
  }
  
  /**
   * Sets if the job is a recurring job
   */
  public void setRecurringJob(boolean pIsRecurring) {
    mIsRecurring = pIsRecurring;
  }
  
}
