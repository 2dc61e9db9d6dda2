/*
 * Formats numbers with a DecimalFormat built on each call from an AppsNumberFormatterContext,
 * whose separators replace the US symbols and whose Oracle mask, when set, becomes the Java
 * pattern. Parsing is done by hand instead: group separators are dropped, the decimal separator
 * becomes '.', and the text is read as a canonical BigDecimal, so no mask is used when parsing.
 */
package oracle.apps.fnd.i18n.text;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import oracle.apps.fnd.common.AppsContext;

/**
 * Numbers in the user's separators and an optional Oracle number mask (9 digit, 0 kept digit,
 * D decimal, G group, a leading FM drops padding), and in the canonical form with '.' and no
 * grouping.
 */
public class AppsNumberFormatter
{
  private AppsContext mCtx;

  public AppsNumberFormatter(AppsContext pCtx)
  {
    mCtx = pCtx;
  }

  public String format(Number pNumber)
  {
    return format(new AppsNumberFormatterContext(mCtx), pNumber);
  }

  private static DecimalFormat decimalFormat(AppsNumberFormatterContext pCtx)
  {
    DecimalFormatSymbols s = new DecimalFormatSymbols(Locale.US);
    s.setDecimalSeparator(pCtx.getNumericChars()[0]);
    s.setGroupingSeparator(pCtx.getNumericChars()[1]);
    String mask = pCtx.getFormatMask();
    // With no mask, digits are grouped in threes and up to ten decimals are shown, with trailing
    // zeros dropped.
    String pattern = "#,##0.##########";
    if( mask != null )
    {
      String m = mask.toUpperCase(Locale.US);
      if( m.startsWith("FM") )
      {
        // FM is only stripped; any characters other than 9, 0, D, G, '.' and ',' are skipped
        // below.
        m = m.substring(2);
      }
      StringBuffer p = new StringBuffer();
      boolean afterDecimal = false;
      for( int i = 0; i < m.length(); i++ )
      {
        char c = m.charAt(i);
        if( c == '9' )
        {
          p.append('#');
        }
        else if( c == '0' )
        {
          p.append('0');
        }
        else if( c == 'D' || c == '.' )
        {
          p.append('.');
          afterDecimal = true;
        }
        else if( c == 'G' || c == ',' )
        {
          p.append(',');
        }
      }
      pattern = p.toString();
      // With no decimal part, a trailing '#' becomes '0' so that zero still prints: '999G999'
      // gives '###,##0'.
      if( !afterDecimal && pattern.endsWith("#") )
      {
        pattern = pattern.substring(0, pattern.length() - 1) + "0";
      }
      // 'D99' gives '.##', which becomes '0.##' so that a zero shows before the decimal point.
      if( pattern.startsWith(".") )
      {
        pattern = "0" + pattern;
      }
    }
    return new DecimalFormat(pattern, s);
  }

  public static String format(AppsNumberFormatterContext pCtx, Number pNumber)
  {
    return pNumber == null ? null : decimalFormat(pCtx).format(pNumber);
  }

  /**
   * The number of a text in the user's separators, or null when it is not a number.
   */
  public static Number parse(AppsContext pCtx, String pText)
  {
    if( pText == null )
    {
      return null;
    }
    char[] nc = new AppsNumberFormatterContext(pCtx).getNumericChars();
    StringBuffer sb = new StringBuffer();
    String t = pText.trim();
    for( int i = 0; i < t.length(); i++ )
    {
      char c = t.charAt(i);
      // Example with ICX_NUMERIC_CHARACTERS ',.': '1.234,5' drops the '.' and maps the ',' to give
      // '1234.5'.
      if( c == nc[1] )
      {
        continue;
      }
      sb.append(c == nc[0] ? '.' : c);
    }
    return parseCanonical(sb.toString());
  }

  public static String formatCanonical(Number pNumber)
  {
    if( pNumber == null )
    {
      return null;
    }
    // Other Number types go through toString, which BigDecimal reads even in exponent form such as
    // 1.5E10; the output has no exponent and no trailing zeros, so 2.50 gives 2.5.
    BigDecimal b = pNumber instanceof BigDecimal ? (BigDecimal)pNumber : new BigDecimal(pNumber.toString());
    return b.stripTrailingZeros().toPlainString();
  }

  public static Number parseCanonical(String pText)
  {
    try
    {
      // Any text that BigDecimal rejects yields null instead of an exception.
      return pText == null ? null : new BigDecimal(pText.trim());
    }
    catch( NumberFormatException e )
    {
      return null;
    }
  }
}
