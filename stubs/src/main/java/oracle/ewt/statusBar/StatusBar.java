/*
 * Stand-in for StatusBar of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.statusBar;

import java.awt.GridLayout;

import oracle.ewt.lwAWT.LWContainer;

/** A row of status items at the bottom of a window. */
public class StatusBar extends LWContainer
{
  public StatusBar(int rows)
  {
    super(new GridLayout(rows, 0));
  }

  public void addItem(StatusBarTextItem item)
  {
    add(item);
  }
}
