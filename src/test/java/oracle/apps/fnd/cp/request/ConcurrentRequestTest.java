/*
 * Exercises concurrent processing against a database by building a CpContext from a DBC file
 * written into a temporary folder, running a program or submitting requests through
 * ConcurrentRequest, and then checking the output file or the rows of fnd_concurrent_requests. The
 * request output path, the log path and FND_JDBC_CONTEXT_CHECK are set as system properties before
 * the CpContext constructor runs. A queued request is run by a second CpContext built from the
 * same DBC file with the request's id. Tests that need a user id set request.userid only around
 * building the context.
 */
package oracle.apps.fnd.cp.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import oracle.apps.fnd.common.AppsException;
import oracle.apps.fnd.cp.rt.CPJavaRT;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Concurrent programs run in client mode and requests queued on the suite's database. */
public class ConcurrentRequestTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Uses the name xdo, so the file is xdo.dbc in the temporary folder, which later tests reopen by
   * that name to run a queued request.
   */
  private CpContext context() throws Exception
  {
    return context("xdo");
  }

  private CpContext context(String database) throws Exception
  {
    // The JDBC URL ends in the given name, so a name with no database behind it makes the
    // CpContext constructor fail, which the no-database test expects.
    File dbc = tmp.newFile(database + ".dbc");
    FileWriter w = new FileWriter(dbc);
    w.write("APPS_JDBC_URL=jdbc:oracle:thin:@localhost:5432:" + database
            + "\nGWYUID=xdo/xdo\nFNDNAM=APPS\nAPPL_SERVER_ID=1\n");
    w.close();
    // The output and log paths are fixed, so tests can read req.out after a run; 0 is passed where
    // a queued request's id goes elsewhere in this class.
    System.setProperty("request.outfile", new File(tmp.getRoot(), "req.out").getPath());
    System.setProperty("request.logfile", new File(tmp.getRoot(), "req.log").getPath());
    System.setProperty("FND_JDBC_CONTEXT_CHECK", "FALSE");
    return new CpContext(dbc.getPath(), 0);
  }

  @Test
  public void javaProgramRunsInClientMode() throws Exception
  {
    CpContext ctx = context();
    ctx.setParameterList("RUN_MODE=BASIC");
    // The output file is read only after requestEnd, so the check covers what the context writes
    // when the request ends; both the BASIC line and the end line must appear.
    new CPJavaRT().runProgram(ctx);
    ctx.requestEnd();
    String out = new String(Files.readAllBytes(new File(tmp.getRoot(), "req.out").toPath()),
                            StandardCharsets.UTF_8);
    assertTrue(out, out.contains("Running in BASIC mode.") && out.contains("End RT program."));
  }

  /**
   * A full run submits a request that repeats daily and notifies SYSADMIN, with its argument, and
   * a request queued that way runs to normal completion.
   */
  @Test
  public void fullRunQueuesARequestThatRunsToNormalCompletion() throws Exception
  {
    // The user id is set only for building the context and is cleared in finally, even when
    // building fails, so it stays out of later tests in the same JVM.
    System.setProperty("request.userid", "0");
    CpContext ctx;
    try
    {
      ctx = context();
    }
    finally
    {
      System.clearProperty("request.userid");
    }
    // Because this sequence value is taken before the run, any request the FULL run submits gets a
    // larger id, so min(request_id) above it is the first request queued; with before at 500, the
    // run's request could be 501.
    ResultSet rs = ctx.getJDBCConnection().createStatement().executeQuery(
      "select nextval('fnd_concurrent_requests_s')");
    rs.next();
    long before = rs.getLong(1);
    ctx.setParameterList("RUN_MODE=FULL");
    new CPJavaRT().runProgram(ctx);
    rs = ctx.getJDBCConnection().createStatement().executeQuery(
      "select min(request_id) from fnd_concurrent_requests where request_id > " + before);
    assertTrue(rs.next());
    int id = rs.getInt(1);

    // A second context built on the same DBC file with the request's id runs the program as that
    // queued request.
    CpContext queued = new CpContext(new File(tmp.getRoot(), "xdo.dbc").getPath(), id);
    Connection conn = queued.getJDBCConnection();
    // The join keeps only the request's action of type 2, whose arguments must name SYSADMIN,
    // while argument1 carries BASIC and exactly one argument is counted.
    rs = conn.createStatement().executeQuery(
      "select r.argument1, r.number_of_arguments, r.resubmit_end_date is not null, a.arguments"
      + " from fnd_concurrent_requests r join fnd_conc_pp_actions a on a.concurrent_request_id = r.request_id"
      + " and a.action_type = 2 where r.request_id = " + id);
    assertTrue(rs.next());
    assertEquals("BASIC", rs.getString(1));
    assertEquals(1, rs.getInt(2));
    assertTrue(rs.getBoolean(3));
    assertEquals("SYSADMIN", rs.getString(4));
    new CPJavaRT().runProgram(queued);
    queued.requestEnd();
    rs = conn.createStatement().executeQuery(
      "select phase_code || status_code from fnd_concurrent_requests where request_id = " + id);
    assertTrue(rs.next());
    assertEquals("CC", rs.getString(1));
  }

  /** A request that ends in error with a stack trace longer than its completion text keeps the first 240 characters. */
  @Test
  public void requestEndingInErrorWithALongStackTraceEndsInError() throws Exception
  {
    System.setProperty("request.userid", "0");
    CpContext ctx;
    try
    {
      ctx = context();
    }
    finally
    {
      System.clearProperty("request.userid");
    }
    int id = new ConcurrentRequest(ctx.getJDBCConnection()).submitRequest("FND", "FNDCPRT_JAVA", null, null, false,
                                                                          new Vector());
    // Committed so that the row is visible outside this connection's transaction when the
    // request's own context is built.
    ctx.getJDBCConnection().commit();
    CpContext queued = new CpContext(new File(tmp.getRoot(), "xdo.dbc").getPath(), id);
    String trace = oracle.apps.fnd.common.StackTrace.getStackTrace(new IllegalStateException("failed"));
    // A trace of 240 characters or fewer would not exercise the truncation.
    assertTrue(trace.length() > 240);
    queued.getReqCompletion().setCompletion(ReqCompletion.ERROR, trace);
    queued.requestEnd();
    ResultSet rs = ctx.getJDBCConnection().createStatement().executeQuery(
      "select phase_code || status_code, completion_text from fnd_concurrent_requests where request_id = " + id);
    assertTrue(rs.next());
    assertEquals("CE", rs.getString(1));
    assertEquals(trace.substring(0, 240), rs.getString(2));
  }

  @Test
  public void helpReportWritesTheTargetsOfTheDocumentsAsXml() throws Exception
  {
    CpContext ctx = context();
    Connection conn = ctx.getJDBCConnection();
    // Leftover rows with file id 99501 are removed first so the inserts cannot clash with rows
    // from an earlier run.
    conn.createStatement().executeUpdate("delete from fnd_help_targets where file_id = 99501");
    conn.createStatement().executeUpdate("delete from fnd_help_documents where file_id = 99501");
    conn.createStatement().executeUpdate(
      "insert into fnd_help_documents values (99501, 'US', 'XXTEST', 'xxhelp.htm', 'Test help')");
    conn.createStatement().executeUpdate("insert into fnd_help_targets values (99501, 'XX_B'), (99501, 'XX_A')");
    conn.commit();
    ctx.setParameterList("APPLICATION=XXTEST:REPORT=TARGET_TO_FILE:LANGUAGE=US");
    new oracle.apps.fnd.help.HelpReportPublisher().runProgram(ctx);
    String out = new String(Files.readAllBytes(new File(tmp.getRoot(), "req.out").toPath()),
                            StandardCharsets.UTF_8);
    // The targets are inserted as XX_B then XX_A, so finding XX_A first shows that the report
    // orders them; the tag is checked on upper-cased text, so its case does not matter.
    assertTrue(out, out.toUpperCase().indexOf("<TARGET_NAME>XX_A</TARGET_NAME>") > 0
               && out.indexOf("XX_A") < out.indexOf("XX_B") && out.contains("xxhelp.htm"));
  }

  @Test
  public void dbcFileNamingNoDatabaseEndsInTheContextsError() throws Exception
  {
    try
    {
      context("no_such_database");
      fail("a context was made without a database");
    }
    catch (AppsException e)
    {
      assertTrue(String.valueOf(e.getMessage()), e.getMessage().contains("Not able to create new database connection"));
    }
  }

  /** Run, as the README runs it, with a program class that does not exist ends with exit status 1. */
  @Test
  public void runOfAMissingProgramClassExitsWithStatusOne() throws Exception
  {
    // Run gets a JVM of its own so that its exit status can be read; the wait returns false,
    // failing the test, if the process is still running after five minutes.
    Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
      "-Ddbcfile=" + RunCommand.DBC, "-Drequest.outfile=" + new File(tmp.getRoot(), "run.out"),
      "-Drequest.logfile=" + new File(tmp.getRoot(), "run.log"), "-cp", System.getProperty("java.class.path"),
      Run.class.getName(), "oracle.apps.fnd.XXNoSuchProgram").redirectErrorStream(true)
      .redirectOutput(new File(tmp.getRoot(), "run.console")).start();
    assertTrue(p.waitFor(5, TimeUnit.MINUTES));
    assertEquals(1, p.exitValue());
  }

  @Test
  public void submittedRequestIsPendingAndUnknownProgramIsRefused() throws Exception
  {
    CpContext ctx = context();
    Connection conn = ctx.getJDBCConnection();
    Vector args = new Vector();
    args.add("RUN_MODE=BASIC");
    args.add("X");
    // The two arguments are joined with a comma and a space into argument_text, and a new request
    // starts in phase P.
    int id = new ConcurrentRequest(conn).submitRequest("FND", "FNDCPRT_JAVA", "test", null, false, args);
    ResultSet rs = conn.createStatement().executeQuery(
      "select phase_code, argument_text, description from fnd_concurrent_requests where request_id = " + id);
    assertTrue(rs.next());
    assertEquals("P", rs.getString(1));
    assertEquals("RUN_MODE=BASIC, X", rs.getString(2));
    assertEquals("test", rs.getString(3));
    try
    {
      new ConcurrentRequest(conn).submitRequest("FND", "NO_SUCH_PROGRAM", null, null, false, new Vector());
      fail("an unknown program is queued");
    }
    catch (RequestSubmissionException e)
    {
      assertTrue(e.getMessage(), e.getMessage().contains("NO_SUCH_PROGRAM"));
    }
    ctx.releaseJDBCConnection();
  }
}
