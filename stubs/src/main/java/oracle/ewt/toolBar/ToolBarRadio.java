/*
 * Stand-in for ToolBarRadio of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.toolBar;

import java.awt.Image;

/** A tool bar button of a group of which one is down. */
public class ToolBarRadio extends ToolBarButton
{
  private boolean _selected;

  public ToolBarRadio(int id, Image icon)
  {
    super(id, icon);
  }

  public boolean getState()
  {
    return _selected;
  }

  public void setState(boolean state)
  {
    setSelected(state);
  }

  public boolean isSelected()
  {
    return _selected;
  }

  public void setSelected(boolean selected)
  {
    _selected = selected;
    repaint();
  }
}
