/*
 * Stand-in for the application server's JMX framework, which is not served: a JSR 77 range
 * (highest, lowest and current value).
 */
package oracle.as.jmx.framework.statistics;

import javax.management.j2ee.statistics.RangeStatistic;

public class RangeStatisticImpl extends StatisticImpl implements RangeStatistic
{
  private long mHigh;
  private long mLow;
  private long mCurrent;

  public RangeStatisticImpl(String name, String unit, String description, long startTime,
    long lastSampleTime, long highWaterMark, long lowWaterMark, long current)
  {
    super(name, unit, description, startTime, lastSampleTime);
    mHigh = highWaterMark;
    mLow = lowWaterMark;
    mCurrent = current;
  }

  public long getHighWaterMark()
  {
    return mHigh;
  }

  public long getLowWaterMark()
  {
    return mLow;
  }

  public long getCurrent()
  {
    return mCurrent;
  }
}
