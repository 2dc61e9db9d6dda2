package oracle.xdo.template.online.dms.service.xpt;

import oracle.xdo.template.online.dms.api.internal.ReportFooterTemplate;
import oracle.xdo.template.online.dms.api.internal.ReportTemplate;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xml.parser.v2.XMLElement;

/**
 * The report footer of a layout (a ReportFooter element) and the items it holds.
 */
public class XPTReportFooter extends HeaderOrFooter implements ReportFooterTemplate
{
  public XPTReportFooter(XMLElement xptElement, ReportTemplate report)
  {
    super(xptElement, report);
    mTemplateType = Template.TYPE.REPORT_FOOTER;
  }
}
