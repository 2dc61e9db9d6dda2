/*
 * Sets the e-mail fields of a copied channel by parameter position; position 6, the attachment
 * flag, has no setter here.
 */
package oracle.xdo.enterpriseScheduler.bursting.deliveryChannels;

/**
 * An e-mail delivery of an output.
 */
public class Email extends DeliveryChannel
{
  public Email(DeliveryChannel c)
  {
    super(c);
  }

  /**
   * Each setter goes through setParameter, so an empty string becomes null.
   */
  public void setTo(String to) { setParameter(1, to); }
  public void setCc(String cc) { setParameter(2, cc); }
  public void setFrom(String from) { setParameter(3, from); }
  public void setSubject(String subject) { setParameter(4, subject); }
  public void setMessageBody(String body) { setParameter(5, body); }
  public void setReplyTo(String replyTo) { setParameter(7, replyTo); }
  public void setBcc(String bcc) { setParameter(8, bcc); }
}
