/*
 * applyPattern(int, String) turns database-style masks into Java patterns through a longest-first
 * token table, and Microsoft-style masks through rules about neighbouring letters, then applies
 * the result as an ordinary pattern. getDateFormatSymbols builds symbols from the stored locale
 * and the calendar in use, so a Hijrah calendar set on the format yields Hijrah month names.
 */
package oracle.apps.fnd.i18n.common.text;

import java.text.DateFormat;
import java.util.Locale;

import oracle.apps.fnd.i18n.common.util.FormatMaskUtil;

/**
 * A java.text.SimpleDateFormat that also takes database-style and Microsoft-style masks,
 * of the kinds that FormatMaskUtil.detectDateFormatMaskType tells apart.
 */
public class SimpleDateFormat extends java.text.SimpleDateFormat
{
  /**
   * _locale stays null here, so getDateFormatSymbols uses the default format locale.
   */
  public SimpleDateFormat()
  {
  }

  /** A format of the locale's short date and time pattern. */
  public SimpleDateFormat(Locale locale)
  {
    super(((java.text.SimpleDateFormat) DateFormat.getDateTimeInstance(SHORT, SHORT, locale)).toPattern(),
          locale);
    _locale = locale;
  }

  /** The symbols of this format's locale for the calendar it uses. */
  public DateFormatSymbols getDateFormatSymbols()
  {
    // A new object is built on each call, from the calendar in use at that moment.
    return new DateFormatSymbols((_locale == null) ? Locale.getDefault(Locale.Category.FORMAT) : _locale,
                                 getCalendar());
  }

  /** Applies the mask, read as the given kind of mask. */
  public void applyPattern(int maskType, String mask)
  {
    switch (maskType)
    {
      case FormatMaskUtil.ORACLE_DATE_MASK:
      case FormatMaskUtil.ORACLE_DATE_MASK_TZ:
        applyPattern(fromOracle(mask));
        break;
      case FormatMaskUtil.MS_DATE_MASK:
        applyPattern(fromMS(mask));
        break;
      // A JAVA_DATE_MASK, or any other number, is applied unchanged.
      default:
        applyPattern(mask);
    }
  }

  // database-style tokens, longest first, and their Java pattern letters
  private static final String[][] ORACLE = {
    { "TZH:TZM", "XXX" }, { "TZR", "zzzz" }, { "MONTH", "MMMM" }, { "YYYY", "yyyy" }, { "RRRR", "yyyy" },
    { "HH24", "HH" }, { "HH12", "hh" }, { "FF9", "SSSSSSSSS" }, { "FF6", "SSSSSS" }, { "FF3", "SSS" },
    { "DAY", "EEEE" }, { "MON", "MMM" }, { "TZH", "X" }, { "YY", "yy" }, { "RR", "yy" }, { "MM", "MM" },
    { "DD", "dd" }, { "DY", "EEE" }, { "HH", "hh" }, { "MI", "mm" }, { "SS", "ss" }, { "FF", "SSS" },
    { "AM", "a" }, { "PM", "a" } };

  /**
   * At each position the table's tokens are tried in order and the first case-insensitive match
   * wins, so MONTH is never read as MON plus TH. Example: DD-MON-YYYY HH24:MI gives dd-MMM-yyyy
   * HH:mm.
   */
  static String fromOracle(String mask)
  {
    StringBuilder out = new StringBuilder();
    int i = 0;
    while (i < mask.length())
    {
      char c = mask.charAt(i);
      // Double-quoted text becomes a quoted literal; an unclosed quote runs to the end of the
      // mask.
      if (c == '"')
      {
        int end = mask.indexOf('"', i + 1);
        if (end < 0)
          end = mask.length();
        quote(out, mask.substring(i + 1, end));
        i = end + 1;
        continue;
      }
      boolean matched = false;
      for (int t = 0; t < ORACLE.length && !matched; t++)
      {
        String token = ORACLE[t][0];
        if (mask.regionMatches(true, i, token, 0, token.length()))
        {
          out.append(ORACLE[t][1]);
          i += token.length();
          matched = true;
        }
      }
      if (!matched)
      {
        // Unmatched letters are quoted so Java does not read them as pattern letters; an
        // apostrophe is doubled and anything else is copied.
        if (Character.isLetter(c))
          quote(out, String.valueOf(c));
        else if (c == '\'')
          out.append("''");
        else
          out.append(c);
        i++;
      }
    }
    return out.toString();
  }

  // Microsoft-style masks: m is a minute after h or before s, else a month; AM/PM is a marker
  static String fromMS(String mask)
  {
    // Only AM/PM and am/pm in exactly these cases become the marker; any a then makes every h a
    // 12-hour h.
    String m = mask.replace("AM/PM", "a").replace("am/pm", "a");
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < m.length(); i++)
    {
      char c = m.charAt(i);
      if (c == 'm' || c == 'M')
      {
        // A run of m is decided as a whole, from the output so far (quotes removed) and from the
        // text after the run. In dd/mm/yyyy hh:mm AM/PM the first run follows dd/ and becomes a
        // month, while the second follows hh: and becomes a minute, giving dd/MM/yyyy hh:mm a.
        int j = i;
        while (j < m.length() && (m.charAt(j) == 'm' || m.charAt(j) == 'M'))
          j++;
        String before = out.toString().replace("'", "").trim();
        String after = m.substring(j).trim();
        boolean minute = before.endsWith("h") || before.endsWith("H") || before.endsWith("h:") || before.endsWith("H:")
          || after.startsWith(":s") || after.startsWith(":S");
        for (int k = i; k < j; k++)
          out.append(minute ? 'm' : 'M');
        // Jumps to the end of the run, so the loop's increment moves past it.
        i = j - 1;
      }
      else if (c == 'y' || c == 'Y')
        out.append('y');
      else if (c == 'd' || c == 'D')
        out.append(j(m, i) > 2 ? 'E' : 'd');
      else if (c == 'h' || c == 'H')
        out.append(m.indexOf('a') >= 0 ? 'h' : 'H');
      else if (c == 's' || c == 'S')
        out.append('s');
      else if (c == 'a')
        out.append('a');
      else if (Character.isLetter(c))
        quote(out, String.valueOf(c));
      else
        out.append(c);
    }
    return out.toString();
  }

  // length of the run of the same letter (either case) starting at i
  private static int j(String s, int i)
  {
    // Counts forward from i and back to the start of the run, so every position in dddd gives 4
    // and each d becomes E.
    char c = Character.toLowerCase(s.charAt(i));
    int k = i;
    while (k < s.length() && Character.toLowerCase(s.charAt(k)) == c)
      k++;
    int n = k - i;
    int start = i;
    while (start > 0 && Character.toLowerCase(s.charAt(start - 1)) == c)
      start--;
    return n + (i - start);
  }

  private static void quote(StringBuilder out, String text)
  {
    // Empty text adds nothing, since '' would be a literal apostrophe.
    if (text.length() == 0)
      return;
    out.append('\'').append(text.replace("'", "''")).append('\'');
  }

  private Locale _locale;
}
