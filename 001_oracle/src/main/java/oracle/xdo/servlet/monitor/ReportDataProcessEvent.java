/*
 * Times the data retrieval phase of one report and writes an audit record when the phase stops or
 * aborts. start captures JVM memory figures and the thread name before the base start notifies
 * listeners. Template, format, locale and data length values set before stop or abort appear in
 * the audit. The null user name passed up means no user monitor receives this event.
 */
package oracle.xdo.servlet.monitor;

import java.util.Locale;

import oracle.xdo.servlet.monitor.audit.AuditUtil;

/**
 *  Represents the XML data retrieval phase in processing
 *  a report (i.e. after the descriptor has been read in).
 *
 */
public class ReportDataProcessEvent extends AbstractPhaseEvent
  implements ReportExecutionEvent
{
  public  static final String NAME   = "data";
  public  static final String DESCR  = "data retrieval";
  private static final String[] ATTRNAMES =
    { "reportName", "totalMemory", "freeMemory", "threadName",
      "templateName", "format", "userLocale", "dataLength" };

  public ReportDataProcessEvent(String reportname)
  {
    super(reportname, null);
    this.setAttribute("reportName", reportname);
  }

  public void abort(long token)
  {
    // Also reached from abort(token, exception) in the base class; the audit entry is written on
    // every call, including ones the base ignores.
    super.abort(token);
    this.logAuditEvent(false);
  }

  public long start()
  {
    // These attributes are set before super.start so they are already present when the Started
    // update is sent.
    this.setAttribute("totalMemory", new Long(EventUtil.getTotalMemory()));
    this.setAttribute("freeMemory",  new Long(EventUtil.getFreeMemory()));
    this.setAttribute("threadName",  EventUtil.getThreadName());
    return super.start();
  }

  public void stop(long token)
  {
    // Logging after super.stop means getProcessTime already reflects the end time.
    super.stop(token);
    this.logAuditEvent(true);
  }

  public String getReportName()
  {
    return this.getStringAttribute("reportName");
  }

  public long getFreeMemory()
  {
    return this.getLongAttribute("freeMemory");
  }

  public long getTotalMemory()
  {
    return this.getLongAttribute("totalMemory");
  }

  public String getThreadName()
  {
    return this.getStringAttribute("threadName");
  }

  public void setTemplateName(String templatename)
  {
    this.setAttribute("templateName", templatename);
  }

  public String getTemplateName()
  {
    return this.getStringAttribute("templateName");
  }

  public void setFormat(String format)
  {
    this.setAttribute("format", format);
  }

  public String getFormat()
  {
    return this.getStringAttribute("format");
  }

  public void setUserLocale(Locale userLocale)
  {
    this.setAttribute("userLocale", userLocale);
  }

  public Locale getUserLocale()
  {
    return (Locale) this.getAttribute("userLocale");
  }

  public void setDataFileLength(long length)
  {
    // Stored as a Long so getLongAttribute can read it back; an unset length reads as 0.
    this.setAttribute("dataLength", new Long(length));
  }

  public long getDataFileLength()
  {
    return this.getLongAttribute("dataLength");
  }

  public String[] getAttributeNames()
  {
    return ATTRNAMES;
  }

  private void logAuditEvent(boolean status)
  {
    // A missing locale is sent as an empty string; the user name and instance id are also sent
    // empty.
    String locale = (this.getUserLocale() != null) ?
      this.getUserLocale().toString() : "";
    AuditUtil.logReportDataProcess(status, // status
                        "",                // username
                        this.getErrorMessage(), // description
                        "",                // instanceid
                        this.getReportName(),   // report name
                        this.getFormat(),  // output format
                        this.getTemplateName(), // template name
                        locale,            // user locale
                        this.getProcessTime(), // elapsed time
                        this.getFreeMemory(),  // free mem
                        this.getTotalMemory(), // total mem
                        this.getDataFileLength()); // data file length
  }
}
