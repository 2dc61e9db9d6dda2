// Client-side type of the analytics server's SOAP API (version 6), as a JAX-WS client
// generates it: a JAXB bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v6;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateACLParams")
public class UpdateACLParams
{
  protected UpdateACLMode updateFlag;

  public UpdateACLMode getUpdateFlag()
  {
    return updateFlag;
  }

  public void setUpdateFlag(UpdateACLMode value)
  {
    this.updateFlag = value;
  }
}
