/*
 * Stand-in for DragSourceListener of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dnd;

import java.util.EventListener;

public interface DragSourceListener extends EventListener
{
  void dragEnter(DragSourceDragEvent dsde);
  void dragOver(DragSourceDragEvent dsde);
  void dropActionChanged(DragSourceDragEvent dsde);
  void dragExit(DragSourceEvent dse);
  void dragDropEnd(DragSourceDropEvent dsde);
}
