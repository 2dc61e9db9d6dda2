package oracle.xdo.service.report.saw.wrapper;

/**
 * An object of the analytics server's web services, the same for every server version.
 */
public interface SawUserListItem
{
  public String getPath();

  public String getSignature();

  public void setPath(String value);

  public void setSignature(String value);
}
