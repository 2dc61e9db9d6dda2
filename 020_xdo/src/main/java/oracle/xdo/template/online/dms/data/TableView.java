/*
 * Presents the component data as a table whose leading columns are group columns. populateView
 * filters the records and builds a root summary view over the grouped fields, then computes the
 * row spans. Next it registers sort field views, first from the template's bindings and then from
 * the view context. Finally it lets the component data build its sort information and sorts the
 * summary tree. The cell getters resolve a column's field ID to a data field view on every call
 * and delegate to it by row index, falling back to a default when resolution fails.
 */
package oracle.xdo.template.online.dms.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.api.internal.IComponentData;
import oracle.xdo.template.online.dms.api.internal.ITableView;
import oracle.xdo.template.online.dms.api.internal.TableTemplate;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.IDataView;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.BindingInfo;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;
import oracle.xdo.template.online.dms.common.internal.IFieldView;

public class TableView extends DataSetView implements ITableView
{
  protected static Logger sLog = DMSLoggerManager.getLogger(
    "oracle.xdo.template.online.dms.data");
  private List<String> mFieldIDs = null;
  private int mNumGroups = 0;
  private int mNumColumns = 0;
  TableTemplate mTableTemplate = null;
  List<Integer> mViewRowIndices = null;

  protected TableView(IComponentData componentData)
  {
    super((ComponentData)componentData);

    mTableTemplate = (TableTemplate)mTemplate;
    mFieldIDs = mTableTemplate.getFieldIDs();

    List<String> colNames = new ArrayList<String>();
    BusinessContext businessContext = componentData.getBusinessContext();
    for (String fldID : mFieldIDs)
    {
      if (fldID != null && fldID.startsWith("/"))
      {
        colNames.add(businessContext.getFieldName(fldID));
      }
      else
        colNames.add(fldID);
    }
    // mNumGroups counts the group columns. mNumColumns counts the column types, and the two are
    // compared in populateView.
    mNumGroups = mTableTemplate.getNumberOfGroups();
    mNumColumns = mTableTemplate.getColumnTypes().size();

    mFieldIDs = mTableTemplate.getFieldIDs();
  }
  
  public List<Integer> getFilteredRowIndices()
  {
    return mViewRowIndices;
  }

  public void populateView(IViewContext vctx) throws XDODmsException
  {
    // When a current view accessor is set, it decides the filtering instead of the context.
    mViewRowIndices = mCurrentViewAccessor != null
                      ? mComponentData.filterData(mCurrentViewAccessor)
                      : mComponentData.filterData(vctx);

    // Templates built for column LOVs store the filtered rows but build no summary tree and add no
    // sorting.
    if (!mTableTemplate.forColumnLOVs())
    {
      List<String> fieldSequence = mTableTemplate.getFieldIDs();
      // The root node is at level 0 and the tree is mNumGroups levels deep over the filtered rows.
      mDataSummaryView = 
          createSimpleSummaryView("root", fieldSequence, 0, mNumGroups, 
                                  mViewRowIndices, false);
      
      ((SimpleSummaryView)mDataSummaryView).computeTableRowSummaryViewSpan(mNumGroups == mNumColumns);
      
      // pass thru binding info
      List<BindingInfo> bndInfos = mTableTemplate.getBindingInfoList();
      if (bndInfos != null && bndInfos.size() > 0)
      {
        int ccnt = mTableTemplate.getColumnCount();
        // Only non-group columns are visited, so the binding list needs at least getColumnCount()
        // entries. For example, 2 groups and 5 columns visit j = 2, 3 and 4.
        for (int j = mNumGroups; j < ccnt; j++)
        {
          BindingInfo bndInfo = bndInfos.get(j);
          String fieldID = bndInfo.getBindingSelect();
          IFieldView fv = mComponentData.getTemplateFieldView(fieldID);
          if (bndInfo.hasSort())
          {
            // The descending flag stays set on the shared field view after this call.
            if (bndInfo.getSortOrder() == IData.SORT_ORDER.DESCENDING)
              fv.setDescendingOrder();
            // Template sorts are added before context sorts, and both are keyed by their sort
            // priority.
            mComponentData.addSortFieldView(bndInfo.getSortPriority(), fv);
          }
        }
      }
      Map<String, IData.SortInfo> sortInfoMap = vctx != null ? 
                                          vctx.getSortInfoMap() : null;
      if (sortInfoMap != null)
      {
        for (Map.Entry<String, IData.SortInfo> ent : sortInfoMap.entrySet())
        {
          IFieldView fv = mComponentData.getTemplateFieldView(ent.getKey());
          IData.SortInfo sortInfo = ent.getValue();
          if (sortInfo.getSortOrder() == IData.SORT_ORDER.DESCENDING)
            fv.setDescendingOrder();
          mComponentData.addSortFieldView(sortInfo.getSortPriority(), fv);
        }
      }
      
      // This must run after every sort field view has been added and before the tree is sorted.
      mComponentData.populateSortInfo();

      // reorder records
      DataSummaryView.sortSummaryView(mDataSummaryView, false);

    }
  }
  
  public IDataFieldView getDataFieldView(int columnIndex)
  {
    String fieldID = mFieldIDs.get(columnIndex);
    IDataFieldView idfv = null;
    try
    {
      idfv = mComponentData.getDataFieldView(fieldID);
    }
    catch (XDODmsException e)
    {
      // When lookup fails, the exception is printed and null is returned, so the getters below use
      // their fallback values.
      e.printStackTrace();
    }
    return idfv;
  }
  
  public int getNumberOfGroups()
  {
    return mNumGroups;
  }

  public int getRowCount()
  {
    // This counts every record, not just the filtered rows.
    return mComponentData.getRecordCount();
  }

  public double getDoubleValue(int rowIndex, int columnIndex)
  {
    IDataFieldView idfv = getDataFieldView(columnIndex);
    if (idfv != null)
      return idfv.getDoubleValue(rowIndex);
    // An unresolved column gives NaN here, 0 for int, "" for a string and null for an object.
    return Double.NaN;
  }

  public int getIntValue(int rowIndex, int columnIndex)
  {
    IDataFieldView idfv = getDataFieldView(columnIndex);
    if (idfv != null)
      return idfv.getIntValue(rowIndex);
    return 0;
  }

  public String getString(int rowIndex, int columnIndex)
  {
    IDataFieldView idfv = getDataFieldView(columnIndex);
    if (idfv != null)
      return idfv.getString(rowIndex);
    return "";
  }
  
  public Object getValue(int rowIndex, int columnIndex)
  {
    IDataFieldView idfv = getDataFieldView(columnIndex);
    if (idfv != null)
      return idfv.getValue(rowIndex);
    return null;
  }

  int getMeasureCellStart(int level)
  {
    int start = 0;
    if (level > 0 && level <= mNumGroups)
      start += level-1;
    return start;
  }

  int getSubviewDepth()
  {
    return 0;
  }

  List<String> getSubviewFieldSequence()
  {
    return null;
  }

  public int getRowSummaryDepth()
  {
    return mNumGroups;
  }

  public int getRowFieldCount()
  {
    return mNumGroups;
  }

  public List<String> getRepeatableFieldIDsAtLevel(int level)
  {
    return null;
  }

  public int getColumnFieldCount()
  {
    // This counts every field ID, including the group columns.
    return mFieldIDs.size();
  }

  public int getColumnSummaryDepth()
  {
    return 0;
  }

  public IDataView.TYPE getViewType()
  {
    return IDataView.TYPE.TABLE;
  }
 

}
