package oracle.xdo.servlet.monitor;

/**
 *  Generic interface for an event update to a subscriber.
 *
 */
public abstract class AbstractEventUpdate implements EventUpdate
{
  private XDOEvent m_event;

  /**
   * Keeps the event that produced this update for subscribers.
   */
  protected AbstractEventUpdate(XDOEvent event)
  {
    m_event = event;
  }

  public XDOEvent getEvent()
  {
    return m_event;
  }
}
