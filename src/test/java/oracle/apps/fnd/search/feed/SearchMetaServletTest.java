package oracle.apps.fnd.search.feed;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import oracle.cabo.ServletStubs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The search server's metadata servlet answers a request message: one signed in with a wrong
 * password is refused, and a plain GET is refused outside debug mode.
 */
public class SearchMetaServletTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void refusesAWrongPasswordAndAPlainGet() throws Exception
  {
    File dbc = tmp.newFile("xdo.dbc");
    FileWriter w = new FileWriter(dbc);
    w.write("APPS_JDBC_URL=jdbc:oracle:thin:@localhost:5432:xdo\nGWYUID=xdo/xdo\nFNDNAM=APPS\n");
    w.close();
    System.setProperty("JTFDBCFILE", dbc.getPath());
    ServletStubs http = new ServletStubs();
    SearchMetaServlet servlet = new SearchMetaServlet();
    servlet.init(http.config());

    http.method = "POST";
    http.params.put("RequestMessage", "<requestMessage><messageType>RunDiagnostics</messageType>"
                    + "<payload name=\"SecurityService\"><element name=\"user\">SYSADMIN</element>"
                    + "<element name=\"password\">wrong</element></payload></requestMessage>");
    servlet.doPost(http.request(), http.response());
    String out = http.output();
    assertTrue(out, out.contains("Authentication Failed"));

    ServletStubs get = new ServletStubs();
    servlet.doGet(get.request(), get.response());
    assertTrue(get.output(), get.output().contains("HTTP GET is allowed only in DEBUG Mode"));
  }
}
