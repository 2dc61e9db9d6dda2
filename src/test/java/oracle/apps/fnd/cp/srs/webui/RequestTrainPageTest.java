/*
 * Walks one request submission end to end through a PageSession. It seeds a program, the two
 * parameter columns of its flexfield and an instance grant. It then checks the program step's
 * refusal, its lists of values and four ways of choosing the program, goes to the parameter step
 * and the summary by redirects, and reads the queued row back. Every seeded row is deleted in the
 * finally block whether or not an assertion fails.
 */
package oracle.apps.fnd.cp.srs.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/**
 * From the page host: the submission's steps, the program chosen, its parameter values entered on
 * the parameter step, then Submit on the summary, which queues the request with them.
 */
public class RequestTrainPageTest
{
  @Test
  public void submitsThroughTheSteps() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_concurrent_programs (application_id,"
          + " concurrent_program_id, concurrent_program_name, user_concurrent_program_name) VALUES (0, 990012,"
          + " 'XXTRAIN', 'XX Train')");
        // The flexfield's name is '$SRS$.' followed by the program's short name; its two enabled
        // columns, with sequence numbers 10 and 20, become the parameter step's fields.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_descr_flex_column_usages (application_id,"
          + " descriptive_flexfield_name, application_column_name, column_seq_num, enabled_flag) VALUES"
          + " (0, '$SRS$.XXTRAIN', 'ATTRIBUTE1', 10, 'Y'), (0, '$SRS$.XXTRAIN', 'ATTRIBUTE2', 20, 'Y')");
        // the programs the user is granted, in their list of values
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_objects (object_id, obj_name, pk1_column_name)"
          + " VALUES (990012, 'FND_CONCURRENT_PROGRAMS', 'CONCURRENT_PROGRAM_ID')");
        // The grant's instance_pk1_value '990012' is the program id as text, on an object row of
        // the same id that names fnd_concurrent_programs and its key column.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_grants (grantee_type, grantee_key, menu_id, object_id,"
          + " instance_type, instance_pk1_value) VALUES ('USER', 'XXPAGES', 0, 990012, 'INSTANCE', '990012')");
        // Next with no program chosen is refused in words
        String page = pages.submit(pages.request("GET", "akRegionCode=FNDCPPROGRAMPAGE"), "Next");
        assertTrue(page, page.contains("Choose a program, or for a copy the request to copy"));
        page = pages.request("GET", "page=/oracle/apps/fnd/cp/srs/webui/ProgramLovRN");
        // The list's link carries the short name in its address and the user name as its text;
        // FNDRSSUB must not be listed.
        assertTrue(page, page.contains("programName=XXTRAIN\">XX Train</a>") && !page.contains("FNDRSSUB"));
        // a request group named in the address
        page = pages.request("GET", "akRegionCode=FNDCPPROGRAMPAGE&ReqGroupApplShortName=FND&ReqGroupCode=FND_PROGRAMS");
        assertTrue(page, page.contains("name=\"Fndcprequestgroupid\" value=\"1\""));
        // the program typed, taken by its list of values' event in the program region
        pages.request("GET", "akRegionCode=FNDCPPROGRAMPAGE");
        // The POST names the list's event and its source field, and carries all of the program's
        // fields together.
        page = pages.request("POST", "akRegionCode=FNDCPPROGRAMPAGE", "event", "lovValidate", "source", "Fndcpprogramname",
                             "Fndcpprogramapplshortname", "FND", "Fndcpprogramshortname", "XXTRAIN", "Fndcpprogramapplid", "0",
                             "Fndcpprogramid", "990012", "Fndcpprogramname", "XX Train");
        assertTrue(page, page.contains("RequestTypeMode=N") && page.contains("name=\"Fndcpprogramname\" value=\"XX Train\""));
        // typed in the form as a browser posts it, or chosen from its list: the program's names and ids come from the list
        page = pages.submit(pages.request("GET", "akRegionCode=FNDCPPROGRAMPAGE"), "Submit", "Fndcpprogramname", "xx tr");
        assertTrue(page, page.contains("name=\"Fndcpprogramshortname\" value=\"XXTRAIN\"") && page.contains("name=\"Fndcpprogramid\" value=\"990012\""));
        pages.submit(pages.request("GET", "akRegionCode=FNDCPPROGRAMPAGE"), "Search");
        // Search answers with a redirect whose OA.jsp? prefix is cut, because request takes the
        // query alone.
        String list = pages.request("GET", pages.redirect.replaceFirst("^OA.jsp\\?", ""));
        // The regex takes the row index from the id="ProgramShortName:N" element whose text is
        // XXTRAIN and posts it as lovSelect; (?s) lets the .* on each side span the page's line
        // breaks.
        page = pages.submit(list, "Select", "lovSelect", list.replaceAll("(?s).*id=\"ProgramShortName:(\\d+)\">XXTRAIN<.*", "$1"));
        assertTrue(page, page.contains("name=\"Fndcpprogramname\" value=\"XX Train\"") && page.contains("name=\"Fndcpprogramid\" value=\"990012\""));
        // the test page opens the steps for the program typed
        pages.request("GET", "page=/oracle/apps/fnd/cp/srs/webui/TestPG");
        page = pages.request("POST", "page=/oracle/apps/fnd/cp/srs/webui/TestPG", "txtApplName", "FND", "txtProgName", "XXTRAIN",
                             "btnSubmit", "btnSubmit");
        assertTrue(page, page.contains("name=\"Fndcpprogramshortname\" value=\"XXTRAIN\""));
        String program = "akRegionCode=FNDCPPROGRAMPAGE&programApplName=FND&programName=XXTRAIN";
        assertTrue(pages.request("GET", program).contains("name=\"Fndcpprogramshortname\" value=\"XXTRAIN\""));
        pages.request("POST", program, "event", "goto");
        String parameters = "akRegionApplicationId=0&akRegionCode=FNDCPPARAMETERPAGE&retainAM=Y";
        assertEquals("OA.jsp?" + parameters, pages.redirect);
        page = pages.request("GET", parameters);
        // Both flexfield columns must appear as fields; ATTRIBUTE2, the later one, is checked
        // along with the Next button's link.
        assertTrue(page, page.contains("name=\"ATTRIBUTE2\"") && page.contains("&amp;value=3\">Next</button>"));
        pages.request("POST", parameters, "ATTRIBUTE1", "T1", "ATTRIBUTE2", "T2", "FndReqSubmit", "FndReqSubmit");
        String summary = "akRegionApplicationId=0&akRegionCode=FNDCPSUBSUMMARYPAGE&retainAM=Y";
        assertEquals("OA.jsp?" + summary, pages.redirect);
        assertTrue(pages.request("GET", summary).contains("<span id=\"ATTRIBUTE2\">T2</span>"));
        String done = pages.request("POST", summary, "FndReqSubmit", "FndReqSubmit");
        assertTrue(done, done.contains("of XX Train submitted"));
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT phase_code, argument_text, nls_language"
          + " FROM fnd_concurrent_requests WHERE requested_by = 990101");
        assertTrue(rs.next());
        assertEquals("P", rs.getString(1));
        // argument_text holds the entered values in column sequence order, joined by a comma and a
        // space: T1 then T2 gives "T1, T2".
        assertEquals("T1, T2", rs.getString(2));
        assertEquals("AMERICAN", rs.getString(3));
      }
      finally
      {
        // The requests go first; then the flexfield columns, program, grant and object row, each
        // by the fixed ids seeded above, so that a rerun can insert them again.
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE requested_by = 990101");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_descr_flex_column_usages"
                                                   + " WHERE descriptive_flexfield_name = '$SRS$.XXTRAIN'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_programs WHERE concurrent_program_id = 990012");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_grants WHERE object_id = 990012");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_objects WHERE object_id = 990012");
      }
    }
  }
}
