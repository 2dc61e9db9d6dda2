/*
 * Holds the state the component services share (business context, template, field types, data
 * file, cache key and a formatter map) and builds view contexts from it. Subclasses hand their
 * template to one of the two constructors, and the component-template constructor checks that each
 * data field the template uses has a type in the business context. createViewContext fills a null
 * locale or time zone from the business context, prefers the component template over the field
 * template, and gives every ViewContext it builds the same formatter map.
 */
package oracle.xdo.template.online.dms.service.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import javax.xml.stream.XMLStreamWriter;

import oracle.xdo.template.online.dms.api.ComponentService;
import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.api.internal.ComponentTemplate;
import oracle.xdo.template.online.dms.api.internal.FieldTemplate;
import oracle.xdo.template.online.dms.api.internal.IComponentData;
import oracle.xdo.template.online.dms.api.internal.TableTemplate;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.DMSFilter;
import oracle.xdo.template.online.dms.common.internal.DataFormatter;

public abstract class AbstractService implements ComponentService
{
  protected static Logger sLog =
    DMSLoggerManager.getLogger(AbstractService.class.getPackage().getName());
  
  XMLStreamWriter mXmlStreamWriter = null;
  /**
   * Subclasses copy this value into each renderer at creation, so a later setCacheKey call affects
   * only renderers created after it.
   */
  String mCacheKey = "1"; //The default key is '1'.
  String mContextPath = "";
  IComponentData mIComponentData = null;
  BusinessContext mBusinessContext = null;
  ComponentTemplate mComponentTemplate = null;
  FieldTemplate mFieldTemplate = null;
  Map<String, IData.TYPE> mFieldTypes = null;
  File     mDataFile = null;
  /**
   * LOV chunk size used when the caller of createViewContext does not pass one.
   */
  int mLOVsDefaultChunkSize = 200;

  /**
   * One map per service; the same map object is passed to every ViewContext this service creates,
   * so formatters are shared across them.
   */
  Map<String, DataFormatter> mDataFormatterMap =
    new HashMap<String, DataFormatter>();
   
  /**
   * This constructor leaves mComponentTemplate null and skips field validation, so getTemplate
   * returns null and getFieldIDs and getFilter need a service built through the ComponentTemplate
   * constructor.
   */
  protected AbstractService(FieldTemplate xptTemplate, 
                            IComponentData iComponentData,
                            String       contextPath,
                            File dataFile) 
    throws XDODmsException
  {
    mBusinessContext = iComponentData.getBusinessContext();
    mFieldTemplate   = xptTemplate;
    mContextPath     = contextPath;
    mFieldTypes      = mBusinessContext.getFieldTypes();
    mDataFile       = dataFile;
    mIComponentData = iComponentData;    
  }

  protected AbstractService(ComponentTemplate xptTemplate,
                            IComponentData iComponentData,
                            String contextPath,
                            File dataFile) throws XDODmsException 
  {
    mBusinessContext = iComponentData.getBusinessContext();
    mComponentTemplate = xptTemplate;
    // Must run after mBusinessContext and mComponentTemplate are assigned, because validation
    // reads both; a thrown XDODmsException aborts construction.
    validateServiceData();
    mContextPath = contextPath;
    mFieldTypes = mBusinessContext.getFieldTypes();
    mDataFile = dataFile;
    mIComponentData = iComponentData;
  }
  
  public void setXmlStreamWriter(XMLStreamWriter xsw)
  {
    mXmlStreamWriter = xsw;
  }
    
  /**
   * Collects each field the template uses that has no entry in the business context's field types.
   * For example, used fields {A, B} against types defined only for A give undefined [B]; the
   * message then lists every known field path with its type name, or null, is logged at SEVERE and
   * thrown. A null or empty used-field set always passes.
   */
  protected void validateServiceData() throws XDODmsException {
    Set<String> usedDataFields =  mComponentTemplate.getUsedDataFields();
    Map<String, IData.TYPE> fldTypes = mBusinessContext.getFieldTypes();
    List<String> undefinedFields = new ArrayList<String>();
    if (usedDataFields != null && usedDataFields.size() > 0) {
      for (String fld : usedDataFields) {
        if(!fldTypes.containsKey(fld)) {
          undefinedFields.add(fld);
        }
      }
      if (undefinedFields.size() > 0) {
        String errMsg = "Undefined fields in XPT: \n" + undefinedFields.toString();
        errMsg += "\n Input Types from Business View are listed below:\n";
        for (Map.Entry<String, IData.TYPE> ent : fldTypes.entrySet()) {
          String k = ent.getKey();
          IData.TYPE v = ent.getValue();
          String val = (v == null)? "null" : v.name();
          errMsg += ("Field Path: " + k + " : " + "Type: " + val + "\n");
        }
        sLog.severe(errMsg);
        throw new XDODmsException(errMsg);
      }
    }
  }
  
  public void setCacheKey(String cacheKey)
  {
    mCacheKey = cacheKey;
  }

  public String getContextPath()
  {
    return mContextPath;
  }
  
  public ComponentTemplate getTemplate()
  {
    return mComponentTemplate;
  }

  public List<String> getFieldIDs()
  {
    return mComponentTemplate.getFieldIDs();
  }
  
  public BusinessContext getBusinessContext()
  {
    return mBusinessContext;
  }
  
  public IViewContext createViewContext(Locale locale,
                                        String timeZoneID, 
                                        List<String> fieldsForLOVs) 
    throws XDODmsException 
  {
    return createViewContext(locale , timeZoneID, fieldsForLOVs, 
                             mLOVsDefaultChunkSize);
  }

  /**
   * A null locale or time zone falls back to the business context's value, and lovChunkSize
   * becomes the view context's LOV chunk size.
   */
  public IViewContext createViewContext(Locale locale,
                                        String timeZoneID, 
                                        List<String> fieldsForLOVs,
                                        int lovChunkSize) 
    throws XDODmsException
  {
    Locale loc = locale;
    if(loc == null) loc = mBusinessContext.getLocale();
    
    String tzID = timeZoneID;
    if(tzID == null) tzID = mBusinessContext.getTimeZoneID();

    
    // The field template is used only when the service was built with the FieldTemplate
    // constructor, since that is the only case where mComponentTemplate is null.
    Template tmp = mComponentTemplate != null ? 
                      mComponentTemplate : mFieldTemplate;
    ViewContext vc =
      new ViewContext(mIComponentData, tmp, loc, tzID, mDataFormatterMap);
    vc.setLOVsChunSize(lovChunkSize);
    if(fieldsForLOVs == null && this instanceof TableService)
    {
      List<String> fieldBindings =  
                          ((TableTemplate)mComponentTemplate).getFieldBindings();
      fieldsForLOVs = fieldBindings;
    }

    if(mComponentTemplate instanceof TableTemplate)
    {
    }
    return vc;
  }

  public DMSFilter getFilter()
  {
    return mComponentTemplate.getFilter();
  }
  
  /**
   * Same fallbacks and template choice as the chunked overload, but sets an LOV limit size instead
   * of a chunk size.
   */
  public IViewContext createViewContext(Locale locale,
                                        String timeZoneID, 
                                        int lovLimitSize) 
    throws XDODmsException
  {
    Locale loc = locale;
    if(loc == null) loc = mBusinessContext.getLocale();
    
    String tzID = timeZoneID;
    if(tzID == null) tzID = mBusinessContext.getTimeZoneID();
 
    Template tmp = mComponentTemplate != null ? 
                      mComponentTemplate : mFieldTemplate;
    
    ViewContext vc =
      new ViewContext(mIComponentData, tmp, loc, tzID, mDataFormatterMap);
    vc.setLOVsLimitSize(lovLimitSize);
    return vc;
  }
}
