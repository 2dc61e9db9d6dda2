package oracle.xdo.servlet.monitor;

/**
 *  Generic interface for an event update to a subscriber.
 *
 */
public abstract class AbstractPhaseEventUpdate
  extends    AbstractEventUpdate
  implements PhaseEventUpdate
{
  /**
   * For start updates this is the start time; otherwise it is the caller's token.
   */
  private long m_token;

  AbstractPhaseEventUpdate(XDOEvent event, long token)
  {
    super(event);
    m_token = token;
  }

  public long getToken()
  {
    return m_token;
  }
}
