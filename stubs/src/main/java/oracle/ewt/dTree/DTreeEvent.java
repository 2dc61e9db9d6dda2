/*
 * Stand-in for DTreeEvent of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dTree;

import oracle.ewt.event.Cancelable;
import oracle.ewt.event.EwtEvent;

public class DTreeEvent extends EwtEvent implements Cancelable
{
  private boolean _cancelled;

  public DTreeEvent(DTree source, int id)
  {
    super(source, id);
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
