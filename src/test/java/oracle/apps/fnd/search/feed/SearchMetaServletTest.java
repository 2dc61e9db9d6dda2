/*
 * Runs the metadata servlet on stub requests and responses from ServletStubs, over a temporary DBC
 * file for the test database. One servlet instance handles three requests in turn: a diagnostics
 * message with a wrong password, a bare GET, and a deploy message from a user added for the test.
 */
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
 * password is refused, a plain GET is refused outside debug mode, and a signed-in deploy of a
 * search object defined by its view object's properties answers its metadata.
 */
public class SearchMetaServletTest
{
  /**
   * Gives each test a new folder for its DBC file, which JUnit deletes afterwards.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void refusesAWrongPasswordAndAPlainGet() throws Exception
  {
    File dbc = tmp.newFile("xdo.dbc");
    FileWriter w = new FileWriter(dbc);
    // The file holds only the three settings APPS_JDBC_URL, GWYUID and FNDNAM.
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
    // The message travels in the RequestMessage parameter. Its SecurityService payload carries the
    // user and the password.
    servlet.doPost(http.request(), http.response());
    String out = http.output();
    assertTrue(out, out.contains("Authentication Failed"));

    ServletStubs get = new ServletStubs();
    // A new stub keeps its default method, and the servlet must refuse the GET outside debug mode.
    servlet.doGet(get.request(), get.response());
    assertTrue(get.output(), get.output().contains("HTTP GET is allowed only in DEBUG Mode"));

    // a user who signs in with a password
    java.sql.Connection conn = java.sql.DriverManager.getConnection(
      "jdbc:oracle:thin:@localhost:5432:xdo", "xdo", "xdo");
    // Deleting first removes a row that an earlier failed run may have left, before the insert.
    conn.createStatement().executeUpdate("DELETE FROM fnd_user WHERE user_id = 99101");
    // The stored password is the md5 of the user name, a colon and the password; the sign-in below
    // must match it.
    conn.createStatement().executeUpdate("INSERT INTO fnd_user (user_id, user_name, encrypted_user_password)"
                                         + " VALUES (99101, 'XXSEARCH', md5('XXSEARCH:welcome'))");
    ServletStubs deploy = new ServletStubs();
    deploy.method = "POST";
    deploy.params.put("RequestMessage", "<requestMessage><messageType>DeployParameters</messageType>"
                      + "<payload name=\"SecurityService\"><element name=\"user\">XXSEARCH</element>"
                      + "<element name=\"password\">welcome</element></payload>"
                      + "<payload name=\"DeployParameters\"><element name=\"BizObject\">"
                      + "oracle.apps.fnd.search.server.ConcurrentProgramsVO</element></payload></requestMessage>");
    try
    {
      // The user row is deleted in finally even if doPost throws. The output is checked only after
      // that.
      servlet.doPost(deploy.request(), deploy.response());
    }
    finally
    {
      conn.createStatement().executeUpdate("DELETE FROM fnd_user WHERE user_id = 99101");
      conn.close();
    }
    out = deploy.output();
    // Success must come with ACL_ENABLED set to YES among the returned metadata.
    assertTrue(out, out.contains("<orcl:responseStatus>Success<")
               && out.contains("name=\"ACL_ENABLED\" >YES<"));
  }
}
