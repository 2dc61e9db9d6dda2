/*
 * Stand-in for DragSourceDragEvent of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dnd;

public class DragSourceDragEvent extends DragSourceEvent
{
  public DragSourceDragEvent(Object source)
  {
    super(source);
  }
}
