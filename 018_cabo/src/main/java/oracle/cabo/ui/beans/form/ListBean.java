/*
 * List box bean whose options come from OptionContainerBean, adding the multiple, size and
 * selection attributes; multiple and size are stored as boxed values.
 */
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.state.Selection;

/**
 * A list box of its options.
 */
public class ListBean extends OptionContainerBean
{
  public ListBean()
  {
    super("list");
  }

  public void setMultiple(boolean value)
  {
    setAttributeValue(MULTIPLE_ATTR, Boolean.valueOf(value));
  }

  public void setSize(int value)
  {
    setAttributeValue(SIZE_ATTR, Integer.valueOf(value));
  }

  public void setSelection(Selection selection)
  {
    setAttributeValue(SELECTION_ATTR, selection);
  }
}
