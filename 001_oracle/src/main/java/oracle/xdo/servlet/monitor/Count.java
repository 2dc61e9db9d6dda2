/*
 * Reads the sensor's count again on each call rather than keeping the value from construction; a
 * non-numeric value reads as 0.
 */
package oracle.xdo.servlet.monitor;

import oracle.dms.instrument.Sensor;

/**
 * The number of times a monitored event occurred.
 */
public class Count extends AbstractStat
{
  private final Sensor m_sensor;

  Count(Sensor sensor)
  {
    super(sensor);
    m_sensor = sensor;
  }

  public long getCount()
  {
    return getLongValue(m_sensor.getValue(Sensor.COUNT));
  }

  public String toString()
  {
    return Long.toString(getCount());
  }
}
