package oracle.xdo.template.online.dms.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import oracle.xdo.template.online.dms.api.internal.ChartTemplate;
import oracle.xdo.template.online.dms.api.internal.ComponentTemplate;
import oracle.xdo.template.online.dms.api.internal.CrosstabTemplate;
import oracle.xdo.template.online.dms.api.internal.GridTemplate;
import oracle.xdo.template.online.dms.api.internal.IDataSetView;
import oracle.xdo.template.online.dms.api.internal.IDataSummaryView;
import oracle.xdo.template.online.dms.api.internal.TableTemplate;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.BindingInfo;
import oracle.xdo.template.online.dms.common.internal.DataAggregator;
import oracle.xdo.template.online.dms.common.internal.DataTuple;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;
import oracle.xdo.template.online.dms.common.internal.IExpressionFieldView;
import oracle.xdo.template.online.dms.common.internal.IFieldView;
import oracle.xdo.template.online.dms.common.internal.IValueExpression;

/**
 * Base class for the summary view of crosstab and simple metric.
 * 
 * This class act as the data-level table structure for the summary.
 * 
 */
public abstract class DataSummaryView implements IDataSummaryView {
  
  /**
   * Shared by every summary view of this package; makeUnaryAggregateCache logs a missing field
   * here before throwing.
   */
  protected static Logger sLog = DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.data");

  /**
   * True for a composite view. init uses it to choose the measure span, while isComposite() is
   * left to subclasses.
   */
  boolean bIsComposite = true;

  ComponentTemplate mComponentTemplate = null;

  // related view information
  DataSummaryView mParentView = null;

  /**
   * Row indices into the data set view that this node covers, held as passed in without copying.
   */
  List<Integer> mIndices = null; // cached index array, so that we don't need regeneration.

  // aggregator structure
  private List<Object> mAggregateValues = null;

  private DataAggregator mAggregator = null;

  /**
   * Level 0 is the root. getParentTuplePath and getViewTupleID stop there, so the root's ID never
   * appears in a path.
   */
  int mLevel = 0; // self level in the hierarchy

  /**
   * Index among the parent's children at the time addChild ran; later sorting of the children does
   * not update it.
   */
  int mSelfPosition = 0; // self position in the parent view

  DataTuple mViewID = null; // associated data ID, for example 'WEST' region

  IDataSetView mDataSetView = null;

  int mViewSize = 0; // number of records in this view

  // this is the real size of the aggregation view (composite + simple(s))
  int mViewSpan = 0;

  // field ID
  String mFieldID = null;

  // field data type.
  IData.TYPE mType = null;

  /**
   * Count of measures specified in grid. Only meaningful if this view is a measure or
   * dimension view in a grid.
   */
  int mSummaryMeasureCount = 0;

  /**
   * Defaults to 1 and changes only for crosstab templates whose measure header display is
   * "vertical" or "horizontal".
   */
  int mMeasureViewSpan = 1;

  /**
   * Create a new data summary view.
   * 
   * @param dataSetView data view
   * @param idObject data id
   * @param fieldID field ID
   * @param indices row indices (used to evaluate keys)
   * @param level level of this view
   */
  public DataSummaryView(IDataSetView dataSetView, Object idObject, String fieldID,
                         List<Integer> indices, int level) {
    init (dataSetView, idObject, fieldID, indices, level, true);
  }

  public int getSelfPosition() {
    return mSelfPosition;
  }

  public DataSummaryView(IDataSetView dataSetView, Object idObject, String fieldID,
                         List<Integer> indices, int level, boolean isComposite) {
    init(dataSetView, idObject, fieldID, indices, level, isComposite);
  }

  private void init(IDataSetView dataSetView, Object idObject, String fieldID,
                    List<Integer> indices, int level, boolean isComposite) {
    bIsComposite = isComposite;
    mDataSetView = dataSetView;
    mComponentTemplate = (ComponentTemplate) dataSetView.getTemplate();
    mFieldID = fieldID;
    mType = dataSetView.getBusinessContext().getFieldType(mFieldID);

    mViewID = new DataTuple(idObject);
    mLevel = level;
    mViewSpan = 1;

    mIndices = indices;

    // Set aggregator (from template)
    ComponentTemplate template = (ComponentTemplate) mDataSetView.getTemplate();
    // A null aggregator leaves mAggregateValues null and makes runAggregation do nothing.
    mAggregator = template.getDataAggregatorAt(level);
    if (mAggregator != null) {
      // TODO: tune the initial size for the template.
      int numMeaFields = 0;
      // TODO: the measure counter for template is unstable. Need to bypass it in the
      // future, when we further abstract data view/template framework.
      if (template instanceof CrosstabTemplate) {
        numMeaFields = ((CrosstabTemplate) template).getMeasureFieldIDs().size();
      } else if (template instanceof TableTemplate) {
        numMeaFields = ((TableTemplate) template).getColumnCount();
      } else {
        // Any template that is neither crosstab nor table is cast to ChartTemplate, so another
        // template type fails here with ClassCastException.
        numMeaFields =
            ((ChartTemplate) template).getMeasureFieldCount(); // currently, chart does
                                                                   // not support composite.
      }

      // numMeaFields only sets the capacity; the list size comes from the loop below.
      mAggregateValues = new ArrayList<Object>(numMeaFields);

      List<IValueExpression> lv = template.getValueExpressionAt(level);
      // One entry per value expression, nulls included, so the list already has the size
      // runAggregation needs when it calls set(index, ...).
      int sz = lv != null ? lv.size() : 0;

      // populate the template value expressions. This will be overwritten
      for (int j = 0; j < sz; j++) {
        IValueExpression ive = lv.get(j);
        if (ive != null) {
          Object val = ive.getValue();
          mAggregateValues.add(val);
        } else {
          mAggregateValues.add(null);
        }
      }
    }

    // todo - fix this so that source of data counts is uniform (grid builds it
    // now but data is not currently not consuming it).
    if (mComponentTemplate instanceof GridTemplate) {
      // Only grid templates supply the measure count; for any other template it stays 0.
      mSummaryMeasureCount = ((GridTemplate) mComponentTemplate).getMeasureFieldCount();
    }
    if (mComponentTemplate instanceof CrosstabTemplate) {
      CrosstabTemplate ct = (CrosstabTemplate) mComponentTemplate;
      String display = ct.measureHeaderDisplay();

      // mMeasureViewSpan is the view size for simple view (1 for those on same line;
      // measureCount for those on vertical lines)
      if (isComposite) {
        // for composite views, measureHeaderDisplay on horizontal means only composite
        // appears on horizontal position
        // and the simple summaries distribute their positions vetically.
        if ("vertical".equals(display)) {
          // Example: with 3 measures displayed vertically, a composite view spans 3 and its simple
          // views span 1. Horizontal display swaps these.
          mMeasureViewSpan = mSummaryMeasureCount;
        } else if ("horizontal".equals(display)) {
          mMeasureViewSpan = 1;
        }
      } else {
        if ("vertical".equals(display)) {
          mMeasureViewSpan = 1;
        } else if ("horizontal".equals(display)) {
          mMeasureViewSpan = mSummaryMeasureCount;
        }
      }
    }
  }

  /**
   * Tell if this summary view is a composite view.
   * 
   * @return true if this is a composite view
   */
  public abstract boolean isComposite();

  /**
   * Get the span offset for this summary. For composite, should return 1 (for the header
   * of simple); for simple views, should return 0.
   * 
   * @return the span offset of this view.
   */
  public abstract int getSpanOffset();

  /**
   * @return the total number of measures in each leaf node.
   */
  abstract int getLeafNodeViewSpan();

  /**
   * @return get the root view of this hierarchy.
   */
  IDataSummaryView getRootView() {
    // Returns this view itself when it has no parent.
    IDataSummaryView root = this;
    while (root.getParent() != null)
      root = root.getParent();
    return root;
  }

  /**
   * Get related binding info.
   * 
   * @return the binding info
   */
  public BindingInfo getBindingInfo() {
    return mBindingInfo;
  }

  /**
   * Set binding info.
   * 
   * @param bindingInfo the binding info
   */
  public void setBindingInfo(BindingInfo bindingInfo) {
    mBindingInfo = bindingInfo;
  }

  /**
   * If this has internal aggregations to run.
   * 
   * @return true has the aggregation
   */
  boolean hasAggregator() {
    return mAggregator != null;
  }

  /**
   * Get total view span (the count(sum) of simple summaries which belong to the same
   * composite). For simple summary view, this value is always 1.
   */
  public int getViewSpan() {
    return mViewSpan;
  }

  /**
   * Set the view span.
   * 
   * @param viewSpan the span of this view.
   */
  protected void setViewSpan(int viewSpan) {
    this.mViewSpan = viewSpan;
  }

  /**
   * Get the aggregate values.
   * 
   * @return aggregate values.
   */
  public List<Object> getAggregateValues() {
    return mAggregateValues;
  }

  /**
   * Get total size (0, since these values does not map directly to records)
   * 
   * @return number of records
   */
  public int getViewSize() {
    return mViewSize;
  }

  /**
   * Get related row source view indices.
   * 
   * @return the row indices.
   */
  public List<Integer> getViewIndices() {
    return mIndices;
  }

  /**
   * Get the children count of this view.
   * 
   * @return children count
   */
  int getChildrenCount() {
    // Zero both before setChildrenCount and right after it, since the count given there is only a
    // capacity.
    return mChildren == null ? 0 : mChildren.size();
  }

  void setChildrenCount(int childrenCount) {
    // Replaces any existing child list. addChild fails with NullPointerException until this has
    // run.
    mChildren = new ArrayList<IDataSummaryView>(childrenCount);
  }

  /**
   * Set the parent view.
   * 
   * @param view the parent view
   */
  void setParent(DataSummaryView view) {
    mParentView = view;
  }

  /**
   * Set current view level.
   * 
   * @param level view level
   */
  void setLevel(int level) {
    mLevel = level;
  }

  List<IDataSummaryView> mChildren = null; // list of child views.

  BindingInfo mBindingInfo = null; // binding information

  /**
   * Get the children of this view
   * 
   * @return list of children views
   */
  public List<IDataSummaryView> getChildren() {
    return mChildren;
  }

  /**
   * Add a child view
   * 
   * @param view child view to be added
   */
  void addChild(IDataSummaryView view) {
    ((DataSummaryView) view).setParent(this);
    ((DataSummaryView) view).setSelfPosition(mChildren.size());
    // The child's position is the list size before adding, so the first child gets 0.
    mChildren.add(view);
  }

  public void setSelfPosition(int position) {
    mSelfPosition = position;
  }

  /**
   * Get the related data set view
   * 
   * @return the related IDataSetView
   */
  public IDataSetView getDataSetView() {
    return mDataSetView;
  }

  /**
   * Get the id of this view
   * 
   * @return data tuple id
   */
  public DataTuple getViewID() {
    return mViewID;
  }

  /**
   * Get the parent view of this view
   * 
   * @return the parent DataSummaryView
   */
  public DataSummaryView getParent() {
    return mParentView;
  }

  /**
   * Get the key field ID (the field uniquely identifies the simple view kind, such as
   * 'AMOUNT_SOLD')
   * 
   * @return the key field ID
   */
  public String getFieldID() {
    return mFieldID;
  }

  /**
   * Get the composite level of the current view (composite level represents the level of
   * the composite view).
   * 
   * @return level of the related composite view.
   */
  int getCompositeLevel() {
    int level = mLevel;

    IDataSummaryView dsv = this;
    // Skips simple views up the chain and takes the level of the first non-simple ancestor, or 0
    // if the chain ends before one.
    while (dsv instanceof SimpleSummaryView) {
      dsv = dsv.getParent();
      level = dsv == null ? 0 : dsv.getLevel();
    }

    return level;
  }

  /**
   * Run the aggregation at current level.
   * 
   * @param indices list of row indices that this node maps to
   * @param fieldSequence list of field IDs
   * @throws XDODmsException exception if there is any error regarding the aggregations.
   */
  public void runAggregation(List<Integer> indices,
                             List<String> fieldSequence) throws XDODmsException {
    if (mAggregator != null) {
      // Reset before the unary cache is refilled, so values from a previous node do not carry
      // over.
      mAggregator.initialize();
      // <index, Operator>
      Map<Integer, DataAggregator.Operator> opMap = mAggregator.getAggregatorMap();

      // Calculate all aggregators
      Map<String, DataAggregator.Operator> aggregators = mAggregator.getUnaryAggregatorCache();
      // populate it with real data.
      aggregators = makeUnaryAggregateCache(aggregators, indices);

      // The unary aggregations above are computed once over indices, then shared by every
      // expression with the same aggregation ID.
      List<IValueExpression> valueExpressions = mAggregator.getValueExpressions();

      // Calculate the positional aggregate
      Map<Integer, DataAggregator.Operator> allAggregators = mAggregator.getAggregatorMap();
      // Iterate over opMap, since valuexpressions has other operators which are non
      // aggregatio operators
      for (Map.Entry<Integer, DataAggregator.Operator> ent : opMap.entrySet()) {
        // Re-ordered index
        int index = ent.getKey();
        // index addresses valueExpressions, fieldSequence and mAggregateValues alike, so the three
        // must share one ordering.
        IValueExpression vexpr = valueExpressions.get(index);
        Object value = null;
        String fieldID = fieldSequence.get(index);
        IFieldView fv = ((DataSetView) mDataSetView).getTemplateFieldView(fieldID);
        boolean isExpr = fv != null ? fv.isExpression() : false;

        IData.FUNC_TYPE funcType = vexpr.getFunctorType();
        // Branch order matters: identity first, then precomputed unary aggregates, then the four
        // arithmetic operators, then non-positional expression fields of a table view. An
        // expression matching none of them gets null.
        if (funcType == IData.FUNC_TYPE.IDENTITY) {
          value = vexpr.getValue();
        } else if (vexpr.isUnaryAggregation()) {
          // Get the pre-computed unary aggregation value.
          DataAggregator.Operator op = aggregators.get(vexpr.getUnaryAggregationID());
          value = op.getValue();
        } else if (funcType == IData.FUNC_TYPE.PLUS || funcType == IData.FUNC_TYPE.MINUS ||
                   funcType == IData.FUNC_TYPE.MULT || funcType == IData.FUNC_TYPE.DIV) {
          // then this is a binary operator evaluation
          // TODO: currently we are not sure what is the correct behavior on Crosstab when
          // there are both
          // unary aggregations and non unary aggregations mixed in its metric. Some
          // known(hidden, but may exposed to
          // the API) issues may happen.
          value = mAggregator.evaluateBinaryOperator(index);
        } else if (isExpr && mDataSetView instanceof TableView &&
                   !vexpr.isPositional()) {
          DataAggregator.Operator oper = allAggregators.get(ent.getKey());
          value =
              DataAggregator.evaluateExpression(oper, (IExpressionFieldView) fv, indices);
        }

        // Overwrites the template value placed here by init.
        mAggregateValues.set(index, value);
      }
    }
  }

  /**
   * Returns the key from its first '/' onward, keeping the '/'; for example "x/y" gives "/y".
   */
  private static String getFieldArgument(String aggregatorID) {
    int idx = aggregatorID.indexOf("/");
    return aggregatorID.substring(idx);
  }

  public static Object getAggregateValue(DataAggregator.Operator op, IDataFieldView idfv,
                                         List<Integer> indices) {
    // Cleared first so each call accumulates only over the rows given.
    op.clear();
    double v = 0.0;
    int nanCnt = 0;
    // A null index list means every row of the field. Only this branch counts NaN values instead
    // of passing them to the operator.
    if (indices == null) {
      int rcnt = idfv.size();
      for (int i = 0; i < rcnt; i++) {
        v = idfv.getDoubleValue(i);
        if (!((Double) v).equals(Double.NaN)) {
          op.increment(v);
        } else {
          nanCnt++;
        }
      }
    } else {
      int rcnt = indices.size();
      for (int i = 0; i < rcnt; i++) {
        v = idfv.getDoubleValue(indices.get(i));
        op.increment(v);
      }
    }
    return null;
  }

  private Map<String, DataAggregator.Operator>
  makeUnaryAggregateCache(Map<String, DataAggregator.Operator> cache,
                          List<Integer> indices) throws XDODmsException {
    // Fills the cached operators in place and returns the same map.
    for (Map.Entry<String, DataAggregator.Operator> ent : cache.entrySet()) {
      String key = ent.getKey();

      // TODO: how to store the fields, and won't need perform a
      // serial of getFieldView?
      String fieldID = getFieldArgument(key);
      IDataFieldView idfv = mDataSetView.getDataFieldView(fieldID);

      // A field used by an aggregation but absent from the data set view is logged and aborts the
      // whole aggregation.
      if (idfv == null) {
        String errMsg = "Field element " + fieldID + " is not vailable!";
        sLog.severe(errMsg);
        throw new XDODmsException(errMsg);
      }
      DataAggregator.evaluate(ent.getValue(), idfv, indices);
    }

    return cache;
  }

  public static void printSummaryView(DataSummaryView summary, int level) {
    String uu = "_";
    // One underscore plus one per level: level 2 prints "___".
    for (int j = 0; j < level; j++)
      uu += "_";
    List<IDataSummaryView> summaries = summary.getChildren();
    if (summaries == null || summaries.size() == 0) {
      System.out.println(uu + summary.getViewID() + ": " + summary.getAggregateValues());
    } else {
      System.out.println(uu + summary.getViewID() + ": " + summary.getAggregateValues());
      for (int j = 0; j < summaries.size(); j++) {
        DataSummaryView child = (DataSummaryView) summaries.get(j);
        printSummaryView(child, level + 1);
      }
    }
    // Only the top-level call prints the root's ID and field ID, after the whole tree.
    if (level == 0) {
      System.out.println(summary.getViewID());
      System.out.println(summary.getFieldID());
    }
  }

  /**
   * Returns the unique ID of this view, defined by the parent-chain IDs
   * 
   * @return new DataTuple for the view tuple ID
   */
  public DataTuple getViewTupleID() {
    DataSummaryView parent = getParent();
    DataTuple viewID = getViewID();
    DataTuple tp = viewID;
    // The root (level 0) adds nothing. Example: root > WEST > TV gives the union of WEST and TV.
    if (parent != null && parent.getLevel() > 0) {
      tp = parent.getViewTupleID().union(viewID);
    }
    return tp;
  }

  /**
   * Returns the ID path from the root. Note the root ID is NOT included in this path!
   * 
   * @return the view IDs from below the root down to this view
   */
  public DataTuple[] getViewIDPath() {
    List<DataTuple> dtps = getParentTuplePath();
    return dtps.toArray(new DataTuple[0]);
  }

  // recursively get the parent path
  private List<DataTuple> getParentTuplePath() {
    int level = getLevel();
    // Each call below the root appends to the list returned by its parent's call, building the
    // path top-down, such as [WEST, TV]. Every non-root view needs a parent here.
    if (level == 0)
      return new ArrayList<DataTuple>(4);
    DataSummaryView parent = getParent();
    DataTuple viewID = getViewID();
    List<DataTuple> parentPath = parent.getParentTuplePath();
    parentPath.add(viewID);
    return parentPath;
  }

  /**
   * @return find the values at the intersection of the cross-tab.
   * @param dps tuple path to follow
   * @param startIndex start index in the tuple path
   * @param numMeasures number of measures (to control the returned arraylist size)
   */
  public List<Object> findIntersectionValues(DataTuple[] dps, int startIndex,
                                             int numMeasures) {
    // If startIndex is dps size then return. Else find the subviews for each
    // data point. Note that each dps.size() may be different since the Crosstab
    // may not be rectangular
    List<Object> vals = null;
    if (startIndex < dps.length) {
      DataTuple dp = dps[startIndex];
      DataSetView.SearchKey sk = new DataSetView.SearchKey(dp);
      List<IDataSummaryView> children = null;
      if (this instanceof CompositeSummaryView) {
        IDataSummaryView subView = ((CompositeSummaryView) this).getSubview();
        children = subView.getChildren();
      } else
        children = this.getChildren();
      // binarySearch needs the children in their natural (view ID) order; this reorders the stored
      // child list itself.
      Collections.sort(children);
      int index = Collections.binarySearch(children, sk);
      if (index >= 0) {
        DataSummaryView dsv = (DataSummaryView) children.get(index);
        vals = dsv.findIntersectionValues(dps, startIndex + 1, numMeasures);
      } else {
        // TODO: If a crosstab is created such that the row tuple or col tuple does not
        // fill
        // into a rectangular, then we put NaN for missing values.
        vals = new ArrayList<Object>(numMeasures);
        // A tuple missing on this branch yields numMeasures NaN values, so a non-rectangular
        // crosstab still gets a full set of values.
        for (int j = 0; j < numMeasures; j++)
          vals.add(Double.NaN);

      }
    } else
      vals = mAggregateValues;
    // When the path is used up, the list returned is this view's own aggregate list, not a copy.
    return vals;
  }

  static void sortSummaryView(DataSummaryView summary, boolean ignoreSortOrder) {
    List<IDataSummaryView> summaries = summary.getChildren();

    // sort its subviews
    if (summary instanceof CompositeSummaryView) {
      // A composite's subview is always sorted in natural order whatever order is requested, and
      // so is everything beneath it.
      IDataSummaryView dsv = ((CompositeSummaryView) summary).getSubview();
      if (dsv != null && dsv instanceof SimpleSummaryView)
        sortSummaryView((DataSummaryView) dsv, true);
    }

    if (summaries != null) {
      BindingInfo bindingInfo = summary.getBindingInfo();
      // Children are sorted and visited only when binding info is present; without it the subtree
      // below stays as is.
      if (bindingInfo != null) {
        IData.SortInfo sortInfo = summary.getBindingInfo().getSortInfo();
        if (sortInfo != null) {
          if (sortInfo.getSortOrder() == IData.SORT_ORDER.DESCENDING && !ignoreSortOrder)
            Collections.sort(summaries, new IDataSummaryView.ReverseComparator());
          else
            Collections.sort(summaries);
        } else {
          // Without sort info, only composites and simple views with a composite anywhere above
          // them are sorted, in natural order.
          if (isSimpleViewInComposite(summary)
              || summary instanceof CompositeSummaryView)
            Collections.sort(summaries);
        }

        for (int j = 0; j < summaries.size(); j++) {
          DataSummaryView child = (DataSummaryView) summaries.get(j);
          if (child != null)
            sortSummaryView(child, ignoreSortOrder);
        }
      }
    }
  }

  /**
   * A simple view in composite should not be sorted. Otherwise the behavior would not
   * match to our crosstab layout design.(SimpleView has two headers which placed at
   * different level in the hierarchy.)
   */
  private static boolean isSimpleViewInComposite(DataSummaryView sv) {
    boolean bOK = false;
    if (sv instanceof SimpleSummaryView) {
      IDataSummaryView isv = sv.getParent();
      // Checks every ancestor, not only the direct parent.
      while (isv != null) {
        if (isv instanceof CompositeSummaryView) {
          bOK = true;
          break;
        }
        isv = isv.getParent();
      }
    }
    return bOK;
  }

  static void sortCurrentSummaryView(DataSummaryView summary) {
    List<IDataSummaryView> summaries = summary.getChildren();

    // Sorts only direct children, with no recursion; lists of zero or one entries are left alone.
    if (summaries != null && summaries.size() > 1) {
      BindingInfo bindingInfo = summary.getBindingInfo();
      if (bindingInfo != null) {
        IData.SortInfo sortInfo = summary.getBindingInfo().getSortInfo();
        if (sortInfo != null) {
          // Any order other than ascending sorts in reverse.
          if (sortInfo.getSortOrder() == IData.SORT_ORDER.ASCENDING)
            Collections.sort(summaries);
          else
            Collections.sort(summaries, new IDataSummaryView.ReverseComparator());
        }
      }
    }
  }

  public int getLevel() {
    return mLevel;
  }

  public int compareTo(IDataSummaryView other) {
    // Views are ordered by their view ID tuples, which the sorting and binarySearch above rely on.
    return mViewID.compareTo(other.getViewID());
  }

  public IData.TYPE getFieldType() {
    return mType;
  }

  @Override
  public String toString() {
    String retStr = "level_" + mLevel + "_";
    // Shows only the first element of the view ID.
    retStr = retStr + mViewID.get(0);
    return retStr;
  }
}
