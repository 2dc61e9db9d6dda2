package oracle.xdo.template.online.dms.service.xpt;

import oracle.xdo.template.online.dms.api.internal.PageHeaderTemplate;
import oracle.xdo.template.online.dms.api.internal.ReportTemplate;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xml.parser.v2.XMLElement;

/**
 * The page header of a layout (a Header element) and the items it holds.
 */
public class XPTPageHeader extends HeaderOrFooter implements PageHeaderTemplate
{
  public XPTPageHeader(XMLElement xptElement, ReportTemplate report)
  {
    super(xptElement, report);
    mTemplateType = Template.TYPE.PAGE_HEADER;
  }

  /**
   * Whether the header shows on the first page too ("first-page" attribute, true unless "false").
   */
  public boolean hasFirstPageHeader()
  {
    return !"false".equals(getAttribute("first-page"));
  }
}
