/*
 * Loads the locale codes a template may be given from an XML stream, keeping the built-in en_US
 * list until a read yields at least one code.
 */
package oracle.xdo.servlet;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The locales a layout template can be given, as listed in
 * WEB-INF/template_locales.xml: {@code <locales><locale code="en_US"/>...</locales>}.
 */
public class TMPLocale
{
  /**
   * Stays the single en_US entry when init never runs, throws, or finds no usable code.
   */
  private static String[] s_codes = new String[] { "en_US" };

  private TMPLocale()
  {
  }

  public static synchronized void init(InputStream in) throws Exception
  {
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
      NodeList nodes = doc.getElementsByTagName("locale");
      List<String> list = new ArrayList<String>();
      for (int i = 0; i < nodes.getLength(); i++)
      {
        String code = ((Element)nodes.item(i)).getAttribute("code").trim();
        if (code.length() > 0)
          list.add(code);
      }
      // An input with only blank or missing codes leaves the previous list in place instead of
      // emptying it.
      if (!list.isEmpty())
        s_codes = list.toArray(new String[list.size()]);
    }
    finally
    {
      // The caller's stream is closed even when parsing throws; the exception then propagates and
      // s_codes keeps its earlier value.
      in.close();
    }
  }

}
