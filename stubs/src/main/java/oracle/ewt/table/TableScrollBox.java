/*
 * Stand-in for TableScrollBox of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.table;

import oracle.ewt.scrolling.scrollBox.ScrollBox;

public class TableScrollBox extends ScrollBox
{
  public TableScrollBox(SpreadTable table, int hPolicy, int vPolicy)
  {
    super(table, hPolicy, vPolicy);
  }
}
