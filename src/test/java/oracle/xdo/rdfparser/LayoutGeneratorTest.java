/*
 * Reads a report definition resource with JAXB and converts it to layout XML with LayoutGenerator.
 * The XML is written to memory and parsed back into an XPTReport over an empty business context.
 * Each template the report uses is reduced to one string that depends on its type. The list of
 * those strings is then compared as a whole, so both the content and the order of the templates
 * are checked.
 */
package oracle.xdo.rdfparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.JAXBContext;

import oracle.xdo.rdfparser.io.Report;
import oracle.xdo.saw2bip.metadata.layout.LayoutXML;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.service.xpt.XPTImage;
import oracle.xdo.template.online.dms.service.xpt.XPTReport;
import oracle.xdo.template.online.dms.service.xpt.XPTTextBox;
import oracle.xdo.template.online.dms.util.DMSXmlUtil;
import oracle.xml.parser.v2.XMLElement;

import org.junit.Test;

/**
 * A report definition (column labels in a frame above a repeating frame of two fields, a title in
 * the top margin beside a logo and page numbers in the bottom one) is converted to layout XML, which the online
 * layout templates read back.
 */
public class LayoutGeneratorTest
{
  @Test
  public void reportDefinitionBecomesOnlineLayout() throws Exception
  {
    Report rdf = (Report)JAXBContext.newInstance(Report.class).createUnmarshaller()
      .unmarshal(getClass().getResource("/oracle/xdo/rdfparser/emp.xml"));
    ByteArrayOutputStream xml = new ByteArrayOutputStream();
    // The layout is written to memory so that it can be parsed back without a file.
    LayoutXML.write(LayoutGenerator.gnenrateLayout(rdf), xml);

    XMLElement root = (XMLElement)DMSXmlUtil.parse(new ByteArrayInputStream(xml.toByteArray())).getDocumentElement();
    // An empty map gives the business context no entries, and the third argument is null.
    XPTReport report = new XPTReport(root, new BusinessContext(new HashMap<String, String>()), null);

    assertTrue(report.hasPageHeader());
    assertTrue(report.hasPageFooter());
    assertEquals("8.5in", report.getPageProperties().get("page-width"));
    List<String> seen = new ArrayList<String>();
    // Text boxes add their text, data fields their field list, images their source and repeat
    // sections their context path; any other type adds nothing.
    for (Template t : report.getUsedTemplates())
    {
      switch (t.getTemplateType())
      {
      case TEXT_BOX:
        seen.add(((XPTTextBox)t).getTextContent());
        break;
      case DATA_FIELD:
        seen.add(t.getUsedDataFields().toString());
        break;
      case IMAGE:
        seen.add(((XPTImage)t).getSource());
        break;
      case REPEAT_SECTION:
        seen.add("repeat " + t.getContextPath());
        break;
      default:
      }
    }
    // The order is that of getUsedTemplates: labels, then fields, then the repeat section, then
    // the image and the text of the margins.
    assertEquals("[Name, Salary, [ENAME], [SAL], repeat G_EMP, data:image/gif;base64,8aA=, Employees & Salaries, Page  of]", seen.toString());
  }
}
