/*
 * Stand-in for ToolBarEvent of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.toolBar;

import java.util.EventObject;

public class ToolBarEvent extends EventObject
{
  private ToolBarItem _item;

  public ToolBarEvent(ToolBarItem item)
  {
    super(item);
    _item = item;
  }

  public ToolBarItem getItem()
  {
    return _item;
  }
}
