package oracle.xdo.template.online.dms.service.xpt;

import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xml.parser.v2.XMLElement;

/**
 * A column of a table (a DataTableColumn element): its data field, its header, whether it
 * groups the rows, and the name of its FO attribute set.
 */
public class XPTTableColumn extends XPTRepeatableField
{
  private XPTTableColumnHeader mColumnHeader = null;
  private boolean bGrouping = false;
  private String mAttributeSetName = null;

  public XPTTableColumn(XMLElement xptElement, BusinessContext businessContext, String contextPath)
  {
    super(xptElement, businessContext, contextPath);
  }

  public XPTTableColumnHeader getColumnHeader()
  {
    return mColumnHeader;
  }

  public void setColumnHeader(XPTTableColumnHeader header)
  {
    mColumnHeader = header;
  }

  public boolean hasGrouping()
  {
    return bGrouping;
  }

  public void setGrouping(boolean grouping)
  {
    bGrouping = grouping;
  }

  public String getAttributeSetName()
  {
    return mAttributeSetName;
  }

  public void setAttributeSetName(String name)
  {
    mAttributeSetName = name;
  }

  /**
   * Whether values may span several lines ("multiline" attribute).
   */
  public boolean hasMultilineSupport()
  {
    return "true".equals(getAttribute("multiline"));
  }

  /**
   * Whether the column shows the row position rather than a data value.
   */
  public boolean isPositional()
  {
    return getValueExpression() != null && getValueExpression().isPositional();
  }
}
