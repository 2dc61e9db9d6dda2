package oracle.xdo.webservice.v2;

/**
 * A bean of the messages of the report web services.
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
