package oracle.cabo.ui.beans;

import oracle.cabo.ui.data.DataBoundValue;

/**
 * Renders the one of its named children that its child name names.
 */
public class SwitcherBean extends MarlinBean
{
  public SwitcherBean()
  {
    super("switcher");
  }

  public void setChildName(String value)
  {
    setAttributeValue(CHILD_NAME_ATTR, value);
  }

  public void setChildNameBinding(String select)
  {
    setAttributeValue(CHILD_NAME_ATTR, new DataBoundValue(select));
  }
}
