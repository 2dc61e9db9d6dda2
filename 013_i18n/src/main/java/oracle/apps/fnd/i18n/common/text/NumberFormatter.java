package oracle.apps.fnd.i18n.common.text;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats numbers for a locale with a format mask, which is read as a database-style
 * mask (ORACLE_STYLE: 9, 0, G, D, L, FM, ...), a java.text.DecimalFormat pattern
 * (JAVA_STYLE) or a Microsoft-style mask (MS_STYLE, read as a DecimalFormat pattern).
 */
public class NumberFormatter
{
  public static final int ORACLE_STYLE = 10;
  public static final int JAVA_STYLE = 11;
  public static final int MS_STYLE = 12;

  private final Locale mLocale;

  private NumberFormatter(Locale locale)
  {
    mLocale = locale == null ? Locale.getDefault() : locale;
  }

  public static NumberFormatter getInstance(Locale locale)
  {
    return new NumberFormatter(locale);
  }

  public String format(Number number, int style, String mask)
  {
    String pattern = style == ORACLE_STYLE ? fromOracle(mask) : mask;
    DecimalFormat f = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(mLocale));
    if (number instanceof BigDecimal)
      return f.format((BigDecimal)number);
    return f.format(number.doubleValue());
  }

  // 9 is an optional digit before the decimal point and a shown digit after it
  static String fromOracle(String mask)
  {
    String m = mask.toUpperCase();
    if (m.startsWith("FM"))
      m = m.substring(2);
    if (m.endsWith("MI") || m.endsWith("PR"))
      m = m.substring(0, m.length() - 2);
    StringBuilder out = new StringBuilder();
    boolean fraction = false;
    for (int i = 0; i < m.length(); i++)
    {
      char c = m.charAt(i);
      switch (c)
      {
        case '9': out.append(fraction ? '0' : '#'); break;
        case '0': out.append('0'); break;
        case 'G': case ',': out.append(','); break;
        case 'D': case '.': out.append('.'); fraction = true; break;
        case 'L': case 'C': case 'U': out.append('\u00a4'); break;
        case '$': out.append('$'); break;
        case 'S': break;
        default: out.append('\'').append(c).append('\'');
      }
    }
    if (out.indexOf("0") < 0 && out.indexOf("#") >= 0)
    {
      int point = out.indexOf(".");
      int last = (point < 0 ? out.length() : point) - 1;
      while (last >= 0 && out.charAt(last) != '#')
        last--;
      if (last >= 0)
        out.setCharAt(last, '0');
    }
    return out.toString();
  }
}
