package oracle.xdo.servlet.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.XDOServlet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The security filter in front of the report servlet, as web.xml joins them, on a copy of the
 * sample repository: a sign-in posted with the report, a refused password, a guest folder report
 * without a sign-in, and the sign-out page for a signed-in user.
 */
public class SecurityFilterSignInTest
{
  private static final File WEBAPP = new File("src/main/webapp");
  private static Path repository;
  private static String configDir;
  private static XDOServlet servlet;
  private static SecurityFilter filter;
  /** The path the filter forwarded to through the context's request dispatcher. */
  private static final String[] forward = new String[1];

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
        case "getRequestDispatcher":
          forward[0] = (String)a[0];
          return proxy(RequestDispatcher.class, (d, dm, da) -> null);
        case "getInitParameterNames": case "getAttributeNames": return Collections.emptyEnumeration();
        default: return defaultValue(m.getReturnType());
      }
    });
    servlet = new XDOServlet();
    servlet.init(proxy(ServletConfig.class, (p, m, a) ->
      "getServletContext".equals(m.getName()) ? context : "getServletName".equals(m.getName()) ? "xdo" :
      "getInitParameterNames".equals(m.getName()) ? Collections.emptyEnumeration() : null));
    filter = new SecurityFilter();
    filter.init(proxy(FilterConfig.class, (p, m, a) ->
      "getServletContext".equals(m.getName()) ? context :
      "getInitParameterNames".equals(m.getName()) ? Collections.emptyEnumeration() : null));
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
   * Sends a request for the path through the filter to the report servlet, in the session whose
   * attributes are given; returns the content type (or the redirect, "-> path") and the body.
   */
  private static Object[] call(final Map<String, Object> sessionAttrs, final String method, final String path,
                               final String... nameValues) throws Exception
  {
    final Map<String, String> params = new HashMap<String, String>();
    for (int i = 0; i < nameValues.length; i += 2)
      params.put(nameValues[i], nameValues[i + 1]);
    final HttpSession session = proxy(HttpSession.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getAttribute": return sessionAttrs.get(a[0]);
        case "setAttribute": sessionAttrs.put((String)a[0], a[1]); return null;
        case "removeAttribute": sessionAttrs.remove(a[0]); return null;
        case "invalidate": sessionAttrs.clear(); return null;
        case "getAttributeNames": return Collections.enumeration(sessionAttrs.keySet());
        case "getId": return "session-" + System.identityHashCode(sessionAttrs);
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
        case "getContextPath": return "/xmlpserver";
        case "getMethod": return method;
        case "getParameter": return params.get(a[0]);
        case "getParameterValues": return params.containsKey(a[0]) ? new String[] { params.get(a[0]) } : null;
        case "getParameterNames": return Collections.enumeration(params.keySet());
        case "getParameterMap":
          Map<String, String[]> map = new HashMap<String, String[]>();
          for (Map.Entry<String, String> e : params.entrySet())
            map.put(e.getKey(), new String[] { e.getValue() });
          return map;
        case "getAttribute": return requestAttrs.get(a[0]);
        case "setAttribute": requestAttrs.put((String)a[0], a[1]); return null;
        case "removeAttribute": requestAttrs.remove(a[0]); return null;
        case "getAttributeNames": return Collections.enumeration(requestAttrs.keySet());
        case "getSession": return session;
        case "isRequestedSessionIdValid": return Boolean.TRUE;
        case "getLocale": return Locale.US;
        case "getLocales": return Collections.enumeration(Collections.singleton(Locale.US));
        case "getHeaderNames": return Collections.emptyEnumeration();
        case "getCharacterEncoding": return "UTF-8";
        default: return defaultValue(m.getReturnType());
      }
    });
    final ByteArrayOutputStream body = new ByteArrayOutputStream();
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
        case "setContentType": type[0] = (String)a[0]; return null;
        case "getContentType": return type[0];
        case "sendRedirect": type[0] = "-> " + a[0]; return null;
        case "sendError": type[0] = "error " + a[0]; return null;
        case "getCharacterEncoding": return "UTF-8";
        case "encodeURL": case "encodeRedirectURL": return a[0];
        default: return defaultValue(m.getReturnType());
      }
    });
    forward[0] = null;
    filter.doFilter(request, response, (req, res) -> {
      assertTrue(GlobalUser.get() instanceof XDOPrincipal);
      if (path.endsWith(".xdo"))
        servlet.service(req, res);
      else
        type[0] = "passed";
    });
    assertNull(GlobalUser.get());
    return new Object[] { type[0], body.toString("ISO-8859-1") };
  }

  @Test
  public void signInRefusedPasswordAndSignOut() throws Exception
  {
    Map<String, Object> session = new HashMap<String, Object>();
    Object[] r = call(session, "POST", "/Samples/Employees.xdo", "uid", "admin", "passwd", "admin", "_xpt", "1", "_xf", "pdf");
    assertEquals("application/pdf", r[0]);
    assertTrue(((String)r[1]).startsWith("%PDF"));
    assertEquals("true", session.get("_loginok"));
    assertTrue(session.get("_xdo_principal") instanceof XDOPrincipal);
    // the signed-in session gets the report without credentials, and passes to the sign-out page
    assertEquals("text/html;charset=UTF-8", call(session, "GET", "/Samples/Employees.xdo", "_xpt", "1", "_xf", "html")[0]);
    assertEquals("passed", call(session, "GET", "/signout.jsp")[0]);

    Map<String, Object> refused = new HashMap<String, Object>();
    r = call(refused, "POST", "/Samples/Employees.xdo", "uid", "admin", "passwd", "wrong", "_xpt", "1", "_xf", "pdf");
    assertEquals("/login.jsp", forward[0]);
    assertEquals("", r[1]);
    assertEquals("false", refused.get("_loginok"));
    assertNull(refused.get("_xdo_principal"));
    // credentials in a GET are not taken: the login page again
    call(refused, "GET", "/Samples/Employees.xdo", "uid", "admin", "passwd", "admin");
    assertNull(refused.get("_xdo_principal"));
  }

  @Test
  public void guestFolderReportWithoutSignIn() throws Exception
  {
    Map<String, Object> session = new HashMap<String, Object>();
    Object[] r = call(session, "GET", "/Guest/Departments.xdo", "_xpt", "1", "_xf", "pdf");
    assertNull(forward[0]);
    assertEquals("application/pdf", r[0]);
    assertTrue(session.get("_xdo_principal") instanceof GuestUser);
    // outside the guest folder the login page is shown
    call(new HashMap<String, Object>(), "GET", "/Samples/Employees.xdo", "_xpt", "1", "_xf", "pdf");
    assertEquals("/login.jsp", forward[0]);
  }
}
