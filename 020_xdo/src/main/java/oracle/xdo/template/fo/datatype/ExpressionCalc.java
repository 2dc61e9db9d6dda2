package oracle.xdo.template.fo.datatype;

import java.util.Properties;

/**
 * Evaluates the expressions of FO property values; creating one sets the
 * locale (decimal separator) that numbers in the expressions are read in,
 * for the thread that creates it.
 */
public class ExpressionCalc
{
  private static final ThreadLocal<String> sLocale = new ThreadLocal<String>();

  public ExpressionCalc(String locale, Properties props)
  {
    sLocale.set(locale);
  }
}
