/*
 * Serves the servlet that web.xml maps to /services/voService from a JDK HTTP server on a free
 * local port, by wrapping each exchange in proxy servlet objects. It rewrites the repository's
 * providers.xml to that port and starts the report server on the repository, so that data models
 * with a view object data set call the service over HTTP. The setup must run before any test, and
 * both servers share static state with the helpers. The tests call the service's getVONames
 * directly, and they also run reports whose view object rows depend on a parameter or whose view
 * object is unknown.
 */
package oracle.xdo.dataengine.datasource.vows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.servlet.ReadListener;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import oracle.xdo.servlet.ServerHarness;
import oracle.xdo.servlet.XDOServlet;
import oracle.xdo.servlet.security.AdminUser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * A data model whose data set is a view object of the VO web service: the report server runs it on
 * the provider of its repository's providers.xml, which points at the service as web.xml serves
 * it at /services/voService (here over HTTP on a free port of this machine); the service opens the
 * sample application module on the database of the repository's dbc file.
 */
public class VOWSDataSetTest
{
  /**
   * Hosts the service. Its bound port is read back for the request URLs and for providers.xml.
   */
  private static HttpServer web;
  private static HttpServlet service;
  private static Path repository;
  /**
   * Is the report server started on the temporary repository, and every call to data runs through
   * it.
   */
  private static XDOServlet servlet;
  /**
   * Holds the dbcfile property as it was before setup, or null if it was unset, so that stopServer
   * can put the JVM-wide property back.
   */
  private static String dbcfile;

  @BeforeClass
  public static void startServer() throws Exception
  {
    dbcfile = System.getProperty("dbcfile");
    // The service's application module opens the database named by this property, so the property
    // must be set before the service is created and initialised.
    System.setProperty("dbcfile", ServerHarness.REPOSITORY.resolve("fnd/secure/xdo.dbc").toString());
    Document webXml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("src/main/webapp/WEB-INF/web.xml"));
    XPath xp = XPathFactory.newInstance().newXPath();
    String name = xp.evaluate("//servlet-mapping[url-pattern='/services/voService']/servlet-name", webXml);
    // Takes only the first init-param value of that servlet, because XPath evaluation to a string
    // reads the first matching node.
    final String param = xp.evaluate("//servlet[servlet-name='" + name + "']/init-param/param-value", webXml);
    // Only getContextPath is answered, with /xmlpserver. Every other context call gets the empty
    // answer from none.
    final ServletContext context = proxy(ServletContext.class, (p, m, a) -> "getContextPath".equals(m.getName()) ? "/xmlpserver" : none(m));
    service = (HttpServlet)Class.forName(xp.evaluate("//servlet[servlet-name='" + name + "']/servlet-class", webXml)).newInstance();
    // Every getInitParameter call returns the same single value, whatever name is asked for.
    service.init(proxy(ServletConfig.class, (p, m, a) -> "getServletContext".equals(m.getName()) ? context
      : "getInitParameter".equals(m.getName()) ? param : "getServletName".equals(m.getName()) ? name
      : "getInitParameterNames".equals(m.getName()) ? Collections.emptyEnumeration() : none(m)));
    // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
    web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    // The context path is /xmlpserver plus the web.xml mapping, which serve relies on when it cuts
    // /xmlpserver off to get the servlet path.
    web.createContext("/xmlpserver/services/voService", VOWSDataSetTest::serve);
    web.start();

    // The repository holds only Admin and the server configuration, so the reports written by data
    // are the only reports in it.
    repository = Files.createTempDirectory("repository");
    ServerHarness.copy(ServerHarness.REPOSITORY.resolve("Admin"), repository.resolve("Admin"));
    Files.copy(ServerHarness.REPOSITORY.resolve("xmlp-server-config.xml"), repository.resolve("xmlp-server-config.xml"));
    Path providers = repository.resolve("Admin/Configuration/providers.xml");
    Files.write(providers, new String(Files.readAllBytes(providers), "UTF-8")
      .replaceAll("//localhost:\\d+", "//127.0.0.1:" + web.getAddress().getPort()).getBytes("UTF-8"));
    servlet = ServerHarness.start(repository);
  }

  @AfterClass
  public static void stopServer()
  {
    // Stops the report server first, while the service it may call is still up. It then stops the
    // HTTP server without waiting and destroys the service.
    ServerHarness.stop();
    web.stop(0);
    service.destroy();
    if (dbcfile == null)
      System.clearProperty("dbcfile");
    else
      System.setProperty("dbcfile", dbcfile);
  }

  @SuppressWarnings("unchecked")
  private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler)
  {
    // Each proxy implements just the one given interface, through this class's loader.
    return (T)Proxy.newProxyInstance(VOWSDataSetTest.class.getClassLoader(), new Class[] { type }, handler);
  }

  /** What a container's object answers when it holds nothing. */
  private static Object none(java.lang.reflect.Method m)
  {
    // Returns false for boolean methods and -1 for int methods, which the servlet API uses for an
    // unknown length. Any other return type gets null.
    return m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? Integer.valueOf(-1) : null;
  }

  /** Hands an HTTP exchange to the service's servlet, as the web container does. */
  private static void serve(final HttpExchange ex) throws java.io.IOException
  {
    // Buffers the whole response, so its length is known before sendResponseHeaders has to be
    // called.
    final ByteArrayOutputStream body = new ByteArrayOutputStream();
    // Uses a one-element array so that the response lambda can record the status code. It stays
    // 200 unless setStatus is called.
    final int[] status = { 200 };
    final InputStream in = ex.getRequestBody();
    final String path = ex.getRequestURI().getRawPath();
    HttpServletRequest request = proxy(HttpServletRequest.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getMethod": return ex.getRequestMethod();
        case "getScheme": return "http";
        case "getProtocol": return "HTTP/1.1";
        case "getServerName": return "127.0.0.1";
        case "getServerPort": return web.getAddress().getPort();
        case "getContextPath": return "/xmlpserver";
        // Gives the path without the context; for example, /xmlpserver/services/voService gives
        // /services/voService.
        case "getServletPath": return path.substring("/xmlpserver".length());
        case "getRequestURI": return path;
        case "getRequestURL": return new StringBuffer("http://127.0.0.1:" + web.getAddress().getPort() + path);
        case "getQueryString": return ex.getRequestURI().getRawQuery();
        // Only the first value of a repeated header is returned.
        case "getHeader": return ex.getRequestHeaders().getFirst((String)a[0]);
        case "getContentType": return ex.getRequestHeaders().getFirst("Content-Type");
        case "getHeaderNames": return Collections.enumeration(ex.getRequestHeaders().keySet());
        case "getHeaders":
          // A header that is absent gives an empty enumeration rather than null.
          List<String> values = ex.getRequestHeaders().get((String)a[0]);
          return Collections.enumeration(values == null ? Collections.<String>emptyList() : values);
        // Reads straight from the exchange's request body, so the end of the body shows as -1 from
        // read, and isFinished is never consulted.
        case "getInputStream": return new ServletInputStream()
        {
          public int read() throws java.io.IOException
          {
            return in.read();
          }

          public boolean isFinished()
          {
            return false;
          }

          public boolean isReady()
          {
            return true;
          }

          public void setReadListener(ReadListener listener)
          {
          }
        };
        default: return none(m);
      }
    });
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
        // setStatus stores the code in status, and the code is sent only after the service
        // returns.
        case "setStatus": status[0] = (Integer)a[0]; return null;
        case "setContentType": ex.getResponseHeaders().set("Content-Type", (String)a[0]); return null;
        case "setHeader": case "addHeader": ex.getResponseHeaders().add((String)a[0], (String)a[1]); return null;
        case "getOutputStream": return out;
        default: return none(m);
      }
    });
    try
    {
      // Wraps a ServletException in an IOException, because an HttpServer handler may throw only
      // IOException.
      service.service(request, response);
    }
    catch (javax.servlet.ServletException e)
    {
      throw new java.io.IOException(e);
    }
    // A length of -1 tells HttpServer there is no body. Otherwise the buffered byte count is sent
    // as a fixed Content-Length.
    ex.sendResponseHeaders(status[0], body.size() == 0 ? -1 : body.size());
    ex.getResponseBody().write(body.toByteArray());
    ex.close();
  }

  /** Writes the data model /VO/NAME.xdm of one view object data set and a report on it; returns the report's data. */
  private static String data(String name, String viewObject, String... nameValues) throws Exception
  {
    // The data set EMP calls the named view object through provider localVO and module
    // oracle.model.AppModule, and it passes parameter P_DEPT as DepartmentId.
    Path model = Files.createDirectories(repository.resolve("Reports/VO/" + name + ".xdm"));
    Files.write(model.resolve("_datamodel.xdm"), ("<dataModel xmlns=\"http://xmlns.oracle.com/oxp/xmlp\" version=\"2.0\""
      + " defaultDataSourceRef=\"demo\"><dataSets><dataSet name=\"EMP\" type=\"complex\"><viewObject type=\"ws\" name=\""
      + viewObject + "\"><provider name=\"localVO\"/><appModule name=\"oracle.model.AppModule\"/></viewObject>"
      + "<input name=\"DepartmentId\" value=\":P_DEPT\"/></dataSet></dataSets>"
      + "<output rootName=\"DATA_DS\"><nodeList name=\"data-structure\"><dataStructure tagName=\"DATA_DS\">"
      + "<group name=\"G_EMP\" source=\"EMP\"><element name=\"LAST_NAME\" value=\"LastName\"/></group>"
      + "</dataStructure></nodeList></output><parameters><parameter name=\"P_DEPT\" dataType=\"xsd:integer\"/></parameters>"
      + "</dataModel>").getBytes("UTF-8"));
    Path report = Files.createDirectories(repository.resolve("Reports/VO/" + name + ".xdo"));
    // The report is marked dataModel and refers to /VO/name.xdm, so that a request for its XML
    // returns the model's data.
    Files.write(report.resolve("_report.xdo"), ("<report xmlns=\"http://xmlns.oracle.com/oxp/xmlp\" version=\"2.0\" dataModel=\"true\">"
      + "<dataModel url=\"/VO/" + name + ".xdm\"/></report>").getBytes("UTF-8"));
    // The name-value pairs, for example P_DEPT and 10, become request parameters that fill P_DEPT.
    final ServerHarness.Exchange x = new ServerHarness.Exchange("GET", "/VO/" + name + ".xdo", nameValues);
    x.param("_xpt", "1");
    x.param("_xf", "xml");
    ServerHarness.as(new AdminUser(), () -> servlet.service(x.request, x.response));
    // All whitespace is stripped before returning, so callers match text without spaces, such as
    // the error message in unknownViewObjectGivesTheServiceError.
    return x.text("UTF-8").replaceAll("\\s", "");
  }

  /** The view object names that the service's getVONames answers for a module, less its error and log entries. */
  private static List<String> voNames(String module) throws Exception
  {
    HttpURLConnection c = (HttpURLConnection)new URL("http://127.0.0.1:" + web.getAddress().getPort()
      + "/xmlpserver/services/voService").openConnection();
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/soap+xml; charset=utf-8");
    // Posts a SOAP 1.2 envelope with getVONames for the given module name.
    c.getOutputStream().write(("<env:Envelope xmlns:env=\"http://www.w3.org/2003/05/soap-envelope\"><env:Body>"
      + "<ns:getVONames xmlns:ns=\"http://xmlns.oracle.com/oxp/service/voService\"><applicationModuleName>" + module
      + "</applicationModuleName></ns:getVONames></env:Body></env:Envelope>").getBytes("UTF-8"));
    NodeList r = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(c.getInputStream()).getElementsByTagName("return");
    List<String> names = new ArrayList<String>();
    // Collects the text of each return element, but drops any entry that begins with ${.
    for (int i = 0; i < r.getLength(); i++)
      if (!r.item(i).getTextContent().startsWith("${"))
        names.add(r.item(i).getTextContent());
    return names;
  }

  @Test
  public void voNamesAreTheModulesViewDefinitions() throws Exception
  {
    assertEquals(Arrays.asList("EmpViewObj"), voNames("oracle.model.AppModule"));
    // For a module that does not exist, the service answers with no view object names at all.
    assertEquals(Collections.emptyList(), voNames("oracle.model.NoSuchModule"));
  }

  @Test
  public void viewObjectRowsFollowTheParameter() throws Exception
  {
    String ten = data("Emp10", "EmpViewObj", "P_DEPT", "10");
    assertTrue(ten, ten.contains("<LAST_NAME>King</LAST_NAME><") && ten.contains("<LAST_NAME>Kochhar</LAST_NAME>"));
    // Hartstein appears only in department 20, so the filter by P_DEPT is what keeps the name out
    // of this answer.
    assertFalse(ten, ten.contains("Hartstein"));
    String twenty = data("Emp20", "EmpViewObj", "P_DEPT", "20");
    assertTrue(twenty, twenty.contains("<LAST_NAME>Hartstein</LAST_NAME>") && twenty.contains("<LAST_NAME>Fay</LAST_NAME>"));
    assertFalse(twenty, twenty.contains("King"));
  }

  @Test
  public void unknownViewObjectGivesTheServiceError() throws Exception
  {
    String answer = data("Unknown", "NoSuchViewObj", "P_DEPT", "10");
    // The expected service message has its spaces removed, because data strips all whitespace from
    // the answer.
    assertTrue(answer, answer.contains("NoSuchViewObj:Theviewnameisinvalidornotfoundintheapplicationmodule"));
  }
}
