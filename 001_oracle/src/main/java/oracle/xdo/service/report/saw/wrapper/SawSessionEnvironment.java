package oracle.xdo.service.report.saw.wrapper;

/**
 * An object of the analytics server's web services, the same for every server version.
 */
public interface SawSessionEnvironment
{
  public SawItemInfo getHomeDirectory();

  public SawItemInfo[] getSharedDirectories();

  public String getUserName();

  public SawItemInfo getSharedDirectories(int i) throws ArrayIndexOutOfBoundsException;
}
