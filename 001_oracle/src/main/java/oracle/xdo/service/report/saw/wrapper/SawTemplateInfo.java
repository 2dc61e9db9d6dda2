package oracle.xdo.service.report.saw.wrapper;

import java.util.List;

/**
 * An object of the analytics server's web services, the same for every server version.
 */
public interface SawTemplateInfo
{
  public String getTemplateForEach();

  public void setTemplateForEach(String value);

  public String getTemplateIterator();

  public void setTemplateIterator(String value);

  public List<SawTemplateInfoInstance> getInstance();

  public Object getTemplateInfo();
}
