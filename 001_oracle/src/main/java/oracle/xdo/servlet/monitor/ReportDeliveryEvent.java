/*
 * Times the delivery of a finished report to its destination and writes an audit record when
 * delivery stops or aborts. start snapshots JVM memory and the thread name. During delivery,
 * callers fill in method, job id, file size, output name and destination properties, all kept as
 * attributes. The key constants name entries in the Properties set stored under the properties
 * attribute, and stop or abort turn everything into one audit call.
 */
package oracle.xdo.servlet.monitor;

import java.util.Properties;

import oracle.xdo.servlet.monitor.audit.AuditUtil;

/**
 *  Represents the delivery of a completed report
 *  to the required destination (print queue, file system, email, etc.)
 *
 */
public class ReportDeliveryEvent extends AbstractPhaseEvent
  implements ReportExecutionEvent
{
  public  static final String NAME   = "delivery";
  public  static final String DESCR  = "report delivery";
  /**
   * Keys for different delivery channels share plain values, e.g. CONTENT_TYPE, EMAIL_CONTENT_TYPE
   * and FTP_CONTENT_TYPE are all content_type, so one properties set holds at most one value per
   * shared key.
   */
  public  static final String CONTENT_TYPE           = "content_type";
  public  static final String SERVER_NAME            = "server_name";
  public  static final String HOST                   = "host";
  public  static final String PORT                   = "port";
  public  static final String REMOTE_DIRECTORY       = "remote_directory";
  public  static final String REMOTE_FILENAME        = "remote_filename";
  public  static final String USERNAME               = "username";
  public  static final String EMAIL_CONTENT_TYPE     = "content_type";
  public  static final String EMAIL_FILENAME         = "filename";
  public  static final String EMAIL_FROM             = "from";
  public  static final String EMAIL_TO               = "to";
  public  static final String EMAIL_CC               = "cc";
  public  static final String EMAIL_BCC              = "bcc";
  public  static final String EMAIL_REPLYTO          = "reply_to";
  public  static final String EMAIL_SUBJECT          = "subject";
  public  static final String EMAIL_SERVER_NAME      = "server_name";
  public  static final String FAX_CONTENT_TYPE       = "content_type";
  public  static final String FAX_NUMBER             = "fax_number";
  public  static final String FAX_SERVER_NAME        = "server_name";
  public  static final String FTP_CONTENT_TYPE       = "content_type";
  public  static final String FTP_SERVER_NAME        = "server_name";
  public  static final String FTP_HOST               = "host";
  public  static final String FTP_PORT               = "port";
  public  static final String FTP_REMOTE_DIRECTORY   = "remote_directory";
  public  static final String FTP_REMOTE_FILENAME    = "remote_filename";
  public  static final String FTP_USERNAME           = "username";
  public  static final String SFTP_CONTENT_TYPE      = "content_type";
  public  static final String SFTP_SERVER_NAME       = "server_name";
  public  static final String SFTP_HOST              = "host";
  public  static final String SFTP_PORT              = "port";
  public  static final String SFTP_REMOTE_DIRECTORY  = "remote_directory";
  public  static final String SFTP_REMOTE_FILENAME   = "remote_filename";
  public  static final String SFTP_USERNAME          = "username";
  public  static final String PRINTER_CONTENT_TYPE   = "content_type";
  public  static final String PRINTER_NAME           = "printer_name";
  public  static final String PRINTER_SIDES          = "sides";
  public  static final String PRINTER_TRAY           = "tray";
  public  static final String PRINTER_RANGES         = "ranges";
  public  static final String PRINTER_NUMCOPIES      = "number_of_copies";
  public  static final String WEBDAV_CONTENT_TYPE     = "content_type";
  public  static final String WEBDAV_SERVER_NAME      = "server_name";
  public  static final String WEBDAV_HOST             = "host";
  public  static final String WEBDAV_PORT             = "port";
  public  static final String WEBDAV_REMOTE_DIRECTORY = "remote_directory";
  public  static final String WEBDAV_REMOTE_FILENAME  = "remote_filename";
  public  static final String WEBDAV_USERNAME         = "username";
  public  static final String LOCAL_DESTINATION       = "destination";
  private static final String[] ATTRNAMES =
    { "reportName", "totalMemory", "freeMemory", "threadName",
      "properties", "fileSize", "jobId", "method" };

  public ReportDeliveryEvent(String reportname)
  {
    // The user name is null, so no user monitor is involved and the audit sends an empty user
    // name.
    super(reportname, null);
    this.setAttribute("reportName", reportname);
  }

  public void abort(long token)
  {
    // Also reached through abort(token, exception) in the base class; the audit is written on
    // every call, even one the base ignores.
    super.abort(token);
    this.logAuditEvent(false);
  }

  public long start()
  {
    // Memory and thread figures are stored before super.start so the Started update and log line
    // include them.
    this.setAttribute("totalMemory", new Long(EventUtil.getTotalMemory()));
    this.setAttribute("freeMemory",  new Long(EventUtil.getFreeMemory()));
    this.setAttribute("threadName",  EventUtil.getThreadName());
    return super.start();
  }

  public void stop(long token)
  {
    // Logging after super.stop lets the audit include the elapsed time just fixed.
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

  public void setProperty(String key, String value)
  {
    Properties props = null;
    // The properties set is created on the first call and kept even when this call's pair is then
    // rejected.
    if ((props = (Properties) this.getAttribute("properties")) == null)
    {
      props = new Properties();
      this.setAttribute("properties", props);
    }
    // Null or empty keys and values are ignored; a repeated key replaces the earlier value.
    if (key != null && key.length() > 0 && value != null && value.length() > 0)
    {
      props.setProperty(key, value);
    }
  }

  public String getProperty(String key)
  {
    Properties props = null;
    if ((props = (Properties) this.getAttribute("properties")) != null)
    {
      // Null when no property was ever set or the key is absent.
      return props.getProperty(key);
    }
    return null;
  }

  public String getPropertiesString()
  {
    Properties props = null;
    if ((props = (Properties) this.getAttribute("properties")) != null)
    {
      // Formatted as comma-joined key=value pairs, e.g. host=h,port=22; an event with no
      // properties gives an empty string.
      return toStringProperties(props);
    }
    return new String("");
  }

  public void setFileSize(long size)
  {
    // Wrapped as a Long so getLongAttribute reads it back; an unset size reads as 0.
    this.setAttribute("fileSize", new Long(size));
  }

  public long getFileSize()
  {
    return this.getLongAttribute("fileSize");
  }

  public void setJobId(String jobId)
  {
    this.setAttribute("jobId", jobId);
  }

  /**
   * Unset string attributes such as job id, method or output name read as empty strings, never
   * null.
   */
  public String getJobId()
  {
    return this.getStringAttribute("jobId");
  }

  public void setMethod(String method)
  {
    this.setAttribute("method", method);
  }

  public String getMethod()
  {
    return this.getStringAttribute("method");
  }

  public void setOutputName(String outputName)
  {
    this.setAttribute("outputName", outputName);
  }

  public String getOutputName()
  {
    return this.getStringAttribute("outputName");
  }

  public String[] getAttributeNames()
  {
    return ATTRNAMES;
  }

  private void logAuditEvent(boolean status)
  {
    // Sends an empty user name and instance id; the description is the stored exception's message,
    // null when no exception was recorded.
    AuditUtil.logReportDelivery(status, // status
                        "",             // username
                        this.getErrorMessage(), // description
                        "",             // instanceid
                        this.getReportName(),   // report name
                        this.getMethod(),    // delivery method
                        this.getJobId(),     // job id
                        this.getProcessTime(), // elapsed time
                        this.getOutputName(), // output name
                        this.getPropertiesString(), // delivery properties
                        this.getFreeMemory(), // free memory
                        this.getTotalMemory(),// total memory
                        this.getFileSize()); // output size
  }
}
