package oracle.xdo.template.html;

/**
 * XML text helpers of the HTML to XSL-FO conversion.
 */
public class XMLUtil
{
  private XMLUtil()
  {
  }

  /** Escapes &amp;, &lt;, &gt;, &quot; and &apos; for text and attribute values. */
  public static String escape(String s)
  {
    if (s == null)
      return null;
    StringBuilder sb = new StringBuilder(s.length() + 16);
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&apos;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
