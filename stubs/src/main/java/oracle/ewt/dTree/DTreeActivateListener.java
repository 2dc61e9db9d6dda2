/*
 * Stand-in for DTreeActivateListener of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dTree;

import java.util.EventListener;

public interface DTreeActivateListener extends EventListener
{
  void dTreeItemActivate(DTreeItemEvent evt);
}
