/*
 * Lists the server and printer names for each delivery channel, one ArrayOfString per channel.
 * Code fills it through the setters, and JAXB writes each field as its own element.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The DeliveryServiceDefinition bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeliveryServiceDefinition", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class DeliveryServiceDefinition
{
  protected ArrayOfString defaultServerNames;
  /**
   * JAXB names elements after the fields, not the setters, so this field is written as
   * eMailServerNames and the one below as ftpServerNames, whatever capitals the setters use;
   * renaming a field changes the XML.
   */
  protected ArrayOfString eMailServerNames;
  protected ArrayOfString ftpServerNames;
  protected ArrayOfString faxServerNames;
  protected ArrayOfString httpServerNames;
  protected ArrayOfString printerNames;
  protected ArrayOfString sftpServerNames;
  protected ArrayOfString webDAVServerNames;

  public void setDefaultServerNames(ArrayOfString value)
  {
    this.defaultServerNames = value;
  }

  public void setEMailServerNames(ArrayOfString value)
  {
    this.eMailServerNames = value;
  }

  public void setFTPServerNames(ArrayOfString value)
  {
    this.ftpServerNames = value;
  }

  public void setFaxServerNames(ArrayOfString value)
  {
    this.faxServerNames = value;
  }

  public void setHTTPServerNames(ArrayOfString value)
  {
    this.httpServerNames = value;
  }

  public void setPrinterNames(ArrayOfString value)
  {
    this.printerNames = value;
  }

  public void setSFTPServerNames(ArrayOfString value)
  {
    this.sftpServerNames = value;
  }

  public void setWebDAVServerNames(ArrayOfString value)
  {
    this.webDAVServerNames = value;
  }
}
