package oracle.xdo.servlet.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import javax.servlet.ReadListener;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.XDOServlet;
import oracle.xdo.servlet.security.AdminUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The catalog actions of the resource servlet (/servlet/res) as the administrator, on a copy of
 * the sample file repository, in the order the catalog pages use them; each step is read back
 * from the repository's files.
 */
public class ResourceServletCatalogTest
{
  private static final File WEBAPP = new File("src/main/webapp");
  private static final String BOUNDARY = "----part";
  private final String m_configDir = System.getProperty("xdo.server.config.dir");
  private Path m_repository;
  private ResourceServlet m_servlet;
  private final Map<String, Object> m_session = new HashMap<String, Object>();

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

  @Before
  public void start() throws Exception
  {
    final Path repository = m_repository = Files.createTempDirectory("repository");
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
    System.setProperty("xdo.server.config.dir", repository.toString());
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
    new XDOServlet().init(proxy(ServletConfig.class, (p, m, a) ->
      "getServletContext".equals(m.getName()) ? context : "getServletName".equals(m.getName()) ? "xdo" :
      "getInitParameterNames".equals(m.getName()) ? Collections.emptyEnumeration() : null));
    m_servlet = new ResourceServlet();
    GlobalUser.set(new AdminUser());
  }

  @After
  public void stop() throws Exception
  {
    // the copy stays for the process: the server keeps the repository files it read in static caches
    GlobalUser.set(null);
    GlobalContext.destroy();
    if (m_configDir == null)
      System.clearProperty("xdo.server.config.dir");
    else
      System.setProperty("xdo.server.config.dir", m_configDir);
  }

  /** Posts to the servlet with the parameters and the multipart body (may be empty); returns what it wrote. */
  private String call(byte[] content, final String... nameValues) throws Exception
  {
    final Map<String, String> params = new HashMap<String, String>();
    for (int i = 0; i < nameValues.length; i += 2)
      params.put(nameValues[i], nameValues[i + 1]);
    final ByteArrayInputStream in = new ByteArrayInputStream(content);
    final ServletInputStream input = new ServletInputStream()
    {
      public int read()
      {
        return in.read();
      }

      public boolean isFinished()
      {
        return in.available() == 0;
      }

      public boolean isReady()
      {
        return true;
      }

      public void setReadListener(ReadListener listener)
      {
      }
    };
    final HttpSession session = proxy(HttpSession.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getAttribute": return m_session.get(a[0]);
        case "setAttribute": m_session.put((String)a[0], a[1]); return null;
        case "getId": return "catalog-session";
        default: return defaultValue(m.getReturnType());
      }
    });
    HttpServletRequest request = proxy(HttpServletRequest.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getServletPath": return "/servlet/res";
        case "getContextPath": return "/xmlpserver";
        case "getMethod": return "POST";
        case "getScheme": return "http";
        case "getParameter": return params.get(a[0]);
        case "getParameterNames": return Collections.enumeration(params.keySet());
        case "getHeader": return "content-type".equalsIgnoreCase((String)a[0]) ? "multipart/form-data; boundary=" + BOUNDARY : null;
        case "getInputStream": return input;
        case "getSession": return session;
        case "getLocale": return Locale.US;
        case "getLocales": return Collections.enumeration(Collections.singleton(Locale.US));
        case "getHeaderNames": return Collections.emptyEnumeration();
        case "getCharacterEncoding": return "UTF-8";
        default: return defaultValue(m.getReturnType());
      }
    });
    final ByteArrayOutputStream body = new ByteArrayOutputStream();
    final PrintWriter writer = new PrintWriter(body, true);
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
        case "getCharacterEncoding": return "UTF-8";
        case "encodeURL": case "encodeRedirectURL": return a[0];
        default: return defaultValue(m.getReturnType());
      }
    });
    m_servlet.service(request, response);
    writer.flush();
    return body.toString("UTF-8");
  }

  private static byte[] upload(String fileName, String content) throws Exception
  {
    return ("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
            + "\"\r\nContent-Type: text/xml\r\n\r\n" + content + "\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8");
  }

  /** A file of the repository's report folders ("/Samples/...", or ".meta" for the folder /Work's properties). */
  private String read(String path) throws Exception
  {
    return new String(Files.readAllBytes(m_repository.resolve(path.startsWith("/") ? "Reports" + path : "Reports/Work" + path)), "UTF-8");
  }

  @Test
  public void folderUploadListRenameCopyDeleteXliff() throws Exception
  {
    byte[] none = new byte[0];
    String ok = "<resultCode>100</resultCode>";
    // a folder with its description (four hex digits a character)
    assertTrue(call(none, "cmd", "createReportFolder", "p", "/", "newFolder", "Work", "folderDesc", "00480069").contains(ok));
    assertTrue(read(".meta").contains("<entry key=\"DESCRIPTION\">Hi</entry>"));
    assertTrue(call(none, "cmd", "createReportFolder", "p", "/", "newFolder", "Work").contains("<resultCode>-1</resultCode>"));

    assertTrue(call(none, "cmd", "copyPaste", "src", "/Samples/Employees.xdo", "dst", "/Work").contains(ok));
    assertEquals(read("/Samples/Employees.xdo/_report.xdo"), read("/Work/Employees.xdo/_report.xdo"));
    // pasted into its own folder, the copy takes another name
    assertTrue(call(none, "cmd", "copyPaste", "src", "/Work/Employees.xdo", "dst", "/Work").contains(ok));
    assertTrue(Files.isDirectory(m_repository.resolve("Reports/Work/Copy of Employees.xdo")));

    String xsl = read("/Samples/Employees.xdo/employees.xsl").replace(">Employees<", ">Staff list<");
    String r = call(upload("staff.xsl", xsl), "cmd", "upTemplateLocale", "p", "/Work/Employees.xdo", "name", "staff.xsl");
    assertTrue(r, r.contains("<div>100</div>"));
    assertEquals(xsl, read("/Work/Employees.xdo/staff.xsl"));
    r = call(none, "cmd", "tmpllist", "f", "/Work/Employees.xdo");
    assertTrue(r, r.contains("<template>employees.xsl</template>") && r.contains("<template>staff.xsl</template>"));

    r = call(none, "cmd", "xliff", "f", "/Work/Employees.xdo");
    assertTrue(r, r.contains("original=\"Employees.xdo\"") && r.contains("<source>Employees of a department, with their salary</source>"));

    r = call(none, "cmd", "rename", "p", "/Work/Employees.xdo", "resType", "2", "newName", "Staff");
    assertTrue(r, r.contains("<div>100</div>"));
    assertEquals(xsl, read("/Work/Staff.xdo/staff.xsl"));
    assertFalse(Files.exists(m_repository.resolve("Reports/Work/Employees.xdo")));

    call(none, "cmd", "delres", "f", "/Work/Staff.xdo");
    assertFalse(Files.exists(m_repository.resolve("Reports/Work/Staff.xdo")));
    assertTrue(Files.exists(m_repository.resolve("Reports/Samples/Employees.xdo/_report.xdo")));
  }
}
