package oracle.apps.fnd.framework.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.DBC;
import oracle.xdo.servlet.ServerHarness;

import org.junit.Test;

/**
 * The suite's pages of a server started on another repository (-Dxdo.server.config.dir) sign in on
 * the database that the DBC file of that repository names: the build hands it on as -Ddbcfile, and
 * the page host, as web.xml configures it, takes the process's DBC file as the suite's contexts do.
 */
public class SuiteDbcFileTest
{
  private static String signIn(Path dbc) throws Exception
  {
    DBC.setFileName(dbc.toString());
    OAPageHost host = new OAPageHost();
    host.init(ServerHarness.filterConfig(null));
    ServerHarness.Exchange ex = new ServerHarness.Exchange("POST", "/OA_HTML/OA.jsp", "username", "xxpages",
                                                           "password", "welcome");
    try
    {
      host.doFilter(ex.request, ex.response, null);
    }
    catch (RuntimeException e)
    {
      return String.valueOf(e.getMessage()) + e.getCause();
    }
    return ex.redirect != null ? "signed in" : ex.text("UTF-8");
  }

  @Test
  public void pagesSignInOnTheDatabaseOfTheServersRepository() throws Exception
  {
    String pom = new String(Files.readAllBytes(Paths.get("pom.xml")), "UTF-8");
    Matcher dbcfile = Pattern.compile("<name>dbcfile</name><value>\\$\\{xdo.server.config.dir\\}/([^<]*)").matcher(pom);
    assertTrue(dbcfile.find());
    Path dbc = ServerHarness.copyRepository().resolve(dbcfile.group(1));
    String before = DBC.getFileName();
    // the session's suite user, in the project's database
    try (PageSession pages = new PageSession())
    {
      assertEquals("signed in", signIn(dbc));
      // the copy's database (another one to the pool) takes another password than the project's
      Files.write(dbc, new String(Files.readAllBytes(dbc), "UTF-8").replace("GWYUID=xdo/xdo", "GWYUID=xdo/xx-other\nDB_ID=xx-other")
                                                                   .getBytes("UTF-8"));
      String page = signIn(dbc);
      assertTrue(page, page.contains("Not able to create new database connection"));
    }
    finally
    {
      DBC.setFileName(before);
    }
  }
}
