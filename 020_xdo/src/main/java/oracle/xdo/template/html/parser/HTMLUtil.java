/*
 * Maps an HTML color attribute to a #RRGGBB string, from a table of color names filled once when
 * the class loads, or else from hex digits.
 */
package oracle.xdo.template.html.parser;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * HTML attribute value helpers.
 */
public class HTMLUtil
{
  private static final Map<String, String> COLORS = new HashMap<String, String>();

  static
  {
    // Name and value pairs, read two at a time; grey and gray share a value.
    String[] c = {
      "black", "#000000", "silver", "#C0C0C0", "gray", "#808080", "white", "#FFFFFF",
      "maroon", "#800000", "red", "#FF0000", "purple", "#800080", "fuchsia", "#FF00FF",
      "green", "#008000", "lime", "#00FF00", "olive", "#808000", "yellow", "#FFFF00",
      "navy", "#000080", "blue", "#0000FF", "teal", "#008080", "aqua", "#00FFFF",
      "orange", "#FFA500", "grey", "#808080" };
    for (int i = 0; i < c.length; i += 2)
      COLORS.put(c[i], c[i + 1]);
  }

  private HTMLUtil()
  {
  }

  /**
   * The #RRGGBB value of an HTML color: a color name, or hex digits with
   * or without "#"; null if it is neither.
   */
  public static String getColorValue(String value)
  {
    if (value == null)
      return null;
    // Trimmed and lowercased first, so " Red " and "RED" both match.
    String v = value.trim().toLowerCase(Locale.ENGLISH);
    String named = COLORS.get(v);
    if (named != null)
      return named;
    if (v.startsWith("#"))
      v = v.substring(1);
    if (v.matches("[0-9a-f]{6}"))
      return "#" + v.toUpperCase(Locale.ENGLISH);
    // Three digits are each doubled: "#f80" gives "#FF8800".
    if (v.matches("[0-9a-f]{3}"))
      return "#" + ("" + v.charAt(0) + v.charAt(0) + v.charAt(1) + v.charAt(1) + v.charAt(2)
                    + v.charAt(2)).toUpperCase(Locale.ENGLISH);
    // Anything else, such as eight digits or an unlisted name, gives null.
    return null;
  }
}
