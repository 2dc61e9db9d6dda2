package oracle.as.management.rds.server;

/**
 * An object used to time actions associated with RDS sync scheduling.
 * The timer queue Thread will call the action() method once the
 * action time has been reached.
 */
interface ActionTimer
{  
  // Accessors
  public long getActionTime();
    
  /**
   * Set the next timer start time.
   */
  public void setStartTime(long startTime);

  // Actions
  /**
   * Will be called by the timer's associated queue when the given timer 
   * is scheduled.
   */
  public void action() throws RDSServerException;
  
} // end interface ActionTimer
