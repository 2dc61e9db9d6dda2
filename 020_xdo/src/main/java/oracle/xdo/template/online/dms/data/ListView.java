/*
 * Builds the list of distinct values of one field in the component data. The constructors read the
 * list template's orientation: horizontal counts one column field, and vertical counts one row
 * field. populateView filters the records, resolves the field's data view, and stores its sorted
 * distinct values and type. The getters only read those stored results, so populateView must run
 * first for them to return data.
 */
package oracle.xdo.template.online.dms.data;

import java.util.List;

import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.api.internal.IComponentData;
import oracle.xdo.template.online.dms.api.internal.IListView;
import oracle.xdo.template.online.dms.api.internal.ListTemplate;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.IDataView;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.BindingInfo;
import oracle.xdo.template.online.dms.common.internal.DataTuple;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;

public class ListView extends DataSetView implements IListView
{
  int mNumColumnFields = 0;
  int mNumRowFields = 0;
  ListTemplate mListTemplate = null;
  ListTemplate.ORIENTATION mOrientation = null;
  IDataFieldView mDataFieldView = null;
  IData.TYPE mType = IData.TYPE.STRING;

  List<DataTuple> mListOfValues = null;

  protected ListView(IComponentData componentData, ListTemplate template)
  {
    super((ComponentData)componentData);
    // With a null template, mTemplate keeps whatever the superclass set. Either way it must be a
    // ListTemplate, or the cast below throws.
    if (template != null)
      mTemplate = template;
    mListTemplate = (ListTemplate)mTemplate;
    mOrientation = mListTemplate.getOrientation();
    if (mOrientation == ListTemplate.ORIENTATION.HORIZONTAL)
      mNumColumnFields = 1;
    if (mOrientation == ListTemplate.ORIENTATION.VERTICAL)
      mNumRowFields = 1;

  }

  protected ListView(IComponentData componentData)
  {
    super((ComponentData)componentData);
    // Relies on the superclass constructor having already set mTemplate to a ListTemplate.
    mListTemplate = (ListTemplate)mTemplate;
    mOrientation = mListTemplate.getOrientation();
    if (mOrientation == ListTemplate.ORIENTATION.HORIZONTAL)
      mNumColumnFields = 1;
    if (mOrientation == ListTemplate.ORIENTATION.VERTICAL)
      mNumRowFields = 1;
  }
  
  public void populateView(IViewContext vctx) throws XDODmsException
  {
    // When a current view accessor is set, it decides the filtering instead of the context.
    List<Integer> indices = mCurrentViewAccessor != null
    ? mComponentData.filterData(mCurrentViewAccessor)
    : mComponentData.filterData(vctx);
    String fldID = mListTemplate.getFieldID();
    try
    {
      mDataFieldView = mComponentData.getDataFieldView(fldID);
    }
    catch (XDODmsException e)
    {
      // The failure is logged and then rethrown, so the caller still receives the exception.
      sLog.severe("Populate List View failed!");
      throw e;
    }
    BindingInfo bndInfo = mListTemplate.getBindingInfo();
    // The cast assumes the resolved view is a DataFieldView. The sort order comes from the list's
    // binding.
    mListOfValues = ((DataFieldView)mDataFieldView).getListOfValues(indices, bndInfo.getSortOrder());
    mType = mDataFieldView.getType();
  }
  
  public String getFieldID()
  {
    return mListTemplate.getFieldID();
  }
  
  public List<DataTuple> getListOfValues()
  {
    return mListOfValues;
  }
  
  public int getColumnFieldCount()
  {
    return mNumColumnFields;
  }

  int getMeasureCellStart(int level)
  {
    return 0;
  }

  public List<String> getRepeatableFieldIDsAtLevel(int level)
  {
    return null;
  }

  public int getRowFieldCount()
  {
    return mNumRowFields;
  }

  public int getDistinctItemCount()
  {
    // This depends on populateView having stored the list.
    return mListOfValues.size();
  }
  
  int getSubviewDepth()
  {
    return 0;
  }

  List<String> getSubviewFieldSequence()
  {
    return null;
  }

  public int getColumnSummaryDepth()
  {
    // The summary depths equal the field counts, which are 0 or 1 depending on the orientation.
    return mNumColumnFields;
  }

  public int getRowSummaryDepth()
  {
    return mNumRowFields;
  }

  public IDataFieldView getDataFieldView()
  {
    return mDataFieldView;
  }

  public IData.TYPE getFieldType()
  {
    return mType;
  }

  public IDataView.TYPE getViewType()
  {
    return IDataView.TYPE.LIST;
  }
}
