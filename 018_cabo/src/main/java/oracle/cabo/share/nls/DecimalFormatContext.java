/*
 * Reads the locale's decimal symbols once at construction and answers separator queries from them;
 * for Locale.GERMANY the grouping separator is '.' and the decimal separator is ','.
 */
package oracle.cabo.share.nls;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The number conventions of a locale.
 */
public class DecimalFormatContext
{
  public DecimalFormatContext(Locale locale)
  {
    _symbols = DecimalFormatSymbols.getInstance(locale);
  }

  public char getGroupingSeparator()
  {
    return _symbols.getGroupingSeparator();
  }

  public char getDecimalSeparator()
  {
    return _symbols.getDecimalSeparator();
  }

  private final DecimalFormatSymbols _symbols;
}
