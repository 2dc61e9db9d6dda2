package oracle.cabo.ui.laf.base.xhtml;

import oracle.cabo.ui.RenderingContext;

/**
 * A group of a table's columns, under a common header: its columns render
 * as the table's.
 */
public class ColumnGroupRenderer extends XhtmlLafRenderer
{
  /**
   * Returns the style class of the header of a group, and of the row
   * headers of frozen columns.
   */
  public static String getHeaderStyleClass(RenderingContext context)
  {
    return "OraTableColumnHeader";
  }
}
