/*
 * Stand-in for DesktopListener of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.lwAWT.lwWindow;

import java.util.EventListener;

public interface DesktopListener extends EventListener
{
  void windowAdded(DesktopEvent evt);
  void windowRemoved(DesktopEvent evt);
  void desktopAdded(DesktopEvent evt);
  void desktopRemoved(DesktopEvent evt);
}
