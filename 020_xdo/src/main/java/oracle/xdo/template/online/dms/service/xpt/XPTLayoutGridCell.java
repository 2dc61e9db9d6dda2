/*
 * Represents one layout grid cell. The superclass constructor loads the cell's Property key/value
 * pairs as attributes. Child templates are then built from the nested elements through
 * createChildTemplates, the data fields those children use are gathered, and the row and column
 * spans are read. The binding, filter and aggregation getters all return null, so the cell holds
 * no data binding of its own and its children carry it.
 */
package oracle.xdo.template.online.dms.service.xpt;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import oracle.xdo.template.online.dms.api.internal.ComponentTemplate;
import oracle.xdo.template.online.dms.api.internal.FieldTemplate;
import oracle.xdo.template.online.dms.api.internal.LayoutGridCellTemplate;
import oracle.xdo.template.online.dms.api.internal.ReportTemplate;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.internal.BindingInfo;
import oracle.xdo.template.online.dms.common.internal.DMSFilter;
import oracle.xdo.template.online.dms.common.internal.DataAggregator;
import oracle.xdo.template.online.dms.common.internal.IValueExpression;
import oracle.xdo.template.online.dms.common.internal.UrlProperty;
import oracle.xml.parser.v2.XMLElement;

/**
 * 
 * This class implements a layout grid cell holding zero to many
 * child templates.
 * 
 * 
 */
public class XPTLayoutGridCell extends XPTItem implements LayoutGridCellTemplate
{

  // List of data fields used for tracking/notifying template postProcessing.
  Set<String>   mUsedDataFields = null;

  // Grid cell properties
  int           mColspan        = 1;
  /**
   * Spans default to 1 and are replaced only when a non-empty span attribute is present.
   */
  int           mRowspan        = 1;

  /**
   * Constructor.
   * 
   * 
   * @param xptElement : GridCell xml element.
   * @param reportTemplate : report owner.
   */
  public XPTLayoutGridCell(
    XMLElement    xptElement,
    ReportTemplate reportTemplate)
  {
    super(xptElement, reportTemplate);
    mTemplateType = TYPE.LAYOUT_GRID_CELL;
    initialize();
    String span;
    if ((span = getAttribute("number-columns-spanned")) != null && 
        span.length() > 0)
    {
      // The span attributes come from the Property elements read by the superclass. For example,
      // key number-columns-spanned with value 3 gives a colspan of 3. A value that is not an
      // integer makes Integer.valueOf throw NumberFormatException.
      mColspan = Integer.valueOf(span);
    }
    if ((span = getAttribute("number-rows-spanned")) != null && 
        span.length() > 0)
    {
      mRowspan = Integer.valueOf(span);
    }
  }
  
  /**
   * Create child templates and collect the data fields they use.
   */
  private void initialize()
  {
    // Only children whose tags map to a template type, plus PageBreak elements, become child
    // templates. With none, the list stays null and so does the used field set.
    mChildTemplates = createChildTemplates(mXptElement);
    
    if (mChildTemplates != null && mChildTemplates.size() > 0)
    {
      // A TreeSet merges the fields of all component children, so a field used by two children
      // appears once, in sorted order. Children that are not a ComponentTemplate add nothing.
      mUsedDataFields = new TreeSet<String>();
      for (Template t:mChildTemplates) 
      {
        if (t instanceof ComponentTemplate)
        {
          ComponentTemplate ct = (ComponentTemplate)t;
          Set<String> used = ct.getUsedDataFields();
          if (used != null) {mUsedDataFields.addAll(used);}
        }
      }
    }
  }

  /**
   * Get the set of fields used by the report item.
   * 
   * 
   * @return the set of fields used by the report item.
   */
  public Set<String> getUsedDataFields()
  {
    return mUsedDataFields;
  }
  
  public List<Template> getChildTemplates()
  {
    return mChildTemplates;
  }

  public boolean isComposite()
  {
    return true;
  }

    public int getColumnSpan()
    {
      return mColspan;
    }

    public int getRowSpan()
    {
      return mRowspan;
    }

    public Map<String, BindingInfo> getBindingInfoMap()
    {
      return null;
    }

    public Set<String> getConditionalFormatBindings()
    {
      return null;
    }

    public DataAggregator getDataAggregatorAt(int sequenceNumber)
    {
      return null;
    }

    public List<String> getFieldIDs()
    {
      return null;
    }

    public List<FieldTemplate> getFieldTemplates()
    {
      return null;
    }

    public DMSFilter getFilter()
    {
      return null;
    }

    public Set<String> getFilterBindings()
    {
      return null;
    }

    public List<UrlProperty> getUrlProperties()
    {
      return null;
    }

  public List<IValueExpression> getValueExpressionAt(int sequenceNumber)
  {
    return null;
  }

  public BusinessContext getBusinessContext()
  {
    return null;
  }

  public String getContextPath()
  {
    return null;
  }

  /**
   * Unlike the XPTItem default, a cell reports itself as a component.
   */
  public boolean isComponent()
  {
    return true;
  }
}
