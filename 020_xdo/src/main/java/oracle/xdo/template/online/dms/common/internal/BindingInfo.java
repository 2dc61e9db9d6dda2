package oracle.xdo.template.online.dms.common.internal;

import oracle.xdo.template.online.dms.common.IData;

/**
 * A template's binding to a data field: the field path it selects, its sort order and priority,
 * and the index of the field's column in the component's view.
 */
public class BindingInfo implements IData
{
  private String mBindingSelect;
  private IData.SortInfo mSortInfo = null;
  private int mViewFieldIndex = -1;

  public BindingInfo(String bindingSelect)
  {
    mBindingSelect = bindingSelect;
  }

  /**
   * @param sortOrder "ascending" or "descending"; anything else means no sort
   */
  public BindingInfo(String bindingSelect, String sortOrder, int sortPriority)
  {
    mBindingSelect = bindingSelect;
    setSortInfo(sortOrder, sortPriority);
  }

  public String getBindingSelect()
  {
    return mBindingSelect;
  }

  public void setSortInfo(String sortOrder, int sortPriority)
  {
    mSortInfo = new IData.SortInfo(sortOrder, sortPriority);
  }

  public IData.SortInfo getSortInfo()
  {
    return mSortInfo;
  }

  public boolean hasSort()
  {
    return mSortInfo != null && mSortInfo.hasSort();
  }

  public IData.SORT_ORDER getSortOrder()
  {
    return hasSort() ? mSortInfo.getSortOrder() : IData.SORT_ORDER.NONE;
  }

  public int getSortPriority()
  {
    return mSortInfo != null ? mSortInfo.getSortPriority() : -1;
  }

  public int getViewFieldIndex()
  {
    return mViewFieldIndex;
  }

  public void setViewFieldIndex(int index)
  {
    mViewFieldIndex = index;
  }
}
