package oracle.xdo.template.online.dms.common;

import java.util.List;

/**
 * An accessor over all rows of a data view.
 */
public interface IDataViewAccessor extends IViewAccessor
{
  public int getIndex(int position);
  public boolean isViewSubset();
  public int size();
  public IDataView getDataView();
  public List<Integer> getViewIndices();
}
