/*
 * Stand-in for the maker's CRM foundation library (security utilities), which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.jtf.security.util;

/** Escapes text for HTML: markup characters and every character beyond Latin-1 ASCII as character references. */
public class HTMLLatin1CharEncoder
{
  public String process(String text)
  {
    if (text == null)
      return null;
    StringBuilder sb = new StringBuilder(text.length());
    for (char c : text.toCharArray())
    {
      if (c == '<' || c == '>' || c == '&' || c == '"' || c == '\'' || c > 127)
        sb.append("&#").append((int)c).append(';');
      else
        sb.append(c);
    }
    return sb.toString();
  }
}
