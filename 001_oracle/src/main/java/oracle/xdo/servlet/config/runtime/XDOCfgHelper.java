package oracle.xdo.servlet.config.runtime;

import java.io.InputStream;
import java.util.Properties;

import oracle.xdo.common.config.ConfigReader;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.Resource;
import oracle.xdo.servlet.resources.ResourceNotFoundException;
import oracle.xdo.servlet.resources.ResourceProvider;
import oracle.xdo.servlet.util.IOUtil;

/**
 * The run-time properties of the document engine: the server's in Configuration/xdo.cfg of the
 * configuration folder, a report's in the xdo.cfg of the report, both in the configuration file
 * format (&lt;config&gt;&lt;properties&gt;&lt;property name&gt;value...).
 */
public class XDOCfgHelper
{
  static final String CONFIG_FILE = "xdo.cfg";
  static final String SERVER_CONFIG = "/Configuration/" + CONFIG_FILE;

  /**
   * The server's properties; none when the server has no configuration file.
   */
  public static Properties getServerProperties()
  {
    Properties props = new Properties();
    InputStream in = null;
    try
    {
      in = GlobalContext.getConfigProvider().getConfigInputStream(SERVER_CONFIG);
      ConfigReader.update(props, in, null);
    }
    catch (ResourceNotFoundException e)
    {
      Logger.log("No server run-time configuration: " + e.getMessage(), 1);
    }
    catch (Exception e)
    {
      Logger.log(e, 4);
    }
    finally
    {
      IOUtil.closeInputStream(in);
    }
    return props;
  }

  /**
   * The report's own properties; none when the report has no configuration file.
   */
  public static Properties getReportProperties(String reportAbsPath)
  {
    Properties props = new Properties();
    ResourceProvider provider = GlobalContext.getResourceProvider();
    if (provider == null || reportAbsPath == null)
      return props;
    String path = (reportAbsPath.endsWith("/") ? reportAbsPath : reportAbsPath + "/") + CONFIG_FILE;
    if (!provider.resourceExists(path))
      return props;
    Resource resource = provider.getResource(path);
    InputStream in = resource == null ? null : resource.getInputStream();
    try
    {
      if (in != null)
        ConfigReader.update(props, in, null);
    }
    catch (Exception e)
    {
      Logger.log(e, 4);
    }
    finally
    {
      IOUtil.closeInputStream(in);
    }
    return props;
  }

  /**
   * The properties a report runs with: the server's, overridden by the report's; for an empty
   * path the server's alone.
   */
  public static Properties getRuntimeConfig(String reportAbsPath)
  {
    Properties props = getServerProperties();
    if (reportAbsPath != null && reportAbsPath.length() > 0)
      props.putAll(getReportProperties(reportAbsPath));
    return props;
  }

  /**
   * The properties a report runs with: the server's, overridden by those of the report's
   * configuration read from the stream (not closed here).
   */
  public static Properties getRuntimeConfig(InputStream reportConfig)
  {
    Properties props = getServerProperties();
    try
    {
      if (reportConfig != null)
        ConfigReader.update(props, reportConfig, null);
    }
    catch (Exception e)
    {
      Logger.log(e, 4);
    }
    return props;
  }
}
