package oracle.apps.fnd.cp.srs.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/**
 * From the page host: the submit page shows the program's two parameter values, takes a changed
 * one, and queues the request with the program's style, which the request list then shows; without
 * values in the address it shows the segments of the program's flexfield with their defaults and
 * submits what is typed, to run once from the date chosen, an XML program with a template in its
 * default layout; the schedule on its own page shows the one defined.
 */
public class SubmitRequestPageTest
{
  @Test
  public void submitsWithTwoParameterValues() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_concurrent_programs (application_id,"
          + " concurrent_program_id, concurrent_program_name, user_concurrent_program_name) VALUES (0, 990011,"
          + " 'XXSUBMIT', 'XX Submit')");
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_descr_flex_column_usages (application_id,"
          + " descriptive_flexfield_name, application_column_name, column_seq_num, enabled_flag, end_user_column_name,"
          + " default_type, default_value, form_left_prompt) VALUES (0, '$SRS$.XXSUBMIT', 'ATTRIBUTE1', 10, 'Y', 'P_FROM', 'C',"
          + " 'D1', 'From'), (0, '$SRS$.XXSUBMIT', 'ATTRIBUTE2', 20, 'Y', 'P_TO', NULL, NULL, 'To')");
        String submit = "page=/oracle/apps/fnd/cp/srs/webui/RequestSubmitPG&programApplName=FND"
          + "&programName=XXSUBMIT&progPara=P1&progPara=P2";
        String form = pages.request("GET", submit);
        assertTrue(form, form.contains("name=\"ATTRIBUTE2\" value=\"P2\""));
        // its print options: save output, the style and the printers
        assertTrue(form, form.contains("name=\"Fndcpsaveoutput\" value=\"Y\" checked")
                   && form.contains("name=\"Fndcpprintstylename\" value=\"LANDSCAPE\"") && form.contains("id=\"Fndcpprinterlist\""));
        String done = pages.submit(form, "Submit", "ATTRIBUTE2", "Q2");
        assertTrue(done, done.contains("of XX Submit submitted"));
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT request_id, phase_code, argument_text,"
          + " print_style FROM fnd_concurrent_requests WHERE requested_by = 990101");
        assertTrue(rs.next());
        assertEquals("P", rs.getString(2));
        assertEquals("P1, Q2", rs.getString(3));
        assertEquals("LANDSCAPE", rs.getString(4));
        assertTrue(pages.request("GET", "page=/oracle/apps/fnd/cp/viewreq/webui/CPViewRequestPG")
                   .contains("REQUESTID=" + rs.getString(1) + "&amp;"));
        // without values in the address: the flexfield's segments with their defaults, typed over; an XML
        // program with a template is submitted with its default layout
        pages.conn.createStatement().executeUpdate("UPDATE fnd_concurrent_programs SET output_file_type = 'XML'"
                                                   + " WHERE concurrent_program_id = 990011");
        pages.conn.createStatement().executeUpdate("INSERT INTO xdo_templates_b (application_short_name, template_code,"
          + " template_name, template_type_code, default_language, default_territory, ds_app_short_name, data_source_code,"
          + " default_output_type) VALUES ('FND', 'XXSUBMIT_T', 'XX Submit layout', 'XSL-FO', 'en', 'US', 'FND', 'XXSUBMIT', 'PDF')");
        String typed = "page=/oracle/apps/fnd/cp/srs/webui/RequestSubmitPG&programApplName=FND&programName=XXSUBMIT"
          + "&reqScheduleType=O";
        String page = pages.request("GET", typed);
        assertTrue(page, page.contains("From <input name=\"ATTRIBUTE1\" value=\"D1\">")
                   && page.contains("To <input name=\"ATTRIBUTE2\" value=\"\">"));
        assertTrue(page, page.contains("name=\"Fndcpschsdateo\""));
        done = pages.submit(page, "Submit", "ATTRIBUTE2", "T2", "Fndcpscheduledefpop", "O", "Fndcpschsdateo", "20-Dec-2030");
        assertTrue(done, done.contains("of XX Submit submitted"));
        rs = pages.conn.createStatement().executeQuery("SELECT r.argument_text, r.requested_start_date, a.argument2,"
          + " a.argument5 FROM fnd_concurrent_requests r LEFT JOIN fnd_conc_pp_actions a ON a.concurrent_request_id"
          + " = r.request_id AND a.action_type = 6 WHERE r.requested_by = 990101 ORDER BY r.request_id DESC");
        assertTrue(rs.next());
        assertEquals("D1, T2", rs.getString(1));
        assertEquals("2030-12-20 00:00:00", rs.getString(2));
        assertEquals("XXSUBMIT_T PDF", rs.getString(3) + " " + rs.getString(4));
        // the schedule on its own page: Define shows the one chosen
        String schedule = "page=/oracle/apps/fnd/cp/srs/webui/SchedulePagePG&reqScheduleType=A";
        page = pages.request("GET", schedule);
        assertTrue(page, page.contains("The request runs as soon as possible."));
        page = pages.submit(page, "Define", "Fndcpscheduledefpop", "P");
        assertTrue(page, page.contains("name=\"Fndcpschperiint\"") && !page.contains("name=\"Fndcpschsdateo\""));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_conc_pp_actions WHERE concurrent_request_id IN"
                                                   + " (SELECT request_id FROM fnd_concurrent_requests WHERE requested_by = 990101)");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE requested_by = 990101");
        pages.conn.createStatement().executeUpdate("DELETE FROM xdo_templates_b WHERE template_code = 'XXSUBMIT_T'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_descr_flex_column_usages"
                                                   + " WHERE descriptive_flexfield_name = '$SRS$.XXSUBMIT'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_programs WHERE concurrent_program_id = 990011");
      }
    }
  }
}
