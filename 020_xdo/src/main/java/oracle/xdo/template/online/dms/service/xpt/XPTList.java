/*
 * Builds a list template bound to a single field, used for both List and Selector elements. Both
 * constructors run the same init. It creates a repeatable field from the element, then reads the
 * binding element for the field ID, an optional context path and a sort order. It also derives the
 * short field name and data type, and takes the container size and margin out of the CSS
 * attributes. Getters expose these values to the renderer, while the group, filter and aggregation
 * getters return null.
 */
package oracle.xdo.template.online.dms.service.xpt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.xdo.template.online.dms.api.internal.ListTemplate;
import oracle.xdo.template.online.dms.api.internal.ReportTemplate;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.internal.BindingInfo;
import oracle.xdo.template.online.dms.common.internal.DMSFilter;
import oracle.xdo.template.online.dms.common.internal.DataAggregator;
import oracle.xdo.template.online.dms.common.internal.IValueExpression;
import oracle.xdo.template.online.dms.util.DMSXmlUtil;
import oracle.xml.parser.v2.XMLElement;

/**
 * 
 * XPTList describes a list of IData entities bound to a single field.
 *
 *
 * 
 */
public class XPTList extends XPTComponent
                     implements ListTemplate
{
  // Name of the select list field.
  String                    mFieldID            = "";
  
  // Alias or group column name derive from mFieldID
  String                    mFieldName          = "";

  // Select list item type.
  IData.TYPE                mFieldType          = null;

  // Select list orientation.
  ListTemplate.ORIENTATION         mOrientation        = ListTemplate.ORIENTATION.VERTICAL;

  // List layout container margin.
  private String mListMargin = null;

  // Select list box height.
  String                    mContainerHeight    = null;

  // Select list box width.
  String                    mContainerWidth     = null;

  // List data field.
  XPTRepeatableField mDataField = null;
  
  // Repeat section bindingInfo.
  BindingInfo              mBindingInfo          = null;
  
  // Sort order
  String                    mSortOrder          = null;
  /**
   * Constructor.
   *
   * @param xptElement        List element.
   * @param businessContext   data model.
   * @param contextPath       Selector list binding context path.
   */
  public XPTList(XMLElement    xptElement,
                 BusinessContext businessContext,
                 String      contextPath)
  {
    super(xptElement, businessContext, contextPath);
    init(xptElement, contextPath);
  }


  /**
   * Constructor.
   *
   * @param xptElement        List element.
   * @param report            ReportTemplate report
   */
  public XPTList( XMLElement             xptElement,
                  ReportTemplate   report)
  {
    super(xptElement, report);
    // This form takes the binding context path from the owner report rather than from the caller.
    String ctxPath = report.getContextPath();
    init(xptElement, ctxPath);
  }
  
  private void init(XMLElement xptElement, String contextPath)
  {
    // The repeatable field wraps the same List element and is registered as a field template, and
    // its binding info is reused as this list's binding.
    mDataField = new XPTRepeatableField(xptElement, mBusinessContext, contextPath);
    addFieldTemplate(mDataField);
    mBindingInfo = mDataField.getBindingInfo();
    // The element must have a binding child, since its select attribute is read without a null
    // check; that select value is the field ID.
    XMLElement binding = DMSXmlUtil.getFirstChildByTagName("binding", xptElement);
    mFieldID = binding.getAttribute("select");
    // Only an absolute field ID yields a context path here, and only if none was set earlier. The
    // path is the field ID's parent as computed by DMSXmlUtil.parent.
    if (mContextPath == null && mFieldID.startsWith("/"))
    {
      mContextPath = DMSXmlUtil.parent(mFieldID);
    }
    String order = binding.getAttribute("sortOrder");
    // Any value other than exactly ascending or descending, including a missing one, leaves the
    // sort order null.
    if (order != null && 
      (order.equals("ascending") || order.equals("descending")))
    {
      mSortOrder = order;
    }
    // The field name is the text after the last slash, so /DATA/ROW/NAME gives NAME. With no
    // slash, lastIndexOf returns -1 and the whole ID is kept.
    mFieldName  = mFieldID.substring(mFieldID.lastIndexOf("/") + 1);
    // The type is looked up with the full field ID, not the short name.
    mFieldType  = mBusinessContext.getFieldType(mFieldID);
    if ("horizontal".equals(getAttribute("orientation")))
    {
      mOrientation = ListTemplate.ORIENTATION.HORIZONTAL;
    }
    // Height, width and margin are removed from the CSS map as they are read and kept as container
    // settings, so the map must not be null. An empty margin is stored as null.
    Map<String,String>         cssProps = getCSSAttributes();
    // Get container style properties
    mContainerHeight = cssProps.remove("height");
    mContainerWidth  = cssProps.remove("width");
    mListMargin = cssProps.remove("margin");
    if (mListMargin == null || mListMargin.isEmpty()) mListMargin = null;
    mTemplateType = TYPE.LIST;
  }

  public String getContainerHeight()
  {
    return mContainerHeight;
  }

  public String getContainerWidth()
  {
    return mContainerWidth;
  }

  public ListTemplate.ORIENTATION getOrientation()
  {
    return mOrientation;
  }

  public String getFieldID()
  {
    return mFieldID;
  }

  public String getFieldName()
  {
    return mFieldName;
  }

  public IData.TYPE getItemType() 
  {
    return mFieldType;
  }


  /**
   * Builds a new one-element list on each call, holding only the bound field ID.
   */
  public List<String> getFieldIDs()
  {
    List<String> mFieldIDs = new ArrayList<String>();
    mFieldIDs.add(getFieldID());
    return mFieldIDs;
  }
  
  public DataAggregator getDataAggregatorAt(int level)
  {
      return null;
  }

  
  
  public List<IValueExpression> getValueExpressionAt(int groupLevel)
  {
     return null;
  }

  
  
  public Map<String, BindingInfo> getBindingInfoMap()
  {
    return null;
  }


  
  public String getTemplateID()
  {
      return mID;
  }

  
  
  public Set<String> getConditionalFormatBindings()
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

  
  
  public IValueExpression getValueExpression()
  {
      return null;
  }

  
  
  public boolean isExpression()
  {
     return false;
  }

  /**
   * Get binding information for group
   * @return    BindingInfo object.
   */
  public BindingInfo getBindingInfo()
  {
    return mBindingInfo;
  }

  public String getSortOrder()
  {
    return mSortOrder;
  }

  @Override
  public String getContainerMargin() {
    return mListMargin;
  }

}
