package oracle.xdo.servlet.config.runtime;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.xdo.common.config.ConfigLocation;
import oracle.xdo.common.config.ConfigReader;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.Resource;
import oracle.xdo.servlet.resources.ResourceNotFoundException;
import oracle.xdo.servlet.resources.ResourceProvider;
import oracle.xdo.servlet.util.IOUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The run-time properties of the document engine: the server's in Configuration/xdo.cfg of the
 * configuration folder, a report's in the xdo.cfg of the report, both in the configuration file
 * format (&lt;config&gt;&lt;properties&gt;&lt;property name&gt;value...), with the font mappings in
 * its &lt;fonts&gt; section: &lt;font family style weight&gt; for the layouts' fonts (FOPDF),
 * &lt;font-substitute name&gt; for the PDF forms' fonts (PDFFORM), each holding the target
 * &lt;truetype path [ttcno]/&gt; or &lt;type1 name/&gt;.
 */
public class XDOCfgHelper
{
  static final String CONFIG_FILE = "xdo.cfg";
  static final String SERVER_CONFIG = "/Configuration/" + CONFIG_FILE;
  static final String CONFIG_NS = "http://xmlns.oracle.com/oxp/config/";

  /** The properties whose values are passwords: the pages show them masked. */
  static final String[] SECURED_PROPERTIES = {
    "signature-pkcs12-password", "pdf2x-user-password", "pdf-open-password", "pdf-permissions-password"
  };

  /**
   * The server's properties; none when the server has no configuration file.
   */
  public static Properties getServerProperties()
  {
    Properties props = new Properties();
    InputStream in = null;
    try
    {
      in = GlobalContext.getConfigProvider().getConfigInputStream(SERVER_CONFIG);
      ConfigReader.update(props, in, null);
    }
    catch (ResourceNotFoundException e)
    {
      Logger.log("No server run-time configuration: " + e.getMessage(), Logger.STATEMENT);
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    finally
    {
      IOUtil.closeInputStream(in);
    }
    return props;
  }

  /**
   * The report's own properties; none when the report has no configuration file.
   */
  public static Properties getReportProperties(String reportAbsPath)
  {
    Properties props = new Properties();
    ResourceProvider provider = GlobalContext.getResourceProvider();
    if (provider == null || reportAbsPath == null)
      return props;
    String path = (reportAbsPath.endsWith("/") ? reportAbsPath : reportAbsPath + "/") + CONFIG_FILE;
    if (!provider.resourceExists(path))
      return props;
    Resource resource = provider.getResource(path);
    InputStream in = resource == null ? null : resource.getInputStream();
    try
    {
      if (in != null)
        ConfigReader.update(props, in, null);
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    finally
    {
      IOUtil.closeInputStream(in);
    }
    return props;
  }

  /**
   * The properties a report runs with: the server's, overridden by the report's; for an empty
   * path the server's alone.
   */
  public static Properties getRuntimeConfig(String reportAbsPath)
  {
    Properties props = getServerProperties();
    if (reportAbsPath != null && reportAbsPath.length() > 0)
      props.putAll(getReportProperties(reportAbsPath));
    return props;
  }

  /**
   * The properties a report runs with: the server's, overridden by those of the report's
   * configuration read from the stream (not closed here).
   */
  public static Properties getRuntimeConfig(InputStream reportConfig)
  {
    Properties props = getServerProperties();
    try
    {
      if (reportConfig != null)
        ConfigReader.update(props, reportConfig, null);
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    return props;
  }

  /**
   * The properties of the configuration file at the default location (the engines' own
   * xdo.cfg); none when there is no such file.
   */
  public static Properties getDefLocProperties()
  {
    Properties props = new Properties();
    String path = ConfigLocation.getPath(0);
    try
    {
      if (path != null)
        props = ConfigReader.read(path, null);
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    return props;
  }

  /** The names of the properties whose values are secret. */
  public static Vector getSecuredPropertyNames()
  {
    return new Vector(Arrays.asList(SECURED_PROPERTIES));
  }

  /**
   * Writes the properties into the report's configuration (the server's when path is null),
   * keeping its font mappings; a property with an empty value is removed.
   */
  public static boolean writeProperties(String path, Properties values)
  {
    try
    {
      Document doc = readConfigDocument(path);
      Element properties = getSection(doc, "properties");
      NodeList list = properties.getElementsByTagNameNS("*", "property");
      for (int i = list.getLength() - 1; i >= 0; i--)
        properties.removeChild(list.item(i));
      for (Enumeration e = values.propertyNames(); e.hasMoreElements();)
      {
        String name = (String)e.nextElement();
        String value = values.getProperty(name);
        if (value != null && value.length() > 0)
        {
          Element prop = doc.createElementNS(CONFIG_NS, "property");
          prop.setAttribute("name", name);
          prop.setTextContent(value);
          properties.appendChild(prop);
        }
      }
      return writeConfigDocument(path, doc);
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
      return false;
    }
  }

  /**
   * The font mapping of the base font in the report's configuration (the server's when path is
   * null), or null when there is none. Style and weight count for FOPDF mappings only.
   */
  public static FontMapping getFontMapping(String path, String type, String baseFont,
                                           String style, String weight)
  {
    try
    {
      Element font = findFont(getSection(readConfigDocument(path), "fonts"), type, baseFont,
                              style, weight);
      if (font == null)
        return null;
      FontMapping mapping = "FOPDF".equals(type)
        ? new FontMapping(type, baseFont, font.getAttribute("style"), font.getAttribute("weight"),
                          false)
        : new FontMapping(type, baseFont, false);
      for (Node n = font.getFirstChild(); n != null; n = n.getNextSibling())
      {
        if (!(n instanceof Element))
          continue;
        Element target = (Element)n;
        mapping.setTargetFontType(target.getLocalName());
        if ("truetype".equals(target.getLocalName()))
        {
          mapping.setTargetFont(target.getAttribute("path"));
          if (target.getAttribute("ttcno").length() > 0)
            mapping.setTtcno(Integer.parseInt(target.getAttribute("ttcno")));
        }
        else
        {
          mapping.setTargetFont(target.getAttribute("name"));
        }
      }
      return mapping;
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
      return null;
    }
  }

  /**
   * Writes the font mapping into the report's configuration (the server's when path is null).
   * In both modes (CREATE, UPDATE) it takes the place of a mapping of the same font.
   */
  public static void writeFontMapping(String path, FontMapping mapping, String mode)
    throws Exception
  {
    Document doc = readConfigDocument(path);
    Element fonts = getSection(doc, "fonts");
    String style = normal(mapping.getStyle());
    String weight = normal(mapping.getWeight());
    Element old = findFont(fonts, mapping.getType(), mapping.getBaseFont(), style, weight);
    Element font;
    if ("FOPDF".equals(mapping.getType()))
    {
      font = doc.createElementNS(CONFIG_NS, "font");
      font.setAttribute("family", mapping.getBaseFont());
      font.setAttribute("style", style);
      font.setAttribute("weight", weight);
    }
    else
    {
      font = doc.createElementNS(CONFIG_NS, "font-substitute");
      font.setAttribute("name", mapping.getBaseFont());
    }
    Element target;
    if ("truetype".equals(mapping.getTargetFontType()))
    {
      target = doc.createElementNS(CONFIG_NS, "truetype");
      target.setAttribute("path", mapping.getTargetFont());
      if (mapping.getTtcno() > -1)
        target.setAttribute("ttcno", String.valueOf(mapping.getTtcno()));
    }
    else
    {
      target = doc.createElementNS(CONFIG_NS, "type1");
      target.setAttribute("name", mapping.getTargetFont());
    }
    font.appendChild(target);
    if (old != null)
      fonts.replaceChild(font, old);
    else
      fonts.appendChild(font);
    if (!writeConfigDocument(path, doc))
      throw new ResourceNotFoundException("Could not write the configuration of " +
                                          (path == null ? "the server" : path));
  }

  /**
   * The font files that a mapping may name: the TrueType and OpenType files (and collections)
   * of the fonts directory, by name.
   */
  public static String[] getAllFontFiles()
  {
    File[] files = new File(ConfigLocation.getXDOFontDir()).listFiles();
    Vector names = new Vector();
    if (files != null)
    {
      for (File f : files)
      {
        String name = f.getName().toLowerCase();
        if (f.isFile() && (name.endsWith(".ttf") || name.endsWith(".ttc") || name.endsWith(".otf")))
          names.add(f.getName());
      }
    }
    String[] result = (String[])names.toArray(new String[names.size()]);
    Arrays.sort(result);
    return result;
  }

  private static String normal(String value)
  {
    return value == null || value.length() == 0 ? "normal" : value;
  }

  private static Element findFont(Element fonts, String type, String baseFont, String style,
                                  String weight)
  {
    boolean fo = "FOPDF".equals(type);
    NodeList list = fonts.getElementsByTagNameNS("*", fo ? "font" : "font-substitute");
    for (int i = 0; i < list.getLength(); i++)
    {
      Element font = (Element)list.item(i);
      if (fo ? font.getAttribute("family").equals(baseFont) &&
               font.getAttribute("style").equals(normal(style)) &&
               font.getAttribute("weight").equals(normal(weight))
             : font.getAttribute("name").equals(baseFont))
        return font;
    }
    return null;
  }

  /** The section of the configuration, added when it has none. */
  private static Element getSection(Document doc, String name)
  {
    NodeList list = doc.getDocumentElement().getElementsByTagNameNS("*", name);
    if (list.getLength() > 0)
      return (Element)list.item(0);
    Element section = doc.createElementNS(CONFIG_NS, name);
    doc.getDocumentElement().appendChild(section);
    return section;
  }

  private static String configPath(String path)
  {
    return path == null ? null : (path.endsWith("/") ? path : path + "/") + CONFIG_FILE;
  }

  /** The report's configuration (the server's when path is null or empty); an empty one when none. */
  private static Document readConfigDocument(String path) throws Exception
  {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(true);
    dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    InputStream in = null;
    try
    {
      if (path == null || path.length() == 0)
      {
        try
        {
          in = GlobalContext.getConfigProvider().getConfigInputStream(SERVER_CONFIG);
        }
        catch (ResourceNotFoundException e)
        {
          in = null;
        }
      }
      else
      {
        ResourceProvider provider = GlobalContext.getResourceProvider();
        if (provider.resourceExists(configPath(path)))
          in = provider.getResource(configPath(path)).getInputStream();
      }
      if (in != null)
        return dbf.newDocumentBuilder().parse(in);
      Document doc = dbf.newDocumentBuilder().newDocument();
      Element config = doc.createElementNS(CONFIG_NS, "config");
      config.setAttribute("version", "1.0.0");
      doc.appendChild(config);
      return doc;
    }
    finally
    {
      IOUtil.closeInputStream(in);
    }
  }

  private static boolean writeConfigDocument(String path, Document doc) throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
    t.setOutputProperty(OutputKeys.INDENT, "yes");
    t.transform(new DOMSource(doc), new StreamResult(out));
    InputStream in = new ByteArrayInputStream(out.toByteArray());
    if (path == null || path.length() == 0)
      return GlobalContext.getConfigProvider().writeResource(SERVER_CONFIG, in);
    return GlobalContext.getResourceProvider().writeResource(configPath(path), in);
  }
}
