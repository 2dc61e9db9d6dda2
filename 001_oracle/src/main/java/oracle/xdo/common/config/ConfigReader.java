package oracle.xdo.common.config;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.xdo.common.log.Logger;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the properties of a configuration file:
 * &lt;config&gt;&lt;properties&gt;&lt;property name="..."&gt;value&lt;/property&gt;...
 * A properties element with a locale attribute applies only to that locale
 * ("ja_JP" and "ja-JP" are the same), after the ones without.
 */
public class ConfigReader
{
  private ConfigReader()
  {
  }

  /** The properties of the file at path for the locale (may be null). */
  public static Properties read(String path, String locale) throws Exception
  {
    InputStream in = new FileInputStream(path);
    try
    {
      return update(new Properties(), in, locale);
    }
    finally
    {
      in.close();
    }
  }

  /**
   * Puts the properties of the configuration read from in into props, and returns props;
   * a configuration that cannot be read leaves props as they were.
   */
  public static Properties update(Properties props, InputStream in, String locale)
  {
    Element root;
    try
    {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      root = f.newDocumentBuilder().parse(in).getDocumentElement();
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
      return props;
    }
    NodeList sections = root.getElementsByTagNameNS("*", "properties");
    String loc = locale == null ? null : locale.replace('-', '_');
    for (int pass = 0; pass < 2; pass++)
    {
      for (int i = 0; i < sections.getLength(); i++)
      {
        Element section = (Element) sections.item(i);
        String l = section.getAttribute("locale").replace('-', '_');
        if (pass == 0 ? l.length() > 0 : (l.length() == 0 || !l.equalsIgnoreCase(loc)))
          continue;
        NodeList list = section.getElementsByTagNameNS("*", "property");
        for (int j = 0; j < list.getLength(); j++)
        {
          Element p = (Element) list.item(j);
          props.setProperty(p.getAttribute("name"), p.getTextContent());
        }
      }
    }
    return props;
  }
}
