package oracle.xdo.template.online.dms.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Logger;

import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.api.internal.ChartTemplate;
import oracle.xdo.template.online.dms.api.internal.ComponentTemplate;
import oracle.xdo.template.online.dms.api.internal.CrosstabTemplate;
import oracle.xdo.template.online.dms.api.internal.DynamicImageTemplate;
import oracle.xdo.template.online.dms.api.internal.FieldTemplate;
import oracle.xdo.template.online.dms.api.internal.IComponentData;
import oracle.xdo.template.online.dms.api.internal.IDataSet;
import oracle.xdo.template.online.dms.api.internal.IndexedRecord;
import oracle.xdo.template.online.dms.api.internal.ListTemplate;
import oracle.xdo.template.online.dms.api.internal.PriorityRecordBuffer;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.IDataView;
import oracle.xdo.template.online.dms.common.IPredicate;
import oracle.xdo.template.online.dms.common.IViewAccessor;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.DMSFilter;
import oracle.xdo.template.online.dms.common.internal.DMSPredicate;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;
import oracle.xdo.template.online.dms.common.internal.IFieldView;
import oracle.xdo.template.online.dms.common.internal.IValueExpression;
import oracle.xdo.template.online.dms.common.internal.UrlProperty;
import oracle.xdo.template.online.dms.dataset.DataSetImpl;
import oracle.xdo.template.online.dms.dataset.View;
import oracle.xdo.template.online.dms.util.DMSDataUtil;

/**
 * ComponentData for EList and Dynamic Template - 4 types
 * EList:
 *  - sortFields
 *  - FieldViews
 *  - filteredIndices
 *  - sortedIndices
 *  - componentView - for Sort, Group, Filter
 *
 * Dynamic Template: 4 types
 *  - sortFields : null
 *  - FieldViews used for
 *  - filteredIndices
 *  - sortedIndices : null
 *  - componentView = null
 * 
 * 1. Template can be used for Query: Template, FieldViews, filteredIndices
 * 2. Template can be used for Transform and Rendering: All other
 * 
 * Template - Dynamic Query: UrlProperties, Filter, Data Binding Fields
 * Template - Transform and Render, Sort Field for EList
 * 
 */
public class ComponentData implements IComponentData {
    protected static Logger sLog = DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.service.impl");
    IDataSet mIDataSet = null;
    DataSetImpl mDataSetImpl = null;
    String mContextPath = null;
    int[] mSortColumnSequence = null;
    int[] mSortDirection = null;
    private List<Integer> mFilteredIndices = null;
    private Set<String> mFieldsUsed = null;
    DMSFilter mFilter = null;
    Template mTemplate = null;
    /**
     * The key of mDataFieldViewMap is FieldId which is totally independent with 
     * database DataSet View field index. 
     * IDataFieldView can be used for sort field and data filtering of predicate
     * which can be either another field or literal.
     * For any sort or filter field not used in Template, it will need to construct
     * the IDataFieldView aswell
     */
    Map<String, IDataFieldView> mDataFieldViewMap = null;
    /**
     * Keyed by template field ID. Holds both expression and data field views.
     */
    Map<String, IFieldView> mIFieldViewMap = new HashMap<String, IFieldView>();
    /**
     * -1 until a component view exists.
     */
    private int mRecordCount = -1;
    BusinessContext mBusinessContext = null;
    Map<String, Integer> mFieldIndexMap = null;
    oracle.xdo.template.online.dms.dataset.DataSet mDataStore = null;
    // Populated when create a view
    View mComponentView = null;
    // Field of Template: IField, ICompositeField
    List<FieldTemplate> mFieldTemplates = null;
    // Used for field of template association of DataSet field for 
    // field of FixedData type
    List<IFieldView> mFieldViews = new ArrayList<IFieldView>();
    List<IFieldView> mSortFieldViews = null;
    Map<String, ExpressionFieldView> mExpressionFieldViewMap = null;
    List<String> mFieldIDs = null;
    /**
     * Keyed by sort priority. TreeMap order defines the sort column order.
     */
    Map<Integer, IFieldView> mSortFieldViewPriorityMap = null;

    /**
     * Constructor for Dynamic Data Query where getDataView is needed
     * at filtering stage, which has nothing to do with component
     * @param dataSet
     * @param businessContext
     */
    public ComponentData(IDataSet dataSet,
                         BusinessContext businessContext) {
        // Used for dynamic query filtering without a template. mTemplate stays null and the
        // context path comes from the business context.
        mBusinessContext = businessContext;
        mIDataSet = dataSet;
        mDataSetImpl = ((DataSet)dataSet).getDataSetImpl();
        mDataFieldViewMap = new HashMap<String, IDataFieldView>();
        mFieldIndexMap = new TreeMap<String, Integer>();
        mContextPath = businessContext.getContextPath();
      }
    /**
     * Constructor for Component
     * @param dataSet
     * @param template
     */
    public ComponentData(IDataSet dataSet,
                         Template template) {
        initialize(dataSet, template);
        // FieldViews will be created in CreateDataView of
        // DataSetType.FIXED_DATA case - DataRepeaterView case
        // For TableView, ListView and ChartView populateDataFieldViewMap is used
        if(template instanceof DynamicImageTemplate){
            mFieldIDs = ((ComponentTemplate)template).getFieldIDs();
            }
        else if(template instanceof ComponentTemplate){            
            mFieldTemplates = ((ComponentTemplate)template).getFieldTemplates();
            mFieldIDs = ((ComponentTemplate)template).getFieldIDs();
         }
        
    }
    
    
    /**
     * Binds the data field views of the URL's binding fields
     * @param url
     */
    public void setUrlDataBindingView(UrlProperty url){
        // Only valid bindings are resolved. Each binding field is created through getDataFieldView
        // if it is not registered yet.
        if(url.isBindingsValid()){
            Set<String> flds = url.getBindingFields();
            if(flds != null){
                for(String fld:flds){
                    try {
                        IDataFieldView idfv = getDataFieldView(fld);
                        url.setDataBindingFieldView(fld, idfv);
                    } catch (XDODmsException e) {
                        sLog.severe("Impossible to come here!");
                    }
                }
            }                
        }
    }
    
    /**
     * The top branch of templates including a template can be found with
     * ancestor for at least one different contextPath and its own contextPath.
     * 
     * We need to make sure a parent repeat of current repeat for a field
     * If we have templates for both parent and child repeat passed into consideration
     * 
     * @param t
     */
    private String calculateContextPath(Template t){
        String currPath = t.getContextPath();
        Template parentTemplate = t.getAncestorRepeater();
        while(parentTemplate != null) {
            String ctxPath = parentTemplate.getContextPath();            
            // An ancestor's path replaces the current one only when it contains the current path
            // as a substring, or when no path is known yet. The result is the longest path along
            // the chain that extends the earlier ones. For example, "/DATA/ROW" followed by an
            // ancestor at "/DATA/ROW/ITEM" yields "/DATA/ROW/ITEM".
            if(currPath == null ||
               ctxPath.indexOf(currPath) >= 0) {
                // Should assign ctxPath always if currPath is null
                currPath = ctxPath;
            }
            parentTemplate = parentTemplate.getAncestorRepeater();
        }
        // Fall back to the business context path
        if(currPath == null){
            // If no template in the chain has a path, the business context path is used. That may
            // itself be null.
            currPath = mBusinessContext.getContextPath();
        }
        return currPath;
    }
    
    /**
     * 
     * @param dataSet
     * @param template
     */
    private void initialize(IDataSet dataSet,
                            Template template) {
        mTemplate = template;
        mContextPath = template.getContextPath();
        // The top level context path supporting repeating template cases
        // and non-repeating template cases
        Template parentTemplate = template.getAncestorRepeater();
        // The same containment rule as calculateContextPath: a parent path that contains this
        // template's path, or any parent path when this one is null, takes precedence.
        if (parentTemplate != null){
            String parentPath = calculateContextPath(parentTemplate);
            if(mContextPath == null) {
                mContextPath = parentPath;
            } else if(parentPath != null &&
                      parentPath.indexOf(mContextPath) >= 0) {
                mContextPath = parentPath;
            }
        }
        mBusinessContext = template.getBusinessContext();
        if(mContextPath == null){
            mContextPath = mBusinessContext.getContextPath();            
        }
        // Writes the resolved path back into the template. createDataView() later re-reads
        // mContextPath from the template, and filterData reads it for positional predicates, so
        // both see this resolved value rather than the template's own path.
        mTemplate.setContextPath(mContextPath);
        mIDataSet = dataSet;
        mDataSetImpl = ((DataSet)dataSet).getDataSetImpl();
        Set<String> usedFields = template.getUsedDataFields();
        // Copying into a TreeSet collapses duplicates and gives a sorted iteration order. A null
        // set from the template becomes an empty one.
        mFieldsUsed = (usedFields == null) ? new TreeSet<String>() : new TreeSet<String>(usedFields);
        mFieldIndexMap = new TreeMap<String, Integer>();
        // Field of Template and Sort fields composed by fieldId
        mDataFieldViewMap = new HashMap<String, IDataFieldView>();
        mFilter = template.getFilter();
    }
    
    public void addSortFieldView(Integer priority,
                               IFieldView sortFieldView){
        if(mSortFieldViewPriorityMap == null){
            mSortFieldViewPriorityMap = new TreeMap<Integer, IFieldView>();
        }
        int calculatedPriority = priority;
        // Priorities of 1000 and above are shifted by the number of entries already in the map, so
        // several sort views added with the same high priority keep their order instead of
        // replacing each other. For example, with one entry already present, three views added at
        // priority 1000 land on keys 1001, 1002 and 1003. Below 1000 a repeated priority replaces
        // the earlier view.
        if(priority >= 1000){
            calculatedPriority += mSortFieldViewPriorityMap.size();
        }            
        mSortFieldViewPriorityMap.put(calculatedPriority, sortFieldView);
    }
    
    public IFieldView[] getSortFieldViews(){
        IFieldView[] fvss = null;
        if(mSortFieldViewPriorityMap != null && mSortFieldViewPriorityMap.size() > 0){
            List<IFieldView> li = new ArrayList<IFieldView>();
            // TreeMap iteration is ascending by key, so the lowest priority becomes the first sort
            // column. Returns null, not an empty array, when nothing was added.
            for(Map.Entry<Integer, IFieldView> ent:mSortFieldViewPriorityMap.entrySet()){
                li.add(ent.getValue());                
            }            
            fvss = li.toArray(new IFieldView[0]);
        }
        return fvss;
    }
    
    /**
     * Sort records for Repeat or EList and return Indexed Records for the sort
     * IndexedRecord will be used in following writeSubRepeat and writeRepeat 
     * methods
     * 
     * @param subSetIndices: it could be filtered data index set
     * @return null if no sort field is defined
     */
    public List<IndexedRecord> sortRecordSubset(List<Integer> subSetIndices) {
        IFieldView[] sfvs = getSortFieldViews();
        List<IndexedRecord> indexedRecords = null;
        if(sfvs != null &&
           sfvs.length > 0){
            // A null subset means rows 0 to getRecordCount()-1 of the component view.
            int rcnt = subSetIndices != null ? subSetIndices.size():getRecordCount();
            indexedRecords = new ArrayList<IndexedRecord>(rcnt);
            IndexedRecord recKey = null;
            int idx = 0 ;
            for(int i = 0; i < rcnt; i++) {
                idx =
                subSetIndices != null ? subSetIndices.get(i):i;
                recKey = new IndexedRecord(idx, this);
                indexedRecords.add(recKey);
            }
            // The resulting order is whatever IndexedRecord's natural ordering defines. Returns
            // null when there are no sort field views.
            Collections.sort(indexedRecords);
        }
        return indexedRecords;
    }

    public Map<String, Integer> getFieldIndexMap() {
        return mFieldIndexMap;
    }

    /**
     * 
     * @param fieldID
     * @return the view index of the field
     */
    public int getFieldIndex(String fieldID) {
        // The field must be registered first, or unboxing null throws NullPointerException.
        return mFieldIndexMap.get(fieldID);
    }

    private boolean hasDataLoaded() {
        return ((DataSet)mIDataSet).hasDataLoaded();
    }

    protected void computeContextPath() {
    }

    public String getContextPath() {
        return mContextPath;
    }

    public void setPredicateView(IPredicate predicate) {
        try {
            // Either field ID may be null and is then skipped. If the first lookup fails, the
            // second view is not bound.
            String fldID = predicate.getFieldID();
            if (fldID != null) {
                IDataFieldView idfv = getDataFieldView(fldID);
                predicate.setDataFieldView(idfv);
            }
            fldID = predicate.getSecondFieldID();
            if (fldID != null) {
                IDataFieldView idfv = getDataFieldView(fldID);
                predicate.set2ndDataFieldView(idfv);
            }
        } catch (XDODmsException e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is to return created DataFieldView for any specified
     * fields at the latest stage when need to add it into view for real processing.
     * 
     * At this stage, current data component context path and data component view
     * has already been prepared and this dataFieldView for specified field will be
     * added into current component view being comprised of associated column.
     * 
     * @param fieldID
     * @return
     * @throws XDODmsException
     */
    public IDataFieldView getDataFieldView(String fieldID) throws XDODmsException {
        // Views are cached by field ID, so repeated requests return the same instance and add no
        // second column.
        IDataFieldView idfv = mDataFieldViewMap.get(fieldID);
        if (idfv == null) {
            if (mDataSetImpl == null ||
                mDataSetImpl.getColumn(fieldID) < 0) {
                // The field is unknown to the loaded data set
                String errMsg = "Requested field " + fieldID + " is not found in BusinessView!";
                // The message lists only fields registered so far, not every field of the data
                // set.
                errMsg += "\nAvailable fields are: ";
                for (Map.Entry<String, IDataFieldView> ent : mDataFieldViewMap.entrySet()) {
                    errMsg += "\n" + ent.getKey();
                }
                sLog.severe(errMsg);
                throw new XDODmsException(errMsg);
            }
            // Here is just the case when mFieldsUsed doesn't
            // include any field names
            if(mComponentView == null) {
                mComponentView = mDataSetImpl.createView(mContextPath);
            }
            int idx = 0;
            /**
             * Following business context only holds fields in DataBindings
             * But field1 == count(firstname) belongs to complex field
             */
            if(mBusinessContext.getFieldType(fieldID) != null) {
                idx = mComponentView.addColumn(fieldID, false);                
            }
            mFieldIndexMap.put(fieldID, idx);
            idfv = new DataFieldView(this,fieldID);
            ((DataFieldView)idfv).setFieldIndex(idx);
            mDataFieldViewMap.put(fieldID, idfv);
        }
        return idfv;
    }

    public View getComponentView() {
        // Lazily created. Stays null while no context path is known.
        if(mComponentView == null && mContextPath != null){
            mComponentView = mDataSetImpl.createView(mContextPath);
        }        
        return mComponentView;
    }

    public Map<String, IDataFieldView> getDataFieldViewMap() {
        return mDataFieldViewMap;
    }

    public List<String> getFieldIDs(){
        if(mTemplate instanceof ComponentTemplate){
            return ((ComponentTemplate)mTemplate).getFieldIDs();
        }
        return null;
    }
    
    public int getRecordCount() {
        // Stays -1 until a component view exists. When filtered indices are set, their count
        // replaces the view's row count.
        if (mComponentView != null) {
            if (mFilteredIndices != null) {
                mRecordCount = mFilteredIndices.size();
            } else {
                mRecordCount = mComponentView.getRowCount();
            }
        }
        return mRecordCount;
    }
    
    public void populateDataFieldViewMap(FieldTemplate fieldTemplate) {
        Set<String> fieldPaths = fieldTemplate.getUsedDataFields();
        if(mComponentView == null){
            String ctxPath= DMSDataUtil.findLongestContextPath(fieldPaths);
            // Current template parent repeat path
            String currParent = calculateContextPath(mTemplate);
            // The template's resolved parent path wins when it contains the longest path among
            // this field's data fields.
            if(currParent.indexOf(ctxPath) >= 0){
                ctxPath = currParent;
            }
            mComponentView = mDataSetImpl.createView(ctxPath);
        }
        for (String fld : fieldPaths) {
            int idx =
                mComponentView.addColumn(fld, false);
            mFieldIndexMap.put(fld, idx);
            DataFieldView idf = new DataFieldView(this, fld);
            idf.setFieldIndex(idx);
            mDataFieldViewMap.put(fld, idf);
        }
        String fldID = fieldTemplate.getFieldID();
        if (fieldTemplate.isFunctor()) {
            if (mExpressionFieldViewMap == null) {
                mExpressionFieldViewMap = new HashMap<String, ExpressionFieldView>();
            }
            ExpressionFieldView exprView = new ExpressionFieldView(this, fieldTemplate);
            int idx = mComponentView.addFormulaColumn(fldID, exprView);
            exprView.setFieldIndex(idx);
            mExpressionFieldViewMap.put(fldID, exprView);
            mFieldViews.add(exprView);
            mIFieldViewMap.put(fldID, exprView);
        } else {
            IDataFieldView idfv = mDataFieldViewMap.get(fldID);
            // A literal template with no data field gets a value-expression view. Otherwise the
            // entry added may be null.
            if (idfv == null && fieldTemplate.isLiteral()) {
                IValueExpression iv = fieldTemplate.getValueExpression();
                idfv = new DataFieldView(this, iv, fieldTemplate);
            }
            mFieldViews.add(idfv);
            if(fldID != null) {
                mIFieldViewMap.put(fldID, idfv);
            }
        }        
        if (mFilter != null) {
            List<IPredicate> predicates = mFilter.getPredicates();
            System.out.println(predicates.size());
        }
    }
    
    /**
     * populateDataFieldViewMap implemention - prefetch cases only
     * 1. The viewMap will cover mFieldsUsed + fields of mFieldTemplates
     *    + fields bound to URL properties and filter predicates
     */
    private void populateDataFieldViewMap() {
        // Used fields are added first so the field-template loop below finds their views in
        // mDataFieldViewMap. The URL bindings and predicates after it then reuse the same columns.
        // Expects mComponentView to be set already.
        if(mFieldsUsed != null){
            for(String fld : mFieldsUsed) {
                if(fld == null ||
                   fld.isEmpty()){
                    continue;
                }
                try{
                    int idx =
                        mComponentView.addColumn(fld, false);
                    mFieldIndexMap.put(fld, idx);
                    DataFieldView idf = new DataFieldView(this, fld);
                    idf.setFieldIndex(idx);
                    mDataFieldViewMap.put(fld, idf);
                }catch(Exception e){
                    String errLog = e.getMessage();
                    errLog += "\nTried to add an invalid column "+fld+"." + 
                        " \nThe loaded data set doesn't contain this field.\n" ;
                    sLog.severe(errLog);
                    
                }
            }        
        }
        if(mFieldTemplates != null) {
            for(FieldTemplate fldTmp:mFieldTemplates){
                if(fldTmp instanceof DynamicImageTemplate){
                    DynamicImageTemplate dynaImage = (DynamicImageTemplate)fldTmp;
                    // External image URLs need no data columns.
                    if(dynaImage.isExternalUrl()){
                        continue;
                    }
                    try {
                        String imgUrl = dynaImage.getImageDataField();                        
                        // Each dynamic image appends two views, the image field and then the
                        // alt-text field.
                        IDataFieldView idfv1 = getDataFieldView(imgUrl);
                        mFieldViews.add(idfv1);
                        String altUrl = dynaImage.getAltTextDataField();
                        IDataFieldView idfv2 = getDataFieldView(altUrl);
                        mFieldViews.add(idfv2);
                    } catch (XDODmsException xe) {
                        xe.printStackTrace();
                    }
                }
                else {
                    // If for whatever reason, the field template 
                    // has not been registered into Business Context
                    // all fields of Template Model showing up
                    // various requirement of transform, rendering
                    // and query
                    String fldID = fldTmp.getFieldID();
                    // Formula fields get a computed column in the view and are tracked separately
                    // from plain data fields.
                    if (fldTmp.isFunctor()) {
                        if (mExpressionFieldViewMap == null) {
                            mExpressionFieldViewMap =
                                    new HashMap<String, ExpressionFieldView>();
                        }
                        ExpressionFieldView exprView = new ExpressionFieldView(this, fldTmp);
                        int idx = mComponentView.addFormulaColumn(fldID, exprView);
                        exprView.setFieldIndex(idx);
                        mExpressionFieldViewMap.put(fldID, exprView);
                        mFieldViews.add(exprView);
                        mIFieldViewMap.put(fldID, exprView);
                    } else {
                        IDataFieldView idfv = mDataFieldViewMap.get(fldID);
                        if (idfv == null && fldTmp.isLiteral()) {
                            IValueExpression iv = fldTmp.getValueExpression();
                            idfv = new DataFieldView(this, iv, fldTmp);
                        }
                        mFieldViews.add(idfv);
                        if(fldID != null) {
                            mIFieldViewMap.put(fldID, idfv);
                        }
                    }        
                    }
                }
        }
        // Needs to set data field views for with the loaded data set
        // for any field data bindings to URL
        if(mTemplate != null && mTemplate instanceof ComponentTemplate){
            List<UrlProperty> urls = ((ComponentTemplate)mTemplate).getUrlProperties();            
            if(urls != null && urls.size() > 0){
                for(UrlProperty url:urls){
                    if(url.isBindingsValid()){
                        Set<String> flds = url.getBindingFields();
                        if(flds != null){
                            for(String fld:flds){
                                try {
                                    IDataFieldView idfv = getDataFieldView(fld);
                                    url.setDataBindingFieldView(fld, idfv);
                                } catch (XDODmsException e) {
                                    sLog.severe("Impossible to come here!");
                                }
                            }
                        }
                    }                
                }
            }
            // Predicates are bound after all columns exist, so they resolve to views already in
            // the map.
            if (mFilter != null) {
                List<IPredicate> predicates = mFilter.getPredicates();
                if(predicates != null){
                    for (IPredicate predicate: predicates) {
                        setPredicateView(predicate);                
                    }
                }
            }
        }
    }

    /**
     * Get Table/List/Composite Field/Chart template Field Views for fields
     * to create data field views for components with prefetch data flow
     * 
     * @return
     */
    public List<IFieldView> getTemplateFieldViews() {
        return mFieldViews;
    }
    
    public IFieldView getTemplateFieldView(String fieldID) {
        return mIFieldViewMap.get(fieldID);
    }
    
    
    
    void populateSortInfo() {
        // Builds parallel arrays in ascending priority order. Field indices are read now, so this
        // must run after the sort views have their columns. With no sort views the arrays keep
        // their previous values.
        int sortCols = mSortFieldViewPriorityMap != null ? mSortFieldViewPriorityMap.size():0;
        if (sortCols > 0) {
            mSortColumnSequence = new int[sortCols];
            mSortDirection = new int[sortCols];            
        }
        int idx = 0;
        if (sortCols > 0) {
            for (Map.Entry<Integer, IFieldView> ent : mSortFieldViewPriorityMap.entrySet()) {
                IFieldView ifv = ent.getValue();
                int col = ifv.getFieldIndex();
                int sortDir = ifv.getSortDirection();
                mSortDirection[idx] = sortDir;
                mSortColumnSequence[idx] = col;
                idx++;
            }
        }
        
    }

    public IDataView createDataView(Template.TYPE tp) throws XDODmsException {
        IDataView dataView = null;
        // Template types not listed below return null.
        if (tp == null)
            throw new XDODmsException("Missing Template type for!");
        switch (tp) {
        case COMPOSITE_FIELD:
            dataView = new CompositeFieldView(this);
            // No view is created here. Populating happens only when a context path exists.
            if(mContextPath != null){
                populateDataFieldViewMap();
            }
            break;
        case DATA_FIELD:
            dataView = new DataView(this);
            // Normal data field will be handled through view contextPath
            // and populating DataFieldView is similar to Crosstab, List and Table
            mComponentView = mDataSetImpl.createView(mContextPath);                        
            break;
        case DYNAMIC_IMAGE: // prefetch data loaded
            dataView = new CompositeFieldView(this);
            mComponentView = mDataSetImpl.createView(mContextPath);
            populateDataFieldViewMap();
            break;
        case CROSSTAB: // prefetch data loaded
            dataView = new CrosstabView(this);
            mComponentView = mDataSetImpl.createView(mContextPath);
            populateDataFieldViewMap();
            break;
        case TABLE: // prefetch data loaded
            dataView = new TableView(this);
            populateDataFieldViewMap();
            break;
        case REPEAT_SECTION:
            dataView = new DataRepeaterView(this);
            // The repeater supplies its own view, which becomes the component view.
            mComponentView = ((DataView)dataView).getView();
            populateDataFieldViewMap();
            break;
        case LIST: // prefetch data loaded
            ListTemplate listTemplate = (ListTemplate)mTemplate;
            dataView = new ListView(this, listTemplate);
            // Textual fiels and image field is for printing purpose
            mFieldTemplates = listTemplate.getFieldTemplates();
            mComponentView = mDataSetImpl.createView(mContextPath);
            populateDataFieldViewMap();            
            break;
        case CHART: 
        case GAUGE: 
            dataView = new ChartView(this, (ChartTemplate)mTemplate);           
            if(mContextPath != null){
                mComponentView = mDataSetImpl.createView(mContextPath);
                populateDataFieldViewMap();
            }
            break;
        case REPORT: // prefetch data loaded
            dataView = new DataDocumentView(this);
            // A view is created only when falling back to the document context path. Otherwise
            // none is created here.
            if(mContextPath == null){
                // Its own document context by default 
                mContextPath = mTemplate.getBusinessContext().getContextPath();
                mComponentView = mDataSetImpl.createView(mContextPath);
            }
            break;
        }         return dataView;
    }
    
    /**
     * Steps to achieve IDataView interface for each template
     * 1. establish context path
     * 2. IPredicate - IDataFieldView/IDataContext(LOAD_AT_ALL_TIME)
     * 2. Internal fields usage by itself formula field, 
     *                    
     * @return
     */
    public IDataView createDataView() throws XDODmsException {
        String tempName = mTemplate.getTemplateName();
        // Data must be loaded before any view is built.
        if (!hasDataLoaded())
            throw new XDODmsException("Data is not loaded for " + tempName + "!");
        IDataView dataView = null;
        // Context path from template model based on real down
        // traveling rule, coming sequence rule
        mContextPath = mTemplate.getContextPath();
        if (mTemplate != null) {
            Template.TYPE tp = mTemplate.getTemplateType();
            dataView = createDataView(tp);
        }
        return dataView;
    }

    public BusinessContext getBusinessContext() {
        return mBusinessContext;
    }

    public Template getTemplate() {
        return mTemplate;
    }

    public IDataSet getDataSet() {
        return mIDataSet;
    }
    
    /**
     * Filters the rows at the dynamic filter context path and collects
     * the indices of their ancestor rows upSteps levels up
     * @param vctx
     * @param upSteps
     * @param filter
     * @return
     */
    List<Integer> filterAncestorData(IViewContext vctx, int upSteps, DMSFilter filter) {
        // A TreeSet keeps ancestor indices distinct and ascending. For example, matching rows 3
        // and 4 under the same ancestor row 1 contribute a single 1.
        Set<Integer> indices = new TreeSet<Integer>();
        String dynaCtxPath = vctx.getDynamicFilterContextPath();
        // This view is built fresh at the dynamic filter path and is separate from mComponentView.
        View view = mDataSetImpl.createView(dynaCtxPath);
        List<IPredicate> predicates = filter.getPredicates();
        int idx = 0;
        for (IPredicate predicate : predicates) {
            String fieldID = predicate.getFieldID();
            idx = view.addColumn(fieldID, false);
            predicate.setViewFieldIndex(idx);
        }
        int rowCount = view.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            boolean success = true;
            int col;
            // A row qualifies only if every predicate passes. An empty predicate list lets every
            // row through.
            for (IPredicate predicate : predicates) {
                col = predicate.getViewFieldIndex();
                success = view.evaluate(i, col, predicate);
                if (!success)
                    break;
            }
            if (success) {
                int i0 = view.getAncesterRow(i, upSteps);
                indices.add(i0);
            }
        }
        return new ArrayList<Integer>(indices);
    }

    /**
     * 
     * @param initialIndices
     * @param filter
     * @return
     */
    public List<Integer> filterData(List<Integer> initialIndices, DMSFilter filter) {
        List<Integer> filteredIndices = initialIndices;
        // Without predicates the input is returned as is. That includes null, which callers treat
        // as all rows.
        if (filter != null && filter.getPredicateCount() > 0) {
            // The columns need to be set into view before
            // evaluation starts
            filter.updateForTopOrBottomPredicate();            
            filteredIndices = new ArrayList<Integer>();
            List<IPredicate> predicates = filter.getPredicates();
            for (IPredicate predicate : predicates) {
                // Positional predicates need no column. They only get their level offset from the
                // component context path, which isQualified uses later.
                if (predicate.isPositional()) {
                    String componentContextPath = mTemplate.getContextPath();
                    ((DMSPredicate)predicate).deriveContextOffsetLevel(componentContextPath);
                    continue;
                }
                String fieldID = predicate.getFieldID();
                // Columns for predicate fields not yet in the view are added here and recorded, so
                // isQualified can read them by index.
                Integer vIntObj = mFieldIndexMap.get(fieldID);
                int viewFieldIndex = 0;
                View view = getComponentView();
                if (vIntObj != null) {
                    viewFieldIndex = vIntObj.intValue();
                } else {
                    int idx = view.addColumn(fieldID, false);
                    mFieldIndexMap.put(fieldID, idx);
                    viewFieldIndex = idx;
                }
                predicate.setViewFieldIndex(viewFieldIndex);
            }
            // With no initial subset every view row is tested, and the result holds row indices in
            // ascending order.
            if(initialIndices == null) {
                int rowCount = mComponentView.getRowCount();
                for (int i = 0; i < rowCount; i++) {
                    boolean success = isQualified(i, filter);
                    if (success) {
                        filteredIndices.add(i);
                    }
                }        
            }
            else {
                int rowCount = initialIndices.size();
                for(int i = 0; i < rowCount; i++){
                    int i0 = initialIndices.get(i);
                    boolean success = isQualified(i0, filter);
                    if(success){
                        filteredIndices.add(i0);
                    }                    
                }
            }
        }
        // For cases of Chart and Crosstab, Top or Bottom Predicate evaluate
        // will be called by ChartFactory and CrosstabFactory
        if(!(mTemplate instanceof ChartTemplate) &&
           !(mTemplate instanceof CrosstabTemplate)) {
            filteredIndices = filterForTopOrBottomElementsIfAny(filteredIndices, filter);
        }
        return filteredIndices;
    }
    
    /** With above or below sibling prior filter data
     * @param viewAccessor
     * @return: List of Integer for filtered view indice
     */
    public List<Integer> filterData(IViewAccessor viewAccessor) {
        DMSFilter filter = mTemplate.getFilter();
        List<Integer> initialIndices = viewAccessor != null ? viewAccessor.getViewIndices():null;
        List<Integer> filteredIndices = filterData(initialIndices, filter);
        return filteredIndices;
    }    
    
    /**
     * To make it common for processing of data document dynamic filter and
     * data componet filter.
     * Template Filter
     * 
     * @param vctx
     * @return
     */
    public List<Integer> filterData(IViewContext vctx) {
    	DMSFilter filter = vctx != null ? vctx.updateForTopOrBottomPredicate():mTemplate.getFilter();
        if(filter != null &&
           filter.getPredicateCount() > 0 &&
           vctx != null) {
            // A positive offset means the page filter sits below the component's level. Those rows
            // are filtered at the deeper path and mapped up to ancestors, and this route skips
            // top/bottom trimming.
            int offset = vctx.getDynamicFilterContextPathLevelOffset();
            if(offset > 0){
                return filterAncestorData(vctx, offset, filter);
            }            
        }
        List<Integer> filteredIndices = filterData(null, filter);
        return filteredIndices;
    }
    
    
    /**
     * To filter result list further for Top and Bottom predicate
     * 
     * De-prioritize Top Predicate for cases of page dynamic filtering
     * and embedded filtering with the assumption that filter coming from
     * page is always prior to filter on component.
     * @param indices
     * @return
     */
    private List<Integer> filterForTopOrBottomElementsIfAny(List<Integer> indices, DMSFilter filter) {
        List<Integer> retList = indices;
        // Merge in the component filter's top or bottom predicate
        // when the given filter has none
        if(filter != null &&
           !filter.hasTopOrBottomOperator() &&
           mFilter != null &&
           mFilter.hasTopOrBottomOperator()){
            filter = mFilter.mergeFilter(filter);
        }        
        if(filter != null &&                 
           filter.hasTopOrBottomOperator()){
           DMSPredicate predicate = filter.getTopOrBottomPredicate(); 
        // Null indices stand for every row of the component view.
        int rowCount = indices != null ? indices.size():mComponentView.getRowCount();
                // The top/bottom field must already be in mFieldIndexMap. Otherwise unboxing null
                // throws NullPointerException.
                int fldIndex = mFieldIndexMap.get(predicate.getFieldID());                
                // The predicate value is parsed as the buffer size, e.g. "5" keeps 5 rows. A
                // non-numeric value throws NumberFormatException.
                int bufferSize = Integer.valueOf(predicate.getValue());
                // Every operator except BOTTOM_N keeps the highest values.
                boolean naturalOrder = predicate.getOperator() != IPredicate.OPERATOR.BOTTOM_N;
                PriorityRecordBuffer prb = new PriorityRecordBuffer(bufferSize, naturalOrder);
                int index;
                // Date values are ranked by their millisecond time.
                if(predicate.getType() == IData.TYPE.DATE) {
                    Date dt;
                    for(int i = 0; i < rowCount; i++){
                        index = indices != null ? indices.get(i):i;
                        dt = mComponentView.getDate(index, fldIndex);
                        prb.insert(dt.getTime(), index);
                    }
                }
                else {
                    Double v;
                    for(int i = 0; i < rowCount; i++){
                        index = indices != null ? indices.get(i):i;
                        v = getDoubleValue(index, fldIndex);
                        prb.insert(v, index);
                    }
                }
                retList = prb.getPriorityRecordIndices();
        }
        return retList;
    }
    
    /**
     * 
     * @param index
     * @param filter
     * @return
     */
    private boolean isQualified(int index, DMSFilter filter) {        
        List<IPredicate> predicates = filter.getPredicates();
        boolean bSuccess = true;
        for (IPredicate predicate : predicates) {
            if (predicate.isPositional()) {
                DMSPredicate dp = (DMSPredicate)predicate;
                int levelOffset = dp.getContextOffsetLevel();
                // The default current position work
                if (levelOffset <= 0) {
                    // Positions are 1-based: row index 0 is evaluated as position 1. With a
                    // positive level offset, the position tested is the ancestor row's position,
                    // not the row's own.
                    bSuccess = predicate.evaluate(index+1);                    
                }
                else {
                    // Following calculated row is parent row at where the 
                    // evaluation of position will be done per parent 
                    // context path
                    int parentIndex = mComponentView.getAncesterRow(index, levelOffset);
                    bSuccess = predicate.evaluate(parentIndex+1);
                }
                if (!bSuccess) {
                    break;
                }
            } else {
                int fldIndex = predicate.getViewFieldIndex();
                try {
                    ((DMSPredicate)predicate).set2ndBindingValue(index);
                    // A failing non-positional predicate rejects the row at once, and the
                    // remaining predicates are skipped.
                    if(!mComponentView.evaluate(index, fldIndex, predicate)){
                        bSuccess = false;                        
                        break;
                    }                      
                }
                catch(Exception xe){
                    sLog.severe("Likely to have evaluated null value!");                    
                }
            }
        }
        return bSuccess;
    }

    public double getDoubleValue(int rowIndex, int fieldIndex) {
        return mComponentView.getDoubleValue(rowIndex, fieldIndex);
    }

    public int getIntValue(int rowIndex, int fieldIndex) {
        return mComponentView.getIntValue(rowIndex,fieldIndex);
    }

    public String getString(int rowIndex, int fieldIndex) {
        return mComponentView.getString(rowIndex, fieldIndex);
    }

    public boolean hasTemplate() {
        return mTemplate != null;
    }

    /**
     * Compares two rows of the component view by the given sort columns
     * 
     * @param rowIndex1
     * @param rowIndex2
     * @param sortColumnSequence
     * @param sortDirection
     */
    public int compare(int rowIndex1,
                       int rowIndex2,
                       int[] sortColumnSequence,
                       int[] sortDirection) {        
        // sortColumnSequence and sortDirection are parallel arrays, one entry per sort column.
        int ret = mComponentView.compare(rowIndex1,rowIndex2, sortColumnSequence, sortDirection);
        return ret;
    }
    
    public int[] getSortColumnSequence() {
        return mSortColumnSequence;
    }

    public int[] getSortDirection() {
        return mSortDirection;
    }

    
    public DataSetImpl getDataSetImpl(){
        return mDataSetImpl;
    }
    
}
