package oracle.xdo.template.online.dms.util;

/**
 * Helpers for style property values.
 */
public class DMSPropertyUtil
{
  /**
   * Moves a text indent into the start padding: the CSS padding shorthand of the container
   * ("4px", "4px 2px", "4px 2px 4px", "4px 2px 4px 6px") with the indent added to its left
   * value. Both lengths are in px.
   */
  public static String adjustPaddingStart(String textIndent, String containerPadding)
  {
    double indent = px(textIndent);
    String[] p = containerPadding == null || containerPadding.trim().length() == 0 ?
                 new String[] { "0px" } : containerPadding.trim().split("\\s+");
    String top = p[0];
    String right = p.length > 1 ? p[1] : top;
    String bottom = p.length > 2 ? p[2] : top;
    String left = p.length > 3 ? p[3] : right;
    return top + " " + right + " " + bottom + " " + format(px(left) + indent) + "px";
  }

  private static double px(String length)
  {
    String s = length == null ? "" : length.trim();
    if (s.endsWith("px"))
    {
      s = s.substring(0, s.length() - 2);
    }
    try
    {
      return Double.parseDouble(s);
    }
    catch (NumberFormatException e)
    {
      return 0;
    }
  }

  private static String format(double d)
  {
    return d == Math.rint(d) ? String.valueOf((long)d) : String.valueOf(d);
  }
}
