/*
 * Keeps a monitoring event's attributes and listeners, and files the event with the monitors when
 * monitoring is on. Subclass constructors call registerEvent, which adds the event to the server
 * monitor. If the event is a ReportEvent or a UserEvent with a non-null name, it also goes to that
 * report's or user's monitor. The attribute table and listener list start null and are created on
 * first write, so every read path treats null as empty. Subclasses fire updates through
 * notifyListeners and read attributes back through typed getters that fall back to defaults.
 */
package oracle.xdo.servlet.monitor;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;

/**
 *  Supports generation of vendor events and the reduction and notification
 *  of events to subscribers (e.g. user, report).
 */

public abstract class AbstractEvent implements XDOEvent
{
  private ServerEventMonitor m_servermonitor;
  private ReportEventMonitor m_reportmonitor;
  private UserEventMonitor m_usermonitor;
  private Vector<EventListener> m_listeners;
  private Hashtable m_attrs;

  /**
   * Does nothing unless the MONITORING_ENABLED property equals "true" in any case. If monitoring
   * is on but the server monitor is missing or inactive, an error is logged and no report or user
   * monitor gets the event either.
   */
  protected void registerEvent(String reportname, String username)
  {
    String monitoring =
      GlobalContext.getProperty("MONITORING_ENABLED");
    if ("true".equalsIgnoreCase(monitoring))
    {
      m_servermonitor = ServerEventMonitor.getServerEventMonitor();
      if (m_servermonitor != null && m_servermonitor.isActive())
      {
        m_servermonitor.addEvent(this);
        if (this instanceof ReportEvent && reportname != null)
        {
          ReportEvent event = (ReportEvent) this;
          m_reportmonitor = ReportEventMonitor.getReportEventMonitor(reportname);
          if (m_reportmonitor != null)
          {
            m_reportmonitor.addEvent(event);
          }
        }
        if (this instanceof UserEvent && username != null)
        {
          UserEvent event = (UserEvent) this;
          m_usermonitor = UserEventMonitor.getUserEventMonitor(username);
          if (m_usermonitor != null)
          {
            m_usermonitor.addEvent(event);
          }
        }
      }
      else
      {
        Logger.log("Monitoring/Audit: event not recorded as event " +
                   "monitor is not active.", Logger.ERROR);
      }
    }
  }

  private synchronized void createAttributeTable()
  {
    if (m_attrs == null)
    {
      // Initial capacity comes from the subclass's attribute-name list, for example 3 slots for
      // ReportDataDownloadEvent.
      m_attrs = new Hashtable(getAttributeNames().length);
    }
  }

  public void setAttribute(String name, Object value)
  {
    // A null name or value is dropped without error, so setting an attribute to null does not
    // clear it.
    if (name != null && value != null)
    {
      if (m_attrs == null)
      {
        createAttributeTable();
      }
      m_attrs.put(name, value);
    }
  }

  public Object getAttribute(String name)
  {
    if (m_attrs != null)
    {
      return m_attrs.get(name);
    }
    return null;
  }

  public Hashtable getAttributes()
  {
    // Hands out a copy, so callers can't change the event's own table; an event with no attributes
    // yields an empty table.
    return m_attrs == null ? new Hashtable() : new Hashtable(m_attrs);
  }

  protected String getStringAttribute(String name)
  {
    Object value = getAttribute(name);
    if (value != null && value instanceof String)
    {
      return (String)value;
    }
    // Missing and non-String values both come back as an empty string, never null.
    return new String();
  }

  protected int getIntAttribute(String name)
  {
    Object value = getAttribute(name);
    // Any Number is accepted and narrowed with intValue, so a Long attribute is truncated to int
    // here.
    if (value != null && value instanceof Number)
    {
      return ((Number)value).intValue();
    }
    return 0;
  }

  protected long getLongAttribute(String name)
  {
    Object value = getAttribute(name);
    if (value != null && value instanceof Number)
    {
      return ((Number)value).longValue();
    }
    return 0L;
  }

  protected boolean getBooleanAttribute(String name)
  {
    Object value = getAttribute(name);
    if (value != null && value instanceof Boolean)
    {
      return ((Boolean)value).booleanValue();
    }
    return false;
  }

  private synchronized void createListenerList()
  {
    if (m_listeners == null)
    {
      m_listeners = new Vector<EventListener>();
    }
  }

  public void addEventListener(EventListener listener)
  {
    if (m_listeners == null)
    {
      createListenerList();
    }
    synchronized (m_listeners)
    {
      m_listeners.add(listener);
    }
  }

  public void removeEventListener(EventListener listener)
  {
    if (m_listeners != null)
    {
      synchronized (m_listeners)
      {
        m_listeners.remove(listener);
      }
    }
  }

  protected void notifyListeners(EventUpdate update)
  {
    if (m_listeners != null)
    {
      synchronized (m_listeners)
      {
        // Listeners run in order on the caller's thread while the list is locked, so add or remove
        // calls from other threads wait until every listener returns.
        for (int i=0; i<m_listeners.size(); i++)
        {
          m_listeners.elementAt(i).update(update);
        }
      }
    }
  }

  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    Iterator iter = (m_attrs == null ? new Hashtable() : m_attrs).keySet().iterator();
    while (iter.hasNext())
    {
      if (buf.length() > 0)
      {
        buf.append(",");
      }
      String key = (String)iter.next();
      buf.append(key + "=" + m_attrs.get(key));
    }
    // Class.toString adds a "class " prefix, giving e.g. "class
    // oracle.xdo.servlet.monitor.ReportDataDownloadEvent:reportName=a,userName=b"; pair order
    // follows the Hashtable and isn't fixed.
    return this.getClass() + ":" + buf.toString();
  }

  protected static String toStringProperties(Properties props)
  {
    if (props != null)
    {
      StringBuffer buf = new StringBuffer();
      String key;
      Object value;
      boolean first = true;
      // Produces key=value pairs joined by commas with no trailing comma, e.g. host=h,port=21; a
      // null set yields an empty string.
      for (Enumeration e=props.keys(); e.hasMoreElements();)
      {
        key = (String) e.nextElement();
        value = props.get(key);
        if (!first)
        {
          buf.append(",");
        }
        buf.append(key + "=" + value);
        first = false;
      }
      return buf.toString();
    }
    return "";
  }
}
