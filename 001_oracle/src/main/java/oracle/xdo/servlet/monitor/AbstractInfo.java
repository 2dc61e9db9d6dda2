package oracle.xdo.servlet.monitor;

import java.util.Properties;

import com.google.gson.Gson;

/**
 * The settings of one output or destination of a scheduled report, as the job's OUTPUTS and
 * DESTINATIONS list them (JSON objects).
 */
public abstract class AbstractInfo
{
  private final Properties m_props;

  AbstractInfo(String infoString)
  {
    Properties p = (infoString == null) ? null : new Gson().fromJson(infoString, Properties.class);
    m_props = (p == null) ? new Properties() : p;
  }

  AbstractInfo(Properties props)
  {
    m_props = (props == null) ? new Properties() : props;
  }

  public String toString()
  {
    return new Gson().toJson(m_props);
  }
}
