/*
 * Keeps one monitor per report name, each owning DMS sensors under a per-report noun, a bounded
 * history of started events and an error sensor. getReportEventMonitor fetches or creates the
 * monitor, and addEvent attaches a listener to an event. Each update that event publishes then
 * flows through the listener to the matching sensor, the history and the error count. The getters
 * wrap those sensors as Count or Time views, setHistorySize trims the history, and reset clears
 * sensors. m_lock guards the history vector, which both the listener and the readers touch.
 */
package oracle.xdo.servlet.monitor;

import java.util.Hashtable;
import java.util.Vector;

import oracle.dms.instrument.Event;
import oracle.dms.instrument.Noun;
import oracle.dms.instrument.PhaseEvent;
import oracle.dms.instrument.Sensor;
import oracle.xdo.jmx.monitor.ReportEventMonitorRuntime;
import oracle.xdo.servlet.GlobalContext;

/**
 * Monitors the events of a single report. It updates the DMS sensors for
 * each event type, keeps a bounded history of started events and counts
 * the errors raised by the report.
 */
public class ReportEventMonitor extends SensorManager 
                               implements ReportEventMonitorIntf
{
    /**
     * The constructor creates one sensor for each class listed here. The listener and the getters
     * look sensors up by exact event class, so an event type missing from this list updates no
     * sensor.
     */
    private static final Class[] EVENTS = new Class[] { 
                                           ReportDataDownloadEvent.class,
                                           ReportDataProcessEvent.class,
                                           ReportDownloadEvent.class,
                                           ReportRenderingEvent.class,
                                           ReportRequestEvent.class,
                                           ReportRepublishEvent.class,
                                           ScheduledReportRequestEvent.class,
                                           ReportDeliveryEvent.class };
    
    /**
     * Created lazily by createMonitorList and keyed by report name; nothing in this class removes
     * entries.
     */
    private static Hashtable<String, ReportEventMonitor> m_monitors;
    
    private String   m_reportname;
    private Vector<XDOEvent> m_history;
    /**
     * Default bound on the history, replaced in the constructor by MONITORING_DEFAULT_HISTORY_SIZE
     * when that property parses as an int.
     */
    private int      m_historySize = 100;
    private Object   m_lock = new Object();
    // log of report errors raised
    private Event    m_errorSensor;
    private Noun     m_noun;

    private class ReportEventListener implements EventListener
    {
        public void update(EventUpdate update)
        {
            // A class without a sensor gives null here, and then only the history and error steps
            // below run.
            Sensor sensor = getSensor(update.getEvent().getClass());
            // update sensor
            if (sensor != null)
            {
                // Occurrence sensors are touched only by an occurred update; other update kinds
                // leave them unchanged.
                if (sensor instanceof Event && 
                    update instanceof EventUpdateOccurred)
                {
                    ((Event)sensor).occurred();
                }
                if (sensor instanceof PhaseEvent)
                {
                    // The token from a PhaseEventUpdate is handed to start, stop or abort; any
                    // other update passes 0.
                    long token = 0L;
                    if (update instanceof PhaseEventUpdate)
                    {
                        token =((PhaseEventUpdate)update).getToken();
                    }
                    if (update instanceof EventUpdateStarted)
                    {
                        ((PhaseEvent)sensor).start(token);
                    }
                    else if (update instanceof EventUpdateStopped)
                    {
                        ((PhaseEvent)sensor).stop(token);
                    }
                    else if (update instanceof EventUpdateAborted)
                    {
                        ((PhaseEvent)sensor).abort(token);
                    }
                }
            }
            // store history
            if (update instanceof EventUpdateStart)
            {
                synchronized (m_lock)
                {
                    if (m_history == null)
                    { 
                        m_history = new Vector<XDOEvent>(m_historySize); 
                    }
                    // Keeps at most m_historySize entries by dropping the oldest at index 0 before
                    // appending. For example, with a bound of 100 and 100 stored, the next start
                    // removes the first entry and the count stays at 100. The isEmpty check keeps
                    // removeElementAt(0) from running on an empty vector when the bound is 0.
                    if (m_history.size()>= m_historySize && !m_history.isEmpty())
                    {
                        m_history.removeElementAt(0);
                    }
                    m_history.addElement(update.getEvent());
                }
            }
            // update error count
            if (update instanceof EventUpdateError)
            {
                // Errors go to a separate sensor that is not in EVENTS, which is why reset(null)
                // clears it on its own.
                m_errorSensor.occurred();
            }
        }
    }
    
    protected ReportEventMonitor(String reportname)
    {
        m_reportname = reportname;
        Noun reportsNoun = ServerEventMonitor.getServerEventMonitor().
                                                  getReportsNoun();
        // The per-report noun sits under the server's reports noun, so each report's sensors form
        // their own subtree named after the report.
        m_noun = Noun.create(reportsNoun, reportname, "XMLP_Reports");
        super.init(EVENTS, m_noun);
        m_errorSensor = Event.create(m_noun, "error", "XMLP_Reports");
        String histSize = GlobalContext.getProperty("MONITORING_DEFAULT_HISTORY_SIZE");
        // A missing property (null) or non-numeric text makes parseInt throw; the exception is
        // swallowed and the default 100 stays.
        try{ m_historySize = Integer.parseInt(histSize); } catch (Exception e) {}
    }
    
    private synchronized static void createMonitorList()
    {
        if (m_monitors == null)
        {
            m_monitors = new Hashtable<String, ReportEventMonitor>();
        }
    }
    
    /**
     * Synchronized on the class and checks the map again, so two threads asking for the same new
     * report create and register only one monitor and one runtime instance.
     */
    private synchronized static ReportEventMonitor getInstance(String reportname)
    {
        ReportEventMonitor monitor = m_monitors.get(reportname);
        if (monitor == null)
        {
            monitor = new ReportEventMonitor(reportname);
            m_monitors.put(reportname, monitor);
            ReportEventMonitorRuntime.createInstance(monitor);
        }
        return monitor;
    }
    
    /**
     * The fast path reads the Hashtable without the class lock. Only a miss falls through to the
     * synchronized getInstance, which checks again. createMonitorList must run first so that
     * m_monitors is not null.
     */
    public static ReportEventMonitor getReportEventMonitor(String reportname)
    {
        if (m_monitors == null)
        {
            createMonitorList();
        }
        ReportEventMonitor monitor = m_monitors.get(reportname);
        if (monitor == null)
        {
            monitor = getInstance(reportname);
        }
        return monitor;
    }   

    void addEvent(ReportEvent event)
    {
        // Wires the event to this monitor, so every update the event publishes from now on reaches
        // the listener above.
        event.addEventListener(new ReportEventListener());
    }

    public String getReportName()
    {
        return m_reportname;
    }
    
    public XDOEvent[] getHistory(Class<? extends ReportEvent> filter)
    {
        Vector<XDOEvent> events = new Vector<XDOEvent>();
        if (m_history != null)
        {
            synchronized (m_lock)
            {
                // Walks from the end so the newest start comes first. isAssignableFrom lets a
                // filter class also match its subclasses, a null filter returns every entry, and
                // an absent history yields an empty array.
                for (int i= m_history.size() -1; i >= 0 ; i--)
                {
                    XDOEvent event = m_history.elementAt(i);
                    if (filter == null || filter.isAssignableFrom(event.getClass()))
                    {
                        events.add(m_history.elementAt(i));
                    }
                }
            }
        }
        return events.toArray(new XDOEvent[events.size()]);
    }

    public Count getDataDownloadCount()
    {
        // Each getter wraps the sensor that init registered for that event class; the process,
        // rendering and delivery sensors are wrapped as Time and the rest as Count.
        return new Count(getSensor(ReportDataDownloadEvent.class));
    }
    
    public Time getDataProcessTime()
    {
        return new Time(getSensor(ReportDataProcessEvent.class));
    }
    
    public Count getDownloadCount()
    {
        return new Count(getSensor(ReportDownloadEvent.class));
    }
    
    public Count getReportRequestCount()
    {
        return new Count(getSensor(ReportRequestEvent.class));
    }

    public Time getRenderingTime()
    {
        return new Time(getSensor(ReportRenderingEvent.class));
    }

    public Time getDeliveryTime()
    {
        return new Time(getSensor(ReportDeliveryEvent.class));
    }

    public Count getRepublishCount()
    {
        return new Count(getSensor(ReportRepublishEvent.class));
    }
    
    public Count getScheduledReportRequestCount()
    {
        return new Count(getSensor(ScheduledReportRequestEvent.class));
    }

    public int getHistorySize()
    {
        return m_historySize;
    }
    
    public void setHistorySize(int size)
    {
        // Trimming happens only when the new bound is below the stored count. With 100 entries and
        // size 60, diff is 40 and the 40 oldest are removed from the front, leaving the newest 60.
        // Raising the bound only changes the limit.
        if (m_historySize > size &&
            m_history != null && m_history.size() > size)
        {
            synchronized (m_lock)
            {
                int diff = m_history.size() - size;
                for (int i=0; i < diff; i++)
                {
                    m_history.removeElementAt(0);
                }                
            }
        }
        m_historySize = size;
    }
    
    public Count getErrorCount()
    {
        return new Count(m_errorSensor);
    }
    
    public void reset(Class<? extends ReportEvent> type)
    {
        super.reset(type);
        // A null type means reset everything. super.reset already clears every sensor built from
        // EVENTS, and the error sensor is cleared here because it lies outside that list.
        if (type == null)
        {
            m_errorSensor.reset();
        }
    }
    
}
