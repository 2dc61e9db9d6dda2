package oracle.xdo.servlet.timer;

import java.util.TimerTask;

import javax.servlet.http.HttpSession;

/**
 * A server timer task that remembers whether it has been scheduled, since a task can be given to
 * a timer only once.
 */
public abstract class XdoTimerTask extends TimerTask
{
  private volatile boolean m_scheduled = false;

  public boolean isScheduled()
  {
    return m_scheduled;
  }

  public void setScheduleState(boolean scheduled)
  {
    m_scheduled = scheduled;
  }

  /**
   * Told by the user tracking listener when an HTTP session starts.
   */
  public abstract void sessionCreated(HttpSession session);

  /**
   * Told by the user tracking listener when an HTTP session ends.
   */
  public abstract void sessionDestroyed(HttpSession session);
}
