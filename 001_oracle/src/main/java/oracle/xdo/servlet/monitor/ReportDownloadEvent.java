/*
 * Records a report file download as one occurrence holding the report name, the user, an output id
 * and a format, and writes an audit entry when the event completes or fails. The constructor
 * stores the name and user as attributes. Callers add the output id and format through the setters
 * before occurred() or errored(), because logAuditEvent reads all four attributes at that moment.
 */
package oracle.xdo.servlet.monitor;

import oracle.xdo.servlet.monitor.audit.AuditUtil;

public class ReportDownloadEvent extends AbstractOccurrence
                                 implements ReportAccessEvent
{
    public static final String NAME  = "download";
    public static final String DESCR = "report file download";
    
    /**
     * Keys returned by getAttributeNames; the setters and getters below read and write these same
     * keys.
     */
    private static final String[] ATTRNAMES = { "reportName", "userName", "outputId", "format" };
    
    public ReportDownloadEvent(String reportname,
                               String username)
    {
        super(reportname, username);
        // Stored as attributes as well as passed to the base, so the getStringAttribute getters
        // and the audit entry can read them.
        setAttribute("reportName", reportname);
        setAttribute("userName", username);
    }

    public void occurred()
    {
        // The base call runs before the audit entry, so the entry sees whatever state the base
        // occurred() leaves behind.
        super.occurred();
        logAuditEvent(true);
    }

    public void errored() 
    {
        super.errored();
        // getErrorMessage() is read after the base errored() call, so anything the base records
        // there goes into the failed audit entry.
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

    public void setOutputId(String outputId)
    {
        setAttribute("outputId", outputId);
    }

    public String getOutputId()
    {
        return getStringAttribute("outputId");
    }

    public void setFormat(String format)
    {
        setAttribute("format", format);
    }

    public String getFormat()
    {
        return getStringAttribute("format");
    }
    
    public String[] getAttributeNames()
    {
        return ATTRNAMES;
    }

    private void logAuditEvent(boolean status)
    {        
        AuditUtil.logReportDownload(status,
                                    getUserName(),
                                    getErrorMessage(),
                                    "",
                                    getReportName(),
                                    getFormat(),
                                    getOutputId());
    }
}
