/*
 * Stand-in for Desktop of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.lwAWT.lwWindow;

import java.awt.Component;
import java.util.Enumeration;

/** Holds lightweight windows. */
public interface Desktop
{
  int getWindowCount();
  LWWindow getWindow(int index);
  Enumeration getWindows();
  Component getDesktopComponent();
  void addDesktopListener(DesktopListener l);
}
