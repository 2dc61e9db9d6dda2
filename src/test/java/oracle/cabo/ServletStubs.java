/*
 * Builds servlet API objects as dynamic proxies whose handlers dispatch on the method name and
 * read or write the public fields of one stubs instance. Tests fill params, method, pathInfo and
 * newSession before calling request(). They then read status, committed and the output after the
 * code under test has run. The session map and the body and bytes buffers are shared by every
 * request and response made from one instance, so state carries over between calls.
 */
package oracle.cabo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Servlet objects for the tests: a request of given parameters, a response
 * that records what is written and sent, a session and a servlet context
 * with a temporary directory.
 */
public class ServletStubs
{
  public final Map<String, String> params = new HashMap<String, String>();
  public final Map<String, Object> session = new HashMap<String, Object>();
  public final StringWriter body = new StringWriter();
  public final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
  public String method = "GET";
  public String pathInfo;
  public boolean newSession;
  public int status = 200;
  /** Set when the last response's stream is closed, after which it sends no error. */
  public boolean committed;
  /**
   * A fresh directory that the servlet context hands out as its temp directory attribute.
   */
  public final File tempDir;

  public ServletStubs() throws Exception
  {
    // createTempFile reserves a unique name, and deleting that file and making a directory of the
    // same name turns it into a directory.
    tempDir = File.createTempFile("cabo", "");
    tempDir.delete();
    tempDir.mkdirs();
  }

  /**
   * Returns what was written to the response, through its writer or its
   * stream.
   */
  public String output() throws Exception
  {
    // The writer's text comes first, then the stream bytes decoded as UTF-8, whatever order they
    // were written in.
    return body.toString() + bytes.toString("UTF-8");
  }

  public ServletContext context()
  {
    // Each call makes a new attribute map, so attributes set through one context are not seen
    // through another.
    final Map<String, Object> attrs = new HashMap<String, Object>();
    attrs.put("javax.servlet.context.tempdir", tempDir);
    return (ServletContext)proxy(ServletContext.class, new InvocationHandler()
    {
      public Object invoke(Object p, Method m, Object[] a)
      {
        if (m.getName().equals("getAttribute"))
          return attrs.get(a[0]);
        if (m.getName().equals("setAttribute"))
          return attrs.put((String)a[0], a[1]);
        if (m.getName().equals("getInitParameterNames"))
          return Collections.emptyEnumeration();
        // Any other method returns null. For a method with a primitive return type, that makes the
        // proxy call throw NullPointerException.
        return null;
      }
    });
  }

  public ServletConfig config()
  {
    final ServletContext context = context();
    return (ServletConfig)proxy(ServletConfig.class, new InvocationHandler()
    {
      public Object invoke(Object p, Method m, Object[] a)
      {
        if (m.getName().equals("getServletContext"))
          return context;
        if (m.getName().equals("getInitParameterNames"))
          return Collections.emptyEnumeration();
        return null;
      }
    });
  }

  public HttpServletRequest request()
  {
    final HttpSession httpSession = (HttpSession)proxy(HttpSession.class, new InvocationHandler()
    {
      public Object invoke(Object p, Method m, Object[] a)
      {
        if (m.getName().equals("getAttribute"))
          return session.get(a[0]);
        if (m.getName().equals("setAttribute"))
          return session.put((String)a[0], a[1]);
        // isNew reads newSession at call time, so a test may change it after the request has been
        // made.
        if (m.getName().equals("isNew"))
          return Boolean.valueOf(newSession);
        return null;
      }
    });
    return (HttpServletRequest)proxy(HttpServletRequest.class, new InvocationHandler()
    {
      public Object invoke(Object p, Method m, Object[] a)
      {
        String n = m.getName();
        if (n.equals("getParameter"))
          return params.get(a[0]);
        if (n.equals("getParameterValues"))
          return params.containsKey(a[0]) ? new String[]{params.get(a[0])} : null;
        if (n.equals("getParameterNames"))
          return Collections.enumeration(params.keySet());
        if (n.equals("getSession"))
          return httpSession;
        if (n.equals("getMethod"))
          return method;
        if (n.equals("getContextPath"))
          return "/app";
        // The URI adds pathInfo after /app/page, giving for example /app/page/blaf.css, while the
        // URL never includes it.
        if (n.equals("getRequestURI"))
          return "/app/page" + ((pathInfo == null) ? "" : pathInfo);
        if (n.equals("getRequestURL"))
          return new StringBuffer("http://localhost:8080/app/page");
        if (n.equals("getServletPath"))
          return "/page";
        if (n.equals("getPathInfo"))
          return pathInfo;
        if (n.equals("getLocale"))
          return Locale.US;
        return null;
      }
    });
  }

  public HttpServletResponse response()
  {
    final PrintWriter writer = new PrintWriter(body);
    // Each new response starts uncommitted, while its writer still appends to the shared body.
    committed = false;
    return (HttpServletResponse)proxy(HttpServletResponse.class, new InvocationHandler()
    {
      public Object invoke(Object p, Method m, Object[] a)
      {
        String n = m.getName();
        if (n.equals("getWriter"))
          return writer;
        // Every call returns a new stream that writes into the shared bytes, and closing it sets
        // committed.
        if (n.equals("getOutputStream"))
          return new ServletOutputStream()
          {
            public void write(int b)
            {
              bytes.write(b);
            }

            public void close()
            {
              committed = true;
            }

            public boolean isReady()
            {
              return true;
            }

            public void setWriteListener(WriteListener listener)
            {
            }
          };
        if (n.equals("encodeURL"))
          return a[0];
        if (n.equals("getCharacterEncoding"))
          return "UTF-8";
        // Once the response is committed, sendError throws IllegalStateException before any status
        // is recorded. setStatus is not checked.
        if (n.equals("sendError") && committed)
          throw new IllegalStateException("committed");
        if (n.equals("sendError") || n.equals("setStatus"))
          status = ((Integer)a[0]).intValue();
        return null;
      }
    });
  }

  private static Object proxy(Class<?> type, InvocationHandler handler)
  {
    // The proxy implements only the given interface and is loaded through this class's loader.
    return Proxy.newProxyInstance(ServletStubs.class.getClassLoader(),
                                  new Class<?>[]{type}, handler);
  }
}
