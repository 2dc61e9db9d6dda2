package oracle.xdo.delivery.smtp;

import oracle.xdo.delivery.AbstractDeliveryRequest;
import oracle.xdo.delivery.DeliveryException;

/**
 * The Request class used to deliver document via SMTP protocol
 */
public class SMTPDeliveryRequest extends AbstractDeliveryRequest implements
  SMTPPropertyDefinitions
{

  /**
   * Properties that must be present before delivery. The constructor fills in charset and
   * encoding, and setDocument(String, String) fills in content type. From, subject and host must
   * come from the caller.
   */
  private final static String[] MANDATORY_PROPS = {
    SMTP_FROM,
    SMTP_SUBJECT,
    SMTP_CONTENT_TYPE,
    SMTP_HOST,
    SMTP_CHARSET,
    SMTP_ENCODING,
  };

  /**
   * Properties that are accepted but not required.
   */
  private final static String[] OPTIONAL_PROPS = {
    SMTP_CONTENT_FILENAME,
    SMTP_TO_RECIPIENTS,
    SMTP_CC_RECIPIENTS,
    SMTP_BCC_RECIPIENTS,
    SMTP_REPLY_TO,
    SMTP_ATTACHMENT,
    SMTP_PORT,
    SMTP_USERNAME,
    SMTP_PASSWORD,
    SMTP_PORT,
    SMTP_ATTACHMENT_FIRST,
  };

  /**
   * Defaults: the attachment is not placed first, "B" encoding, and UTF-8 charset.
   */
  public SMTPDeliveryRequest()
  {
    addProperty(SMTP_ATTACHMENT_FIRST, Boolean.FALSE);
    addProperty(SMTP_ENCODING, "B");
    addProperty(SMTP_CHARSET, "UTF-8");
  }

  /* 
   * @return String[]
   * 
   * @see oracle.xdo.delivery.DeliveryRequest#getMandatoryProperties()
   */
  public String[] getMandatoryProperties()
  {
    return MANDATORY_PROPS;
  }

  /* 
   * @return String[]
   * 
   * @see oracle.xdo.delivery.DeliveryRequest#getOptionalProperties()
   */
  public String[] getOptionalProperties()
  {
    return OPTIONAL_PROPS;
  }

  /* 
   * @return Object
   * 
   * @see oracle.xdo.delivery.AbstractDeliveryRequest#getDocument()
   */
  protected Object getDocument()
  {
    return super.getDocument();
  }

  /**
   * Sets the document the request will deliver
   * 
   * @param pDocument      The document as a String
   * @param pEncoding      The character encoding of the document
   */
  public void setDocument(String pDocument, String pEncoding)
    throws DeliveryException
  {
    super.setDocument(pDocument, pEncoding);
    // An explicitly set content type is kept. Otherwise the document's encoding is used, e.g.
    // "UTF-8" gives "text/plain;charset=UTF-8".
    if (getProperty(SMTP_CONTENT_TYPE) == null)
    {
      addProperty(SMTP_CONTENT_TYPE, "text/plain;charset=" + pEncoding);
    }
    // Set on every call, whatever content type applies.
    addProperty(SMTP_CONTENT_DISPOSITION, "inline");
  }
}
