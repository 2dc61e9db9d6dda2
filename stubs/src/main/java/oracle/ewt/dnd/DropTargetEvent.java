/*
 * Stand-in for DropTargetEvent of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dnd;

import java.util.EventObject;

public class DropTargetEvent extends EventObject
{
  public DropTargetEvent(Object source)
  {
    super(source);
  }
}
