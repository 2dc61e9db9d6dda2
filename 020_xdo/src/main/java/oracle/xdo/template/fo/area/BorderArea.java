package oracle.xdo.template.fo.area;

import java.awt.Rectangle;

import oracle.xdo.generator.Generator;
import oracle.xdo.template.fo.datatype.BorderContainer;
import oracle.xdo.template.fo.datatype.Spacing;

/**
 * Draws the borders of areas.
 * <p>
 * Stand-in for the drawing of the renderer: the generators of this program
 * take no drawing commands (pages are drawn by Apache FOP and the flow
 * generators write borders as cell attributes), so nothing is drawn here.
 */
public final class BorderArea
{
  private BorderArea()
  {
  }

  /** The borders BORDER around RECT (its padding PADDING outside), in the border model COLLAPSE. */
  public static void outBorder(Generator gen, Rectangle rect, Spacing padding, BorderContainer border, byte collapse)
  {
  }

  /** The collapsed borders of the cells of TABLE. */
  public static void outBorders(Generator gen, TableArea table, byte collapse)
  {
  }
}
