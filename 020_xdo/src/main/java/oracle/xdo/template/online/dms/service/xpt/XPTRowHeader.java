package oracle.xdo.template.online.dms.service.xpt;

import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xml.parser.v2.XMLElement;

/**
 * A row header field of a crosstab (a RowHeader element): its values head the crosstab's rows.
 */
public class XPTRowHeader extends XPTRepeatableField
{
  public XPTRowHeader(XMLElement xptElement, BusinessContext businessContext, String contextPath)
  {
    super(xptElement, businessContext, contextPath);
  }
}
