/*
 * Carries the data source of a delivery request as a file source and a JDBC source. JAXB fills
 * both by field access and callers read them through the getters.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The BIPDataSource bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BIPDataSource", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class BIPDataSource
{
  /**
   * Either field stays null when its element is absent from the message.
   */
  protected FileDataSource fileDataSource;
  protected JDBCDataSource jdbcDataSource;

  public FileDataSource getFileDataSource()
  {
    return fileDataSource;
  }

  public JDBCDataSource getJDBCDataSource()
  {
    return jdbcDataSource;
  }
}
