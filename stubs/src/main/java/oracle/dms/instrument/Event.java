/*
 * Stand-in for the monitoring service's event sensor, which is not served: counts occurrences.
 */
package oracle.dms.instrument;

public class Event extends Sensor
{
  private Event(Noun noun, String name, String description)
  {
    super(noun, name, description);
  }

  public static Event create(Noun noun, String name, String description)
  {
    return new Event(noun, name, description);
  }

  public synchronized void occurred()
  {
    record(m_count + 1);
  }
}
