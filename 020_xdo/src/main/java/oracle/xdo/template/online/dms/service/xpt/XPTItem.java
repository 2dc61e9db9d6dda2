package oracle.xdo.template.online.dms.service.xpt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import oracle.xdo.template.online.dms.api.internal.RepeatSectionTemplate;
import oracle.xdo.template.online.dms.api.internal.ReportTemplate;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.internal.BaseItem;
import oracle.xdo.template.online.dms.util.DMSDataUtil;
import oracle.xdo.template.online.dms.util.DMSXmlUtil;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * This class implements template functions shared by all template
 * descendants in the template hierarchy.
 * 
 * 
 */
public abstract class XPTItem extends BaseItem implements Template
{
  // Map of xpt top level tag names to supported top level template components.
  static Map<String, TYPE>    sTagName2TemplateMap    = null;

  // Report element node that represents a XPT section, such
  // as Table, Button, or DataField.
  XMLElement                  mXptElement             = null;

  // Report owner template.
  ReportTemplate              mOwner                  = null;

  // Component ID.
  protected String            mID                     = "1";

  // Style properties in fo property namespace.
  Map<String, String>         mFoProperties           = null;

  // Context path for binding.
  protected String            mContextPath            = null;

  // Template type.
  TYPE                        mTemplateType           = null;

  // List of children templates.
  protected List<Template>          mChildTemplates         = null;

  // Parent template.
  Template mParent = null;
  
  static
  {
    // Lookup is by exact, case-sensitive tag name. Several tags share one type: "ExternalImage"
    // maps to DYNAMIC_IMAGE, and both "Selector" and "List" map to LIST. A tag that is not in this
    // map is not treated as a template.
    sTagName2TemplateMap = new TreeMap<String, TYPE>();
    sTagName2TemplateMap.put("DataField",      TYPE.DATA_FIELD);
    sTagName2TemplateMap.put("TextBox",        TYPE.TEXT_BOX);
    sTagName2TemplateMap.put("DynamicImage",   TYPE.DYNAMIC_IMAGE);
    sTagName2TemplateMap.put("Image",          TYPE.IMAGE);
    sTagName2TemplateMap.put("ExternalImage",  TYPE.DYNAMIC_IMAGE);
    sTagName2TemplateMap.put("Crosstab",       TYPE.CROSSTAB);
    sTagName2TemplateMap.put("DataTable",      TYPE.TABLE);
    sTagName2TemplateMap.put("Selector",       TYPE.LIST);
    sTagName2TemplateMap.put("List",           TYPE.LIST);
    sTagName2TemplateMap.put("Chart",          TYPE.CHART);
    sTagName2TemplateMap.put("Gauge",          TYPE.GAUGE);
    sTagName2TemplateMap.put("repeatSection",  TYPE.REPEAT_SECTION);
    sTagName2TemplateMap.put("LayoutGrid",     TYPE.LAYOUT_GRID);
    sTagName2TemplateMap.put("Cell",           TYPE.LAYOUT_GRID_CELL);
    sTagName2TemplateMap.put("Report",         TYPE.REPORT);
    sTagName2TemplateMap.put("ReportHeader",   TYPE.REPORT_HEADER);
    sTagName2TemplateMap.put("ReportFooter",   TYPE.REPORT_FOOTER);
    sTagName2TemplateMap.put("Header",         TYPE.PAGE_HEADER);
    sTagName2TemplateMap.put("Footer",         TYPE.PAGE_FOOTER);
  }

  /**
   * Constructs a XptItem without a report owner.
   * 
   * 
   * @param xptElement : XPT root element.
   */
  public XPTItem(XMLElement xptElement)
  {
    // Property children are applied as attributes first. After that the "id" attribute replaces
    // the default ID of "1". No owner is set and fo properties are not computed here, so
    // getFoProperties builds them on first use.
    mXptElement   = xptElement;
    _initialize();
    mID = xptElement.getAttribute("id");
  }

  public Template getParent()
  {
    return mParent;
  }

  public void setParent( Template parent )
  {
    mParent = parent;
  }


  /**
   * Constructs a XptItem.
   * 
   * 
   * @param xptElement : XPT root element.
   * @param report : report owner.
   */
  public XPTItem(
    XMLElement    xptElement,
    ReportTemplate report)
  {
    mXptElement   = xptElement;
    // Property children are applied before the owner and ID are set and before fo properties are
    // derived from the CSS attributes.
    _initialize();
    mOwner = report;
    mID = xptElement.getAttribute("id");
    initFoProperties();
  }
  
  /**
   * Copies the CSS attributes into mFoProperties, passing length-valued keys through
   * convertCompoundMeasure and keeping other values unchanged. With no CSS attributes,
   * mFoProperties stays null.
   */
  private void initFoProperties()
  {
    Map<String, String> cssProperties = getCSSAttributes();
    if (cssProperties != null && cssProperties.size() > 0)
    {
      mFoProperties = new TreeMap<String, String>();
      for (Map.Entry<String, String> ent : cssProperties.entrySet())
      {
        String k = ent.getKey();
        String v = ent.getValue();
        if (DMSDataUtil.hasLengthProperty(k))
        {
          v = DMSDataUtil.convertCompoundMeasure(v);
        }
        mFoProperties.put(k, v);
      }
    }
  }

  /**
   * Returns null for null input and an empty map for empty input. The given map is not modified.
   * Length-valued keys are converted as in initFoProperties.
   */
  public Map<String, String> toFoProperties( Map<String, String> props )
  {
    Map<String, String> foProps = props != null ? new TreeMap<String, String>() : null;
    if (props != null && props.size() > 0)
    {
      for (Map.Entry<String, String> ent : props.entrySet())
      {
        String k = ent.getKey();
        String v = ent.getValue();
        if (DMSDataUtil.hasLengthProperty(k))
        {
          v = DMSDataUtil.convertCompoundMeasure(v);
        }
        foProps.put(k, v);
      }
    }
    return foProps;
  }


  /**
   * Get fo properties map.
   * 
   * @return Map of fo property keys to values.
   */
  public Map<String, String> getFoProperties()
  {
    // Stays null while there are no CSS attributes, so this retries on every call in that case.
    if (mFoProperties == null)
    {
      initFoProperties();
    }
    return mFoProperties;
  }

  public static boolean isTemplate( XMLElement elem )
  {
    // Only tags listed in sTagName2TemplateMap count; "PageBreak" does not.
    return sTagName2TemplateMap.get(elem.getTagName()) != null;
  }

  public static TYPE getTemplateType( XMLElement elem )
  {
    return sTagName2TemplateMap.get(elem.getTagName());
  }

  /**
   * Returns the first match in child order, or null when there is no child or no match.
   */
  public Template getFirstChildTemplateByType( TYPE type )
  {
    Template child = null;
    if (mChildTemplates != null)
    {
      for (Template temp : mChildTemplates)
      {
        if (temp.getTemplateType() == type)
        {
          child = temp;
          break;
        }
      }
    }
    return child;
  }

  /**
   * Returns null, not an empty list, when nothing matches.
   */
  public List<Template> getChildTemplatesByType( TYPE type )
  {
    List<Template> children = null;
    if (mChildTemplates != null)
    {
      for (Template temp : mChildTemplates)
      {
        if (temp.getTemplateType() == type)
        {
          if (children == null)
          {
            children = new ArrayList<Template>();
          }
          children.add(temp);
        }
      }
    }
    return children;
  }

  /**
   * Initialize the class.
   */
  protected void _initialize()
  {
    // Each Property child's key/value pair becomes an attribute, applied in document order. A
    // repeated key is set again by the later element.
    List<XMLElement>  props   = DMSXmlUtil.getChildrenByTagName("Property", mXptElement);

    String            k, v;

    if (props != null)
      for (int i = 0; i < props.size(); i++)
      {
        k = props.get(i).getAttribute("key");
        v = props.get(i).getAttribute("value");
        setAttribute(k, v);
      }
  }

  /**
   * Creates a XPTTotalRow object if the report element contains any total
   * aggregates.
   * 
   * 
   * @param reportItem : report elem containing total aggregates.
   * @param containerElement : element holding the total row.
   * @param businessContext : root business context.
   * 
   * 
   * @return XPTTotalRow object if there are any total aggregates.
   */
  protected static XPTTotalRow createTotalRowIfAny( 
    XMLElement   reportItem,
    XMLElement containerElement,
    BusinessContext businessContext)
  {
    // Returns null unless the container holds a total-row element with at least one cell. Only the
    // first matching total-row element is read.
    XPTTotalRow totalRow = null;
    
    // If aggregates exist, initialize total row and related data.
    String  reportItemTag = reportItem.getTagName();
    String totalRowTag = "totalRow";
    String totalCellTag = "cell";

    // Chart and Gauge keep totals as repeatWith/binding, Crosstab as CrosstabMeasure/MeasureItem,
    // and every other item as totalRow/cell.
    if (reportItemTag.equals("Chart") || 
       reportItemTag.equals("Gauge"))
    {
      totalRowTag = "repeatWith";
      totalCellTag = "binding";
    }
    else if (reportItemTag.equals("Crosstab"))
    {
      totalRowTag = "CrosstabMeasure";
      totalCellTag = "MeasureItem";
    }
    NodeList  totalRows = containerElement.getChildrenByTagName(totalRowTag);
    if (totalRows != null && totalRows.getLength() > 0)
    {
      // Check if there are totals.
      XMLElement  totalRowElement = (XMLElement)totalRows.item(0);
      
      NodeList  totalCells = totalRowElement.getChildrenByTagName(totalCellTag);
      if (totalCells != null && totalCells.getLength() > 0)
      {
        int  cnt = totalCells.getLength();
        
        totalRow  = new XPTTotalRow();
        
        for (int j=0; j < cnt; j++)
        {
          XPTAggregateField aggrFld = 
            new XPTAggregateField((XMLElement)totalCells.item(j), businessContext);
          
          // Add each total cell to the total row.
          totalRow.add(aggrFld);
          
          // Only DataTable registers functor aggregates as field templates, so the table knows its
          // footer has aggregate fields.
          if (reportItemTag.equals("DataTable"))
          {
            // For table, we need to know if we have aggrFld in footer.
            if (aggrFld.isFunctor())
            {
              totalRow.addFieldTemplate(aggrFld);
            }
          }
        }
      }
    }
    return totalRow;
  }

  /**
   * Get the XPT Root element.
   * 
   * 
   * @return XPT root element.
   */
  public XMLElement getXptElement()
  {
    return mXptElement;
  }

  /**
   * Get the template ID.
   * 
   * 
   * @return template ID.
   */
  public String getTemplateID()
  {
    return mID;
  }

  /**
   * Indicates whether this template is a report component.
   * Return false by default.
   * 
   * 
   * @return true if this template is a report component.
   */
  public boolean isComponent()
  {
    return false;
  }

  public List<Template> getChildTemplates()
  {
    return mChildTemplates;
  }


  /**
   * The child list is created on the first add.
   */
  public void addChildTempate(Template template)
  {
    if (mChildTemplates == null)
    {
      mChildTemplates = new ArrayList<Template>();
    }
    mChildTemplates.add(template);
  }

  void printChildren()
  {
    if (mChildTemplates != null)
    {
      for (Template tmp : mChildTemplates)
      {
        System.out.println(tmp.getTemplateName());
      }
    }
  }

  public String getTemplateName()
  {
    return mTemplateType != null ? mTemplateType.name() : "undefined";
  }

  public TYPE getTemplateType()
  {
    return mTemplateType;
  }

  
  /**
   * Create child templates, if any.  This method should be called
   * for templates that may have child template elements.
   * 
   * 
   * @param xptElement : current template XML element.
   * @return List of child templates.
   */
  public List<Template> createChildTemplates(XMLElement xptElement)
  {
    // Reads only direct element children, keeping document order. Text nodes and unmapped tags
    // other than "PageBreak" are skipped. Returns null when nothing is created. Needs mOwner, so
    // it must not be called on an item built without an owner.
    NodeList  li          = xptElement.getChildNodes();
    List<Template> templates = null;
    if (li != null && li.getLength() > 0)
    {
      int len = li.getLength();
      for (int j = 0; j < len; j++)
      {
        Node node = li.item(j);
        if (node instanceof XMLElement)
        {
          XMLElement elem = (XMLElement)node;
          if (XPTItem.isTemplate(elem))
          {
            Template template = mOwner.createTemplate(elem);
            // The owner may return null for a mapped tag; such elements are dropped.
            if (template != null)
            {
                if (templates == null)
                {
                  templates = new ArrayList<Template>();
                }
                templates.add(template);
                template.setParent(this);
            }
          }
         else if ("PageBreak".equals(elem.getNodeName()))
         {
           XPTPageBreak pgbreak = new XPTPageBreak(elem, mOwner);
           if (templates == null)
            {
              templates = new ArrayList<Template>();
            }
            templates.add(pgbreak);
            pgbreak.setParent(this);
          }
        }
      }
    }
    return templates;
  }



  public boolean isLiteral()
  {
    return false;
  }

  public String toString()
  {
    return mTemplateType == null ? "undefined" : mTemplateType.name();
  }
  
  /**
   * Locale and time zone always come from the owner; these fail on an item without one.
   */
  public Locale getLocale()
  {  
    return mOwner.getLocale(); 
  }

  public TimeZone getTimeZone()
  {
    return mOwner.getTimeZone();
  }

  public boolean hasChildren()
  {
    return (mChildTemplates == null ? false : (mChildTemplates.size() > 0));
  }

  /**
   * Walks up from the parent, excluding this item, and returns the nearest RepeatSectionTemplate,
   * or null when there is none.
   */
  public RepeatSectionTemplate getAncestorRepeater()
  {
    RepeatSectionTemplate rptSec = null;
    Template parent = mParent;
    if (parent != null)
    {
      do
      {
        if (parent instanceof RepeatSectionTemplate)
        {
          rptSec = (RepeatSectionTemplate)parent;
          break;
        }
        parent = parent.getParent();
      }
      while (parent != null);
    }
    return rptSec;
  }

  public void setContextPath(String contextPath)
  {
     mContextPath = contextPath; 
  }

  public ReportTemplate getOwner()
  {
    return mOwner;
  }

  /**
   * Determine whether a pallete item is an inline field.   
   * @param xptElement    Pallete item xml
   * @return    true if this is an inline data field; false if not.
   */
  public static boolean isInlineField(XMLElement xptElement)
  {
    boolean inlineField = false;
    TYPE type = sTagName2TemplateMap.get(xptElement.getTagName());
    // DATA_FIELD and DYNAMIC_IMAGE are always inline. TEXT_BOX is inline only when its "display"
    // property is "inline". Every other type is not inline.
    if (type != null)
    switch (type)
    {
      case DATA_FIELD:
        // fall through
      case DYNAMIC_IMAGE:
        inlineField = true;
      case TEXT_BOX:
        String propVal = DMSXmlUtil.getPropertyValue(xptElement, "display");
        if (propVal != null && 
            "inline".equals(propVal))
        {
          inlineField = true;
        }
        break;
      default:
        break;
    }
    return inlineField;
  }

}
