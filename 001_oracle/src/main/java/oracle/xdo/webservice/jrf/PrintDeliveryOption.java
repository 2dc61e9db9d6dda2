/*
 * Gives the printer and settings for printing a document: copies, orientation, range, side, tray
 * and printer name. Each is a string that JAXB binds under its field name.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The PrintDeliveryOption bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrintDeliveryOption", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class PrintDeliveryOption
{
  /**
   * The copy count is a string, so a value such as "2" travels as text and nothing here checks
   * that it is a number.
   */
  protected String printNumberOfCopy;
  /**
   * printOrientation has a getter but no setter, so its value comes from JAXB field access or from
   * code in this package.
   */
  protected String printOrientation;
  protected String printRange;
  protected String printSide;
  protected String printTray;
  protected String printerName;

  public String getPrintNumberOfCopy()
  {
    return printNumberOfCopy;
  }

  public void setPrintNumberOfCopy(String value)
  {
    this.printNumberOfCopy = value;
  }

  public String getPrintOrientation()
  {
    return printOrientation;
  }

  public String getPrintRange()
  {
    return printRange;
  }

  public void setPrintRange(String value)
  {
    this.printRange = value;
  }

  public String getPrintSide()
  {
    return printSide;
  }

  public void setPrintSide(String value)
  {
    this.printSide = value;
  }

  public String getPrintTray()
  {
    return printTray;
  }

  public void setPrintTray(String value)
  {
    this.printTray = value;
  }

  public String getPrinterName()
  {
    return printerName;
  }

  public void setPrinterName(String value)
  {
    this.printerName = value;
  }
}
