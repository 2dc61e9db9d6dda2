package oracle.xdo.template.pdf.object;

/**
 * A PDF object kept as its text, such as "&lt;&lt; /Type /Page /Parent 3 0 R &gt;&gt;".
 * The entries of its outermost dictionary are read and replaced in that text.
 */
public class PDFDictionary
{
  protected String mText;

  protected PDFDictionary(String text)
  {
    mText = text;
  }

  /** The value text of the entry KEY (a name without the slash), or null. */
  protected String get(String key)
  {
    return getValue(mText, key);
  }

  protected void set(String key, String value)
  {
    mText = setValue(mText, key, value);
  }

  public String toString()
  {
    return mText;
  }

  /** The value text of the entry KEY of the outermost dictionary of TEXT, or null. */
  public static String getValue(String text, String key)
  {
    int[] span = find(text, key);
    return (span == null) ? null : text.substring(span[0], span[1]);
  }

  /** TEXT with the entry KEY set to VALUE (added before the closing "&gt;&gt;" when absent). */
  public static String setValue(String text, String key, String value)
  {
    int[] span = find(text, key);
    if (span != null)
      return text.substring(0, span[0]) + value + text.substring(span[1]);
    int end = skip(text, text.indexOf("<<"));
    return text.substring(0, end - 2) + " /" + key + " " + value + " " + text.substring(end - 2);
  }

  /** The names of the entries of the outermost dictionary of TEXT, in order. */
  public static java.util.Vector getKeys(String text)
  {
    java.util.Vector keys = new java.util.Vector();
    find(text, null, keys);
    return keys;
  }

  private static int[] find(String text, String key)
  {
    return find(text, key, null);
  }

  // start and end of the value of KEY in the outermost dictionary; every name goes into KEYS
  private static int[] find(String text, String key, java.util.Vector keys)
  {
    int i = (text == null) ? -1 : text.indexOf("<<");
    if (i < 0)
      return null;
    i += 2;
    while (true)
    {
      i = blank(text, i);
      if (i >= text.length() || text.startsWith(">>", i) || text.charAt(i) != '/')
        return null;
      int nameEnd = skip(text, i);
      String name = text.substring(i + 1, nameEnd);
      int start = blank(text, nameEnd);
      int end = skip(text, start);
      if (keys != null)
        keys.addElement(name);
      else if (name.equals(key))
        return new int[] { start, end };
      i = end;
    }
  }

  private static int blank(String s, int i)
  {
    while (i < s.length())
    {
      char c = s.charAt(i);
      if (c == '%')
        while (i < s.length() && s.charAt(i) != '\n' && s.charAt(i) != '\r')
          i++;
      else if (Character.isWhitespace(c) || c == 0)
        i++;
      else
        break;
    }
    return i;
  }

  private static boolean delimiter(char c)
  {
    return Character.isWhitespace(c) || "()<>[]{}/%".indexOf(c) >= 0;
  }

  /** The index just past the value that starts at I (a reference "N G R" counts as one value). */
  public static int skip(String s, int i)
  {
    char c = s.charAt(i);
    if (s.startsWith("<<", i))
    {
      i += 2;
      while (true)
      {
        i = blank(s, i);
        if (i >= s.length() || s.startsWith(">>", i))
          return Math.min(i + 2, s.length());
        i = skip(s, i);
      }
    }
    if (c == '[')
    {
      i++;
      while (true)
      {
        i = blank(s, i);
        if (i >= s.length() || s.charAt(i) == ']')
          return Math.min(i + 1, s.length());
        i = skip(s, i);
      }
    }
    if (c == '(')
    {
      int depth = 0;
      for (; i < s.length(); i++)
      {
        char d = s.charAt(i);
        if (d == '\\')
          i++;
        else if (d == '(')
          depth++;
        else if (d == ')' && --depth == 0)
          return i + 1;
      }
      return i;
    }
    if (c == '<')
      return s.indexOf('>', i) + 1;
    int j = i + 1;
    while (j < s.length() && !delimiter(s.charAt(j)))
      j++;
    if (Character.isDigit(c))
    {
      // "12 0 R" is one value
      int k = blank(s, j);
      int g = k;
      while (g < s.length() && Character.isDigit(s.charAt(g)))
        g++;
      if (g > k)
      {
        int r = blank(s, g);
        if (r < s.length() && s.charAt(r) == 'R' && (r + 1 == s.length() || delimiter(s.charAt(r + 1))))
          return r + 1;
      }
    }
    return j;
  }
}
