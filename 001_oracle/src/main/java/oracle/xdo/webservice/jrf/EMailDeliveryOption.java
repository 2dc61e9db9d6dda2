/*
 * Holds the addresses, subject, body and server name for mailing a document. JAXB binds each field
 * under its own name, and the accessors only store or return the value.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The EMailDeliveryOption bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EMailDeliveryOption", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class EMailDeliveryOption
{
  /**
   * Each address field is kept as one string exactly as given; nothing here splits, checks or
   * trims it, so any separator inside passes through unchanged.
   */
  protected String emailBCC;
  protected String emailBody;
  protected String emailCC;
  protected String emailFrom;
  protected String emailReplyTo;
  /**
   * emailServerName has a getter but no setter, so its value arrives through JAXB field access or
   * from code in this package.
   */
  protected String emailServerName;
  protected String emailSubject;
  protected String emailTo;

  public String getEmailBCC()
  {
    return emailBCC;
  }

  public void setEmailBCC(String value)
  {
    this.emailBCC = value;
  }

  public String getEmailBody()
  {
    return emailBody;
  }

  public void setEmailBody(String value)
  {
    this.emailBody = value;
  }

  public String getEmailCC()
  {
    return emailCC;
  }

  public void setEmailCC(String value)
  {
    this.emailCC = value;
  }

  public String getEmailFrom()
  {
    return emailFrom;
  }

  public void setEmailFrom(String value)
  {
    this.emailFrom = value;
  }

  public String getEmailReplyTo()
  {
    return emailReplyTo;
  }

  public void setEmailReplyTo(String value)
  {
    this.emailReplyTo = value;
  }

  public String getEmailServerName()
  {
    return emailServerName;
  }

  public String getEmailSubject()
  {
    return emailSubject;
  }

  public void setEmailSubject(String value)
  {
    this.emailSubject = value;
  }

  public String getEmailTo()
  {
    return emailTo;
  }

  public void setEmailTo(String value)
  {
    this.emailTo = value;
  }
}
