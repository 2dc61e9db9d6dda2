// Client-side type of the analytics server's SOAP API (version 6), as a JAX-WS client
// generates it: a JAXB bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v6;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Because the bean is bound by field, it is marshalled with its six fields as they stand when the
 * call is made.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetSubItemsParams")
public class GetSubItemsParams
{
  /**
   * Unlike the list getters of other beans here, getFilter creates nothing, so it returns null
   * until setFilter is called.
   */
  protected GetSubItemsFilter filter;
  /**
   * These five fields are primitives. Unset ones hold false or 0 and are still sent with those
   * values, since a primitive cannot be absent.
   */
  protected boolean includeACL;
  protected int withPermission;
  protected int withPermissionMask;
  protected int withAttributes;
  protected int withAttributesMask;

  public GetSubItemsFilter getFilter()
  {
    return filter;
  }

  public void setFilter(GetSubItemsFilter value)
  {
    this.filter = value;
  }

  public boolean isIncludeACL()
  {
    return includeACL;
  }

  public void setIncludeACL(boolean value)
  {
    this.includeACL = value;
  }

  public int getWithPermission()
  {
    return withPermission;
  }

  public void setWithPermission(int value)
  {
    this.withPermission = value;
  }

  public int getWithPermissionMask()
  {
    return withPermissionMask;
  }

  public void setWithPermissionMask(int value)
  {
    this.withPermissionMask = value;
  }

  public int getWithAttributes()
  {
    return withAttributes;
  }

  public void setWithAttributes(int value)
  {
    this.withAttributes = value;
  }

  public int getWithAttributesMask()
  {
    return withAttributesMask;
  }

  public void setWithAttributesMask(int value)
  {
    this.withAttributesMask = value;
  }
}
