package oracle.xdo.das.common;

import java.io.Closeable;
import java.io.IOException;

/**
 * Helpers of the data access classes.
 */
public class DASUtil
{
  /**
   * The characters from offset, count of them, with &amp;, &lt;, &gt;, " and ' escaped for XML
   * text and attribute values.
   */
  public static String substituteHTMLChars(char[] chars, int offset, int count)
  {
    StringBuffer sb = new StringBuffer(count + 16);
    for (int i = offset; i < offset + count; i++)
    {
      char c = chars[i];
      switch (c)
      {
        case '&':
          sb.append("&amp;");
          break;
        case '<':
          sb.append("&lt;");
          break;
        case '>':
          sb.append("&gt;");
          break;
        case '"':
          sb.append("&quot;");
          break;
        case '\'':
          sb.append("&apos;");
          break;
        default:
          sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Closes a stream, if any; a failure to close is ignored.
   */
  public static void safeClose(Closeable c)
  {
    if (c == null)
      return;
    try
    {
      c.close();
    }
    catch (IOException e)
    {
    }
  }
}
