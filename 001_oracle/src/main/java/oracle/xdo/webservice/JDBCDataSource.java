/*
 * Holds the settings of one JDBC connection as a serializable bean. Each of the six string
 * properties is stored by its setter and handed back unchanged by its getter, with no checks,
 * defaults or links between them.
 */
package oracle.xdo.webservice;

/**
 * A bean of the messages of the report web services.
 */
public class JDBCDataSource implements java.io.Serializable
{
  private String jDBCDriverClass;
  private String jDBCURL;
  private String jDBCUserName;
  private String jDBCPassword;
  private String dataSourceName;
  private String jDBCDriverType;

  /**
   * The no-argument constructor leaves every property null, so a reader must treat an unset
   * property as null rather than as an empty string.
   */
  public JDBCDataSource()
  {
  }

  public String getJDBCDriverClass()
  {
    return jDBCDriverClass;
  }

  public void setJDBCDriverClass(String jDBCDriverClass)
  {
    this.jDBCDriverClass = jDBCDriverClass;
  }

  public String getJDBCURL()
  {
    return jDBCURL;
  }

  public void setJDBCURL(String jDBCURL)
  {
    this.jDBCURL = jDBCURL;
  }

  public String getJDBCUserName()
  {
    return jDBCUserName;
  }

  public void setJDBCUserName(String jDBCUserName)
  {
    this.jDBCUserName = jDBCUserName;
  }

  public String getJDBCPassword()
  {
    return jDBCPassword;
  }

  public void setJDBCPassword(String jDBCPassword)
  {
    this.jDBCPassword = jDBCPassword;
  }

  public String getDataSourceName()
  {
    return dataSourceName;
  }

  public void setDataSourceName(String dataSourceName)
  {
    this.dataSourceName = dataSourceName;
  }

  public String getJDBCDriverType()
  {
    return jDBCDriverType;
  }

  public void setJDBCDriverType(String jDBCDriverType)
  {
    this.jDBCDriverType = jDBCDriverType;
  }
}
