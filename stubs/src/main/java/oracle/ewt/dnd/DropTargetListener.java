/*
 * Stand-in for DropTargetListener of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dnd;

import java.util.EventListener;

public interface DropTargetListener extends EventListener
{
  void dragEnter(DropTargetDragEvent dtde);
  void dragOver(DropTargetDragEvent dtde);
  void dropActionChanged(DropTargetDragEvent dtde);
  void dragExit(DropTargetEvent dte);
  void drop(DropTargetDropEvent dtde);
}
