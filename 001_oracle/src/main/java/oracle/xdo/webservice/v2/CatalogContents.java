package oracle.xdo.webservice.v2;

import oracle.xdo.webservice.ItemData;

/**
 * A bean of the messages of the report web services.
 */
public class CatalogContents implements java.io.Serializable
{
  private ItemData[] catalogContents;

  public CatalogContents()
  {
  }

  public ItemData[] getCatalogContents()
  {
    return catalogContents;
  }

  public void setCatalogContents(ItemData[] catalogContents)
  {
    this.catalogContents = catalogContents;
  }
}
