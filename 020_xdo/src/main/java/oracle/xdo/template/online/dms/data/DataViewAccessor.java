/*
 * Gives access to a whole DataView. A position is itself the row index, the size is the view's row
 * count, and the accessor reports itself as not a subset.
 */
package oracle.xdo.template.online.dms.data;

import java.util.ArrayList;
import java.util.List;

import oracle.xdo.template.online.dms.common.IDataView;
import oracle.xdo.template.online.dms.common.IDataViewAccessor;
import oracle.xdo.template.online.dms.dataset.View;

/**
 * Data view wrapper for core data view. Serves as the accessor of a DataView.
 * 
 */
public class DataViewAccessor extends ViewAccessor implements IDataViewAccessor {
  public DataViewAccessor(DataView ownerView) {
    super(ownerView);
  }

  public int getIndex(int position) {
    return position;
  }

  public boolean isViewSubset() {
    return false;
  }

  public int size() {
    return mDataView.getView().getRowCount();
  }

  public IDataView getDataView() {
    return mDataView;
  }

  /**
   * Builds a new list 0..rowCount-1 on each call, reading the view field directly within the
   * package.
   */
  public List<Integer> getViewIndices() {
    List<Integer> indices = new ArrayList<Integer>();
    View v = mDataView.mView;

    for (int i = 0; i < v.getRowCount(); i++)
      indices.add(i);
    return indices;
  }
}
