package oracle.apps.fnd.cp.request;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

/**
 * Runs a concurrent program as the README does, with Run in a JVM of its own, on the database of
 * the repository's DBC file, and queues the requests it runs.
 */
public final class RunCommand
{
  public static final String DBC = "src/main/repository/fnd/secure/xdo.dbc";

  private RunCommand()
  {
  }

  /** A connection to the DBC file's database. */
  public static Connection connect() throws Exception
  {
    Properties p = new Properties();
    p.load(new java.io.FileReader(DBC));
    String[] url = p.getProperty("APPS_JDBC_URL").split("@")[1].split(":");
    return DriverManager.getConnection("jdbc:postgresql://" + url[0] + ":" + url[1] + "/" + url[2],
                                       "xdo", "xdo");
  }

  /** A request of program id 1 queued for user 0; its id. */
  public static int queue(Connection conn, Integer parent) throws Exception
  {
    ResultSet rs = conn.createStatement().executeQuery("insert into fnd_concurrent_requests"
      + " (request_id, requested_by, program_application_id, concurrent_program_id, enable_trace,"
      + " parent_request_id) values (nextval('fnd_concurrent_requests_s'), 0, 0, 1, 'N', "
      + parent + ") returning request_id");
    rs.next();
    return rs.getInt(1);
  }

  /**
   * A set's request with a request of the Patch Advisor (AD's PAANALYSIS), completed, and a
   * request queued in it: their ids { Patch Advisor, queued }.
   */
  public static int[] queueInPatchAdvisorSet(Connection conn) throws Exception
  {
    int set = queue(conn, null);
    ResultSet rs = conn.createStatement().executeQuery("insert into fnd_concurrent_requests"
      + " (request_id, requested_by, program_application_id, concurrent_program_id,"
      + " priority_request_id, phase_code, status_code) values (nextval('fnd_concurrent_requests_s'),"
      + " 0, 50, 1, " + set + ", 'C', 'C') returning request_id");
    rs.next();
    int advisor = rs.getInt(1);
    int id = queue(conn, null);
    conn.createStatement().execute("update fnd_concurrent_requests set priority_request_id = " + set
      + " where request_id = " + id);
    return new int[] { advisor, id };
  }

  /**
   * Runs the program's class with the DBC file (the repository's, with the extra lines) in dir,
   * as request requestId when it is not null; gives the log file's text.
   */
  public static String run(File dir, String dbcLines, Integer requestId, String program)
    throws Exception
  {
    File dbc = new File(dir, "run.dbc");
    Files.write(dbc.toPath(), (new String(Files.readAllBytes(new File(DBC).toPath()),
      StandardCharsets.UTF_8) + "\n" + dbcLines).getBytes(StandardCharsets.UTF_8));
    List<String> cmd = new ArrayList<String>();
    cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
    cmd.add("-Ddbcfile=" + dbc);
    cmd.add("-Drequest.outfile=" + new File(dir, "run.out"));
    cmd.add("-Drequest.logfile=" + new File(dir, "run.log"));
    if (requestId != null)
      cmd.add("-Drequest.requestid=" + requestId);
    cmd.add("-cp");
    cmd.add(System.getProperty("java.class.path"));
    cmd.add(Run.class.getName());
    cmd.add(program);
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true)
      .redirectOutput(new File(dir, "run.console")).start();
    if (!p.waitFor(5, TimeUnit.MINUTES))
      p.destroyForcibly();
    File log = new File(dir, "run.log");
    return (log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "")
      + new String(Files.readAllBytes(new File(dir, "run.console").toPath()), StandardCharsets.UTF_8);
  }

  /** The phase and status of a request, such as "CC". */
  public static String status(Connection conn, int requestId) throws Exception
  {
    ResultSet rs = conn.createStatement().executeQuery(
      "select phase_code || status_code from fnd_concurrent_requests where request_id = " + requestId);
    rs.next();
    return rs.getString(1);
  }
}
