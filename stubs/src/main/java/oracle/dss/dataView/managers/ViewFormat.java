// Stand-in for the chart library's number format of chart labels, which is not served: number or
// currency type, decimals, separators, currency symbol and where it stands, how negatives show,
// a power-of-ten scale, or a converter (a java.text.Format) that does all of it.
package oracle.dss.dataView.managers;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;

public class ViewFormat
{
  private int numberType;
  private String currencySymbol = "";
  private int posCurFmt;
  private int negCurFmt = 1;
  private int negNumFmt = 1;
  private int decimalDigit = -1;
  private char decimalSeparator = '.';
  private char thousandSeparator;
  private int scaleFactor;
  private Format numberConverter;

  public void setNumberType(int type)
  {
    numberType = type;
  }

  public void setCurrencySymbol(String symbol)
  {
    currencySymbol = symbol == null ? "" : symbol;
  }

  /** 0: symbol before, 1: after, 2: before with a space, 3: after with a space. */
  public void setPosCurFmt(int fmt)
  {
    posCurFmt = fmt;
  }

  /** 0 and 4: in parentheses, symbol before or after; otherwise a leading minus. */
  public void setNegCurFmt(int fmt)
  {
    negCurFmt = fmt;
  }

  /** 0: in parentheses, otherwise a leading minus. */
  public void setNegNumFmt(int fmt)
  {
    negNumFmt = fmt;
  }

  public void setDecimalDigit(int digits)
  {
    decimalDigit = digits;
  }

  /** Whether the decimal digits set are used; otherwise up to three are shown. */
  public void setDecimalDigitUsed(boolean used)
  {
    if (!used)
      decimalDigit = -1;
  }

  public void setDecimalSeparator(char c)
  {
    decimalSeparator = c;
  }

  public void setThousandSeparator(char c)
  {
    thousandSeparator = c;
  }

  /** The value is shown divided by ten to this power. */
  public void setScaleFactor(int factor)
  {
    scaleFactor = factor;
  }

  public void setNumberConverter(Format converter)
  {
    numberConverter = converter;
  }

  public String format(double value)
  {
    if (numberConverter != null)
      return numberConverter.format(value);
    double v = Math.abs(value) / Math.pow(10, scaleFactor);
    DecimalFormatSymbols symbols = new DecimalFormatSymbols();
    symbols.setDecimalSeparator(decimalSeparator);
    if (thousandSeparator != 0)
      symbols.setGroupingSeparator(thousandSeparator);
    DecimalFormat df = new DecimalFormat("0", symbols);
    df.setGroupingUsed(thousandSeparator != 0);
    df.setGroupingSize(3);
    df.setMaximumFractionDigits(decimalDigit < 0 ? 3 : decimalDigit);
    df.setMinimumFractionDigits(decimalDigit < 0 ? 0 : decimalDigit);
    String text = df.format(v);
    boolean paren;
    if (numberType == 1)
    {
      String space = posCurFmt >= 2 ? " " : "";
      text = posCurFmt % 2 == 0 ? currencySymbol + space + text : text + space + currencySymbol;
      paren = negCurFmt == 0 || negCurFmt == 4;
    }
    else
      paren = negNumFmt == 0;
    if (value >= 0)
      return text;
    return paren ? "(" + text + ")" : "-" + text;
  }
}
