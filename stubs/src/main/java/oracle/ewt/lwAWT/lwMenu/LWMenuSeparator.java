/*
 * Stand-in for LWMenuSeparator of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class LWMenuSeparator extends LWMenuItem
{
  public Dimension getPreferredSize()
  {
    return new Dimension(10, 6);
  }

  public void paint(Graphics g)
  {
    g.setColor(Color.gray);
    g.drawLine(2, 3, getWidth() - 3, 3);
  }
}
