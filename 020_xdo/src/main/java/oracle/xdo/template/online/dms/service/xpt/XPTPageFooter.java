package oracle.xdo.template.online.dms.service.xpt;

import oracle.xdo.template.online.dms.api.internal.PageFooterTemplate;
import oracle.xdo.template.online.dms.api.internal.ReportTemplate;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xml.parser.v2.XMLElement;

/**
 * The page footer of a layout (a Footer element) and the items it holds.
 */
public class XPTPageFooter extends HeaderOrFooter implements PageFooterTemplate
{
  public XPTPageFooter(XMLElement xptElement, ReportTemplate report)
  {
    super(xptElement, report);
    mTemplateType = Template.TYPE.PAGE_FOOTER;
  }

  /**
   * Whether the footer shows on the last page too ("last-page" attribute, true unless "false").
   */
  public boolean hasLastPageFooter()
  {
    return !"false".equals(getAttribute("last-page"));
  }
}
