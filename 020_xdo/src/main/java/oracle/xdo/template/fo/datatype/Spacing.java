package oracle.xdo.template.fo.datatype;

import oracle.xdo.template.fo.util.Convert;

/**
 * The padding (mTop, mRight, mBottom, mLeft) or margins (mMarginTop, ...;
 * Integer.MIN_VALUE when not set) of an area, in thousandths of a point.
 */
public class Spacing
{
  public int mTop;
  public int mRight;
  public int mBottom;
  public int mLeft;
  public int mMarginTop = Integer.MIN_VALUE;
  public int mMarginRight = Integer.MIN_VALUE;
  public int mMarginBottom = Integer.MIN_VALUE;
  public int mMarginLeft = Integer.MIN_VALUE;

  /** The padding PROP sets; null when none. */
  public static Spacing getPadding(FOProperties prop)
  {
    int[] v = read(prop, "padding", 0);
    if (v == null)
      return null;
    Spacing s = new Spacing();
    s.mTop = v[0];
    s.mRight = v[1];
    s.mBottom = v[2];
    s.mLeft = v[3];
    return s;
  }

  /** The margins PROP sets; null when none. */
  public static Spacing getMargin(FOProperties prop)
  {
    int[] v = read(prop, "margin", Integer.MIN_VALUE);
    if (v == null)
      return null;
    Spacing s = new Spacing();
    s.mMarginTop = v[0];
    s.mMarginRight = v[1];
    s.mMarginBottom = v[2];
    s.mMarginLeft = v[3];
    return s;
  }

  private static int[] read(FOProperties prop, String name, int unset)
  {
    String all = prop.getProperty(AttrKey.getAttrKey(name));
    String[] sides = { "top", "right", "bottom", "left" };
    int[] v = new int[4];
    boolean any = all != null;
    for (int i = 0; i < 4; i++)
    {
      String s = prop.getProperty(AttrKey.getAttrKey(name + "-" + sides[i]));
      any |= s != null;
      v[i] = (s != null) ? Convert.convertLength(s) : (all != null) ? Convert.convertLength(all) : unset;
    }
    return any ? v : null;
  }

  /** The sum of the sides (unset margins count 0): top, right, bottom, left. */
  int[] sum()
  {
    return new int[] { mTop + set(mMarginTop), mRight + set(mMarginRight), mBottom + set(mMarginBottom),
                       mLeft + set(mMarginLeft) };
  }

  private static int set(int v)
  {
    return (v == Integer.MIN_VALUE) ? 0 : v;
  }
}
