package oracle.apps.fnd.cp.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import oracle.apps.fnd.framework.webui.OAPageHost;
import oracle.xdo.servlet.ServerHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The file-server test program, run as the README runs it (cp.request.Run in its own process), against the page
 * host's file server, served over HTTP here, on the database of the repository's DBC file.
 */
public class FSTestTest
{
  public static final String DBC = "src/main/repository/fnd/secure/xdo.dbc";

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private ServerSocket server;
  private Connection conn;

  /**
   * The page host's file server (OA_HTML/FNDWRR.exe) at http://localhost:port/xmlpserver/OA_HTML, which the
   * site's APPS_WEB_AGENT names for as long as it runs; the connection is to the DBC file's database.
   */
  public static ServerSocket fileServer(Connection conn) throws Exception
  {
    oracle.apps.fnd.common.DBC.setFileName(DBC);
    OAPageHost host = new OAPageHost();
    host.init(ServerHarness.filterConfig(null));
    ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    Thread t = new Thread(() -> {
      while (!server.isClosed())
        try (Socket s = server.accept())
        {
          // an HTTP/1.0 server of one request a connection (the JDK's changes the case of the header names)
          String line = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8")).readLine();
          String id = line.replaceFirst(".*[?&]temp_id=([^& ]*).*", "$1");
          ServerHarness.Exchange ex = new ServerHarness.Exchange("GET", "/OA_HTML/FNDWRR.exe", "temp_id", id);
          host.doFilter(ex.request, ex.response, null);
          ex.text("UTF-8");
          OutputStream out = s.getOutputStream();
          StringBuilder head = new StringBuilder("HTTP/1.0 " + (ex.type.matches("\\d{3} .*") ? ex.type : "200 OK"));
          for (Map.Entry<String, String> h : ex.headers.entrySet())
            head.append("\r\n").append(h.getKey()).append(": ").append(h.getValue());
          out.write((head + "\r\nContent-Length: " + ex.body.size() + "\r\n\r\n").getBytes("UTF-8"));
          ex.body.writeTo(out);
        }
        catch (Exception e)
        {
          // the next request
        }
    });
    t.setDaemon(true);
    t.start();
    conn.createStatement().execute("select fnd_profile.save('APPS_WEB_AGENT', 'http://localhost:"
      + server.getLocalPort() + "/xmlpserver/OA_HTML', 'SITE')");
    return server;
  }

  public static Connection connect() throws Exception
  {
    Properties dbc = new Properties();
    try (FileInputStream in = new FileInputStream(DBC))
    {
      dbc.load(in);
    }
    Class.forName("oracle.jdbc.OracleDriver");
    return DriverManager.getConnection(dbc.getProperty("APPS_JDBC_URL"), "xdo", "xdo");
  }

  public static void stop(ServerSocket server, Connection conn) throws Exception
  {
    server.close();
    conn.createStatement().executeUpdate("delete from fnd_profile_option_values where profile_option_id ="
      + " (select profile_option_id from fnd_profile_options where profile_option_name = 'APPS_WEB_AGENT')");
    conn.close();
  }

  /** What the program (its class and arguments, after the system properties -Dname=value) printed, run in dir. */
  public static String java(File dir, String... args) throws Exception
  {
    List<String> command = new ArrayList<String>(Arrays.asList(
      System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path")));
    command.addAll(Arrays.asList(args));
    File out = File.createTempFile("java", ".txt", dir);
    Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).redirectOutput(out).start();
    assertTrue("the program ended", p.waitFor(120, TimeUnit.SECONDS));
    return new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
  }

  @Before
  public void start() throws Exception
  {
    conn = connect();
    server = fileServer(conn);
  }

  @After
  public void end() throws Exception
  {
    conn.createStatement().executeUpdate("delete from fnd_concurrent_requests where request_id = 956101"
                                         + " or program_short_name = 'XXFSTEST'");
    conn.createStatement().executeUpdate("delete from fnd_concurrent_processes where concurrent_process_id = 956101");
    conn.createStatement().executeUpdate("delete from fnd_nodes where node_id = 956101");
    stop(server, conn);
  }

  /** A request queued by SYSADMIN, which Run with -Drequest.requestid runs. */
  private long queue() throws Exception
  {
    conn.createStatement().execute("call fnd_global.apps_initialize(0, -1, -1)");
    ResultSet rs = conn.createStatement().executeQuery("select fnd_request.submit_request('FND', 'FNDCPRT_JAVA')");
    rs.next();
    long id = rs.getLong(1);
    conn.createStatement().executeUpdate("update fnd_concurrent_requests set program_short_name = 'XXFSTEST'"
                                         + " where request_id = " + id);
    return id;
  }

  private String run(Long request, String parameters) throws Exception
  {
    File out = new File(tmp.getRoot(), "fs.out");
    java(tmp.getRoot(), "-Ddbcfile=" + new File(DBC).getAbsolutePath(), "-Drequest.outfile=" + out,
         "-Drequest.logfile=" + new File(tmp.getRoot(), "fs.log"),
         "-Drequest.requestid=" + (request == null ? 0 : request), "oracle.apps.fnd.cp.request.Run",
         "oracle.apps.fnd.cp.request.FSTest", parameters);
    return new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
  }

  private String phaseAndStatus(long request) throws Exception
  {
    ResultSet rs = conn.createStatement().executeQuery(
      "select phase_code || status_code || ' ' || coalesce(completion_text, '') from fnd_concurrent_requests"
      + " where request_id = " + request);
    rs.next();
    return rs.getString(1);
  }

  /**
   * FULL (standalone: FILE, RFILE, REQOUT, REQLOG, MGR) and REQOUT (a queued request of the same user) fetch a
   * node's file, a process's log and the request's log and output through the file server, which answers the
   * address of fnd_webfile.get_url, committed while the run's transaction is open, with FNDFS-Error 0 (copying
   * the node's file to FILE's temporary file); the queued request ends normally.
   */
  @Test
  public void filesComeThroughTheFileServer() throws Exception
  {
    File log = tmp.newFile("req.log"), output = tmp.newFile("req.txt");
    Files.write(log.toPath(), "the log's first line\nthe log's second line\n".getBytes("UTF-8"));
    Files.write(output.toPath(), "the output's line\n".getBytes("UTF-8"));
    conn.createStatement().executeUpdate("insert into fnd_concurrent_requests (request_id, requested_by, phase_code,"
      + " status_code, program_short_name, logfile_name, logfile_node_name, outfile_name, outfile_node_name)"
      + " values (956101, 0, 'C', 'C', 'XXREP', '" + log + "', 'NODE1', '" + output + "', 'NODE1')");
    conn.createStatement().executeUpdate("insert into fnd_concurrent_processes (concurrent_process_id, node_name,"
      + " logfile_name) values (956101, 'XXNODE1', '" + log + "')");
    conn.createStatement().executeUpdate("insert into fnd_nodes (node_id, node_name) values (956101, 'XXNODE1')");

    String out = run(null, "RUN_MODE=FULL:REQID=956101:MGRID=956101:FILE=" + output + ":NODE=XXNODE1");
    assertTrue(out, out.contains("FNDFS-Error : 0") && out.contains("TRANSFER_MODE          : TEXT")
               && out.matches("(?s).*EXPIRES +: \\d\\d-[A-Z]{3}-\\d\\d \\d\\d:\\d\\d:\\d\\d\\n.*")
               && out.contains("-- BEGIN FILE -------------------------------------\nSUCCESS\n")
               && out.contains("File transferred successfully.") && out.contains("MGR test completed successfully.")
               && out.contains("the log's first line\nthe log's second line\n-- END FILE")
               && out.contains("All tests completed normally."));

    long id = queue();
    out = run(id, "RUN_MODE=REQOUT:REQID=956101");
    assertTrue(out, out.contains("-- BEGIN FILE -------------------------------------\nthe output's line\n")
               && out.contains("All tests completed normally."));
    assertEquals("CC ", phaseAndStatus(id));
  }

  /** REQLOG of a request that another user (GUEST) submitted fetches its log but does not show it. */
  @Test
  public void anotherUsersRequestLogIsNotShown() throws Exception
  {
    File log = tmp.newFile("req.log");
    Files.write(log.toPath(), "the log's first line\n".getBytes("UTF-8"));
    conn.createStatement().executeUpdate("insert into fnd_concurrent_requests (request_id, requested_by, phase_code,"
      + " status_code, program_short_name, logfile_name, logfile_node_name) values (956101, 6, 'C', 'C', 'XXREP', '"
      + log + "', 'NODE1')");

    String out = run(queue(), "RUN_MODE=REQLOG:REQID=956101");
    assertTrue(out, out.contains("FNDFS-Error : 0") && !out.contains("the log's first line"));
  }

  @Test
  public void runWithoutRunModeEndsInError() throws Exception
  {
    long id = queue();
    String out = run(id, "");
    assertTrue(out, out.contains("CAUGHT EXCEPTION: oracle.apps.fnd.cp.util.CPException: Missing RUN_MODE parameter"));
    assertEquals("CE oracle.apps.fnd.cp.util.CPException: Missing RUN_MODE parameter", phaseAndStatus(id));
  }
}
