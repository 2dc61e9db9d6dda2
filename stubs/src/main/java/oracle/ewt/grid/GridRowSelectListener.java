/*
 * Stand-in for GridRowSelectListener of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.grid;

import java.util.EventListener;

public interface GridRowSelectListener extends EventListener
{
  void rowSelecting(GridEvent e);
  void rowSelected(GridEvent e);
  void rowDeselecting(GridEvent e);
  void rowDeselected(GridEvent e);
}
