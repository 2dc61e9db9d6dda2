// Client-side type of the analytics server's SOAP API (version 6), as a JAX-WS client
// generates it: a JAXB bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v6;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ACL")
public class ACL
{
  protected String dummy;
  protected List<AccessControlToken> accessControlTokens;

  public String getDummy()
  {
    return dummy;
  }

  public void setDummy(String value)
  {
    this.dummy = value;
  }

  public List<AccessControlToken> getAccessControlTokens()
  {
    if (accessControlTokens == null)
      accessControlTokens = new ArrayList<AccessControlToken>();
    return accessControlTokens;
  }
}
