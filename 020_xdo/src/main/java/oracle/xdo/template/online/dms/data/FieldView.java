/*
 * Base class for views of one field in the component's view: it holds the component data, that
 * view and the field's column index. It reads strings and empty or null flags through the view by
 * row and field index. Subclasses supply size and value lists. The index starts at 0 until
 * setFieldIndex is called, so reads made before then address column 0.
 */
package oracle.xdo.template.online.dms.data;

import java.util.List;

import oracle.xdo.template.online.dms.api.internal.FieldTemplate;
import oracle.xdo.template.online.dms.api.internal.IComponentData;
import oracle.xdo.template.online.dms.api.internal.IDataSet;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.internal.DataTuple;
import oracle.xdo.template.online.dms.common.internal.IFieldView;
import oracle.xdo.template.online.dms.dataset.View;

public abstract class FieldView implements IFieldView
{
  BusinessContext mBusinessContext = null;
  View mView = null;
  ComponentData mComponentData = null;
  int mFieldIndex = 0;
  String mFieldID = null;
  FieldTemplate mFieldTemplate = null;
  /**
   * Subclasses multiply comparison results by this value, so setDescendingOrder reverses their
   * ordering.
   */
  int mSortDirection = 1;  // 1 is ascending, -1 descending
  IDataSet mOwner = null;
  
  
  /**
   * -1 means not counted yet. getNumberOfNulls fills it in on first use.
   */
  int mNumOfNulls = -1;
  protected FieldView(IComponentData componentData, String fieldID)
  {
    // The cast requires the ComponentData implementation, whose mComponentView becomes the view
    // read by every accessor.
    mComponentData = (ComponentData)componentData;
    mView = mComponentData.mComponentView;
    mFieldID = fieldID;
    mBusinessContext = mComponentData.getBusinessContext();
  }
  
  public abstract List<DataTuple> getListOfValues(List<Integer> indices, IData.SORT_ORDER sortOrder);

  public boolean isEmptyOrNull(int rowIndex)
  {
    return mView.isEmptyOrNull(rowIndex, mFieldIndex);
  }

  public int getNumberOfNulls()
  {
    // The count is cached after the first call, so later changes to the data or the field index
    // are not reflected in it.
    if (mNumOfNulls < 0)
    {
      int sz = size();
      mNumOfNulls = 0;
      for (int i = 0; i < sz; i++)
        if (mView.isEmptyOrNull(i, mFieldIndex))
          mNumOfNulls++;
    }
    return mNumOfNulls;
  }
  
  /**
   * set the field index (position) in a view
   * @param fieldIndex in a view
   */
  void setFieldIndex(int fieldIndex)
  {
    mFieldIndex = fieldIndex;
  }

  /**
   * get the field index (position) in a view
   * @return field index in a view
   */
  public int getFieldIndex()
  {
    return mFieldIndex;
  }

  public String getString(int rowIndex)
  {
    return mView.getString(rowIndex, mFieldIndex);
  }
  
  public Object getValue(int rowIndex)
  {
    Object retVal = null;
    if (mView != null)
      retVal = mView.getString(rowIndex, mFieldIndex);
    return retVal;
  }

  public String getFieldID()
  {
    return mFieldID;
  }

  public void setDescendingOrder()
  {
    mSortDirection = -1;
  }
  
   public int getSortDirection()
   {
     return mSortDirection;
   }

   public long getLongValue(int index)
   {
     // Long.MIN_VALUE is returned to mean there is no long value.
     return Long.MIN_VALUE;
   }
   
   protected int compareRecordsWithNulls(int firstIndex, int secondIndex)
   {
     if (firstIndex == secondIndex)
       return 0;
     
     boolean bLHS = mView.isEmptyOrNull(firstIndex, mFieldIndex);
     boolean bRHS = mView.isEmptyOrNull(secondIndex, mFieldIndex);
     
     // Empty or null cells sort before filled ones whatever mSortDirection is. For example, a null
     // left side against a filled right side gives -1.
     if (bLHS) 
         if (bRHS) return 0;
         else return -1;
     else if (bRHS)
       return 1;
     else return Integer.MAX_VALUE;
   }

 }
