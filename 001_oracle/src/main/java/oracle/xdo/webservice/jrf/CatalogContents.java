/*
 * Wraps one catalog listing for a response. Code stores it through the setter, and JAXB writes it
 * as a catalogContents element, or leaves it out when null.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The CatalogContents bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CatalogContents", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class CatalogContents
{
  protected ArrayOfItemData catalogContents;

  public void setCatalogContents(ArrayOfItemData value)
  {
    this.catalogContents = value;
  }
}
