/*
 * Turns XSL-FO color values into RGB Color objects. A Pool parses each distinct trimmed,
 * lower-cased value once and caches the result, null included. Parsing tries "#rgb", "#rrggbb" and
 * "rgb(r,g,b)" first, then sixteen named colors.
 */
package oracle.xdo.template.fo.datatype;

import java.util.HashMap;
import java.util.Map;

/**
 * An RGB color of an XSL-FO property ("#rrggbb", "#rgb", "rgb(r,g,b)" or a
 * named color).
 */
public class Color
{
  /** The colors read, one instance a value. */
  public static class Pool
  {
    private final Map<String, Color> mColors = new HashMap<String, Color>();

    /** The color VALUE names; null for none, "transparent" or a value it cannot read. */
    public Color getColor(String value)
    {
      if (value == null)
        return null;
      String v = value.trim().toLowerCase();
      // containsKey is used rather than a null test on get, so a value that parsed to null is also
      // answered from the cache.
      if (mColors.containsKey(v))
        return mColors.get(v);
      Color c = parse(v);
      mColors.put(v, c);
      return c;
    }

    private static Color parse(String v)
    {
      try
      {
        // Multiplying each short hex digit by 17 repeats it, so "#f80" gives 255, 136 and 0, the
        // same as "#ff8800".
        if (v.startsWith("#") && v.length() == 4)
          return new Color(Integer.parseInt(v.substring(1, 2), 16) * 17, Integer.parseInt(v.substring(2, 3), 16) * 17,
                           Integer.parseInt(v.substring(3, 4), 16) * 17);
        if (v.startsWith("#") && v.length() == 7)
          return new Color(Integer.parseInt(v.substring(1, 3), 16), Integer.parseInt(v.substring(3, 5), 16),
                           Integer.parseInt(v.substring(5, 7), 16));
        if (v.startsWith("rgb(") && v.endsWith(")"))
        {
          String[] p = v.substring(4, v.length() - 1).split(",");
          return new Color(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
        }
      }
      catch (RuntimeException e)
      {
        // A bad digit or an "rgb(" with fewer than three parts ends here as null, without trying
        // the names.
        return null;
      }
      String[] names = { "black", "white", "red", "green", "blue", "yellow", "gray", "silver", "maroon", "navy",
                         "purple", "olive", "teal", "lime", "aqua", "fuchsia" };
      int[] rgb = { 0x000000, 0xffffff, 0xff0000, 0x008000, 0x0000ff, 0xffff00, 0x808080, 0xc0c0c0, 0x800000, 0x000080,
                    0x800080, 0x808000, 0x008080, 0x00ff00, 0x00ffff, 0xff00ff };
      // A value matching no name, such as "transparent", gives null; olive 0x808000 splits by
      // shifts into 128, 128, 0.
      for (int i = 0; i < names.length; i++)
        if (names[i].equals(v))
          return new Color(rgb[i] >> 16, (rgb[i] >> 8) & 0xff, rgb[i] & 0xff);
      return null;
    }
  }

  public final int mR;
  public final int mG;
  public final int mB;

  public Color(int r, int g, int b)
  {
    mR = r;
    mG = g;
    mB = b;
  }
}
