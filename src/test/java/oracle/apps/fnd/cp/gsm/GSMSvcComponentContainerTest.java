/*
 * Runs GSMSvcComponentContainer as a separate JVM after seeding a queue, a service process,
 * components and their parameter values under ids 990056 and 990057. The database is the one named
 * by the DBC file under xdo.server.config.dir. The test steers the child only through rows: it
 * waits on status columns with await, queues Verify and Stop messages in fnd_cp_gsm_ipc_aq, and
 * calls fnd_svc_component's stop and start procedures. clean removes every seeded row before a
 * test, for leftovers of an earlier run, and again in finally, after the child is killed if it is
 * still alive.
 */
package oracle.apps.fnd.cp.gsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import oracle.jdbc.OracleDriver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The service manager's container of a queue, run as the README runs it: it starts the queue's
 * automatic components, takes a Verify, stops and starts a component through its control events
 * and ends on Stop with its process Stopped and its lock released.
 */
public class GSMSvcComponentContainerTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Shared by clean, value and await; each test assigns it from its own connection before calling
   * them.
   */
  private Statement st;

  @Test
  public void containerRunsItsQueuesComponentsUntilStop() throws Exception
  {
    // The test connects with the URL and gateway user from the same DBC file it passes to the
    // child, whose user and password GWYUID holds separated by a slash.
    String dbc = System.getProperty("xdo.server.config.dir") + "/fnd/secure/xdo.dbc";
    Properties p = new Properties();
    p.load(new FileInputStream(dbc));
    Properties user = new Properties();
    user.put("user", p.getProperty("GWYUID").split("/")[0]);
    user.put("password", p.getProperty("GWYUID").split("/")[1]);
    Connection conn = new OracleDriver().connect(p.getProperty("APPS_JDBC_URL"), user);
    st = conn.createStatement();
    clean();
    Process container = null;
    try
    {
      st.executeUpdate("insert into fnd_concurrent_queues values (990056, 'GSM_TEST_Q')");
      st.executeUpdate("insert into fnd_concurrent_processes (concurrent_process_id, concurrent_queue_id,"
                       + " service_parameters) values (990056, 990056,"
                       + " 'SVC_CONTAINER_LOOP_SLEEP=1:SVC_CONTAINER_READ_TIMEOUT=1')");
      // Both components are AUTOMATIC on the test queue, so the container is expected to start
      // them without being told.
      st.executeUpdate("insert into fnd_svc_components (component_id, component_name, component_type,"
                       + " startup_mode, container_type, concurrent_queue_id) values (990056, 'A', 'BASE',"
                       + " 'AUTOMATIC', 'GSM', 990056), (990057, 'B', 'BASE', 'AUTOMATIC', 'GSM', 990056)");
      // Copies each BASE parameter's default value to both components, with ids kept apart by c *
      // 100 + parameter_id: parameter 3 gives 99005603 for component 990056 and 99005703 for
      // 990057.
      st.executeUpdate("insert into fnd_svc_comp_param_vals (component_parameter_id, component_id,"
                       + " parameter_id, parameter_value) select c * 100 + parameter_id, c, parameter_id,"
                       + " default_parameter_value from fnd_svc_comp_params_b, (values (990056), (990057)) v(c)"
                       + " where component_type = 'BASE'");
      // The child uses the test's JVM and class path, with -Dcpid naming the seeded process row;
      // all of its output goes to out.txt, so it never blocks on a full pipe.
      container = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Ddbcfile=" + dbc,
        "-Dcpid=990056", "-Dlogfile=" + new File(tmp.getRoot(), "x.log"), "-cp",
        System.getProperty("java.class.path"), GSMSvcComponentContainer.class.getName())
        .redirectErrorStream(true).redirectOutput(new File(tmp.getRoot(), "out.txt")).start();

      // Together these waits show that the container started both components, marked its process
      // Running and opened an ACTIVE session for GSM_TEST_Q.
      await("RUNNING", "select component_status from fnd_svc_components where component_id = 990056");
      await("RUNNING", "select component_status from fnd_svc_components where component_id = 990057");
      await("Running", "select service_status from fnd_concurrent_processes where concurrent_process_id = 990056");
      await("ACTIVE", "select action_name from fnd_svc_container_sessions where container_name = 'GSM_TEST_Q'");

      // Verify counts as handled once the container has taken it off the queue table.
      st.executeUpdate("insert into fnd_cp_gsm_ipc_aq (cpid, message) values (990056, 'Verify')");
      await("0", "select count(*) from fnd_cp_gsm_ipc_aq where cpid = 990056");

      // A stop through the procedure should end in DEACTIVATED_USER, and start_component should
      // bring the same component back to RUNNING while the container keeps going.
      st.execute("call fnd_svc_component.stop_component(990056, null, null)");
      await("DEACTIVATED_USER", "select component_status from fnd_svc_components where component_id = 990056");
      st.execute("call fnd_svc_component.start_component(990056, null, null)");
      await("RUNNING", "select component_status from fnd_svc_components where component_id = 990056");

      // On Stop, the test expects exit code 1, the process row Stopped, the session row gone and
      // the other component STOPPED too.
      st.executeUpdate("insert into fnd_cp_gsm_ipc_aq (cpid, message) values (990056, 'Stop')");
      assertTrue("the container ended", container.waitFor(180, TimeUnit.SECONDS));
      assertEquals(1, container.exitValue());
      assertEquals("Stopped", value("select service_status from fnd_concurrent_processes"
                                    + " where concurrent_process_id = 990056"));
      assertNull(value("select action_name from fnd_svc_container_sessions where container_name = 'GSM_TEST_Q'"));
      assertEquals("STOPPED", value("select component_status from fnd_svc_components where component_id = 990057"));
    }
    finally
    {
      // Kills the child if an assertion failed before it exited, so it cannot keep working on rows
      // that clean is about to delete.
      if (container != null)
        container.destroyForcibly();
      clean();
      conn.close();
    }
  }

  /** With its diagnostics to go to the log (SVC_WRITE_DIAG_TO_GSM_LOG=Y) but no -Dlogfile, the container still starts. */
  @Test
  public void containerStartsWithDiagnosticsOnAndNoLogFile() throws Exception
  {
    String dbc = System.getProperty("xdo.server.config.dir") + "/fnd/secure/xdo.dbc";
    Properties p = new Properties();
    p.load(new FileInputStream(dbc));
    Properties user = new Properties();
    user.put("user", p.getProperty("GWYUID").split("/")[0]);
    user.put("password", p.getProperty("GWYUID").split("/")[1]);
    Connection conn = new OracleDriver().connect(p.getProperty("APPS_JDBC_URL"), user);
    st = conn.createStatement();
    clean();
    Process container = null;
    try
    {
      st.executeUpdate("insert into fnd_concurrent_queues values (990056, 'GSM_TEST_Q')");
      // No -Dlogfile is passed to this child, while SVC_WRITE_DIAG_TO_GSM_LOG=Y asks for
      // diagnostics in the log.
      st.executeUpdate("insert into fnd_concurrent_processes (concurrent_process_id, concurrent_queue_id, service_parameters)"
                       + " values (990056, 990056, 'SVC_CONTAINER_READ_TIMEOUT=1:SVC_WRITE_DIAG_TO_GSM_LOG=Y')");
      st.executeUpdate("insert into fnd_svc_components (component_id, component_name, component_type, startup_mode,"
                       + " container_type, concurrent_queue_id) values (990056, 'A', 'BASE', 'AUTOMATIC', 'GSM', 990056)");
      // 99005600 + parameter_id gives the same ids as the first test's c * 100 + parameter_id does
      // for component 990056.
      st.executeUpdate("insert into fnd_svc_comp_param_vals (component_parameter_id, component_id, parameter_id,"
                       + " parameter_value) select 99005600 + parameter_id, 990056, parameter_id, default_parameter_value"
                       + " from fnd_svc_comp_params_b where component_type = 'BASE'");
      container = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Ddbcfile=" + dbc, "-Dcpid=990056",
        "-cp", System.getProperty("java.class.path"), GSMSvcComponentContainer.class.getName())
        .redirectErrorStream(true).redirectOutput(new File(tmp.getRoot(), "out.txt")).start();
      await("RUNNING", "select component_status from fnd_svc_components where component_id = 990056");
      st.executeUpdate("insert into fnd_cp_gsm_ipc_aq (cpid, message) values (990056, 'Stop')");
      assertTrue("the container ended", container.waitFor(180, TimeUnit.SECONDS));
    }
    finally
    {
      if (container != null)
        container.destroyForcibly();
      clean();
      conn.close();
    }
  }

  /**
   * Deletes messages, sessions, parameter values and components before the process and queue rows
   * they refer to.
   */
  private void clean() throws Exception
  {
    st.executeUpdate("delete from fnd_cp_gsm_ipc_aq where cpid = 990056");
    st.executeUpdate("delete from fnd_svc_container_sessions where container_name = 'GSM_TEST_Q'");
    st.executeUpdate("delete from fnd_svc_comp_param_vals where component_id in (990056, 990057)");
    st.executeUpdate("delete from fnd_svc_components where component_id in (990056, 990057)");
    st.executeUpdate("delete from fnd_concurrent_processes where concurrent_process_id = 990056");
    st.executeUpdate("delete from fnd_concurrent_queues where concurrent_queue_id = 990056");
  }

  /**
   * Returns null when the query finds no row, which lets the check after Stop tell a removed
   * session row from a present one.
   */
  private String value(String query) throws Exception
  {
    ResultSet rs = st.executeQuery(query);
    return rs.next() ? rs.getString(1) : null;
  }

  /** Waits, up to three minutes, until the query answers the value. */
  private void await(String expected, String query) throws Exception
  {
    // At most 360 polls 500 ms apart; the last reading is asserted with the query as the message,
    // so a timeout names what was awaited.
    String actual = value(query);
    for (int i = 0; i < 360 && !expected.equals(actual); i++)
    {
      Thread.sleep(500);
      actual = value(query);
    }
    assertEquals(query, expected, actual);
  }
}
