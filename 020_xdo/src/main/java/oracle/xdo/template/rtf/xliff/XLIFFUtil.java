package oracle.xdo.template.rtf.xliff;

import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the translation units of XLIFF documents and translates the static
 * text of template stylesheets with them.
 */
public class XLIFFUtil
{
  private XLIFFUtil()
  {
  }

  /**
   * The translations of an XLIFF document by trans-unit id; a unit without
   * a target gives its source.
   */
  public static Hashtable XLIFF2TransUnits(Document xliff)
  {
    Hashtable units = new Hashtable();
    NodeList list = xliff.getElementsByTagName("trans-unit");
    for (int i = 0; i < list.getLength(); i++)
    {
      Element unit = (Element)list.item(i);
      String id = unit.getAttribute("id");
      String text = text(unit, "target");
      if (text == null)
        text = text(unit, "source");
      if (id.length() > 0 && text != null)
        units.put(id, text);
    }
    return units;
  }

  /**
   * Replaces each text of the stylesheet that is the source of a unit with
   * its target; white space around the text stays. The units come from the
   * XLIFF file whose target-language is lang-country, else lang, else the
   * first file.
   */
  public static void applyXLIFF(Document xsl, Document xliff, String lang, String country)
  {
    Element file = chooseFile(xliff, lang, country);
    if (file == null)
      return;
    Hashtable map = new Hashtable();
    NodeList list = file.getElementsByTagName("trans-unit");
    for (int i = 0; i < list.getLength(); i++)
    {
      Element unit = (Element)list.item(i);
      String source = text(unit, "source");
      String target = text(unit, "target");
      if (source != null && target != null && source.trim().length() > 0)
        map.put(source.trim(), target);
    }
    translate(xsl.getDocumentElement(), map);
  }

  private static void translate(Node node, Hashtable map)
  {
    for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
    {
      if (c.getNodeType() == Node.TEXT_NODE)
      {
        String text = c.getNodeValue();
        String key = text.trim();
        String target = (String)map.get(key);
        if (target != null)
        {
          int start = text.indexOf(key);
          c.setNodeValue(text.substring(0, start) + target + text.substring(start + key.length()));
        }
      }
      else if (c.getNodeType() == Node.ELEMENT_NODE)
      {
        translate(c, map);
      }
    }
  }

  private static Element chooseFile(Document xliff, String lang, String country)
  {
    NodeList files = xliff.getElementsByTagName("file");
    if (files.getLength() == 0)
      return null;
    String full = (country == null || country.length() == 0) ? lang : lang + "-" + country;
    Element byLang = null;
    for (int i = 0; i < files.getLength(); i++)
    {
      Element f = (Element)files.item(i);
      String target = f.getAttribute("target-language").replace('_', '-');
      if (full != null && target.equalsIgnoreCase(full))
        return f;
      if (byLang == null && lang != null && target.toLowerCase().startsWith(lang.toLowerCase()))
        byLang = f;
    }
    return (byLang != null) ? byLang : (Element)files.item(0);
  }

  private static String text(Element unit, String name)
  {
    NodeList l = unit.getElementsByTagName(name);
    return (l.getLength() == 0) ? null : l.item(0).getTextContent();
  }
}
