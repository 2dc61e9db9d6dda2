// Client-side type of the analytics server's SOAP API (version 6), as a JAX-WS client
// generates it: a JAXB bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v6;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Account")
public class Account
{
  protected String name;
  protected String displayName;
  protected String guid;
  protected int accountType;

  public String getName()
  {
    return name;
  }

  public void setName(String value)
  {
    this.name = value;
  }

  public String getDisplayName()
  {
    return displayName;
  }

  public void setDisplayName(String value)
  {
    this.displayName = value;
  }

  public String getGuid()
  {
    return guid;
  }

  public void setGuid(String value)
  {
    this.guid = value;
  }

  public int getAccountType()
  {
    return accountType;
  }

  public void setAccountType(int value)
  {
    this.accountType = value;
  }
}
