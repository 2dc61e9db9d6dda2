/*
 * Records a report republish as an occurrence carrying the report name, the user, the id of the
 * output being republished and a scheduled flag, and writes an audit entry on occurred() or
 * errored(). The request constructor takes the republish id from the request's _xrepub parameter.
 * Both constructors set scheduled to false, so a caller running under a schedule must call
 * setScheduled(true) before completion for the audit entry to show it.
 */
package oracle.xdo.servlet.monitor;

import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.monitor.audit.AuditUtil;

/**
 * Events that describe report republishes
 */
public class ReportRepublishEvent extends AbstractReportRequestEvent
{
    public final static String NAME = "republish";
    public static final String DESCR = "Report republish";

    private static final String[] ATTRNAMES = { "reportName", "userName",
                                                "republishId", "scheduled" };

    public ReportRepublishEvent(String reportname, String username)
    {
        super(reportname, username);
        // Stores the flag explicitly so that isScheduled and the audit entry always have a Boolean
        // to read.
        setScheduled(false);
    }

    public ReportRepublishEvent(ReportRequest request)
    {
        super(request);
        // Whatever the request holds for _xrepub becomes the republish id handed to the audit log.
        String republishId = request.getParameter("_xrepub");
        setRepublishId(republishId);
        setScheduled(false);
    }

    public void occurred()
    {
        super.occurred();
        // Audited after the base call with success true; errored() below does the same with false.
        logAuditEvent(true);
    }

    public void errored() 
    {
        super.errored();
        logAuditEvent(false);
    }

    public String getReportName()
    {
        return getStringAttribute("reportName");
    }

    public String getUserName()
    {
        return getStringAttribute("userName");
    }

    /**
     * Original report output Id which is being republished.
     */
    public void setRepublishId(String republishId)
    {
        setAttribute("republishId", republishId);
    }
    /**
     * Was the republish part of a scheduled job or interactive report execution
     */
    public void setScheduled(boolean isScheduled)
    {
        // Boxed as a Boolean so that getBooleanAttribute can read it back.
        setAttribute("scheduled", new Boolean(isScheduled));
    }
    /**
     * Was the republish part of a scheduled job or interactive report execution
     */
    public boolean isScheduled()
    {
        return getBooleanAttribute("scheduled");
    }

    /**
     * Original report output Id which is being republished.
     */
    public String getRepublishId()
    {
        return getStringAttribute("republishId");
    }

    public String[] getAttributeNames()
    {
        return ATTRNAMES;
    }

    private void logAuditEvent(boolean status)
    {        
        // The values are read when the event completes, so setters called after occurred() or
        // errored() do not reach the audit log.
        AuditUtil.logReportRepublish(status,
                                     getUserName(),
                                     getErrorMessage(),
                                     "",
                                     getReportName(),
                                     getRepublishId(),
                                     isScheduled());
    }
}
