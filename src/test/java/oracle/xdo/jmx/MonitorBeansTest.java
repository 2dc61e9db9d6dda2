package oracle.xdo.jmx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.openmbean.CompositeData;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionEvent;

import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.XDOServlet;
import oracle.xdo.servlet.monitor.UserHttpSessionListener;
import oracle.xdo.servlet.security.AdminUser;
import oracle.xdo.servlet.security.SecurityHandler;

import org.junit.Test;

/**
 * The monitor beans of a server with monitoring on, read back through the platform MBean server:
 * a report run through the report servlet counts on the server and report beans, and a session
 * that binds a user and is destroyed counts a logon and ends the user's session.
 */
public class MonitorBeansTest
{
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

  private static Map<String, Object> attributes(final Map<String, Object> map, String method, Object[] a)
  {
    if ("setAttribute".equals(method))
      map.put((String)a[0], a[1]);
    else if ("removeAttribute".equals(method))
      map.remove(a[0]);
    return map;
  }

  private static long count(MBeanServer mbs, String pattern, String attribute) throws Exception
  {
    Set<ObjectName> names = mbs.queryNames(new ObjectName(pattern), null);
    assertEquals(pattern, 1, names.size());
    CompositeData stat = (CompositeData)mbs.getAttribute(names.iterator().next(), attribute);
    return ((Number)stat.get(stat.containsKey("count") ? "count" : "current")).longValue();
  }

  @Test
  public void reportRunAndUserSessionCountInBeans() throws Exception
  {
    Path repository = Files.createTempDirectory("repository");
    try (Stream<Path> files = Files.walk(new File("src/main/repository").toPath()))
    {
      for (Path f : (Iterable<Path>)files::iterator)
      {
        Path t = repository.resolve(new File("src/main/repository").toPath().relativize(f).toString());
        if (Files.isDirectory(f))
          Files.createDirectories(t);
        else
          Files.copy(f, t);
      }
    }
    Path config = repository.resolve("Admin/Configuration/xmlp-server-config.xml");
    Files.write(config, new String(Files.readAllBytes(config), "UTF-8")
      .replace("</xmlpConfig>", "<property name=\"MONITORING_ENABLED\" value=\"true\"/></xmlpConfig>").getBytes("UTF-8"));
    String configDir = System.setProperty("xdo.server.config.dir", repository.toString());

    final Map<String, Object> contextAttributes = new HashMap<String, Object>();
    final ServletContext context = proxy(ServletContext.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getAttribute": return contextAttributes.get(a[0]);
        case "setAttribute": attributes(contextAttributes, "setAttribute", a); return null;
        case "getContextPath": return "/xmlpserver";
        case "getRealPath": return new File("src/main/webapp", (String)a[0]).getAbsolutePath();
        case "getResource":
        {
          File f = new File("src/main/webapp", (String)a[0]);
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
    try
    {
      GlobalContext.destroy();
      XDOServlet servlet = new XDOServlet();
      servlet.init(servletConfig);
      new XDOMBeanManagerServlet().init(servletConfig);

      final Map<String, String> params = new HashMap<String, String>();
      params.put("_xpt", "1");
      params.put("_xf", "pdf");
      final Map<String, Object> sessionAttributes = new HashMap<String, Object>();
      final HttpSession session = proxy(HttpSession.class, (p, m, a) ->
        "getAttribute".equals(m.getName()) ? sessionAttributes.get(a[0]) :
        "getId".equals(m.getName()) ? "monitor-session" :
        "equals".equals(m.getName()) ? (Object)(p == a[0]) :
        "hashCode".equals(m.getName()) ? (Object)System.identityHashCode(p) :
        "getAttributeNames".equals(m.getName()) ? Collections.enumeration(sessionAttributes.keySet()) :
        attributes(sessionAttributes, m.getName(), a) == null ? null : defaultValue(m.getReturnType()));
      final Map<String, Object> requestAttributes = new HashMap<String, Object>();
      HttpServletRequest request = proxy(HttpServletRequest.class, (p, m, a) -> {
        switch (m.getName())
        {
          case "getServletPath": return "/Samples/Employees.xdo";
          case "getRequestURI": return "/xmlpserver/Samples/Employees.xdo";
          case "getRequestURL": return new StringBuffer("http://localhost/xmlpserver/Samples/Employees.xdo");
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
          case "getAttributeNames": return Collections.enumeration(requestAttributes.keySet());
          case "getSession": return session;
          case "getLocale": return Locale.US;
          case "getLocales": return Collections.enumeration(Collections.singleton(Locale.US));
          case "getHeaderNames": return Collections.emptyEnumeration();
          case "getCharacterEncoding": return "UTF-8";
          default: attributes(requestAttributes, m.getName(), a); return defaultValue(m.getReturnType());
        }
      });
      final ByteArrayOutputStream body = new ByteArrayOutputStream();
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
      HttpServletResponse response = proxy(HttpServletResponse.class, (p, m, a) ->
        "getOutputStream".equals(m.getName()) ? out :
        "encodeURL".equals(m.getName()) || "encodeRedirectURL".equals(m.getName()) ? a[0] :
        defaultValue(m.getReturnType()));
      GlobalUser.set(new AdminUser());
      try
      {
        servlet.doGet(request, response);
      }
      finally
      {
        GlobalUser.set(null);
      }

      MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
      assertEquals(1, count(mbs, "oracle.xdo:type=ServerEventMonitor*,*", "ReportRequestCount"));
      assertEquals(1, count(mbs, "oracle.xdo:type=ReportEventMonitor*,name=/Samples/Employees.xdo", "ReportRequestCount"));
      assertEquals(0, count(mbs, "oracle.xdo:type=ReportEventMonitor*,name=/Samples/Employees.xdo", "ErrorCount"));

      UserHttpSessionListener listener = new UserHttpSessionListener();
      listener.attributeAdded(new HttpSessionBindingEvent(session, "_xdo_principal",
                                                          SecurityHandler.getHandler().impersonate("admin")));
      ObjectName server = mbs.queryNames(new ObjectName("oracle.xdo:type=ServerEventMonitor*,*"), null).iterator().next();
      assertArrayEquals(new String[] { "admin" }, (String[])mbs.getAttribute(server, "LoggedOnUsers"));
      assertEquals(1, count(mbs, "oracle.xdo:type=UserEventMonitor*,name=admin", "LogonCount"));
      assertEquals(1, count(mbs, "oracle.xdo:type=UserEventMonitor*,name=admin", "ActiveSessionCount"));
      listener.sessionDestroyed(new HttpSessionEvent(session));
      assertEquals(0, count(mbs, "oracle.xdo:type=UserEventMonitor*,name=admin", "ActiveSessionCount"));
      assertEquals(0, ((String[])mbs.getAttribute(server, "LoggedOnUsers")).length);
    }
    finally
    {
      XDOMBeanManager.unregisterMBeans();
      GlobalContext.destroy();
      if (configDir != null)
        System.setProperty("xdo.server.config.dir", configDir);
    }
  }
}
