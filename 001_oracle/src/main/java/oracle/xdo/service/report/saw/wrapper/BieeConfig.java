package oracle.xdo.service.report.saw.wrapper;

import oracle.xdo.service.report.saw.Constants.BieeConfigParam;

/**
 * The settings for reaching the analytics server: named parameters, some set here, the rest read
 * from the underlying configuration.
 */
public interface BieeConfig
{
  public String getConfigParam(BieeConfigParam param) throws ConfigException;

  public void setConfigParam(BieeConfigParam param, String value);

  public String getMyJavaServerInfo() throws ConfigException;

  public void setMyJavaServerInfo(String info);

  /** The settings in the form the session cache factory reads. */
  public Object getConfig();
}
