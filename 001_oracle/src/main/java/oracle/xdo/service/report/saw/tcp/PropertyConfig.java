/*
 * Resolves each parameter from the map first and asks the wrapped configuration only when the map
 * lacks the name or holds null for it; the server info takes the same route with its one stored
 * value. Either the map or the wrapped configuration may be null.
 */
package oracle.xdo.service.report.saw.tcp;

import java.util.Map;

import com.garbeno.analytics.utils.AbstractConfig;
import com.garbeno.analytics.utils.AbstractConfigException;

/**
 * A configuration whose values set here take the place of those of an underlying configuration.
 */
public class PropertyConfig implements AbstractConfig
{
  private AbstractConfig mConfig;
  private Map<String, String> mProperties;
  private String mJavaServerInfo;

  public PropertyConfig(AbstractConfig config, Map<String, String> properties,
    String javaServerInfo)
  {
    mConfig = config;
    mProperties = properties;
    mJavaServerInfo = javaServerInfo;
  }

  public String getConfigParam(String param) throws AbstractConfigException
  {
    String value = mProperties == null ? null : mProperties.get(param);
    if(value == null && mConfig != null)
      value = mConfig.getConfigParam(param);
    return value;
  }

  public String getMyJavaServerInfo() throws AbstractConfigException
  {
    // With neither a set value nor a wrapped configuration, the result is null.
    if(mJavaServerInfo != null || mConfig == null)
      return mJavaServerInfo;
    return mConfig.getMyJavaServerInfo();
  }
}
