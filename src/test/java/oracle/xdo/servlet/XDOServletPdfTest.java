package oracle.xdo.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.InvocationHandler;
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

import oracle.xdo.servlet.security.AdminUser;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

import org.junit.Test;

/**
 * The sample report (SQL data model over PostgreSQL, XSL-FO layout) asked for as PDF through the
 * report servlet, as a browser asks for /Samples/Employees.xdo?_xpt=1&_xf=pdf.
 */
public class XDOServletPdfTest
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
  public void employeesReportAsPdf() throws Exception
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
    ServletConfig config = proxy(ServletConfig.class, (p, m, a) ->
      "getServletContext".equals(m.getName()) ? context :
      "getServletName".equals(m.getName()) ? "xdo" :
      "getInitParameterNames".equals(m.getName()) ? Collections.emptyEnumeration() : null);
    XDOServlet servlet = new XDOServlet();
    servlet.init(config);

    final Map<String, String> params = new HashMap<String, String>();
    params.put("_xpt", "1");
    params.put("_xf", "pdf");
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
    final String[] contentType = new String[1];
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
        case "setContentType": contentType[0] = (String)a[0]; return null;
        case "getContentType": return contentType[0];
        case "encodeURL":
        case "encodeRedirectURL": return a[0];
        default: return defaultValue(m.getReturnType());
      }
    });

    GlobalUser.set(new AdminUser());
    try
    {
      servlet.doGet(request, response);
    }
    finally
    {
      GlobalUser.set(null);
    }
    assertEquals("application/pdf", contentType[0]);
    PDDocument pdf = PDDocument.load(body.toByteArray());
    try
    {
      String text = new PDFTextStripper().getText(pdf);
      assertTrue(text, text.contains("Ada King") && text.contains("Administration"));
    }
    finally
    {
      pdf.close();
    }
  }
}
