// Client-side type of the analytics server's SOAP API (version 6), as a JAX-WS client
// generates it: a JAXB bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v6;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateCatalogItemACLParams")
public class UpdateCatalogItemACLParams extends UpdateACLParams
{
  protected boolean recursive;

  public boolean isRecursive()
  {
    return recursive;
  }

  public void setRecursive(boolean value)
  {
    this.recursive = value;
  }
}
