package oracle.xdo.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.xdo.servlet.adf.AdfResourceServlet;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.MyFavoriteServlet;
import oracle.xdo.servlet.ui.ViewReports;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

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
  private static final File WEBAPP = new File("src/main/webapp");
  private static Path repository;
  private static String configDir;
  private static ServletConfig config;
  private static final Map<String, Object> session = new HashMap<String, Object>();
  /** The browser's cookies. */
  private static final Map<String, Cookie> cookies = new HashMap<String, Cookie>();

  @SuppressWarnings("unchecked")
  private static <T> T proxy(Class<T> type, InvocationHandler handler)
  {
    return (T)Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler);
  }

  private static Object defaultValue(Class<?> type)
  {
    return type == boolean.class ? (Object)Boolean.FALSE : type == int.class ? (Object)Integer.valueOf(0) :
           type == long.class ? (Object)Long.valueOf(0) : null;
  }

  @BeforeClass
  public static void start() throws Exception
  {
    repository = Files.createTempDirectory("repository");
    Path source = new File("src/main/repository").toPath();
    try (Stream<Path> files = Files.walk(source))
    {
      for (Path p : (Iterable<Path>)files::iterator)
      {
        Path target = repository.resolve(source.relativize(p).toString());
        if (Files.isDirectory(p))
          Files.createDirectories(target);
        else
          Files.copy(p, target);
      }
    }
    GlobalContext.destroy();
    configDir = System.setProperty("xdo.server.config.dir", repository.toString());
    final Map<String, Object> attrs = new HashMap<String, Object>();
    final ServletContext context = proxy(ServletContext.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getAttribute": return attrs.get(a[0]);
        case "setAttribute": attrs.put((String)a[0], a[1]); return null;
        case "getContextPath": return "/xmlpserver";
        case "getRealPath": return new File(WEBAPP, (String)a[0]).getAbsolutePath();
        case "getResource": return new File(WEBAPP, (String)a[0]).exists() ? new File(WEBAPP, (String)a[0]).toURI().toURL() : null;
        case "getInitParameterNames": case "getAttributeNames": return Collections.emptyEnumeration();
        default: return defaultValue(m.getReturnType());
      }
    });
    config = proxy(ServletConfig.class, (p, m, a) ->
      "getServletContext".equals(m.getName()) ? context : "getServletName".equals(m.getName()) ? "xdo" :
      "getInitParameterNames".equals(m.getName()) ? Collections.emptyEnumeration() : null);
    new XDOServlet().init(config);
    session.put("_xdo_principal", SecurityHandler.getHandler().impersonate("admin"));
  }

  @AfterClass
  public static void stop() throws Exception
  {
    // the copy stays for the process: the server keeps the repository files it read in static caches
    GlobalContext.destroy();
    if (configDir == null)
      System.clearProperty("xdo.server.config.dir");
    else
      System.setProperty("xdo.server.config.dir", configDir);
  }

  /**
   * GETs the servlet with the query (name=value&...), as the signed-in administrator; returns the
   * content type (or the error sent) and the body.
   */
  private static Object[] get(HttpServlet servlet, final String path, final String query) throws Exception
  {
    final Map<String, String[]> params = new HashMap<String, String[]>();
    for (String nv : query.split("&"))
    {
      String[] p = nv.split("=", 2);
      String[] old = params.get(p[0]);
      String[] values = old == null ? new String[1] : Arrays.copyOf(old, old.length + 1);
      values[values.length - 1] = URLDecoder.decode(p[1], "UTF-8");
      params.put(p[0], values);
    }
    final HttpSession httpSession = proxy(HttpSession.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getAttribute": return session.get(a[0]);
        case "setAttribute": session.put((String)a[0], a[1]); return null;
        case "removeAttribute": session.remove(a[0]); return null;
        case "getAttributeNames": return Collections.enumeration(session.keySet());
        case "getId": return "pages-session";
        default: return defaultValue(m.getReturnType());
      }
    });
    final Map<String, Object> requestAttrs = new HashMap<String, Object>();
    HttpServletRequest request = proxy(HttpServletRequest.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getServletPath": return path;
        case "getRequestURI": return "/xmlpserver" + path;
        case "getRequestURL": return new StringBuffer("http://localhost/xmlpserver" + path);
        case "getQueryString": return query;
        case "getContextPath": return "/xmlpserver";
        case "getMethod": return "GET";
        case "getScheme": return "http";
        case "getParameter": return params.containsKey(a[0]) ? params.get(a[0])[0] : null;
        case "getParameterValues": return params.get(a[0]);
        case "getParameterNames": return Collections.enumeration(params.keySet());
        case "getParameterMap": return params;
        case "getAttribute": return requestAttrs.get(a[0]);
        case "setAttribute": requestAttrs.put((String)a[0], a[1]); return null;
        case "removeAttribute": requestAttrs.remove(a[0]); return null;
        case "getAttributeNames": return Collections.enumeration(requestAttrs.keySet());
        case "getSession": return httpSession;
        case "getCookies": return cookies.values().toArray(new Cookie[0]);
        case "getLocale": return Locale.US;
        case "getLocales": return Collections.enumeration(Collections.singleton(Locale.US));
        case "getHeaderNames": return Collections.emptyEnumeration();
        case "getCharacterEncoding": return "UTF-8";
        default: return defaultValue(m.getReturnType());
      }
    });
    final ByteArrayOutputStream body = new ByteArrayOutputStream();
    final PrintWriter writer = new PrintWriter(body, true);
    final String[] type = new String[1];
    final ServletOutputStream out = new ServletOutputStream()
    {
      public void write(int b)
      {
        body.write(b);
      }

      public boolean isReady()
      {
        return true;
      }

      public void setWriteListener(WriteListener listener)
      {
      }
    };
    HttpServletResponse response = proxy(HttpServletResponse.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getOutputStream": return out;
        case "getWriter": return writer;
        case "addCookie": cookies.put(((Cookie)a[0]).getName(), (Cookie)a[0]); return null;
        case "setContentType": type[0] = (String)a[0]; return null;
        case "getContentType": return type[0];
        case "sendError": type[0] = a[0] + " " + (a.length > 1 ? a[1] : ""); return null;
        case "getCharacterEncoding": return "UTF-8";
        case "encodeURL": case "encodeRedirectURL": return a[0];
        default: return defaultValue(m.getReturnType());
      }
    });
    servlet.init(config);
    GlobalUser.set((XDOPrincipal)session.get("_xdo_principal"));
    try
    {
      servlet.service(request, response);
    }
    finally
    {
      GlobalUser.set(null);
    }
    writer.flush();
    return new Object[] { type[0], body.toString("ISO-8859-1") };
  }

  private static String pdfText(String doc) throws Exception
  {
    PDDocument pdf = PDDocument.load(doc.getBytes("ISO-8859-1"));
    try
    {
      return new PDFTextStripper().getText(pdf);
    }
    finally
    {
      pdf.close();
    }
  }

  @Test
  public void favoritesAddAndRemove() throws Exception
  {
    String r = (String)get(new MyFavoriteServlet(), "/servlet/favorite", "op=addAndReload&path=/Samples/Employees.xdo")[1];
    assertTrue(r, r.contains("<type>data</type>") && r.contains("<path>/Samples/Employees.xdo</path>"));
    get(new MyFavoriteServlet(), "/servlet/favorite", "op=add&path=/Samples/Regions.xdo");
    r = (String)get(new MyFavoriteServlet(), "/servlet/favorite", "op=add&path=/Samples/Regions.xdo")[1];
    assertTrue(r, r.contains("<type>message</type>") && r.contains("could not be added"));
    // the favorites live in the browser's cookie: a removal answers with the ones left
    r = (String)get(new MyFavoriteServlet(), "/servlet/favorite", "op=remove&path=/Samples/Employees.xdo")[1];
    assertTrue(r, r.contains("<path>/Samples/Regions.xdo</path>") && !r.contains("Employees"));
    r = (String)get(new MyFavoriteServlet(), "/servlet/favorite", "op=remove&path=/Samples/Employees.xdo")[1];
    assertTrue(r, r.contains("could not be removed"));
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
