// Client-side type of the analytics server's SOAP API (version 6), as a JAX-WS client
// generates it: a JAXB bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v6;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserListItem")
public class UserListItem
{
  protected String path;
  protected String signature;

  public String getPath()
  {
    return path;
  }

  public void setPath(String value)
  {
    this.path = value;
  }

  public String getSignature()
  {
    return signature;
  }

  public void setSignature(String value)
  {
    this.signature = value;
  }
}
