/*
 * Formats a chart label number by first scaling it, multiplying by 100 for a percentage or
 * dividing by the chosen abbreviation. It then rounds it to a fixed count of decimals with the set
 * separator and wraps it as sign, prefix symbol, number, suffix letter and postfix symbol. The
 * setters only store settings, and format reads all of them on every call.
 */
package oracle.bi.nanserver.svs.viewgen.dvt.chart.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

import oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec;

/**
 * Formats the numbers of a chart's labels without thousands separators: up to the maximum decimal
 * digits, with the decimal separator, as a percentage (times 100, with "%") or abbreviated (k, m,
 * b, t), between a prefix or postfix currency symbol.
 */
public class SimpleNumberConverter extends Format
{
  /**
   * Used as both the minimum and the maximum fraction digits, so numbers are padded with zeros to
   * exactly this many; the default 0 gives whole numbers.
   */
  private int m_maxDecimalDigits;
  private char m_decimalSeparator = '.';
  private boolean m_percentage;
  private String m_prefix = "";
  private String m_postfix = "";
  /**
   * null means the value is not scaled.
   */
  private ChartFormatSpec.Abbreviation m_abbreviation;

  public void setMaxDecimalDigits(int digits)
  {
    m_maxDecimalDigits = digits;
  }

  public void setDecimalSeparator(char separator)
  {
    m_decimalSeparator = separator;
  }

  public void setPercentage(boolean percentage)
  {
    m_percentage = percentage;
  }

  public void setPrefixCurrencySymbol(String symbol)
  {
    m_prefix = symbol == null ? "" : symbol;
  }

  public void setPostfixCurrencySymbol(String symbol)
  {
    m_postfix = symbol == null ? "" : symbol;
  }

  public void setAbbreviation(ChartFormatSpec.Abbreviation abbreviation)
  {
    m_abbreviation = abbreviation;
  }

  @Override
  public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos)
  {
    // A non-Number obj throws ClassCastException.
    double value = ((Number)obj).doubleValue();
    String suffix = "";
    // Percentage takes precedence, so any abbreviation set with it is ignored.
    if (m_percentage)
    {
      value *= 100;
      suffix = "%";
    }
    else if (m_abbreviation != null)
    {
      switch (m_abbreviation)
      {
        case THOUSANDS:
          value /= 1e3;
          suffix = "K";
          break;
        case MILLIONS:
          value /= 1e6;
          suffix = "M";
          break;
        case BILLIONS:
          value /= 1e9;
          suffix = "B";
          break;
        case TRILLIONS:
          value /= 1e12;
          suffix = "T";
          break;
        default:
          break;
      }
    }
    DecimalFormatSymbols symbols = new DecimalFormatSymbols();
    symbols.setDecimalSeparator(m_decimalSeparator);
    // The pattern "0" with grouping turned off means no thousands separators appear.
    DecimalFormat df = new DecimalFormat("0", symbols);
    df.setGroupingUsed(false);
    df.setMaximumFractionDigits(m_maxDecimalDigits);
    df.setMinimumFractionDigits(m_maxDecimalDigits);
    // The absolute value is formatted and the minus sign goes before the prefix: -1234.5 with
    // prefix "$", thousands and 1 decimal gives "-$1.2K".
    String number = df.format(Math.abs(value));
    return toAppendTo.append(value < 0 ? "-" : "").append(m_prefix).append(number).append(suffix).append(m_postfix);
  }

  /** Labels are only written, never read back. */
  @Override
  public Object parseObject(String source, ParsePosition pos)
  {
    // Leaves pos unchanged, so Format.parseObject(String) on this converter throws ParseException.
    return null;
  }
}
