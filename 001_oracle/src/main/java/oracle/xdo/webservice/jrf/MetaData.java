/*
 * A name and value pair of strings, the entries that MetaDataList collects. JAXB binds both fields
 * by name, and the accessors only store them, so either may be null.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The MetaData bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MetaData", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class MetaData
{
  /**
   * MetaDataList.addMetaData appends an entry without comparing names, so the same name can appear
   * twice in one list.
   */
  protected String metaDataName;
  protected String metaDataValue;

  public String getMetaDataName()
  {
    return metaDataName;
  }

  public void setMetaDataName(String value)
  {
    this.metaDataName = value;
  }

  public String getMetaDataValue()
  {
    return metaDataValue;
  }

  public void setMetaDataValue(String value)
  {
    this.metaDataValue = value;
  }
}
