/*
 * Tests the printing diagnostic by starting it in a separate JVM on this test's class path and
 * reading everything it prints. The first test inserts a printer, two styles for its type, their
 * two drivers and one completed request per style. It then runs the diagnostic once per request
 * and once with a non-numeric id, checks the report and the zip left under IZU_TOP/out, and
 * deletes its rows in finally. The second test runs without a request id against a scripted
 * FNDPSTAX under a temporary FND_TOP and checks the version it reports.
 */
package oracle.apps.fnd.diagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The printing diagnostic, run as the README runs it, on requests printed in two styles. */
public class FNDPastaDiagTest
{
  /**
   * A relative path, resolved against the working directory; run() passes it as it stands because
   * the child JVM inherits that directory.
   */
  private static final String DBC = "src/main/repository/fnd/secure/xdo.dbc";

  /**
   * A fresh folder for each test; it serves as IZU_TOP, so each test reads only the zip that its
   * own runs wrote.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** Runs the program with IZU_TOP in the temporary folder and answers what it printed. */
  private String run(String requestId) throws Exception
  {
    // The child's stdout and stderr are merged into this file, so the report and any error text
    // are read together.
    File out = tmp.newFile();
    ProcessBuilder p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                                          "-Ddbcfile=" + DBC, "-cp", System.getProperty("java.class.path"),
                                          FNDPastaDiag.class.getName(), "sysadmin", "sysadmin", "0", requestId)
      .redirectErrorStream(true).redirectOutput(out);
    // zipped() looks for out/PastaPrinting.zip under this folder.
    p.environment().put("IZU_TOP", tmp.getRoot().getPath());
    int exit = p.start().waitFor();
    String printed = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
    // The printed text is the assertion message, so a nonzero exit shows what the diagnostic
    // reported.
    assertEquals(printed, 0, exit);
    return printed;
  }

  private List<String> zipped() throws Exception
  {
    List<String> names = new ArrayList<String>();
    // The portrait check expects only the second request's files, so each run must replace the
    // archive rather than add to it.
    ZipFile zip = new ZipFile(new File(tmp.getRoot(), "out/PastaPrinting.zip"));
    // The assertions compare ordered lists, so the entry order matters: the log file's path, then
    // the output file's.
    for (java.util.zip.ZipEntry e : Collections.list(zip.entries()))
      names.add(e.getName());
    zip.close();
    return names;
  }

  @Test
  public void reportsEachRequestsPrinterStyleAndDriverAndZipsItsFiles() throws Exception
  {
    Properties dbc = new Properties();
    dbc.load(new FileInputStream(DBC));
    Class.forName("oracle.jdbc.OracleDriver");
    Connection conn = DriverManager.getConnection(dbc.getProperty("APPS_JDBC_URL"), "xdo", "xdo");
    // Stored as the node of both files, so the requests name this machine, the one the diagnostic
    // runs on.
    String node = InetAddress.getLocalHost().getHostName().toUpperCase();
    ResultSet rs = conn.createStatement().executeQuery("select nextval('fnd_concurrent_requests_s')");
    rs.next();
    // Example: a sequence value of 5000 gives landscape 5000 and portrait 105000; both ids are
    // removed in finally.
    long landscape = rs.getLong(1), portrait = landscape + 100000;
    String[] files = new String[4];
    for (int i = 0; i < 4; i++)
    {
      // Files 0 and 1 are the landscape request's log and output, files 2 and 3 the portrait
      // request's.
      files[i] = tmp.newFile("req" + i + ".txt").getPath();
      Files.write(Paths.get(files[i]), ("file " + i).getBytes(StandardCharsets.UTF_8));
    }
    try
    {
      conn.createStatement().executeUpdate("INSERT INTO fnd_printer VALUES ('XXPASTA', 'XXPASTAT')");
      conn.createStatement().executeUpdate("INSERT INTO fnd_printer_information VALUES"
        + " ('XXPASTAT', 'LANDSCAPE', 'XXPASTA_L'), ('XXPASTAT', 'PORTRAIT', 'XXPASTA_P')");
      // The landscape driver runs FNDPSTAX with -Fxxpasta.cfg; the portrait driver runs lp, which
      // the report must flag as not defined for pasta printing.
      conn.createStatement().executeUpdate("INSERT INTO fnd_printer_drivers VALUES"
        + " ('XXPASTA_L', 'XXLAND', 'FNDPSTAX', '-Fxxpasta.cfg', 'P', NULL), ('XXPASTA_P', 'XXPORT', 'lp', NULL, 'C', NULL)");
      java.sql.PreparedStatement ps = conn.prepareStatement("INSERT INTO fnd_concurrent_requests (request_id,"
        + " requested_by, phase_code, status_code, printer, print_style, nls_language, nls_territory, nls_codeset,"
        + " logfile_name, logfile_node_name, outfile_name, outfile_node_name)"
        + " VALUES (?, 0, 'C', 'C', 'XXPASTA', ?, 'AMERICAN', 'AMERICA', 'UTF8', ?, ?, ?, ?)");
      for (int i = 0; i < 2; i++)
      {
        // For i = 0 the request gets files[0] as log and files[1] as output; for i = 1, files[2]
        // and files[3].
        ps.setLong(1, i == 0 ? landscape : portrait);
        ps.setString(2, i == 0 ? "LANDSCAPE" : "PORTRAIT");
        ps.setString(3, files[2 * i]);
        ps.setString(4, node);
        ps.setString(5, files[2 * i + 1]);
        ps.setString(6, node);
        ps.executeUpdate();
      }

      String report = run(String.valueOf(landscape));
      // The database codeset is not set by the test, so only its language and territory prefix is
      // checked.
      assertTrue(report, report.contains("Printer Name = XXPASTA<br>") && report.contains("Printer Style = LANDSCAPE")
                 && report.contains("Pasta driver name = XXPASTA_L") && report.contains("Command arguments = -Fxxpasta.cfg")
                 && report.contains("Concurrent Request = AMERICAN_AMERICA.UTF8")
                 && report.contains("Database = AMERICAN_AMERICA."));
      assertEquals(java.util.Arrays.asList(files[0], files[1]), zipped());

      report = run(String.valueOf(portrait));
      assertTrue(report, report.contains("Printer Style = PORTRAIT")
                 && report.contains("Driver XXPASTA_P is not defined for pasta printing"));
      assertEquals(java.util.Arrays.asList(files[2], files[3]), zipped());

      // run() still requires exit code 0, so a bad id must be reported as text rather than by
      // failing.
      report = run("12x");
      assertTrue(report, report.contains("The request id parameter must be a number"));
    }
    finally
    {
      // Rows go in reverse order of insertion: requests first, then drivers, styles and the
      // printer.
      conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE request_id IN ("
                                           + landscape + ", " + portrait + ")");
      conn.createStatement().executeUpdate("DELETE FROM fnd_printer_drivers WHERE printer_driver_name LIKE 'XXPASTA%'");
      conn.createStatement().executeUpdate("DELETE FROM fnd_printer_information WHERE printer_type = 'XXPASTAT'");
      conn.createStatement().executeUpdate("DELETE FROM fnd_printer WHERE printer_name = 'XXPASTA'");
      conn.close();
    }
  }

  /** Run without a request id, it looks for no request and reports the version that the pasta driver prints. */
  @Test
  public void reportsThePastaVersionWithoutARequest() throws Exception
  {
    File fnd = tmp.newFolder("fnd"), out = tmp.newFile();
    tmp.newFile("APPSORA.env");
    File pasta = new File(tmp.newFolder("fnd", "bin"), "FNDPSTAX");
    // The script prints seven blank lines, then the version line, from which the report must take
    // 3.0.4.
    Files.write(pasta.toPath(), "for i in 1 2 3 4 5 6 7; do echo; done\necho Pasta version 3.0.4\n".getBytes(StandardCharsets.UTF_8));
    pasta.setExecutable(true);
    // the program runs in the folder that holds the environment file the driver's command reads first
    StringBuilder cp = new StringBuilder();
    // Each class path entry is made absolute because the child starts in the temporary folder,
    // where relative entries would not resolve.
    for (String e : System.getProperty("java.class.path").split(File.pathSeparator))
      cp.append(cp.length() == 0 ? "" : File.pathSeparator).append(new File(e).getAbsolutePath());
    ProcessBuilder p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                                          "-Ddbcfile=" + new File(DBC).getAbsolutePath(), "-cp", cp.toString(),
                                          FNDPastaDiag.class.getName(), "sysadmin", "sysadmin", "0", "")
      .directory(tmp.getRoot()).redirectErrorStream(true).redirectOutput(out);
    p.environment().put("IZU_TOP", tmp.getRoot().getPath());
    p.environment().put("FND_TOP", fnd.getPath());
    assertEquals(0, p.start().waitFor());
    String printed = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
    // "cannot be found" must be absent, so the diagnostic found and ran the scripted driver.
    assertTrue(printed, printed.contains("Version = 3.0.4") && !printed.contains("cannot be found"));
  }
}
