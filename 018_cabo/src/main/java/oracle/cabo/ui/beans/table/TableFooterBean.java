package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.beans.MarlinBean;

/**
 * The footer row of a table.
 */
public class TableFooterBean extends MarlinBean
{
  public TableFooterBean()
  {
    super("tableFooter");
  }
}
