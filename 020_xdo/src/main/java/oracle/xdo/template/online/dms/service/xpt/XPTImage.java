package oracle.xdo.template.online.dms.service.xpt;

import java.util.Set;

import oracle.xdo.template.online.dms.api.internal.ReportTemplate;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.internal.DMSFilter;
import oracle.xml.parser.v2.XMLElement;

/**
 * A fixed image of a layout (an Image element), shown from its "src" property, with the "alt"
 * text; it uses no data.
 */
public class XPTImage extends XPTItem
{
  public XPTImage(XMLElement xptElement, ReportTemplate report)
  {
    super(xptElement, report);
    mTemplateType = Template.TYPE.IMAGE;
  }

  public String getSource()
  {
    return getAttribute("src");
  }

  public String getAltText()
  {
    return getAttribute("alt");
  }

  public BusinessContext getBusinessContext()
  {
    return mOwner.getBusinessContext();
  }

  public String getContextPath()
  {
    return null;
  }

  public DMSFilter getFilter()
  {
    return null;
  }

  public Set<String> getUsedDataFields()
  {
    return null;
  }
}
