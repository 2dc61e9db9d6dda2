/*
 * Stand-in for DragSourceDropEvent of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dnd;

public class DragSourceDropEvent extends DragSourceEvent
{
  public DragSourceDropEvent(Object source)
  {
    super(source);
  }
}
