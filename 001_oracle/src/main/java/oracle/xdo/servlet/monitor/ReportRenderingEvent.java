/*
 * Times one report rendering as a phase event and captures JVM memory, thread, template, format,
 * locale and data length as attributes for DMS and the audit log. start() snapshots memory and the
 * thread name, then starts the base phase and returns its token. stop(token) and abort(token) end
 * the phase and then write a success or a failure audit entry. Template, format, locale and data
 * length must be set before stop or abort to appear in that entry.
 */
package oracle.xdo.servlet.monitor;

import java.util.Locale;

import oracle.xdo.servlet.monitor.audit.AuditUtil;

public class ReportRenderingEvent extends AbstractPhaseEvent 
                                  implements ReportExecutionEvent
{
    public static final String NAME  = "rendering";
    public static final String DESCR = "report rendering";
    
    private static final String[] ATTRNAMES = { "reportName", "totalMemory",
                                                "freeMemory", "threadName",
                                                "templateName", "format",
                                                "userLocale", "dataLength" };
    
    public ReportRenderingEvent(String reportname)
    {
        // No user name is passed, and the audit entry matches this by sending an empty string in
        // the user position.
        super(reportname, null); 
        setAttribute("reportName", reportname);
    }
    
    public void abort(long token)
    {
        super.abort(token);
        // The base abort runs first, then a failed audit entry is written with the same fields as
        // a successful one.
        logAuditEvent(false);
    }
    
    public long start()
    {
        // Captured before super.start(), so these values describe the JVM when rendering begins,
        // not when it ends.
        setAttribute("totalMemory", new Long(EventUtil.getTotalMemory()));
        setAttribute("freeMemory", new Long(EventUtil.getFreeMemory()));
        setAttribute("threadName", EventUtil.getThreadName());
        return super.start();        
    }

    public void stop(long token)
    {
        // The base stop runs before logAuditEvent, so the process time and error message it reads
        // are taken after the phase has ended.
        super.stop(token);
        logAuditEvent(true);
    }
    
    public String getReportName()
    {
        return getStringAttribute("reportName");
    }
    
    public long getFreeMemory()
    {
        return getLongAttribute("freeMemory");
    }
    
    public long getTotalMemory()
    {
        return getLongAttribute("totalMemory");
    }
    
    public String getThreadName()
    {
        return getStringAttribute("threadName");
    }

    public void setTemplateName(String templatename)
    {
        setAttribute("templateName", templatename);
    }

    public String getTemplateName()
    {
        return getStringAttribute("templateName");
    }

    public void setFormat(String format)
    {
        setAttribute("format", format);
    }

    public String getFormat()
    {
        return getStringAttribute("format");
    }

    public void setUserLocale(java.util.Locale userLocale)
    {
        setAttribute("userLocale", userLocale);
    }
    
    public java.util.Locale getUserLocale()
    {
        // Cast back to Locale, since setUserLocale stores the object itself and not its text.
        return (java.util.Locale)getAttribute("userLocale");
    }

    public void setDataFileLength(long length)
    {
        // Stored boxed as a Long so that getLongAttribute can read it back.
        setAttribute("dataLength", new Long(length));
    }

    public long getDataFileLength()
    {
        return getLongAttribute("dataLength");
    }   
    
    public String[] getAttributeNames()
    {
        return ATTRNAMES;
    }

    private void logAuditEvent(boolean status)
    {
        // The locale is sent in its toString form, such as en_US, or as an empty string when none
        // was set; getUserLocale is called twice, once to test and once to format.
        String locale = (getUserLocale() != null ? getUserLocale().toString() : "");
        AuditUtil.logReportRendering(status,
                                     "",
                                     getErrorMessage(),
                                     "",
                                     getReportName(),
                                     getFormat(),
                                     getTemplateName(),
                                     locale,
                                     getProcessTime(),
                                     getFreeMemory(),
                                     getTotalMemory(),
                                     getDataFileLength());
    }
}
