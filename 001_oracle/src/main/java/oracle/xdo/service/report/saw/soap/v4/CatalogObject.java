// Client-side type of the analytics server's SOAP API (version 4), as an Axis client
// generates it: a bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v4;

/** Axis bean for a catalog object: its XML and its item. */
public class CatalogObject implements java.io.Serializable
{
  private String catalogObject;
  private ItemInfo itemInfo;
  private ErrorInfo errorInfo;

  public CatalogObject()
  {
  }

  public String getCatalogObject()
  {
    return catalogObject;
  }

  public void setCatalogObject(String catalogObject)
  {
    this.catalogObject = catalogObject;
  }

  public ItemInfo getItemInfo()
  {
    return itemInfo;
  }

  public void setItemInfo(ItemInfo itemInfo)
  {
    this.itemInfo = itemInfo;
  }

  public ErrorInfo getErrorInfo()
  {
    return errorInfo;
  }

  public void setErrorInfo(ErrorInfo errorInfo)
  {
    this.errorInfo = errorInfo;
  }
}
