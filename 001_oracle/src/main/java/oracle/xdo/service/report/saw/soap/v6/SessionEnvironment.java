// Client-side type of the analytics server's SOAP API (version 6), as a JAX-WS client
// generates it: a JAXB bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v6;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SessionEnvironment")
public class SessionEnvironment
{
  protected String userName;
  protected ItemInfo homeDirectory;
  protected List<ItemInfo> sharedDirectories;

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String value)
  {
    this.userName = value;
  }

  public ItemInfo getHomeDirectory()
  {
    return homeDirectory;
  }

  public void setHomeDirectory(ItemInfo value)
  {
    this.homeDirectory = value;
  }

  public List<ItemInfo> getSharedDirectories()
  {
    if (sharedDirectories == null)
      sharedDirectories = new ArrayList<ItemInfo>();
    return sharedDirectories;
  }
}
