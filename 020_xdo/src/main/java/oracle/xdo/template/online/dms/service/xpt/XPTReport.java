/*
 * Acts as the root template of an XPT report. The constructor reads the Page element's properties,
 * creates child templates for the page and its Body, and derives the page margins. createTemplate
 * is the factory that maps each element's template type to its XPT class. It records every
 * template it returns and keeps the report and page headers and footers in fields, so the header
 * and footer queries and the first and last heights depend on those templates having been created.
 * Locale and time zone come from the business context given at construction.
 */
package oracle.xdo.template.online.dms.service.xpt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.logging.Logger;

import oracle.xdo.common.io.Cache;
import oracle.xdo.template.online.dms.api.internal.PageFooterTemplate;
import oracle.xdo.template.online.dms.api.internal.PageHeaderTemplate;
import oracle.xdo.template.online.dms.api.internal.ReportFooterTemplate;
import oracle.xdo.template.online.dms.api.internal.ReportHeaderTemplate;
import oracle.xdo.template.online.dms.api.internal.ReportTemplate;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.internal.DMSFilter;
import oracle.xdo.template.online.dms.util.DMSDataUtil;
import oracle.xdo.template.online.dms.util.DMSXmlUtil;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Node;

public class XPTReport extends XPTItem implements ReportTemplate {

    protected static Logger sLog =
        DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.service.xpt");

    Map<String, Cache> mResourceMap = null;

    BusinessContext mBusinessContext = null;
    
    XPTReportHeader mReportHeader = null;
    XPTReportFooter mReportFooter = null;
    XPTPageHeader mPageHeader = null;
    XPTPageFooter mPageFooter = null;
    List<Template> mBodyChildTemplates = null;
    
    Map<String, String> mPageProperties = null;
    /**
     * These defaults apply when the Page element is missing or lacks the property: pixel units and
     * 24px margins.
     */
    String mDisplayUnit = "px";
    boolean bDisplayInPixel = true;
    String mMargin = "24px";
    String mMarginTop = "24px";
    String mMarginBottom = "24px";
        
    Locale mLocale = null;
    TimeZone mTimeZone = null;
        
    Map<String, Cache> mImageResourceMap = null;
    
    /**
     * createTemplate fills this list with every non-null template it creates, in creation order.
     */
    List<Template> mUsedTemplates = new ArrayList<Template>();

    public XPTReport(XMLElement xptReportElement,
                     BusinessContext businessContext, Map<String, Cache> resourceMap) {
        super(xptReportElement);

        mTemplateType = Template.TYPE.REPORT;

        this.mBusinessContext = businessContext;

        // Without a business context, locale and time zone stay null and getContextPath cannot be
        // used.
        if (businessContext != null) {
            this.mLocale = businessContext.getLocale();
            this.mTimeZone = businessContext.getTimeZone();
        }

        this.mResourceMap = resourceMap;
        XMLElement page =
            DMSXmlUtil.getFirstChildByTagName("Page", xptReportElement);

        if (page == null) {
            sLog.severe("XPT Document contains no Page element!");
        } else {
            this.mPageProperties = DMSXmlUtil.getElementProperties(page);
            if (mPageProperties != null) {
                // displayUnit is removed so it is not treated as an ordinary page property later.
                // A missing or empty value keeps the "px" default.
                String displayUnit = mPageProperties.remove("displayUnit");
                if ((displayUnit != null) && (displayUnit.length() > 0)) {
                    mDisplayUnit = displayUnit;
                }
                bDisplayInPixel = "px".equals(mDisplayUnit);
            }
            
        }
        // The report is its own owner, and this is set before any child template is created.
        mOwner = this;

        if (mPageProperties != null) {
            // This replaces the 24px default with the raw "margin" property, which is null when
            // the Page element has none.
            this.mMargin = mPageProperties.get("margin");
        }
        
        XMLElement body = (page == null) ? null :
            DMSXmlUtil.getFirstChildByTagName("Body", page);
        // Body children are created before the Page children, but the combined list holds the Page
        // children first, with the Body children appended after them.
        this.mBodyChildTemplates = (body == null) ? null : this.createChildTemplates(body);
        this.mChildTemplates = (page == null) ? null : createChildTemplates(page);

        // A report with no Page element still gets an empty, non-null child list.
        if (this.mChildTemplates == null) {
            this.mChildTemplates = new ArrayList<Template>();
        }
        if (mBodyChildTemplates != null) {
            mChildTemplates.addAll(mBodyChildTemplates);
        }
        // This runs after the children exist, so a pixel "margin" property overrides any top or
        // bottom margin set from page header or footer heights while the children were created.
        this.initPageProperties();
    }
    
    private void initPageProperties() {
        if (mPageProperties != null) {
            for (Map.Entry<String, String> ent: mPageProperties.entrySet()) {
                String key = ent.getKey();
                
                String value = ent.getValue();
                
                // A value is converted only when the page unit is pixels and the value carries
                // "px"; otherwise the margins stay as read.
                if ("px".equals(mDisplayUnit) &&
                    value.contains("px")) {
                    value = DMSDataUtil.convertCompoundMeasure(value);
                    if (key.equals("margin")) {
                        String[] ms;
                        this.mMargin = value;
                        ms = mMargin.split(" ");
                        mMarginTop = ms[0];
                        // Four values follow CSS order (top, right, bottom, left), so a converted
                        // margin of "10px 20px 30px 40px" gives top 10px and bottom 30px. With
                        // one, two or three values, top and bottom both take the first, so "10px
                        // 20px" gives 10px for each.
                        if (ms.length == 4) {
                            mMarginBottom = ms[2];
                        } else {
                            mMarginBottom = ms[0];
                        }
                    }
                }
            }
        }
    }

    public String getPageMargin() { return mMargin; }
    
    public String getPageMarginTop() { return mMarginTop; }

    public String getPageMarginBottom() { return mMarginBottom; }
    
    public String getFirstHeaderHeight() {
        // Both parts start at zero in the report's unit, "0px" or for example "0in", so a report
        // with no headers returns a zero in its own unit.
        String rh = (bDisplayInPixel) ? "0px" : "0" + mDisplayUnit;
        String ph = (bDisplayInPixel) ? "0px" : "0" + mDisplayUnit;

        if (mReportHeader != null) {
            rh = mReportHeader.getHeight();
        }
        
        String fhh = rh;
        
        if (mPageHeader != null) {
            ph = mPageHeader.getHeight();
        
            // The page header height is added only when the page header also appears on the first
            // page. Otherwise the first header height is the report header's alone.
            if (mPageHeader.hasFirstPageHeader()) {
                fhh = DMSDataUtil.sum(rh, ph);
            }
        }
        // Maps the decimal zero "0.0px" onto "0px", so callers see one spelling of zero pixels.
        if (fhh.equals("0.0px")) fhh = "0px";
        
        return fhh;
    }
    
    /**
     * Mirrors getFirstHeaderHeight: the report footer height, plus the page footer height only
     * when the page footer appears on the last page.
     */
    public String getLastFooterHeight() {
        String rf = (bDisplayInPixel) ? "0px" : "0" + mDisplayUnit;
        String pf = (bDisplayInPixel) ? "0px" : "0" + mDisplayUnit;
        
        if (mReportFooter != null) {
            rf = mReportFooter.getHeight();
        }
        
        String lfh = rf;
        
        if (mPageFooter != null) {
            pf = mPageFooter.getHeight();
            
            if (mPageFooter.hasLastPageFooter()){
                lfh = DMSDataUtil.sum(rf, pf);
            }
        }
        if (lfh.equals("0.0px")) lfh = "0px";
        
        return lfh;
    }
 
    public Map<String, String> getPageProperties() {
        return mPageProperties;
    }
    
    public boolean hasHeaderOrFooter() {
        return (mReportHeader != null || mReportFooter != null || 
            mPageHeader != null || mPageFooter != null);
    }

    public boolean hasFooter() {
        return (mReportFooter!=null || mPageFooter != null);
    }
    public boolean hasHeader() {
        return (mReportHeader!=null || mPageHeader != null);
    }
    
    public List<Template> getBodyChildTemplates() {
        return mBodyChildTemplates;
    }
    
    public BusinessContext getBusinessContext() {
        return mBusinessContext;
    }
    
    public DMSFilter getFilter() {
        return null;
    }
    
    public Set<String> getUsedDataFields() {
        return null;
    }

    /**
     * A non-empty "height" in the header's or footer's FO properties replaces the top or bottom
     * margin. A missing or empty height leaves the margin as it was.
     */
    private void initTopOrBottomHeight(HeaderOrFooter hf, boolean isHeader) {
        Map<String, String> props = hf.getFoProperties();
        if (props != null) {
            String h = props.get("height");
            if ((h!=null) && (h.length() > 0)) {
                if (isHeader) {
                    mMarginTop = h;
                } else {
                    mMarginBottom = h;
                }
            }
        }
    }
    
   public Template createTemplate(XMLElement xptElement) {
        Template template = null;
        Template.TYPE componentType = this.getTemplateType(xptElement);
        
       switch (componentType) {
       case TABLE:
           template = new XPTTable(xptElement, this);
           // A table with no columns is dropped: the method returns null and the table is not
           // recorded in mUsedTemplates.
           if (((XPTTable)template).getColumnCount() == 0) {
               template = null;
           }
           break;
       case CROSSTAB:
           template = new XPTCrosstab(xptElement, this);
           break;
       case CHART:
           template = new XPTChart(xptElement, this, false);
           break;
       case GAUGE:
           template = new XPTChart(xptElement, this, true);
           break;
       case IMAGE:
           template = new XPTImage(xptElement, this);
           break;
       case DYNAMIC_IMAGE:
           template = new XPTDynamicImage(xptElement, this);
           break;
       case LIST:
           template = new XPTList(xptElement, this);
           break;
       case REPORT_HEADER:
           // The header and footer cases also store the template in a field, so if a document
           // holds two of one kind, the later one replaces the earlier.
           this.mReportHeader = new XPTReportHeader(xptElement, this);
           template = mReportHeader;
           break;
       case REPORT_FOOTER:
           this.mReportFooter = new XPTReportFooter(xptElement, this);
           template = mReportFooter;
           break;
       case PAGE_HEADER:
           this.mPageHeader = new XPTPageHeader(xptElement, this);
           // Page header and footer heights also become the top and bottom margins as soon as the
           // header or footer is created.
           this.initTopOrBottomHeight(mPageHeader, true);
           template = mPageHeader;
           break;
       case PAGE_FOOTER:
           this.mPageFooter =  new XPTPageFooter(xptElement, this);
           this.initTopOrBottomHeight(mPageFooter, false);
           template = mPageFooter;
           break;
       case TEXT_BOX:
           template = new XPTTextBox(xptElement, this);
           break;
       case DATA_FIELD:
           template = new XPTDataField(xptElement, this);
           break;
       case REPEAT_SECTION:
           template = new XPTRepeatSection(xptElement, this);
           break;
       case LAYOUT_GRID:
            template = new XPTLayoutGrid(xptElement, this);
            break;
       case LAYOUT_GRID_CELL:
            template = new XPTLayoutGridCell(xptElement, this);
            break;
       // Unknown types are logged and yield null, which is not recorded.
       default:
            sLog.severe("Undefined template name: " + componentType);
       }
       if (template != null) {
        mUsedTemplates.add(template);
       }
       return template;
   }
   
   public List<Template> getUsedTemplates() {
       return mUsedTemplates;
   }
   
   public String getDisplayUnit() { return mDisplayUnit; }

    public boolean hasFirstPageHeader() {
        // The presence check comes first, so the page header object is consulted only when it
        // exists.
        return (hasPageHeader() && mPageHeader.hasFirstPageHeader());
    }

    public boolean hasLastPageFooter() {
        return (hasPageFooter() && mPageFooter.hasLastPageFooter());
    }

    public boolean hasPageFooter() {
        return (mPageFooter != null);
    }

    public boolean hasPageHeader() {
        return (mPageHeader != null);
    }

    public boolean hasReportFooter() {
        return (mReportFooter != null);
    }

    public boolean hasReportHeader() {
        return (mReportHeader != null);
    }

    public void addNamedAttributeSets(String attrSetName, Map<String, String> attrs) { }

    public Map<String, Map<String, String>> getNamedAttributeSets() {
        return null;
    }

    public String getContextPath() {
        return mBusinessContext.getContextPath();
    }

    public String getPageFooterHeight() {
        return (mPageFooter != null) ? mPageFooter.getHeight() : null;
    }

    public String getPageHeaderHeight() {
        return (mPageHeader != null) ? mPageHeader.getHeight() : null;
    }

    public String getReportFooterHeight() {
        return (mReportFooter != null) ? mReportFooter.getHeight() : null;
    }

    public String getReportHeaderHeight() {
        return (mReportHeader != null) ? mReportHeader.getHeight() : null;
    }

    public PageFooterTemplate getPageFooterTemplate() {
        return mPageFooter;
    }

    public PageHeaderTemplate getPageHeaderTemplate() {
        return mPageHeader;
    }

    public ReportFooterTemplate getReportFooterTemplate() {
        return mReportFooter;
    }

    public ReportHeaderTemplate getReportHeaderTemplate() {
        return mReportHeader;
    }

    public Map<String, Cache> getResourceMap() {
        return mResourceMap;
    }

    public String getParentContextPath(XMLElement xptElement) { return null; }

    public String getRepeatingAncestorPath(XMLElement xptElement) { return null; }

    /**
     * The walk starts at the element itself, so a "repeatSection" element counts as its own
     * repeating ancestor. It climbs parent nodes, matching by node name, until getParentNode
     * yields null above the document.
     */
    public boolean hasRepeatingAncestor(XMLElement xptElement) {
        boolean hasParentCtx = false;
        Node parent = xptElement;

        while (parent != null) {
            if ("repeatSection".equals(parent.getNodeName())) {
                hasParentCtx = true;

                break;
            }

            parent = parent.getParentNode();
        }

        return hasParentCtx;
    }
    
    /**
     * Returns null when the report was built without a business context, and so does getTimeZone.
     */
    @Override
    public Locale getLocale() { return this.mLocale; }
    
    @Override
    public TimeZone getTimeZone() { return this.mTimeZone; }
 
}
