/*
 * Records one report request as an occurrence holding the report name, user, output format,
 * template name and a scheduled flag, and writes a success or failure audit entry from occurred()
 * or errored(). Both constructors clear the scheduled flag. Format and template arrive later
 * through the setters and must be set before completion to be audited.
 */
package oracle.xdo.servlet.monitor;

import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.monitor.audit.AuditUtil;

public class ReportRequestEvent extends AbstractReportRequestEvent  
{
  public static final String NAME  = "request";
  public static final String DESCR = "report request";

  private static final String[] ATTRNAMES = { "reportName", "userName",
                                              "format", "templateName", "scheduled"};

  public ReportRequestEvent(String reportname, String username)
  {
     super(reportname, username);
     // Stores false so that isScheduled has a value to read even when no caller ever calls
     // setScheduled.
     setScheduled(false);   
  }
    
  public ReportRequestEvent(ReportRequest request)
  {
      super(request);
      setScheduled(false);
  }

  public String getReportName()
  {
    return getStringAttribute("reportName");
  }
  
  public String getUserName()
  {
      return getStringAttribute("userName");
  }


  public void occurred()
  {
      super.occurred();
      // The base occurred() runs before the audit entry is written with success true; errored()
      // repeats this with false.
      logAuditEvent(true);
  }

  public void errored() 
  {
      super.errored();
      logAuditEvent(false);
  }
    
  /**
   * Set output format
   */
  public void setFormat(String format)
  {
    setAttribute("format", format);
  }

  /**
   * Set scheduled status
   */
  public void setScheduled(boolean isScheduled)
  {
    // Boxed as a Boolean so that getBooleanAttribute can read it back.
    setAttribute("scheduled", new Boolean(isScheduled));
  }
  /**
   * Was the request part of a scheduled job or interactive report execution
   */
  public boolean isScheduled()
  {
    return getBooleanAttribute("scheduled");
  }
  /**
   * Get output format
   */
  public String getFormat()
  {
    return getStringAttribute("format");
  }
  
  /**
   * set template name
   */
  public void setTemplateName(String templatename)
  {
      setAttribute("templateName", templatename);
  }
  
  /**
   * Get template name
   */
  public String getTemplateName()
  {
      return getStringAttribute("templateName");
  }

  

  public String[] getAttributeNames()
  {
    return ATTRNAMES;
  }
  
  private void logAuditEvent(boolean status)
  {        
    // The attributes are read at completion time, so a format or template set afterwards is
    // missing from the entry.
    AuditUtil.logReportRequest(status,
                               getUserName(),
                               getErrorMessage(),
                               "",
                               getReportName(),
                               getFormat(),
                               getTemplateName(),
                               isScheduled());
  }
    
}
