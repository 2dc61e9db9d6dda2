/*
 * Stand-in for ToolBar of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.toolBar;

import java.awt.FlowLayout;

import oracle.ewt.lwAWT.LWContainer;

/** A row of tool bar items. */
public class ToolBar extends LWContainer
{
  private ToolBarToolTip _toolTip;

  public ToolBar(int spacing)
  {
    super(new FlowLayout(FlowLayout.LEFT, 2, 2));
  }

  /** Adds the item before the given one, or at the end for null. */
  public void addItem(ToolBarItem item, ToolBarItem before)
  {
    int index = -1;
    for (int i = 0; i < getComponentCount(); i++)
      if (getComponent(i) == before)
        index = i;
    add(item, index);
  }

  public void removeItem(ToolBarItem item)
  {
    remove(item);
  }

  public ToolBarItem getItem(int index)
  {
    return (index < getComponentCount()) ? (ToolBarItem) getComponent(index) : null;
  }

  public ToolBarItem getItemById(int id)
  {
    for (int i = 0; i < getComponentCount(); i++)
      if (((ToolBarItem) getComponent(i)).getID() == id)
        return (ToolBarItem) getComponent(i);
    return null;
  }

  public void setToolTipValue(ToolBarToolTip toolTip)
  {
    _toolTip = toolTip;
  }
}
