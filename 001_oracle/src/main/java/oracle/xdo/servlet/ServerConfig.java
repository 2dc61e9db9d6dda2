package oracle.xdo.servlet;

import java.io.File;
import java.util.Properties;

import oracle.xdo.servlet.data.DataSource;

/**
 * The server's configuration: where the repository (resource) and the
 * administration folder (config) are, the repository's data source when it
 * is a database, and the server properties. Paths may name system
 * properties as ${name}; they are kept as written and resolved when read.
 */
public class ServerConfig
{
  private String m_resourceType = "file";
  private String m_resourcePath;
  private String m_configType = "file";
  private String m_configPath;
  private DataSource m_dataSource;
  private Properties m_properties = new Properties();

  public ServerConfig()
  {
  }

  public void setResourceConfig(String type, String path)
  {
    m_resourceType = type;
    m_resourcePath = path;
  }

  public void setConfigurationConfig(String type, String path)
  {
    m_configType = type;
    m_configPath = path;
  }

  public String getResourceType()
  {
    return m_resourceType;
  }

  public String getConfigType()
  {
    return m_configType;
  }

  public String getUnresolveResourceRootPath()
  {
    return m_resourcePath;
  }

  public String getUnresolveConfigRootPath()
  {
    return m_configPath;
  }

  /**
   * The repository's root folder.
   */
  public String getResourceRootPath()
  {
    return parsePath(m_resourcePath);
  }

  /**
   * The shared folders of the repository.
   */
  public String getReportRootPath()
  {
    String root = getResourceRootPath();
    return root == null ? null : root + File.separator + "Reports";
  }

  /**
   * The users' home folders of the repository.
   */
  public String getHomeRootPath()
  {
    String root = getResourceRootPath();
    return root == null ? null : root + File.separator + "Users";
  }

  /**
   * The folder of the client tools offered for download.
   */
  public String getToolRootPath()
  {
    String root = getResourceRootPath();
    return root == null ? null : root + File.separator + "Tools";
  }

  /**
   * The administration folder: configuration, data sources, security.
   */
  public String getAdminRootPath()
  {
    return parsePath(m_configPath);
  }

  public DataSource getDataSource()
  {
    return m_dataSource;
  }

  public void setDataSource(DataSource dataSource)
  {
    m_dataSource = dataSource;
  }

  public Properties getProperties()
  {
    return m_properties;
  }

  public void setProperties(Properties properties)
  {
    m_properties = properties;
  }

  public String getProperty(String name)
  {
    return m_properties.getProperty(name);
  }

  public void setProperty(String name, String value)
  {
    if (value == null)
      m_properties.remove(name);
    else
      m_properties.setProperty(name, value);
  }

  /**
   * The folder for the users' temporary files: the SYSTEM_TEMP_DIR property,
   * else the server's temporary folder.
   */
  public String getUserTempDir()
  {
    String dir = getProperty("SYSTEM_TEMP_DIR");
    if (dir == null || dir.trim().length() == 0)
      dir = SystemProperties.getProperty("APPLICATION_TEMP_DIR");
    if (dir == null || dir.trim().length() == 0)
      dir = System.getProperty("java.io.tmpdir");
    return parsePath(dir.trim());
  }

  /**
   * Replaces each ${name} of a path with the system property, or the server's
   * system value, of that name; an unknown name is left as it is.
   */
  public String parsePath(String path)
  {
    if (path == null)
      return null;
    StringBuilder sb = new StringBuilder();
    int pos = 0;
    int start;
    while ((start = path.indexOf("${", pos)) >= 0)
    {
      int end = path.indexOf('}', start);
      if (end < 0)
        break;
      String name = path.substring(start + 2, end);
      String value = System.getProperty(name);
      if (value == null)
        value = SystemProperties.getProperty(name);
      sb.append(path, pos, start);
      sb.append(value != null ? value : path.substring(start, end + 1));
      pos = end + 1;
    }
    sb.append(path.substring(pos));
    return sb.toString();
  }

  /**
   * The repository used when none is configured: the folder "repository"
   * under the application's root.
   */
  public static String getDefaultRepository()
  {
    String root = SystemProperties.getProperty("APPLICATION_ROOT_PATH");
    return root == null ? null : root + "repository";
  }

  /**
   * Where client tools are found when the repository has none: the system
   * property xdo.client.tool.path, or null.
   */
  public static String getClientToolPath()
  {
    return System.getProperty("xdo.client.tool.path");
  }
}
