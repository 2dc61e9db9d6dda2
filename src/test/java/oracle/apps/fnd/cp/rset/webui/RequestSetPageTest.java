package oracle.apps.fnd.cp.rset.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/**
 * From the page host: the request set submission page, a set that no application holds, and the
 * sample set submitted through its train with a program's parameter typed.
 */
public class RequestSetPageTest
{
  private static final String NAME = "page=/oracle/apps/fnd/cp/rset/webui/RSetNamePG";

  @Test
  public void showsThePageAndRefusesAnUnknownSet() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      String page = pages.request("GET", NAME);
      assertTrue(page, page.contains("<title>Submit Request Set</title>") && page.contains("name=\"userRSetName\"")
                       && !page.contains("<h2>Options</h2>"));
      String unknown = pages.request("GET", NAME + "&applName=FND&rSetName=XXNOSUCHSET");
      assertTrue(unknown, unknown.contains("SSWA_RSET INVALID RSET DETAILS"));
    }
  }

  @Test
  public void submitsTheSampleSetWithItsPrograms() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        String page = pages.request("GET", NAME + "&applName=FND&rSetName=FNDRSSAMPLE");
        assertTrue(page, page.contains(">Available Concurrent Programs<"));
        String options = pages.request("POST", PageSession.action(page) + "&source=SelectProgram", "SelectFlag:0", "Y",
                                       "event", "prgSelectionChange");
        assertTrue(options, options.contains("<h2>Java Run-Time Test</h2>"));
        String review = pages.request("POST", PageSession.action(options) + "&value=2", "SelectFlag:0", "Y",
                                      "Attribute1", "BASIC", "event", "goto");
        assertTrue(review, review.contains("Submit Request Set: Review") && review.contains(">BASIC<"));
        String done = pages.request("POST", PageSession.action(review) + "&source=Submit", "event", "SubmitEvent");
        assertTrue(done, done.contains("of Sample Request Set submitted"));
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT string_agg(c.program_short_name || ':'"
          + " || coalesce(c.argument_text, ''), ' ' ORDER BY c.request_id) FROM fnd_concurrent_requests c"
          + " JOIN fnd_concurrent_requests s ON s.request_id = c.parent_request_id WHERE s.requested_by = 990101"
          + " AND s.program_short_name = 'FNDRSSUB'");
        assertTrue(rs.next());
        assertEquals("FNDCPRT_JAVA:BASIC FNDAVAILPROG:", rs.getString(1));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE requested_by = 990101");
      }
    }
  }

  @Test
  public void notifiesTheUserAddedToASelectedProgramInItsLanguage() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        String page = pages.request("GET", NAME + "&applName=FND&rSetName=FNDRSSAMPLE");
        String options = pages.request("POST", PageSession.action(page) + "&source=SelectProgram", "SelectFlag:0", "Y",
                                       "event", "prgSelectionChange");
        String print = pages.request("POST", PageSession.action(options), "SelectFlag:0", "Y", "subTab", "SubTabsRN:2");
        assertTrue(print, print.contains("name=\"Fndcpprintsyle\" value=\"Landscape\""));
        String lang = pages.request("POST", PageSession.action(print), "SelectFlag:0", "Y", "subTab", "SubTabsRN:3");
        assertTrue(lang, lang.contains("name=\"FndCPLanguageLOV\" value=\"AMERICAN\""));
        String notify = pages.request("POST", PageSession.action(lang), "SelectFlag:0", "Y", "FndCPLanguageLOV", "FRENCH",
                                      "subTab", "SubTabsRN:1");
        notify = pages.request("POST", PageSession.action(notify), "SelectFlag:0", "Y", "addRows", "RSetNotifyList");
        String review = pages.request("POST", PageSession.action(notify) + "&value=2", "SelectFlag:0", "Y",
                                      "displayname:0", "XXPAGES", "Error:0", "Y", "event", "goto");
        String done = pages.request("POST", PageSession.action(review) + "&source=Submit", "event", "SubmitEvent");
        assertTrue(done, done.contains("of Sample Request Set submitted"));
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT a.arguments || a.status_f_flag || c.nls_language FROM"
          + " fnd_conc_pp_actions a JOIN fnd_concurrent_requests c ON c.request_id = a.concurrent_request_id"
          + " WHERE c.requested_by = 990101 AND a.action_type = 2");
        assertTrue(rs.next());
        assertEquals("XXPAGESYFRENCH", rs.getString(1));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_conc_pp_actions WHERE concurrent_request_id IN"
          + " (SELECT request_id FROM fnd_concurrent_requests WHERE requested_by = 990101)");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE requested_by = 990101");
      }
    }
  }
}
