/*
 * Keeps per-user monitoring, with one instance per username held in a static table. A monitor is
 * created only for names the security handler can impersonate. Each hangs a noun named after the
 * user under the server monitor's Users noun, so the server monitor is created first if needed.
 * Session events given to addEvent move a session state and a last-logon time, and report events
 * count accesses and feed a bounded history that is read back newest first.
 */
package oracle.xdo.servlet.monitor;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import oracle.dms.instrument.Event;
import oracle.dms.instrument.Noun;
import oracle.dms.instrument.Sensor;
import oracle.dms.instrument.State;
import oracle.xdo.jmx.monitor.UserEventMonitorRuntime;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.security.SecurityHandler;

/**
 * UserEventMonitor provides a set of user-centric event monitoring.
 */
public class UserEventMonitor extends SensorManager
                              implements UserEventMonitorIntf {

  /**
   * These classes go to init, and the session listener fires whichever of their sensors matches
   * the event's class.
   */
  private static final Class[] EVENTS = new Class[] {
    UserLogonEvent.class,
    UserLogoutEvent.class,
  };

  /**
   * Maps a username to its monitor. createMonitorList creates it lazily and getInstance fills it.
   */
  private static Hashtable<String, UserEventMonitor> m_monitors;

  private String m_username;
  /**
   * Holds started report events oldest first, capped at m_historySize, and is guarded by m_lock.
   */
  private Vector<XDOEvent> m_history;
  /**
   * This default of 100 is replaced in the constructor when the history-size property parses as an
   * integer.
   */
  private int m_historySize = 100;
  private Object m_lock = new Object();
  private State m_sessionState;
  private State m_logonDateState;
  private Event m_reportAccessEvent;
  private Noun m_noun;


  /**
   * UserSessionEventLitener provides listener capabilities for user session
   * events.
   */
  private class UserSessionEventLitener implements EventListener {
    /**
     * An occurrence fires the sensor for its class. A logon then adds a session and stamps the
     * current time, while a logout removes a session.
     */
    public void update(EventUpdate update) {
      if (update instanceof EventUpdateOccurred) {
        XDOEvent event = update.getEvent();
        Sensor sensor = getSensor(event.getClass());
        if (sensor != null && sensor instanceof Event)
          ((Event) sensor).occurred();
        if (event instanceof UserLogonEvent) {
          m_sessionState.increment(1);
          m_logonDateState.update((new Date()).getTime());
        } else if (event instanceof UserLogoutEvent) {
          m_sessionState.increment(-1);
        }
      }
    }
  }


  /**
   * ReportEventListener provides listener capabilities for report execution
   * events.
   */
  private class ReportEventListener implements EventListener {
    public void update(EventUpdate update) {
      if (update instanceof EventUpdateStart) {
        m_reportAccessEvent.occurred();
        synchronized (m_lock) {
          // Created inside the lock, with the current cap as its initial capacity.
          if (m_history == null)
            m_history = new Vector<XDOEvent>(m_historySize);
          // Drops the oldest entries once the history is full. For example, with size 3 and [A, B,
          // C], a start of D leaves [B, C, D].
          while (!m_history.isEmpty() && m_history.size() >= m_historySize)
            m_history.removeElementAt(0); // remove oldest
          // The newest event is appended at the end, which is why getReportAccessHistory reads
          // backwards.
          m_history.addElement(update.getEvent());
        }
      }
    }
  }


  /**
   * Needs the server monitor's Users noun as parent, and init must follow creation of this user's
   * noun.
   */
  UserEventMonitor(String username) {
    m_username = username;
    Noun usersNoun =
      ServerEventMonitor.getServerEventMonitor().getUsersNoun();
    m_noun = Noun.create(usersNoun, username, "XMLP_Users");

    super.init(EVENTS, m_noun);

    m_sessionState =
      State.create(m_noun, "sessions", (byte) 3, "ops", "User sessions");
    m_sessionState.deriveMetric(1);
    m_sessionState.deriveMetric(8);

    m_reportAccessEvent = Event.create(m_noun, "reportAccess", "Report access");
    m_reportAccessEvent.deriveMetric(511);

    m_logonDateState =
      State.create(m_noun, "lastLogon", (byte) 2, "ms", "Last logon");

    // A missing or non-numeric property makes parseInt throw, which keeps the default.
    String histSize = GlobalContext.getProperty("MONITORING_DEFAULT_HISTORY_SIZE");
    try {
      m_historySize = Integer.parseInt(histSize);
    } catch (Exception e) {
      // keep the default history size
    }
  }

  /**
   * Synchronized so concurrent first calls create a single table.
   */
  private static synchronized void createMonitorList() {
    if (m_monitors == null) {
      m_monitors = new Hashtable<String, UserEventMonitor>();
    }
  }

  /**
   * Re-checks under the class lock, so racing callers create and register one monitor per name.
   * When impersonation returns null it returns null and caches nothing, so the name is tried again
   * on the next call.
   */
  private static synchronized UserEventMonitor getInstance(String username) {
    UserEventMonitor monitor = m_monitors.get(username);
    if (monitor == null) {
      // make sure this user exists by trying to impersonate them
      if (SecurityHandler.getHandler().impersonate(username) == null) {
        return null;
      }
      monitor = new UserEventMonitor(username);
      m_monitors.put(username, monitor);
      UserEventMonitorRuntime.createInstance(monitor);
    }

    return monitor;
  }

  /**
   * Reads the table without a lock and falls back to the synchronized getInstance on a miss. It
   * returns null for a name the security handler cannot impersonate.
   */
  public static UserEventMonitor getUserEventMonitor(String username) {
    if (m_monitors == null)
      createMonitorList();

    UserEventMonitor monitor = m_monitors.get(username);
    if (monitor == null)
      monitor = getInstance(username);

    return monitor;
  }

  /**
   * Adds an event to the list of event to be monitored by this SensorManager
   */
  void addEvent(UserEvent event) {
    // The checks are independent, so an event that is both a session and a report event gets both
    // listeners.
    if (event instanceof UserSessionEvent) {
      event.addEventListener(new UserSessionEventLitener());
    }
    if (event instanceof ReportEvent) {
      event.addEventListener(new ReportEventListener());
    }
  }

  public Date getLastLogonDate() {
    // Converts the epoch milliseconds that the session listener stored at the latest logon.
    return new Date(((Number) m_logonDateState.getValue(1)).longValue());
  }

  public Count getLogonCount() {
    return new Count(getSensor(UserLogonEvent.class));
  }

  /**
   * Returns newest first, with a null filter keeping every event and any other filter keeping that
   * class and its subclasses. Returns an empty array when nothing is recorded.
   */
  public XDOEvent[] getReportAccessHistory(Class<? extends UserEvent> filter) {
    Vector<XDOEvent> events = new Vector<XDOEvent>();

    synchronized (m_lock) {
      if (m_history != null) {
        for (int i = m_history.size() - 1; i >= 0; i--) {
          XDOEvent event = m_history.elementAt(i);
          if (filter == null || filter.isAssignableFrom(event.getClass()))
            events.add(m_history.elementAt(i));
        }
      }
    }

    return events.toArray(new XDOEvent[events.size()]);
  }

  public String getUserName() {
    return m_username;
  }

  public Range getActiveSessionCount() {
    return new Range(m_sessionState);
  }

  public int getHistorySize() {
    return m_historySize;
  }

  /**
   * Applies at the next report start. With 5 entries and a new size of 3, that start removes three
   * entries and then adds one, leaving 3. A size of 0 or less still keeps the latest event.
   */
  public void setHistorySize(int size) {
    m_historySize = size;
  }

  /**
   * Get the number of times this user has accessed a report 
   * via any method 
   * @return The count.
   */
  public Count getReportAccessCount() {
    return new Count(m_reportAccessEvent);
  }
}
