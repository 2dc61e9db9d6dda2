/*
 * Holds the per-view state used to filter component data and to build list-of-values (LOV) XML
 * documents: component data, business context, template, locale, time zone, formatters, sort
 * settings and a filter. Constructors resolve the locale and time zone, collect field IDs from the
 * template and seed the context filter. When the template's filter has predicates, the seed is a
 * copy of it; otherwise it is a new filter. Filters added later merge into that filter, which the
 * component data reads when filterData is called with this context. Raw LOV lists are fetched once
 * per field and served in fixed-size chunks, while formatted LOV documents are cached per field in
 * a separate map.
 */
package oracle.xdo.template.online.dms.service.impl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Logger;

import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.api.internal.ComponentTemplate;
import oracle.xdo.template.online.dms.api.internal.FieldTemplate;
import oracle.xdo.template.online.dms.api.internal.IComponentData;
import oracle.xdo.template.online.dms.api.internal.TableTemplate;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.IPredicate;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.DMSDateFormatter;
import oracle.xdo.template.online.dms.common.internal.DMSFilter;
import oracle.xdo.template.online.dms.common.internal.DMSNumberFormatter;
import oracle.xdo.template.online.dms.common.internal.DataFormatter;
import oracle.xdo.template.online.dms.common.internal.DataTuple;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;
import oracle.xdo.template.online.dms.util.DMSDataUtil;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;

/**
 * Implements <code>IViewContext</code>
 *
 */
public class ViewContext implements IViewContext {
  protected static Logger sLog = 
      DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.service.impl");
  private IComponentData mIComponentData = null;
  
  private int mLOVsLimitSize = 0;  
    
  Map<String, DataFormatter> mDataFormatterMap = new HashMap();
  /**
   * Keyed by field ID; an entry, once present, is returned by getLOVs(fieldID, style, mask,
   * sortOrder) regardless of the format or sort arguments.
   */
  Map<String, XMLDocument> mLOVsMap = new HashMap(); // cached LOV documents
  /**
   * Default row limit handed out through getMaxSize.
   */
  int mMaxSize = 2000;
  Map<String, IData.SortInfo> mSortInfoMap = new HashMap();
  Template mTemplate = null;
  List<String> mFieldIDs = null;
  Locale mLocale = null;
  String mTimeZoneID = null;
  DMSFilter mCtxFilter  = null;
  BusinessContext mBusinessContext = null;
  String mDynamicFilterContextPath = null;
  /**
   * Raw, unformatted LOV lists per field ID, filled on first use by getCachedLOVs or getLOVsSize
   * and then reused for every chunk and size request.
   */
  Map<String, List<String>> mLOVsCache = new TreeMap();
  /**
   * Number of values per LOV chunk; chunk n covers list positions n*size up to (n+1)*size.
   */
  int mLOVsChunkSize = 200; 

  public ViewContext(IComponentData dataSet, BusinessContext ctx,
                     Locale loc,
                     String timeZoneID) {    
    mIComponentData = dataSet;    
    mBusinessContext = ctx;
    // No template is set on this path, so fillFieldIDs below leaves mFieldIDs null.
    updateLocaleAndTimeZoneIfAny(loc, timeZoneID);
    fillFieldIDs();
    mCtxFilter = new DMSFilter();
  }


  void setLOVsChunSize(int size) {
    mLOVsChunkSize = size;
  }

  /**
   * Derives the field IDs from the template: a component template supplies its field IDs directly,
   * a field template appends its used data fields to the list (creating it if needed), and any
   * other template type clears the list.
   */
  private void fillFieldIDs() {
    if (mTemplate != null) {
      if (mTemplate instanceof ComponentTemplate) {
        mFieldIDs = ((ComponentTemplate)mTemplate).getFieldIDs();
      }else if (mTemplate instanceof FieldTemplate) {
        if (mFieldIDs == null)
          mFieldIDs = new ArrayList();
        mFieldIDs.addAll(((FieldTemplate)mTemplate).getUsedDataFields());
      }else
      mFieldIDs = null;
    }
  }

  /**
   * A null formatter is ignored, so an existing formatter for that field stays in place.
   */
  public void addDataFormatter(String fieldID, DataFormatter df) {
    if (mDataFormatterMap == null)
      mDataFormatterMap = new HashMap();
    if (df != null) {
      mDataFormatterMap.put(fieldID, df);
    }
  }

  public ViewContext(IComponentData dataSet, Template template,
                     Locale loc,
                     String timeZoneID, 
                     Map<String, DataFormatter> dataFormatterMap) {
      initialize(dataSet, template, loc, timeZoneID, dataFormatterMap);
  }


  public ViewContext(IComponentData dataSet, Template template,
                     Map<String, DataFormatter> dataFormatterMap) {
      // Locale and time zone come from the template's business context when it has one; otherwise
      // both stay null and initialize has nothing to fall back on.
      BusinessContext bs = template.getBusinessContext();
      Locale loc = null;
      String tz = null;
      if (bs != null){
          loc = bs.getLocale();
          tz = bs.getTimeZoneID();
      }
      initialize(dataSet, template, loc, tz, 
                 dataFormatterMap);
  }


  private void initialize(IComponentData dataSet, Template template,
                          Locale loc,
                          String timeZoneID, 
                          Map<String, DataFormatter> dataFormatterMap) {
    
    // Each supplied formatter is switched to the given locale before the map replaces the default
    // empty one; a null map keeps the existing map.
    if (dataFormatterMap != null) {
      for (Map.Entry<String, DataFormatter> ent : dataFormatterMap.entrySet()) {
        DataFormatter df = ent.getValue();
          if (df != null && loc != null)
            df.updateLocale(loc);
      }
    }

    mIComponentData = dataSet;
    mBusinessContext = template.getBusinessContext();
    updateLocaleAndTimeZoneIfAny(loc, timeZoneID);

    mTemplate = template;
    fillFieldIDs();
    if (dataFormatterMap != null){
      this.mDataFormatterMap = dataFormatterMap;
    }

    // Initialize filter:
    DMSFilter filter = mTemplate.getFilter();
    // Copying the template filter keeps conditions merged later from altering the template's own
    // filter.
    if (filter != null && filter.getPredicates() != null)
      this.mCtxFilter = new DMSFilter(filter);
    else
      this.mCtxFilter = new DMSFilter();      
  }

  private void updateLocaleAndTimeZoneIfAny(Locale loc, String timeZone) {
     // An explicit locale or time zone wins over the business context's values; without a business
     // context neither is stored, even when given.
     if (mBusinessContext != null) {
        mLocale = loc != null? loc : mBusinessContext.getLocale();
        mTimeZoneID = timeZone  != null? timeZone : mBusinessContext.getTimeZoneID();
     }
  }


  /**
   * Only field IDs beginning with "/" are processed; each builds the requested chunk's document
   * and replaces any cached document for that field.
   */
  void calculateLOVs(Set<String> fieldsForLOVs, int chunckSequenceID) throws XDODmsException {
    for (String fldID : fieldsForLOVs) {
      if (fldID.startsWith("/")) {
        XMLDocument doc = createLOVsDocument(fldID, chunckSequenceID);
        mLOVsMap.put(fldID, doc);
      }
    }
  }

  public void setMaxSize(int sizeLimit) {
    this.mMaxSize = sizeLimit;
  }

  public XMLDocument getLOVs(String fieldID, String formatStyle, String formatMask, 
                             String sortOrder) {
      XMLDocument lovDoc = mLOVsMap.get(fieldID);
      
      if (lovDoc == null) {
        try {
            // On failure the stack trace is printed and null is returned, and nothing is cached
            // for the field.
            lovDoc = createLOVsDocument(fieldID, formatStyle, formatMask, sortOrder);
            mLOVsMap.put(fieldID, lovDoc);
        } catch (XDODmsException e) {
            e.printStackTrace();
            return null;
        }
        
        lovDoc = mLOVsMap.get(fieldID);
      }

      return lovDoc;
  }

  /**
   * Chunked documents are built on every call and are not stored in mLOVsMap, but any formatter
   * built from the mask is kept for the field.
   */
  public XMLDocument getLOVs(String fieldID, String formatStyle, String formatMask, int chunkSequenceID) throws XDODmsException {
      return createLOVsDocument(fieldID, formatStyle, formatMask, chunkSequenceID);

  }


  public BusinessContext getBusinessContext() {
    return mBusinessContext;
  }


  private List<String> getCachedLOVs(String fieldID, int chunkSequenceID) throws XDODmsException {
      List<String> lovList = mLOVsCache.get(fieldID);
      if (lovList == null) {
        IDataFieldView idfv = 
          mIComponentData.getDataFieldView(fieldID);
        Set<String> lovs = idfv.getListOfValues();
        lovList = new ArrayList(lovs.size());
        lovList.addAll(lovs);
        mLOVsCache.put(fieldID, lovList);
      }
      int lovListSize = lovList.size();
      // Example with chunk size 200 and chunk 2: positions 400 to 599 are requested; with 450
      // cached values this returns the 50 values at 400 to 449, and chunk 3 returns an empty list.
      List<String> outputLOVs = new  ArrayList(mLOVsChunkSize);

      int startIndex = chunkSequenceID*mLOVsChunkSize;
      int endIndex = (1+chunkSequenceID)*mLOVsChunkSize;
      for (int i = startIndex; i < endIndex; ++i)  {
          if (i < lovListSize)
              outputLOVs.add(lovList.get(i));
      }
      return outputLOVs;
  }

  /**
   * Returns the number of list of value (LOV) for a field.
   * @param fieldID - Context field ID.
   * @return int     
   */
  public int getLOVsSize(String fieldID) {
      // Fills the same cache as getCachedLOVs, so a later chunk request reuses the fetched list.
      List<String> lovList = mLOVsCache.get(fieldID);
      if (lovList == null) {
        IDataFieldView idfv;
        try {
            idfv = mIComponentData.getDataFieldView(fieldID);
        } catch (XDODmsException e) {
            sLog.severe("Requested field doens't exist: "+fieldID);
            e.printStackTrace();
            // An unknown field is logged and reported as having zero values.
            return 0;
        }
        Set<String> lovs = idfv.getListOfValues();
        lovList = new ArrayList(lovs.size());
        lovList.addAll(lovs);
        mLOVsCache.put(fieldID, lovList);
      }      
      return lovList.size();
  }


  private XMLDocument createLOVsDocument(String fieldID, int chunkSequenceID) throws XDODmsException {
      List<String> lovList = getCachedLOVs(fieldID, chunkSequenceID);
      // Uses whatever formatter is registered for the field, which may be null, and takes the
      // field type from the business context.
      DataFormatter df = mDataFormatterMap.get(fieldID);
      IData.TYPE fieldType = mBusinessContext.getFieldType(fieldID);
      XMLDocument lovDoc = DMSDataUtil.createFormattedLOVsDocument(lovList, df, fieldType);
      return lovDoc;
  }



  private XMLDocument createLOVsDocument(String fieldID, String formatStyle, String formatMask, int chunkSequenceID) throws XDODmsException {
       
      DataFormatter df = null;
      IData.TYPE ty = mBusinessContext.getFieldType(fieldID);

      // Create formatters based on the available mask:
      if (ty != IData.TYPE.STRING && formatMask != null){      
          if (ty == IData.TYPE.DATE){      
              df = new DMSDateFormatter(formatMask, formatStyle, mLocale);
          }else if (ty == IData.TYPE.DOUBLE || ty == IData.TYPE.INTEGER || ty == IData.TYPE.LONG){
              df = new DMSNumberFormatter(formatMask, formatStyle, mLocale);
          }
      }
      // When no formatter is built, a formatter registered earlier for the field is still used for
      // the document.
      if (df != null)
        mDataFormatterMap.put(fieldID, df);

      XMLDocument lovDoc = createLOVsDocument(fieldID, chunkSequenceID);

      return lovDoc;
  }


  private XMLDocument createLOVsDocument(String fieldID, String formatStyle, String formatMask, String sortOrder) throws XDODmsException {
       
      DataFormatter df = null;
      IData.TYPE ty = mBusinessContext.getFieldType(fieldID);

      // Create formatters based on the available mask:
      if (ty != IData.TYPE.STRING && formatMask != null){      
          if (ty == IData.TYPE.DATE){      
              df = new DMSDateFormatter(formatMask, formatStyle, mLocale);
          }else if (ty == IData.TYPE.DOUBLE || ty == IData.TYPE.INTEGER || ty == IData.TYPE.LONG){
              df = new DMSNumberFormatter(formatMask, formatStyle, mLocale);
          }
      }
      // Unlike the chunked variant, this formatter is passed straight through and never registered
      // in mDataFormatterMap.
      XMLDocument lovDoc = createLOVsDocument(fieldID, df, sortOrder);

      return lovDoc;
  }

  private XMLDocument createLOVsDocument(String fieldID, DataFormatter df, String sortOrder) throws XDODmsException {
    // Values are drawn only from the rows that pass the current context filter.
    List<Integer> indices = mIComponentData.filterData(this);
    IDataFieldView idfv = mIComponentData.getDataFieldView(fieldID);
    IData.TYPE fldType = idfv.getType();
    
    IData.SORT_ORDER sortOrder0 = null;
    if (sortOrder != null){
        // The sort order text is parsed through a SortInfo with index 0 only to obtain the enum
        // order; a null string leaves the values unsorted.
        IData.SortInfo si = new IData.SortInfo(sortOrder, 0);
        sortOrder0 =  si.getSortOrder();
    }
    List<DataTuple> lovs = 
      idfv.getListOfValues(indices, sortOrder0);    
    
    XMLDocument lovDoc = new XMLDocument();
    Element items = lovDoc.createElement("items");
    lovDoc.appendChild(items);
    for (DataTuple v0 : lovs) {
        // Only the first element of each tuple is used as the item value.
        Object v = v0.get(0);
      Element item = lovDoc.createElement("item");
      items.appendChild(item);
        XMLElement value = 
          (XMLElement)lovDoc.createElement("value");
      item.appendChild(value);
        String strVal = "";
        String formatted="";
        // A null value yields empty text in both the value and formatted-value elements.
        if (v != null){
            strVal = v.toString(); 
            strVal = DMSDataUtil.valueToString(v, fldType);
            formatted = strVal;
            if (strVal != null && strVal.length() > 0){
                if (df != null) {
                    // A Date value with a formatter needs that formatter to be a DMSDateFormatter,
                    // or the cast throws ClassCastException.
                    if (v instanceof Date) {
                        Calendar cal = Calendar.getInstance();
                        Date dt = (Date)v;
                        cal.setTime( dt );
                        formatted = ((DMSDateFormatter)df).apply(dt);
                    }else
                        formatted = df.apply(strVal);                    
                }else
                    if ( v instanceof Double){
                        // With no formatter, a Double gets zero-decimal formatting; other types
                        // show their string form unchanged.
                        formatted = DMSDataUtil.formatDoubleZeroDecimal(strVal);
                }            
            }
        }
        value.addText(strVal);
      XMLElement fvalue = 
        (XMLElement)lovDoc.createElement("formatted-value");
      item.appendChild(fvalue);
        fvalue.addText(formatted);
    }

    return lovDoc;
  }

  public Template getTemplate() {
      return mTemplate;
  }

  public void addFilter(DMSFilter filter) {
      // With an existing filter the new one is merged in; otherwise the given filter object itself
      // becomes the context filter.
      if (mCtxFilter != null)
        mCtxFilter.mergeFilter(filter);
      else
        mCtxFilter = filter; 
  }

  /**
   * Returns all members of the field path list with valid type.
   * @param filterFieldIDs field paths to check
   * @return the field paths with a known type, or null if there are none
   */
  private List<String> getFieldPathList(String[] filterFieldIDs) {
      List<String> fldList = null;
      if (filterFieldIDs != null && filterFieldIDs.length > 0) {
        
          for (int i = 0; i < filterFieldIDs.length; ++i){
              String fld = filterFieldIDs[i];            
              IData.TYPE ty = mBusinessContext.getFieldType(fld);
              if (ty != null){
                  if (fldList == null)
                      fldList = new ArrayList();
                  fldList.add(fld);
              }
          }                
      }
      return fldList;
  }

  public void addEqualityFilter(String[] filterFieldIDs, String[] filterValues) {
        if (filterFieldIDs == null || filterFieldIDs.length == 0){
            sLog.warning("Adding a null filter!");
            return;            
        }

        // The dynamic context path is computed only from field IDs with a known type, while the
        // filter itself is built from every given ID and value.
        List<String> fldList = getFieldPathList(filterFieldIDs);
        if (fldList != null){
            mDynamicFilterContextPath = 
                DMSDataUtil.findLongestContextPath(fldList);
        }
        DMSFilter filter = new DMSFilter(filterFieldIDs, filterValues, mBusinessContext);
        addFilter(filter);
    }

  public String getDynamicFilterContextPath() {
      return mDynamicFilterContextPath;
  }

  public List<Integer> applyFilter() {
      // Returns null when there is no component data or no filter, rather than an empty index
      // list.
      if (mIComponentData != null && mCtxFilter != null)
        return mIComponentData.filterData(this);
      else
          return null;
  }


  
  //
  // Data view/Data component-related methods:
  //  

  public IComponentData getComponentData() {
    return mIComponentData;
  }    


  public void setSortInfo(String fieldID, IData.SortInfo sortInfo)  {
      mSortInfoMap.put(fieldID, sortInfo);
  }

  public IData.SortInfo getSortInfo(String fieldID) {
      return mSortInfoMap.get(fieldID);
  }

  public Map<String, IData.SortInfo> getSortInfoMap() {
      return mSortInfoMap;
  }

  /**
   * Returns a map of field IDs to XML documents with 
   * the list of values (LOVs) for data fields specified by the given template.
   * @return Map
   */
  public Map<String, XMLDocument> getLOVsMap(){
      
      // LOVs are computed only for table templates and only while the document map is still empty,
      // so later calls return the cached map.
      if ((this.mTemplate instanceof TableTemplate) && 
          (mLOVsMap == null || mLOVsMap.size() == 0)){
          
          List<String> fieldsForLOVs = null;            
          fieldsForLOVs = new ArrayList();
          List<FieldTemplate> fldTmps = ((TableTemplate)this.mTemplate).getFieldTemplates();
          if (fldTmps != null && fldTmps.size() > 0){
              for (FieldTemplate t : fldTmps ){
                  String fldID = t.getFieldID();
                  fieldsForLOVs.add(fldID);
                  DataFormatter df = t.getDataFormatter();
                  // Each field template's formatter is registered before the LOVs are built, so
                  // the documents use it.
                  this.addDataFormatter(fldID, df);
              }        
          }
              
          // The set removes duplicate field IDs so each field's document is built once.
          Set<String> fields = new HashSet(fieldsForLOVs);
          try {
              // Only the first chunk (0) is built for each field.
              calculateLOVs(fields, 0);
          } catch (XDODmsException e) {
              // A failure is only logged; documents already built stay in the map that is
              // returned.
              sLog.severe("Calculate LOVs failed!");
          }
      }
      
      return mLOVsMap;
  }
  
  public Map<String, IDataFieldView> getDataFieldViewMap(){
      return mIComponentData.getDataFieldViewMap();
  }
  
  public IDataFieldView getDataFieldView(String fieldID){
      IDataFieldView dfv = null;
      try {
        dfv = mIComponentData.getDataFieldView(fieldID);
      } catch (XDODmsException e) {
          sLog.warning("Access data field view for "+fieldID+" failed!");
          e.printStackTrace();
      }
      return dfv;
  }

  public DMSFilter getFilter() {
      return mCtxFilter;
  }

  public int getMaxSize() {
      return mMaxSize;
  }

  public void addFilterCondition(String filterFieldID, 
                                 IPredicate.OPERATOR op, String... filterValue){          

      if (mCtxFilter == null){        
          mCtxFilter = new DMSFilter();
      }
      // The type is looked up by field ID in the business context's type map and is null when the
      // field is not listed there.
      IData.TYPE ty = mBusinessContext.getFieldTypes().get(filterFieldID);
      mCtxFilter.addCondition(filterFieldID, ty, op, filterValue);
  }


  public DMSFilter updateForTopOrBottomPredicate() {
      // Relies on the context filter existing, which each constructor guarantees.
      mCtxFilter.updateForTopOrBottomPredicate();
      return mCtxFilter;
  }


  public boolean hasTemplate() {
      return mTemplate != null;
  }


  public int getDynamicFilterContextPathLevelOffset() {
        // Needs a template and a dynamic filter path, which addEqualityFilter sets only when at
        // least one given field has a known type.
        String ctxPath = mTemplate.getContextPath();
        int diff = DMSDataUtil.pathStepDifference(ctxPath, mDynamicFilterContextPath);
        return diff;
    }


  public Locale getLocale() {
    return mLocale;
  }

    public int getLOVsLimitSize() {
        // Stored and returned only; nothing in this class limits LOV output by it.
        return mLOVsLimitSize;
    }

    public void setLOVsLimitSize(int limitSize) {
        mLOVsLimitSize = limitSize;
    }
}
