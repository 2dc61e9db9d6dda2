/*
 * Stand-in for the application server's JMX framework, which is not served: a JSR 77 timing
 * (count, longest, shortest and total time).
 */
package oracle.as.jmx.framework.statistics;

import javax.management.j2ee.statistics.TimeStatistic;

public class TimeStatisticImpl extends StatisticImpl implements TimeStatistic
{
  private long mCount;
  private long mMax;
  private long mMin;
  private long mTotal;

  public TimeStatisticImpl(String name, String unit, String description, long startTime,
    long lastSampleTime, long count, long maxTime, long minTime, long totalTime)
  {
    super(name, unit, description, startTime, lastSampleTime);
    mCount = count;
    mMax = maxTime;
    mMin = minTime;
    mTotal = totalTime;
  }

  public long getCount()
  {
    return mCount;
  }

  public long getMaxTime()
  {
    return mMax;
  }

  public long getMinTime()
  {
    return mMin;
  }

  public long getTotalTime()
  {
    return mTotal;
  }
}
