package oracle.xdo.template.online.dms.data;

import java.util.ArrayList;
import java.util.List;

import oracle.xdo.template.online.dms.common.IDataViewSubsetAccessor;
import oracle.xdo.template.online.dms.common.internal.DataTuple;
import oracle.xdo.template.online.dms.dataset.ReadView;
import oracle.xdo.template.online.dms.dataset.ViewSubset;

/**
 * Data view subset is a view accessor over a data view subset. Serves as an accessor of
 * a ViewSubset.<br>
 * 
 * <p/>Note that this is a main wrapper to carry the full descendant information over a
 * ViewSubSet.
 */
public class DataViewSubsetAccessor extends ViewAccessor implements IDataViewSubsetAccessor {
  /**
   * May be null; such an accessor compares equal to every other.
   */
  DataTuple mAccessorID = null;

  ViewSubset mViewSubset = null;

  /**
   * -1 means the accessor covers the whole subset; 0 or more means one row at that position.
   */
  int mPosition = -1;

  /**
   * Create a view subset accessor.
   * 
   * @param accessorID data tuple ID
   * @param ownerView owning data view
   * @param view view subset
   */
  public DataViewSubsetAccessor(DataTuple accessorID, DataView ownerView, ViewSubset view) {
    super(ownerView);
    mAccessorID = accessorID;
    mViewSubset = view;
  }

  /**
   * Create a data view subset accessor with view subset.
   * 
   * @param ownerView data view.
   * @param view view subset
   */
  public DataViewSubsetAccessor(DataView ownerView, ViewSubset view) {
    super(ownerView);
    mViewSubset = view;
  }

  /**
   * Creating a view subset accessor with view subset and position.
   * 
   * @param ownerView owning data view
   * @param view view subset
   * @param position single row position
   */
  public DataViewSubsetAccessor(DataView ownerView, ViewSubset view, int position) {
    super(ownerView);
    mViewSubset = view;
    mPosition = position;
  }

  public DataViewSubsetAccessor(DataView ownerView, int position) {
    super(ownerView);
    mPosition = position;
  }

  /**
   * Create a new descendant accessor.
   * 
   * @param descendantPaths descendant view paths
   * @return new view accessor.
   */
  public IDataViewSubsetAccessor
  createDescendantAccessor(int[] descendantPaths) {
    ViewSubset descendantView = mViewSubset.getDescendants(descendantPaths);
    // The descendant accessor keeps this accessor's ID and owner view.
    return new DataViewSubsetAccessor(mAccessorID, mDataView, descendantView);
  }

  public IDataViewSubsetAccessor
  getDescendantAccessor(int[] descendantPaths) {
    return null;
  }

  public DataTuple getAccessorID() {
    return mAccessorID;
  }

  @Override
  public ReadView getCurrentView() {
    return mViewSubset;
  }

  public int compareTo(IDataViewSubsetAccessor other) {
    if (mAccessorID == null)
      return 0;
    return mAccessorID.compareTo(other.getAccessorID());
  }

  public List<Integer> getViewIndices() {
    List<Integer> indices = new ArrayList<Integer>();

    // Subset positions are mapped to underlying row indices; a single-row accessor returns only
    // its own position.
    if (mPosition < 0) {
      for (int i = 0; i < mViewSubset.getRowCount(); i++)
        indices.add(mViewSubset.get(i));
    } else
      indices.add(mPosition);

    return indices;
  }

  @Override
  public int getIndex(int position) {
    // Maps a position within the subset to the row index of the underlying view.
    return mViewSubset.get(position);
  }

  @Override
  public boolean isViewSubset() {
    return true;
  }

  @Override
  public int size() {
    return mViewSubset.size();
  }


}
