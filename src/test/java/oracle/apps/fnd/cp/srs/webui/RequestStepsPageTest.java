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
  private static final String STEP = "akRegionApplicationId=0&akRegionCode=";

  @Test
  public void submitsThroughEveryStep() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_printer VALUES ('XXPRINTER', 'XXTYPE')");
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_printer_information VALUES ('XXTYPE', 'PORTRAIT')");
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_cp_delivery_options (delivery_id, delivery_name,"
          + " delivery_type) VALUES (995013, 'XX fax', 'P')");
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_cp_ipp_printers (delivery_id, ipp_host, support_fax)"
          + " VALUES (995013, 'localhost', 'Y')");
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_concurrent_programs (application_id,"
          + " concurrent_program_id, concurrent_program_name, user_concurrent_program_name, output_file_type) VALUES"
          + " (0, 990013, 'XXSTEPS', 'XX Steps', 'XML')");
        pages.conn.createStatement().executeUpdate("INSERT INTO xdo_templates_b (application_short_name, template_code,"
          + " template_name, template_type_code, default_language, default_territory, ds_app_short_name, data_source_code,"
          + " default_output_type) VALUES ('FND', 'XXSTEPS_T', 'XX Steps layout', 'XSL-FO', 'en', 'US', 'FND', 'XXSTEPS', 'PDF')");
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_descr_flex_column_usages (application_id,"
          + " descriptive_flexfield_name, application_column_name, column_seq_num, enabled_flag) VALUES"
          + " (0, '$SRS$.XXSTEPS', 'ATTRIBUTE1', 10, 'Y'), (0, '$SRS$.XXSTEPS', 'ATTRIBUTE2', 20, 'Y')");
        String program = "akRegionCode=FNDCPPROGRAMPAGE&programApplName=FND&programName=XXSTEPS";
        pages.request("GET", program);
        pages.request("POST", program, "event", "goto", "source", "Fndcppnav", "value", "2");
        assertEquals("OA.jsp?" + STEP + "FNDCPPARAMETERPAGE&retainAM=Y", pages.redirect);
        String parameters = STEP + "FNDCPPARAMETERPAGE&retainAM=Y";
        pages.request("GET", parameters);
        pages.request("POST", parameters, "ATTRIBUTE1", "S1", "ATTRIBUTE2", "S2", "event", "goto", "source", "Fndcppnav",
                      "value", "3");
        assertEquals("OA.jsp?" + STEP + "FNDCPSCHEDULEPAGE&retainAM=Y", pages.redirect);
        String schedule = STEP + "FNDCPSCHEDULEPAGE&retainAM=Y";
        String page = pages.request("GET", schedule);
        assertTrue(page, page.contains("name=\"Fndcpschsdate\"") && page.contains("name=\"Fndcpschperiint\""));
        assertTrue(pages.request("POST", schedule, "Fndcpschsdateradio", "O", "Fndcpschsdate", "20-Dec-2030", "Fndcpschshpick", "9",
                      "Fndcpschsmpick", "30", "Fndcpschsampmradio", "P", "Fndcpschrecurtype", "R", "Fndcpschperin", "2",
                      "Fndcpschperiint", "HOURS", "FndcpschsdateradioGrp", "S", "Fndcpschedate", "31-Dec-2030",
                      "Fndcpschehpick", "5", "Fndcpschempick", "0", "Fndcpscheampmradio", "P",
                      "Fndcpschperidate", "on", "event", "goto", "source", "Fndcppnav", "value", "4").replaceAll("(?s)<form.*", ""), pages.redirect != null);
        assertEquals("OA.jsp?page=/oracle/apps/fnd/cp/srs/webui/CPLayoutPG&retainAM=Y", pages.redirect);
        String layout = "page=/oracle/apps/fnd/cp/srs/webui/CPLayoutPG&retainAM=Y";
        page = pages.request("GET", layout);
        assertTrue(page, page.contains("XX Steps layout") && page.contains("name=\"FndCPLayFormatLOV:0\" value=\"PDF\"")
                   && page.contains("name=\"Fndcplaylang\" value=\"English: United States\""));
        // the layout region's preview opens the template in its language
        pages.request("POST", layout, "event", "preview", "Fndcplaytemplate", "XX Steps layout",
                      "Fndcplaylang", "English: United States", "Fndcplayformat", "PDF");
        assertTrue(pages.redirect, pages.redirect.contains("TemplateGeneralPG&retainAM=Y&ApplicationShortName=FND&Language=en"
                                                           + "&Territory=US&DataSourceCode=XXSTEPS"));
        page = pages.request("POST", layout, "FndCPLayFormatLOV:0", "HTML", "event", "goto", "source", "Fndcppnav", "value", "5");
        assertEquals(page.replaceAll("(?s)<form.*", ""), "OA.jsp?" + STEP + "FNDCPNOTIFICATIONPAGE&retainAM=Y", pages.redirect);
        String notify = STEP + "FNDCPNOTIFICATIONPAGE&retainAM=Y";
        pages.request("GET", notify);
        pages.request("POST", notify, "addRows", "Fndcpnotifylist");
        pages.request("POST", notify, "Fndcpnotifydisplayname:0", "XXPAGES", "Fndcpnotifyerror:0", "Y",
                      "event", "goto", "source", "Fndcppnav", "value", "6");
        assertEquals("OA.jsp?" + STEP + "FNDCPPRINTERPAGE&retainAM=Y", pages.redirect);
        String printer = STEP + "FNDCPPRINTERPAGE&retainAM=Y";
        pages.request("GET", printer);
        pages.request("POST", printer, "addRows", "FNDCPPrinterTableRG");
        pages.request("POST", printer, "addRows", "FNDEmailTableRG");
        page = pages.request("POST", printer, "addRows", "FNDCPFaxTableRG", "Fndcpsaveoutput", "Y");
        assertTrue(page, page.contains("name=\"FndcpfaxNumber:0\""));
        // the style's list of values for the program, the submission kept
        page = pages.request("GET", "page=/oracle/apps/fnd/cp/srs/webui/PrinterStyleLovRN&retainAM=Y&Fndcpprogramid=990013"
                             + "&Fndcpprogramapplid=0&Fndcpprintername=XXPRINTER");
        assertTrue(page, page.contains("<span id=\"PrinterStyleCode:0\">PORTRAIT</span>") && !page.contains("LANDSCAPE"));
        page = pages.request("POST", printer, "Fndcpprinter:0", "XXPRINTER", "Fndcpprintcopies:0", "2", "Fndcpprintselect:0", "Y",
                      "FromEmailId", "me@example.com", "EmailSubject", "XX out", "FndcpemailTo:0", "xx@example.com", "FndcpemailLang:0", "US",
                      "FndcpfaxId:0", "995013", "FndcpfaxNumber:0", "5551234", "FndcpfaxLang:0", "US",
                      "event", "goto", "source", "Fndcppnav", "value", "7");
        assertEquals(page.replaceAll("(?s)<form.*", ""), "OA.jsp?" + STEP + "FNDCPSUBSUMMARYPAGE&retainAM=Y", pages.redirect);
        String summary = STEP + "FNDCPSUBSUMMARYPAGE&retainAM=Y";
        page = pages.request("GET", summary);
        assertTrue(page, page.contains("<span id=\"ATTRIBUTE2\">S2</span>")
                   && page.contains("Every 2 HOURS until 31-Dec-2030 17:00:00")
                   && page.contains("<span id=\"Fndcpreqsumcopies:0\">2</span>")
                   && page.contains("<span id=\"Fndcplayoutformat\">HTML</span>"));
        // the steps at their page addresses
        page = pages.request("GET", "page=/oracle/apps/fnd/cp/srs/webui/CPParameterPG&retainAM=Y");
        // its train, the page's location, links the steps; its footer shows Manage Schedules on the first step alone
        assertTrue(page, page.contains("name=\"ATTRIBUTE2\" value=\"S2\"") && !page.contains("Manage Schedules")
                   && page.contains("page=/oracle/apps/fnd/cp/srs/webui/CPLayoutPG\">Layout</a>") && !page.contains("class=\"message\""));
        assertTrue(pages.request("GET", "page=/oracle/apps/fnd/cp/srs/webui/CPSubSummaryPG&retainAM=Y")
                   .contains("Every 2 HOURS until 31-Dec-2030 17:00:00"));
        page = pages.request("POST", summary, "FndReqSubmit", "FndReqSubmit");
        assertTrue(page, page.contains("of XX Steps submitted"));
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT r.argument_text, r.requested_start_date,"
          + " r.resubmit_interval, r.resubmit_interval_unit_code, r.resubmit_interval_type_code, r.resubmit_end_date,"
          + " r.printer, r.number_of_copies, a.arguments, a.status_s_flag, a.status_f_flag, r.save_output_flag, r.increment_dates"
          + " FROM fnd_concurrent_requests r"
          + " JOIN fnd_conc_pp_actions a ON a.concurrent_request_id = r.request_id AND a.action_type = 2"
          + " WHERE r.requested_by = 990101");
        assertTrue(rs.next());
        assertEquals("S1, S2", rs.getString(1));
        assertEquals("2030-12-20 21:30:00", rs.getString(2));
        assertEquals(2, rs.getInt(3));
        assertEquals("HOURS START", rs.getString(4) + " " + rs.getString(5));
        assertEquals("2030-12-31 17:00:00", rs.getString(6));
        assertEquals("XXPRINTER 2", rs.getString(7) + " " + rs.getInt(8));
        assertEquals("XXPAGES N Y", rs.getString(9) + " " + rs.getString(10) + " " + rs.getString(11));
        assertEquals("N", rs.getString(12));
        assertEquals("Y", rs.getString(13));
        rs = pages.conn.createStatement().executeQuery("SELECT a.argument1, a.argument2, a.argument3, a.argument4, a.argument5"
          + " FROM fnd_conc_pp_actions a JOIN fnd_concurrent_requests r ON a.concurrent_request_id = r.request_id"
          + " WHERE r.requested_by = 990101 AND a.action_type = 6");
        assertTrue(rs.next());
        assertEquals("FND XXSTEPS_T en US HTML", rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3) + " "
                     + rs.getString(4) + " " + rs.getString(5));
        rs = pages.conn.createStatement().executeQuery("SELECT a.argument1, a.argument2, a.argument4, a.argument6, r.request_id"
          + " FROM fnd_conc_pp_actions a JOIN fnd_concurrent_requests r ON a.concurrent_request_id = r.request_id"
          + " WHERE r.requested_by = 990101 AND a.action_type = 7 ORDER BY a.argument1");
        assertTrue(rs.next());
        assertEquals("E XX out xx@example.com US", rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3) + " "
                     + rs.getString(4));
        String requestId = rs.getString(5);
        assertTrue(rs.next());
        assertEquals("F 5551234 US", rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(4));
        page = pages.request("GET", "akRegionCode=FNDCPREQDETAILSTOPREGION&REQUESTID=" + requestId
                             + "&retainAM=Y&source=printHideShow&event=show");
        assertTrue(page, page.contains("<span id=\"FndcpemailTo\">xx@example.com</span>"));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_conc_pp_actions WHERE concurrent_request_id IN"
                                                   + " (SELECT request_id FROM fnd_concurrent_requests WHERE requested_by = 990101)");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE requested_by = 990101");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_descr_flex_column_usages"
                                                   + " WHERE descriptive_flexfield_name = '$SRS$.XXSTEPS'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_programs WHERE concurrent_program_id = 990013");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_printer WHERE printer_name = 'XXPRINTER'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_printer_information WHERE printer_type = 'XXTYPE'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_cp_ipp_printers WHERE delivery_id = 995013");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_cp_delivery_options WHERE delivery_id = 995013");
        pages.conn.createStatement().executeUpdate("DELETE FROM xdo_templates_b WHERE template_code = 'XXSTEPS_T'");
      }
    }
  }

  /** Submits a request of XXADV through the schedule step's advanced schedule of those fields; the request's id. */
  private static String submitAdvanced(PageSession pages, String summary, String... fields) throws Exception
  {
    String program = "akRegionCode=FNDCPPROGRAMPAGE&programApplName=FND&programName=XXADV";
    pages.request("GET", program);
    pages.request("POST", program, "event", "goto", "source", "Fndcppnav", "value", "3");
    String schedule = STEP + "FNDCPSCHEDULEPAGE&retainAM=Y";
    pages.request("GET", schedule);
    pages.request("POST", schedule, "Fndbtnspec", "Fndbtnspec");
    String page = pages.request("GET", schedule);
    assertTrue(page, page.contains("name=\"Fndspecstartradio\" value=\"P\"") && page.contains("name=\"Weekday7\""));
    String[] post = java.util.Arrays.copyOf(fields, fields.length + 6);
    System.arraycopy(new String[] { "event", "goto", "source", "Fndcppnav", "value", "4" }, 0, post, fields.length, 6);
    page = pages.request("POST", schedule, post);
    assertEquals(page.replaceAll("(?s)<form.*", ""), "OA.jsp?" + STEP + "FNDCPNOTIFICATIONPAGE&retainAM=Y", pages.redirect);
    page = pages.request("GET", STEP + "FNDCPSUBSUMMARYPAGE&retainAM=Y");
    assertTrue(page, page.contains(summary));
    page = pages.request("POST", STEP + "FNDCPSUBSUMMARYPAGE&retainAM=Y", "FndReqSubmit", "FndReqSubmit");
    assertTrue(page, page.contains("of XX Adv submitted"));
    return page.replaceAll("(?s).*Request (\\d+) of XX Adv submitted.*", "$1");
  }

  @Test
  public void keepsAnAdvancedSchedule() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_concurrent_programs (application_id,"
          + " concurrent_program_id, concurrent_program_name, user_concurrent_program_name) VALUES (0, 990014, 'XXADV', 'XX Adv')");
        // on Mondays and Fridays of every week of every month, saved as a schedule
        String id = submitAdvanced(pages, "On Monday,Friday of All Months until 31-Dec-2030", "Fndspecstartdate", "20-Dec-2030",
          "Fndspecsttimehr", "9", "Fndspecsttimemin", "30", "Fndspecstartradio", "P", "Fndspecenddate", "31-Dec-2030",
          "Fndspecendtimehr", "5", "Fndspecendtimemin", "0", "Fndspecendradio", "P", "Allmonths", "on", "Weekday2", "on",
          "Weekday6", "on", "Fndcpweekpick", "6", "FndSaveSchChoice", "on", "FndCPScheduleName", "XXADVSCH");
        String weekdays = "00000000000000000000000000000000" + "0100010" + "11111" + "111111111111";
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT c.class_type, c.class_info, c.date1, r.requested_start_date"
          + " FROM fnd_concurrent_requests r JOIN fnd_conc_release_classes c ON c.release_class_id = r.release_class_id"
          + " AND c.application_id = r.release_class_app_id AND c.owner_req_id = r.request_id WHERE r.request_id = " + id);
        assertTrue(rs.next());
        assertEquals("S " + weekdays, rs.getString(1) + " " + rs.getString(2));
        assertEquals("2030-12-20 21:30:00", rs.getString(4));
        rs = pages.conn.createStatement().executeQuery("SELECT c.class_type, c.class_info, c.date2 FROM fnd_conc_release_classes c"
          + " JOIN fnd_conc_release_classes_tl t ON t.release_class_id = c.release_class_id WHERE t.user_release_class_name = 'XXADVSCH'");
        assertTrue(rs.next());
        assertEquals("S " + weekdays + " 2030-12-31 17:00:00", rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3));
        // on the 1st, the 15th and the last day of January and July
        id = submitAdvanced(pages, "On 1,15,Last day of month of January, July", "Fndspecstartdate", "20-Dec-2030",
          "Fndspecsttimehr", "8", "Fndspecsttimemin", "0", "Fndspecstartradio", "A", "Day1", "on", "Day15", "on",
          "Lastdayofmonth", "on", "Month1", "on", "Month7", "on");
        rs = pages.conn.createStatement().executeQuery("SELECT c.class_info FROM fnd_concurrent_requests r"
          + " JOIN fnd_conc_release_classes c ON c.release_class_id = r.release_class_id WHERE r.request_id = " + id);
        assertTrue(rs.next());
        assertEquals("10000000000000100000000000000001" + "0000000" + "00000" + "100000100000", rs.getString(1));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_conc_release_classes_tl WHERE release_class_id IN"
          + " (SELECT release_class_id FROM fnd_conc_release_classes WHERE created_by = 990101)");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_conc_release_classes WHERE created_by = 990101");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE requested_by = 990101");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_programs WHERE concurrent_program_id = 990014");
      }
    }
  }
}
