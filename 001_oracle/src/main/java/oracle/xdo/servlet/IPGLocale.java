/*
 * Holds the locales reports can run in, in a static array that init fills from an XML stream and
 * every caller shares. Each entry turns its code into a java.util.Locale and gives a display name.
 */
package oracle.xdo.servlet;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.xdo.common.log.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A locale that reports can be run in, as listed in WEB-INF/locales.xml:
 * {@code <locales><locale code="en_US" name="English (United States)"/>...</locales>}.
 */
public class IPGLocale
{
  /**
   * Until init reads at least one locale, en_US is the only one offered.
   */
  private static IPGLocale[] s_locales = new IPGLocale[] { new IPGLocale("en_US", null) };

  private final String m_code;
  private final String m_name;

  public IPGLocale(String code, String name)
  {
    m_code = code;
    m_name = name;
  }

  public static synchronized void init(InputStream in) throws Exception
  {
    try
    {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      Document doc = f.newDocumentBuilder().parse(in);
      NodeList nodes = doc.getElementsByTagName("locale");
      List<IPGLocale> list = new ArrayList<IPGLocale>();
      for (int i = 0; i < nodes.getLength(); i++)
      {
        Element e = (Element)nodes.item(i);
        String code = e.getAttribute("code").trim();
        // An entry with a blank code is skipped, and an empty name attribute leaves the name null,
        // so getDisplayName falls back to the JDK's US-English name for the locale.
        if (code.length() == 0)
          continue;
        String name = e.getAttribute("name");
        list.add(new IPGLocale(code, name.length() > 0 ? name : null));
      }
      // An empty list keeps the locales read before instead of leaving none.
      if (list.isEmpty())
        Logger.log("No locale in locales.xml", Logger.EXCEPTION);
      else
        s_locales = list.toArray(new IPGLocale[list.size()]);
    }
    finally
    {
      in.close();
    }
  }

  public static IPGLocale[] getAvailableLocales(HttpServletRequest request)
  {
    // A copy, so callers cannot replace the shared entries.
    return s_locales.clone();
  }

  public Locale getLocale()
  {
    // Splits on "_" or "-" into at most three parts: "en_US" gives language en and country US,
    // "de" gives a language only, and a third part becomes the variant.
    String[] parts = m_code.split("[_-]", 3);
    if (parts.length == 1)
      return new Locale(parts[0]);
    if (parts.length == 2)
      return new Locale(parts[0], parts[1]);
    return new Locale(parts[0], parts[1], parts[2]);
  }

  public String getDisplayName()
  {
    return m_name != null ? m_name : getLocale().getDisplayName(Locale.US);
  }

  public String toString()
  {
    return m_code;
  }
}
