/*
 * Writes a minimal DBC file, points DBC at it and marks component 1 STOPPED. It then initializes
 * ServletSvcComponentContainer with CONTAINER_NAME set to SERV_MAIN and polls the component's
 * status until it reads RUNNING, at most 100 times 100 ms apart, about ten seconds. After destroy,
 * the status is expected to read STOPPED at once, without further polling.
 */
package oracle.apps.fnd.cp.gsc;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Collections;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.DBC;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The servlet container of the suite's database starts the automatic component of its name
 * (through the control queue) and stops it when the servlet is destroyed.
 */
public class ServletSvcComponentContainerTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void startsItsAutomaticComponentAndStopsItOnDestroy() throws Exception
  {
    File dbc = tmp.newFile("xdo.dbc");
    FileWriter w = new FileWriter(dbc);
    w.write("APPS_JDBC_URL=jdbc:oracle:thin:@localhost:5432:xdo\nGWYUID=xdo/xdo\nFNDNAM=APPS\n"
            + "APPL_SERVER_ID=1\n");
    w.close();
    System.setProperty("FND_JDBC_CONTEXT_CHECK", "FALSE");
    DBC.setFileName(dbc.getPath());
    Connection conn = new AppsContext(dbc.getPath()).getJDBCConnection();
    // Starting from STOPPED means a RUNNING seen later comes from the servlet, not from an earlier
    // run.
    conn.createStatement().executeUpdate(
      "update fnd_svc_components set component_status = 'STOPPED' where component_id = 1");

    ServletSvcComponentContainer servlet = new ServletSvcComponentContainer();
    servlet.init(new ServletConfig()
    {
      public String getServletName() { return "svc"; }
      // The container gets only CONTAINER_NAME: there is no servlet context, and any other init
      // parameter reads as null.
      public ServletContext getServletContext() { return null; }
      public String getInitParameter(String pName)
      {
        return "CONTAINER_NAME".equals(pName) ? "SERV_MAIN" : null;
      }
      public Enumeration<String> getInitParameterNames()
      {
        return Collections.enumeration(Collections.singleton("CONTAINER_NAME"));
      }
    });
    String status = null;
    for (int i = 0; i < 100 && !"RUNNING".equals(status); i++)
    {
      Thread.sleep(100);
      status = status(conn);
    }
    assertEquals("RUNNING", status);
    servlet.destroy();
    assertEquals("STOPPED", status(conn));
  }

  /**
   * Reads component 1's status on the test's own connection; if the row is missing, next() is
   * false and getString throws an SQLException.
   */
  private static String status(Connection conn) throws Exception
  {
    ResultSet rs = conn.createStatement().executeQuery(
      "select component_status from fnd_svc_components where component_id = 1");
    rs.next();
    return rs.getString(1);
  }
}
