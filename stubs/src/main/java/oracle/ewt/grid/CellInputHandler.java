/*
 * Stand-in for CellInputHandler of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.grid;

import java.awt.event.MouseEvent;

/** Takes the mouse input of a grid's cells. */
public class CellInputHandler
{
  public void mousePressed(MouseEvent e, Grid grid, int column, int row)
  {
  }

  public void mouseClicked(MouseEvent e, Grid grid, int column, int row)
  {
  }
}
