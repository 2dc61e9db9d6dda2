package oracle.xdo.template.fo.util;

/**
 * Reads XSL-FO property values.
 */
public final class Convert
{
  private Convert()
  {
  }

  /** The integer value of S; 0 when it is not a number. */
  public static int convertInt(String s)
  {
    try
    {
      return (int)Double.parseDouble(s.trim());
    }
    catch (RuntimeException e)
    {
      return 0;
    }
  }

  /**
   * A length ("12pt", "1in", "2.5cm", "10mm", "3pc", "16px") in thousandths of a point; 0 when it
   * cannot be read.
   */
  public static int convertLength(String s)
  {
    if (s == null)
      return 0;
    s = s.trim();
    String[] units = { "pt", "in", "cm", "mm", "pc", "px" };
    double[] points = { 1, 72, 72 / 2.54, 72 / 25.4, 12, 0.75 };
    double factor = 1;
    for (int i = 0; i < units.length; i++)
      if (s.endsWith(units[i]))
      {
        factor = points[i];
        s = s.substring(0, s.length() - 2).trim();
        break;
      }
    try
    {
      return (int)Math.round(Double.parseDouble(s) * factor * 1000);
    }
    catch (NumberFormatException e)
    {
      return 0;
    }
  }
}
