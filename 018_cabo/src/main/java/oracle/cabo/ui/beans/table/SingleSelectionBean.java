package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.data.DataBoundValue;

/**
 * The radio buttons of a table that select one row, and the buttons that act on it.
 */
public class SingleSelectionBean extends MarlinBean
{
  public SingleSelectionBean()
  {
    super("singleSelection");
  }

  public void setText(String value)
  {
    setAttributeValue(TEXT_ATTR, value);
  }

  public void setDisabledBinding(String select)
  {
    setAttributeValue(DISABLED_ATTR, new DataBoundValue(select));
  }
}
