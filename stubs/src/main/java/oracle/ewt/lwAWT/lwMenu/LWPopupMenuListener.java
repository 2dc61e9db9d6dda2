/*
 * Stand-in for LWPopupMenuListener of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.lwAWT.lwMenu;

import java.util.EventListener;

public interface LWPopupMenuListener extends EventListener
{
  void menuPoppingUp(LWPopupMenuEvent e);
  void menuPoppedUp(LWPopupMenuEvent e);
  void menuPoppedDown(LWPopupMenuEvent e);
}
