package oracle.xdo.servlet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;

import oracle.xdo.servlet.adf.AdfResourceServlet;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.ui.ManageMyFavoriteServlet;
import oracle.xdo.servlet.ui.MyFavoriteServlet;
import oracle.xdo.servlet.ui.ViewReports;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The report pages beside the report servlet, as the signed-in administrator on a copy of the
 * sample repository: favorites, the multi-report view, republishing a saved job, the REST report
 * and the ADF document download.
 */
public class ReportPagesTest
{
  private static XDOServlet servlet;
  private static ServletConfig config;
  private static final Map<String, Object> session = new HashMap<String, Object>();
  /** The browser's cookies. */
  private static final Map<String, Cookie> cookies = new HashMap<String, Cookie>();

  @BeforeClass
  public static void start() throws Exception
  {
    servlet = ServerHarness.start(ServerHarness.copyRepository());
    config = servlet.getServletConfig();
    session.put("_xdo_principal", SecurityHandler.getHandler().impersonate("admin"));
  }

  @AfterClass
  public static void stop() throws Exception
  {
    ServerHarness.stop();
  }

  /**
   * GETs the servlet with the query (name=value&...), as the signed-in administrator; returns the
   * content type (or the error sent) and the body.
   */
  private static Object[] get(final HttpServlet servlet, final String path, final String query) throws Exception
  {
    final ServerHarness.Exchange x = new ServerHarness.Exchange("GET", path);
    x.query = query;
    x.session = session;
    x.cookies = cookies;
    for (String nv : query.split("&"))
    {
      String[] p = nv.split("=", 2);
      x.param(p[0], URLDecoder.decode(p[1], "UTF-8"));
    }
    if (servlet.getServletConfig() == null)
      servlet.init(config);
    ServerHarness.as(session.get("_xdo_principal"), () -> servlet.service(x.request, x.response));
    return new Object[] { x.type, x.text("ISO-8859-1") };
  }

  private static String pdfText(String doc) throws Exception
  {
    return ServerHarness.pdfText(doc.getBytes("ISO-8859-1"));
  }

  @Test
  public void favoritesAddAndRemove() throws Exception
  {
    String r = (String)get(new MyFavoriteServlet(), "/servlet/favorite", "op=addAndReload&path=/Samples/Employees.xdo")[1];
    assertTrue(r, r.contains("<type>data</type>") && r.contains("<path>/Samples/Employees.xdo</path>"));
    get(new MyFavoriteServlet(), "/servlet/favorite", "op=add&path=/Samples/Regions.xdo");
    r = (String)get(new MyFavoriteServlet(), "/servlet/favorite", "op=add&path=/Samples/Regions.xdo")[1];
    assertTrue(r, r.contains("<type>message</type>") && r.contains("could not be added"));
    // the favorites page includes its JSP with the user's favorites
    ServerHarness.Exchange x = new ServerHarness.Exchange("GET", "/servlet/managefavorite");
    x.session = session;
    x.cookies = cookies;
    ManageMyFavoriteServlet manage = new ManageMyFavoriteServlet();
    manage.init(config);
    ServerHarness.as(session.get("_xdo_principal"), () -> manage.service(x.request, x.response));
    assertEquals("/myFavorite/manageMyFavorite.jsp", ServerHarness.forward);
    assertArrayEquals(new String[] { "/Samples/Employees.xdo", "/Samples/Regions.xdo" },
                      (String[])x.request.getAttribute("myFavoritePaths"));
    // the favorites live in the browser's cookie: a removal answers with the ones left
    r = (String)get(new MyFavoriteServlet(), "/servlet/favorite", "op=remove&path=/Samples/Employees.xdo")[1];
    assertTrue(r, r.contains("<path>/Samples/Regions.xdo</path>") && !r.contains("Employees"));
    r = (String)get(new MyFavoriteServlet(), "/servlet/favorite", "op=remove&path=/Samples/Employees.xdo")[1];
    assertTrue(r, r.contains("could not be removed"));
  }

  @Test
  public void viewerPageOfDataModelReport() throws Exception
  {
    Object[] r = get(servlet, "/Guest/Departments.xdo", "_xf=html");
    assertEquals("text/html;charset=UTF-8", r[0]);
    String html = (String)r[1];
    // the data model gives the report its data: the page offers the layout's formats and runs it
    assertTrue(html, html.contains("setLayoutFormat('Employees', 'PDF', 'pdf');setLayoutFormat('Employees', 'HTML', 'html', true);"));
    assertTrue(html, html.contains("run(true);") && html.contains("name=\"_paramsP_DEPT\""));
  }

  @Test
  public void multiReportView() throws Exception
  {
    Object[] r = get(new ViewReports(), "/servlet/viewreports", "_xdos=/Samples/Employees.xdo&_xdos=/Samples/Regions.xdo");
    assertEquals("text/html;charset=UTF-8", r[0]);
    String html = (String)r[1];
    assertTrue(html, html.contains("src=\"/xmlpserver/Samples/Employees.xdo?_xmode=2&_xtabLv=1\""));
    assertTrue(html, html.contains("name=\"reportPath1\" value=\"/Samples/Regions.xdo\""));
    assertTrue(html, html.contains("docTabs.addStartTab('Employees'") && html.contains("docTabs.addStartTab('Regions'"));
  }

  /** The data model's data page calls only script functions the script it loads defines. */
  @Test
  public void dataModelPageButtonsHaveTheirScript() throws Exception
  {
    String html = (String)get(servlet, "/Samples/Employees.xdm", "_getxml=true&_xmode=2")[1];
    String script = new String(Files.readAllBytes(new File("src/main/webapp/xdo/jslib/utils.js").toPath()), "UTF-8");
    assertTrue(html, html.contains("/xdo/jslib/utils.js\""));
    for (String f : new String[] { "viewReport", "exportXML", "exportDataEngineLog" })
      assertTrue(f, html.contains(f + "(") && script.contains("function " + f + "("));
    assertTrue(html.contains("XDODataModel.saveAsSampleDataOld(") && script.contains("saveAsSampleDataOld: function("));
    // Save As Sample Data sends the form's fields url-encoded, the form the report servlet reads (not multipart)
    assertTrue(script, script.contains("new URLSearchParams(new FormData(f))"));
  }

  @Test
  public void republishSavedJob() throws Exception
  {
    try (Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/xdo", "xdo", "xdo"))
    {
      PreparedStatement ps = c.prepareStatement("insert into xmlp_sched_job (job_type, user_job_name, report_url, status, owner,"
        + " issuer, report_parameters) values ('S', 'Republish', '/Samples/Employees.xdo', 'S', 'admin', 'admin', ?) returning job_id");
      ps.setBytes(1, "report_params={\"P_DEPT\"\\:\"20\"}\n".getBytes("ISO-8859-1"));
      ResultSet rs = ps.executeQuery();
      rs.next();
      long job = rs.getLong(1);
      try
      {
        Object[] r = get(new RepublishServlet(), "/servlet/republish", "_xrepub=j" + job);
        assertEquals("text/html; charset=UTF-8", r[0]);
        String html = (String)r[1];
        // the report's page with the job's parameter value, and the republish form
        assertTrue(html, html.contains("Republish: Employees") && html.contains("name=\"_xrepub\" value=\"j" + job + "\""));
        assertTrue(html, html.matches("(?s).*id=\"P_DEPT\"[^>]*value=\"20\".*"));
      }
      finally
      {
        ps = c.prepareStatement("delete from xmlp_sched_job where job_id = ?");
        ps.setLong(1, job);
        ps.executeUpdate();
      }
    }
  }

  @Test
  public void restReportWithParameters() throws Exception
  {
    Object[] r = get(new oracle.xdo.rest.Report(), "/services/rest/report", "_xdo=/Samples/Employees.xdo&_params=_xf%3Dpdf%26_paramsP_DEPT%3D20");
    assertEquals("application/pdf", r[0]);
    String text = pdfText((String)r[1]);
    assertTrue(text, text.contains("Mia Hartstein") && text.contains("Marketing") && !text.contains("Ada King"));
    // without a report path: bad request
    assertTrue(((String)get(new oracle.xdo.rest.Report(), "/services/rest/report", "_params=_xf%3Dpdf")[0]).startsWith("400 "));
  }

  @Test
  public void adfDocumentFromTheTemporaryFolder() throws Exception
  {
    File doc = new File(TemporaryStorage.getTempDirectory(), "adf-" + System.nanoTime() + ".pdf");
    Files.write(doc.toPath(), "%PDF-1.4 document".getBytes("ISO-8859-1"));
    try
    {
      // the document id is taken as a file name in the temporary folder, whatever path it names
      Object[] r = get(new AdfResourceServlet(), "/adf/doc", "documentId=../../" + doc.getName() + "&format=PDF");
      assertEquals("application/pdf", r[0]);
      assertEquals("%PDF-1.4 document", r[1]);
    }
    finally
    {
      doc.delete();
    }
  }
}
