// Client-side type of the analytics server's SOAP API (version 6), as a JAX-WS client
// generates it: a JAXB bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v6;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * When unmarshalling, JAXB fills these fields directly and bypasses the setters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemInfo")
public class ItemInfo
{
  protected String path;
  /**
   * Holds one of the five ItemInfoType constants, or null when the element is absent.
   */
  protected ItemInfoType type;
  protected String caption;
  /**
   * A primitive, so it is 0 when the message leaves it out.
   */
  protected int attributes;
  /**
   * Keeps the xsd:dateTime value with its time-zone field as received. Use toGregorianCalendar for
   * a java.util form.
   */
  protected XMLGregorianCalendar lastModified;
  protected Account owner;
  protected String signature;
  protected String targetPath;
  /**
   * May be null. When set, its token list is created on first access, as itemProperties is.
   */
  protected ACL acl;
  protected List<NameValuePair> itemProperties;

  public String getPath()
  {
    return path;
  }

  public void setPath(String value)
  {
    this.path = value;
  }

  public ItemInfoType getType()
  {
    return type;
  }

  public void setType(ItemInfoType value)
  {
    this.type = value;
  }

  public String getCaption()
  {
    return caption;
  }

  public void setCaption(String value)
  {
    this.caption = value;
  }

  public int getAttributes()
  {
    return attributes;
  }

  public void setAttributes(int value)
  {
    this.attributes = value;
  }

  public XMLGregorianCalendar getLastModified()
  {
    return lastModified;
  }

  public void setLastModified(XMLGregorianCalendar value)
  {
    this.lastModified = value;
  }

  public Account getOwner()
  {
    return owner;
  }

  public void setOwner(Account value)
  {
    this.owner = value;
  }

  public String getSignature()
  {
    return signature;
  }

  public void setSignature(String value)
  {
    this.signature = value;
  }

  public String getTargetPath()
  {
    return targetPath;
  }

  public void setTargetPath(String value)
  {
    this.targetPath = value;
  }

  public ACL getAcl()
  {
    return acl;
  }

  public void setAcl(ACL value)
  {
    this.acl = value;
  }

  /**
   * There is no setter. The first call replaces a null field with an empty ArrayList, and later
   * calls return that same live list, so callers add or remove properties through it and never get
   * null.
   */
  public List<NameValuePair> getItemProperties()
  {
    if (itemProperties == null)
      itemProperties = new ArrayList<NameValuePair>();
    return itemProperties;
  }
}
