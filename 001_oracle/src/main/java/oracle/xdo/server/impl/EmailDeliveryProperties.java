/*
 * Collects email delivery settings in one Properties set whose method key is fixed to the email
 * value at construction; setters fill individual keys and getProperties checks the required ones
 * before returning the set.
 */
package oracle.xdo.server.impl;

import java.util.Properties;

import oracle.xdo.server.DeliveryProperties;
import oracle.xdo.server.ServerException;

public class EmailDeliveryProperties implements DeliveryProperties {
  protected Properties m_prop;
  public EmailDeliveryProperties() {
    m_prop = new Properties();
    m_prop.setProperty("d_method", "d_email");
  }

  /**
   * Recipient, sender and subject must all be present, or a ServerException is thrown; cc, bcc,
   * body and reply-to are optional. The returned object is this instance's own Properties, so
   * later setter calls still change it.
   */
  public Properties getProperties() throws ServerException {
    if ((m_prop.getProperty("d_emaild_to") == null) ||
        (m_prop.getProperty("d_emaild_from") == null)) {
      throw new ServerException("Sender or Recipient email addresses is not specified.");
    }

    if (m_prop.getProperty("d_emaild_subject") == null) {
      throw new ServerException("Email subject is not specified.");
    }

    return m_prop;
  }
  public void setToAddress(String toAddress) {
    m_prop.setProperty("d_emaild_to", toAddress);
  }
  public void setFromAddress(String fromAddress) {
    m_prop.setProperty("d_emaild_from", fromAddress);
  }
  public void setCCAddress(String ccAddress) {
    m_prop.setProperty("d_emaild_cc", ccAddress);
  }
  public void setBCCAddress(String bccAddress) {
    m_prop.setProperty("d_emaild_bcc", bccAddress);
  }
  public void setSubject(String subject) {
    m_prop.setProperty("d_emaild_subject", subject);
  }
  public void setBody(String body) {
    m_prop.setProperty("d_emaild_body", body);
  }
  public void setReplyTo(String replyTo) {
    m_prop.setProperty("d_emaild_replyto", replyTo);
  }
}
