package oracle.cabo.ui.laf.base.desktop.table;

import oracle.cabo.ui.RenderingContext;

/**
 * Helpers of the cells of a table.
 */
public final class CellUtils
{
  /**
   * Returns the style class that draws the borders of a cell on the given
   * sides, "OraTableBorder" followed by 1 or 0 for top, left, bottom and
   * right.
   */
  public static String getBorderClass(RenderingContext context, boolean top,
                                      boolean left, boolean bottom,
                                      boolean right)
  {
    return "OraTableBorder" + (top ? '1' : '0') + (left ? '1' : '0') +
           (bottom ? '1' : '0') + (right ? '1' : '0');
  }

  private CellUtils()
  {
  }
}
