package oracle.xdo.template.html.html2fo;

import java.util.Locale;

/**
 * Lengths of HTML attributes and styles in XSL-FO terms. A number without
 * a unit is CSS pixels, 0.75 point each.
 */
public class HTML2FOUtil
{
  private HTML2FOUtil()
  {
  }

  /**
   * An HTML length as an XSL-FO length: "50" becomes "37.5pt", a
   * percentage or a length with a unit stays as it is.
   */
  public static String getLength(String value)
  {
    if (value == null)
      return null;
    String v = value.trim();
    if (v.matches("[0-9]*\\.?[0-9]+"))
      return (Double.parseDouble(v) * 0.75) + "pt";
    if (v.endsWith("px"))
      return getPointValue(v) + "pt";
    return v;
  }

  /** The number of a percentage such as "30%"; NaN if it is not one. */
  public static double getPercentage(String value)
  {
    if (value == null || !value.trim().endsWith("%"))
      return Double.NaN;
    try
    {
      String v = value.trim();
      return Double.parseDouble(v.substring(0, v.length() - 1));
    }
    catch (NumberFormatException e)
    {
      return Double.NaN;
    }
  }

  /**
   * A length in points: px (also without a unit), pt, pc, in, cm, mm, and
   * em counted as 12 points; NaN for anything else.
   */
  public static double getPointValue(String value)
  {
    if (value == null)
      return Double.NaN;
    String v = value.trim().toLowerCase(Locale.ENGLISH);
    String[] units = { "px", "pt", "pc", "in", "cm", "mm", "em" };
    double[] factors = { 0.75, 1, 12, 72, 72 / 2.54, 72 / 25.4, 12 };
    double factor = 0.75;
    for (int i = 0; i < units.length; i++)
    {
      if (v.endsWith(units[i]))
      {
        factor = factors[i];
        v = v.substring(0, v.length() - 2).trim();
        break;
      }
    }
    try
    {
      return Double.parseDouble(v) * factor;
    }
    catch (NumberFormatException e)
    {
      return Double.NaN;
    }
  }
}
