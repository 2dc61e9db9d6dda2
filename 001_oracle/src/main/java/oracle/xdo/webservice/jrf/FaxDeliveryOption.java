/*
 * Pairs a fax number with a fax server name, both strings that JAXB binds by field name and that
 * the accessors store unchanged.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The FaxDeliveryOption bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FaxDeliveryOption", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class FaxDeliveryOption
{
  /**
   * The number is kept as text, so leading zeros or a + survive as given.
   */
  protected String faxNumber;
  protected String faxServer;

  public String getFaxNumber()
  {
    return faxNumber;
  }

  public void setFaxNumber(String value)
  {
    this.faxNumber = value;
  }

  public String getFaxServer()
  {
    return faxServer;
  }

  public void setFaxServer(String value)
  {
    this.faxServer = value;
  }
}
