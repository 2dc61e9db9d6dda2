package oracle.xdo.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import oracle.xdo.servlet.security.AdminUser;

import org.apache.commons.lang.StringEscapeUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Reports on SQL data models over the sample schema, asked for through the report servlet: an
 * XSL-FO layout in each flow format (_xf), and a layout template (type xpt: a grouped, filtered
 * table with a total and a crosstab) as PDF and HTML (_xt). The server runs on a copy of the
 * sample repository with these reports, which the online viewer's and designer's tests use too.
 */
public class XDOServletOutputsTest
{
  private static final String FORMATS = "xlsx,html,mhtml,rtf,excel";
  private static final String DM = "<dataModel xmlns=\"http://xmlns.oracle.com/oxp/xmlp\" version=\"2.0\" defaultDataSourceRef=\"demo\">"
    + "<dataProperties><property name=\"include_rowsettag\" value=\"false\"/></dataProperties>"
    + "<dataSets><dataSet name=\"E\" type=\"simple\"><sql dataSourceRef=\"demo\">select d.department_name, e.last_name,"
    + " e.salary, case when e.salary &gt;= 10000 then 'High' else 'Low' end as band from employees e join departments d"
    + " on d.department_id = e.department_id order by e.last_name</sql></dataSet></dataSets>"
    + "<output rootName=\"DATA_DS\"><nodeList name=\"data-structure\"><dataStructure tagName=\"DATA_DS\"><group name=\"G_1\" source=\"E\">"
    + "<element name=\"department_name\" value=\"DEPARTMENT_NAME\"/><element name=\"last_name\" value=\"LAST_NAME\"/>"
    + "<element name=\"band\" value=\"BAND\"/><element name=\"salary\" value=\"SALARY\" dataType=\"xsd:double\"/></group></dataStructure></nodeList></output></dataModel>";
  private static final String COL = "<DataTableColumn><Property key=\"font-size\" value=\"10pt\"/><binding select=\"%1$s%2$s\"/>%3$s"
    + "<DataTableHeader><Property key=\"label\" value=\"%4$s\"/></DataTableHeader></DataTableColumn>";
  private static final String SUM = "<binding select=\"%1$ssalary\"><formula><function name=\"summation\"><parameter><field>"
    + "%1$ssalary</field></parameter></function></formula></binding>";
  /**
   * The data of the layout reports (one data model) is the data model's group G_1 with the
   * element names in upper case, read as XML by the report servlet and in binary form by the viewer.
   */
  public static final String SERVLET_ROWS = "/DATA_DS/G_1/", VIEWER_ROWS = SERVLET_ROWS;

  /** A table grouped by department, filtered and totalled, and a crosstab of departments by salary band. */
  public static String layout(String rows)
  {
    String sum = String.format(SUM, rows);
    String layout = "<Report><Page><Property key=\"margin\" value=\"0.5in\"/><Body><DataTable>"
      + String.format(COL, rows, "department_name", "<repeatWith sortOrder=\"ascending\" sortPriority=\"1\"><binding select=\"" + rows
                      + "department_name\"/></repeatWith>", "Department")
      + String.format(COL, rows, "last_name", "", "Name") + String.format(COL, rows, "salary", "", "Salary")
      + "<filters><filter field=\"" + rows + "salary\" operator=\"greater\"><value>6500</value></filter></filters>"
      + "<totalRow><cell><Property key=\"label\" value=\"Total\"/></cell><cell/><cell>" + sum + "</cell></totalRow></DataTable>"
      + "<Crosstab><Property key=\"total-row\" value=\"after\"/><Property key=\"total-row-label-text\" value=\"Sum\"/>"
      + "<CrosstabRow><RowHeader><binding select=\"" + rows + "department_name\"/></RowHeader></CrosstabRow>"
      + "<CrosstabColumn><ColumnHeader><binding select=\"" + rows + "band\"/></ColumnHeader></CrosstabColumn>"
      + "<CrosstabMeasure><MeasureItem>" + sum + "</MeasureItem></CrosstabMeasure></Crosstab></Body></Page></Report>";
    return upperCaseFields(layout, rows);
  }

  private static String upperCaseFields(String xml, String prefix)
  {
    Matcher m = Pattern.compile("(" + prefix + "|element name=\")([a-z_]+)").matcher(xml);
    StringBuffer sb = new StringBuffer();
    while (m.find())
      m.appendReplacement(sb, m.group(1) + m.group(2).toUpperCase());
    return m.appendTail(sb).toString();
  }

  /** Writes a report with the layout template over the rows, and the template its business view. */
  private static void layoutReport(Path src, String name, String rows) throws Exception
  {
    File report = report(src, name, "Layout.xdm", "<template label=\"Layout\" url=\"sales.xpt\" type=\"xpt\" outputFormat=\"pdf,html\"/>");
    String[] groups = rows.substring(9, rows.length() - 1).split("/");
    String bv = "<element name=\"department_name\" dataType=\"text\"/><element name=\"last_name\" dataType=\"text\"/>"
      + "<element name=\"band\" dataType=\"text\"/><element name=\"salary\" dataType=\"number\"/>";
    for (int i = groups.length - 1; i >= 0; i--)
      bv = "<group name=\"" + groups[i] + "\">" + bv + "</group>";
    ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(report, "sales.xpt")));
    zip.putNextEntry(new ZipEntry("layout.xml"));
    zip.write(layout(rows).getBytes("UTF-8"));
    zip.putNextEntry(new ZipEntry("businessView.xml"));
    bv = "<output><nodeList name=\"DATA_DS\">" + bv + "</nodeList></output>";
    zip.write(upperCaseFields(bv, rows).getBytes("UTF-8"));
    zip.close();
  }

  private static File repository;
  /** One session for all calls. */
  private static final Map<String, Object> sessionAttrs = new HashMap<String, Object>();
  private static XDOServlet servlet;

  /** Writes the report /Samples/NAME.xdo on the given data model with one template. */
  private static File report(Path src, String name, String dataModel, String template) throws Exception
  {
    new File(repository, "Reports/Samples/" + dataModel).mkdirs();
    File report = new File(repository, "Reports/Samples/" + name + ".xdo");
    report.mkdirs();
    Files.copy(src.resolve("Reports/Samples/Employees.xdo/employees.xsl"), report.toPath().resolve("employees.xsl"));
    Files.write(report.toPath().resolve("_report.xdo"), ("<report xmlns=\"http://xmlns.oracle.com/oxp/xmlp\" version=\"2.0\" dataModel=\"true\">"
      + "<dataModel url=\"/Samples/" + dataModel + "\"/><templates>" + template + "</templates></report>").getBytes("UTF-8"));
    return report;
  }

  @BeforeClass
  public static synchronized void startServer() throws Exception
  {
    if (servlet != null)
      return;
    // the server keeps the repository's files it read in static caches: the copy stays for the process
    if (repository == null)
    {
      Path src = ServerHarness.REPOSITORY;
      repository = Files.createTempDirectory("repository").toFile();
      ServerHarness.copy(src.resolve("Admin"), repository.toPath().resolve("Admin"));
      Files.copy(src.resolve("xmlp-server-config.xml"), repository.toPath().resolve("xmlp-server-config.xml"));
      report(src, "Outputs", "Employees.xdm", "<template label=\"FO\" url=\"employees.xsl\" type=\"xslfo\" outputFormat=\"" + FORMATS + "\"/>");
      Files.copy(src.resolve("Reports/Samples/Employees.xdm/_datamodel.xdm"), repository.toPath().resolve("Reports/Samples/Employees.xdm/_datamodel.xdm"));
      report(src, "Twice", "Employees.xdm", "<template label=\"FO\" url=\"employees.xsl\" type=\"xslfo\" outputFormat=\"pdf\"/>"
        + "<template label=\"FO\" url=\"employees.xsl\" type=\"xslfo\" outputFormat=\"html\"/>");
      report(src, "Untabbed", "Employees.xdm", "<template label=\"Hidden\" url=\"employees.xsl\" type=\"xslfo\" outputFormat=\"pdf\" viewOnline=\"false\"/>"
        + "<template label=\"FO\" url=\"employees.xsl\" type=\"xslfo\" outputFormat=\"html\"/>");
      File paged = report(src, "Paged", "Employees.xdm", "<template label=\"RTF\" url=\"broken.rtf\" type=\"rtf\" outputFormat=\"html\"/>");
      Files.write(paged.toPath().resolve("broken.rtf"), "{\\rtf1 <?if:?>x<?end if?>\\par}".getBytes("US-ASCII"));
      Files.write(paged.toPath().resolve("xdo.cfg"), "<config><properties><property name=\"phtml-output\">true</property></properties></config>".getBytes("UTF-8"));
      layoutReport(src, "Layout", SERVLET_ROWS);
      layoutReport(src, "Viewer", VIEWER_ROWS);
      Files.write(repository.toPath().resolve("Reports/Samples/Layout.xdm/_datamodel.xdm"), DM.getBytes("UTF-8"));
      StringBuilder sample = new StringBuilder("<DATA_DS>");
      for (String row : "Administration,King,24000;Administration,Kochhar,17000;Marketing,Hartstein,13000;Marketing,Fay,6000;Purchasing,Raphaely,11000;Purchasing,Khoo,3100".split(";"))
      {
        String[] v = row.split(",");
        sample.append("<G_1><DEPARTMENT_NAME>").append(v[0]).append("</DEPARTMENT_NAME><LAST_NAME>").append(v[1])
          .append("</LAST_NAME><BAND>").append(Integer.parseInt(v[2]) >= 10000 ? "High" : "Low").append("</BAND><SALARY>")
          .append(v[2]).append("</SALARY></G_1>");
      }
      Files.write(repository.toPath().resolve("Reports/Samples/Layout.xdm/sample.xml"), sample.append("</DATA_DS>").toString().getBytes("UTF-8"));
    }
    servlet = ServerHarness.start(repository.toPath());
  }

  /** Lets the server go, for the tests that start the server on another repository. */
  @AfterClass
  public static synchronized void stopServer() throws Exception
  {
    if (servlet == null)
      return;
    ServerHarness.stop();
    servlet = null;
    sessionAttrs.clear();
  }

  /** Asks for a report (/Samples/NAME.xdo) with the given parameters; returns the content type and the body. */
  private static Object[] get(final String report, final String... nameValues) throws Exception
  {
    return call(servlet, "/Samples/" + report + ".xdo", null, nameValues);
  }

  /**
   * Calls a servlet of the server started by startServer as the administrator, with the GET or
   * (pathInfo given) POST parameters; returns the content type (or the error sent) and the body.
   */
  public static Object[] call(final HttpServlet servlet, final String path, final String pathInfo,
                              final String... nameValues) throws Exception
  {
    final ServerHarness.Exchange x = new ServerHarness.Exchange(pathInfo == null ? "GET" : "POST", path, nameValues);
    x.session = sessionAttrs;
    x.pathInfo = pathInfo;
    ServerHarness.as(new AdminUser(), () -> servlet.service(x.request, x.response));
    return new Object[] { x.type, x.body.toByteArray() };
  }

  /** The text of an output: the XML parts of a zip package, the first part of a MIME one, else the document; tags dropped. */
  private static String text(byte[] doc) throws Exception
  {
    String s;
    if (doc.length > 1 && doc[0] == 'P' && doc[1] == 'K')
    {
      StringBuilder sb = new StringBuilder();
      ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(doc));
      for (ZipEntry e; (e = zip.getNextEntry()) != null; )
      {
        ByteArrayOutputStream part = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = zip.read(buf)) > 0; )
          part.write(buf, 0, n);
        if (e.getName().endsWith(".xml"))
          sb.append(part.toString("UTF-8"));
      }
      s = sb.toString();
    }
    else if (new String(doc, 0, 12, "US-ASCII").equals("MIME-Version"))
      s = (String)((MimeMultipart)new MimeMessage(null, new ByteArrayInputStream(doc)).getContent()).getBodyPart(0).getContent();
    else
      s = new String(doc, "UTF-8");
    return s.replaceAll("<[^>]*>", "|");
  }

  @Test
  public void foLayoutInEachFlowFormat() throws Exception
  {
    for (String format : FORMATS.split(","))
    {
      Object[] r = get("Outputs", "_xt", "FO", "_xf", format, "_xpt", "1");
      assertEquals(format, DocumentFormat.get(format).getHTTPContentType(), r[0]);
      String text = text((byte[])r[1]);
      assertTrue(format + ": " + text, text.contains("Kochhar") && text.contains("Administration") && text.contains("17000"));
    }
  }

  /** A report with two layouts of one name opens on its viewer page with that layout's tab. */
  @Test
  public void twoLayoutsOfOneNameShowOneTab() throws Exception
  {
    String html = new String((byte[])get("Twice", "_xf", "html")[1], "UTF-8");
    assertTrue(html, html.contains("docTabs.addTab('FO');docTabs.selectTab(0);"));
  }

  /** Behind a layout shown without a tab, the embedded and the iPad viewer pages select the chosen layout's tab. */
  @Test
  public void layoutWithoutATabBeforeTheChosenOneLeavesItsTabSelected() throws Exception
  {
    String html = new String((byte[])get("Untabbed", "_xt", "FO", "_xf", "html", "_xmode", "2")[1], "UTF-8");
    assertTrue(html, html.contains("docTabs.addTab('FO');docTabs.selectTab(0);"));
    final ServerHarness.Exchange x = new ServerHarness.Exchange("GET", "/Samples/Untabbed.xdo", "_xt", "FO", "_xf", "html");
    x.session = sessionAttrs;
    final HttpServletRequest iPad = new HttpServletRequestWrapper(x.request)
    {
      public String getHeader(String name)
      {
        return "user-agent".equalsIgnoreCase(name) ? "Mozilla/5.0 (iPad; CPU OS 16_0 like Mac OS X)" : super.getHeader(name);
      }
    };
    ServerHarness.as(new AdminUser(), () -> servlet.service(iPad, x.response));
    html = x.text("UTF-8");
    assertTrue(html, html.contains("docTabs.addTab('FO');docTabs.selectTab(0);"));
  }

  /** Paged HTML whose stylesheet fails in the background: the request ends with that failure. */
  @Test(timeout = 30000)
  public void pagedHtmlOfAFailingLayoutEndsWithItsError() throws Exception
  {
    Object[] r = call(servlet, "/xdo", "", "_xdo", "/Samples/Paged.xdo", "_xt", "RTF", "_xf", "html", "_xpf", "", "_xpt", "");
    String html = new String((byte[])r[1], "UTF-8");
    assertTrue(html, html.contains("Error Detail") && html.contains("Required attribute 'test' is missing."));
  }

  @Test
  public void layoutTemplateToPdfAndHtml() throws Exception
  {
    Object[] r = get("Layout", "_xt", "Layout", "_xf", "pdf", "_xpt", "1");
    assertEquals("application/pdf", r[0]);
    String text = ServerHarness.pdfText((byte[])r[1]).replaceAll("\\s+", " ");
    assertTrue(text, text.contains("Administration Kochhar 17000 Marketing Hartstein 13000") && !text.contains("Fay")
               && text.contains("Purchasing Raphaely 11000 65000") && text.contains("Sum 65000.0 9100.0"));
    String html = text((byte[])get("Layout", "_xt", "Layout", "_xf", "html", "_xpt", "1")[1]).replaceAll("\\|[\\s|]*", "|");
    assertTrue(html, html.contains("|Administration|King|24000|") && html.contains("|11000|65000|")
               && html.contains("|Sum|65000.0|9100.0|"));
  }

  /** The layout template is formatted also when the transform is given no request to register with. */
  @Test
  public void layoutTemplateFormatsWithoutARequestToRegister() throws Exception
  {
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    ServerHarness.as(new AdminUser(), () -> {
      ReportContext ctx = ReportRepository.getReport("/Samples/Layout.xdo").getReportContext();
      APIRequest req = new APIRequest();
      req.setReportAbsPath("/Samples/Layout.xdo");
      XDLCoreProcessor p = new XDLCoreProcessor();
      p.transform(req, new FileInputStream(new File(repository, "Reports/Samples/Layout.xdm/sample.xml")), ctx,
                  ctx.getXDOConfig(), ctx.getTemplate("Layout"), p.getFOOutputType("pdf"), Locale.US, out,
                  new EnumMap<CoreProcessor.TransformProperties, Object>(CoreProcessor.TransformProperties.class));
    });
    assertTrue("no output", out.size() > 0);
    String text = ServerHarness.pdfText(out.toByteArray()).replaceAll("\\s+", " ");
    assertTrue(text, text.contains("Administration Kochhar 17000"));
  }

  /**
   * A data model's XML as the data model editor asks for it: the page (_xpr) whose form holds the
   * data model's parameters, then the form sent back for the data (_xpt) of the department entered.
   */
  @Test
  public void dataModelXmlViewAndExport() throws Exception
  {
    final ServerHarness.Exchange x = new ServerHarness.Exchange("GET", "/Samples/Employees.xdm", "_xpr", "1");
    x.session = sessionAttrs;
    final HttpServletRequest browser = new HttpServletRequestWrapper(x.request)
    {
      public String getHeader(String name)
      {
        return "user-agent".equalsIgnoreCase(name) ? "Mozilla/5.0" : super.getHeader(name);
      }
    };
    ServerHarness.as(new AdminUser(), () -> servlet.service(browser, x.response));
    String page = x.text("UTF-8");
    List<String> form = new ArrayList<String>();
    for (Matcher input = Pattern.compile("<input [^>]*>").matcher(page); input.find(); )
    {
      String name = input.group().replaceAll(".* name=\"([^\"]*)\".*", "$1");
      form.add(name);
      form.add(name.equals("_xpt") ? "1" : name.equals("_paramsP_DEPT") ? "20"
               : StringEscapeUtils.unescapeHtml(input.group().replaceAll(".* value=\"([^\"]*)\".*", "$1")));
    }
    Object[] r = call(servlet, "/Samples/Employees.xdm", null, form.toArray(new String[0]));
    String xml = new String((byte[])r[1], "UTF-8");
    assertEquals(page, "text/xml", r[0]);
    assertTrue(xml, xml.contains("<DEPARTMENT_NAME>Marketing</DEPARTMENT_NAME>") && xml.contains("<LAST_NAME>Hartstein</LAST_NAME>"));
  }
}
