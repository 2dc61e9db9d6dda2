/*
 * Stand-in for DragGestureEvent of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dnd;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.util.EventObject;

/** A drag gesture on a component; startDrag begins the drag of the transferable. */
public class DragGestureEvent extends EventObject
{
  public DragGestureEvent(Object source)
  {
    super(source);
  }

  /** Drags between components are not carried by this stand-in; the drag ends at once. */
  public void startDrag(Cursor cursor, Image image, Point offset, Transferable transferable,
                        DragSourceListener listener)
  {
    listener.dragDropEnd(new DragSourceDropEvent(this));
  }
}
