/*
 * Holds the addressing, content and server choice of an e-mail delivery, all as plain strings that
 * are null until set.
 */
package oracle.xdo.webservice;

/**
 * A bean of the messages of the report web services.
 */
public class EMailDeliveryOption implements java.io.Serializable
{
  private String emailFrom;
  /**
   * Each recipient field is a single string; nothing here splits or checks the addresses in it.
   */
  private String emailTo;
  private String emailCC;
  private String emailBCC;
  private String emailReplyTo;
  private String emailSubject;
  /**
   * The body is text with no content type of its own, and nothing here checks or escapes it.
   */
  private String emailBody;
  /**
   * A server name that nothing here checks against a list of servers.
   */
  private String emailServerName;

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

  public String getEmailBCC()
  {
    return emailBCC;
  }

  public void setEmailBCC(String emailBCC)
  {
    this.emailBCC = emailBCC;
  }

  public String getEmailReplyTo()
  {
    return emailReplyTo;
  }

  public void setEmailReplyTo(String emailReplyTo)
  {
    this.emailReplyTo = emailReplyTo;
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

  public String getEmailServerName()
  {
    return emailServerName;
  }

  public void setEmailServerName(String emailServerName)
  {
    this.emailServerName = emailServerName;
  }
}
