// Client-side type of the analytics server's SOAP API (version 3), as an Axis client
// generates it: an enumeration class with the members this program uses.
package oracle.xdo.service.report.saw.soap.v3;

/** Axis enumeration of the type of a catalog item. */
public class ItemInfoType implements java.io.Serializable
{
  private static final java.util.Map<String, ItemInfoType> VALUES = new java.util.HashMap<String, ItemInfoType>();

  public static final ItemInfoType Folder = new ItemInfoType("Folder");
  public static final ItemInfoType Link = new ItemInfoType("Link");
  public static final ItemInfoType Object = new ItemInfoType("Object");
  public static final ItemInfoType Missing = new ItemInfoType("Missing");
  public static final ItemInfoType NoAccess = new ItemInfoType("NoAccess");

  private final String value;

  protected ItemInfoType(String value)
  {
    this.value = value;
    VALUES.put(value, this);
  }

  public String getValue()
  {
    return value;
  }

  public static ItemInfoType fromValue(String value)
  {
    ItemInfoType e = VALUES.get(value);
    if (e == null)
      throw new IllegalArgumentException(value);
    return e;
  }

  public static ItemInfoType fromString(String value)
  {
    return fromValue(value);
  }

  public String toString()
  {
    return value;
  }
}
