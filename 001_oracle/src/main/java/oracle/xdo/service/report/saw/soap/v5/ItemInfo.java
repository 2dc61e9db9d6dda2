// Client-side type of the analytics server's SOAP API (version 5), as an Axis client
// generates it: a bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v5;

/** Axis bean for a catalog item: its path, type, caption, attributes, times, signature, properties and link target. */
public class ItemInfo implements java.io.Serializable
{
  /**
   * Catalog path of the item; the Axis bean deserializer fills this and the other fields through
   * the setters when getItemInfo, getSubItems or the other calls return ItemInfo data.
   */
  private String path;
  /**
   * One of the ItemInfoType constants (Folder, Link, Object, Missing or NoAccess), or null until
   * set.
   */
  private ItemInfoType type;
  private String caption;
  /**
   * Attribute flags kept as a raw int; it is zero until set, and nothing in this bean reads
   * individual bits.
   */
  private int attributes;
  /**
   * The three times are Calendar references, stored and returned as given and null until set.
   */
  private java.util.Calendar lastModified;
  private java.util.Calendar created;
  private java.util.Calendar accessed;
  private String signature;
  /**
   * The getter returns this same array, so changes made to it by a caller show in the bean.
   */
  private NameValuePair[] itemProperties;
  private String targetPath;

  /**
   * The Axis bean deserializer needs this no-argument constructor to create the bean before
   * calling the setters.
   */
  public ItemInfo()
  {
  }

  public String getPath()
  {
    return path;
  }

  public void setPath(String path)
  {
    this.path = path;
  }

  public ItemInfoType getType()
  {
    return type;
  }

  public void setType(ItemInfoType type)
  {
    this.type = type;
  }

  public String getCaption()
  {
    return caption;
  }

  public void setCaption(String caption)
  {
    this.caption = caption;
  }

  public int getAttributes()
  {
    return attributes;
  }

  public void setAttributes(int attributes)
  {
    this.attributes = attributes;
  }

  public java.util.Calendar getLastModified()
  {
    return lastModified;
  }

  public void setLastModified(java.util.Calendar lastModified)
  {
    this.lastModified = lastModified;
  }

  public java.util.Calendar getCreated()
  {
    return created;
  }

  public void setCreated(java.util.Calendar created)
  {
    this.created = created;
  }

  public java.util.Calendar getAccessed()
  {
    return accessed;
  }

  public void setAccessed(java.util.Calendar accessed)
  {
    this.accessed = accessed;
  }

  public String getSignature()
  {
    return signature;
  }

  public void setSignature(String signature)
  {
    this.signature = signature;
  }

  public NameValuePair[] getItemProperties()
  {
    return itemProperties;
  }

  public void setItemProperties(NameValuePair[] itemProperties)
  {
    this.itemProperties = itemProperties;
  }

  public String getTargetPath()
  {
    return targetPath;
  }

  public void setTargetPath(String targetPath)
  {
    this.targetPath = targetPath;
  }
}
