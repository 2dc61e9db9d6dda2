/*
 * Snapshot of one report-phase event for monitoring. The first constructor copies the fields from
 * an event, and the second, through @ConstructorProperties, lets the JMX open-type mapping rebuild
 * an instance from the values its getters expose.
 */
package oracle.xdo.jmx.monitor;

import java.beans.ConstructorProperties;
import java.util.Date;

import oracle.xdo.servlet.monitor.AbstractPhaseEvent;
import oracle.xdo.servlet.monitor.ReportDataProcessEvent;
import oracle.xdo.servlet.monitor.ReportDeliveryEvent;
import oracle.xdo.servlet.monitor.ReportExecutionEvent;
import oracle.xdo.servlet.monitor.ReportRenderingEvent;
import oracle.xdo.servlet.monitor.XDOEvent;

/**
 * One phase of a report run (data processing, rendering or delivery) as the monitor beans show
 * it: the phase, the report, the user, the thread, when it started, how long it took and how it
 * ended.
 */
public class ReportExecution
{
  private String m_type;
  private String m_reportname;
  private String m_username;
  private String m_threadname;
  private Date m_date;
  private long m_processTime;
  private boolean m_status;
  private String m_errorMessage;

  public ReportExecution(ReportExecutionEvent event)
  {
    // Requires every ReportExecutionEvent passed in to also be an XDOEvent, otherwise this cast
    // throws ClassCastException.
    XDOEvent e = (XDOEvent)event;
    // Events of any other subtype leave m_type null.
    if(event instanceof ReportDataProcessEvent)
      m_type = ReportDataProcessEvent.NAME;
    else if(event instanceof ReportRenderingEvent)
      m_type = ReportRenderingEvent.NAME;
    else if(event instanceof ReportDeliveryEvent)
      m_type = ReportDeliveryEvent.NAME;
    m_reportname = (String)e.getAttribute(XDOEvent.REPORTNAME);
    m_username = (String)e.getAttribute(XDOEvent.USERNAME);
    m_threadname = (String)e.getAttribute(XDOEvent.THREADNAME);
    m_date = e.getDate();
    // Events that are not AbstractPhaseEvents leave the process time at 0.
    if(event instanceof AbstractPhaseEvent)
      m_processTime = ((AbstractPhaseEvent)event).getProcessTime();
    m_status = e.getStatus();
    m_errorMessage = e.getErrorMessage();
  }

  /**
   * The names are listed in parameter order and match the getters, for example "reportName" for
   * getReportName.
   */
  @ConstructorProperties({"type", "reportName", "userName", "threadName", "date", "processTime",
                          "status", "errorMessage"})
  public ReportExecution(String type, String reportname, String username, String threadname,
                         Date date, long processTime, boolean status, String errorMessage)
  {
    m_type = type;
    m_reportname = reportname;
    m_username = username;
    m_threadname = threadname;
    m_date = date;
    m_processTime = processTime;
    m_status = status;
    m_errorMessage = errorMessage;
  }

  public String getType()
  {
    return m_type;
  }

  public String getReportName()
  {
    return m_reportname;
  }

  public String getUserName()
  {
    return m_username;
  }

  public String getThreadName()
  {
    return m_threadname;
  }

  public Date getDate()
  {
    return m_date;
  }

  public long getProcessTime()
  {
    return m_processTime;
  }

  public boolean getStatus()
  {
    return m_status;
  }

  public String getErrorMessage()
  {
    return m_errorMessage;
  }
}
