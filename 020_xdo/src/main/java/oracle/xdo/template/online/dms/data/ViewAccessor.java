package oracle.xdo.template.online.dms.data;

import oracle.xdo.template.online.dms.common.IDataView;
import oracle.xdo.template.online.dms.common.IViewAccessor;
import oracle.xdo.template.online.dms.dataset.ReadView;

/**
 * Base of the accessors of a data view: holds the owning view, whose own view is the current
 * one unless a subclass narrows it.
 */
public abstract class ViewAccessor implements IViewAccessor
{
  protected DataView mDataView = null;

  public ViewAccessor(DataView ownerView)
  {
    mDataView = ownerView;
  }

  public IDataView getOwnerView()
  {
    return mDataView;
  }

  /**
   * The rows this accessor reads.
   */
  public ReadView getCurrentView()
  {
    return mDataView.getView();
  }
}
