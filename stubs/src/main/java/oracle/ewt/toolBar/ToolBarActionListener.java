/*
 * Stand-in for ToolBarActionListener of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.toolBar;

import java.util.EventListener;

public interface ToolBarActionListener extends EventListener
{
  void toolBarItemActionPerformed(ToolBarEvent event);
}
