/*
 * Stand-in for DragSourceEvent of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dnd;

import java.util.EventObject;

public class DragSourceEvent extends EventObject
{
  public DragSourceEvent(Object source)
  {
    super(source);
  }
}
