/*
 * Holds one CUPS printer's name, URI, model, location and information, set through the
 * constructors or setters. selectValue hands each field to the rendering layer under a lowercase
 * string key, and compareTo orders printers by name alone, which CUPSServerData.getPrinter relies
 * on for its sort and binary search.
 */
package oracle.xdo.servlet.config.delivery;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * Class to hold data about a printer connected to a CUPS server
 *
 */
public class CUPSPrinterData
  implements DataObject, Comparable
{
  // printer name
  protected String m_name;
  // printer URI
  protected String m_uri;
  // printer model
  protected String m_model;
  // printer location
  protected String m_location;
  // printer information
  protected String m_information;
  
  /**
   * Sets only the name, which is all compareTo looks at; CUPSServerData.getPrinter builds one of
   * these as its search key.
   */
  public CUPSPrinterData(String name)
  {
    m_name = name;
  }

  public CUPSPrinterData(String name, String uri, String model, String location, String information)
  {
    m_name = name;
    m_uri = uri;
    m_model = model;
    m_location = location;
    m_information = information;
  }
  
  public void setName(String v)
  {
    m_name = v;
  }

  public String getName()
  {
    return m_name;
  }
  
  public void setURI(String v)
  {
    m_uri = v;
  }

  public String getURI()
  {
    return m_uri;
  }

  public void setModel(String v)
  {
    m_model = v;
  }

  public String getModel()
  {
    return m_model;
  }

  public void setLocation(String v)
  {
    m_location = v;
  }

  public String getLocation()
  {
    return m_location;
  }

  public void setInformation(String v)
  {
    m_information = v;
  }

  public String getInformation()
  {
    return m_information;
  }

  public Object selectValue(RenderingContext renderingContext, Object key)
  {
    Object retVal = null;
    // Keys match exactly and case-sensitively; an unknown or null key returns null, as does a
    // field that was never set.
    if ("name".equals(key))
      retVal = m_name;
    else if ("uri".equals(key))
      retVal = m_uri;
    else if ("model".equals(key))
      retVal = m_model;
    else if ("location".equals(key))
      retVal = m_location;
    else if ("information".equals(key))
      retVal = m_information;
    
    return retVal;
  }

  public int compareTo(Object other)
  {
    int retVal = 0;
    if (this == other)
      return retVal;
    
    // String.compareTo orders by UTF-16 code units, e.g. "Zebra" sorts before "alpha", and a null
    // name on either side throws NullPointerException; any non-printer argument returns 1.
    if (other instanceof CUPSPrinterData)
    {
      retVal = m_name.compareTo(((CUPSPrinterData) other).getName());
    }
    else
      retVal = 1;
    
    return retVal;
  }
}
