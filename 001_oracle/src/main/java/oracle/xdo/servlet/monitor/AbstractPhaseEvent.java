/*
 * Times one processing phase and tells listeners when it starts, stops or aborts. start stamps the
 * wall-clock millisecond time and returns it as a token. Callers pass that token back to stop or
 * abort, and it travels in each update object so listeners can match the calls. An abort takes
 * effect only after start and before any stop or earlier abort, and getStatus reports false once
 * it has.
 */
package oracle.xdo.servlet.monitor;

import java.util.Date;

import oracle.xdo.common.log.Logger;

/**
 *  Part of the vendor event mechanism. This class represents
 *  a process type of vendor event. It provides support for
 *  the implementing vendor event classes to notify
 *  registered subscribers of this event.
 *
 */
public abstract class AbstractPhaseEvent extends AbstractEvent
  implements XDOPhaseEvent
{

  private class EventStartedImpl extends AbstractPhaseEventUpdate
    implements EventUpdateStarted
  {
    private EventStartedImpl(XDOEvent event, long token)
    {
      super(event, token);
    }
  }

  private class EventStoppedImpl extends AbstractPhaseEventUpdate
    implements EventUpdateStopped
  {
    private EventStoppedImpl(XDOEvent event, long token)
    {
      super(event, token);
    }
  }

  private class EventAbortedImpl extends AbstractPhaseEventUpdate
    implements EventUpdateAborted
  {
    private EventAbortedImpl(XDOEvent event, long token)
    {
      super(event, token);
    }
  }

  private long m_startTime = 0L;
  private long m_endTime = 0L;
  private boolean m_aborted = false;
  private Exception m_exception;

  protected AbstractPhaseEvent(String reportname, String username)
  {
    super();
    registerEvent(reportname, username);
  }

  protected AbstractPhaseEvent()
  {
  }

  public Date getDate()
  {
    return new Date(m_startTime);
  }

  public void abort(long token)
  {
    // This guard makes abort a one-time step: a second abort, or one after stop, changes nothing
    // and sends no update.
    if (m_startTime > 0 && m_endTime == 0 && m_aborted == false)
    {
      m_aborted = true;
      m_endTime = (new Date()).getTime();
      Logger.log("MonitoringEvent aborted: " + this.toString(),
                 Logger.STATEMENT);
      notifyListeners(new EventAbortedImpl(this, token));
    }
  }

  public void abort(long token, Exception exception)
  {
    // Checked here as well so the exception is stored only when the abort will take effect,
    // leaving an earlier one in place.
    if (m_startTime > 0 && m_endTime == 0 && m_aborted == false)
    {
      m_exception = exception;
      this.abort(token);
    }
  }

  public long getProcessTime()
  {
    // Elapsed milliseconds once both ends are set, e.g. a start at 1000 and an end at 1250 give
    // 250; 0 before then.
    if (m_startTime > 0 && m_endTime > 0)
    {
      return m_endTime - m_startTime;
    }
    return 0L;
  }

  public Date getCompletedDate()
  {
    // Null after an abort; before stop, the zero end time yields the epoch date.
    if (!m_aborted) return new Date(m_endTime);
    return null;
  }

  public String getErrorMessage()
  {
    if (m_exception != null)
    {
      return m_exception.getMessage();
    }
    return null;
  }

  public boolean getStatus()
  {
    return !m_aborted;
  }

  public long start()
  {
    m_startTime = (new Date()).getTime();
    Logger.log("MonitoringEvent started: " + this.toString(),
               Logger.STATEMENT);
    notifyListeners(new EventStartedImpl(this, m_startTime));
    return m_startTime;
  }

  public void stop(long token)
  {
    // Requires only that start has run; the end time is stamped before listeners see the Stopped
    // update.
    if (m_startTime > 0)
    {
      m_endTime = (new Date()).getTime();
      Logger.log("MonitoringEvent stopped: " + this.toString(),
                 Logger.STATEMENT);
      notifyListeners(new EventStoppedImpl(this, token));
    }
  }
}
