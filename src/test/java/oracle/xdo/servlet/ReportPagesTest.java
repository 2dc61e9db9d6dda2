package oracle.xdo.servlet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.servlet.ServletConfig;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.xdo.servlet.adf.AdfResourceServlet;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.ui.EmbeddedRenderer;
import oracle.xdo.servlet.ui.ManageMyFavoriteServlet;
import oracle.xdo.servlet.ui.MyFavoriteServlet;
import oracle.xdo.servlet.ui.ViewReports;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The report pages beside the report servlet, as the signed-in administrator on a copy of the
 * sample repository: favorites, the multi-report view, the embedded viewer, the viewer's menus in a browser,
 * republishing a saved job, the REST report and the ADF document download.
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

  /** The embedded viewer's frame takes the requested width and height each as one style value. */
  @Test
  public void embeddedViewerFrameSize() throws Exception
  {
    final ServerHarness.Exchange x = new ServerHarness.Exchange("GET", "/Samples/Employees.xdo",
                                                                "_xframewidth", "80%", "_xframeheight", "500px;border:0");
    x.session = session;
    ServerHarness.as(session.get("_xdo_principal"), () -> new EmbeddedRenderer().render(x.request, x.response,
      new HttpReportRequest(x.request), ReportRepository.getReport("/Samples/Employees.xdo").getReportContext(), config));
    String html = x.text("UTF-8");
    assertTrue(html, html.contains("style=\"display:block;width:80%;overflow:auto;height:500px\\3b border\\3a 0\""));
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

  /** Headless chromium, driven over its DevTools pipe (its descriptors 3 and 4: our stdin and stdout). */
  private static Process browser;
  private static int lastId;
  private static String pageSession;

  /** Sends the DevTools command (to the page once attached) and returns its result. */
  private static JsonObject cdp(String method, String params) throws Exception
  {
    OutputStream out = browser.getOutputStream();
    out.write(("{\"id\":" + ++lastId + (pageSession == null ? "" : ",\"sessionId\":\"" + pageSession + "\"")
               + ",\"method\":\"" + method + "\",\"params\":" + params + "}\0").getBytes("UTF-8"));
    out.flush();
    InputStream in = browser.getInputStream();
    while (true)
    {
      ByteArrayOutputStream message = new ByteArrayOutputStream();
      for (int b; (b = in.read()) != 0; message.write(b))
        if (b < 0)
          throw new EOFException(method);
      JsonObject o = JsonParser.parseString(message.toString("UTF-8")).getAsJsonObject();
      if (o.has("id") && o.get("id").getAsInt() == lastId)
        return o.getAsJsonObject("result");
    }
  }

  /** The expression's value in the page, as a string (null where it throws). */
  private static String js(String expression) throws Exception
  {
    JsonObject r = cdp("Runtime.evaluate", "{\"expression\":" + new Gson().toJson("String(" + expression + ")")
                       + ",\"returnByValue\":true}").getAsJsonObject("result");
    return r.has("value") ? r.get("value").getAsString() : null;
  }

  private static void waitFor(String what, Callable<Boolean> state) throws Exception
  {
    for (long end = System.currentTimeMillis() + 30000; !state.call(); Thread.sleep(100))
      assertTrue(what, System.currentTimeMillis() < end);
  }

  /** A mouse click (move, press, release) at the middle of the page's element. */
  private static void click(String element) throws Exception
  {
    String[] xy = js("(function(r){return (r.left+r.width/2)+' '+(r.top+r.height/2)})(" + element + ".getBoundingClientRect())").split(" ");
    for (String type : new String[] { "mouseMoved", "mousePressed", "mouseReleased" })
      cdp("Input.dispatchMouseEvent", "{\"type\":\"" + type + "\",\"x\":" + xy[0] + ",\"y\":" + xy[1]
          + ",\"button\":\"left\",\"clickCount\":1}");
  }

  private static String item(String label)
  {
    return "[].slice.call(document.querySelectorAll('.floatMenu a')).filter(function(a){return a.textContent=='" + label + "'})[0]";
  }

  /**
   * Serves the pages given (by path) and the web application's files as it holds them (its JSPs'
   * context path put in) where web.xml leaves their path to the default servlet (by the longest
   * /.../* pattern), noting each request with its status, and opens the first page in chromium.
   */
  private static HttpServer browse(final Map<String, byte[]> pages, final List<String> requests) throws Exception
  {
    final Map<String, String> servlets = new HashMap<String, String>();
    NodeList patterns = DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(new File("src/main/webapp/WEB-INF/web.xml")).getElementsByTagName("url-pattern");
    for (int i = 0; i < patterns.getLength(); i++)
      if (patterns.item(i).getTextContent().matches("/.+/\\*") && "servlet-mapping".equals(patterns.item(i).getParentNode().getNodeName()))
        servlets.put(patterns.item(i).getTextContent().replace("*", ""),
                     ((Element)patterns.item(i).getParentNode()).getElementsByTagName("servlet-name").item(0).getTextContent());
    HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    http.createContext("/xmlpserver/", x -> {
      String path = x.getRequestURI().getPath(), prefix = "";
      for (String p : servlets.keySet())
        if (path.startsWith("/xmlpserver" + p) && p.length() > prefix.length())
          prefix = p;
      File f = new File("src/main/webapp", path.substring("/xmlpserver".length()));
      byte[] body = pages.containsKey(path) ? pages.get(path)
        : f.isFile() && servlets.getOrDefault(prefix, "default").equals("default") ? Files.readAllBytes(f.toPath()) : null;
      if (path.endsWith("/jsloader.jsp"))
        body = x.getRequestURI().getQuery().replaceAll("js=([^&]+)&?", "document.write('<script src=\"/xmlpserver$1\"><' + '/script>');\n").getBytes("UTF-8");
      else if (body != null && path.endsWith(".jsp"))
        body = new String(body, "UTF-8").replace("<%= request.getContextPath() %>", "/xmlpserver").replaceAll("(?s)<%.*?%>", "").getBytes("UTF-8");
      requests.add(x.getRequestURI() + " " + (body == null ? 404 : 200));
      if (path.endsWith(".css") || pages.containsKey(path))
        x.getResponseHeaders().set("Content-Type", path.endsWith(".css") ? "text/css" : "text/html");
      x.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
      if (body != null)
        x.getResponseBody().write(body);
      x.close();
    });
    http.start();
    browser = new ProcessBuilder("bash", "-c", "exec /usr/bin/chromium --headless --no-sandbox --disable-gpu --no-first-run"
      + " --window-size=1280,1024 --remote-debugging-pipe --user-data-dir=" + Files.createTempDirectory("chromium")
      + " 3<&0 4>&1 </dev/null >/dev/null 2>&1").start();
    pageSession = null;
    String target = cdp("Target.createTarget", "{\"url\":\"http://127.0.0.1:" + http.getAddress().getPort()
                        + pages.keySet().iterator().next() + "\"}").get("targetId").getAsString();
    pageSession = cdp("Target.attachToTarget", "{\"targetId\":\"" + target + "\",\"flatten\":true}").get("sessionId").getAsString();
    return http;
  }

  /**
   * The viewer page in chromium with mouse clicks, its files served as the web application holds
   * them (its JSPs' context path put in): each header menu opens on a click and closes on the next,
   * and Open's Report Jobs opens the jobs page; the Actions menu opens, and no image the page names
   * answers 404; Analyzer for Excel (no report-service-servlet-context) is shown disabled and a
   * click changes nothing; Republish from History opens the report's history.
   */
  @Test
  public void viewerMenusByMouse() throws Exception
  {
    assumeTrue("chromium is not installed", new File("/usr/bin/chromium").canExecute());
    final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    HttpServer http = browse(Collections.singletonMap("/xmlpserver/Samples/Employees.xdo",
      ((String)get(servlet, "/Samples/Employees.xdo", "_xf=pdf")[1]).getBytes("UTF-8")), requests);
    String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/xmlpserver/Samples/Employees.xdo";
    String ready = "document.readyState=='complete' && !!window.helpmenu && !!window.floatMenu";
    String menus = "[].slice.call(document.querySelectorAll('.floatMenu')).map(function(m){return m.textContent}).join('|')";
    try
    {
      waitFor(ready, () -> "true".equals(js(ready)));
      String[][] header = { { "xdo:globalmenunew", "Report" }, { "xdo:globalmenuopen", "Open..." },
                            { "xdo:prefmenu", "My Account" }, { "xdo:helpmenu", "Help Contents" } };
      for (String[] h : header)
      {
        click("document.getElementById('" + h[0] + "')");
        assertTrue(h[0], js(menus).startsWith(h[1]));
        click("document.getElementById('" + h[0] + "')");
        assertEquals(h[0], "", js(menus));
      }
      click("document.getElementById('reportViewMenu').getElementsByTagName('img')[0]");
      assertTrue(js(menus), js(menus).contains("Republish from History"));
      String excel = item("Analyzer for Excel");
      assertEquals("disabled", js(excel + ".className"));
      assertTrue(!js("getComputedStyle(" + excel + ").color").equals(js("getComputedStyle(" + item("Jobs") + ").color")));
      click(excel);
      assertTrue(js(menus), js(menus).contains("Analyzer for Excel") && js("location.href").equals(url));
      click(item("Republish from History"));
      String history = "/xmlpserver/servlet/viewHistory?report_url=%2FSamples%2FEmployees.xdo 404";
      waitFor(history, () -> requests.contains(history));
      cdp("Page.navigate", "{\"url\":\"" + url + "\"}");
      waitFor(ready, () -> "true".equals(js(ready)));
      click("document.getElementById('xdo:globalmenuopen')");
      click(item("Report Jobs"));
      waitFor("jobs page", () -> requests.contains("/xmlpserver/servlet/myjob 404"));
      for (String r : requests)
        assertTrue(r, !r.matches(".*\\.(gif|png)\\S* 404"));
    }
    finally
    {
      browser.destroy();
      http.stop(0);
    }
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
        Object[] r = get(new RepublishServlet(), "/servlet/republish", "_xrepub=j" + job + "&_xf=html");
        assertEquals("text/html; charset=UTF-8", r[0]);
        String html = (String)r[1];
        // the report's page with the job's parameter value, and the republish form
        assertTrue(html, html.contains("Republish: Employees") && html.contains("name=\"_xrepub\" value=\"j" + job + "\""));
        assertTrue(html, html.matches("(?s).*id=\"P_DEPT\"[^>]*value=\"20\".*"));
        // in chromium, the HTML report is shown in its frame once loaded, and the control pane hides and shows again;
        // no image the page names answers 404; View shows the PDF in the document frame, and Export posts to the report
        if (!new File("/usr/bin/chromium").canExecute())
          return;
        Map<String, byte[]> pages = new java.util.LinkedHashMap<String, byte[]>();
        pages.put("/xmlpserver/servlet/republish", html.getBytes("UTF-8"));
        // its frame's address answered with the report in HTML
        pages.put("/xmlpserver/servlet/xdo", ((String)get(servlet, "/Samples/Employees.xdo", "_xpt=1&_xf=html&_paramsP_DEPT=20")[1])
                                             .getBytes("UTF-8"));
        List<String> requests = Collections.synchronizedList(new ArrayList<String>());
        HttpServer http = browse(pages, requests);
        try
        {
          String frame = "document.getElementById('xdo-report-body')";
          waitFor("report frame", () -> "block".equals(js(frame + ".style.display")));
          assertTrue(js(frame + ".contentDocument.body.innerText"), js(frame + ".contentDocument.body.innerText").contains("Hartstein")
                     && Integer.parseInt(js(frame + ".offsetHeight")) >= Integer.parseInt(js(frame + ".contentDocument.body.scrollHeight")));
          click("document.getElementById('xdoControlPane').getElementsByTagName('a')[0]");
          assertEquals("none|block", js("document.getElementById('xdoControlPane').style.display + '|' + document.getElementById('showLink').style.display"));
          click("document.getElementById('showLink').getElementsByTagName('a')[0]");
          assertEquals("block|none", js("document.getElementById('xdoControlPane').style.display + '|' + document.getElementById('showLink').style.display"));
          js("document.xdoRptForm._xf.value = 'pdf'");
          click("document.querySelector('button[onclick*=viewReport]')");
          waitFor("View", () -> requests.contains("/xmlpserver/servlet/xdo 200"));
          assertEquals("none|block", js(frame + ".style.display + '|' + document.getElementById('xdo-bin-body').style.display"));
          click("document.querySelector('button[onclick*=exportReport]')");
          waitFor("Export", () -> requests.contains("/xmlpserver/Samples/Employees.xdo 404"));
          for (String request : requests)
            assertTrue(request, !request.matches(".*\\.(gif|png)\\S* 404"));
        }
        finally
        {
          browser.destroy();
          http.stop(0);
        }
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
