package oracle.xdo.servlet.monitor;

import java.util.Date;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.dms.instrument.Sensor;

/**
 * A statistic read from a monitoring sensor. The start date is when the sensor was first read as
 * a statistic; the update date is when a read last found its count or value changed.
 */
public abstract class AbstractStat
{
  private static final Map<Sensor, long[]> s_times = new WeakHashMap<Sensor, long[]>();

  private final Date m_startDate;
  private final Date m_updateDate;

  AbstractStat(Sensor sensor)
  {
    long now = System.currentTimeMillis();
    long signature = getLongValue(sensor.getValue(Sensor.COUNT)) * 31 + getLongValue(sensor.getValue(Sensor.VALUE));
    long[] times;
    synchronized (s_times)
    {
      times = s_times.get(sensor);
      if (times == null)
      {
        times = new long[] { now, now, signature };
        s_times.put(sensor, times);
      }
      else if (times[2] != signature)
      {
        times[1] = now;
        times[2] = signature;
      }
      m_startDate = new Date(times[0]);
      m_updateDate = new Date(times[1]);
    }
  }

  public Date getStartDate()
  {
    return m_startDate;
  }

  public Date getUpdateDate()
  {
    return m_updateDate;
  }

  /** A sensor value as a long; 0 for no value. */
  protected static long getLongValue(Object value)
  {
    return (value instanceof Number) ? ((Number) value).longValue() : 0L;
  }
}
