/*
 * Stand-in for the monitoring service's sensor, which is not served: a named metric under a noun.
 * Metric selectors: 1 value, 2 count, 4 minimum, 8 maximum, 16 total, 64 active, 128 maximum
 * active; deriveMetric marks the ones a sensor keeps (511 all).
 */
package oracle.dms.instrument;

public abstract class Sensor
{
  public static final int VALUE = 1;
  public static final int COUNT = 2;
  public static final int MINIMUM = 4;
  public static final int MAXIMUM = 8;
  public static final int TOTAL = 16;
  public static final int ACTIVE = 64;
  public static final int MAX_ACTIVE = 128;

  private final Noun m_noun;
  private final String m_name;
  private final String m_description;
  private int m_metrics;

  protected long m_value;
  protected long m_count;
  protected long m_min = Long.MAX_VALUE;
  protected long m_max = Long.MIN_VALUE;
  protected long m_total;
  protected long m_active;
  protected long m_maxActive;

  protected Sensor(Noun noun, String name, String description)
  {
    m_noun = noun;
    m_name = name;
    m_description = description;
  }

  public String getName()
  {
    return m_noun.getName() + "/" + m_name;
  }

  public String getDescription()
  {
    return m_description;
  }

  public synchronized void deriveMetric(int metrics)
  {
    m_metrics |= metrics;
  }

  protected synchronized void record(long value)
  {
    m_value = value;
    m_count++;
    m_total += value;
    m_min = Math.min(m_min, value);
    m_max = Math.max(m_max, value);
  }

  /**
   * The value of one metric; null when the metric is not kept or has no value yet.
   */
  public synchronized Object getValue(int metric)
  {
    if ((m_metrics & metric) == 0 && metric != VALUE)
      return null;
    switch (metric)
    {
      case VALUE: return Long.valueOf(m_value);
      case COUNT: return Long.valueOf(m_count);
      case MINIMUM: return m_count == 0 ? null : Long.valueOf(m_min);
      case MAXIMUM: return m_count == 0 ? null : Long.valueOf(m_max);
      case TOTAL: return Long.valueOf(m_total);
      case ACTIVE: return Long.valueOf(m_active);
      case MAX_ACTIVE: return Long.valueOf(m_maxActive);
      default: return null;
    }
  }

  public synchronized void reset()
  {
    m_value = m_count = m_total = m_active = m_maxActive = 0;
    m_min = Long.MAX_VALUE;
    m_max = Long.MIN_VALUE;
  }
}
