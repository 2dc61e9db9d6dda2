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
import oracle.xdo.servlet.config.runtime.XDOCfgHelper;
import oracle.xdo.servlet.security.AdminUser;
import oracle.xdo.servlet.ui.admin.runtime.XDOConfigPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The configuration pages on a copy of the sample repository, as an administrator: each shows the
 * stored values, and an Apply saves a changed value that the server then reads.
 */
public class AdminConfigPagesTest
{
  private static final File WEBAPP = new File("src/main/webapp");
  private final String m_configDir = System.getProperty("xdo.server.config.dir");
  private final boolean m_initialized = GlobalContext.isInitilized();
  private Path m_repository;
  private ServletConfig m_config;
  private HttpServletRequest m_request;
  private HttpServletResponse m_response;
  private final Map<String, String> m_params = new HashMap<String, String>();
  private final Map<String, Object> m_session = new HashMap<String, Object>();
  private final StringBuilder m_body = new StringBuilder();
  private final String[] m_forward = new String[1];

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
    GlobalUser.set(null);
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
    ServletConfig config = m_config = proxy(ServletConfig.class, (p, m, a) ->
      "getServletContext".equals(m.getName()) ? context :
      "getInitParameterNames".equals(m.getName()) ? Collections.emptyEnumeration() : null);
    new XDOServlet().init(config);
    final Map<String, String> params = m_params;
    final Map<String, Object> sessionAttributes = m_session;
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
    final String[] forward = m_forward;
    final Map<String, Object> requestAttributes = new HashMap<String, Object>();
    m_request = proxy(HttpServletRequest.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getContextPath": return "/xmlpserver";
        case "getRequestURI": return "/xmlpserver/servlet/adm/config";
        case "getRequestURL": return new StringBuffer("http://localhost/xmlpserver/servlet/adm/config");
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
    final StringBuilder body = m_body;
    m_response = proxy(HttpServletResponse.class, (p, m, a) -> {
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
  }

  @Test
  public void serverConfigApplyKeepsRepositoryAndSavesProperty() throws Exception
  {
    ServerConfigPage page = new ServerConfigPage();
    page.init(m_config);
    page.doGet(m_request, m_response);
    String html = m_body.toString();
    assertTrue(html, html.contains("name=\"CACHE_EXPIRATION\""));
    assertTrue(html, html.contains("${xdo.server.config.dir}/Admin"));

    m_params.put("ApplyButton", "Y");
    m_params.put("REPOSITORY_TYPE", "file");
    m_params.put("FILE_PATH", "${xdo.server.config.dir}");
    m_params.put("CONFIG_FILE_PATH", "${xdo.server.config.dir}/Admin");
    m_params.put("CACHE_EXPIRATION", "45");
    page.doPost(m_request, m_response);
    assertTrue(m_forward[0], m_forward[0].startsWith("/servlet/adm/config/serverconfig?_sTkn="));
    assertEquals("confirmation", m_session.get("_xdo_admin_message_type"));

    Path root = m_repository.resolve("xmlp-server-config.xml");
    String saved = new String(Files.readAllBytes(root), StandardCharsets.UTF_8);
    assertTrue(saved, saved.contains("<resource>") && saved.contains("<config>"));
    GlobalContext.destroy();
    GlobalContext.init(new FileInputStream(root.toFile()));
    assertEquals(m_repository.resolve("Admin").toString(), GlobalContext.getAdminFolder());
    assertEquals("45", GlobalContext.getProperty("CACHE_EXPIRATION"));
    assertEquals("Guest", GlobalContext.getProperty("GUEST_FOLDER_NAME"));
  }

  @Test
  public void runtimePropertyIsChosenAndSaved() throws Exception
  {
    XDOConfigPage page = new XDOConfigPage();
    page.init(m_config);
    page.doGet(m_request, m_response);
    String html = m_body.toString();
    assertTrue(html, html.contains("value=\"pdf-security\""));
    assertTrue(html, html.contains("<option value=\"true\">True</option>"));

    m_params.put("ApplyButton", "Y");
    m_params.put("PropertyGrid:length", "1");
    m_params.put("PropertyGrid:PropertyNameField:0", "pdf-security");
    m_params.put("PropertyGrid:CurrentValueField:0", "true");
    page.doPost(m_request, m_response);
    assertEquals("confirmation", m_session.get("_xdo_admin_message_type"));
    assertEquals("true", XDOCfgHelper.getServerProperties().getProperty("pdf-security"));
  }
}
