/*
 * Carries one name and value string pair with no validation. Both stay null until set, and
 * MetaDataList groups these pairs into the array that ReportRequest holds as its property list.
 */
package oracle.xdo.webservice.v2;

/**
 * A bean of the messages of the report web services.
 */
public class MetaData implements java.io.Serializable
{
  private String metaDataName;
  private String metaDataValue;

  public MetaData()
  {
  }

  public String getMetaDataName()
  {
    return metaDataName;
  }

  public void setMetaDataName(String metaDataName)
  {
    this.metaDataName = metaDataName;
  }

  public String getMetaDataValue()
  {
    return metaDataValue;
  }

  public void setMetaDataValue(String metaDataValue)
  {
    this.metaDataValue = metaDataValue;
  }
}
