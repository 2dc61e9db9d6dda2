/*
 * Stand-in for DropTargetDragEvent of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dnd;

public class DropTargetDragEvent extends DropTargetEvent
{
  public DropTargetDragEvent(Object source)
  {
    super(source);
  }
}
