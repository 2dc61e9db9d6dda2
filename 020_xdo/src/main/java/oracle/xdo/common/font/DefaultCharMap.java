package oracle.xdo.common.font;

/**
 * Maps typographic characters that a plain font or text output may lack to
 * plain ones: the curly single and double quotes become ' and ".
 */
public class DefaultCharMap
{
  public DefaultCharMap()
  {
  }

  public char map(char c)
  {
    switch (c)
    {
      case '\u2018': // left single quotation mark
      case '\u2019': // right single quotation mark
      case '\u201A': // single low-9 quotation mark
      case '\u201B': // single high-reversed-9 quotation mark
        return '\'';
      case '\u201C': // left double quotation mark
      case '\u201D': // right double quotation mark
      case '\u201E': // double low-9 quotation mark
      case '\u201F': // double high-reversed-9 quotation mark
        return '"';
      default:
        return c;
    }
  }

  public String map(String s)
  {
    if (s == null)
      return null;
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++)
      chars[i] = map(chars[i]);
    return new String(chars);
  }
}
