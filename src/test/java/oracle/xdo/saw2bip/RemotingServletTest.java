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
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
import javax.xml.namespace.QName;

import com.sun.net.httpserver.HttpServer;

import oracle.bi.web.soap.internal.StandInSoapServer;
import oracle.xdo.service.report.saw.soap.v7.CatalogObject;
import oracle.xdo.service.report.saw.soap.v7.ErrorDetailsLevel;
import oracle.xdo.service.report.saw.soap.v7.ItemInfo;
import oracle.xdo.service.report.saw.soap.v7.SAWSessionService;
import oracle.xdo.service.report.saw.soap.v7.WebCatalogService;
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
    // a page of two analyses written there over its SOAP catalog service, as its users write them (without
    // an XML declaration), and a second page of one of them
    String base = "http://localhost:" + analytics.getAddress().getPort() + "/analytics/saw.dll/wsdl/v7/private";
    String ns = "urn:oracle.xdo.service.report.saw.soap.v7";
    String sid = new SAWSessionService(new URL(base), new QName(ns, "SAWSessionService")).getSAWSessionServiceSoap()
      .logon("administrator", "administrator");
    List<CatalogObject> objects = new ArrayList<CatalogObject>();
    String sawNs = "xmlns:saw=\"com.garbeno.analytics.web/report/v1\"";
    String[][] written = {
      { "/shared/Ana/Products", "<saw:report " + sawNs + "><saw:criteria subjectArea=\"&quot;Sample Sales&quot;\"><saw:column columnID=\"c0\">"
        + "<saw:expr>\"Sales\".\"Product\"</saw:expr></saw:column><saw:column columnID=\"c1\"><saw:expr>\"Sales\".\"Revenue\"</saw:expr>"
        + "</saw:column></saw:criteria></saw:report>" },
      { "/shared/Ana/Places", "<saw:report " + sawNs + "><saw:criteria subjectArea=\"&quot;Sample Sales&quot;\"><saw:column columnID=\"c0\">"
        + "<saw:expr>\"Sales\".\"Region\"</saw:expr></saw:column></saw:criteria></saw:report>" },
      { "/shared/Ana/Two", "<saw:dashboardPage " + sawNs + " name=\"Two\" caption=\"Ana Two\"><saw:dashboardSection name=\"section0\">"
        + "<saw:reportView name=\"report0\" path=\"/shared/Ana/Products\"/><saw:reportView name=\"report1\" path=\"/shared/Ana/Places\"/>"
        + "</saw:dashboardSection></saw:dashboardPage>" },
      { "/shared/Ana/One", "<saw:dashboardPage " + sawNs + " name=\"One\" caption=\"Ana One\"><saw:dashboardSection name=\"section0\">"
        + "<saw:reportView name=\"report0\" path=\"/shared/Ana/Places\"/></saw:dashboardSection></saw:dashboardPage>" } };
    for (String[] w : written)
    {
      CatalogObject o = new CatalogObject();
      o.setItemInfo(new ItemInfo());
      o.getItemInfo().setPath(w[0]);
      o.setCatalogObject(w[1]);
      objects.add(o);
    }
    assertTrue(new WebCatalogService(new URL(base), new QName(ns, "WebCatalogService")).getWebCatalogServiceSoap()
      .writeObjects(objects, false, true, ErrorDetailsLevel.ERROR_CODE, sid).isEmpty());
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
    params.put("dashboardpage", "/shared/Ana/Two");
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
    String second;
    try
    {
      new RemotingServlet().doPost(request, response);
      xml = body.toString("UTF-8");
      // a missing target folder is answered in the servlet's XML, as its other errors
      body.reset();
      params.put("datamodel", "/Missing/Sales Overview.xdm");
      new RemotingServlet().doPost(request, response);
      // the second page, imported after it into a data model and report of its own
      String missing = body.toString("UTF-8");
      assertTrue(missing, missing.contains("<error") && missing.contains("Output folder for data model does not exist."));
      body.reset();
      params.put("dashboardpage", "/shared/Ana/One");
      params.put("datamodel", "/Samples/Places.xdm");
      params.put("report", "/Samples/Places.xdo");
      new RemotingServlet().doPost(request, response);
      second = body.toString("UTF-8");
    }
    finally
    {
      analytics.stop(0);
    }

    assertFalse(xml, xml.contains("<error"));
    assertFalse(second, second.contains("<error"));
    // the data model: one data set for each analysis on the page, with sample data
    Path dm = repo.resolve("Reports/Samples/Sales Overview.xdm");
    String model = new String(Files.readAllBytes(dm.resolve("_datamodel.xdm")), "UTF-8");
    assertTrue(model, model.contains("/shared/Ana/Products") && model.contains("label=\"Revenue\"") && model.contains("/shared/Ana/Places"));
    // its sample data: the analysis's rows under the data model's root, each column's value in its element
    String sample = new String(Files.readAllBytes(dm.resolve("sample.xml")), "UTF-8");
    assertTrue(sample, sample.contains("<DATA_DS>") && sample.contains("<c0>Tablets</c0><c1>1500</c1>")
        && sample.contains("<G_2>\n<c0>North</c0>"));
    // the report on it, whose layout (an XPT file: the layout and its business view, zipped)
    // shows each of the page's analyses as a table of its group's rows, as the online layout engine renders it
    String page = render(repo.resolve("Reports/Samples/Sales Overview.xdo/Ana Two.xpt"), dm.resolve("sample.xml"));
    assertTrue(page, page.contains("|Products|") && page.contains("|Revenue|") && page.contains("|Places|")
        && page.contains("|North|") && page.indexOf("|Tablets|") < page.indexOf("|1500|"));
    // the second page's data model has its own sample data, and its layout its own columns
    Path placesSample = repo.resolve("Reports/Samples/Places.xdm/sample.xml");
    sample = new String(Files.readAllBytes(placesSample), "UTF-8");
    assertTrue(sample, sample.contains("<c0>North</c0>") && !sample.contains("Tablets"));
    page = render(repo.resolve("Reports/Samples/Places.xdo/Ana One.xpt"), placesSample);
    assertTrue(page, page.contains("|Places|") && page.contains("|North|") && !page.contains("|Products|"));
    try (Stream<Path> files = Files.walk(repo))
    {
      files.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }
  }

  /** A layout (an XPT file) rendered as HTML by the online layout engine on the sample data, its tags as bars. */
  private static String render(Path xpt, Path sample) throws Exception
  {
    IReportingService service = ServiceMediator.instance().createReportingService(
      new ByteArrayInputStream(Files.readAllBytes(xpt)), sample.toFile(), Locale.US, "UTC", new Properties());
    service.loadData();
    ByteArrayOutputStream html = new ByteArrayOutputStream();
    service.generateReport(html, IData.FORMAT.HTML);
    return html.toString("UTF-8").replaceAll("<[^>]*>", "|");
  }
}
