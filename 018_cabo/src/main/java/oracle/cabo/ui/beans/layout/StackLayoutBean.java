package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.beans.MarlinBean;

/**
 * Its children one above the other.
 */
public class StackLayoutBean extends MarlinBean
{
  public StackLayoutBean()
  {
    super("stackLayout");
  }
}
