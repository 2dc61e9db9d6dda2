package oracle.xdo.servlet.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.XDOServlet;
import oracle.xdo.servlet.security.AdminUser;

import org.junit.Test;

import weblogic.servlet.internal.FilterHost;

/**
 * The output packaging filter in front of the report servlet, as web.xml joins them: with
 * _paramssys_type=zip the sample report's PDF comes back as the one entry of a zip archive.
 */
public class CXDOFilterZipTest
{
  private static final File WEBAPP = new File("src/main/webapp");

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

  @Test
  public void reportOutputIsZipped() throws Exception
  {
    System.setProperty("xdo.server.config.dir",
                       new File("src/main/repository").getAbsolutePath());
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
    ServletConfig servletConfig = proxy(ServletConfig.class, (p, m, a) ->
      "getServletContext".equals(m.getName()) ? context :
      "getServletName".equals(m.getName()) ? "xdo" :
      "getInitParameterNames".equals(m.getName()) ? Collections.emptyEnumeration() : null);
    final XDOServlet servlet = new XDOServlet();
    servlet.init(servletConfig);
    FilterConfig filterConfig = proxy(FilterConfig.class, (p, m, a) ->
      "getServletContext".equals(m.getName()) ? context :
      "getInitParameter".equals(m.getName()) && "filter-class".equals(a[0]) ? "oracle.xdo.servlet.CXDOFilter" :
      "getInitParameterNames".equals(m.getName()) ? Collections.emptyEnumeration() : null);
    FilterHost filter = new FilterHost();
    filter.init(filterConfig);

    final Map<String, String> params = new HashMap<String, String>();
    params.put("_xdo", "/Samples/Employees.xdo");
    params.put("_xf", "pdf");
    params.put("_paramssys_type", "zip");
    final Map<String, Object> sessionAttributes = new HashMap<String, Object>();
    final HttpSession session = proxy(HttpSession.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getAttribute": return sessionAttributes.get(a[0]);
        case "setAttribute": sessionAttributes.put((String)a[0], a[1]); return null;
        case "removeAttribute": sessionAttributes.remove(a[0]); return null;
        case "getId": return "test-session";
        case "getAttributeNames": return Collections.enumeration(sessionAttributes.keySet());
        default: return defaultValue(m.getReturnType());
      }
    });
    final Map<String, Object> requestAttributes = new HashMap<String, Object>();
    HttpServletRequest request = proxy(HttpServletRequest.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getServletPath": return "/xdo";
        case "getRequestURI": return "/xmlpserver/xdo";
        case "getRequestURL": return new StringBuffer("http://localhost/xmlpserver/xdo");
        case "getContextPath": return "/xmlpserver";
        case "getMethod": return "GET";
        case "getParameter": return params.get(a[0]);
        case "getParameterValues": return params.containsKey(a[0]) ? new String[] { params.get(a[0]) } : null;
        case "getParameterNames": return Collections.enumeration(params.keySet());
        case "getParameterMap":
        {
          Map<String, String[]> map = new HashMap<String, String[]>();
          for (Map.Entry<String, String> e : params.entrySet())
            map.put(e.getKey(), new String[] { e.getValue() });
          return map;
        }
        case "getAttribute": return requestAttributes.get(a[0]);
        case "setAttribute": requestAttributes.put((String)a[0], a[1]); return null;
        case "removeAttribute": requestAttributes.remove(a[0]); return null;
        case "getAttributeNames": return Collections.enumeration(requestAttributes.keySet());
        case "getSession": return session;
        case "getLocale": return Locale.US;
        case "getLocales": return Collections.enumeration(Collections.singleton(Locale.US));
        case "getHeaderNames": return Collections.emptyEnumeration();
        case "getCharacterEncoding": return "UTF-8";
        default: return defaultValue(m.getReturnType());
      }
    });
    final ByteArrayOutputStream body = new ByteArrayOutputStream();
    final Map<String, String> headers = new HashMap<String, String>();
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
        case "setHeader": headers.put((String)a[0], (String)a[1]); return null;
        case "getCharacterEncoding": return "UTF-8";
        case "encodeURL":
        case "encodeRedirectURL": return a[0];
        default: return defaultValue(m.getReturnType());
      }
    });

    FilterChain chain = (req, res) -> servlet.service(req, res);
    GlobalUser.set(new AdminUser());
    try
    {
      filter.doFilter(request, response, chain);
    }
    finally
    {
      GlobalUser.set(null);
    }
    assertTrue(headers.toString(), headers.get("Content-Disposition").contains(".zip"));
    ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(body.toByteArray()));
    ZipEntry entry = zip.getNextEntry();
    assertNotNull(entry);
    assertTrue(entry.getName(), entry.getName().startsWith("Employees."));
    byte[] head = new byte[4];
    assertEquals(4, zip.read(head));
    assertEquals("%PDF", new String(head, "ISO-8859-1"));
    assertEquals(null, sessionAttributes.get("session./Samples/Employees.xdo"));
  }
}
