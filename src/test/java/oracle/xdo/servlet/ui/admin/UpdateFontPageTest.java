package oracle.xdo.servlet.ui.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.XDOServlet;
import oracle.xdo.servlet.config.runtime.FontMapping;
import oracle.xdo.servlet.config.runtime.XDOCfgHelper;
import oracle.xdo.servlet.security.AdminUser;
import oracle.xdo.servlet.ui.admin.runtime.UpdateFontPage;

import org.junit.After;
import org.junit.Test;

/**
 * The font mapping page of the runtime configuration, on a copy of the sample repository: a new
 * mapping posted to it is written to Admin/Configuration/xdo.cfg, and the page then shows it
 * for update.
 */
public class UpdateFontPageTest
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
        files.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
      }
      catch (java.io.IOException e)
      {
        throw new IllegalStateException(e);
      }
    }
    if (m_configDir == null)
      System.clearProperty("xdo.server.config.dir");
    else
      System.setProperty("xdo.server.config.dir", m_configDir);
    if (m_initialized)
      GlobalContext.init(new java.io.FileInputStream(new File(m_configDir, "xmlp-server-config.xml")));
  }

  @Test
  public void newMappingIsSavedAndShown() throws Exception
  {
    final Path repository = m_repository = Files.createTempDirectory("repository");
    try (Stream<Path> files = Files.walk(new File("src/main/repository").toPath()))
    {
      Path source = new File("src/main/repository").toPath();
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
    System.setProperty("xdo.server.config.dir",
                       repository.toString());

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
    UpdateFontPage page = new UpdateFontPage();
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
    final Map<String, Object> requestAttributes = new HashMap<String, Object>();
    HttpServletRequest request = proxy(HttpServletRequest.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getServletPath": return "/servlet/adm/config/updatefont";
        case "getRequestURI": return "/xmlpserver/servlet/adm/config/updatefont";
        case "getRequestURL": return new StringBuffer("http://localhost/xmlpserver/servlet/adm/config/updatefont");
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
        default: return defaultValue(m.getReturnType());
      }
    });
    final StringBuilder body = new StringBuilder();
    final String[] redirect = new String[1];
    HttpServletResponse response = proxy(HttpServletResponse.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getWriter": return new java.io.PrintWriter(new java.io.Writer()
        {
          public void write(char[] c, int off, int len) { body.append(c, off, len); }
          public void flush() { }
          public void close() { }
        }, true);
        case "sendRedirect": redirect[0] = (String)a[0]; return null;
        case "getCharacterEncoding": return "UTF-8";
        case "encodeURL":
        case "encodeRedirectURL": return a[0];
        default: return defaultValue(m.getReturnType());
      }
    });

    GlobalUser.set(new AdminUser());
    try
    {
      params.put("mode", "CREATE");
      params.put("type", "FOPDF");
      page.doGet(request, response);
      assertTrue(body.toString(), body.toString().contains("name=\"BaseFontField\""));

      params.put("ApplyButton", "Y");
      params.put("BaseFontField", "Arial");
      params.put("StyleField", "italic");
      params.put("WeightField", "normal");
      params.put("TargetFontTypeField", "type1");
      params.put("Type1Field", "Helvetica-Oblique");
      page.doPost(request, response);
      assertTrue(redirect[0], redirect[0].startsWith("/xmlpserver/servlet/adm/config/fonthome?_sTkn="));

      String saved = new String(Files.readAllBytes(repository.resolve("Admin/Configuration/xdo.cfg")),
                                StandardCharsets.UTF_8);
      assertTrue(saved, saved.contains("family=\"Arial\""));
      FontMapping mapping = XDOCfgHelper.getFontMapping(null, "FOPDF", "Arial", "italic", "normal");
      assertEquals("type1", mapping.getTargetFontType());
      assertEquals("Helvetica-Oblique", mapping.getTargetFont());

      params.clear();
      params.put("mode", "UPDATE");
      params.put("type", "FOPDF");
      params.put("baseFont", "Arial");
      params.put("style", "italic");
      params.put("weight", "normal");
      body.setLength(0);
      page.doGet(request, response);
      String html = body.toString();
      assertTrue(html, html.contains("Update Font Mapping"));
      assertTrue(html, html.matches("(?s).*<option value=\"Helvetica-Oblique\" selected.*"));
    }
    finally
    {
      GlobalUser.set(null);
    }
  }
}
