/*
 * Reads the phase sensor's completed count and its maximum, minimum and total times again on each
 * call, and a missing value gives 0. For example, 3 completed phases taking 450 ms in all print as
 * "3 completed, 450 ms".
 */
package oracle.xdo.servlet.monitor;

import oracle.dms.instrument.Sensor;

/**
 * The durations, in milliseconds, of the completed phases of a monitored phase event.
 */
public class Time extends AbstractStat
{
  private final Sensor m_sensor;

  Time(Sensor sensor)
  {
    super(sensor);
    m_sensor = sensor;
  }

  public long getCompletedCount()
  {
    return getLongValue(m_sensor.getValue(Sensor.COUNT));
  }

  public long getMaxTime()
  {
    return getLongValue(m_sensor.getValue(Sensor.MAXIMUM));
  }

  public long getMinTime()
  {
    return getLongValue(m_sensor.getValue(Sensor.MINIMUM));
  }

  public long getTotalTime()
  {
    return getLongValue(m_sensor.getValue(Sensor.TOTAL));
  }

  public String toString()
  {
    return getCompletedCount() + " completed, " + getTotalTime() + " ms";
  }
}
