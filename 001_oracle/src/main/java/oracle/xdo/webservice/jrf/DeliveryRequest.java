/*
 * Bundles a document, its content type or a data source with one slot per delivery channel. JAXB
 * binds every field directly by its name, and the accessors store and return references without
 * copying them.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The DeliveryRequest bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeliveryRequest", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class DeliveryRequest
{
  protected String contentType;
  /**
   * JAXB maps this byte array to base64 text in the XML, and the getter hands back the stored
   * array itself, so changing it changes this request.
   */
  protected byte[] documentData;
  protected BIPDataSource dynamicDataSource;
  /**
   * Each channel option stays null unless it is set or carried in the message, and a null option
   * is left out of the marshalled XML, so null marks a channel the message did not carry.
   */
  protected EMailDeliveryOption emailOption;
  protected FaxDeliveryOption faxOption;
  protected FTPDeliveryOption ftpOption;
  protected LocalDeliveryOption localOption;
  protected PrintDeliveryOption printOption;
  protected WebDAVDeliveryOption webDAVOption;

  public String getContentType()
  {
    return contentType;
  }

  public byte[] getDocumentData()
  {
    return documentData;
  }

  public BIPDataSource getDynamicDataSource()
  {
    return dynamicDataSource;
  }

  public EMailDeliveryOption getEmailOption()
  {
    return emailOption;
  }

  public void setEmailOption(EMailDeliveryOption value)
  {
    this.emailOption = value;
  }

  public FaxDeliveryOption getFaxOption()
  {
    return faxOption;
  }

  public void setFaxOption(FaxDeliveryOption value)
  {
    this.faxOption = value;
  }

  public FTPDeliveryOption getFtpOption()
  {
    return ftpOption;
  }

  public void setFtpOption(FTPDeliveryOption value)
  {
    this.ftpOption = value;
  }

  public LocalDeliveryOption getLocalOption()
  {
    return localOption;
  }

  public void setLocalOption(LocalDeliveryOption value)
  {
    this.localOption = value;
  }

  public PrintDeliveryOption getPrintOption()
  {
    return printOption;
  }

  public void setPrintOption(PrintDeliveryOption value)
  {
    this.printOption = value;
  }

  public WebDAVDeliveryOption getWebDAVOption()
  {
    return webDAVOption;
  }

  public void setWebDAVOption(WebDAVDeliveryOption value)
  {
    this.webDAVOption = value;
  }
}
