/*
 * Holds one CUPS server's name, host, port and printers, and exposes them to the rendering layer
 * through selectValue. selectValue also builds refresh, delete and update URLs for the admin
 * delivery pages by joining the class-wide context path (set once through setContextPath), the
 * URL-encoded server name and this instance's session token. Servers sort by locale-aware
 * collation of their names, while getPrinter finds a printer by sorting the printer array in place
 * and binary-searching it by name.
 */
package oracle.xdo.servlet.config.delivery;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.CollationKey;
import java.text.Collator;
import java.util.Arrays;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;

/**
 * Class to hold data about CUPS servers
 *
 */
public class CUPSServerData
  implements DataObject, Comparable<CUPSServerData>
{
  // CUPS server name
  protected String m_name;
  // For server name change
  protected String m_newName;
  // host
  protected String m_host;
  // port
  protected int m_port;
  // CUPS printer data object
  protected CUPSPrinterData[] m_printerData;
  // Context path
  protected static String m_contextPath;
  // Session token, appended to the action URLs
  protected String m_sessionToken;
  /**
   * Collator for the default locale when this object is built; compareTo uses this instance's
   * collator for both names.
   */
  private Collator m_collator = Collator.getInstance();

  public CUPSServerData()
  {
  }

  public CUPSServerData(String name, String host, int port)
  {
    m_name = name;
    m_host = host;
    m_port = port;
  }

  public void setPrinterData(CUPSPrinterData[] data)
  {
    m_printerData = data;
  }

  public void setName(String v)
  {
    m_name = v;
  }

  public String getName()
  {
    return m_name;
  }

  public void setHost(String v)
  {
    m_host = v;
  }

  public String getHost()
  {
    return m_host;
  }

  public void setPort(int v)
  {
    m_port = v;
  }

  public int getPort()
  {
    return m_port;
  }

  public void setNewName(String v)
  {
    m_newName = v;
  }

  public String getNewName()
  {
    return m_newName;
  }

  public void setSetssionToken(String v)
  {
    m_sessionToken = v;
  }

  public String getSessionToken()
  {
    return m_sessionToken;
  }

  
  public CUPSPrinterData getPrinter(String name)
  {
    // Sorts the shared array in place on every call, so the array returned by getPrinters is
    // reordered by name too; a null array throws NullPointerException. binarySearch returns a
    // negative insertion point for an absent name, hence the null.
    Arrays.sort(m_printerData);
    int index =
        Arrays.binarySearch(m_printerData, new CUPSPrinterData(name));
    if (index < 0)
      return null;
    return m_printerData[index];
  }

  public CUPSPrinterData[] getPrinters()
  {
    return m_printerData;
  }

  /**
   * Override compareTo() for sorting by name.
   */
  public int compareTo(CUPSServerData csd)
  {
    // Collation keys compare names by the locale's rules rather than by raw char values.
    CollationKey ck1 = m_collator.getCollationKey(m_name);
    CollationKey ck2 = m_collator.getCollationKey(csd.m_name);
    return ck1.compareTo(ck2);
  }

  public static void setContextPath(String p)
  {
    m_contextPath = p;
  }

  public static String getContextPath()
  {
    return m_contextPath;
  }
  
  public Object selectValue(RenderingContext rc, Object key)
  { 
    Object retVal = null;
    if ("name".equals(key))
    {
      retVal = m_name;
    }
    else if ("host".equals(key))
    {
      retVal = m_host;
    }
    else if ("port".equals(key))
    {
      // The port goes out as text, e.g. 631 becomes "631".
      retVal = String.valueOf(m_port);
    }
    else if ("printerData".equals(key))
    {
      // Printers are wrapped in an ArrayDataSet for the renderer; a null array stays null rather
      // than becoming an empty set.
      retVal = (m_printerData == null) ? null : new ArrayDataSet(m_printerData);
    }
    else if ("refreshURL".equals(key))
    {
      // With context path "/ctx", name "My Server" and token "abc" this gives
      // /ctx/servlet/adm/delivery/cupsserverhome?refreshServer=Y&name=My+Server&_sTkn=abc; the
      // token is not encoded, and a null context path, name or token shows up as the text "null".
      retVal =
          m_contextPath + "/servlet/adm/delivery/cupsserverhome" +
          "?refreshServer=Y&name=" + encodeParam(m_name) + "&_sTkn=" + m_sessionToken;
    }
    else if ("deleteURL".equals(key))
    {
      retVal =
          m_contextPath + "/servlet/adm/delivery/cupsserverhome" +
          "?deleteServer=Y&name=" + encodeParam(m_name) + "&_sTkn=" + m_sessionToken;
    }
    else if ("updateURL".equals(key))
    {
      retVal =
          m_contextPath + "/servlet/adm/delivery/updatecupsserver" + 
          "?mode=UPDATE&name=" + encodeParam(m_name) + "&_sTkn=" + m_sessionToken;
    }
    return retVal;
  }

  /**
   * Encodes a query value as UTF-8 form data, so a space becomes '+' and '&' becomes %26 and a
   * name cannot add extra parameters; null passes through.
   */
  private static String encodeParam(String s)
  {
    if (s == null)
      return null;
    try
    {
      return URLEncoder.encode(s, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      // Every Java platform must support UTF-8, so this fallback to the raw value is not expected
      // to run.
      return s;
    }
  }

}
