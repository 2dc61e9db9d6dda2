/*
 * Stand-in for DropTargetDropEvent of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dnd;

import java.awt.datatransfer.Transferable;

/** A drop: the listener accepts or rejects it and says when it is complete. */
public class DropTargetDropEvent extends DropTargetEvent
{
  private Transferable _transferable;
  private int _accepted = -1;
  private boolean _complete;

  public DropTargetDropEvent(Object source, Transferable transferable)
  {
    super(source);
    _transferable = transferable;
  }

  public Transferable getTransferable()
  {
    return _transferable;
  }

  public void acceptDrop(int action)
  {
    _accepted = action;
  }

  public void rejectDrop()
  {
    _accepted = 0;
  }

  public void dropComplete(boolean success)
  {
    _complete = success;
  }

  public boolean isDropComplete()
  {
    return _complete;
  }
}
