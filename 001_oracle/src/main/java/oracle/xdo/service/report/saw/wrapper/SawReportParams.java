package oracle.xdo.service.report.saw.wrapper;

import java.util.List;

/**
 * An object of the analytics server's web services, the same for every server version.
 */
public interface SawReportParams
{
  public List<String> getFilterExpressions();

  public List<SawVariable> getVariables();

  public List<SawNameValuePair> getNameValues();

  public List<SawTemplateInfo> getTemplateInfos();

  public String getViewName();

  public void setViewName(String value);

  public Object getReportParams();
}
