package oracle.xdo.template.fo.datatype;

import oracle.xdo.template.fo.util.Convert;

/**
 * The borders of an area: width (thousandths of a point), style and color
 * of each side, from the border properties, the relative ones
 * (border-before-width, ...) placed by the area's edges.
 */
public class BorderContainer
{
  public static final int TOP = 0;
  public static final int RIGHT = 1;
  public static final int BOTTOM = 2;
  public static final int LEFT = 3;
  private static final String[] SIDES = { "top", "right", "bottom", "left" };

  public final int[] mWidth = new int[4];
  public final String[] mStyle = new String[4];
  public final Color[] mColor = new Color[4];

  /** The borders PROP sets; null when it sets none. */
  public static BorderContainer getBorderContainer(FOProperties prop, Edge edge, Color.Pool colors)
  {
    BorderContainer b = new BorderContainer();
    boolean any = false;
    for (int i = 0; i < 4; i++)
    {
      String style = side(prop, edge, SIDES[i], "style");
      String width = side(prop, edge, SIDES[i], "width");
      if (style == null || "none".equals(style) || "hidden".equals(style))
        continue;
      b.mStyle[i] = style;
      b.mWidth[i] = (width == null) ? 1000 : Convert.convertLength(width);
      b.mColor[i] = colors.getColor(side(prop, edge, SIDES[i], "color"));
      any = true;
    }
    return any ? b : null;
  }

  // border-<side>-<what>, else the relative property of that side, else border-<what>
  private static String side(FOProperties prop, Edge edge, String side, String what)
  {
    String v = prop.getProperty(AttrKey.getAttrKey("border-" + side + "-" + what));
    for (String rel : new String[] { "before", "after", "start", "end" })
      if (v == null && edge.getSide(rel).equals(side))
        v = prop.getProperty(AttrKey.getAttrKey("border-" + rel + "-" + what));
    return (v == null) ? prop.getProperty(AttrKey.getAttrKey("border-" + what)) : v;
  }
}
