package oracle.xdo.common.lang;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * String helpers.
 */
public class StringUtil
{
  private StringUtil()
  {
  }

  /**
   * Puts the date into a name pattern: %Y (year), %y (year, two digits),
   * %m (month), %d (day), %H (hour), %M (minute), %S (second) and %% (a
   * percent sign) are replaced; the rest is kept as it is.
   */
  public static String format(String pattern, Date date)
  {
    if (pattern == null)
      return null;
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < pattern.length(); i++)
    {
      char c = pattern.charAt(i);
      String f = null;
      if (c == '%' && i + 1 < pattern.length())
      {
        switch (pattern.charAt(i + 1))
        {
          case 'Y': f = "yyyy"; break;
          case 'y': f = "yy"; break;
          case 'm': f = "MM"; break;
          case 'd': f = "dd"; break;
          case 'H': f = "HH"; break;
          case 'M': f = "mm"; break;
          case 'S': f = "ss"; break;
          case '%': f = "'%'"; break;
          default: break;
        }
      }
      if (f == null)
      {
        sb.append(c);
      }
      else
      {
        sb.append(new SimpleDateFormat(f).format(date));
        i++;
      }
    }
    return sb.toString();
  }

  /** The string without the character c at its start and end. */
  public static String trim(String s, char c)
  {
    int start = 0;
    int end = s.length();
    while (start < end && s.charAt(start) == c)
      start++;
    while (end > start && s.charAt(end - 1) == c)
      end--;
    return s.substring(start, end);
  }

  /** Replaces every occurrence of from in s by to. */
  public static String replaceString(String s, String from, String to)
  {
    return s.replace(from, to);
  }
}
