/*
 * Drives the concurrent request submission pages end to end through a PageSession, then checks
 * what the submitted requests hold by querying the database through the session's conn. Each test
 * seeds rows under fixed ids, moves through the steps with request (GET by query) and submit
 * (posting a page's form with a button and changed fields), and deletes every row it made in a
 * finally block while the session is still open. The helper next follows a button's redirect and
 * leaves its address in pages.redirect for the caller to check. held flattens one request into a
 * single comparable string, details expands a request's details page, and submitAdvanced runs a
 * whole submission with an advanced schedule.
 */
package oracle.apps.fnd.cp.srs.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/**
 * From the page host: a request submitted through every step of the submission (program,
 * parameters, schedule, layout, notification, printer, summary) keeps what each step was given.
 */
public class RequestStepsPageTest
{
  /**
   * Query prefix shared by the step addresses: a region code is appended to it, and the result is
   * compared against pages.redirect after "OA.jsp?" or sent as a GET query to jump straight to a
   * step.
   */
  private static final String STEP = "akRegionApplicationId=0&akRegionCode=";

  /**
   * Walks one request through program, parameters, schedule, layout, notification, printer and
   * summary, checks the stored request and its actions, checks its details page, then copies it
   * and expects the copy to hold exactly the same.
   */
  @Test
  public void submitsThroughEveryStep() throws Exception
  {
    // The cleanup runs in an inner finally inside the try-with-resources, so it still uses
    // pages.conn before the session is closed.
    try (PageSession pages = new PageSession())
    {
      try
      {
        // Printer type XXTYPE links XXPRINTER to the PORTRAIT style, which is the only style the
        // printer's style list shows further down.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_printer VALUES ('XXPRINTER', 'XXTYPE')");
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_printer_information VALUES ('XXTYPE', 'PORTRAIT')");
        // Delivery 995013 with an IPP row flagged support_fax Y is the fax server later chosen
        // through FndcpfaxId:0 and expected back in the fax delivery action.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_cp_delivery_options (delivery_id, delivery_name,"
          + " delivery_type) VALUES (995013, 'XX fax', 'P')");
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_cp_ipp_printers (delivery_id, ipp_host, support_fax)"
          + " VALUES (995013, 'localhost', 'Y')");
        // Program id 990013 is checked again on the copied request, and the name XXSTEPS ties it
        // to the template's data source and to the parameter flexfield '$SRS$.XXSTEPS'.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_concurrent_programs (application_id,"
          + " concurrent_program_id, concurrent_program_name, user_concurrent_program_name, output_file_type) VALUES"
          + " (0, 990013, 'XXSTEPS', 'XX Steps', 'XML')");
        // The template's default output type PDF and its en/US language are what the layout step
        // is expected to show before any change.
        pages.conn.createStatement().executeUpdate("INSERT INTO xdo_templates_b (application_short_name, template_code,"
          + " template_name, template_type_code, default_language, default_territory, ds_app_short_name, data_source_code,"
          + " default_output_type) VALUES ('FND', 'XXSTEPS_T', 'XX Steps layout', 'XSL-FO', 'en', 'US', 'FND', 'XXSTEPS', 'PDF')");
        // Two enabled columns, sequenced 10 and 20, become the parameters ATTRIBUTE1 and
        // ATTRIBUTE2; their values S1 and S2 come back in argument_text as "S1, S2".
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_descr_flex_column_usages (application_id,"
          + " descriptive_flexfield_name, application_column_name, column_seq_num, enabled_flag) VALUES"
          + " (0, '$SRS$.XXSTEPS', 'ATTRIBUTE1', 10, 'Y'), (0, '$SRS$.XXSTEPS', 'ATTRIBUTE2', 20, 'Y')");
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_printer VALUES ('XXPRINTER2', 'XXTYPE')");
        pages.conn.createStatement().executeUpdate("INSERT INTO xdo_lobs (lob_type, application_short_name, lob_code, language,"
          + " territory, file_name) VALUES ('TEMPLATE', 'FND', 'XXSTEPS_T', 'en', 'US', 'steps.xsl')");
        // Opening the program page by application and program name starts the submission, and
        // every later step relies on the state the session keeps from here on.
        String page = pages.request("GET", "akRegionCode=FNDCPPROGRAMPAGE&programApplName=FND&programName=XXSTEPS");
        page = next(pages, page, "Next");
        assertEquals("OA.jsp?" + STEP + "FNDCPPARAMETERPAGE&retainAM=Y", pages.redirect);
        page = next(pages, page, "Next", "ATTRIBUTE1", "S1", "ATTRIBUTE2", "S2");
        assertEquals("OA.jsp?" + STEP + "FNDCPSCHEDULEPAGE&retainAM=Y", pages.redirect);
        // The schedule step must offer both the start date and the period unit fields before they
        // are filled.
        assertTrue(page, page.contains("name=\"Fndcpschsdate\"") && page.contains("name=\"Fndcpschperiint\""));
        // Worked times: start hour 9, minute 30 with P gives 21:30:00 in requested_start_date, and
        // end hour 12, minute 0 with P gives 12:00:00. Period 2 in HOURS gives resubmit_interval
        // 2, and Fndcpschperidate on is expected back as increment_dates Y.
        page = next(pages, page, "Next", "Fndcpschsdateradio", "O", "Fndcpschsdate", "20-Dec-2030", "Fndcpschshpick", "9",
                    "Fndcpschsmpick", "30", "Fndcpschsampmradio", "P", "Fndcpschrecurtype", "R", "Fndcpschperin", "2",
                    "Fndcpschperiint", "HOURS", "FndcpschsdateradioGrp", "S", "Fndcpschedate", "31-Dec-2030",
                    "Fndcpschehpick", "12", "Fndcpschempick", "0", "Fndcpscheampmradio", "P", "Fndcpschperidate", "on");
        // The layout step is reached by its page= address rather than by a region code, unlike the
        // other steps.
        assertEquals("OA.jsp?page=/oracle/apps/fnd/cp/srs/webui/CPLayoutPG&retainAM=Y", pages.redirect);
        // The format defaults to the template's PDF, and the language is shown by name for the
        // template's en/US.
        assertTrue(page, page.contains("XX Steps layout") && page.contains("name=\"FndCPLayFormatLOV:0\" value=\"PDF\"")
                   && page.contains("name=\"Fndcplaylang\" value=\"English: United States\""));
        // the layout region's preview opens the template in its language
        pages.submit(page, null, "event", "preview");
        assertTrue(pages.redirect, pages.redirect.contains("TemplateGeneralPG&retainAM=Y&ApplicationShortName=FND&Language=en"
                                                           + "&Territory=US&DataSourceCode=XXSTEPS"));
        // Format changed to HTML, which the summary, the layout action (action_type 6) and the
        // copy all expect.
        page = next(pages, page, "Next", "FndCPLayFormatLOV:0", "HTML");
        assertEquals("OA.jsp?" + STEP + "FNDCPNOTIFICATIONPAGE&retainAM=Y", pages.redirect);
        // Adds a notification row so that index 0 exists to be filled by the next post.
        page = pages.submit(page, "Add Another Row");
        // Fndcpnotifynormal:0 is posted as null; the stored notification action is then expected
        // with status_s_flag N and status_f_flag Y.
        page = next(pages, page, "Next", "Fndcpnotifydisplayname:0", "XXPAGES", "Fndcpnotifynormal:0", null);
        assertEquals("OA.jsp?" + STEP + "FNDCPPRINTERPAGE&retainAM=Y", pages.redirect);
        // the style shown by its name, its code kept for the request
        assertTrue(page, page.contains("name=\"Fndcpprintsyle\" value=\"Landscape\"")
                   && page.contains("name=\"Fndcpprintstylename\" value=\"LANDSCAPE\""));
        // The printers table grows by default, so a second row appears at index 1.
        page = pages.submit(page, "Add Another Row");
        assertTrue(page, page.contains("name=\"Fndcpprinter:1\""));
        // addRows names the table to grow, here the e-mail table and then the fax table.
        page = pages.submit(page, "Add Another Row", "addRows", "FNDEmailTableRG");
        // Fndcpsaveoutput posted as null here is expected back as save_output_flag N.
        page = pages.submit(page, "Add Another Row", "addRows", "FNDCPFaxTableRG", "Fndcpsaveoutput", null);
        assertTrue(page, page.contains("name=\"FndcpfaxNumber:0\""));
        // the style's list of values for the program, the submission kept
        String styles = pages.request("GET", "page=/oracle/apps/fnd/cp/srs/webui/PrinterStyleLovRN&retainAM=Y&Fndcpprogramid=990013"
                                      + "&Fndcpprogramapplid=0&Fndcpprintername=XXPRINTER");
        assertTrue(styles, styles.contains("<span id=\"PrinterStyleCode:0\">PORTRAIT</span>") && !styles.contains("LANDSCAPE"));
        // Fills both printers with their copies (2 and 1), the sender, subject and one e-mail
        // recipient, and the fax server and number at row 0.
        page = next(pages, page, "Next", "Fndcpprinter:0", "XXPRINTER", "Fndcpprintcopies:0", "2", "Fndcpprinter:1", "XXPRINTER2",
                    "Fndcpprintcopies:1", "1", "Fndcpprintselect:1", "Y", "FromEmailId", "me@example.com", "EmailSubject", "XX out",
                    "FndcpemailTo:0", "xx@example.com", "FndcpemailLang:0", "US",
                    "FndcpfaxId:0", "995013", "FndcpfaxNumber:0", "5551234", "FndcpfaxLang:0", "US");
        assertEquals("OA.jsp?" + STEP + "FNDCPSUBSUMMARYPAGE&retainAM=Y", pages.redirect);
        // The summary shows a parameter, the recurrence text, the first printer's copies, the
        // chosen format and the notified user.
        assertTrue(page, page.contains("<span id=\"ATTRIBUTE2\">S2</span>")
                   && page.contains("Every 2 HOURS until 31-Dec-2030 12:00:00")
                   && page.contains("<span id=\"Fndcpreqsumcopies:0\">2</span>")
                   && page.contains("<span id=\"Fndcplayoutformat\">HTML</span>")
                   && page.contains("<span id=\"Fndcpreqnotifications\">XXPAGES</span>"));
        // The summary page is kept because page is reused for the GETs below, and Submit must post
        // the summary's own form.
        String summary = page;
        // the steps at their page addresses
        page = pages.request("GET", "page=/oracle/apps/fnd/cp/srs/webui/CPParameterPG&retainAM=Y");
        // its train, the page's location, links the steps; its footer shows Manage Schedules on the first step alone
        assertTrue(page, page.contains("name=\"ATTRIBUTE2\" value=\"S2\"") && !page.contains("Manage Schedules")
                   && page.contains("page=/oracle/apps/fnd/cp/srs/webui/CPLayoutPG\">Layout</a>") && !page.contains("class=\"message\""));
        assertTrue(pages.request("GET", "page=/oracle/apps/fnd/cp/srs/webui/CPSubSummaryPG&retainAM=Y")
                   .contains("Every 2 HOURS until 31-Dec-2030 12:00:00"));
        // the layout step opened again keeps the format chosen
        page = pages.request("GET", "page=/oracle/apps/fnd/cp/srs/webui/CPLayoutPG&retainAM=Y");
        assertTrue(page, page.contains("name=\"FndCPLayFormatLOV:0\" value=\"HTML\""));
        // Posting the kept summary form still submits after the detour GETs.
        page = pages.submit(summary, "Submit");
        assertTrue(page, page.contains("of XX Steps submitted"));
        // Joins the request with its notification action (action_type 2); the test's requests are
        // found by requested_by 990101, the same key the cleanup deletes by.
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT r.argument_text, r.requested_start_date,"
          + " r.resubmit_interval, r.resubmit_interval_unit_code, r.resubmit_interval_type_code, r.resubmit_end_date,"
          + " r.printer, r.number_of_copies, a.arguments, a.status_s_flag, a.status_f_flag, r.save_output_flag, r.increment_dates,"
          + " r.print_style FROM fnd_concurrent_requests r"
          + " JOIN fnd_conc_pp_actions a ON a.concurrent_request_id = r.request_id AND a.action_type = 2"
          + " WHERE r.requested_by = 990101");
        assertTrue(rs.next());
        assertEquals("S1, S2", rs.getString(1));
        assertEquals("2030-12-20 21:30:00", rs.getString(2));
        assertEquals(2, rs.getInt(3));
        // Unit and interval type joined: HOURS and START.
        assertEquals("HOURS START", rs.getString(4) + " " + rs.getString(5));
        assertEquals("2030-12-31 12:00:00", rs.getString(6));
        // The stored style stays LANDSCAPE even though the printer's list offered only PORTRAIT.
        assertEquals("XXPRINTER 2 LANDSCAPE", rs.getString(7) + " " + rs.getInt(8) + " " + rs.getString(14));
        assertEquals("XXPAGES N Y", rs.getString(9) + " " + rs.getString(10) + " " + rs.getString(11));
        assertEquals("N", rs.getString(12));
        assertEquals("Y", rs.getString(13));
        // Printer actions (action_type 1) are joined in sequence order, giving "XXPRINTER 2,
        // XXPRINTER2 1" for the two rows filled above.
        rs = pages.conn.createStatement().executeQuery("SELECT string_agg(a.arguments || ' ' || a.number_of_copies, ', '"
          + " ORDER BY a.sequence) FROM fnd_conc_pp_actions a JOIN fnd_concurrent_requests r ON a.concurrent_request_id ="
          + " r.request_id WHERE r.requested_by = 990101 AND a.action_type = 1");
        assertTrue(rs.next());
        assertEquals("XXPRINTER 2, XXPRINTER2 1", rs.getString(1));
        // Layout action arguments in order: application short name, template code, language,
        // territory and format.
        rs = pages.conn.createStatement().executeQuery("SELECT a.argument1, a.argument2, a.argument3, a.argument4, a.argument5"
          + " FROM fnd_conc_pp_actions a JOIN fnd_concurrent_requests r ON a.concurrent_request_id = r.request_id"
          + " WHERE r.requested_by = 990101 AND a.action_type = 6");
        assertTrue(rs.next());
        assertEquals("FND XXSTEPS_T en US HTML", rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3) + " "
                     + rs.getString(4) + " " + rs.getString(5));
        // Delivery actions (action_type 7) are ordered by argument1, so the E row comes before the
        // F row; the request id is read from the first row.
        rs = pages.conn.createStatement().executeQuery("SELECT concat_ws(' ', a.argument1, a.argument2, a.argument3,"
          + " a.argument4, a.argument6), r.request_id"
          + " FROM fnd_conc_pp_actions a JOIN fnd_concurrent_requests r ON a.concurrent_request_id = r.request_id"
          + " WHERE r.requested_by = 990101 AND a.action_type = 7 ORDER BY a.argument1");
        assertTrue(rs.next());
        assertEquals("E XX out me@example.com xx@example.com US", rs.getString(1));
        String requestId = rs.getString(2);
        assertTrue(rs.next());
        // the fax's server and number
        assertEquals("F 995013 5551234 US", rs.getString(1));
        // its details: the recurrence, layout, notified user, the first printer with its copies and style, the e-mail and fax
        page = details(pages, requestId);
        for (String shown : new String[] { "Every 2 Hours until 31-Dec-2030 12:00:00", "English:United States", ">XXPAGES<",
                                           ">XXPRINTER<", "<span id=\"Fndcpcopies\">2</span>", ">Landscape<", ">xx@example.com<",
                                           ">5551234<" })
          assertTrue(shown + " in " + page, page.contains(shown));
        // a copy of it on the program step: its steps come back filled, and its Submit queues a request holding the same
        page = pages.request("GET", "akRegionCode=FNDCPPROGRAMPAGE");
        page = pages.submit(page, null, "event", "requestTypeChange", "FndCPRequestTypeRadioGrp", "Y");
        page = pages.submit(page, null, "event", "lovUpdate", "source", "FndCPCopyRequest", "FndCPCopyRequest", requestId,
                            "FndCPRequestID", requestId, "Fndcpprogramapplshortname", "FND", "Fndcpprogramshortname", "XXSTEPS");
        // The copy's program must be the original's program 990013.
        assertTrue(page, page.contains("name=\"Fndcpprogramid\" value=\"990013\""));
        // Each inner array holds the fields expected on one step, listed in the order that Next
        // reaches the steps (parameters, schedule, layout, notification, printer); reordering it
        // breaks the checks.
        String[][] steps = { { "ATTRIBUTE1\" value=\"S1", "ATTRIBUTE2\" value=\"S2" },
          { "Fndcpschsdate\" value=\"20-Dec-2030", "Fndcpschshpick\" value=\"9", "Fndcpschsmpick\" value=\"30",
            "Fndcpschrecurtype\" value=\"R", "Fndcpschperin\" value=\"2", "Fndcpschperiint\" value=\"HOURS",
            "Fndcpschedate\" value=\"31-Dec-2030", "Fndcpschehpick\" value=\"12" },
          { "Fndcplaytemplate\" value=\"XX Steps layout", "FndCPLayFormatLOV:0\" value=\"HTML" },
          { "Fndcpnotifydisplayname:0\" value=\"XXPAGES" },
          { "Fndcpprintstylename\" value=\"LANDSCAPE", "Fndcpprinter:0\" value=\"XXPRINTER", "Fndcpprintcopies:0\" value=\"2",
            "FndcpfaxId:0\" value=\"995013", "FndcpfaxNumber:0\" value=\"5551234" } };
        for (String[] step : steps)
        {
          page = next(pages, page, "Next");
          for (String filled : step)
            assertTrue(filled + " in " + page, page.contains("name=\"" + filled + "\""));
        }
        // From the printer step, Next reaches the summary, which must show the copied recurrence.
        page = next(pages, page, "Next");
        assertTrue(page, page.contains("Every 2 HOURS until 31-Dec-2030 12:00:00"));
        page = pages.submit(page, "Submit");
        assertTrue(page, page.matches("(?s).*Request \\d+ of XX Steps submitted.*"));
        // Takes the digits after "Request " in the confirmation as the copy's id.
        String copy = page.replaceAll("(?s).*Request (\\d+) of .*", "$1");
        // The prefix check gives a readable failure before the exact comparison: arguments, start
        // time, interval, unit, type and end date.
        assertTrue(held(pages, copy), held(pages, copy).startsWith("S1, S2 2030-12-20 21:30:00 2 HOURS START 2030-12-31"));
        // Equality covers the print options, release class and every post-processing action, not
        // just the schedule.
        assertEquals(held(pages, requestId), held(pages, copy));
      }
      finally
      {
        // Actions are deleted first because their subquery finds them through the request rows,
        // which the following delete removes.
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_conc_pp_actions WHERE concurrent_request_id IN"
                                                   + " (SELECT request_id FROM fnd_concurrent_requests WHERE requested_by = 990101)");
        // Removes the release classes created by the submissions, found by created_by 990101.
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_conc_release_classes WHERE created_by = 990101");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE requested_by = 990101");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_descr_flex_column_usages"
                                                   + " WHERE descriptive_flexfield_name = '$SRS$.XXSTEPS'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_programs WHERE concurrent_program_id = 990013");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_printer WHERE printer_name IN ('XXPRINTER', 'XXPRINTER2')");
        pages.conn.createStatement().executeUpdate("DELETE FROM xdo_lobs WHERE lob_code = 'XXSTEPS_T'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_printer_information WHERE printer_type = 'XXTYPE'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_cp_ipp_printers WHERE delivery_id = 995013");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_cp_delivery_options WHERE delivery_id = 995013");
        pages.conn.createStatement().executeUpdate("DELETE FROM xdo_templates_b WHERE template_code = 'XXSTEPS_T'");
      }
    }
  }

  /**
   * On the printer step, deletes the selected first row of the e-mail, IPP and FTP tables in turn
   * and expects only the filled second rows to reach the submitted request.
   */
  @Test
  public void deletesTheSelectedDeliveries() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_concurrent_programs (application_id,"
          + " concurrent_program_id, concurrent_program_name, user_concurrent_program_name) VALUES (0, 990015, 'XXDELIV', 'XX Deliv')");
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_cp_delivery_options (delivery_id, delivery_name,"
          + " delivery_type) VALUES (995015, 'XX ipp', 'P')");
        // IPP printer 995015 is the id typed into the second IPP row below.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_cp_ipp_printers (delivery_id, ipp_host) VALUES (995015, 'localhost')");
        // Only the session state from the program page is needed; the next GET jumps straight to
        // the printer step.
        pages.request("GET", "akRegionCode=FNDCPPROGRAMPAGE&programApplName=FND&programName=XXDELIV");
        String page = pages.request("GET", STEP + "FNDCPPRINTERPAGE&retainAM=Y");
        // two rows of each kind, the first selected and deleted, the second filled
        String[][] tables = { { "FNDEmailTableRG", "FndcpemailTo:1", "keep@example.com", "FndcpemailSelect:0", "deleteEmail" },
          { "FNDCPIPPTableRG", "FndcpippId:1", "995015", "FndcpippSelect:0", "deleteIPPPrinter" },
          { "FNDCPFtpTableRG", "FndcpftpHost:1", "localhost", "FndcpftpSelect:0", "deleteFTP" } };
        // Two rows per table, so deleting row 0 leaves one filled row.
        for (String[] table : tables)
          for (int i = 0; i < 2; i++)
            page = pages.submit(page, "Add Another Row", "addRows", table[0]);
        for (String[] table : tables)
        {
          // Each post fills row 1, selects row 0 and presses that table's delete button; the
          // sender and row 1's FTP directory go with every post, and the message check below
          // expects no error.
          page = pages.submit(page, table[4], table[1], table[2], table[3], "Y", "FromEmailId", "me@example.com",
                              "FndcpftpDir:1", "/tmp");
          assertTrue(page, !page.contains("class=\"message\""));
        }
        // After the deletes, the surviving rows are renumbered to index 0 and no index 1 row is
        // left in any table.
        assertTrue(page, page.contains("name=\"FndcpftpHost:0\" value=\"localhost\"") && !page.contains("name=\"FndcpemailTo:1\"")
                   && !page.contains("name=\"FndcpippId:1\"") && !page.contains("name=\"FndcpftpHost:1\""));
        // Next from the printer step leads to a page whose Submit queues the request.
        page = next(pages, page, "Next");
        page = pages.submit(page, "Submit");
        assertTrue(page, page.contains("of XX Deliv submitted"));
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT string_agg(concat_ws(' ', a.argument1, a.argument2,"
          + " a.argument4), ', ' ORDER BY a.sequence) FROM fnd_conc_pp_actions a JOIN fnd_concurrent_requests r ON a.concurrent_request_id ="
          + " r.request_id WHERE r.requested_by = 990101 AND a.action_type = 7");
        assertTrue(rs.next());
        // Worked result: e-mail "E XX Deliv" plus recipient, IPP "P 995015" (concat_ws skips its
        // null argument4), and FTP "T localhost", in sequence order.
        assertEquals("E XX Deliv keep@example.com, P 995015, T localhost", rs.getString(1));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_conc_pp_actions WHERE concurrent_request_id IN"
                                                   + " (SELECT request_id FROM fnd_concurrent_requests WHERE requested_by = 990101)");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE requested_by = 990101");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_programs WHERE concurrent_program_id = 990015");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_cp_ipp_printers WHERE delivery_id = 995015");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_cp_delivery_options WHERE delivery_id = 995015");
      }
    }
  }

  /**
   * Checks that a printer style can be typed (case aside) or picked from its list, and that both
   * ways store PORTRAIT.
   */
  @Test
  public void takesTheStyleTypedOrChosenFromItsList() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_concurrent_programs (application_id,"
          + " concurrent_program_id, concurrent_program_name, user_concurrent_program_name) VALUES (0, 990015, 'XXSTYLE', 'XX Style')");
        // Each pass reopens the program page to start a fresh submission before jumping to the
        // printer step.
        for (String how : new String[] { "typed", "chosen" })
        {
          pages.request("GET", "akRegionCode=FNDCPPROGRAMPAGE&programApplName=FND&programName=XXSTYLE");
          String page = pages.request("GET", STEP + "FNDCPPRINTERPAGE&retainAM=Y");
          assertTrue(page, page.contains("name=\"Fndcpprintsyle\" value=\"Landscape\""));
          if (how.equals("typed"))
          {
            // An unmatched style is refused with a message, while lowercase "portrait" is accepted
            // and shown as Portrait with code PORTRAIT.
            String refused = pages.submit(page, "Submit", "Fndcpprintsyle", "Xyz");
            assertTrue(refused, refused.contains("No Style matches &quot;Xyz&quot;."));
            page = pages.submit(page, "Submit", "Fndcpprintsyle", "portrait");
          }
          else
          {
            // Search leaves the list page's address in pages.redirect; its query is fetched
            // without the "OA.jsp?" prefix.
            pages.submit(page, "Search");
            String list = pages.request("GET", pages.redirect.replaceFirst("^OA.jsp\\?", ""));
            // Selects list row 1, which the assertions below expect to be Portrait.
            page = pages.submit(list, "Select", "lovSelect", "1");
          }
          assertTrue(page, page.contains("name=\"Fndcpprintsyle\" value=\"Portrait\"")
                     && page.contains("name=\"Fndcpprintstylename\" value=\"PORTRAIT\""));
          // The printer step's Submit leads on to a page whose own Submit queues the request.
          page = next(pages, page, "Submit");
          assertTrue(pages.submit(page, "Submit").contains("of XX Style submitted"));
        }
        // One request per pass, so the expected value is PORTRAIT twice.
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT string_agg(print_style, ' ') FROM fnd_concurrent_requests"
          + " WHERE requested_by = 990101");
        assertTrue(rs.next());
        assertEquals("PORTRAIT PORTRAIT", rs.getString(1));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE requested_by = 990101");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_programs WHERE concurrent_program_id = 990015");
      }
    }
  }

  /**
   * Checks that a saved schedule can be typed in part or picked from its list, and that it fills
   * the schedule step.
   */
  @Test
  public void takesASavedScheduleTypedOrChosenFromItsList() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_concurrent_programs (application_id,"
          + " concurrent_program_id, concurrent_program_name, user_concurrent_program_name) VALUES (0, 990016, 'XXSAVED', 'XX Saved')");
        // Saved schedule 990016 with start and end in date1 and date2, owned by created_by 990101;
        // its translated row gives the name users see.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_conc_release_classes (application_id, release_class_id,"
          + " release_class_name, class_type, date1, date2, class_info, created_by) VALUES (0, 990016, 'XXSCHEDULE', 'P',"
          + " '2030-12-20 21:30', '2030-12-31 12:00', '3:H:S', 990101)");
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_conc_release_classes_tl VALUES (0, 990016, 'US', 'XX every three hours', NULL)");
        for (String how : new String[] { "typed", "chosen" })
        {
          String page = pages.request("GET", "akRegionCode=FNDCPPROGRAMPAGE&programApplName=FND&programName=XXSAVED");
          page = next(pages, page, "Next");
          // "Apply Schedule Type" with Fndcpschnewradio S switches the step to the saved schedule
          // field.
          page = pages.submit(page, "Apply Schedule Type", "Fndcpschnewradio", "S");
          if (how.equals("typed"))
          {
            String refused = pages.submit(page, "Next", "Fndcpreleaseclassusername", "Xyz");
            assertTrue(refused, refused.contains("No Saved schedule matches &quot;Xyz&quot;."));
            // A partial lowercase "xx every" is accepted and resolved to the full name.
            page = pages.submit(page, "Next", "Fndcpreleaseclassusername", "xx every");
          }
          else
          {
            pages.submit(page, "Search");
            String list = pages.request("GET", pages.redirect.replaceFirst("^OA.jsp\\?", ""));
            // The row index is read from the list by locating the span whose text is the
            // schedule's name, so the test does not depend on row order.
            page = pages.submit(list, "Select", "lovSelect",
                                list.replaceAll("(?s).*id=\"UserReleaseClassName:(\\d+)\">XX every three hours<.*", "$1"));
          }
          // the saved schedule fills the step
          assertTrue(page, page.contains("name=\"Fndcpreleaseclassusername\" value=\"XX every three hours\"")
                     && page.contains("name=\"Fndcpschperin\" value=\"3\"") && page.contains("name=\"Fndcpschsdate\" value=\"20-Dec-2030\""));
        }
      }
      finally
      {
        // Translated rows go before their base release class row.
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_conc_release_classes_tl WHERE release_class_id = 990016");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_conc_release_classes WHERE release_class_id = 990016");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_programs WHERE concurrent_program_id = 990016");
      }
    }
  }

  /**
   * Checks that an advanced schedule whose start minute is left empty is still accepted.
   */
  @Test
  public void takesAnAdvancedScheduleWithAnEmptyMinute() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_concurrent_programs (application_id,"
          + " concurrent_program_id, concurrent_program_name, user_concurrent_program_name) VALUES (0, 990017, 'XXMIN', 'XX Min')");
        String page = next(pages, pages.request("GET", "akRegionCode=FNDCPPROGRAMPAGE&programApplName=FND&programName=XXMIN"), "Next");
        // Fndbtnspec switches the schedule step to the advanced schedule; its returned page is
        // dropped and the step is fetched again.
        pages.submit(page, "Fndbtnspec");
        page = pages.request("GET", STEP + "FNDCPSCHEDULEPAGE&retainAM=Y");
        // the start minute left empty counts as 00, as the start date's time takes it
        next(pages, page, "Next", "Fndspecstartdate", "20-Dec-2030", "Fndspecsttimehr", "9", "Fndspecsttimemin", "",
             "Fndspecstartradio", "P", "Month3", "on", "Weekday2", "on", "Fndcpweekpick", "6");
        // next already requires a redirect; reaching the notification step shows the empty minute
        // raised no error.
        assertEquals("OA.jsp?" + STEP + "FNDCPNOTIFICATIONPAGE&retainAM=Y", pages.redirect);
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_programs WHERE concurrent_program_id = 990017");
      }
    }
  }

  /**
   * The page that the page's form, posted as a browser posts it with the button and the changes, leads to
   * (its address left in pages.redirect).
   */
  private static String next(PageSession pages, String page, String button, String... changes) throws Exception
  {
    // The redirect is read immediately after the post, before the GET below can change
    // pages.redirect.
    String answer = pages.submit(page, button, changes), to = pages.redirect;
    // On failure, the message shows the answer cut at its first form, which leaves the part that
    // carries any error.
    assertTrue(answer.replaceAll("(?s)<form.*", ""), to != null);
    answer = pages.request("GET", to.replaceFirst("^OA.jsp\\?", ""));
    // The GET may leave pages.redirect changed, so it is set back so callers can assert where the
    // button led.
    pages.redirect = to;
    return answer;
  }

  /**
   * What the request holds: its arguments, schedule (and its release class), print options, notified users, printers,
   * layout's template and format, and deliveries.
   */
  private static String held(PageSession pages, String requestId) throws Exception
  {
    // One string per request: concat_ws skips nulls, the LEFT JOIN keeps requests without a
    // release class, and actions are ordered by type then sequence, so two requests compare equal
    // only when all of this matches.
    ResultSet rs = pages.conn.createStatement().executeQuery("SELECT concat_ws(' ', r.argument_text, r.requested_start_date,"
      + " r.resubmit_interval, r.resubmit_interval_unit_code, r.resubmit_interval_type_code, r.resubmit_end_date, r.printer,"
      + " r.number_of_copies, r.print_style, r.increment_dates, c.class_type, c.class_info, (SELECT string_agg(concat_ws(' ',"
      + " a.action_type, a.arguments, a.number_of_copies, a.status_s_flag, a.status_w_flag, a.status_f_flag, a.argument1,"
      + " a.argument2, a.argument3, a.argument4, a.argument5), ', ' ORDER BY a.action_type, a.sequence)"
      + " FROM fnd_conc_pp_actions a WHERE a.concurrent_request_id = r.request_id)) FROM fnd_concurrent_requests r"
      + " LEFT JOIN fnd_conc_release_classes c ON c.release_class_id = r.release_class_id WHERE r.request_id = " + requestId);
    assertTrue(rs.next());
    return rs.getString(1);
  }

  /** The request's details page with all its sections shown. */
  private static String details(PageSession pages, String requestId) throws Exception
  {
    // Follows "Show" links one at a time; the greedy leading pattern takes the last such link on
    // the page, and "&amp;" is unescaped before the GET. The loop ends when no Show link is left.
    String page = pages.request("GET", "akRegionCode=FNDCPREQDETAILSTOPREGION&REQUESTID=" + requestId);
    while (page.contains("event=show\">Show"))
      page = pages.request("GET", page.replaceAll("(?s).*href=\"OA.jsp\\?([^\"]*event=show)\".*", "$1").replace("&amp;", "&"));
    return page;
  }

  /** Submits a request of XXADV through the schedule step's advanced schedule of those fields, opened again when asked; the request's id. */
  private static String submitAdvanced(PageSession pages, String summary, boolean reopen, String... fields) throws Exception
  {
    // Needs program XXADV to exist; keepsAnAdvancedSchedule seeds it.
    String page = pages.request("GET", "akRegionCode=FNDCPPROGRAMPAGE&programApplName=FND&programName=XXADV");
    page = next(pages, page, "Next");
    assertEquals("OA.jsp?" + STEP + "FNDCPSCHEDULEPAGE&retainAM=Y", pages.redirect);
    // Opens the advanced schedule, then fetches the step again to see it.
    pages.submit(page, "Fndbtnspec");
    page = pages.request("GET", STEP + "FNDCPSCHEDULEPAGE&retainAM=Y");
    // The advanced schedule opens with start radio P and offers the seventh weekday box.
    assertTrue(page, page.contains("name=\"Fndspecstartradio\" value=\"P\"") && page.contains("name=\"Weekday7\""));
    page = next(pages, page, "Next", fields);
    assertEquals("OA.jsp?" + STEP + "FNDCPNOTIFICATIONPAGE&retainAM=Y", pages.redirect);
    if (reopen)
    {
      // the schedule step opened again shows the schedule's dates, times and week, which its Next keeps (its save asked again)
      String again = pages.request("GET", STEP + "FNDCPSCHEDULEPAGE&retainAM=Y");
      // Fields come in name/value pairs, so i steps by 2; only the Fndspec date and time fields
      // and the week pick are compared, the checkboxes are not.
      for (int i = 0; i < fields.length; i += 2)
        if (fields[i].startsWith("Fndspec") || fields[i].equals("Fndcpweekpick"))
          assertTrue(fields[i] + " in " + again, again.contains("name=\"" + fields[i] + "\" value=\"" + fields[i + 1] + "\""));
      // The save choice and name are posted again only when the first pass asked for them, since
      // the reopened step does not keep that request.
      page = next(pages, again, "Next", java.util.Arrays.asList(fields).contains("FndSaveSchChoice")
                  ? new String[] { "FndSaveSchChoice", "on", "FndCPScheduleName", "XXADVSCH" } : new String[0]);
      assertEquals("OA.jsp?" + STEP + "FNDCPNOTIFICATIONPAGE&retainAM=Y", pages.redirect);
    }
    // Two Nexts pass the notification and printer steps and reach the summary.
    page = next(pages, page, "Next");
    page = next(pages, page, "Next");
    assertTrue(page, page.contains(summary));
    page = pages.submit(page, "Submit");
    assertTrue(page, page.contains("of XX Adv submitted"));
    // The request id is taken from the digits in the confirmation.
    String id = page.replaceAll("(?s).*Request (\\d+) of XX Adv submitted.*", "$1");
    // its details tell the schedule as the summary does
    page = details(pages, id);
    assertTrue(page, page.contains(summary));
    return id;
  }

  /**
   * Submits two advanced schedules and checks the flags stored in the release class, including the
   * one saved under the name XXADVSCH.
   */
  @Test
  public void keepsAnAdvancedSchedule() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_concurrent_programs (application_id,"
          + " concurrent_program_id, concurrent_program_name, user_concurrent_program_name) VALUES (0, 990014, 'XXADV', 'XX Adv')");
        // on Mondays and Fridays of every week of March and April, saved as a schedule
        String id = submitAdvanced(pages, "On Monday,Friday of March, April until 31-Dec-2030", true, "Fndspecstartdate", "20-Dec-2030",
          "Fndspecsttimehr", "9", "Fndspecsttimemin", "30", "Fndspecstartradio", "P", "Fndspecenddate", "31-Dec-2030",
          "Fndspecendtimehr", "5", "Fndspecendtimemin", "30", "Fndspecendradio", "P", "Month3", "on", "Month4", "on", "Weekday2", "on",
          "Weekday6", "on", "Fndcpweekpick", "6", "FndSaveSchChoice", "on", "FndCPScheduleName", "XXADVSCH");
        // Flag layout traced from the fields: 32 day flags (days 1 to 31, then last day), 7
        // weekday flags where Weekday2 and Weekday6 set places 2 and 6, 5 week flags all set by
        // Fndcpweekpick 6, and 12 month flags where Month3 and Month4 set places 3 and 4.
        String weekdays = "00000000000000000000000000000000" + "0100010" + "11111" + "001100000000";
        // The request's release class is the one it owns, matched by id, application and
        // owner_req_id.
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT c.class_type, c.class_info, c.date1, r.requested_start_date"
          + " FROM fnd_concurrent_requests r JOIN fnd_conc_release_classes c ON c.release_class_id = r.release_class_id"
          + " AND c.application_id = r.release_class_app_id AND c.owner_req_id = r.request_id WHERE r.request_id = " + id);
        assertTrue(rs.next());
        assertEquals("S " + weekdays, rs.getString(1) + " " + rs.getString(2));
        assertEquals("2030-12-20 21:30:00", rs.getString(4));
        // The schedule saved as XXADVSCH carries the same flags plus the end in date2.
        rs = pages.conn.createStatement().executeQuery("SELECT c.class_type, c.class_info, c.date2 FROM fnd_conc_release_classes c"
          + " JOIN fnd_conc_release_classes_tl t ON t.release_class_id = c.release_class_id WHERE t.user_release_class_name = 'XXADVSCH'");
        assertTrue(rs.next());
        // End hour 5, minute 30 with P gives 17:30:00.
        assertEquals("S " + weekdays + " 2030-12-31 17:30:00", rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3));
        // on the 1st, the 15th and the last day, and Tuesday of the second week, of January and July
        id = submitAdvanced(pages, "On 1,15,Last day of month and Second Tuesday of January, July", true, "Fndspecstartdate", "20-Dec-2030",
          "Fndspecsttimehr", "8", "Fndspecsttimemin", "0", "Fndspecstartradio", "A", "Day1", "on", "Day15", "on",
          "Lastdayofmonth", "on", "Month1", "on", "Month7", "on", "Weekday3", "on", "Fndcpweekpick", "2");
        rs = pages.conn.createStatement().executeQuery("SELECT c.class_info FROM fnd_concurrent_requests r"
          + " JOIN fnd_conc_release_classes c ON c.release_class_id = r.release_class_id WHERE r.request_id = " + id);
        assertTrue(rs.next());
        // Worked second case: Day1, Day15 and Lastdayofmonth set day places 1, 15 and 32; Weekday3
        // sets place 3; Fndcpweekpick 2 sets only the second week; Month1 and Month7 set places 1
        // and 7.
        assertEquals("10000000000000100000000000000001" + "0010000" + "01000" + "100000100000", rs.getString(1));
      }
      finally
      {
        // Translated rows are removed first, found through the release classes this test's user
        // created.
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_conc_release_classes_tl WHERE release_class_id IN"
          + " (SELECT release_class_id FROM fnd_conc_release_classes WHERE created_by = 990101)");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_conc_release_classes WHERE created_by = 990101");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE requested_by = 990101");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_programs WHERE concurrent_program_id = 990014");
      }
    }
  }
}
