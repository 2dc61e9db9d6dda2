/*
 * Points at a data source path and carries a temporaryDataSource flag. Both fields have only
 * getters, so their values arrive through JAXB field access.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The FileDataSource bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileDataSource", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class FileDataSource
{
  protected String dynamicDataSourcePath;
  /**
   * The flag reads as false when the element is absent.
   */
  protected boolean temporaryDataSource;

  public String getDynamicDataSourcePath()
  {
    return dynamicDataSourcePath;
  }

  public boolean isTemporaryDataSource()
  {
    return temporaryDataSource;
  }
}
