package oracle.as.management.rds.server;

/**
 * A sync timer whose action runs RDSSyncTimers.SYNC_DELAY milliseconds after its start time.
 */
abstract class RDSSyncTimer implements ActionTimer
{
  private final RDSManager manager;

  private long actionTime;

  RDSSyncTimer(RDSManager manager)
  {
    this.manager = manager;
  }

  protected RDSManager getManager()
  {
    return manager;
  }

  public long getActionTime()
  {
    return actionTime;
  }

  public void setStartTime(long startTime)
  {
    actionTime = startTime + RDSSyncTimers.SYNC_DELAY;
  }
}
