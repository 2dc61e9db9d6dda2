// Client-side type of the analytics server's SOAP API (version 4), as an Axis client
// generates it: a bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v4;

/** Axis bean for the filter of a listing of a folder's items. */
public class GetSubItemsParams implements java.io.Serializable
{
  private NameValuePair[] filter;
  private boolean includeACL;
  private int withAttributes;
  private int withAttributesMask;
  private int withPermission;
  private int withPermissionMask;

  public GetSubItemsParams()
  {
  }

  public NameValuePair[] getFilter()
  {
    return filter;
  }

  public void setFilter(NameValuePair[] filter)
  {
    this.filter = filter;
  }

  public boolean isIncludeACL()
  {
    return includeACL;
  }

  public void setIncludeACL(boolean includeACL)
  {
    this.includeACL = includeACL;
  }

  public int getWithAttributes()
  {
    return withAttributes;
  }

  public void setWithAttributes(int withAttributes)
  {
    this.withAttributes = withAttributes;
  }

  public int getWithAttributesMask()
  {
    return withAttributesMask;
  }

  public void setWithAttributesMask(int withAttributesMask)
  {
    this.withAttributesMask = withAttributesMask;
  }

  public int getWithPermission()
  {
    return withPermission;
  }

  public void setWithPermission(int withPermission)
  {
    this.withPermission = withPermission;
  }

  public int getWithPermissionMask()
  {
    return withPermissionMask;
  }

  public void setWithPermissionMask(int withPermissionMask)
  {
    this.withPermissionMask = withPermissionMask;
  }
}
