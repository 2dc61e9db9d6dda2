/*
 * Carries the details of a database data source: name, driver class, URL, user and password. JAXB
 * fills them by field name, and callers read them through getters.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The JDBCDataSource bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JDBCDataSource", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class JDBCDataSource
{
  protected String dataSourceName;
  protected String jdbcDriverClass;
  protected String jdbcPassword;
  /**
   * The field is named jdbcurl, so the XML element is jdbcurl even though the getter is
   * getJDBCURL, because FIELD access takes names from the fields.
   */
  protected String jdbcurl;
  protected String jdbcUserName;

  public String getDataSourceName()
  {
    return dataSourceName;
  }

  public String getJDBCDriverClass()
  {
    return jdbcDriverClass;
  }

  public String getJDBCPassword()
  {
    return jdbcPassword;
  }

  public String getJDBCURL()
  {
    return jdbcurl;
  }

  public String getJDBCUserName()
  {
    return jdbcUserName;
  }
}
