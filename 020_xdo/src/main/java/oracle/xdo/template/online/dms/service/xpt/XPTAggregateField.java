package oracle.xdo.template.online.dms.service.xpt;

import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xml.parser.v2.XMLElement;

/**
 * A field that summarizes the rows of its component, such as a total cell or a chart or
 * crosstab measure.
 */
public class XPTAggregateField extends XPTDataField
{
  public XPTAggregateField(XMLElement xptElement, BusinessContext businessContext)
  {
    super(xptElement, businessContext);
  }

  public XPTAggregateField(XMLElement xptElement, BusinessContext businessContext, String contextPath)
  {
    super(xptElement, businessContext);
    if (contextPath != null)
    {
      mContextPath = contextPath;
    }
  }
}
