// Client-side type of the analytics server's SOAP API (version 6), as a JAX-WS client
// generates it: a JAXB bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v6;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccessControlToken")
public class AccessControlToken
{
  protected Account account;
  protected int permissionMask;

  public Account getAccount()
  {
    return account;
  }

  public void setAccount(Account value)
  {
    this.account = value;
  }

  public int getPermissionMask()
  {
    return permissionMask;
  }

  public void setPermissionMask(int value)
  {
    this.permissionMask = value;
  }
}
