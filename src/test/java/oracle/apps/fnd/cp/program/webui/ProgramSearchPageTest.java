/*
 * Drives the program search page and the update page reached from it, seeding program and
 * parameter rows with direct inserts, posting forms through PageSession and checking the stored
 * rows with JDBC queries. Programs use ids 990301 to 990303 with XXPROG short names, and the
 * finally blocks delete by those ids and the matching $SRS$. flexfield names. Pages reached by
 * redirect are fetched by passing the part of PageSession.redirect after its '?' as a new GET.
 * Parameters are rows of fnd_descr_flex_column_usages under the flexfield named '$SRS$.' plus the
 * short name, which ties the program, its parameter list and the submit page together.
 */
package oracle.apps.fnd.cp.program.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/**
 * From the page host: the program search finds the programs whose name starts with the text typed,
 * and a program's Update link opens its page, whose Parameters tab lists the program's parameters
 * and adds one (CreateParamPG) with its prompt, which Save stores and the submit page shows (one named as a
 * parameter stored is refused), as it stores an incompatibility with another program.
 */
public class ProgramSearchPageTest
{
  @Test
  public void findsProgramsByName() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // Both user names start with XX, so only the second word tells them apart: the lowercase
        // search xx pay must match XX Payroll report and not XX Inventory report.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_concurrent_programs (application_id,"
          + " concurrent_program_id, concurrent_program_name, user_concurrent_program_name, execution_method_code,"
          + " enabled_flag) VALUES (0, 990301, 'XXPROGA', 'XX Payroll report', 'J', 'Y'),"
          + " (0, 990302, 'XXPROGB', 'XX Inventory report', 'J', 'Y')");
        // One stored parameter in column ATTRIBUTE2 at sequence 10, so the Parameters tab has a
        // row to list and Add Parameter later has a used column and sequence to step past.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_descr_flex_column_usages (application_id,"
          + " descriptive_flexfield_name, application_column_name, end_user_column_name, column_seq_num)"
          + " VALUES (0, '$SRS$.XXPROGA', 'ATTRIBUTE2', 'Period', 10)");
        String page = pages.request("GET", "page=/oracle/apps/fnd/cp/program/webui/SearchConcPG");
        // PageSession.action gives the form's target, and the search field and the Go button are
        // posted to it.
        String found = pages.request("POST", PageSession.action(page), "SearchProgramName", "xx pay", "QueryRNGo", "Go");
        assertTrue(found, found.contains(">XXPROGA<"));
        assertFalse(found, found.contains(">XXPROGB<"));
        // The result row links to the update event for id 990301, the same parameters the function
        // request below carries.
        assertTrue(found, found.contains("CONCPROGID=990301&amp;PROGRAM_EVENT=UPDATE_PROGRAM"));
        // the row's Update link opens the program's page through its function
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_conc_prog_onsite_info (program_application_id,"
          + " concurrent_program_id, successful_completion, avg_run_time) VALUES (0, 990301, 7, 42)");
        // The function request answers with a redirect, which the next line follows.
        pages.request("GET", "OAFunc=FND_CP_UPDATE_CONC_PROG&APPLID=0&CONCPROGID=990301&PROGRAM_EVENT=UPDATE_PROGRAM");
        String update = pages.request("GET", pages.redirect.substring(pages.redirect.indexOf('?') + 1));
        assertTrue(update, update.contains("Update Concurrent Program") && update.contains("value=\"XXPROGA\""));
        // Posting sub-tab index 5 switches to the tab holding the completion and run-time values.
        String statistics = pages.request("POST", PageSession.action(update), "subTab", "CreateConcProgSubTabRN:5");
        assertTrue(statistics, statistics.contains("\"SuccessfulCompletion\">7<") && statistics.contains("\"AvgRunTime\">42<"));
        String parameters = pages.submit(update, "Parameters");
        assertTrue(parameters, parameters.contains(">Period<") && parameters.contains(">ATTRIBUTE2<"));
        // Add Parameter, then Apply, takes the next free column and sequence; Save stores it with its prompt,
        // description and display size, and the submit page shows its prompt
        pages.submit(parameters, "Add Parameter");
        String add = pages.request("GET", pages.redirect.substring(pages.redirect.indexOf('?') + 1));
        // ATTRIBUTE1 is the column the seeded row leaves free, and 20 is the sequence after its
        // 10.
        assertTrue(add, add.contains(">ATTRIBUTE1<") && add.contains("name=\"Seq\" value=\"20\""));
        String back = pages.submit(add, "Apply", "Parameter", "Region", "Description", "Sales region of the report",
                                   "Prompt", "Sales region", "DisplaySize", "50");
        assertTrue(back, back.contains(">Region<"));
        String saved = pages.submit(back, "Save");
        assertTrue(saved, saved.contains("Program XXPROGA updated"));
        // A null inside || makes the whole expression null, so coalesce turns a missing srw_param,
        // and a prompt group with any part missing, into empty text; the seeded row thus reads
        // ATTRIBUTE2:Period:: while the added one carries prompt, description and size.
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT string_agg(application_column_name || ':'"
          + " || end_user_column_name || ':' || coalesce(srw_param, '') || ':' || coalesce(form_left_prompt || ':' || description"
          + " || ':' || display_size, ''), ' ' ORDER BY column_seq_num) FROM fnd_descr_flex_column_usages"
          + " WHERE descriptive_flexfield_name = '$SRS$.XXPROGA'");
        assertTrue(rs.next());
        // Ordered by column_seq_num, the seeded row at 10 comes before the added one at 20.
        assertEquals("ATTRIBUTE2:Period:: ATTRIBUTE1:Region::Sales region:Sales region of the report:50", rs.getString(1));
        // a parameter named as one already stored is refused, and not stored
        update = pages.request("GET", "page=/oracle/apps/fnd/cp/program/webui/CreateConcProgPG&APPLID=0&CONCPROGID=990301"
                               + "&PROGRAM_EVENT=UPDATE_PROGRAM");
        pages.submit(pages.submit(update, "Parameters"), "Add Parameter");
        add = pages.request("GET", pages.redirect.substring(pages.redirect.indexOf('?') + 1));
        // PERIOD differs from the stored Period only in case, yet Save refuses it as a duplicate
        // name.
        String twice = pages.submit(pages.submit(add, "Apply", "Parameter", "PERIOD", "DisplaySize", "50"), "Save");
        assertTrue(twice, twice.contains("Another parameter has this name"));
        rs = pages.conn.createStatement().executeQuery("SELECT count(*) FROM fnd_descr_flex_column_usages"
                                                       + " WHERE descriptive_flexfield_name = '$SRS$.XXPROGA'");
        assertTrue(rs.next());
        // Still only the seeded parameter and the one added above.
        assertEquals(2, rs.getInt(1));
        // The submit page for application FND and program XXPROGA must show the new prompt right
        // before the input named after its column.
        String submit = pages.request("GET", "page=/oracle/apps/fnd/cp/srs/webui/RequestSubmitPG&programApplName=FND"
                                      + "&programName=XXPROGA");
        assertTrue(submit, submit.contains("Sales region <input name=\"ATTRIBUTE1\""));
        // an incompatibility with the other program, stored in both directions
        update = pages.request("GET", "page=/oracle/apps/fnd/cp/program/webui/CreateConcProgPG&APPLID=0&CONCPROGID=990301"
                               + "&PROGRAM_EVENT=UPDATE_PROGRAM");
        // Sub-tab index 2 opens the incompatibilities tab; addRows then adds an empty row to
        // ProgramTableRN, whose fields carry the suffix :0.
        String incompatibilities = pages.request("POST", PageSession.action(update), "subTab", "CreateConcProgSubTabRN:2");
        String row = pages.request("POST", PageSession.action(incompatibilities), "addRows", "ProgramTableRN");
        // The new row names program 990302 of application 0, and SaveButton is posted as the
        // pressed button.
        saved = pages.request("POST", PageSession.action(row), "IncompApplicationId:0", "0", "IncompProgramId:0", "990302",
                              "SaveButton", "SaveButton");
        assertTrue(saved, saved.contains("Program XXPROGA updated"));
        rs = pages.conn.createStatement().executeQuery("SELECT string_agg(running_concurrent_program_id || '-'"
          + " || to_run_concurrent_program_id || incompatibility_type, ' ' ORDER BY running_concurrent_program_id)"
          + " FROM fnd_concurrent_program_serial WHERE running_concurrent_program_id IN (990301, 990302)");
        assertTrue(rs.next());
        // Saving one row writes two: each program is recorded against the other, type D in both
        // directions, ordered so 990301 comes first.
        assertEquals("990301-990302D 990302-990301D", rs.getString(1));
      }
      finally
      {
        // Runs even if an assertion failed; the serial delete covers both directions because it
        // matches either program as the running one.
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_descr_flex_column_usages"
                                                   + " WHERE descriptive_flexfield_name = '$SRS$.XXPROGA'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE argument3 = '$SRS$.XXPROGA'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_conc_prog_onsite_info WHERE concurrent_program_id = 990301");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_program_serial"
                                                   + " WHERE running_concurrent_program_id IN (990301, 990302)");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_programs WHERE concurrent_program_id"
                                                   + " IN (990301, 990302)");
      }
    }
  }

  @Test
  public void takesAParametersValueSetTypedOrChosenFromItsList() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // Program 990303 starts with no parameters; each loop pass adds one through a freshly
        // loaded update page.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_concurrent_programs (application_id,"
          + " concurrent_program_id, concurrent_program_name, user_concurrent_program_name, execution_method_code,"
          + " enabled_flag) VALUES (0, 990303, 'XXPROGVS', 'XX Value sets', 'I', 'Y')");
        for (String parameter : new String[] { "Typed", "Chosen" })
        {
          String update = pages.request("GET", "page=/oracle/apps/fnd/cp/program/webui/CreateConcProgPG&APPLID=0&CONCPROGID=990303"
                                        + "&PROGRAM_EVENT=UPDATE_PROGRAM");
          pages.submit(pages.submit(update, "Parameters"), "Add Parameter");
          String add = pages.request("GET", pages.redirect.substring(pages.redirect.indexOf('?') + 1));
          // Xyz matches no value set and is refused; lowercase fnd_test_cost is then accepted, and
          // the assertion below checks it resolved to the same value set the list offers as
          // FND_TEST_COST_CENTER.
          if (parameter.equals("Typed"))
          {
            String refused = pages.submit(add, "Apply", "Parameter", parameter, "ValueSet", "Xyz");
            assertTrue(refused, refused.contains("No Value Set matches &quot;Xyz&quot;."));
            add = pages.submit(add, "Apply", "Parameter", parameter, "ValueSet", "fnd_test_cost");
          }
          else
          {
            // Search is posted with the parameter name and answers with a redirect to the value
            // set list, fetched as a query string once OA.jsp? is stripped.
            pages.submit(add, "Search", "Parameter", parameter);
            String list = pages.request("GET", pages.redirect.replaceFirst("^OA.jsp\\?", ""));
            // (?s) lets the pattern span the whole page, leaving the index of the
            // FND_TEST_COST_CENTER row to post as the selection.
            add = pages.submit(list, "Select", "lovSelect",
                               list.replaceAll("(?s).*id=\"FlexValueSetName:(\\d+)\">FND_TEST_COST_CENTER<.*", "$1"));
          }
          // the value set's id kept, its size the display size
          assertTrue(add, add.contains("name=\"FlexValSetId\" value=\"1002470\"") && add.contains("name=\"DisplaySize\" value=\"4\""));
          // The page returned by the second Apply is the one Save is submitted from.
          String back = pages.submit(pages.submit(add, "Apply"), "Apply");
          assertTrue(pages.submit(back, "Save").contains("Program XXPROGVS updated"));
        }
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT string_agg(end_user_column_name || ':' || flex_value_set_id,"
          + " ' ' ORDER BY column_seq_num) FROM fnd_descr_flex_column_usages WHERE descriptive_flexfield_name = '$SRS$.XXPROGVS'");
        assertTrue(rs.next());
        // Both ways store the same value set id, listed in column_seq_num order.
        assertEquals("Typed:1002470 Chosen:1002470", rs.getString(1));
      }
      finally
      {
        // Cleanup matches the flexfield name, the requests' argument3 and program id 990303.
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_descr_flex_column_usages"
                                                   + " WHERE descriptive_flexfield_name = '$SRS$.XXPROGVS'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE argument3 = '$SRS$.XXPROGVS'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_programs WHERE concurrent_program_id = 990303");
      }
    }
  }
}
