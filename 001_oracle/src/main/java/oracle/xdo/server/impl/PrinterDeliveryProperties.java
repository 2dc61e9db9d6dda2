/*
 * Collects printer delivery settings into a property set: the constructor marks the method as
 * printer, each setter stores one option under its own key, and getProperties returns the live set
 * once a printer name exists.
 */
package oracle.xdo.server.impl;

import java.util.Properties;

import oracle.xdo.server.DeliveryProperties;
import oracle.xdo.server.ServerException;

public class PrinterDeliveryProperties implements DeliveryProperties
{
  protected Properties m_prop
    = new Properties();

  public PrinterDeliveryProperties()
  {
    // set the delivery type property
    m_prop.setProperty("d_method", "d_printer");
  }
  
  public Properties getProperties() throws ServerException
  {
    // Only the printer name is required; copies, side, tray and ranges may stay unset.
    if (m_prop.getProperty("d_printerd_p_name") == null)
      throw new ServerException("Printer name is not specified.");

    return m_prop;
  }
    
  public void setPrinterName(String printerName)
  {
    // None of these setters guards against null, and Properties rejects null values, so a null
    // argument throws here.
    m_prop.setProperty("d_printerd_p_name", printerName);
  }
  
  public void setNumOfCopy(String numOfCopy)
  {
    m_prop.setProperty("d_printerd_copy", numOfCopy);
  }
  
  public void setSide(String side)
  {
    m_prop.setProperty("d_printerd_side", side);
  }
  
  public void setTray(String tray)
  {
    m_prop.setProperty("d_printerd_tray", tray);
  }
  
  public void setPrintRanges(String ranges)
  {
    m_prop.setProperty("d_printerd_pranges", ranges);
  }
}
