package oracle.xdo.servlet.util;

/**
 * Escaping of text and names put into XML.
 */
public final class XMLUtils
{
  private XMLUtils()
  {
  }

  /**
   * The text with the XML special characters as entities.
   */
  public static String escapeXML(String s)
  {
    if (s == null)
      return null;
    StringBuilder sb = new StringBuilder(s.length() + 16);
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&apos;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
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
