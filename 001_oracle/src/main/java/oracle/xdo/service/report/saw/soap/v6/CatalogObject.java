// Client-side type of the analytics server's SOAP API (version 6), as a JAX-WS client
// generates it: a JAXB bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v6;

import javax.activation.DataHandler;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB reads and writes the fields directly, so the getters and setters have no
 * part in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CatalogObject")
public class CatalogObject
{
  protected String catalogObject;
  /**
   * With this MIME type, JAXB binds the DataHandler as base64 binary data, which a runtime with
   * MTOM enabled may send as an attachment.
   */
  @XmlMimeType("application/octet-stream")
  protected DataHandler catalogObjectBytes;
  /**
   * Both nested beans stay null when their element is absent from the message.
   */
  protected ItemInfo itemInfo;
  protected ErrorInfo errorInfo;

  public String getCatalogObject()
  {
    return catalogObject;
  }

  public void setCatalogObject(String value)
  {
    this.catalogObject = value;
  }

  public DataHandler getCatalogObjectBytes()
  {
    return catalogObjectBytes;
  }

  public void setCatalogObjectBytes(DataHandler value)
  {
    this.catalogObjectBytes = value;
  }

  public ItemInfo getItemInfo()
  {
    return itemInfo;
  }

  public void setItemInfo(ItemInfo value)
  {
    this.itemInfo = value;
  }

  public ErrorInfo getErrorInfo()
  {
    return errorInfo;
  }

  public void setErrorInfo(ErrorInfo value)
  {
    this.errorInfo = value;
  }
}
