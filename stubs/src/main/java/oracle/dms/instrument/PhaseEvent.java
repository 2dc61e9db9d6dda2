/*
 * Stand-in for the monitoring service's phase event sensor, which is not served: counts the phases
 * running at once and keeps the duration of each finished one, by the token given at its start
 * (the start time in milliseconds).
 */
package oracle.dms.instrument;

public class PhaseEvent extends Sensor
{
  private PhaseEvent(Noun noun, String name, String description)
  {
    super(noun, name, description);
  }

  public static PhaseEvent create(Noun noun, String name, String description)
  {
    return new PhaseEvent(noun, name, description);
  }

  public synchronized void start(long token)
  {
    m_active++;
    m_maxActive = Math.max(m_maxActive, m_active);
  }

  public synchronized void stop(long token)
  {
    if (m_active > 0)
      m_active--;
    record(token > 0 ? System.currentTimeMillis() - token : 0);
  }

  public synchronized void abort(long token)
  {
    if (m_active > 0)
      m_active--;
  }
}
