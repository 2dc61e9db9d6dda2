package oracle.apps.fnd.cp.program.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/**
 * From the page host: a program defined on its page is stored with its request options and its
 * parameters' flexfield registered, and a second one of the same short name is refused.
 */
public class CreateProgramPageTest
{
  private static final String CREATE = "page=/oracle/apps/fnd/cp/program/webui/CreateConcProgPG";

  @Test
  public void definesAProgramAndRefusesItsShortNameTwice() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        String page = pages.request("GET", CREATE);
        assertTrue(page, page.contains("Create Concurrent Program"));
        String request = pages.request("POST", PageSession.action(page), "CPName", "XX Nightly Export",
                                       "CPShortName", "XXNIGHTLY", "CPApplication", "0", "ExecutionMethodCode", "K",
                                       "subTab", "CreateConcProgSubTabRN:3");
        String done = pages.request("POST", PageSession.action(request), "RequestType", "7_0",
                                    "SaveButton", "SaveButton");
        assertTrue(done, done.contains("Program XXNIGHTLY created"));
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT p.user_concurrent_program_name, p.srs_flag,"
          + " p.concurrent_class_id, f.title FROM fnd_concurrent_programs p JOIN fnd_descriptive_flexs f"
          + " ON f.application_id = p.application_id AND f.descriptive_flexfield_name = '$SRS$.' || p.concurrent_program_name"
          + " WHERE p.concurrent_program_name = 'XXNIGHTLY'");
        assertTrue(rs.next());
        assertEquals("XX Nightly Export", rs.getString(1));
        assertEquals("N", rs.getString(2));
        assertEquals(7, rs.getInt(3));
        assertEquals("$SRS$.XXNIGHTLY", rs.getString(4));
        page = pages.request("GET", CREATE);
        String again = pages.request("POST", PageSession.action(page), "CPName", "XX Other", "CPShortName", "XXNIGHTLY",
                                     "CPApplication", "0", "ExecutionMethodCode", "K", "SaveButton", "SaveButton");
        assertTrue(again, again.contains("A program of this short name exists in the application"));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_descriptive_flexs"
                                                   + " WHERE descriptive_flexfield_name = '$SRS$.XXNIGHTLY'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE argument3 = '$SRS$.XXNIGHTLY'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_programs"
                                                   + " WHERE concurrent_program_name = 'XXNIGHTLY'");
      }
    }
  }
}
