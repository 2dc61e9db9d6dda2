/*
 * Stand-in for MultipleRowSelection of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.grid;

import java.util.Vector;

/** The selected rows of a grid; control-click adds one, a plain click selects one. */
public class MultipleRowSelection
{
  private Vector _rows = new Vector();

  public int[] getSelectedRows()
  {
    int[] rows = new int[_rows.size()];
    for (int i = 0; i < rows.length; i++)
      rows[i] = ((Integer) _rows.elementAt(i)).intValue();
    return rows;
  }

  public boolean isRowSelected(int row)
  {
    return _rows.contains(Integer.valueOf(row));
  }

  void setRowSelected(int row, boolean selected)
  {
    if (selected && !isRowSelected(row))
      _rows.addElement(Integer.valueOf(row));
    else if (!selected)
      _rows.removeElement(Integer.valueOf(row));
  }

  void clear()
  {
    _rows.removeAllElements();
  }
}
