package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.data.DataObject;

/**
 * A column of a table, holding its cell contents.
 */
public class ColumnBean extends MarlinBean
{
  public ColumnBean()
  {
    super("column");
  }

  public void setColumnFormat(DataObject value)
  {
    setAttributeValue(COLUMN_FORMAT_ATTR, value);
  }
}
