// Stand-in for the analytics presentation server's SOAP API, which is not served: the
// client-side types of its web services, with the members this program calls.
package oracle.bi.web.soap.internal;

import java.util.ArrayList;
import java.util.List;

// its lists travel in SOAP messages by their fields, having no setters
@javax.xml.bind.annotation.XmlAccessorType(javax.xml.bind.annotation.XmlAccessType.FIELD)
public class SessionEnvironment
{
  private String userName;
  private SAWLocale locale;
  private SAWLocale language;
  private String timezoneid;
  private ItemInfo homeDirectory;
  private List<ItemInfo> sharedDirectories = new ArrayList<ItemInfo>();

  public String getUserName() { return userName; }
  public void setUserName(String userName) { this.userName = userName; }
  public SAWLocale getLocale() { return locale; }
  public void setLocale(SAWLocale locale) { this.locale = locale; }
  public SAWLocale getLanguage() { return language; }
  public void setLanguage(SAWLocale language) { this.language = language; }
  public String getTimezoneid() { return timezoneid; }
  public void setTimezoneid(String timezoneid) { this.timezoneid = timezoneid; }
  public ItemInfo getHomeDirectory() { return homeDirectory; }
  public void setHomeDirectory(ItemInfo homeDirectory) { this.homeDirectory = homeDirectory; }
  public List<ItemInfo> getSharedDirectories() { return sharedDirectories; }
}
