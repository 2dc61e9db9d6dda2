/*
 * Holds one destination string for local delivery. The accessors store and return it unchanged,
 * JAXB binds it as a destination element, and nothing here checks the value.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The LocalDeliveryOption bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LocalDeliveryOption", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class LocalDeliveryOption
{
  protected String destination;

  public String getDestination()
  {
    return destination;
  }

  public void setDestination(String value)
  {
    this.destination = value;
  }
}
