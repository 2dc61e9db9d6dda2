/*
 * Builds a tree of summary views over a component's record indices: createSimpleSummaryView makes
 * one node per level, attaches binding info taken from the table, crosstab or chart template, runs
 * aggregation over the node's indices, then groups those indices by the values of the node's field
 * and recurses into one child per group until the given depth. The constructor relies on the
 * template held by the superclass being a ComponentTemplate. Field views and the record count come
 * from the component data. A static store shared by every instance reuses SearchKey objects keyed
 * by DataTuple.
 */
package oracle.xdo.template.online.dms.data;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import oracle.xdo.template.online.dms.api.internal.ComponentTemplate;
import oracle.xdo.template.online.dms.api.internal.CrosstabTemplate;
import oracle.xdo.template.online.dms.api.internal.IComponentData;
import oracle.xdo.template.online.dms.api.internal.IDataSetView;
import oracle.xdo.template.online.dms.api.internal.IDataSummaryView;
import oracle.xdo.template.online.dms.api.internal.TableTemplate;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.BindingInfo;
import oracle.xdo.template.online.dms.common.internal.DataTuple;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;
import oracle.xdo.template.online.dms.common.internal.IFieldView;
import oracle.xdo.template.online.dms.common.internal.IValueExpression;

/** 
    Abstract base view over the data of a component. It builds the tree of
    summary views for the component's data and gives access to the data
    field views, the template and the business context.
*/
public abstract class DataSetView 
  extends DataView implements IDataSetView {
  /* Search key class dedicated to search records in the key store for data summary + table view*/
  static class SearchKey implements IDataSummaryView {
        /**
         * A lightweight summary view that carries only a view ID, so it can be compared against
         * real summary views; every other accessor returns null or zero and the setter ignores its
         * argument.
         */
        private DataTuple mViewID = null;

        public SearchKey(DataTuple viewID) {
            mViewID = viewID;
        }

        public int compareTo(IDataSummaryView other) {
            // Ordering depends only on the view IDs, which lets a SearchKey stand in for any
            // summary view with an equal ID.
            return mViewID.compareTo(other.getViewID());
        }

        public DataTuple getViewID() {
            return mViewID;
        }

        public int getLevel() {
            return 0;
        }
        
        public IDataSummaryView getParent() {
            return null;
        }

        public List<Integer> getViewIndices() {
            return null;
        }

        public List<Object> getAggregateValues() {
            return null;
        }

        public int getViewSize() {
            return 0;
        }

        public int getViewSpan() {
            return 0;
        }

        public IDataSetView getDataSetView() {
            return null;
        }

        public List<IDataSummaryView> getChildren() {
            return null;
        }

        public IDataSummaryView getSubview() {
            return null;
        }

        public DataTuple getViewTupleID() {
            return null;
        }

        public DataTuple[] getViewIDPath() {
            return null;
        }

        public List<Object> findIntersectionValues(DataTuple[] dpPath,
            int startIndex, int numMeasures) {
            return null;
        }

        public BindingInfo getBindingInfo() {
            return null;
        }

        public int getSpanOffset() {
            return 0;
        }

        public String getFieldID() {
            return null;
        }
        
        public IData.TYPE getFieldType() {
            return null;
        }
        
        public int getSelfPosition() {
            return 0;
        }
        
        public void setSelfPosition(int poistion) {
             
        }
    }

  /* The key store to put all search keys to search records in the data summary + table view */
  private static Map<DataTuple, SearchKey> sKeyStore =
       new HashMap<DataTuple, SearchKey>();

  /** Protected constructor */
  protected DataSetView(ComponentData componentData) {
      super(componentData);
      // Cast after super() because mTemplate is only available once the superclass is built; a
      // template that is not a ComponentTemplate raises ClassCastException here.
      mComponentTemplate = (ComponentTemplate) mTemplate;
  }

  public File getInputDataFile() {
      // The data set from the component data must be a DataSet for this cast to succeed.
      return ((DataSet)mComponentData.getDataSet()).getInputDataFile();
  }
  
  static SearchKey getSearchKey(Object valueOfViewID) {
      // Wraps the raw value in a DataTuple so equal values map to the same cached key.
      return getSearchKey(new DataTuple(valueOfViewID));
  }
  
  static SearchKey getSearchKey(DataTuple searchViewID) {

      // Lookup-or-create: equal tuples, by DataTuple's equals and hashCode, get back the same
      // instance, and entries are never removed from the static store.
      SearchKey sk = sKeyStore.get(searchViewID);
      if (sk == null) {
      
          sk = new SearchKey(searchViewID);
          sKeyStore.put(searchViewID, sk);
      }
      return sk;
  }
  
  /** Abstract methods */
  abstract int getMeasureCellStart(int offset);
  abstract List<String> getSubviewFieldSequence();
  abstract int getSubviewDepth();
  public abstract int getRowFieldCount();
  public abstract int getColumnFieldCount();
  public abstract List<String> getRepeatableFieldIDsAtLevel(int level);
  /**
   * This returns the value expression for the field. Can be null if
   * all the related cellstyles are fixed
   */
  public List<IValueExpression> getValueExpressionAt(int groupLevel) {

      return mComponentTemplate.getValueExpressionAt(groupLevel);
  }

  /**
   * Returns a map of data field objects. The key to the map is the fieldID of the field
   */
  public Map<String, IDataFieldView> getDataFieldViewMap() {

      return mComponentData.getDataFieldViewMap();
  }

  @Override
  public IDataFieldView getDataFieldView(String fieldID) {
      IDataFieldView idvf = null;
      try {
          // On XDODmsException the failure is logged as a warning and null is returned, so callers
          // must check for null, as createSimpleSummaryView does.
          idvf = mComponentData.getDataFieldView(fieldID);
      } catch (XDODmsException e) {
          String err = "getDataFieldView for " + fieldID + " failed!";
          sLog.warning(err); 
      }
      return idvf;
  }

  public IFieldView getTemplateFieldView(String fieldID) {
      return mComponentData.getTemplateFieldView(fieldID);
  }

  /**
   * Get the data summary view
   */
  public IDataSummaryView getDataSummaryView() {
      return mDataSummaryView;
  }
  
  /** Set the bind info each row */
  void setBindingInfo(DataSummaryView summaryView, int level) {
  }
  
  SimpleSummaryView createSimpleSummaryView(Object viewID,
        List<String> fieldSequence,
        int level, int depth, List<Integer> indices, 
        boolean isComposite) throws XDODmsException {
        
        // The field for this node is the sequence entry at its level; with sequence [A, B], level
        // 1 gives B and level 2 gives null.
        String simpleSummaryField = null;
        if (fieldSequence != null && (level < fieldSequence.size()))
            simpleSummaryField = fieldSequence.get(level);
        SimpleSummaryView summaryView =
                new SimpleSummaryView(this, viewID, simpleSummaryField, 
                                      indices, level, isComposite);
        // Tables take the binding at the node's level when one exists; crosstabs with column
        // fields go through the setBindingInfo hook, which does nothing in this class.
        if (mTemplate instanceof TableTemplate) {
            List<BindingInfo> bnds =
                    ((TableTemplate)mTemplate).getBindingInfoList();
            if (bnds != null && (level < bnds.size())) {
                BindingInfo bindingInfo = bnds.get(level);
                summaryView.setBindingInfo(bindingInfo);
            }         
        } else if (mTemplate instanceof CrosstabTemplate &&
                ((CrosstabTemplate)mTemplate).getColumnFieldCount() > 0) {
                setBindingInfo(summaryView, level);
        }

        //Begin to run aggregation recursively, then create the lower level data summary view.
        if (this instanceof TableView) {
            // For tables, aggregation is skipped once the level passes the end of the field
            // sequence, and this check needs a non-null sequence; other views aggregate at every
            // level.
            if (level < fieldSequence.size()) {
                summaryView.runAggregation(indices, fieldSequence);
            }

        } else {
            summaryView.runAggregation(indices, fieldSequence);
        }
        /* If level is less than depth, it would continue to go down, to create low level data summary view. */
        if (level < depth) {
            // Recursion continues only while level is below depth, so nodes at depth are leaves
            // without children.
            String fldID = summaryView.getFieldID();
            IDataFieldView df = getDataFieldView(fldID);
            // A missing field view is fatal here, because without it the indices cannot be split
            // into child groups.
            if (df == null) {
                String errMsg = "Dataset doesn't contain this path: " + fldID;
                sLog.severe(errMsg);
                throw new XDODmsException(errMsg);
            }
            // Splits this node's indices by the distinct values of its field; each map entry
            // becomes one child holding the value as its view ID.
            Map<Object, List<Integer>> subViewIndicesMap =
                ((DataFieldView)df).getLOVsSubIndicesMap(indices);

            if (this instanceof ChartView &&
                ((ChartView)this).getColBindingInfoList() != null) {
                ChartView chartView = (ChartView)this;
                List<BindingInfo> bindList =
                    chartView.getColBindingInfoList();
                int h = 0;
                int numRowFields = ((ChartView)this).getRowFieldCount();
                // Maps the level onto the chart's column binding list: a level below the row field
                // count is used as is, otherwise the row field count is subtracted, so with 2 row
                // fields level 3 uses index 1.
                h = (level < numRowFields) ? level: level - numRowFields;
                BindingInfo bindingInfo =
                    bindList.get(h);
                summaryView.setBindingInfo(bindingInfo);
            }
            // The child count is set before the children are built and added.
            summaryView.setChildrenCount(subViewIndicesMap.size());
            // Children are added in the map's iteration order, one recursive call per group at
            // level + 1.
            for (Map.Entry<Object, List<Integer>> ent :
                 subViewIndicesMap.entrySet()) {
                Object subView = ent.getKey();
                List<Integer> subIndices = ent.getValue();
                SimpleSummaryView ts =
                    createSimpleSummaryView(subView, fieldSequence,
                                            level + 1, depth, subIndices,
                                            isComposite);
                summaryView.addChild(ts);
            }
        }
        return summaryView;
    }

  public int getRecordCount() {
      return mComponentData.getRecordCount();
  }
  
  public IComponentData getComponentData() {
      return mComponentData;
  }

  public BusinessContext getBusinessContext() {
      return mTemplate.getBusinessContext();
  }

  public boolean isRepeaterView() {
      // Defaults for this base class; both report false here.
      return false;
  }

  public boolean isDocumentView() {
      return false;
  }

  public Template getTemplate() {
      return mTemplate;
  }

  /** Member variables */
  protected static Logger sLog = 
      DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.data");
  
  /**
   * Root of the summary tree returned by getDataSummaryView; it stays null until something assigns
   * it.
   */
  DataSummaryView mDataSummaryView = null;
  ComponentTemplate mComponentTemplate = null;
}
