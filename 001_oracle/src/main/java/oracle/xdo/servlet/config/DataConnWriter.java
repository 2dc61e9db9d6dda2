package oracle.xdo.servlet.config;

import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes the connection of a database or analytics repository into
 * xmlp-server-config.xml, below the repository's element: each group of
 * settings as one element whose attributes are the settings.
 */
public final class DataConnWriter
{
  private DataConnWriter()
  {
  }

  /**
   * {@code <connection type="jdbc" url="..." .../>}
   */
  public static void setDataSourceAttributes(Document doc, Element parent, String type,
                                             Properties props, String ns)
  {
    Element e = append(doc, parent, "connection", props, ns);
    e.setAttribute("type", type);
  }

  /**
   * {@code <initSetting source="..."/>}
   */
  public static void setDataSourceInitSetting(Document doc, Element parent, Properties props,
                                              String ns)
  {
    append(doc, parent, "initSetting", props, ns);
  }

  /**
   * {@code <biSearch biSearchUrl="..." .../>}
   */
  public static void setDataSourceBiSearchSetting(Document doc, Element parent,
                                                  Properties props, String ns)
  {
    append(doc, parent, "biSearch", props, ns);
  }

  private static Element append(Document doc, Element parent, String name, Properties props,
                                String ns)
  {
    Element e = doc.createElementNS(ns, name);
    for (String key : props.stringPropertyNames())
    {
      String value = props.getProperty(key);
      if (value != null)
        e.setAttribute(key, value);
    }
    parent.appendChild(e);
    return e;
  }
}
