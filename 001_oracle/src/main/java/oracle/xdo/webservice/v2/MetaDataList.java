package oracle.xdo.webservice.v2;

/**
 * A value object of the web services.
 */
public class MetaDataList implements java.io.Serializable
{
  private MetaData[] metaDataList;

  public MetaDataList()
  {
  }

  public MetaData[] getMetaDataList()
  {
    return metaDataList;
  }

  public void setMetaDataList(MetaData[] metaDataList)
  {
    this.metaDataList = metaDataList;
  }
}
