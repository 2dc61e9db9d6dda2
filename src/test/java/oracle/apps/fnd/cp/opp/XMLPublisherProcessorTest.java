/*
 * Exercises the output post-processor against the database. One test runs OPPServiceThread and
 * waits for it to lay a request's XML out as PDF through an XSL-FO template. Three call a
 * request's post-processing actions directly, for FTP, e-mail and IPP printer deliveries against
 * local test servers, and one checks the canonical local node. Each test writes a DBC file, sets
 * the dbcfile property or DBC's file name, and seeds rows on a connection with autocommit off. The
 * service test commits its seed before starting the service and deletes the rows in finally; the
 * delivery tests end by rolling back, while their site profile values are reset explicitly.
 */
package oracle.apps.fnd.cp.opp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import com.sun.net.httpserver.HttpServer;

import oracle.apps.fnd.cp.request.ConcurrentRequest;
import oracle.apps.fnd.framework.webui.PageSession;
import oracle.xdo.delivery.ftp.FTPDeliveryTest;
import oracle.xdo.delivery.ipp.IPPDeliveryTest;
import oracle.xdo.delivery.smtp.SMTPDeliveryTest;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The running output post-processor service takes a request that completes with a template
 * action and lays its XML output out through the template: the PDF is written beside the XML and
 * recorded as an output of the request.
 */
public class XMLPublisherProcessorTest
{
  /**
   * Holds each test's input and output files; the service test also registers it as APPLCSF for
   * its service process.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * An XSL-FO stylesheet that writes one block per /DATA/ROW as "Customer", NAME, "bought", AMOUNT
   * and a full stop; with the test's XML it yields "Customer Ann bought 120.".
   */
  private static final String FO =
    "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\""
    + " xmlns:fo=\"http://www.w3.org/1999/XSL/Format\"><xsl:template match=\"/\">"
    + "<fo:root><fo:layout-master-set><fo:simple-page-master master-name=\"p\">"
    + "<fo:region-body/></fo:simple-page-master></fo:layout-master-set>"
    + "<fo:page-sequence master-reference=\"p\"><fo:flow flow-name=\"xsl-region-body\">"
    + "<xsl:for-each select=\"/DATA/ROW\"><fo:block>Customer <xsl:value-of select=\"NAME\"/> bought"
    + " <xsl:value-of select=\"AMOUNT\"/>.</fo:block></xsl:for-each>"
    + "</fo:flow></fo:page-sequence></fo:root></xsl:template></xsl:stylesheet>";

  @Test
  public void runningServiceLaysACompletedRequestsXmlOutputOutAsPdf() throws Exception
  {
    // the service's log takes its context from the DBC file the service was started with
    File dbc = tmp.newFile("xdo.dbc");
    FileWriter d = new FileWriter(dbc);
    d.write("APPS_JDBC_URL=jdbc:oracle:thin:@localhost:5432:xdo\nGWYUID=xdo/xdo\nFNDNAM=APPS\n");
    d.close();
    System.setProperty("dbcfile", dbc.getPath());
    // the service process, as its controller is started with
    System.setProperty("cpid", "990021");
    File xml = new File(tmp.getRoot(), "o990021.out");
    FileWriter w = new FileWriter(xml);
    w.write("<DATA><ROW><NAME>Ann</NAME><AMOUNT>120</AMOUNT></ROW></DATA>");
    w.close();
    // The local host name, upper-cased, is used as the node of fnd_nodes, of the process and of
    // the request's output file.
    String node = InetAddress.getLocalHost().getHostName().toUpperCase();
    Class.forName("oracle.jdbc.OracleDriver");
    Connection conn = DriverManager.getConnection("jdbc:oracle:thin:@localhost:5432:xdo", "xdo", "xdo");
    // With autocommit off, the seed is committed in one step below, and the deletes in finally are
    // committed together at their end.
    conn.setAutoCommit(false);
    PreparedStatement ps;
    try
    {
      ps = conn.prepareStatement("INSERT INTO fnd_nodes (node_id, node_name) VALUES (990021, ?)");
      ps.setString(1, node);
      ps.executeUpdate();
      ps = conn.prepareStatement("INSERT INTO fnd_concurrent_processes (concurrent_process_id, node_name)"
        + " VALUES (990021, ?)");
      ps.setString(1, node);
      ps.executeUpdate();
      ps = conn.prepareStatement("INSERT INTO fnd_env_context VALUES (990021, 'APPLCSF', ?)");
      ps.setString(1, tmp.getRoot().getPath());
      ps.executeUpdate();
      conn.createStatement().executeUpdate("INSERT INTO fnd_concurrent_programs (application_id,"
        + " concurrent_program_id, concurrent_program_name, enabled_flag, srs_flag)"
        + " VALUES (0, 990021, 'XXOPP', 'Y', 'Y')");
      // The request is seeded in phase R, and its output file is the XML written above on this
      // node.
      ps = conn.prepareStatement("INSERT INTO fnd_concurrent_requests (request_id,"
        + " requested_by, phase_code, program_application_id, concurrent_program_id, program_short_name,"
        + " number_of_arguments, outfile_name, outfile_node_name, nls_language, nls_territory,"
        + " nls_numeric_characters) VALUES (990021, 0, 'R', 0, 990021, 'XXOPP', 0, ?, ?, 'AMERICAN',"
        + " 'AMERICA', '.,')");
      ps.setString(1, xml.getPath());
      ps.setString(2, node);
      ps.executeUpdate();
      // The action's arguments match the template and lob rows below: application FND, code
      // XXSALES, language en, territory US, then PDF as the output.
      conn.createStatement().executeUpdate("INSERT INTO fnd_conc_pp_actions (concurrent_request_id,"
        + " action_type, sequence, argument1, argument2, argument3, argument4, argument5)"
        + " VALUES (990021, 6, 1, 'FND', 'XXSALES', 'en', 'US', 'PDF')");
      // The template is of type XSL-FO, and its body is the FO stylesheet, stored as a TEMPLATE
      // lob for the same code, language and territory.
      conn.createStatement().executeUpdate("INSERT INTO xdo_templates_b (application_short_name,"
        + " template_code, template_type_code, default_language) VALUES ('FND', 'XXSALES', 'XSL-FO', 'en')");
      ps = conn.prepareStatement("INSERT INTO xdo_lobs (lob_type, application_short_name, lob_code,"
        + " language, territory, file_data) VALUES ('TEMPLATE', 'FND', 'XXSALES', 'en', 'US', ?)");
      ps.setBytes(1, FO.getBytes("UTF-8"));
      ps.executeUpdate();

      // Committed so that the service, once started, can read the seeded rows.
      conn.commit();

      OPPServiceThread service = new OPPServiceThread("990021", new Properties());
      service.start();
      try
      {
        // the program ends its request normally
        conn.createStatement().execute("CALL fnd_global.put('conc_request_id', '990021')");
        // The session's conc_request_id was set to 990021 just before, the request this call is
        // meant to end.
        conn.createStatement().execute("SELECT fnd_concurrent.set_interim_status('NORMAL', '')");
        // Committed so the status change is visible outside this session.
        conn.commit();
        ResultSet done;
        // Polls every 500 ms, for up to two minutes, until the action row is marked completed; on
        // timeout the loop simply ends and the assertions below report the outcome.
        long end = System.currentTimeMillis() + 120000;
        do
        {
          Thread.sleep(500);
          done = conn.createStatement().executeQuery("SELECT 1 FROM fnd_conc_pp_actions"
            + " WHERE concurrent_request_id = 990021 AND completed = 'Y'");
        }
        while (!done.next() && System.currentTimeMillis() < end);
      }
      finally
      {
        // In finally, so the service thread is stopped even when the wait throws.
        service.immediate_shutdown();
      }

      // The expected name XXOPP_990021_1.PDF is the program short name, the request id and action
      // sequence 1 seeded above.
      File pdf = new File(tmp.getRoot(), "XXOPP_990021_1.PDF");
      PDDocument doc = PDDocument.load(pdf);
      try
      {
        String text = new PDFTextStripper().getText(doc);
        assertTrue(text, text.contains("Customer Ann bought 120."));
      }
      finally
      {
        doc.close();
      }
      // Joins the request's output row with its action row; one row is expected, holding the PDF's
      // path, type PDF and the action completed.
      ResultSet rs = conn.createStatement().executeQuery("SELECT o.file_name, o.file_type, a.completed"
        + " FROM fnd_conc_req_outputs o, fnd_conc_pp_actions a WHERE o.concurrent_request_id = 990021"
        + " AND a.concurrent_request_id = 990021");
      assertTrue(rs.next());
      assertEquals(pdf.getPath(), rs.getString(1));
      assertEquals("PDF", rs.getString(2));
      assertEquals("Y", rs.getString(3));
    }
    finally
    {
      // Rows that refer to the request go first, then the request, its program, the node, process
      // and environment rows, and the queue and template rows.
      conn.createStatement().executeUpdate("DELETE FROM fnd_conc_req_outputs WHERE concurrent_request_id = 990021");
      conn.createStatement().executeUpdate("DELETE FROM fnd_conc_pp_actions WHERE concurrent_request_id = 990021");
      conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE request_id = 990021");
      conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_programs WHERE concurrent_program_id = 990021");
      conn.createStatement().executeUpdate("DELETE FROM fnd_nodes WHERE node_id = 990021");
      conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_processes WHERE concurrent_process_id = 990021");
      conn.createStatement().executeUpdate("DELETE FROM fnd_env_context WHERE concurrent_process_id = 990021");
      // Queue rows that carry 990021 in either their message or their params.
      conn.createStatement().executeUpdate("DELETE FROM fnd_cp_opp_ipc_aq WHERE message = '990021' OR params = '990021'");
      conn.createStatement().executeUpdate("DELETE FROM xdo_lobs WHERE lob_code = 'XXSALES'");
      conn.createStatement().executeUpdate("DELETE FROM xdo_templates_b WHERE template_code = 'XXSALES'");
      conn.commit();
      conn.close();
    }
  }

  /**
   * A request submitted with an FTP and an e-mail delivery has its output uploaded by the
   * post-processor to the server's directory, logged in with the user and password given, and
   * mailed as the MIME type of its program's output type.
   */
  @Test
  public void requestsFtpAndEmailDeliveriesSendItsOutput() throws Exception
  {
    // Local FTP and SMTP test servers; their ports go into the request's FTP delivery and the
    // site's SMTP profile values.
    FTPDeliveryTest.Server ftp = new FTPDeliveryTest.Server();
    SMTPDeliveryTest.Sink smtp = new SMTPDeliveryTest.Sink();
    // the post-processor's log keeps the context of the first DBC file named in the process, so this
    // one outlives the test
    File dbc = File.createTempFile("xdo", ".dbc");
    dbc.deleteOnExit();
    FileWriter d = new FileWriter(dbc);
    d.write("APPS_JDBC_URL=jdbc:oracle:thin:@localhost:5432:xdo\nGWYUID=xdo/xdo\nFNDNAM=APPS\n");
    d.close();
    System.setProperty("dbcfile", dbc.getPath());
    File out = tmp.newFile("o990022.out");
    FileWriter w = new FileWriter(out);
    w.write("Sales for Ann");
    w.close();
    Class.forName("oracle.jdbc.OracleDriver");
    Connection conn = DriverManager.getConnection("jdbc:oracle:thin:@localhost:5432:xdo", "xdo", "xdo");
    conn.setAutoCommit(false);
    // the SMTP server that the post-processor mails through, set as the site's values on the profile values page
    PageSession pages = new PageSession();
    site(pages, "FND_SMTP_HOST", "127.0.0.1");
    site(pages, "FND_SMTP_PORT", String.valueOf(smtp.server.getLocalPort()));
    // The program's output type PDF is what the attachment's MIME type, application/pdf, is
    // expected to follow.
    conn.createStatement().executeUpdate("UPDATE fnd_concurrent_programs SET output_file_type = 'PDF'"
      + " WHERE concurrent_program_name = 'FNDCPRT_JAVA'");
    ConcurrentRequest cr = new ConcurrentRequest(conn);
    // FTP delivery to the local server's /out directory, with the server's port passed as a
    // string.
    cr.addFtp("127.0.0.1", "bip", "secret", "/out", String.valueOf(ftp.control.getLocalPort()), "N", "US");
    cr.addEmail("Sales", "scheduler@localhost", "ann@localhost", null, "US");
    // submitRequest returns the new request's id, used by each update and lookup below.
    int id = cr.submitRequest("FND", "FNDCPRT_JAVA", null, null, false, new Vector());
    try
    {
      // the request completes with its output, which the post-processor then delivers
      PreparedStatement ps = conn.prepareStatement("UPDATE fnd_concurrent_requests SET phase_code = 'C',"
        + " status_code = 'C', requested_by = 0, outfile_name = ?, outfile_node_name = ? WHERE request_id = " + id);
      ps.setString(1, out.getPath());
      ps.setString(2, InetAddress.getLocalHost().getHostName().toUpperCase());
      ps.executeUpdate();
      // Details are read on conn, the same uncommitted session that submitted and updated the
      // request; each action is then run in the test's own thread rather than by a running
      // service.
      OPPRequest req = new OPPRequest(id, null, null);
      req.populateDetails(conn);
      // Actions run in iterator order; afterwards the FTP server must hold /out/o990022.out with
      // the file's text.
      for (java.util.Iterator i = req.getActionIterator(); i.hasNext();)
        ((RequestPostProcessor) i.next()).process(req, conn);
      assertEquals("Sales for Ann", new String((byte[]) ftp.files.get("/out/o990022.out"), "UTF-8"));
      // join waits up to 10 s for the sink to finish receiving before its data is read.
      smtp.join(10000);
      assertTrue(smtp.data.toString(), smtp.data.toString().contains("Content-Type: application/pdf; name=o990022.out"));
    }
    finally
    {
      ftp.control.close();
      conn.rollback();
      conn.close();
      // Reset through the page in the same way they were set, since they were saved through
      // PageSession and not on conn.
      site(pages, "FND_SMTP_HOST", "");
      site(pages, "FND_SMTP_PORT", "");
      pages.close();
    }
  }

  /**
   * An e-mail delivery that failed for want of FND_SMTP_HOST is mailed through the host that another
   * process then saves, without the post-processor's restart: the values it cached are read anew.
   */
  @Test
  public void emailDeliveryMailsThroughTheHostThatAnotherProcessSetsAfterItFailed() throws Exception
  {
    SMTPDeliveryTest.Sink smtp = new SMTPDeliveryTest.Sink();
    File dbc = File.createTempFile("xdo", ".dbc");
    dbc.deleteOnExit();
    FileWriter d = new FileWriter(dbc);
    d.write("APPS_JDBC_URL=jdbc:oracle:thin:@localhost:5432:xdo\nGWYUID=xdo/xdo\nFNDNAM=APPS\n");
    d.close();
    // This test sets DBC's file name directly instead of the dbcfile property.
    oracle.apps.fnd.common.DBC.setFileName(dbc.getPath());
    File out = tmp.newFile("o990023.out");
    FileWriter w = new FileWriter(out);
    w.write("Sales for Ann");
    w.close();
    Class.forName("oracle.jdbc.OracleDriver");
    Connection conn = DriverManager.getConnection("jdbc:oracle:thin:@localhost:5432:xdo", "xdo", "xdo");
    conn.setAutoCommit(false);
    // the other process: a session saving the site's values as the profile store does
    Connection other = DriverManager.getConnection("jdbc:oracle:thin:@localhost:5432:xdo", "xdo", "xdo");
    // Saves both site values in one SELECT; binding null to both clears them again in finally.
    PreparedStatement save = other.prepareStatement("SELECT fnd_profile.save('FND_SMTP_HOST', ?, 'SITE'),"
      + " fnd_profile.save('FND_SMTP_PORT', ?, 'SITE')");
    ConcurrentRequest cr = new ConcurrentRequest(conn);
    cr.addEmail("Sales", "scheduler@localhost", "ann@localhost", null, "US");
    int id = cr.submitRequest("FND", "FNDCPRT_JAVA", null, null, false, new Vector());
    try
    {
      PreparedStatement ps = conn.prepareStatement("UPDATE fnd_concurrent_requests SET phase_code = 'C',"
        + " status_code = 'C', requested_by = 0, outfile_name = ?, outfile_node_name = ? WHERE request_id = " + id);
      ps.setString(1, out.getPath());
      ps.setString(2, InetAddress.getLocalHost().getHostName().toUpperCase());
      ps.executeUpdate();
      OPPRequest req = new OPPRequest(id, null, null);
      req.populateDetails(conn);
      // The request carries only the e-mail delivery, so its first action is the e-mail one.
      RequestPostProcessor email = (RequestPostProcessor) req.getActionIterator().next();
      try
      {
        // With FND_SMTP_HOST unset, process throws a PostProcessorException whose text asks for it
        // to be set.
        email.process(req, conn);
        fail("mailed with no FND_SMTP_HOST");
      }
      catch (PostProcessorException e)
      {
        assertTrue(e.toString(), e.toString().contains("set FND_SMTP_HOST"));
      }
      save.setString(1, "127.0.0.1");
      save.setString(2, String.valueOf(smtp.server.getLocalPort()));
      save.execute();
      // Retries every 500 ms for up to a minute and rethrows the last failure once time is up;
      // success needs the post-processor to read the values saved by the other session on a later
      // attempt.
      for (long end = System.currentTimeMillis() + 60000; ; Thread.sleep(500))
        try
        {
          email.process(req, conn);
          break;
        }
        catch (PostProcessorException e)
        {
          if (System.currentTimeMillis() > end)
            throw e;
        }
      smtp.join(10000);
      assertTrue(smtp.data.toString(), smtp.data.toString().contains("Subject: Sales"));
    }
    finally
    {
      conn.rollback();
      conn.close();
      // Clears both site values on the other session, so later tests find them unset.
      save.setString(1, null);
      save.setString(2, null);
      save.execute();
      other.close();
    }
  }

  /**
   * A request printed on an IPP printer's delivery option with 2 copies and orientation 4 reaches
   * the printer with its output, its copies and its orientation.
   */
  @Test
  public void printerDeliveryReachesTheIPPPrinterWithItsCopiesAndOrientation() throws Exception
  {
    List<String> jobs = new ArrayList<String>();
    // The printer is an HTTP server that adds one string per job it receives to jobs.
    HttpServer printer = IPPDeliveryTest.printer(jobs);
    File dbc = File.createTempFile("xdo", ".dbc");
    dbc.deleteOnExit();
    FileWriter d = new FileWriter(dbc);
    d.write("APPS_JDBC_URL=jdbc:oracle:thin:@localhost:5432:xdo\nGWYUID=xdo/xdo\nFNDNAM=APPS\n");
    d.close();
    System.setProperty("dbcfile", dbc.getPath());
    File out = tmp.newFile("o990024.out");
    FileWriter w = new FileWriter(out);
    w.write("Sales for Ann");
    w.close();
    Class.forName("oracle.jdbc.OracleDriver");
    Connection conn = DriverManager.getConnection("jdbc:oracle:thin:@localhost:5432:xdo", "xdo", "xdo");
    conn.setAutoCommit(false);
    // A type P option whose IPP printer row points at the local server's port and the printer path
    // /printers/lp.
    conn.createStatement().executeUpdate("INSERT INTO fnd_cp_delivery_options (delivery_id, delivery_name,"
      + " delivery_type) VALUES (990024, 'XXIPP', 'P')");
    conn.createStatement().executeUpdate("INSERT INTO fnd_cp_ipp_printers (delivery_id, ipp_host, ipp_port,"
      + " ipp_printer_name) VALUES (990024, '127.0.0.1', " + printer.getAddress().getPort() + ", '/printers/lp')");
    ConcurrentRequest cr = new ConcurrentRequest(conn);
    cr.addIPPPrinter(990024, 2, "4", null, null, "US");
    int id = cr.submitRequest("FND", "FNDCPRT_JAVA", null, null, false, new Vector());
    try
    {
      PreparedStatement ps = conn.prepareStatement("UPDATE fnd_concurrent_requests SET phase_code = 'C',"
        + " status_code = 'C', requested_by = 0, outfile_name = ?, outfile_node_name = ? WHERE request_id = " + id);
      ps.setString(1, out.getPath());
      ps.setString(2, InetAddress.getLocalHost().getHostName().toUpperCase());
      ps.executeUpdate();
      OPPRequest req = new OPPRequest(id, null, null);
      req.populateDetails(conn);
      ((RequestPostProcessor) req.getActionIterator().next()).process(req, conn);
      assertEquals(jobs.toString(), 1, jobs.size());
      // The job text must begin with op=2, hold copies=2 and end with the file's text after a bar;
      // orientation-requested=4 is searched for separately, with spaces around it, so its position
      // does not matter.
      assertTrue(jobs.get(0), jobs.get(0).matches("op=2 .* copies=2 .* \\| Sales for Ann")
                 && jobs.get(0).contains(" orientation-requested=4 "));
    }
    finally
    {
      // stop(0) shuts the server down without waiting for exchanges still in progress.
      printer.stop(0);
      conn.rollback();
      conn.close();
    }
  }

  /** Saves the option's site value on the profile values page. */
  private static void site(PageSession pages, String option, String value) throws Exception
  {
    // Loads the profile details page for the option at site level, then submits its form with Save
    // and the new value in the field Value:0.
    pages.submit(pages.request("GET", "page=/oracle/apps/fnd/profiles/webui/ProfileDetailsMultiPG&ProfileName=" + option
                               + "&Desc=SMTP&SiteLevel=on&AppId=&UserId=&RespId=&RespAppId="), "Save", "Value:0", value);
  }

  /** On a host that fnd_nodes does not list, the processor's local node is the host's own name. */
  @Test
  public void localNodeOfAHostNotInFndNodesIsItsName() throws Exception
  {
    Class.forName("oracle.jdbc.OracleDriver");
    Connection conn = DriverManager.getConnection("jdbc:oracle:thin:@localhost:5432:xdo", "xdo", "xdo");
    try
    {
      // Compared with the same upper-cased host name that the other tests store as node names.
      assertEquals(InetAddress.getLocalHost().getHostName().toUpperCase(),
                   new oracle.apps.fnd.cp.util.CpUtil().getCanonicalLocalNode(conn));
    }
    finally
    {
      conn.close();
    }
  }
}
