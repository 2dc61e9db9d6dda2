/*
 * Carries the settings of one e-mail delivery (sender, recipients, subject, body, reply-to,
 * attachment name and server name) as a serializable bean. It also holds arrays of further
 * delivery options for each channel type. Each property is a private field with a plain getter and
 * setter, so nothing here checks addresses or ties the nested options to the e-mail fields. The
 * fax, FTP, local and WebDAV option classes come from the oracle.xdo.webservice package, while
 * PrintDeliveryOption and this class come from this package.
 */
package oracle.xdo.webservice.v2.scheduler;

import oracle.xdo.webservice.FTPDeliveryOption;
import oracle.xdo.webservice.FaxDeliveryOption;
import oracle.xdo.webservice.LocalDeliveryOption;
import oracle.xdo.webservice.WebDAVDeliveryOption;

/**
 * A bean of the messages of the report web services.
 */
public class EMailDeliveryOption implements java.io.Serializable
{
  /**
   * Each address field is a single String, so any separator a caller uses to list several
   * recipients passes through unchanged; this bean never splits or checks them.
   */
  private String emailFrom;
  private String emailTo;
  private String emailCC;
  private String emailSubject;
  private String emailBody;
  private String emailReplyTo;
  private String emailBCC;
  private String emailAttachmentName;
  private String emailServerName;
  /**
   * An option can hold further EMailDeliveryOption objects, so options can nest to any depth; code
   * that walks them recursively must stop at null arrays and null elements.
   */
  private EMailDeliveryOption[] emailOptions;
  private FaxDeliveryOption[] faxOptions;
  private FTPDeliveryOption[] ftpOptions;
  private LocalDeliveryOption[] localOptions;
  private PrintDeliveryOption[] printOptions;
  private WebDAVDeliveryOption[] webDAVOptions;

  public EMailDeliveryOption()
  {
  }

  public String getEmailFrom()
  {
    return emailFrom;
  }

  public void setEmailFrom(String emailFrom)
  {
    this.emailFrom = emailFrom;
  }

  public String getEmailTo()
  {
    return emailTo;
  }

  public void setEmailTo(String emailTo)
  {
    this.emailTo = emailTo;
  }

  public String getEmailCC()
  {
    return emailCC;
  }

  public void setEmailCC(String emailCC)
  {
    this.emailCC = emailCC;
  }

  public String getEmailSubject()
  {
    return emailSubject;
  }

  public void setEmailSubject(String emailSubject)
  {
    this.emailSubject = emailSubject;
  }

  public String getEmailBody()
  {
    return emailBody;
  }

  public void setEmailBody(String emailBody)
  {
    this.emailBody = emailBody;
  }

  public String getEmailReplyTo()
  {
    return emailReplyTo;
  }

  public void setEmailReplyTo(String emailReplyTo)
  {
    this.emailReplyTo = emailReplyTo;
  }

  public String getEmailBCC()
  {
    return emailBCC;
  }

  public void setEmailBCC(String emailBCC)
  {
    this.emailBCC = emailBCC;
  }

  public String getEmailAttachmentName()
  {
    return emailAttachmentName;
  }

  public void setEmailAttachmentName(String emailAttachmentName)
  {
    this.emailAttachmentName = emailAttachmentName;
  }

  public String getEmailServerName()
  {
    return emailServerName;
  }

  public void setEmailServerName(String emailServerName)
  {
    this.emailServerName = emailServerName;
  }

  public EMailDeliveryOption[] getEmailOptions()
  {
    return emailOptions;
  }

  /**
   * Stores the array reference itself, so later changes to its elements by the caller show through
   * getEmailOptions; every other array setter in this class does the same.
   */
  public void setEmailOptions(EMailDeliveryOption[] emailOptions)
  {
    this.emailOptions = emailOptions;
  }

  public FaxDeliveryOption[] getFaxOptions()
  {
    return faxOptions;
  }

  public void setFaxOptions(FaxDeliveryOption[] faxOptions)
  {
    this.faxOptions = faxOptions;
  }

  public FTPDeliveryOption[] getFtpOptions()
  {
    return ftpOptions;
  }

  public void setFtpOptions(FTPDeliveryOption[] ftpOptions)
  {
    this.ftpOptions = ftpOptions;
  }

  public LocalDeliveryOption[] getLocalOptions()
  {
    return localOptions;
  }

  public void setLocalOptions(LocalDeliveryOption[] localOptions)
  {
    this.localOptions = localOptions;
  }

  public PrintDeliveryOption[] getPrintOptions()
  {
    return printOptions;
  }

  public void setPrintOptions(PrintDeliveryOption[] printOptions)
  {
    this.printOptions = printOptions;
  }

  public WebDAVDeliveryOption[] getWebDAVOptions()
  {
    return webDAVOptions;
  }

  public void setWebDAVOptions(WebDAVDeliveryOption[] webDAVOptions)
  {
    this.webDAVOptions = webDAVOptions;
  }
}
