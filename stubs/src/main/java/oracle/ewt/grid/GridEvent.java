/*
 * Stand-in for GridEvent of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.grid;

import java.util.EventObject;

import oracle.ewt.event.Cancelable;

/** A row about to be, or just, selected or deselected. */
public class GridEvent extends EventObject implements Cancelable
{
  private int _row;
  private boolean _cancelled;

  public GridEvent(Grid source, int row)
  {
    super(source);
    _row = row;
  }

  public int getRow()
  {
    return _row;
  }

  public void cancel()
  {
    _cancelled = true;
  }

  public boolean isCancelled()
  {
    return _cancelled;
  }
}
