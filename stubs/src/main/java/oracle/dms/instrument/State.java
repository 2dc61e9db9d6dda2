/*
 * Stand-in for the monitoring service's state sensor, which is not served: a value that is set or
 * moved up and down, with its minimum and maximum.
 */
package oracle.dms.instrument;

public class State extends Sensor
{
  private final byte m_type;
  private final String m_unit;

  private State(Noun noun, String name, byte type, String unit, String description)
  {
    super(noun, name, description);
    m_type = type;
    m_unit = unit;
  }

  public static State create(Noun noun, String name, byte type, String unit, String description)
  {
    return new State(noun, name, type, unit, description);
  }

  public String getUnit()
  {
    return m_unit;
  }

  public synchronized void update(long value)
  {
    record(value);
  }

  public synchronized void increment(long delta)
  {
    record(m_value + delta);
  }
}
