/*
 * Stand-in for ToolBarButton of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.toolBar;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A tool bar button with an icon; a click tells the tool bar action listeners. */
public class ToolBarButton extends ToolBarItem
{
  public ToolBarButton(int id, Image icon)
  {
    super(id, icon);
  }

  public void addToolBarActionListener(final ToolBarActionListener l)
  {
    addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        l.toolBarItemActionPerformed(new ToolBarEvent(ToolBarButton.this));
      }
    });
  }
}
