package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DataObjectList;

/**
 * The check boxes of a table that select any number of rows, and the buttons that act on them.
 */
public class MultipleSelectionBean extends MarlinBean
{
  public MultipleSelectionBean()
  {
    super("multipleSelection");
  }

  public void setDisabledBinding(String select)
  {
    setAttributeValue(DISABLED_ATTR, new DataBoundValue(select));
  }

  public void setText(String value)
  {
    setAttributeValue(TEXT_ATTR, value);
  }

  /**
   * Returns the indices of the rows that were selected, in order.
   */
  public static int[] getSelectedIndices(DataObjectList rows)
  {
    int length = rows.getLength();
    int[] selected = new int[length];
    int count = 0;
    for (int i = 0; i < length; i++)
    {
      if (SelectionUtils.isSelected(rows.getItem(i)))
        selected[count++] = i;
    }
    int[] result = new int[count];
    System.arraycopy(selected, 0, result, 0, count);
    return result;
  }
}
