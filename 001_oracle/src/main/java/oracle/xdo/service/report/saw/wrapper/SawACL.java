package oracle.xdo.service.report.saw.wrapper;

import java.util.List;

/**
 * An object of the analytics server's web services, the same for every server version.
 */
public interface SawACL
{
  public Object getRawObject();

  public List<SawAccessControlToken> getAccessControlTokens();

  public String getDummy();

  public void setDummy(String value);

  public String toString();
}
