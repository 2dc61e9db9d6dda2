/*
 * Stand-in for the application server's JMX framework, which is not served: the common part of
 * its JSR 77 statistic values.
 */
package oracle.as.jmx.framework.statistics;

import java.io.Serializable;

import javax.management.j2ee.statistics.Statistic;

public abstract class StatisticImpl implements Statistic, Serializable
{
  private String mName;
  private String mUnit;
  private String mDescription;
  private long mStartTime;
  private long mLastSampleTime;

  protected StatisticImpl(String name, String unit, String description, long startTime,
    long lastSampleTime)
  {
    mName = name;
    mUnit = unit;
    mDescription = description;
    mStartTime = startTime;
    mLastSampleTime = lastSampleTime;
  }

  public String getName()
  {
    return mName;
  }

  public String getUnit()
  {
    return mUnit;
  }

  public String getDescription()
  {
    return mDescription;
  }

  public long getStartTime()
  {
    return mStartTime;
  }

  public long getLastSampleTime()
  {
    return mLastSampleTime;
  }
}
