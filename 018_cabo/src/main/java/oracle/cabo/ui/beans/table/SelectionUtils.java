package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;

/**
 * Reads the row selection that a table posted: a selected row has its
 * "selected" field set.
 */
public final class SelectionUtils
{
  /** The field of a posted table row that marks it selected. */
  public static final String SELECTED_KEY = "selected";

  /**
   * Returns the index of the first selected row, or -1.
   */
  public static int getSelectedIndex(DataObjectList rows)
  {
    int length = rows.getLength();
    for (int i = 0; i < length; i++)
    {
      if (isSelected(rows.getItem(i)))
        return i;
    }
    return -1;
  }

  static boolean isSelected(DataObject row)
  {
    Object value = (row == null) ? null : row.selectValue(null, SELECTED_KEY);
    return (value != null) && !"".equals(value) && !"false".equals(value);
  }

  private SelectionUtils()
  {
  }
}
