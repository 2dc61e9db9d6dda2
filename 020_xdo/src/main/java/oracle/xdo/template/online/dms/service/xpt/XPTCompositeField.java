/*
 * Builds a composite field from an XML element whose child field elements each become a field
 * template. The constructor reads the child elements, chooses a context path shared by the fields,
 * takes a filter and records its bindings. The field templates, the binding map keyed by binding
 * select and the sorted set of used data paths are shared state that the add and update methods
 * extend after construction. Several interface methods return null, so callers must treat those
 * results as absent.
 */
package oracle.xdo.template.online.dms.service.xpt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import oracle.xdo.template.online.dms.api.internal.CompositeFieldTemplate;
import oracle.xdo.template.online.dms.api.internal.FieldTemplate;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.internal.BindingInfo;
import oracle.xdo.template.online.dms.common.internal.DMSFilter;
import oracle.xdo.template.online.dms.common.internal.DataAggregator;
import oracle.xdo.template.online.dms.common.internal.IValueExpression;
import oracle.xdo.template.online.dms.common.internal.UrlProperty;
import oracle.xdo.template.online.dms.util.DMSDataUtil;
import oracle.xdo.template.online.dms.util.DMSXmlUtil;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

/**
 * The class representing a XPT field.
 *
 */
public class XPTCompositeField extends XPTItem implements CompositeFieldTemplate  
{
  protected String mContextPath = null;
  List<UrlProperty> mUrlProperties = null;
  
  /**
   * A sorted set of every data path the composite depends on, created lazily by whichever method
   * first adds to it.
   */
  List<String> mFieldIDs = null;
  List<FieldTemplate> mFieldTemplates = null;
  Set<String> mUsedDataFields = null;
  protected BusinessContext mBusinessContext = null;
  
  /**
   * Keyed by binding select, so a later binding with the same select replaces the earlier one.
   */
  Map<String, BindingInfo> mBindingInfoMap = null;
  protected XPTConditionalFormatting mConditionalFormatting = null;
  protected DMSFilter mDMSFilter = null;
    
  /**
   * Total rows ordered by their integer key, since a TreeMap iterates keys in ascending order.
   */
  protected TreeMap<Integer, XPTTotalRow> mTotalRowMap = null;
  Set<String> mFilterBindings = null;
  Set<String> mConditionalFormatBindings = null;
  
  Map<Integer, DataAggregator> mAggregatorMap = null;
  /**
   * Created eagerly, so a lookup for a group level with no entry returns null instead of failing.
   */
  Map<Integer, List<IValueExpression>> mSummaryValueExpressionsMap = new TreeMap<Integer, List<IValueExpression>>();
  Map<Integer, List<FieldTemplate>> mExpressionFieldTemplateMap = null;

    public XPTCompositeField(XMLElement xptElement, BusinessContext businessContext, String contextPath) 
    {
      super(xptElement);
      mTemplateType = Template.TYPE.COMPOSITE_FIELD;
      mID = xptElement.getAttribute("id");
      mXptElement = xptElement;
      
      // The business context and the binding map must be assigned before initialize runs, because
      // the child field templates and the filter are built from the context and filter bindings
      // are written into the map.
      this._initialize();
      mBusinessContext = businessContext;
      mBindingInfoMap = new TreeMap<String, BindingInfo>();
      this.initialize();
      // an absolute context path overrides the one derived from the fields
      if ((contextPath != null) && (contextPath.startsWith("/")))
        mContextPath = contextPath;
    }
    /**
     * Initializes this object. This should ONLY be called from the constructor
     *
     */
    private void initialize() 
    {
      NodeList fldList = mXptElement.getChildrenByTagName("DataField");
      if (fldList.getLength() == 0)  
        fldList = mXptElement.getChildrenByTagName("DynamicImage");
      if (fldList.getLength() == 0)  
        fldList = mXptElement.getChildrenByTagName("ExternalImage");
      int fldCnt = fldList.getLength(); 
      mFieldTemplates = new ArrayList<FieldTemplate>(fldCnt);
      
      // The field paths are collected only while no context path is set; otherwise the list stays
      // null and the longest-path search below is skipped.
      List<String> fldPaths = (this.mContextPath == null || this.mContextPath.length() == 0 ? new ArrayList<String>() : null);
      for (int j = 0; j < fldCnt; j++) 
      {
        XMLElement dataFieldElement = (XMLElement) fldList.item(j);
        // Check for DynamicImage
        String dtag = dataFieldElement.getTagName();
        FieldTemplate df = null;
        if (dtag.equals("DynamicImage") || dtag.equals("ExternalImage")) 
        {
          df = new XPTDynamicImage(dataFieldElement, mBusinessContext);
        }
        else 
        {
          XMLElement formula = DMSXmlUtil.getFirstChildByTagName("formula", dataFieldElement);
          XMLElement function = (formula == null ? null : DMSXmlUtil.getFirstChildByTagName("function", formula));
          // A formula with no function child is treated as a plain repeating field, and any
          // function makes it an aggregate.
          if (function == null) // then it must be a repeatable field
          {
            XMLElement field = DMSXmlUtil.getFirstChildByTagName("field", formula);
            String fieldPath = field.getText();
            // The field's context is its path without the last step. For example,
            // "/DATA/ROW/AMOUNT" gives "/DATA/ROW".
            String ctx = fieldPath.substring(0, fieldPath.lastIndexOf("/"));
            df = new XPTRepeatableField(dataFieldElement, mBusinessContext, ctx);
          }
          else // now - AGGREGATE 
          {
            df = new XPTAggregateField(dataFieldElement, mBusinessContext);
            if (mUsedDataFields == null)
              mUsedDataFields = new TreeSet<String>();
            // Only aggregate fields feed their paths straight into the composite's used set;
            // repeating fields contribute only to the context path search below.
            mUsedDataFields.addAll(df.getUsedDataFields());
          }         
        }
        // add used fields
        Set<String> usedFields = df.getUsedDataFields();
        if (usedFields != null) 
        {
          fldPaths.addAll(usedFields);
        }
        mFieldTemplates.add(df);
      }
      // find the longest contextPath
      if (fldPaths != null) 
      {
        // The test counts collected paths, not fields, so one field that uses two paths still goes
        // through the longest-context-path search. With at most one path, the first field's own
        // context path is used.
        if (fldPaths.size() > 1)
          mContextPath = DMSDataUtil.findLongestContextPath(fldPaths);
        else if (mFieldTemplates != null && mFieldTemplates.size() > 0)
        {
          FieldTemplate ftmp = mFieldTemplates.get(0);
          mContextPath = ftmp.getContextPath();
        }
      }
      // get the filter
      NodeList filtersList = mXptElement.getChildrenByTagName("filters");
      if ((filtersList != null) && (filtersList.getLength() > 0)) 
      {
        XMLElement DMSFilters = (XMLElement) filtersList.item(0);
        mDMSFilter = new DMSFilter(DMSFilters, mBusinessContext);
      }
      else
      {
        // Without a filters element, the composite reuses the filter of its first field template.
        FieldTemplate df = mFieldTemplates.get(0);
        mDMSFilter = df.getFilter();
      }
      if (mDMSFilter != null) 
      {
        List<BindingInfo> bindingList2 = mDMSFilter.getBindingInfoList();
        // The set is created only when bindings exist, so getFilterBindings returns null for a
        // filter with no bindings.
        if (bindingList2 != null && bindingList2.size() > 0)
          mFilterBindings = new TreeSet<String>();

        if (bindingList2 != null) 
        {
          for (BindingInfo bindingInfo : bindingList2) 
          {
            // Each filter binding is recorded three times: as a filter binding, in the binding map
            // and as a used data field.
            String sel = bindingInfo.getBindingSelect();
            mFilterBindings.add(sel);
            mBindingInfoMap.put(sel, bindingInfo);
            this.addUsedField(sel);
          }
        }
      }
    }  

    public Map<Integer, List<FieldTemplate>> getExpressionFieldTemplateMap() 
    {
        return mExpressionFieldTemplateMap;
    }
    
    public Map<String, BindingInfo> getBindingInfoMap() 
    {
      return mBindingInfoMap;
    }
    
    public List<IValueExpression> getValueExpressionAt(int groupLevel) 
    {
        return mSummaryValueExpressionsMap.get(groupLevel);
    }
    public XPTConditionalFormatting getConditionalFormatting() 
    {
        return this.mConditionalFormatting;
    }
    public DMSFilter getFilter() 
    {
        return this.mDMSFilter;
    }
    
    /**
     * For each source field, takes its formula binding's info, registers it in the binding map and
     * appends it to the target list. A null info is skipped by the map but still appended to the
     * list.
     */
    void updateBindingInfos(List<? extends XPTDataField> srcFields,
                                   List<BindingInfo> tgtList) 
    {
      for (XPTDataField fld : srcFields) 
      {
        XPTFormulaBinding fb = fld.getFormulaBinding();
        BindingInfo bindInfo = fb.getBindingInfo();
        addBindingInfo(bindInfo);
        tgtList.add(bindInfo);
      }
    }

    void addBindingInfo(BindingInfo bindingInfo) 
    {
      if (bindingInfo != null)
        mBindingInfoMap.put(bindingInfo.getBindingSelect(), bindingInfo);
    }
    
    public BusinessContext getBusinessContext() 
    {
        return this.mBusinessContext;
    }
    /**
     * Produces one value expression per aggregate field of the total row, in the order the row
     * lists them.
     */
    protected List<IValueExpression> makeSummaryValueExpressionsList(XPTTotalRow totalRow) 
    {
      List<IValueExpression> sli = new ArrayList<IValueExpression>();
      List<XPTAggregateField> aggrs = totalRow.getAggregateFields(); 
      for (int k = 0; k < aggrs.size(); k++) 
      {
        XPTFormulaBinding fb = aggrs.get(k).getFormulaBinding();
        sli.add(fb.getValueExpression());
      }
      return sli;
    }

    public DataAggregator getDataAggregatorAt(int sequenceNumber) 
    {
      return mAggregatorMap.get(sequenceNumber);
    }
    public Map<Integer, DataAggregator> getDataAggregatorMap() 
    {
        return mAggregatorMap;
    }
    public List<String> getFieldIDs() 
    {
        return mFieldIDs;
    }
    public Set<String> getFilterBindings() 
    {
        return mFilterBindings;
    }
    
    public Set<String> getConditionalFormatBindings() 
    {
        return mConditionalFormatBindings;
    }
    public String getContextPath() 
    {
      return this.mContextPath;
    }
    public void addUsedField(String fieldPath) 
    {
      if (mUsedDataFields == null)
        mUsedDataFields = new TreeSet<String>();
      mUsedDataFields.add(fieldPath);
    }
    
    public void addUrlProperty(UrlProperty urlProperty) 
    {
      if (mUrlProperties == null)
        mUrlProperties = new ArrayList<UrlProperty>();
      mUrlProperties.add(urlProperty);
    }

    public void addUsedFieldSet(Set<String> fields) 
    {
      if (mUsedDataFields == null)
        mUsedDataFields = new TreeSet<String>();
      mUsedDataFields.addAll(fields);
    }
    
    /**
     * Unlike addUsedFieldSet, this accepts a null or empty set and then only makes sure the used
     * set exists.
     */
    private void updateUsedFieldSet(Set<String> fields) 
    {
      if (mUsedDataFields == null)
        mUsedDataFields = new TreeSet<String>();
      if ((fields != null) && (fields.size() > 0)) 
      {
        for (String fld : fields)
          mUsedDataFields.add(fld);
      }
    }
    
    /**
     * Merges the filter and conditional-format bindings into the used data fields; either set may
     * be null.
     */
    protected void updateUsedFieldSet() 
    {
      updateUsedFieldSet(mFilterBindings);
      updateUsedFieldSet(mConditionalFormatBindings);
    }

    public Set<String> getUsedDataFields() 
    {
      return mUsedDataFields;
    }

    @Override
    public boolean isComponent() 
    {
      return true;
    }

  @Override
  public List<FieldTemplate> getFieldTemplates() 
  {
    return mFieldTemplates;
  }
  
  @Override
  public void addFieldTemplate(FieldTemplate fieldTemplate) 
  {
    if (mFieldTemplates == null)
      mFieldTemplates = new ArrayList<FieldTemplate>();

    this.mFieldTemplates.add(fieldTemplate);
  }
  
  @Override
  public List<UrlProperty> getUrlProperties() 
  {
    return mUrlProperties;
  }
  
  /**
   * The interface accessors below that return null give no style attributes, data fields, formula
   * fields or child templates for a composite.
   */
  @Override
  public Map<String, String> getStyleAttributes() 
  {
    return null;
  }
  @Override
  public List<FieldTemplate> getDataFields() 
  {
    return null;
  }
  @Override
  public List<FieldTemplate> getFormulaFields() 
  {
    return null;     
  }

  @Override
  public boolean isComposite() 
  {
    return true;
  }
  
  @Override
  public String getTemplateName() 
  {
    return "COMPOSITE_FIELD";
  }

  @Override
  public List<Template> getChildTemplates()
  {
    return null;
  }

}
