/*
 * Holds the printing settings of a delivery as six string properties of a serializable bean, each
 * stored and returned unchanged.
 */
package oracle.xdo.webservice;

/**
 * A bean of the messages of the report web services.
 */
public class PrintDeliveryOption implements java.io.Serializable
{
  /**
   * The copy count is a String, not a number, so nothing here checks that it is numeric or
   * positive; a value such as "3" reaches its readers as text for them to parse.
   */
  private String printNumberOfCopy;
  private String printRange;
  private String printSide;
  private String printTray;
  private String printOrientation;
  private String printerName;

  public PrintDeliveryOption()
  {
  }

  public String getPrintNumberOfCopy()
  {
    return printNumberOfCopy;
  }

  public void setPrintNumberOfCopy(String printNumberOfCopy)
  {
    this.printNumberOfCopy = printNumberOfCopy;
  }

  public String getPrintRange()
  {
    return printRange;
  }

  public void setPrintRange(String printRange)
  {
    this.printRange = printRange;
  }

  public String getPrintSide()
  {
    return printSide;
  }

  public void setPrintSide(String printSide)
  {
    this.printSide = printSide;
  }

  public String getPrintTray()
  {
    return printTray;
  }

  public void setPrintTray(String printTray)
  {
    this.printTray = printTray;
  }

  public String getPrintOrientation()
  {
    return printOrientation;
  }

  public void setPrintOrientation(String printOrientation)
  {
    this.printOrientation = printOrientation;
  }

  public String getPrinterName()
  {
    return printerName;
  }

  public void setPrinterName(String printerName)
  {
    this.printerName = printerName;
  }
}
