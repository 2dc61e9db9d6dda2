package oracle.xdo.template.online.dms.common;

import java.util.List;

/**
 * Access to the rows of a data view, or of a subset of them such as one group.
 */
public interface IViewAccessor
{
  /**
   * The data view whose rows are accessed.
   */
  public IDataView getOwnerView();

  /**
   * The row index in the owner view of each accessed row.
   */
  public List<Integer> getViewIndices();

  public boolean isViewSubset();

  public int getIndex(int position);

  public int size();
}
