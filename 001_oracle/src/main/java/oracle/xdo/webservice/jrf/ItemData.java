/*
 * Describes one catalog entry: paths, names, owner, type, last modifier, and creation and change
 * times. Code fills it only through setters, and JAXB writes each field under its field name.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The ItemData bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemData", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class ItemData
{
  protected String absolutePath;
  /**
   * The dates are XMLGregorianCalendar values, which keep the time zone and fractional seconds of
   * their lexical form instead of becoming a java.util.Date.
   */
  protected XMLGregorianCalendar creationDate;
  protected String displayName;
  protected String fileName;
  protected XMLGregorianCalendar lastModified;
  protected String lastModifier;
  protected String owner;
  protected String parentAbsolutePath;
  /**
   * type is a free string, and nothing here limits it to a fixed set of values.
   */
  protected String type;

  public void setAbsolutePath(String value)
  {
    this.absolutePath = value;
  }

  public void setCreationDate(XMLGregorianCalendar value)
  {
    this.creationDate = value;
  }

  public void setDisplayName(String value)
  {
    this.displayName = value;
  }

  public void setFileName(String value)
  {
    this.fileName = value;
  }

  public void setLastModified(XMLGregorianCalendar value)
  {
    this.lastModified = value;
  }

  public void setLastModifier(String value)
  {
    this.lastModifier = value;
  }

  public void setOwner(String value)
  {
    this.owner = value;
  }

  public void setParentAbsolutePath(String value)
  {
    this.parentAbsolutePath = value;
  }

  public void setType(String value)
  {
    this.type = value;
  }
}
