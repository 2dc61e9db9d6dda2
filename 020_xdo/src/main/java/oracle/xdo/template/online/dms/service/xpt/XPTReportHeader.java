package oracle.xdo.template.online.dms.service.xpt;

import oracle.xdo.template.online.dms.api.internal.ReportHeaderTemplate;
import oracle.xdo.template.online.dms.api.internal.ReportTemplate;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xml.parser.v2.XMLElement;

/**
 * The report header of a layout (a ReportHeader element) and the items it holds.
 */
public class XPTReportHeader extends HeaderOrFooter implements ReportHeaderTemplate
{
  public XPTReportHeader(XMLElement xptElement, ReportTemplate report)
  {
    super(xptElement, report);
    mTemplateType = Template.TYPE.REPORT_HEADER;
  }
}
