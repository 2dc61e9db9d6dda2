/*
 * Builds a crosstab's summary tree. populateView filters the rows, then createSummaryView recurses
 * through the row fields, splitting row indices by each field's values, and attaches a column
 * subview at the root and at each deepest row node. The constructor precomputes, for each row
 * level, the repeatable field list those subviews group by and where each column field sits in it;
 * both maps are read through accessors. The row tree and the root's column subview are then
 * sorted.
 */
package oracle.xdo.template.online.dms.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.api.internal.CrosstabTemplate;
import oracle.xdo.template.online.dms.api.internal.ICrosstabView;
import oracle.xdo.template.online.dms.api.internal.IComponentData;
import oracle.xdo.template.online.dms.api.internal.IDataSummaryView;
import oracle.xdo.template.online.dms.common.IDataView;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.BindingInfo;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;

/**
 * Crosstab view over the component data. The row fields form nested row groups; at the root and
 * at the deepest row level a column subview groups the rows by the column fields and aggregates
 * the measures.
 */
public class CrosstabView extends DataSetView implements ICrosstabView
{
  CrosstabTemplate mCrosstabTemplate = null;

  /**
   * Level 0 holds the column fields. Level i holds the first i row fields followed by the column
   * fields.
   */
  Map<Integer, List<String>> mRepeatableFieldMap = new TreeMap<Integer, List<String>>();

  /**
   * For each row level, the position of each column field in that level's repeatable fields.
   */
  Map<Integer, List<Integer>> mCol2RepFldIndicesMap = new TreeMap<Integer, List<Integer>>();

  /**
   * Example: row fields [R1, R2] and column fields [C1] give level 0 [C1], level 1 [R1, C1] with
   * positions [1], and level 2 [R1, R2, C1] with positions [2]; a column field that is also a row
   * field keeps its existing position and is not added twice.
   */
  public CrosstabView(IComponentData componentData)
  {
    super((ComponentData)componentData);
    mCrosstabTemplate = (CrosstabTemplate)mTemplate;
    List<String> colFields = listOf(mCrosstabTemplate.getColumnFieldIDs());
    List<String> rowFields = listOf(mCrosstabTemplate.getRowFieldIDs());
    mRepeatableFieldMap.put(0, colFields);
    for (int i = 1; i <= rowFields.size(); i++)
    {
      List<String> flds = new ArrayList<String>(rowFields.subList(0, i));
      List<Integer> positions = new ArrayList<Integer>();
      for (String c : colFields)
      {
        int idx = flds.indexOf(c);
        if (idx < 0)
        {
          idx = flds.size();
          flds.add(c);
        }
        positions.add(idx);
      }
      mRepeatableFieldMap.put(i, flds);
      // With no column fields the intersection map stays empty, while the repeatable lists still
      // hold the row prefixes.
      if (!colFields.isEmpty())
      {
        mCol2RepFldIndicesMap.put(i, positions);
      }
    }
  }

  /**
   * Treats a null template list as empty; a non-null list is returned itself, not copied.
   */
  private static List<String> listOf(List<String> l)
  {
    return l == null ? new ArrayList<String>() : l;
  }

  /**
   * Builds the summary tree over the rows that pass the filters.
   */
  public void populateView(IViewContext vctx) throws XDODmsException
  {
    List<Integer> indices = mCurrentViewAccessor != null ?
      mComponentData.filterData(mCurrentViewAccessor) : mComponentData.filterData(vctx);
    // Row fields come first and measures after them; numGroups is both the depth of the row tree
    // and the position of the first measure in the sequence.
    List<String> fieldSequence = new ArrayList<String>(listOf(getRowFieldIDs()));
    int numGroups = fieldSequence.size();
    fieldSequence.addAll(listOf(getMeasureFieldIDs()));
    if (fieldSequence.size() > 0)
    {
      mDataSummaryView = createSummaryView("root", fieldSequence, 0, numGroups, indices);
      // The column subview hangs off the root, so it is sorted separately after the row tree.
      DataSummaryView.sortSummaryView(mDataSummaryView, false);
      DataSummaryView columnView = (DataSummaryView)mDataSummaryView.getSubview();
      if (columnView != null)
      {
        DataSummaryView.sortSummaryView(columnView, false);
      }
    }
  }

  /**
   * Recursive: a node at a level groups by fieldSequence.get(level) and aggregates its indices
   * over the whole sequence; below depth it gets one child per distinct value of that row field,
   * and each child receives only the matching indices.
   */
  CompositeSummaryView createSummaryView(Object viewID, List<String> fieldSequence, int level,
                                         int depth, List<Integer> indices) throws XDODmsException
  {
    CompositeSummaryView summaryView =
      new CompositeSummaryView(this, viewID, fieldSequence.get(level), indices, level);
    summaryView.runAggregation(indices, fieldSequence);
    if (level < depth)
    {
      String rowField = getRowFieldIDs().get(level);
      BindingInfo bindingInfo = mCrosstabTemplate.getBindingInfoMap().get(rowField);
      if (bindingInfo != null)
      {
        summaryView.setBindingInfo(bindingInfo);
      }
      IDataFieldView df = getDataFieldView(summaryView.getFieldID());
      // A row field absent from the data set stops the build with an exception, after logging.
      if (df == null)
      {
        String errMsg = "Dataset doesn't contain this path: " + summaryView.getFieldID();
        sLog.severe(errMsg);
        throw new XDODmsException(errMsg);
      }
      Map<Object, List<Integer>> subViewIndicesMap = ((DataFieldView)df).getLOVsSubIndicesMap(indices);
      summaryView.setChildrenCount(subViewIndicesMap.size());
      for (Map.Entry<Object, List<Integer>> ent : subViewIndicesMap.entrySet())
      {
        summaryView.addChild(createSummaryView(ent.getKey(), fieldSequence, level + 1, depth,
                                               ent.getValue()));
      }
    }
    // Only the root and the deepest row nodes get a column subview; intermediate levels do not.
    // With row fields [R1, R2], the root's subview groups all filtered rows by [C1], and each
    // level-2 node's subview groups its rows by [R1, R2, C1], with the measures appended.
    if (level == depth || level == 0)
    {
      List<String> fldIDs = getRepeatableFieldIDsAtLevel(level);
      if (fldIDs != null && fldIDs.size() > 0)
      {
        List<String> subviewSequence = new ArrayList<String>(fldIDs);
        subviewSequence.addAll(listOf(getMeasureFieldIDs()));
        SimpleSummaryView subView =
          createSimpleSummaryView(viewID, subviewSequence, level, summaryView.getSubviewDepth(),
                                  indices, false);
        if (subView != null)
        {
          summaryView.addSimpleSummaryView(subView);
        }
      }
    }
    return summaryView;
  }

  public IDataSummaryView getSummaryView()
  {
    return mDataSummaryView;
  }

  public Map<Integer, List<Integer>> getIntersectionIndices()
  {
    return mCol2RepFldIndicesMap;
  }

  public Map<Integer, List<String>> getRepeatableFieldMap()
  {
    return mRepeatableFieldMap;
  }

  public List<String> getRowFieldIDs()
  {
    return mCrosstabTemplate.getRowFieldIDs();
  }

  public List<String> getColumnFieldIDs()
  {
    return mCrosstabTemplate.getColumnFieldIDs();
  }

  public List<String> getMeasureFieldIDs()
  {
    return mCrosstabTemplate.getMeasureFieldIDs();
  }

  /**
   * Measure cells start after the row-field cells at every level, so the level argument is not
   * used.
   */
  @Override
  int getMeasureCellStart(int level)
  {
    return mCrosstabTemplate.getRowFieldCount();
  }

  @Override
  int getSubviewDepth()
  {
    return mCrosstabTemplate.getColumnFieldCount();
  }

  @Override
  List<String> getSubviewFieldSequence()
  {
    List<String> seq = new ArrayList<String>(listOf(getColumnFieldIDs()));
    seq.addAll(listOf(getMeasureFieldIDs()));
    return seq;
  }

  @Override
  public int getRowFieldCount()
  {
    return mCrosstabTemplate.getRowFieldCount();
  }

  @Override
  public int getColumnFieldCount()
  {
    return mCrosstabTemplate.getColumnFieldCount();
  }

  @Override
  public List<String> getRepeatableFieldIDsAtLevel(int level)
  {
    return mRepeatableFieldMap.get(level);
  }

  @Override
  public IDataView.TYPE getViewType()
  {
    return IDataView.TYPE.CROSSTAB;
  }
}
