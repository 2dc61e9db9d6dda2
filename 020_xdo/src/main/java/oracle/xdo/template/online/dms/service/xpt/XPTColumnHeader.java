package oracle.xdo.template.online.dms.service.xpt;

import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xml.parser.v2.XMLElement;

/**
 * A column header field of a crosstab (a ColumnHeader element): its values head the crosstab's columns.
 */
public class XPTColumnHeader extends XPTRepeatableField
{
  public XPTColumnHeader(XMLElement xptElement, BusinessContext businessContext, String contextPath)
  {
    super(xptElement, businessContext, contextPath);
  }
}
