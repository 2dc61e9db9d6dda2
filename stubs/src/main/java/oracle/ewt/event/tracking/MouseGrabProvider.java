/*
 * Stand-in for MouseGrabProvider of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.event.tracking;

import java.awt.Component;

/** Lets a component take the mouse of a window for a while. */
public interface MouseGrabProvider
{
  void addMouseGrab(Component c);
  void removeMouseGrab(Component c);
}
