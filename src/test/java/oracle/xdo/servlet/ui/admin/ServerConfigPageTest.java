package oracle.xdo.servlet.ui.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.XDOServlet;
import oracle.xdo.servlet.security.AdminUser;

import org.junit.After;
import org.junit.Test;

/**
 * The server configuration page on a copy of the sample repository: it shows the stored values,
 * and an Apply saves a changed property to Admin/Configuration while the repository root's file
 * keeps its repository and configuration folders.
 */
public class ServerConfigPageTest
{
  private static final File WEBAPP = new File("src/main/webapp");
  private final String m_configDir = System.getProperty("xdo.server.config.dir");
  private final boolean m_initialized = GlobalContext.isInitilized();
  private Path m_repository;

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

  @After
  public void restore() throws Exception
  {
    GlobalContext.destroy();
    if (m_repository != null)
    {
      try (Stream<Path> files = Files.walk(m_repository))
      {
        files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
      }
    }
    if (m_configDir == null)
      System.clearProperty("xdo.server.config.dir");
    else
      System.setProperty("xdo.server.config.dir", m_configDir);
    if (m_initialized)
      GlobalContext.init(new FileInputStream(new File(m_configDir, "xmlp-server-config.xml")));
  }

  @Test
  public void applyKeepsRepositoryAndSavesProperty() throws Exception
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
          Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    GlobalContext.destroy();
    System.setProperty("xdo.server.config.dir", repository.toString());

    final Map<String, Object> contextAttributes = new HashMap<String, Object>();
    final ServletContext context = proxy(ServletContext.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getAttribute": return contextAttributes.get(a[0]);
        case "setAttribute": contextAttributes.put((String)a[0], a[1]); return null;
        case "getContextPath": return "/xmlpserver";
        case "getRealPath": return new File(WEBAPP, (String)a[0]).getAbsolutePath();
        case "getResource":
        {
          File f = new File(WEBAPP, (String)a[0]);
          return f.exists() ? f.toURI().toURL() : null;
        }
        case "getInitParameterNames":
        case "getAttributeNames": return Collections.emptyEnumeration();
        default: return defaultValue(m.getReturnType());
      }
    });
    ServletConfig config = proxy(ServletConfig.class, (p, m, a) ->
      "getServletContext".equals(m.getName()) ? context :
      "getInitParameterNames".equals(m.getName()) ? Collections.emptyEnumeration() : null);
    new XDOServlet().init(config);
    final ServerConfigPage page = new ServerConfigPage();
    page.init(config);

    final Map<String, String> params = new HashMap<String, String>();
    final Map<String, Object> sessionAttributes = new HashMap<String, Object>();
    final HttpSession session = proxy(HttpSession.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getAttribute": return sessionAttributes.get(a[0]);
        case "setAttribute": sessionAttributes.put((String)a[0], a[1]); return null;
        case "removeAttribute": sessionAttributes.remove(a[0]); return null;
        case "getId": return "admin-session";
        default: return defaultValue(m.getReturnType());
      }
    });
    final String[] forward = new String[1];
    final Map<String, Object> requestAttributes = new HashMap<String, Object>();
    final HttpServletRequest request = proxy(HttpServletRequest.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getServletPath": return "/servlet/adm/config/serverconfig";
        case "getRequestURI": return "/xmlpserver/servlet/adm/config/serverconfig";
        case "getRequestURL": return new StringBuffer("http://localhost/xmlpserver/servlet/adm/config/serverconfig");
        case "getContextPath": return "/xmlpserver";
        case "getMethod": return "POST";
        case "getParameter": return params.get(a[0]);
        case "getParameterValues": return params.containsKey(a[0]) ? new String[] { params.get(a[0]) } : null;
        case "getParameterNames": return Collections.enumeration(params.keySet());
        case "getAttribute": return requestAttributes.get(a[0]);
        case "setAttribute": requestAttributes.put((String)a[0], a[1]); return null;
        case "getSession": return session;
        case "getLocale": return Locale.US;
        case "getLocales": return Collections.enumeration(Collections.singleton(Locale.US));
        case "getHeaderNames": return Collections.emptyEnumeration();
        case "getCharacterEncoding": return "UTF-8";
        case "getRequestDispatcher":
          forward[0] = (String)a[0];
          return proxy(RequestDispatcher.class, (d, dm, da) -> null);
        default: return defaultValue(m.getReturnType());
      }
    });
    final StringBuilder body = new StringBuilder();
    HttpServletResponse response = proxy(HttpServletResponse.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getWriter": return new java.io.PrintWriter(new java.io.Writer()
        {
          public void write(char[] c, int off, int len) { body.append(c, off, len); }
          public void flush() { }
          public void close() { }
        }, true);
        case "getCharacterEncoding": return "UTF-8";
        case "encodeURL":
        case "encodeRedirectURL": return a[0];
        default: return defaultValue(m.getReturnType());
      }
    });

    GlobalUser.set(new AdminUser());
    try
    {
      page.doGet(request, response);
      String html = body.toString();
      assertTrue(html, html.contains("name=\"CACHE_EXPIRATION\""));
      assertTrue(html, html.contains("${xdo.server.config.dir}/Admin"));

      params.put("ApplyButton", "Y");
      params.put("REPOSITORY_TYPE", "file");
      params.put("FILE_PATH", "${xdo.server.config.dir}");
      params.put("CONFIG_FILE_PATH", "${xdo.server.config.dir}/Admin");
      params.put("CACHE_EXPIRATION", "45");
      page.doPost(request, response);
      assertTrue(forward[0], forward[0].startsWith("/servlet/adm/config/serverconfig?_sTkn="));
      assertEquals("confirmation", sessionAttributes.get("_xdo_admin_message_type"));

      String root = new String(Files.readAllBytes(repository.resolve("xmlp-server-config.xml")),
                               StandardCharsets.UTF_8);
      assertTrue(root, root.contains("<resource>") && root.contains("<config>"));
      GlobalContext.destroy();
      GlobalContext.init(new FileInputStream(repository.resolve("xmlp-server-config.xml").toFile()));
      assertEquals(repository.resolve("Admin").toString(), GlobalContext.getAdminFolder());
      assertEquals("45", GlobalContext.getProperty("CACHE_EXPIRATION"));
      assertEquals("Guest", GlobalContext.getProperty("GUEST_FOLDER_NAME"));
    }
    finally
    {
      GlobalUser.set(null);
    }
  }
}
