/*
 * Stand-in for DragGestureListener of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dnd;

import java.util.EventListener;

public interface DragGestureListener extends EventListener
{
  void dragGestureRecognized(DragGestureEvent e);
}
