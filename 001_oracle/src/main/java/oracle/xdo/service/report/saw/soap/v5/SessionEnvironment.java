// Client-side type of the analytics server's SOAP API (version 5), as an Axis client
// generates it: a bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v5;

/** Axis bean for the environment of a session: its user, home folder and shared folders. */
public class SessionEnvironment implements java.io.Serializable
{
  private String userName;
  private ItemInfo homeDirectory;
  private ItemInfo[] sharedDirectories;

  public SessionEnvironment()
  {
  }

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public ItemInfo getHomeDirectory()
  {
    return homeDirectory;
  }

  public void setHomeDirectory(ItemInfo homeDirectory)
  {
    this.homeDirectory = homeDirectory;
  }

  public ItemInfo[] getSharedDirectories()
  {
    return sharedDirectories;
  }

  public void setSharedDirectories(ItemInfo[] sharedDirectories)
  {
    this.sharedDirectories = sharedDirectories;
  }

  public ItemInfo getSharedDirectories(int i)
  {
    return sharedDirectories[i];
  }
}
