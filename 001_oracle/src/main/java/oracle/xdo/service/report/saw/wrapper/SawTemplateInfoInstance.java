package oracle.xdo.service.report.saw.wrapper;

import java.util.List;

/**
 * An object of the analytics server's web services, the same for every server version.
 */
public interface SawTemplateInfoInstance
{
  public String getInstanceName();

  public void setInstanceName(String value);

  public List<SawNameValuePair> getNameValues();

  public Object getTemplateInfoInstance();
}
