package oracle.apps.fnd.cp.viewreq.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/**
 * From the page host: the user's pending request shows on the request list, whose details link
 * opens its page; its cancel asks first, and the answer yes cancels it in the database.
 */
public class ViewRequestPagesTest
{
  @Test
  public void listsAndCancelsARequest() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_concurrent_requests (request_id, requested_by,"
                                                   + " phase_code, program_short_name) VALUES (990201, 990101, 'P', 'XXREP')");
        String list = pages.request("GET", "page=/oracle/apps/fnd/cp/viewreq/webui/CPViewRequestPG");
        String details = list.replaceAll("(?s).*href=\"OA.jsp\\?(akRegionCode=[^\"]*REQUESTID=990201[^\"]*)\".*", "$1")
                             .replace("&amp;", "&");
        assertTrue(details, details.startsWith("akRegionCode="));
        assertTrue(pages.request("GET", details).contains("name=\"FndCancel\""));
        String ask = pages.request("POST", details, "FndCancel", "FndCancel");
        assertTrue(ask.contains("Cancel this request?"));
        String yes = ask.replaceAll("(?s).*href=\"OA.jsp\\?([^\"]*CANCELREQ=Y)\".*", "$1").replace("&amp;", "&");
        pages.request("GET", yes);
        ResultSet rs = pages.conn.createStatement().executeQuery(
          "SELECT phase_code, status_code FROM fnd_concurrent_requests WHERE request_id = 990201");
        rs.next();
        assertEquals("C", rs.getString(1));
        assertEquals("D", rs.getString(2));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE request_id = 990201");
      }
    }
  }
}
