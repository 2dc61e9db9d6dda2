package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.beans.MarlinBean;

/**
 * Its children one after the other on a line.
 */
public class FlowLayoutBean extends MarlinBean
{
  public FlowLayoutBean()
  {
    super("flowLayout");
  }
}
