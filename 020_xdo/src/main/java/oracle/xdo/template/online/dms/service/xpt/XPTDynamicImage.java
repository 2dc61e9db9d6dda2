/*
 * Describes an image component that is either data-driven or external. A DynamicImage tag names
 * child elements holding the image and alt-text fields, which become its field IDs, used fields
 * and context path. Any other tag takes its image from the src property. Height and width come
 * from the CSS attributes in both cases, and the field-binding methods report no binding,
 * formatter, URL or value.
 */
package oracle.xdo.template.online.dms.service.xpt;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Logger;

import oracle.xdo.template.online.dms.api.internal.DynamicImageTemplate;
import oracle.xdo.template.online.dms.api.internal.ReportTemplate;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.internal.BindingInfo;
import oracle.xdo.template.online.dms.common.internal.DataFormatter;
import oracle.xdo.template.online.dms.common.internal.IValueExpression;
import oracle.xdo.template.online.dms.common.internal.UrlProperty;
import oracle.xdo.template.online.dms.util.DMSDataUtil;
import oracle.xdo.template.online.dms.util.DMSXmlUtil;
import oracle.xml.parser.v2.XMLElement;

public class XPTDynamicImage extends XPTComponent implements DynamicImageTemplate
{    
    /**
     * Shared logger for this package's template classes.
     */
    protected static Logger sLog = DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.service.xpt"); 
    private String mId = "";
    private String mHeight = "";
    private String mWidth = "";
    private String mImageDataField = "";
    private String mAltTextDataField  = "";
    /**
     * Non-null only for the external form, which is how isExternalUrl tells the two forms apart.
     */
    private String mExternalUrl = null;
    /**
     * Sorted set of the image and alt-text fields, empty for an external image.
     */
    Set<String> mUsedDataField = new TreeSet<String>();
    public XPTDynamicImage(XMLElement xptElement, ReportTemplate report)
    {
        super(xptElement, report);
        mTemplateType = Template.TYPE.DYNAMIC_IMAGE;        
        initialize();      
    }
    
    public XPTDynamicImage(XMLElement xptElement, BusinessContext bs)
    {
        super(xptElement, bs);
        mTemplateType = Template.TYPE.DYNAMIC_IMAGE;
        initialize();
    }
    
        
    /**
     * Reads its state from mXptElement, so it runs after the superclass constructor has stored the
     * element.
     */
    private void initialize()
    {
        Map<String, String> attrs = getCSSAttributes();     
        mId = mXptElement.getAttribute("id");        
        // The data-driven form expects both ImageDataField and AltTextDataField children and reads
        // their text content.
        if (mXptElement.getTagName().equals("DynamicImage"))
        {
            XMLElement imgElem = DMSXmlUtil.getFirstChildByTagName("ImageDataField",mXptElement);
            mImageDataField = imgElem.getTextContent();   
            XMLElement txtElem = DMSXmlUtil.getFirstChildByTagName("AltTextDataField",mXptElement);
            mAltTextDataField = txtElem.getTextContent();
            mHeight = attrs.get("height"); 
            mWidth = attrs.get("width");         
            // The inherited field-ID list is created on demand, then receives the image field
            // followed by the alt-text field.
            if (mFieldIDs == null)
                mFieldIDs = new ArrayList<String>();
            mFieldIDs.add(mImageDataField) ; 
            mFieldIDs.add(mAltTextDataField);
            mUsedDataField.add(mImageDataField);
            mUsedDataField.add(mAltTextDataField);
            // The context path is the deepest path common to the two referenced fields.
            mContextPath = DMSDataUtil.findMaximalContextPath(mUsedDataField);
        }
        else
        {
            mHeight = attrs.get("height"); 
            mWidth = attrs.get("width");  
            // External images reference no data fields, so the field lists and context path stay
            // untouched.
            mExternalUrl  = DMSXmlUtil.getPropertyValue(mXptElement, "src");
        }
        
        
    }
    
    public boolean isExternalUrl()
    {
        return mExternalUrl != null;
    }
    
    public String getExternalGraphicUrl()
    {
        return mExternalUrl;
    }

    public Set<String> getUsedDataFields()
    {
        return mUsedDataField;
    }
    
    public String getImageDataField()
    {
        return mImageDataField;
    }
    
    public String getAltTextDataField()
    {
        return mAltTextDataField;        
    }
       
    
    /**
     * No binding, formatter, field ID or name exists for an image, so these return null.
     */
    public BindingInfo getBindingInfo()
    {
        return null;
    }
    
    public DataFormatter getDataFormatter()
    {
        return null;
    }
    public String getFieldID()
    {
        return null;
    }
    public String getFieldName()
    {
        return null;
    }
    
    public String getHeight(){
        return mHeight;
    }

    public String getId(){
        return mId;
    }

    public String getWidth(){
        return mWidth;
    }
    public UrlProperty getUrlProperty()
    {
        return null;
    }
    public IValueExpression getValueExpression()
    {
        return null;
    }
    public boolean hasRepeatingAncester()
    {
        return false;
    }
    
    public boolean hasUrlProperty()
    {
        return false;
    }
    public boolean isFunctor()
    {
        return false;
    }
}
