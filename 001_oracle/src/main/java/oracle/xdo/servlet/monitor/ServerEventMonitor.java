/*
 * Collects server-wide monitoring figures through one shared instance. It claims a free "/XMLP<n>"
 * noun, creates Reports and Users nouns under it, passes the EVENTS classes to init, and sets up
 * error events plus session and report-execution states. Events handed to addEvent get listeners
 * that update these sensors as events start, stop, occur or fail. The same listeners track running
 * report events and per-user logon counts, each guarded by its own lock. The getters wrap the
 * sensors as Count and Range views, and destroy removes the child nouns before the base noun.
 */
package oracle.xdo.servlet.monitor;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import oracle.dms.instrument.Event;
import oracle.dms.instrument.Noun;
import oracle.dms.instrument.Sensor;
import oracle.dms.instrument.State;
import oracle.xdo.jmx.monitor.ServerEventMonitorRuntime;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.ui.schedule.ScheduleServlet;

public class ServerEventMonitor extends SensorManager
                                implements ServerEventMonitorIntf {

  /**
   * These classes go to init with the base noun, and getSensor later looks up sensors by them,
   * both in the access listener and in the count getters.
   */
  private static final Class[] EVENTS = new Class[] {
    ReportDataDownloadEvent.class,
    ReportDownloadEvent.class,
    ReportRequestEvent.class,
    ReportRepublishEvent.class,
    ScheduledReportRequestEvent.class,
    UserLogonEvent.class,
  };

  /**
   * Created lazily by createInstance and never reset, so every caller shares one monitor.
   */
  private static ServerEventMonitor m_instance;
  private State m_startTimeState;
  private State m_sessionState;
  private Event m_reportErrorEvent;
  private Event m_logonErrorEvent;
  private State m_reportExecState;
  /**
   * Maps a username to its logons not yet matched by a logout. It is created on the first logon
   * and guarded by m_userlock.
   */
  private Hashtable<String, Integer> m_activeUsers;
  /**
   * Holds report execution events that have started and not yet stopped. It is created on the
   * first start and guarded by m_reportlock.
   */
  private Vector<XDOEvent> m_reportsRunning;
  private Object m_reportlock = new Object();
  private Object m_userlock = new Object();
  /**
   * Holds the suffix of the claimed base noun name, so it is 2 when "/XMLP1" already existed.
   */
  private int m_id = 0;

  private Noun m_baseNoun;
  private Noun m_reportsNoun;
  private Noun m_usersNoun;


  ServerEventMonitor() {
    // find the first unused "/XMLP<n>" noun name
    do {
      // Counting starts at 1, so the first try is "/XMLP1". If that name is taken, the next pass
      // tries "/XMLP2", and the loop ends once a create has set m_baseNoun.
      m_id++;
      if (Noun.get("/XMLP" + m_id) == null) {
        m_baseNoun = Noun.create("/XMLP" + m_id, "XMLP");
      }
    } while (m_baseNoun == null);
    m_reportsNoun = Noun.create(m_baseNoun, "Reports", "");
    m_usersNoun = Noun.create(m_baseNoun, "Users", "");

    // init needs the base noun, so it must run after the loop has claimed one.
    super.init(EVENTS, m_baseNoun);

    m_startTimeState =
      State.create(m_baseNoun, "startTime", (byte) 2, "ms",
                   "Server start date");
    m_startTimeState.deriveMetric(1);
    m_sessionState =
      State.create(m_baseNoun, "sessions", (byte) 3, "ops",
                   "User sessions");
    m_sessionState.deriveMetric(1);
    m_sessionState.deriveMetric(8);

    m_reportErrorEvent =
      Event.create(m_baseNoun, "reportError", "Report errors");
    m_reportErrorEvent.deriveMetric(511);

    m_logonErrorEvent =
      Event.create(m_baseNoun, "logonError", "Logon errors");
    m_logonErrorEvent.deriveMetric(511);
    
    m_reportExecState =
      State.create(m_baseNoun, "reportExecution", (byte) 2, "ops",
                   "Report executions");
    m_reportExecState.deriveMetric(1);
    m_reportExecState.deriveMetric(8);

    // Stores the construction time in epoch milliseconds, and getServerStartDate turns it back
    // into a Date.
    m_startTimeState.update((new Date()).getTime());
  }

  Noun getBaseNoun() { return m_baseNoun; }
  Noun getUsersNoun() { return m_usersNoun; }
  Noun getReportsNoun() { return m_reportsNoun; }

  /**
   * Returns false as soon as any of the three nouns is missing or no longer alive.
   */
  public boolean isActive() {
    if (m_baseNoun != null && m_baseNoun.isAlive() &&
        m_reportsNoun != null && m_reportsNoun.isAlive() &&
        m_usersNoun != null && m_usersNoun.isAlive())
      return true;

    return false;
  }

  public int getInstanceID() {
    return m_id;
  }

  /**
   * Synchronized and re-checked, so racing callers build one monitor and register it with
   * ServerEventMonitorRuntime once.
   */
  private static synchronized void createInstance() {
    if (m_instance == null) {
      m_instance = new ServerEventMonitor();
      ServerEventMonitorRuntime.createInstance(m_instance);
    }
  }

  /**
   * The unlocked null test is a fast path; on a miss the synchronized createInstance checks again
   * before creating.
   */
  public static ServerEventMonitor getServerEventMonitor() {
    if (m_instance == null)
      createInstance();
    return m_instance;
  }


  /**
   * ReportAccessEventListener provides listener capabilities for report
   * publication (error) events.
   */
  private class ReportAccessEventListener implements EventListener {
    /**
     * A start fires the sensor registered for the event's concrete class, and an error also counts
     * a report error. The two checks are separate.
     */
    public void update(EventUpdate update) {
      if (update instanceof EventUpdateStart) {
        // This is null when the event's class is not in EVENTS, and then only the error check
        // below can count anything.
        Sensor sensor = getSensor(update.getEvent().getClass());
        if (sensor != null)
          ((Event)sensor).occurred();
      }
      if (update instanceof EventUpdateError) {
        m_reportErrorEvent.occurred();
      }
    }
  }


  /**
   * ReportExecutionEventListener provides listener capabilities for report
   * execution events.
   */
  private class ReportExecutionEventListener
    implements EventListener {

    /**
     * A start adds one and records the event, and a stop subtracts one and removes it. The state
     * therefore reads as the number of reports executing now.
     */
    public void update(EventUpdate update) {
      if (update instanceof EventUpdateStart) {
        m_reportExecState.increment(1);
        synchronized (m_reportlock) {
          // The list is created inside the lock, so two first starts cannot each install their own
          // list.
          if (m_reportsRunning == null)
            m_reportsRunning = new Vector<XDOEvent>();
          m_reportsRunning.add(update.getEvent());
        }
      } else if (update instanceof EventUpdateStop) {
        m_reportExecState.increment(-1);
        // A stop that arrives before any start finds no list and only lowers the state.
        if (m_reportsRunning != null) {
          synchronized (m_reportlock) {
            // Vector.remove matches by equals, so the stop update must carry the same event that
            // was added at start.
            m_reportsRunning.remove(update.getEvent());
          }
        }
      }

      // Checked apart from the start and stop branches, so an error update counts here whichever
      // branch ran above.
      if (update instanceof EventUpdateError) {
        m_reportErrorEvent.occurred();
      }
    }
  }


  /**
   * UserLogonEventListener provides listener capabilities for user logon
   * events.
   */
  private class UserLogonEventListener implements EventListener {
    /**
     * A logon counts the logon sensor, opens a session and raises the user's entry, so a user at 2
     * goes to 3.
     */
    public void update(EventUpdate update) {
      if (update instanceof EventUpdateOccurred) {
        UserLogonEvent event = (UserLogonEvent) update.getEvent();
        String username = event.getUserName();
        ((Event)getSensor(UserLogonEvent.class)).occurred();
        m_sessionState.increment(1);
        synchronized (m_userlock) {
          if (m_activeUsers == null)
            m_activeUsers = new Hashtable<String, Integer>();
          // With no entry this is the user's first open session, so the count starts at 1.
          Integer current = m_activeUsers.get(username);
          if (current != null) {
            m_activeUsers.put(username, new Integer(current.intValue() + 1));
          } else {
            m_activeUsers.put(username, new Integer(1));
          }
        }
      }

      // A failed logon only counts a logon error and changes neither the session state nor the
      // user table.
      if (update instanceof EventUpdateErrored) {
        m_logonErrorEvent.occurred();
      }
    }
  }


  /**
   * UserLogoutEventListener provides listener capabilities for user logout
   * events.
   */
  private class UserLogoutEventListener implements EventListener {

    /**
     * Reverses the logon listener. It closes one session and lowers the user's count, dropping the
     * name at zero, so 2 becomes 1 and stays while 1 becomes 0 and is removed.
     */
    public void update(EventUpdate update) {
      if (update instanceof EventUpdateOccurred) {
        UserLogoutEvent event = (UserLogoutEvent) update.getEvent();
        String username = event.getUserName();
        m_sessionState.increment(-1);
        if (m_activeUsers != null) {
          synchronized (m_userlock) {
            Integer current = m_activeUsers.get(username);
            // A logout for a user with no entry leaves the table alone, though the session state
            // was already lowered.
            if (current != null ) {
              int newval = current.intValue() - 1;
              if (newval > 0)
                m_activeUsers.put(username, new Integer(newval));
              else
                m_activeUsers.remove(username);
            }
          }
        }
      }
    }
  }


  /**
   * Adds an event to the list of event to be monitored by this SensorManager
   */
  void addEvent(XDOEvent event) {
    // Each match adds a new listener, and the checks are independent, so an event of several of
    // these types gets several listeners.
    if (event instanceof ReportExecutionEvent) {
      event.addEventListener(new ReportExecutionEventListener());
    }

    if (event instanceof ReportAccessEvent) {
      event.addEventListener(new ReportAccessEventListener());
    }

    if (event instanceof UserLogonEvent) {
      event.addEventListener(new UserLogonEventListener());
    }

    if (event instanceof UserLogoutEvent) {
      event.addEventListener(new UserLogoutEventListener());
    }
  }

  public long getCurrentFreeMemory() {
    return EventUtil.getFreeMemory();
  }

  public long getCurrentTotalMemory() {
    return EventUtil.getTotalMemory();
  }

  /**
   * Read straight from the JVM runtime, unlike free and total memory, which go through EventUtil.
   */
  public long getCurrentMaxMemory() {
    return Runtime.getRuntime().maxMemory();
  }

  /**
   * Walks the list backwards, so the most recently started reports come first. A null filter keeps
   * every event; otherwise only the filter class and its subclasses are kept.
   */
  public XDOEvent[] getCurrentReportExecutions(Class<? extends ReportExecutionEvent> filter) {
    Vector<XDOEvent> events = new Vector<XDOEvent>();

    if (m_reportsRunning != null) {
      synchronized (m_reportlock) {
        for (int i = m_reportsRunning.size() - 1; i >= 0; i--) {
          XDOEvent event = m_reportsRunning.elementAt(i);
          if (filter == null || filter.isAssignableFrom(event.getClass()))
            events.add(m_reportsRunning.elementAt(i));
        }
      }
    }

    // Returns an empty array, not null, when nothing is running or nothing matches.
    return events.toArray(new XDOEvent[events.size()]);
  }

  /**
   * Lists users with at least one open session in hashtable order, or returns an empty array
   * before the first logon.
   */
  public String[] getLoggedOnUsers() {
    if (m_activeUsers != null) {
      return m_activeUsers.keySet().toArray(new String[m_activeUsers.size()]);
    } else {
      return new String[0];
    }
  }

  public boolean getSchedulerConfigured() {
    return ScheduleServlet.isSchedulerConfigured();
  }

  public Date getServerStartDate() {
    // Reads metric index 1 of startTime, the same index the constructor derived, and converts its
    // milliseconds to a Date.
    return new Date(((Number) m_startTimeState.getValue(1)).longValue());
  }


  /**
   * Each getter wraps one sensor. The per-type counts use the sensors looked up by class, while
   * the error counts use the dedicated error events.
   */
  public Count getLogonErrorCount() {
    return new Count(m_logonErrorEvent);
  }

  public Count getLogonCount() {
    return new Count(getSensor(UserLogonEvent.class));
  }

  public Count getReportDataDownloadCount() {
    return new Count(getSensor(ReportDataDownloadEvent.class));
  }

  public Count getReportDownloadCount() {
    return new Count(getSensor(ReportDownloadEvent.class));
  }

  public Count getReportErrorCount() {
    return new Count(m_reportErrorEvent);
  }

  /**
   * A Range is used here because report execution is a state that rises at start and falls at
   * stop.
   */
  public Range getReportExecutionCount() {
    return new Range(m_reportExecState);
  }

  public Count getReportRepublishCount() {
    return new Count(getSensor(ReportRepublishEvent.class));
  }

  public Count getReportRequestCount() {
    return new Count(getSensor(ReportRequestEvent.class));
  }

  public Count getScheduledReportRequestCount() {
    return new Count(getSensor(ScheduledReportRequestEvent.class));
  }

  public Range getUserSessionCount() {
    return new Range(m_sessionState);
  }

  /**
   * Only a case-insensitive "true" enables monitoring, so null or any other value gives false.
   */
  public boolean getMonitoringEnabled() {
    String monitoring = GlobalContext.getProperty("MONITORING_ENABLED");
    if ("true".equalsIgnoreCase(monitoring))
      return true;
    return false;
  }

  /**
   * The child nouns are destroyed before their parent base noun.
   */
  public void destroy() {
    m_reportsNoun.destroy();
    m_usersNoun.destroy();
    m_baseNoun.destroy();
  }

  /**
   * Tears down the nouns when the collector finalizes the monitor.
   */
  protected void finalize() throws Throwable {
    destroy();
  }
}
