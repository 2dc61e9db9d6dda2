/*
 * Builds a data-field template from an XPT element, where a business context is required for any
 * setup. Construction reads the url, formatMask, formatStyle and padding attributes and the
 * conditionalFormatting and filters children. From these it creates a formula binding, an optional
 * formatter chosen by output format and data type, a URL property, conditional formatting and a
 * filter. Data fields referenced by these parts are gathered into one sorted set, from which the
 * context path is derived through DMSDataUtil.findMaximalContextPath. Most getters return this
 * stored state or delegate to the formula binding, and getFieldName computes its value lazily and
 * caches it.
 */
package oracle.xdo.template.online.dms.service.xpt;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

import oracle.xdo.template.online.dms.api.internal.FieldTemplate;
import oracle.xdo.template.online.dms.api.internal.ReportTemplate;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.BindingInfo;
import oracle.xdo.template.online.dms.common.internal.DMSDateFormatter;
import oracle.xdo.template.online.dms.common.internal.DMSFilter;
import oracle.xdo.template.online.dms.common.internal.DMSNumberFormatter;
import oracle.xdo.template.online.dms.common.internal.DataFormatter;
import oracle.xdo.template.online.dms.common.internal.IValueExpression;
import oracle.xdo.template.online.dms.common.internal.UrlProperty;
import oracle.xdo.template.online.dms.common.internal.XLSXDateFormatter;
import oracle.xdo.template.online.dms.common.internal.XLSXNumberFormatter;
import oracle.xdo.template.online.dms.util.DMSDataUtil;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

/**
 * A DMS XPT DataField.
 *
 */
public class XPTDataField extends XPTItem
    implements FieldTemplate
{  
    /**
     * Set only when the url attribute parses; stays null when it is absent or malformed.
     */
    UrlProperty mUrlproperty = null;
    boolean bHasSort = false; 
    IData.SortInfo mSortInfo = null;
    private String mFieldName = null;
    protected XPTFormulaBinding mFormulaBinding = null;
    protected boolean bIsLiteral = false;
    private DataFormatter mDataFormatter = null;
    /**
     * Empty until initialize runs with a business context; then holds a formula name or the first
     * bound field path.
     */
    protected String mFieldID = "";
    BusinessContext mBusinessContext = null;
    protected XPTConditionalFormatting mConditionalFormatting = null;
    /**
     * Sorted, duplicate-free union of the fields read by the binding, dynamic mask, conditional
     * formatting, filter and URL.
     */
    Set<String> mUsedDataFields = null; 
    protected DMSFilter mDMSFilter = null;
    public XPTDataField(XMLElement xptElement, ReportTemplate reportTemplate)
    {
        super(xptElement, reportTemplate);
        BusinessContext businessContext = reportTemplate.getBusinessContext();
        initialize(xptElement, businessContext);      
        mTemplateType = Template.TYPE.DATA_FIELD;      
    }
    
    public XPTDataField(XMLElement xptElement, BusinessContext businessContext)
    {
        super(xptElement);   
        initialize(xptElement, businessContext);    
        mTemplateType = Template.TYPE.DATA_FIELD;              
    }
    
    /**
     * With a null business context this returns at once, so the binding, formatter, used-field set
     * and URL property keep their defaults.
     */
    private void initialize(XMLElement xptElement, BusinessContext businessContext)
    {
        if (businessContext == null)
            return;
        mBusinessContext = businessContext;
        // A provisional context path, needed because the UrlProperty below is built against it; it
        // is replaced by the computed path at the end.
        if (mContextPath == null)
            mContextPath = mBusinessContext.getContextPath();
        String urlPropVal = getAttribute("url");
        if (urlPropVal != null)
        {
            try
            {
                mUrlproperty = new UrlProperty(urlPropVal, mContextPath, businessContext);
                String textDecoration = getAttribute("text-decoration");
                if (textDecoration != null && !textDecoration.equals("none"))
                    mUrlproperty.setTextDecorationStyle("text-decoration:"+textDecoration);
            }
            catch(XDODmsException e)
            {
                // A malformed url attribute is dropped instead of failing construction, so
                // hasUrlProperty then reports false.
                mUrlproperty = null;
            }
        }
        mFormulaBinding = new XPTFormulaBinding(xptElement, businessContext, "");
        IData.TYPE type = mFormulaBinding.getType();
        // Repeatable fields bound directly to a field take their type from the business context's
        // type for the bound select, not from the binding.
        if (this instanceof XPTRepeatableField && mFormulaBinding.isFieldBinding())
        {
            String fldID = mFormulaBinding.getBindingSelect();
            type = mBusinessContext.getFieldType(fldID);
        }
        String fm = getAttribute("formatMask");
        Locale loc = mBusinessContext.getLocale();
        TimeZone tz = mBusinessContext.getTimeZone();       
        // A formatter exists only for non-string types with a non-empty mask. XLSX output gets
        // XLSX formatters and any other format gets DMS ones; DATE picks a date formatter (the
        // only kind given the time zone), and every other type a number formatter.
        if (type != IData.TYPE.STRING && fm != null && fm.length() > 0)
        {       
            String fs = getAttribute("formatStyle");
            IData.FORMAT outputFormat = mBusinessContext.getOutputFormat();
               
            if ( outputFormat == IData.FORMAT.XLSX)
            {
                if (type == IData.TYPE.DATE)
                    mDataFormatter = new XLSXDateFormatter(fm, fs, loc, tz);
                else
                    mDataFormatter = new XLSXNumberFormatter(fm, fs, loc);
                
            }
            else
            {
                if (type == IData.TYPE.DATE)
                    mDataFormatter = new DMSDateFormatter(fm, fs, loc, tz);
                else
                    mDataFormatter = new DMSNumberFormatter(fm, fs, loc);   
            }   
        } 
        //expect padding.
        String colPadding = getAttribute("padding");
        // Existing conditional formatting with a text indent absorbs the column padding; otherwise
        // only the first conditionalFormatting child element is parsed.
        if (mConditionalFormatting != null && mConditionalFormatting.bHasTextIndent)
        {
            if (colPadding != null && colPadding.length() > 0)
                mConditionalFormatting.convertTextIndentToPadding(colPadding);
        }
        else
        {
            NodeList cfs = mXptElement.getChildrenByTagName("conditionalFormatting");
            if (cfs != null && cfs.getLength() > 0)
            {
                XMLElement xptConditionalFormatting = (XMLElement)cfs.item(0);
                mConditionalFormatting = new XPTConditionalFormatting(xptConditionalFormatting, mBusinessContext);   
            }
        }           
        
        // Copied into a new TreeSet so later additions do not touch the binding's own collection.
        mUsedDataFields = new TreeSet<String>(mFormulaBinding.getUsedDataFields());
        
        // A dynamic mask names a data field; it counts as a dependency only when the business
        // context knows that field's type.
        if (mDataFormatter != null && mDataFormatter.isDynamicFormatMask())
        {
            String maskingField = mDataFormatter.getFormatMask();
            IData.TYPE fldType = mBusinessContext.getFieldType(maskingField);
            if (fldType != null)
            {

                mUsedDataFields.add(maskingField);
            }
        } 
        if (mConditionalFormatting != null)
        {
            List<String> condFormatUsedFields = mConditionalFormatting.getUsedFields();
            if (condFormatUsedFields != null && condFormatUsedFields.size() > 0)
            {           
                mUsedDataFields.addAll(condFormatUsedFields);
            }
        }          
        // not handle function yet
        bIsLiteral = (mFormulaBinding.getFuncType() == IData.FUNC_TYPE.CONSTANT);
        if (mFormulaBinding.isFunctor())
        {
        }
        // Non-simple-aggregation functors and constants are identified by formula name; anything
        // else, such as a plain field binding or a simple aggregation, by its first bound field.
        if (mFormulaBinding.isSimpleAggregation() == false && mFormulaBinding.isFunctor())
            mFieldID = mFormulaBinding.getFormulaName();    
        else
            if (bIsLiteral)    
                mFieldID = mFormulaBinding.getFormulaName();  
            else
                mFieldID =mFormulaBinding.firstBindingField();
        
        
        // Only the first filters child is read, and its referenced fields join the dependency set.
        NodeList filtersList = mXptElement.getChildrenByTagName("filters");
        if (filtersList != null && filtersList.getLength() > 0)
        {
            XMLElement filtersElement = (XMLElement)filtersList.item(0);
            mDMSFilter = new DMSFilter(filtersElement, mBusinessContext);
            Set<String> fieldsUsed = mDMSFilter.getUsedDataFields();
            if (fieldsUsed != null)
            {
                if (mUsedDataFields == null)
                    mUsedDataFields = new TreeSet<String>();
                mUsedDataFields.addAll(fieldsUsed);
            }
        }       
        if (mUrlproperty != null)
        {
            Set<String> urlBindings = mUrlproperty.getBindingFields();
            if (urlBindings != null)
            {
                mUsedDataFields.addAll(urlBindings);
            }
        }
        // The context path is recomputed from all gathered fields, so it reflects the deepest
        // common path they share rather than the provisional one.
        if (mUsedDataFields!= null)
        {                   
            mContextPath = DMSDataUtil.findMaximalContextPath(mUsedDataFields);
        }
        else
        {           
            mContextPath = businessContext.getContextPath();            
        }
    }
    
    public DMSFilter getFilter()
    {
        return mDMSFilter;
    }
    public boolean isLiteral()
    {
        return bIsLiteral;
    }
    public BindingInfo getBindingInfo()
    {
        return mFormulaBinding.getBindingInfo();
    }
    
    public DataFormatter getDataFormatter()
    {
        return mDataFormatter;
    }
    public XPTFormulaBinding getFormulaBinding()
    {
        return mFormulaBinding;
    }
    /**
     * Computed on first call and cached. Functors use the formula name; otherwise the text after
     * the last "/" of the field ID, e.g. "/DATA/ROW/AMOUNT" gives "AMOUNT". With no field ID, a
     * constant yields its value as text, or "" for a null value.
     */
    public String getFieldName()
    {
        
        if (mFieldName == null)
        {            
            if (mFormulaBinding.isFunctor())
                mFieldName = mFormulaBinding.getFormulaName();            
            else
            {
                String fldPath = getFieldID();                               
                if (fldPath != null)
                {
                    int index = fldPath.lastIndexOf("/");
                    mFieldName = index < 0 ? fldPath : fldPath.substring(index+1);
                }
                else
                {
                    if (mFormulaBinding.getFuncType() == IData.FUNC_TYPE.CONSTANT)
                    {
                        Object v = mFormulaBinding.getValueExpression().getValue();
                        mFieldName = v != null?v.toString():"";
                    }
                }
            }
        }
        return mFieldName;
    }
    public boolean hasFieldLabel()
    {
        return mFormulaBinding.hasBindingFieldLabel();
    }
    public String getFieldLabel()
    {
        return mFormulaBinding.getBindingFieldLabel();
    }    
    
    /**
     * Overrides the cached name, so later getFieldName calls return it without recomputing.
     */
    public void setFieldName(String fieldName)
    {
        this.mFieldName = fieldName;
    }
    
    public String getFieldID()
    {
        return mFieldID;
    }
    
    public BusinessContext getBusinessContext()
    {
        return mBusinessContext;
    }
    
    /**
     * Reports the binding's own type, not the per-field type used for repeatable fields when
     * choosing a formatter.
     */
    public IData.TYPE getType()
    {
        return mFormulaBinding.getType();
    }
    
    public String getXptTagName()
    {
        return mXptElement.getTagName();
    }
    
    /**
     * Prefixes the field ID with the function type, e.g. "SUM_/DATA/AMOUNT", or "NoFunc_" when the
     * binding has none; a null field ID gives null.
     */
    public String toString()
    {
        String fieldInfo = getFieldID();
        if (fieldInfo != null)
        {            
            IData.FUNC_TYPE funcType = mFormulaBinding.getFuncType();            
            String functorInfo = funcType != null?funcType.toString():"NoFunc";
            fieldInfo = functorInfo+"_"+fieldInfo;
        }
        return fieldInfo;
    }
    
    
    public void setViewFieldIndex(int viewFieldIndex)
    {
        mFormulaBinding.setViewFieldIndex(viewFieldIndex);
    }
    
    public int getViewFieldIndex()
    {
        return mFormulaBinding.getViewFieldIndex();
    }
    
    public Set<String> getUsedDataFields()
    {
        return mUsedDataFields;
    }
    
    public boolean isFunctor()
    {
        return mFormulaBinding.isFunctor();
    }
    public boolean isComponent()
    {
        return false;
    }
    public XPTConditionalFormatting getConditionalFormatting()
    {      
        return mConditionalFormatting;
    }
    public IValueExpression getValueExpression()
    {
        return mFormulaBinding.getValueExpression();
    }
    
    public boolean hasUrlProperty()
    {
        return mUrlproperty != null;
    }
    public UrlProperty getUrlProperty()
    {
        return mUrlproperty;
    }
    public String getContextPath()
    {
        return mContextPath;
    }
    /**
     * Asks the owning report whether this element sits under a repeating ancestor.
     */
    public boolean hasRepeatingAncester()
    {
        return mOwner.hasRepeatingAncestor(mXptElement);
    }
    /**
     * A data field is a leaf; callers receive null, not an empty list.
     */
    @Override
    public List<Template> getChildTemplates()
    {
        return null;
    }
    
    /**
     * Returns null unless a URL property exists and its bindings are valid; otherwise the URL
     * reference stored for the given field index.
     */
    public String resolveUrlBindingReferenceIfAny(int fieldIndex)
    {
        String href = null;
        if(mUrlproperty != null && mUrlproperty.isBindingsValid())
            href = mUrlproperty.getUrlReferenceAt(fieldIndex);
        return href;
    }
}
