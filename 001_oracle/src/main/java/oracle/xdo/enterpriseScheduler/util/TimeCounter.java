package oracle.xdo.enterpriseScheduler.util;

/**
 * Measures the time since it was made.
 */
public class TimeCounter
{
  private long mStart = System.currentTimeMillis();

  public TimeCounter()
  {
  }

  /** The elapsed time in seconds with three decimals, e.g. "12.345". */
  public String getElapseSecondsFormated()
  {
    long ms = System.currentTimeMillis() - mStart;
    return String.format("%d.%03d", ms / 1000, ms % 1000);
  }
}
