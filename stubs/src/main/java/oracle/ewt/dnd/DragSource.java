/*
 * Stand-in for DragSource of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dnd;

import java.awt.Component;

/** Starts drags. This stand-in recognizes no drag gestures. */
public class DragSource
{
  private static final DragSource _DEFAULT = new DragSource();

  public static DragSource getDefaultDragSource()
  {
    return _DEFAULT;
  }

  public Object createDefaultDragGestureRecognizer(Component c, int actions, DragGestureListener l)
  {
    return null;
  }
}
