package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.data.DataBoundValue;

/**
 * A column header that sorts the table by its column.
 */
public class SortableHeaderBean extends MarlinBean
{
  public SortableHeaderBean()
  {
    super("sortableHeader");
  }

  public void setSortableBinding(String select)
  {
    setAttributeValue(SORTABLE_ATTR, new DataBoundValue(select));
  }

  public void setTextBinding(String select)
  {
    setAttributeValue(TEXT_ATTR, new DataBoundValue(select));
  }
}
