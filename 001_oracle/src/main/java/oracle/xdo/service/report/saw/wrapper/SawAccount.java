package oracle.xdo.service.report.saw.wrapper;

/**
 * An object of the analytics server's web services, the same for every server version.
 */
public interface SawAccount
{
  public Object getRawObject();

  public int getAccountType();

  public String getGuid();

  public String getName();

  public void setAccountType(int value);

  public void setGuid(String value);

  public void setName(String value);

  public String getDisplayName();

  public void setDisplayName(String value);

  public String toString();
}
