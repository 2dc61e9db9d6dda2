package oracle.xdo.template.online.dms.service.xpt;

import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xml.parser.v2.XMLElement;

/**
 * A data field that repeats over the rows of a component, such as a list item or a chart or
 * crosstab header, in the context path of its component.
 */
public class XPTRepeatableField extends XPTDataField
{
  public XPTRepeatableField(XMLElement xptElement, BusinessContext businessContext, String contextPath)
  {
    super(xptElement, businessContext);
    if (contextPath != null)
    {
      mContextPath = contextPath;
    }
  }
}
