package oracle.apps.fnd.common;

/**
 * Counts the events of a pool, one counter per event code.
 */
public class Statistics
{
  private PoolEventCodes mCodes;
  private int[] mCounts;

  public Statistics(PoolEventCodes pCodes)
  {
    mCodes = pCodes;
    reInitialize();
  }

  public synchronized void reInitialize()
  {
    mCounts = new int[mCodes.getMaximum() + 1];
  }

  public synchronized void record(int pEvent)
  {
    record(pEvent, true);
  }

  /**
   * Counts one event up, or down when pIncrease is false (for states such as BEING_CREATED).
   */
  public synchronized void record(int pEvent, boolean pIncrease)
  {
    if( pEvent >= 0 && pEvent < mCounts.length )
    {
      mCounts[pEvent] += pIncrease ? 1 : -1;
    }
  }

  /**
   * A copy of the counters.
   */
  public synchronized int[] get()
  {
    return mCounts.clone();
  }
}
