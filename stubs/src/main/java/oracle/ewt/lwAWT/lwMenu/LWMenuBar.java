/*
 * Stand-in for LWMenuBar of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Color;
import java.awt.FlowLayout;

import oracle.ewt.lwAWT.LWContainer;

/** A row of menus. */
public class LWMenuBar extends LWContainer
{
  public LWMenuBar()
  {
    super(new FlowLayout(FlowLayout.LEFT, 0, 0));
    setBackground(new Color(0xe4, 0xe4, 0xe4));
  }

  public void addMenu(LWMenu menu)
  {
    add(menu);
  }

  public boolean isOpaque()
  {
    return true;
  }
}
