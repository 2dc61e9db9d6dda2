/*
 * Stand-in for the application server's JMX framework, which is not served: a JSR 77 count.
 */
package oracle.as.jmx.framework.statistics;

import javax.management.j2ee.statistics.CountStatistic;

public class CountStatisticImpl extends StatisticImpl implements CountStatistic
{
  private long mCount;

  public CountStatisticImpl(String name, String unit, String description, long startTime,
    long lastSampleTime, long count)
  {
    super(name, unit, description, startTime, lastSampleTime);
    mCount = count;
  }

  public long getCount()
  {
    return mCount;
  }
}
