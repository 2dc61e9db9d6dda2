package oracle.xdo.servlet.util;

import oracle.xdo.template.html.XMLUtil;

/**
 * Escaping of text and names put into XML.
 */
public final class XMLUtils
{
  private XMLUtils()
  {
  }

  /**
   * The text with the XML special characters as entities, as the engine's XMLUtil escapes them.
   */
  public static String escapeXML(String s)
  {
    return XMLUtil.escape(s);
  }

  /**
   * The text made a valid element name: characters a name cannot hold become
   * '_', and a name that cannot start as it does is prefixed with '_'.
   */
  public static String escapeElementName(String s)
  {
    if (s == null || s.length() == 0)
      return "_";
    StringBuilder sb = new StringBuilder(s.length() + 1);
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      boolean ok = Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.';
      sb.append(ok ? c : '_');
    }
    char first = sb.charAt(0);
    if (!(Character.isLetter(first) || first == '_'))
      sb.insert(0, '_');
    if (sb.length() >= 3 && sb.substring(0, 3).equalsIgnoreCase("xml"))
      sb.insert(0, '_');
    return sb.toString();
  }
}
