package oracle.xdo.servlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import javax.servlet.FilterConfig;
import javax.servlet.ReadListener;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

/**
 * The report server in the test's process, as the web container runs it: the report servlet
 * started on a repository (-Dxdo.server.config.dir) with the web application's files, and
 * exchanges with the server's servlets and filters. The server's context is one per process.
 */
public class ServerHarness
{
  private static final File WEBAPP = new File("src/main/webapp");
  public static final Path REPOSITORY = new File("src/main/repository").toPath();
  /** The path the last exchange forwarded to through a request dispatcher. */
  public static String forward;
  private static String s_configDir;
  private static boolean s_started;

  /** Runs as a servlet or a filter chain does. */
  public interface Task
  {
    void run() throws Exception;
  }

  /**
   * A proxy of the interface: what the handler leaves unanswered (null) is false, 0 or null, and
   * equals and hashCode go by identity.
   */
  @SuppressWarnings("unchecked")
  private static <T> T proxy(Class<T> type, final InvocationHandler handler)
  {
    return (T)Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
      Object r = handler.invoke(p, m, a);
      Class<?> t = m.getReturnType();
      return r != null ? r : "equals".equals(m.getName()) ? (Object)(p == a[0]) :
        "hashCode".equals(m.getName()) ? (Object)System.identityHashCode(p) : t == boolean.class ? (Object)Boolean.FALSE :
        t == int.class ? (Object)Integer.valueOf(0) : t == long.class ? (Object)Long.valueOf(0) : null;
    });
  }

  private static Object attributes(Map<String, Object> map, String method, Object[] a)
  {
    switch (method)
    {
      case "getAttribute": return map.get(a[0]);
      case "setAttribute": map.put((String)a[0], a[1]); return null;
      case "removeAttribute": map.remove(a[0]); return null;
      case "getAttributeNames": return Collections.enumeration(map.keySet());
      case "invalidate": map.clear(); return null;
      default: return null;
    }
  }

  private static RequestDispatcher dispatcher(String path)
  {
    forward = path;
    return proxy(RequestDispatcher.class, (d, m, a) -> null);
  }

  /** Copies the folder's files and folders into the other. */
  public static void copy(Path from, Path to) throws Exception
  {
    try (Stream<Path> files = Files.walk(from))
    {
      for (Path f : (Iterable<Path>)files::iterator)
      {
        Path t = to.resolve(from.relativize(f).toString());
        if (Files.isDirectory(f))
          Files.createDirectories(t);
        else
          Files.copy(f, t);
      }
    }
  }

  /**
   * A copy of the sample repository in a new temporary folder. It stays for the process: the
   * server keeps the repository's files it read in static caches.
   */
  public static Path copyRepository() throws Exception
  {
    Path repository = Files.createTempDirectory("repository");
    copy(REPOSITORY, repository);
    return repository;
  }

  /** Starts the report servlet on the repository, after letting go the server's context before. */
  public static XDOServlet start(Path repository) throws Exception
  {
    GlobalContext.destroy();
    if (!s_started)
      s_configDir = System.getProperty("xdo.server.config.dir");
    s_started = true;
    System.setProperty("xdo.server.config.dir", repository.toAbsolutePath().toString());
    final Map<String, Object> attrs = new HashMap<String, Object>();
    final ServletContext context = proxy(ServletContext.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getContextPath": return "/xmlpserver";
        case "getRealPath": return new File(WEBAPP, (String)a[0]).getAbsolutePath();
        case "getResource": return new File(WEBAPP, (String)a[0]).exists() ? new File(WEBAPP, (String)a[0]).toURI().toURL() : null;
        case "getRequestDispatcher": return dispatcher((String)a[0]);
        case "getInitParameterNames": return Collections.emptyEnumeration();
        default: return attributes(attrs, m.getName(), a);
      }
    });
    XDOServlet servlet = new XDOServlet();
    servlet.init(proxy(ServletConfig.class, (p, m, a) ->
      "getServletContext".equals(m.getName()) ? context : "getServletName".equals(m.getName()) ? "xdo" :
      "getInitParameterNames".equals(m.getName()) ? Collections.emptyEnumeration() : null));
    return servlet;
  }

  /** Lets the server go and sets back the configuration folder of before the first start. */
  public static void stop()
  {
    GlobalContext.destroy();
    if (!s_started)
      return;
    s_started = false;
    if (s_configDir == null)
      System.clearProperty("xdo.server.config.dir");
    else
      System.setProperty("xdo.server.config.dir", s_configDir);
  }

  /** The configuration of a filter in the server's context, with the init parameters (name, value, ...). */
  public static FilterConfig filterConfig(final ServletContext context, final String... nameValues)
  {
    return proxy(FilterConfig.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getServletContext": return context;
        case "getInitParameterNames": return Collections.emptyEnumeration();
        case "getInitParameter":
          for (int i = 0; i < nameValues.length; i += 2)
            if (nameValues[i].equals(a[0]))
              return nameValues[i + 1];
          return null;
        default: return null;
      }
    });
  }

  /** Runs the task as the user, as the security filter does for a signed-in user. */
  public static void as(Object user, Task task) throws Exception
  {
    GlobalUser.set(user);
    try
    {
      task.run();
    }
    finally
    {
      GlobalUser.set(null);
    }
  }

  /** The text of a PDF document. */
  public static String pdfText(byte[] doc) throws Exception
  {
    try (PDDocument pdf = PDDocument.load(doc))
    {
      return new PDFTextStripper().getText(pdf);
    }
  }

  /** A request to the server's servlets and filters, and what they answered. */
  public static class Exchange
  {
    public final Map<String, String[]> params = new HashMap<String, String[]>();
    /** The session's attributes; the browser's cookies. */
    public Map<String, Object> session = new HashMap<String, Object>();
    public Map<String, Cookie> cookies = new HashMap<String, Cookie>();
    public String pathInfo, query, contentType;
    public byte[] content = new byte[0];
    /** The content type set, or the error sent ("code message"); the redirect; the headers set; the body. */
    public String type, redirect;
    public final Map<String, String> headers = new HashMap<String, String>();
    public final ByteArrayOutputStream body = new ByteArrayOutputStream();
    public final HttpServletRequest request;
    public final HttpServletResponse response;
    private final PrintWriter m_writer;

    /** A request for the servlet path with the parameters (name, value, ...). */
    public Exchange(final String method, final String path, String... nameValues) throws Exception
    {
      for (int i = 0; i < nameValues.length; i += 2)
        param(nameValues[i], nameValues[i + 1]);
      forward = null;
      final HttpSession httpSession = proxy(HttpSession.class, (p, m, a) ->
        "getId".equals(m.getName()) ? "session-" + System.identityHashCode(session) :
        attributes(session, m.getName(), a));
      final Map<String, Object> requestAttrs = new HashMap<String, Object>();
      request = proxy(HttpServletRequest.class, (p, m, a) -> {
        switch (m.getName())
        {
          case "getServletPath": return path;
          case "getPathInfo": return pathInfo;
          case "getRequestURI": return "/xmlpserver" + path + (pathInfo == null ? "" : pathInfo);
          case "getRequestURL": return new StringBuffer("http://localhost/xmlpserver" + path);
          case "getQueryString": return query;
          case "getContextPath": return "/xmlpserver";
          case "getMethod": return method;
          case "getScheme": return "http";
          case "getParameter": return params.containsKey(a[0]) ? params.get(a[0])[0] : null;
          case "getParameterValues": return params.get(a[0]);
          case "getParameterNames": return Collections.enumeration(params.keySet());
          case "getParameterMap": return params;
          case "getSession": return httpSession;
          case "isRequestedSessionIdValid": return Boolean.TRUE;
          case "getCookies": return cookies.values().toArray(new Cookie[0]);
          case "getContentType": return contentType;
          case "getHeader": return "content-type".equalsIgnoreCase((String)a[0]) ? contentType :
                                   "user-agent".equalsIgnoreCase((String)a[0]) ? "Mozilla/5.0" : null;
          case "getContentLength": return content.length;
          case "getInputStream": return input(new ByteArrayInputStream(content));
          case "getLocale": return Locale.US;
          case "getLocales": return Collections.enumeration(Collections.singleton(Locale.US));
          case "getHeaderNames": return Collections.emptyEnumeration();
          case "getCharacterEncoding": return "UTF-8";
          case "getRequestDispatcher": return dispatcher((String)a[0]);
          default: return attributes(requestAttrs, m.getName(), a);
        }
      });
      m_writer = new PrintWriter(new OutputStreamWriter(body, "UTF-8"), true);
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
      response = proxy(HttpServletResponse.class, (p, m, a) -> {
        switch (m.getName())
        {
          case "getOutputStream": return out;
          case "getWriter": return m_writer;
          case "setContentType": type = (String)a[0]; return null;
          case "getContentType": return type;
          case "sendError": type = a[0] + " " + (a.length > 1 ? a[1] : ""); return null;
          case "sendRedirect": redirect = (String)a[0]; return null;
          case "setHeader": headers.put((String)a[0], (String)a[1]); return null;
          case "addCookie": cookies.put(((Cookie)a[0]).getName(), (Cookie)a[0]); return null;
          case "getCharacterEncoding": return "UTF-8";
          case "encodeURL": case "encodeRedirectURL": return a[0];
          default: return null;
        }
      });
    }

    /** Adds a value of the parameter. */
    public void param(String name, String value)
    {
      String[] old = params.get(name);
      String[] values = old == null ? new String[1] : Arrays.copyOf(old, old.length + 1);
      values[values.length - 1] = value;
      params.put(name, values);
    }

    /** The body written, in the character set. */
    public String text(String charset) throws Exception
    {
      m_writer.flush();
      return body.toString(charset);
    }

    private static ServletInputStream input(final ByteArrayInputStream in)
    {
      return new ServletInputStream()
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
    }
  }
}
