package oracle.xdo.servlet.config.jdbc;

/**
 * One kind of JDBC driver the server knows: its name, description, driver class and URL
 * template.
 */
public class JDBCAttributes
{
  private final String m_name;
  private final String m_description;
  private final String m_driver;
  private final String m_url;

  public JDBCAttributes(String name, String description, String driver, String url)
  {
    m_name = name;
    m_description = description;
    m_driver = driver;
    m_url = url;
  }

  public String getName()
  {
    return m_name;
  }

  public String getDescription()
  {
    return m_description;
  }

  public String getDriver()
  {
    return m_driver;
  }

  public String getUrl()
  {
    return m_url;
  }
}
