/*
 * Builds a table template from an XPT table element. init walks each DataTableColumn child in
 * order and wraps it in an XPTTableColumn, then registers the column's URL property, used fields,
 * header, name, type and binding into parallel per-column lists. Columns with a repeatWith child
 * count as grouping levels, and their binding or repeatWith attributes supply the sort order. An
 * optional request column index and direction override the sort of that one column. The getters
 * return the lists built here as they are, so list indices line up with column order except for
 * getFieldBindings, and callers share those lists rather than copies.
 */
package oracle.xdo.template.online.dms.service.xpt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import oracle.xdo.template.online.dms.api.internal.FieldTemplate;
import oracle.xdo.template.online.dms.api.internal.ReportTemplate;
import oracle.xdo.template.online.dms.api.internal.TableTemplate;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.internal.BindingInfo;
import oracle.xdo.template.online.dms.common.internal.DataAggregator;
import oracle.xdo.template.online.dms.common.internal.DataFormatter;
import oracle.xdo.template.online.dms.common.internal.UrlProperty;
import oracle.xdo.template.online.dms.util.DMSDataUtil;
import oracle.xdo.template.online.dms.util.DMSXmlUtil;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XPTTable  extends XPTComponent implements TableTemplate {
  protected static Logger sLog = DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.service.xpt");
  private List<XPTTableColumn> mXPTColumns = null;
  private Map<String, XPTTableColumn> mXPTColumnMap = null;
  /**
   * Column field names, types, header labels and bindings are each appended once per column, so
   * index i of every one of these lists refers to the same column.
   */
  private List<String> mXPTColumnNames;
  private List<String> mHeaderLabels = new ArrayList<String>();
  private List<String> mXPTColumnFieldBindings;
  private List<IData.TYPE> mXPTColumnTypes;
  /**
   * Grouping fields in column order: the select of the first binding under each repeatWith that
   * has one.
   */
  List<String> mAggregateFields = new ArrayList<String>();
  List<BindingInfo> mSortBindings = new ArrayList<BindingInfo>();
  List<BindingInfo> mBindings = new ArrayList<BindingInfo>(); // in column order
  /**
   * Incremented once per column carrying a repeatWith child, so it counts grouping columns and
   * bounds the levels accepted by hasSubtotalRowAt.
   */
  private int mNumGroups = 0;
  /**
   * Stays 0 when the element has no columns, which makes hasRequestColumn false.
   */
  private int mTotalColumnCount = 0;

  private int mRequestColumnIndex = -1;
  String mSortDirection = null;
  
  String mSummaryForAccessibility = "";

  /**
   * The super constructor must run first because init reads mXptElement and mBusinessContext from
   * the superclass.
   */
  public XPTTable(XMLElement xptTableElement, BusinessContext businessContext, int requestColumnIndex, String sortDirection) {
    super(xptTableElement, businessContext);
    mRequestColumnIndex = requestColumnIndex;
    if ( mRequestColumnIndex >= 0 ) {
        // The direction is kept only for a non-negative index; with -1 it stays null and
        // updateRequestColumnSort never overrides anything.
        mSortDirection = sortDirection;
    }
    init();
  }
  
  public boolean hasRequestColumn() {
      // Also rejects an index past the last column. For example, index 5 on a 3-column table gives
      // false, so no sort override is applied.
      return ( mRequestColumnIndex >= 0 && mRequestColumnIndex < mTotalColumnCount ); 
  }
  
      public XPTTable(XMLElement xptTableElement, ReportTemplate report) {
    super(xptTableElement, report);
    init();
  }
  
  public String getRequestColumnSortDirection() {
      return mSortDirection;
  }

  public int getRequestColumnIndex() {
      return mRequestColumnIndex;
  }

  public int getNumberOfGroups() {
    return mNumGroups;
  }

  private void init() {
    mTemplateType = Template.TYPE.TABLE;
    // If there are no DataTableColumn children, the column lists stay null and the table is logged
    // as empty further down.
    List<XMLElement> colList = DMSXmlUtil.getChildrenByTagName("DataTableColumn", mXptElement);
    if (colList != null && colList.size() > 0) {
      int colCnt = colList.size();
      mXPTColumns = new ArrayList<XPTTableColumn>();
      mXPTColumnTypes = new ArrayList<IData.TYPE>();
      mXPTColumnNames = new ArrayList<String>();
      mXPTColumnMap = new HashMap<String, XPTTableColumn>();
      mXPTColumnFieldBindings = new ArrayList<String>(colCnt);
      // This is set before the loop on purpose, because hasRequestColumn is called inside the loop
      // and depends on it.
      mTotalColumnCount = colCnt;
      for (int j = 0; j < colCnt; j++) {
        XMLElement col = colList.get(j);
        XPTTableColumn tcol = new XPTTableColumn(col, mBusinessContext, mContextPath);
        boolean bHasUrl = tcol.hasUrlProperty();
        if (bHasUrl) {
          UrlProperty colUrlProp = tcol.getUrlProperty();
          addUrlProperty(colUrlProp);
          Set<String> usedFields = colUrlProp.getBindingFields();
          if (colUrlProp.isBindingsValid()) {
            addUsedFieldSet(usedFields);
          }
        }
        addFieldTemplate(tcol);

        NodeList repeats = col.getChildrenByTagName("repeatWith");
        BindingInfo bnd = tcol.getBindingInfo();
        if (repeats != null && repeats.getLength() > 0) {
          // Each grouping column becomes a group level; its first repeatWith binding names the
          // field that aggregates are grouped on.
          mNumGroups++;
          XMLElement repeatWith = (XMLElement) repeats.item(0);
          NodeList li = repeatWith.getChildrenByTagName("binding");
          if (li != null && li.getLength() > 0) {
            String groupField = ((XMLElement) li.item(0)).getAttribute("select");
            mAggregateFields.add(groupField);
          }
          // The level passed is the column position plus one, not the running group count;
          // grouping on columns 0 and 2 gives levels 1 and 3.
          populateSummaryExpressionValuesAtLevel(j + 1, repeatWith);
          tcol.setGrouping(true);

          IData.SORT_ORDER so = bnd.getSortOrder(); // get the sort order from the binding information
          // Sort information from repeatWith is used only when the binding itself carries no sort
          // order.
          if (so == null) {
            String sortOrder = repeatWith.getAttribute("sortOrder");
            String sp = "0";
            // The priority is read only for a recognised order; otherwise it stays "0". An order
            // of "ascending" with an empty sortPriority also gives 0, while a non-numeric value
            // makes Integer.valueOf throw NumberFormatException.
            if ("ascending".equals(sortOrder) || "descending".equals(sortOrder))
              sp = repeatWith.getAttribute("sortPriority");
            int sortPri = Integer.valueOf(sp != null && sp.length() > 0 ? sp : "0");
            sortOrder = updateRequestColumnSort(j, colCnt, sortOrder);
            bnd.setSortInfo(sortOrder, sortPri); // reset the sort information of the associated binding            
          }
          // Only grouping bindings that end up with a sort, whether from the binding, from
          // repeatWith or from the request column, are queued as sort bindings.
          if (bnd.hasSort())
            mSortBindings.add(bnd);
        } else {
            // For a plain column, the existing sort is lowercased so that it can be compared with
            // the "ascending"/"descending" strings used by the request direction.
            String sortOrder = bnd.hasSort() ? bnd.getSortOrder().toString().toLowerCase() : null;
            String updatedSortOrder = sortOrder;
            // With a valid request column, no plain column's binding is added to mSortBindings
            // here. Only the requested column's binding has its sort replaced, with priority -1,
            // and only when the direction differs from its current one.
            if ( hasRequestColumn() ) {
                updatedSortOrder = updateRequestColumnSort(j, colCnt, sortOrder);
                if ( updatedSortOrder != null && !updatedSortOrder.equals(sortOrder) ) {
                    bnd.setSortInfo(updatedSortOrder , -1); // reset the sort information of the associated binding
                }
            } else if ( bnd.hasSort() )
            mSortBindings.add(bnd);
        }
        mBindings.add(bnd);

        /* Now instantiate the column header for this table column from
         * XPT.
         */
        Element header = DMSXmlUtil.getFirstChildByTagName("DataTableHeader", col);
        XPTTableColumnHeader xptHeader = new XPTTableColumnHeader((XMLElement) header, mBusinessContext);
        mHeaderLabels.add(xptHeader.getLabel());
        tcol.setColumnHeader(xptHeader);

        mXPTColumns.add(tcol);
        XPTFormulaBinding fb = tcol.getFormulaBinding();
        if (fb.isFieldBinding()) {
          // Only columns whose formula is a plain field binding are listed, so indices in this
          // list do not match column indices.
          mXPTColumnFieldBindings.add(fb.getBindingSelect());
        }

        Set<String> usedFields = tcol.getUsedDataFields();
        addUsedFieldSet(usedFields);
        mXPTColumnNames.add(tcol.getFieldName());
        mXPTColumnTypes.add(tcol.getType());
        // The map is keyed by field ID and lets getDataFormatter(String) find a column; a
        // duplicate field ID replaces the earlier column in the map but not in the lists.
        mXPTColumnMap.put(tcol.getFieldID(),
                          tcol);
      }
      updateUsedFieldSet();
    }
    // Table-level summary values are filled using the total number of grouping columns.
    populateSummaryExpressionValues(mNumGroups, mXptElement);
    if (mXPTColumns != null && mXPTColumns.size() > 0) {
      int sz = mXPTColumns.size();
      mFieldIDs = new ArrayList<String>(sz);
      for (int i = 0; i < sz; i++) {
        String fldID = mXPTColumns.get(i).getFieldID();
        mFieldIDs.add(fldID);
      }
      // The context path is recomputed from all column field IDs after the loop.
      mContextPath = DMSDataUtil.findLongestContextPath(mFieldIDs);
    } else {
      sLog.severe("This table contains no columns!");
    }
    // The summary attribute is optional; when it is absent the accessibility summary stays an
    // empty string.
    String summary = getAttributes().get("summary");
    if (summary != null)
    {
      mSummaryForAccessibility = summary;
    }
  }
  
  private String updateRequestColumnSort(int colIndex, int colCnt, String sortOrder) {
      // The override applies only to the requested column and only when the stored direction is
      // exactly "ascending" or "descending". Any other case returns the incoming order unchanged,
      // which may be null.
      if ( colIndex == mRequestColumnIndex &&
              mRequestColumnIndex >= 0 && mRequestColumnIndex < colCnt &&
              mSortDirection != null && ( "descending".equals(mSortDirection) || "ascending".equals(mSortDirection) )
              ) {
              sortOrder = mSortDirection;
      }
      
      return sortOrder;
  }

  public List<String> getColumnNames() {
    return mXPTColumnNames;
  }

  public String getColumnName(int columnIndex) {
    return mXPTColumnNames.get(columnIndex);
  }

  public List<IData.TYPE> getColumnTypes()
  {
    return mXPTColumnTypes;
  }

  public IData.TYPE getColumnType(int columnIndex) {
    return mXPTColumnTypes.get(columnIndex);
  }

  public List<XPTTableColumn> getColumns() {
    return mXPTColumns;
  }

  public DataFormatter getDataFormatter(int columnIndex) {
    // Throws if the table has no columns or the index is out of range; the null check only covers
    // a null element in the list.
    XPTTableColumn tcol = mXPTColumns.get(columnIndex);
    return tcol != null ? tcol.getDataFormatter() : null;
  }

  public DataFormatter getDataFormatter(String fieldID) {
    XPTTableColumn tcol = mXPTColumnMap.get(fieldID);
    return tcol != null ? tcol.getDataFormatter() : null;
  }

  public int getColumnCount() {
    return mXPTColumns == null ? 0 : mXPTColumns.size();
  }

  public boolean hasGroupings() {
    // The answer depends only on the first column. Whenever the list is non-null it has at least
    // one entry, because init creates it only for a non-empty column set.
    return mXPTColumns == null ? false : mXPTColumns.get(0).hasGrouping();
  }

  public boolean hasColumnFunctor(int columnIndex) {
    if (mXPTColumns == null)
      return false;

    XPTTableColumn col = mXPTColumns.get(columnIndex);
    return col.isFunctor();
  }

  @Override
  public DataAggregator getDataAggregatorAt(int level) {
    // The aggregator map is fetched on first use and cached for later levels.
    if (mAggregatorMap == null) {
      mAggregatorMap = this.getDataAggregatorMap();
    }
    return mAggregatorMap.get(level);
  }

  public List<String> getAggregateFieldIDs() {
    return mAggregateFields;
  }

  @Override
  public String getTemplateID() {
    return mID;
  }

  public List<String> getFieldBindings() {
    return mXPTColumnFieldBindings;
  }

  public List<BindingInfo> getSortBindings() {
    return mSortBindings;
  }

  public FieldTemplate getFieldTemplate(int columnIndex) {
    return mFieldTemplates.get(columnIndex);
  }

  public FieldTemplate getTotalRowField(int groupLevel, int columnIndex) {
    FieldTemplate tmp = null;
    if (mTotalRowMap != null) {
      XPTTotalRow row = mTotalRowMap.get(groupLevel);
      if (row != null) {
        tmp = row.getAggregateField(columnIndex);
      }
    }
    return tmp;
  }

  public boolean hasSubtotalRowAt(int groupLevel) {
    // Levels outside 0 to mNumGroups report no subtotal row even if the map holds an entry for
    // them.
    if (mTotalRowMap != null && (groupLevel <= mNumGroups && groupLevel >= 0))
      return mTotalRowMap.get(groupLevel) != null;
    return false;
  }

  public List<BindingInfo> getBindingInfoList() {
    return mBindings;
  }

  public BindingInfo getBindingInfo(int columnIndex) {
    return mBindings.get(columnIndex);
  }
  
  public boolean forColumnLOVs() {
      // Uses the same test as hasRequestColumn: a valid request column index marks the table as
      // built for a column list of values.
      return ( mRequestColumnIndex >= 0 && mRequestColumnIndex < mTotalColumnCount ); 
  }  

  public List<Map<String, String>> getTableColumnHeaderFoProperties() {
    // Both FO property builders return null rather than an empty list when the table has no
    // columns.
    List<Map<String, String>> propList = null;
    if (mXPTColumns != null && mXPTColumns.size() > 0) {
      int colCnt = mXPTColumns.size();
      propList = new ArrayList<Map<String, String>>(colCnt);
      for (int j = 0; j < colCnt; j++) {
        XPTTableColumnHeader th = mXPTColumns.get(j).getColumnHeader();
        Map<String, String> props = th.getFoProperties();
        propList.add(props);
      }
    }
    return propList;
  }

  public List<Map<String, String>> getTableColumnFoProperties() {
    List<Map<String, String>> propList = null;
    if (mXPTColumns != null && mXPTColumns.size() > 0) {
      int colCnt = mXPTColumns.size();
      propList = new ArrayList<Map<String, String>>(colCnt);
      for (int j = 0; j < colCnt; j++) {
        XPTTableColumn tc = mXPTColumns.get(j);
        Map<String, String> props = tc.getFoProperties();
        propList.add(props);
      }
    }
    return propList;
  }

  public List<String> getTableHeaderLabels() {
    return mHeaderLabels;
  }
  
  public String getSummaryForAccessibility()
  {
    return mSummaryForAccessibility;
  }
}
