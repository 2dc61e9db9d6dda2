/*
 * Records a data-file download as an occurrence tied to a report and a user, and writes an audit
 * entry when it succeeds or fails. The constructor registers with the monitors first and then
 * stores the report and user names.
 */
package oracle.xdo.servlet.monitor;

import oracle.xdo.servlet.monitor.audit.AuditUtil;

/**
 *  Represents the occurrence of downloading a data file.
 *
 */
public class ReportDataDownloadEvent extends AbstractOccurrence
  implements ReportAccessEvent
{
  public  static final String NAME   = "datadownload";
  public  static final String DESCR  = "data file download";
  private static final String[] ATTRNAMES =
    { "reportName", "userName", "outputId"};

  public ReportDataDownloadEvent(String reportname, String username)
  {
    super(reportname, username);
    this.setAttribute("reportName", reportname);
    this.setAttribute("userName", username);
  }

  // Called when the event completed successfully
  public void occurred()
  {
    // The audit entry is written after listeners have been notified.
    super.occurred();
    this.logAuditEvent(true);
  }

  // Called when the event occurred with an error
  public void errored()
  {
    // errored(Exception) in the base class calls this override, so the stored exception's message
    // reaches the audit description.
    super.errored();
    this.logAuditEvent(false);
  }

  public String getReportName()
  {
    return this.getStringAttribute("reportName");
  }

  public String getUserName()
  {
    return this.getStringAttribute("userName");
  }

  public void setOutputId(String outputId)
  {
    this.setAttribute("outputId", outputId);
  }

  public String getOutputId()
  {
    return this.getStringAttribute("outputId");
  }

  public String[] getAttributeNames()
  {
    return ATTRNAMES;
  }

  private void logAuditEvent(boolean status)
  {
    // Missing names or output id reach the audit as empty strings, and the instance id is always
    // empty.
    AuditUtil.logReportDataDownload(status,              // status
                                    this.getUserName(),  // username
                                    this.getErrorMessage(), // description
                                    "",                  // instanceid
                                    this.getReportName(),// report name
                                    this.getOutputId()); // output id
  }
}
