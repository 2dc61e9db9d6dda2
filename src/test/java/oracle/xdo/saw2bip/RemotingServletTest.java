package oracle.xdo.saw2bip;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Stream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.sun.net.httpserver.HttpServer;

import oracle.bi.web.soap.internal.StandInSoapServer;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.XDOServlet;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.template.online.dms.api.IReportingService;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.mediation.ServiceMediator;

import org.junit.Test;

/**
 * A dashboard page of the analytics server imported into a copy of the sample repository as a
 * data model (one data set per analysis on the page, with sample data) and a report on it.
 */
public class RemotingServletTest
{
  @Test
  public void importsDashboardPageAsDataModelAndReport() throws Exception
  {
    Path repo = Files.createTempDirectory("repo");
    Path source = Paths.get("src/main/repository");
    try (Stream<Path> files = Files.walk(source))
    {
      for (Path p : (Iterable<Path>)files::iterator)
        Files.copy(p, repo.resolve(source.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
    }
    // the analytics server's SOAP services on this machine, named in the copy's configuration
    HttpServer analytics = StandInSoapServer.start(0);
    Path serverConfig = repo.resolve("Admin/Configuration/xmlp-server-config.xml");
    String settings = "";
    String[][] saw = { { "SAW_SERVER", "localhost" }, { "SAW_PORT", String.valueOf(analytics.getAddress().getPort()) },
      { "SAW_PROTOCOL", "http" }, { "SAW_URL_SUFFIX", "analytics/saw.dll" }, { "SAW_VERSION", "v7" },
      { "SAW_USERNAME", "administrator" }, { "SAW_PASSWORD", "administrator" }, { "SAW_SESSION_TIMEOUT", "90" } };
    for (String[] p : saw)
      settings += "<property name=\"" + p[0] + "\" value=\"" + p[1] + "\"/>";
    Files.write(serverConfig, new String(Files.readAllBytes(serverConfig), "UTF-8").replace("</xmlpConfig>", settings + "</xmlpConfig>")
      .getBytes("UTF-8"));
    System.setProperty("xdo.server.config.dir", repo.toString());
    // the server's context is one per process: another test's repository is let go
    GlobalContext.destroy();
    final Map<String, Object> attributes = new HashMap<String, Object>();
    final ServletContext context = (ServletContext)Proxy.newProxyInstance(
      ServletContext.class.getClassLoader(), new Class<?>[] { ServletContext.class }, (p, m, a) -> {
        switch (m.getName())
        {
          case "getAttribute": return attributes.get(a[0]);
          case "setAttribute": attributes.put((String)a[0], a[1]); return null;
          case "getContextPath": return "/xmlpserver";
          case "getRealPath": return new File("src/main/webapp", (String)a[0]).getAbsolutePath();
          case "getResource":
          {
            File f = new File("src/main/webapp", (String)a[0]);
            return f.exists() ? f.toURI().toURL() : null;
          }
          case "getInitParameterNames":
          case "getAttributeNames": return Collections.emptyEnumeration();
          default: return m.getReturnType() == boolean.class ? (Object)Boolean.FALSE :
                          m.getReturnType() == int.class ? (Object)Integer.valueOf(0) : null;
        }
      });
    ServletConfig config = (ServletConfig)Proxy.newProxyInstance(
      ServletConfig.class.getClassLoader(), new Class<?>[] { ServletConfig.class }, (p, m, a) ->
        "getServletContext".equals(m.getName()) ? context :
        "getServletName".equals(m.getName()) ? "xdo" :
        "getInitParameterNames".equals(m.getName()) ? Collections.emptyEnumeration() : null);
    new XDOServlet().init(config);
    // as the security filter does for a signed-in user of the report server; the servlet takes its
    // analytics session itself, as the integration user
    GlobalUser.set(SecurityHandler.getHandler().impersonate("admin"));

    final Map<String, String> params = new HashMap<String, String>();
    params.put("dashboardpage", "/shared/Sample/Overview");
    params.put("datamodel", "/Samples/Sales Overview.xdm");
    params.put("create_datamodel", "true");
    params.put("report", "/Samples/Sales Overview.xdo");
    params.put("create_report", "true");
    HttpServletRequest request = (HttpServletRequest)Proxy.newProxyInstance(
      HttpServletRequest.class.getClassLoader(), new Class<?>[] { HttpServletRequest.class },
      (p, m, a) -> "getParameter".equals(m.getName()) ? params.get(a[0]) : null);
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

      public void setWriteListener(WriteListener l)
      {
      }
    };
    HttpServletResponse response = (HttpServletResponse)Proxy.newProxyInstance(
      HttpServletResponse.class.getClassLoader(), new Class<?>[] { HttpServletResponse.class },
      (p, m, a) -> "getOutputStream".equals(m.getName()) ? out : null);

    String xml;
    try
    {
      new RemotingServlet().doPost(request, response);
      xml = body.toString("UTF-8");
      // a missing target folder is answered in the servlet's XML, as its other errors
      body.reset();
      params.put("datamodel", "/Missing/Sales Overview.xdm");
      new RemotingServlet().doPost(request, response);
    }
    finally
    {
      analytics.stop(0);
    }

    assertFalse(xml, xml.contains("<error"));
    String missing = body.toString("UTF-8");
    assertTrue(missing, missing.contains("<error") && missing.contains("Output folder for data model does not exist."));
    // the data model: one data set for the analysis on the page, with sample data
    Path dm = repo.resolve("Reports/Samples/Sales Overview.xdm");
    String model = new String(Files.readAllBytes(dm.resolve("_datamodel.xdm")), "UTF-8");
    assertTrue(model, model.contains("/shared/Sample/Revenue by Region") && model.contains("label=\"Revenue\""));
    // its sample data: the analysis's rows under the data model's root, each column's value in its element
    String sample = new String(Files.readAllBytes(dm.resolve("sample.xml")), "UTF-8");
    assertTrue(sample, sample.contains("<DATA_DS>") && sample.contains("<c0>West</c0>") && sample.contains("<c1>2800</c1>"));
    // the report on it, whose layout (an XPT file: the layout and its business view, zipped)
    // shows the page's analysis as a table of its group's rows, as the online layout engine renders it
    Path report = repo.resolve("Reports/Samples/Sales Overview.xdo");
    byte[] xpt = Files.readAllBytes(report.resolve("Sales Overview.xpt"));
    IReportingService service = ServiceMediator.instance().createReportingService(
      new ByteArrayInputStream(xpt), dm.resolve("sample.xml").toFile(), Locale.US, "UTC", new Properties());
    service.loadData();
    ByteArrayOutputStream html = new ByteArrayOutputStream();
    service.generateReport(html, IData.FORMAT.HTML);
    String page = html.toString("UTF-8").replaceAll("<[^>]*>", "|");
    assertTrue(page, page.contains("|Revenue by Region|") && page.contains("|Region|") && page.contains("|West|")
        && page.indexOf("|West|") < page.indexOf("|2800|"));
    try (Stream<Path> files = Files.walk(repo))
    {
      files.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }
  }
}
