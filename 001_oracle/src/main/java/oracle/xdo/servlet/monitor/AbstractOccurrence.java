package oracle.xdo.servlet.monitor;

import java.util.Date;

import oracle.xdo.common.log.Logger;

/**
 *  Part of the vendor event mechanism. This class represents
 *  a counter type of vendor event. It provides support for
 *  the implementing vendor event classes to notify
 *  registered subscribers of this occurrence.
 *
 */
public abstract class AbstractOccurrence extends AbstractEvent
  implements XDOOccurrence
{
  private Date m_occurredDate;

  private class EventOccurredImpl
    extends AbstractEventUpdate
    implements EventUpdateOccurred
  {
    private EventOccurredImpl(XDOEvent event)
    {
      super(event);
    }
  }

  private class EventErroredImpl
    extends AbstractEventUpdate
    implements EventUpdateErrored
  {
    protected EventErroredImpl(XDOEvent event)
    {
      super(event);
    }
  }

  private boolean m_errored = false;
  private Exception m_exception;

  /**
   * Registers with the monitors right away; the no-arg form leaves registration to the subclass.
   */
  protected AbstractOccurrence(String reportname, String username)
  {
    super();
    registerEvent(reportname, username);
  }

  protected AbstractOccurrence()
  {
  }

  public Date getDate()
  {
    return m_occurredDate;
  }

  public void occurred()
  {
    // Set before listeners run so they can read it through getDate.
    m_occurredDate = new Date();
    notifyListeners(new EventOccurredImpl(this));
    Logger.log("MonitoringEvent occurred: " + this.toString(), Logger.STATEMENT);
  }

  public void errored()
  {
    // occurred but was an error so record
    m_occurredDate = new Date();
    // Never cleared, so getStatus stays false even if occurred is called later.
    m_errored = true;
    notifyListeners(new EventErroredImpl(this));
    Logger.log("MonitoringEvent errored: " + this.toString(), Logger.STATEMENT);
  }

  public void errored(Exception e)
  {
    // Stored first so listeners, the log and any overriding errored see its message.
    m_exception = e;
    this.errored();
  }

  public boolean getStatus()
  {
    return !m_errored;
  }

  public String getErrorMessage()
  {
    if (m_exception != null)
    {
      return m_exception.getMessage();
    }
    return null;
  }
}
