/*
 * Posts a SOAP replyToXML envelope to ReportTemplateService through proxied servlet request and
 * response objects, then checks the status and body the service writes. configDir creates a new
 * application root and initialises ConfigParams so that WEB-INF under that root is the
 * configuration directory. post writes the given service template into a directory. It then wraps
 * an xdoservice request naming that file and one data source, rows, inside the SOAP body, and
 * records the status the service sets. The tests cover a template that returns the data source, a
 * template naming an unknown source, and a template outside the configuration directory; the last
 * two expect a SOAP fault with status 500.
 */
package oracle.xdo.service.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Collections;

import javax.servlet.ReadListener;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.xdo.service.report.ReportTemplateService;
import oracle.xdo.service.util.ConfigParams;
import oracle.xdo.servlet.util.XMLUtils;

import org.junit.Test;

/**
 * The service gateway as ReportTemplateService serves it: a SOAP replyToXML call whose request
 * names a service template of the service's configuration directory gets back the values the
 * template takes from the request's data sources.
 */
public class ServiceGatewayTest
{
  /**
   * Namespace of the inner request and of the replyToXML element, and the default namespace of the
   * returned service-return.
   */
  private static final String NS = "http://xmlns.oracle.com/oxp/service/service_gateway";

  /**
   * Last value passed to setStatus; it stays 0 if the service never sets a status.
   */
  private int status;
  /**
   * Everything the service prints through getWriter accumulates here.
   */
  private final StringWriter body = new StringWriter();

  /** The service's configuration directory: WEB-INF under a new application root. */
  private static File configDir() throws Exception
  {
    // Each call makes a new root and initialises ConfigParams again with it, so the latest call
    // decides the configuration directory.
    final File root = Files.createTempDirectory("service-root").toFile();
    final ServletContext context = (ServletContext)Proxy.newProxyInstance(ServiceGatewayTest.class.getClassLoader(),
      new Class[] { ServletContext.class }, (p, m, a) -> "getRealPath".equals(m.getName()) ? root.getPath() : null);
    ConfigParams.init((ServletConfig)Proxy.newProxyInstance(ServiceGatewayTest.class.getClassLoader(),
      new Class[] { ServletConfig.class }, (p, m, a) ->
        "getServletContext".equals(m.getName()) ? context :
        "getInitParameterNames".equals(m.getName()) ? Collections.emptyEnumeration() : null));
    // WEB-INF is created so that template files can be written into it.
    File dir = new File(root, "WEB-INF");
    dir.mkdirs();
    return dir;
  }

  private String post(String template) throws Exception
  {
    // Puts the template straight into a fresh configuration directory.
    return post(template, configDir());
  }

  private String post(String template, File dir) throws Exception
  {
    // createTempFile picks a unique name in dir; deleteOnExit removes the file when the JVM ends.
    File file = File.createTempFile("service-template", ".xml", dir);
    file.deleteOnExit();
    FileOutputStream out = new FileOutputStream(file);
    out.write(template.getBytes("UTF-8"));
    out.close();
    // The data-source text is already XML-escaped, so its value is the literal string <ROWSET>1 &
    // 2</ROWSET>; toURI gives the template as a file URI.
    String incoming = "<xdoservice:request xmlns:xdoservice='" + NS + "'>"
      + "<xdoservice:method template='" + file.toURI() + "'/>"
      + "<xdoservice:data-source name='rows'>&lt;ROWSET&gt;1 &amp; 2&lt;/ROWSET&gt;</xdoservice:data-source>"
      + "</xdoservice:request>";
    // The whole inner request is escaped again as the text of incomingXML, the single string
    // argument of replyToXML.
    String soap = "<soap-env:Envelope xmlns:soap-env='http://schemas.xmlsoap.org/soap/envelope/'><soap-env:Body>"
      + "<sg:replyToXML xmlns:sg='" + NS + "'><incomingXML>" + XMLUtils.escapeXML(incoming) + "</incomingXML>"
      + "</sg:replyToXML></soap-env:Body></soap-env:Envelope>";
    final ByteArrayInputStream in = new ByteArrayInputStream(soap.getBytes("UTF-8"));
    // Serves the envelope's bytes to the service; isFinished turns true once the array stream has
    // been drained.
    final ServletInputStream sin = new ServletInputStream()
    {
      public int read() { return in.read(); }
      public boolean isFinished() { return in.available() == 0; }
      public boolean isReady() { return true; }
      public void setReadListener(ReadListener l) { }
    };
    // Content type text/xml with UTF-8, an input stream and the POST method; every other request
    // method, getParameter included, answers null.
    HttpServletRequest request = (HttpServletRequest)Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class[] { HttpServletRequest.class }, (p, m, a) ->
        "getContentType".equals(m.getName()) ? "text/xml; charset=UTF-8" :
        "getInputStream".equals(m.getName()) ? sin :
        "getMethod".equals(m.getName()) ? "POST" : null);
    final PrintWriter writer = new PrintWriter(body);
    // Only setStatus is recorded; getWriter returns the capturing writer, and every other call
    // returns null.
    HttpServletResponse response = (HttpServletResponse)Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class[] { HttpServletResponse.class }, (p, m, a) -> {
        if ("setStatus".equals(m.getName()))
          status = (Integer)a[0];
        return "getWriter".equals(m.getName()) ? writer : null;
      });
    new ReportTemplateService().service(request, response);
    writer.flush();
    return body.toString();
  }

  @Test
  public void templateReturnsItsDataSources() throws Exception
  {
    // The template returns the rows source under the name data; the empty note element must leave
    // no trace in the reply.
    String reply = post("<method><result name='data' data-source='rows'/><note/></method>");
    assertEquals(200, status);
    // The value is escaped once inside service-return, because the data is text.
    String expected = "<service-return xmlns=\"" + NS + "\">"
      + "<value name=\"data\">&lt;ROWSET&gt;1 &amp; 2&lt;/ROWSET&gt;</value></service-return>";
    // The service-return document, with its XML declaration, is escaped again as the string
    // content of replyToXMLReturn.
    assertTrue(reply, reply.contains("<replyToXMLReturn xsi:type='xsd:string'>"
      + XMLUtils.escapeXML("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + expected) + "</replyToXMLReturn>"));
  }

  @Test
  public void unknownDataSourceGivesFault() throws Exception
  {
    // The result names a source the request did not send.
    String reply = post("<method><result data-source='other'/></method>");
    assertEquals(500, status);
    assertTrue(reply, reply.contains("<soap-env:Fault>") && reply.contains("Unknown data source: other"));
  }

  @Test
  public void templateOutsideTheConfigurationIsNotRead() throws Exception
  {
    // Initialises a configuration under a new root, then writes the template to the system
    // temporary directory, which is the parent of that root and so lies outside its WEB-INF.
    configDir();
    String reply = post("<method><result name='data' data-source='rows'/></method>", new File(System.getProperty("java.io.tmpdir")));
    assertEquals(500, status);
    assertTrue(reply, reply.contains("<soap-env:Fault>") && reply.contains("Service template is not in the configuration directory"));
  }
}
