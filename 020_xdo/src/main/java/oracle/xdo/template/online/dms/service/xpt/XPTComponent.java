/*
 * Holds a component template built from an XML element together with its business context.
 * Construction reads the first conditionalFormatting child and the first filters child,
 * registering their bindings in a map keyed by binding select and recording the fields they use.
 * Total rows are attached per group level through populateSummaryExpressionValuesAtLevel, and at
 * level 0 through populateSummaryExpressionValues. That second method then builds a DataAggregator
 * for each level holding summary expressions, so levels populated after it get no aggregator. Used
 * data fields gather in one sorted set from filters, formatting, total rows and add calls, and
 * most collections stay null until first used.
 */
package oracle.xdo.template.online.dms.service.xpt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import oracle.xdo.template.online.dms.api.internal.ComponentTemplate;
import oracle.xdo.template.online.dms.api.internal.FieldTemplate;
import oracle.xdo.template.online.dms.api.internal.ReportTemplate;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.internal.BindingInfo;
import oracle.xdo.template.online.dms.common.internal.DMSFilter;
import oracle.xdo.template.online.dms.common.internal.DataAggregator;
import oracle.xdo.template.online.dms.common.internal.IValueExpression;
import oracle.xdo.template.online.dms.common.internal.UrlProperty;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

public class XPTComponent extends XPTItem implements ComponentTemplate 
{  
  /**
   * Null until the first addUrlProperty call, so getUrlProperties can return null.
   */
  List<UrlProperty>                           mUrlProperties   =  null;
  List<String>                                mFieldIDs        = null;
  /**
   * Sorted set of field paths used by this component; repeats collapse, and it stays null until a
   * first field arrives.
   */
  Set<String>                                 mUsedDataFields  = null;
    
  // instance data
  protected BusinessContext                   mBusinessContext =  null;
  
  /**
   * Keyed by binding select string; a later binding with the same select replaces the earlier one.
   */
  Map<String,BindingInfo>                     mBindingInfoMap  = null;

  // nested templates
  protected XPTConditionalFormatting          mConditionalFormatting =  null;
  protected DMSFilter                         mDMSFilter             =  null;

  /**
   * Total row per group level, level 0 being the grand total; null until a first total row is
   * found.
   */
  protected TreeMap<Integer,XPTTotalRow>      mTotalRowMap           = null;

  /**
   * Binding selects of the filters and, below, of the conditional formatting; each set stays null
   * when that part has no bindings.
   */
  Set<String>                                 mFilterBindings        = null;
  Set<String>                                 mConditionalFormatBindings = null;

  // aggregation precomputation
  Map<Integer,DataAggregator>                 mAggregatorMap  = null;
  
  /**
   * Null until addFieldTemplate is first called.
   */
  List<FieldTemplate>                         mFieldTemplates  = null;
  
  /**
   * Aggregate value expressions of each level's total row, in aggregate-field order; created
   * eagerly, unlike the other maps.
   */
  Map<Integer, List<IValueExpression>>        mSummaryValueExpressionsMap  = new TreeMap();
  /**
   * Created only for XPTTable instances in initialize; for other components it stays null, and
   * total-row field templates are not recorded per level.
   */
  Map<Integer, List<FieldTemplate>>          mExpressionFieldTemplateMap = null;
  
  public XPTComponent(XMLElement xptElement, BusinessContext businessContext, String contextPath) 
  {
    super(xptElement);
    mContextPath = contextPath;
    initialize(xptElement, businessContext);
  }

  public XPTComponent(XMLElement xptElement, BusinessContext businessContext) 
  {
    super(xptElement);
    initialize(xptElement, businessContext);
  }

  /**
   * Takes the business context from the report, so report must not be null.
   */
  public XPTComponent(XMLElement xptElement, ReportTemplate report, String contextPath) 
  {
    super(xptElement, report);
    mContextPath = contextPath;
    initialize(xptElement, report.getBusinessContext());
  }

  public XPTComponent(XMLElement xptElement, ReportTemplate report) 
  {
    super(xptElement, report);
    initialize(xptElement, report.getBusinessContext());
  }
  
  public Map<Integer, List<FieldTemplate>>      getExpressionFieldTemplateMap()
  {
    return mExpressionFieldTemplateMap;
  }
  
  public Map<String,BindingInfo>                     getBindingInfoMap()
  {
    return mBindingInfoMap;
  }
  
  /**
   * Builds the total row for this level if the element has one, and records the row, its aggregate
   * expressions, its field templates and their used fields under that level; returns whether a row
   * was found. Calling it twice for one level replaces the earlier entries.
   */
  protected boolean populateSummaryExpressionValuesAtLevel( int level, XMLElement containerElement)
  {
    // make a value array and pre aggregate the values 
    // the aggregtation job in here is similar to a query that is performed 
    // over the entire data stream. It will be done once in here for each 
    // nesting level in the component.
    // so if level = 3, the following summary values will be placed at index 
    // XPTSummaryExpressions[0] // summary values for grand total if any
    // XPTSummaryExpressions[1] // summary values from the first level of grouping if any...
    // XPTSummaryExpressions[2] // summary values from the second level of grouping if any...
    // XPTSummaryExpressions[3] // summary values from the deepest level of grouping if any...
   
    XPTTotalRow      subtotal             = createTotalRowIfAny(mXptElement, containerElement, mBusinessContext);
    if( subtotal != null )
    {
      if( mTotalRowMap == null )
        mTotalRowMap             = new TreeMap();

      mTotalRowMap.put(level, subtotal);
      // if we are here, then we have to create a value expression
      List<IValueExpression> sli = makeSummaryValueExpressionsList(subtotal);
      mSummaryValueExpressionsMap.put(level, sli);
     
      List<FieldTemplate> fts = subtotal.geFieldTemplates();
      updateUsedFields(fts);
                
      if( mExpressionFieldTemplateMap != null )
         mExpressionFieldTemplateMap.put(level, fts);
    }
    
    return subtotal != null;
  }

  /**
   * Adds the used data fields of every template; a null or empty list leaves the set untouched,
   * even when it is still null.
   */
  private void updateUsedFields(List<FieldTemplate> fts) 
  {
    if( fts != null && fts.size() > 0 )
    {
      if( mUsedDataFields == null)
        mUsedDataFields  = new TreeSet();
      for( FieldTemplate ft: fts )
      {
         Set<String>  flds = ft.getUsedDataFields();
         mUsedDataFields.addAll(flds);
      }
    }
  }

  protected void populateSummaryExpressionValues(int repeatingFieldCount, XMLElement containerElement)
  {
    // make a value array and pre aggregate the values 
    // the aggregtation job in hat is placed in here is similar to a query that is performed 
    // over the entire data stream. It will be done once in here for each 
    // nesting level in the component.
    // so if level = 3, the following summary values will be placed at index 
    // XPTSummaryExpressions[0] // summary values for grand total if any
    // XPTSummaryExpressions[1] // summary values from the first level of grouping if any...
    // XPTSummaryExpressions[2] // summary values from the second level of grouping if any...
    // XPTSummaryExpressions[3] // summary values from the deepest level of grouping if any...
   
    XPTTotalRow      grandTotal             = createTotalRowIfAny(mXptElement, containerElement, mBusinessContext);
    if( grandTotal != null )
    {
      if( mTotalRowMap == null )
          mTotalRowMap             = new TreeMap();
        
      // The grand total sits at level 0, the same key that a group-level call with level 0 would
      // overwrite.
      mTotalRowMap.put(0, grandTotal);
      List<IValueExpression> tli = makeSummaryValueExpressionsList(grandTotal);
      mSummaryValueExpressionsMap.put(0, tli);

      List<FieldTemplate> fts = grandTotal.geFieldTemplates();
      updateUsedFields(fts);
      
      if( mExpressionFieldTemplateMap != null )
         mExpressionFieldTemplateMap.put(0, fts);
    }
    
    // estabish a data aggregator for every nested level
    mAggregatorMap = new TreeMap();

    // Levels 0 through repeatingFieldCount inclusive are checked, e.g. a count of 2 checks levels
    // 0, 1 and 2; a level with no list or an empty list gets no aggregator, and the map is rebuilt
    // on every call.
    for( int g = 0; g <= repeatingFieldCount; g++)
    {
      List<IValueExpression> li = mSummaryValueExpressionsMap.get(g);
      if( li != null && li.size() > 0)
      {
        DataAggregator aggr = new DataAggregator(li);
        mAggregatorMap.put(g, aggr);
      }
    }
    
  }
  
 
  /**
   * Null both when no total row exists anywhere and when none exists at this level.
   */
  public XPTTotalRow     getTotalRowAtLevel(int groupLevel)
  {
    return (mTotalRowMap == null)?null:mTotalRowMap.get(groupLevel);
  }

  public Map<Integer , XPTTotalRow>    getTotalRowMap()
  {
    return mTotalRowMap;
  }

  public List<IValueExpression>     getValueExpressionAt(int groupLevel)
  {
    return (mSummaryValueExpressionsMap == null)?null:mSummaryValueExpressionsMap.get(groupLevel);
  }
    

  public XPTConditionalFormatting getConditionalFormatting() 
  {
    return mConditionalFormatting;
  }

  public DMSFilter getFilter() 
  {
    return mDMSFilter;
  }
  
  private void initialize(XMLElement xptElement, BusinessContext businessContext)
  {
    mBusinessContext                      = businessContext;
    mID                                   = xptElement.getAttribute("id");
    mXptElement                           = xptElement;

    // Runs once mID and mXptElement are set, before any bindings are read.
    _initialize();
    
    mBindingInfoMap                       = new TreeMap();
      
    if( this instanceof XPTTable )
        mExpressionFieldTemplateMap               = new TreeMap();


    // ----------------------------------------------------------------------------
    //             CONDITIONAL FORMATTING
    // ----------------------------------------------------------------------------   
    NodeList cfs                          = mXptElement.getChildrenByTagName("conditionalFormatting");
    // Only the first conditionalFormatting child is used; any further ones are ignored.
    if( cfs != null && cfs.getLength() > 0 )
    {
      XMLElement xptConditionalFormatting = (XMLElement )cfs.item(0);
      mConditionalFormatting              = new XPTConditionalFormatting(xptConditionalFormatting, mBusinessContext);
    }
    
    if( mConditionalFormatting != null )
    {

      List<BindingInfo> bindingList1    = mConditionalFormatting.getBindingInfoList();
      if( bindingList1 != null )        
      {
        // The set is created only for a non-empty list; an empty list skips the loop, so the set
        // can stay null.
        if( bindingList1 != null && bindingList1.size() > 0 )
          mConditionalFormatBindings = new TreeSet();
        // conditional formatting bindings
        for( BindingInfo bindingInfo:bindingList1 )
        {
           String sel  = bindingInfo.getBindingSelect();

           mBindingInfoMap.put(sel, bindingInfo);
           mConditionalFormatBindings.add(sel);
        }
      }    
      
      // Only the fields from the formatting's getUsedFields list are added here; its binding
      // selects join the used set only through updateUsedFieldSet.
      List<String> usedFlds = mConditionalFormatting.getUsedFields();
      for( String fld:usedFlds )
        addUsedField(fld);
    }

    // ----------------------------------------------------------------------------
    //             FILTERS
    // ----------------------------------------------------------------------------   
    NodeList filtersList                   = mXptElement.getChildrenByTagName("filters");
    // Only the first filters child is used.
    if( filtersList != null &&  filtersList.getLength() > 0 )
    {
      XMLElement DMSFilters               = (XMLElement )filtersList.item(0);
      mDMSFilter                          = new DMSFilter(DMSFilters, mBusinessContext);
    }
    if( mDMSFilter != null )
    {
      // filter bindings.

      List<BindingInfo> bindingList2     = mDMSFilter.getBindingInfoList();
      if( bindingList2 != null && bindingList2.size() > 0 )
         mFilterBindings             = new TreeSet();
      if( bindingList2 != null )
      {
        for( BindingInfo bindingInfo:bindingList2 )
        {
          String sel  = bindingInfo.getBindingSelect();
          mFilterBindings.add(sel);
          mBindingInfoMap.put(sel, bindingInfo);
          // Unlike formatting bindings, each filter select is also recorded as a used field.
          addUsedField(sel);
        }
      }
    }

    
  }
  /**
   * Registers each field's formula binding in the binding map and appends it to tgtList in field
   * order; a null binding info is skipped in the map but still appended to the list.
   */
  void updateBindingInfos(List<? extends XPTDataField> srcFields, List<BindingInfo> tgtList)
  {
    for( XPTDataField fld:srcFields )
    {
      XPTFormulaBinding fb             = fld.getFormulaBinding();
      BindingInfo       bindInfo       = fb.getBindingInfo();
      addBindingInfo(bindInfo);
      tgtList.add(bindInfo);
    }
  }
  
  void addBindingInfo(BindingInfo bindingInfo)
  {
    if( bindingInfo != null )
        mBindingInfoMap.put(bindingInfo.getBindingSelect(), bindingInfo);
  }
  
  public BusinessContext getBusinessContext() 
  {
    return mBusinessContext;
  }



  
  /**
   * One expression per aggregate field, in field order, so entry k of the list belongs to
   * aggregate field k of the total row.
   */
  protected List<IValueExpression> makeSummaryValueExpressionsList(XPTTotalRow totalRow)
  {
    List<IValueExpression>   sli = new ArrayList();
    
    List<XPTAggregateField>  aggrs = totalRow.getAggregateFields();
    for( int k = 0; k < aggrs.size(); k++)
    {
      XPTFormulaBinding fb = aggrs.get(k).getFormulaBinding();
      sli.add(fb.getValueExpression());
      
    }
    return sli;
    
  }
  
  /**
   * Null before populateSummaryExpressionValues has run, or when that level had no summary
   * expressions.
   */
  public DataAggregator  getDataAggregatorAt(int level)
  {
      return (mAggregatorMap == null)?null:mAggregatorMap.get(level);
  }

  public Map<Integer, DataAggregator>  getDataAggregatorMap()
  {
      return mAggregatorMap;
  }

  public List<String>  getFieldIDs()
  {
    return mFieldIDs;
  }
  
  public Set<String>  getFilterBindings()
  {
    return mFilterBindings;
  }

  public Set<String>    getConditionalFormatBindings()
  {
    return mConditionalFormatBindings;
  }


  public String getContextPath() 
  {
    return mContextPath;
  }


  /**
   * Creates the sorted set on first use; adding a path already present has no effect.
   */
  public void addUsedField(String fieldPath)
  {
      if(mUsedDataFields==null)
          mUsedDataFields = new TreeSet<String>();
      mUsedDataFields.add(fieldPath);
  }

  public void addUrlProperty(UrlProperty urlProperty)   
  {
    if( mUrlProperties == null )
       mUrlProperties = new ArrayList<UrlProperty>();
    
    mUrlProperties.add(urlProperty);
  }
  
  /**
   * A null set is ignored; an empty set only creates the empty used-field set.
   */
  public void addUsedFieldSet(Set<String> fields)
  {
    if( mUsedDataFields==null && fields != null)
          mUsedDataFields   = new TreeSet<String>();
    if(fields != null)
         mUsedDataFields.addAll(fields);
   }

  private void updateUsedFieldSet(Set<String> fields)
  {
    if( mUsedDataFields==null && fields != null)
          mUsedDataFields   = new TreeSet<String>();
    if( fields != null && fields.size() > 0)
    {
      for( String fld: fields )
          mUsedDataFields.add(fld);
    }
   }
   
   /**
    * Filter selects already entered the used set in initialize, so the new entries here come from
    * conditional formatting selects; the sorted set drops repeats.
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
  
  public List<FieldTemplate>    getFieldTemplates()
  {
    return mFieldTemplates;
  }
  
  public void addFieldTemplate(FieldTemplate fieldTemplate)
  {
    if( mFieldTemplates == null)
      mFieldTemplates = new ArrayList();
    
    mFieldTemplates.add(fieldTemplate);
    
  }

  public List<UrlProperty> getUrlProperties() 
  {
    return mUrlProperties;
  }

  /**
   * Style attributes are the item's CSS attributes.
   */
  public Map<String, String> getStyleAttributes() 
  {
    return getCSSAttributes();
  }

  @Override
  public void setContextPath(String contextPath) 
  {
    mContextPath = contextPath;
  }
  
  public boolean isComposite()
  {
    return false;
  }

}
