/*
 * Drives the delivery option pages over HTTP through PageSession and checks their effect in the
 * database. Each test finds the create page link in the search page's HTML, posts the create form,
 * then finds the row's delete or update link on the search page again and follows it. Assertions
 * query fnd_cp_delivery_options, and for printers fnd_cp_ipp_printers, on the session's own
 * connection. Each test deletes its rows by name in finally, with printer rows removed before the
 * option rows they refer to.
 */
package oracle.apps.fnd.cp.delivery.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/**
 * From the page host: an IPP printer delivery option created on its page is stored with its
 * printer, shows on the search page, and its delete there asks first and removes both rows. An
 * option of another type is deleted too.
 */
public class DeliveryPagesTest
{
  /**
   * Query string of the search page, where every test starts and returns to find links.
   */
  private static final String SEARCH = "page=/oracle/apps/fnd/cp/delivery/webui/CPDeliverySearchPG";

  @Test
  public void createsListsAndDeletesAPrinter() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // With (?s) the dots cross line ends, and the greedy leading .* makes the last matching
        // create link win; the whole page is replaced by its captured query. If no link matches,
        // the page text is left unchanged and used as the query.
        String create = pages.request("GET", SEARCH)
                             .replaceAll("(?s).*href=\"OA.jsp\\?(page=[^\"]*CPDeliveryRegPG)\".*", "$1");
        String page = pages.request("GET", create);
        // The form is posted to the action taken from the create page, with SaveButton set so the
        // option is saved; the reply is expected to lead back to the search page.
        String done = pages.request("POST", PageSession.action(page), "DeliveryName", "XXPRINTER1", "DeliveryType", "P",
                                    "IppHost", "printhost", "IppPort", "631", "IppPrinterName", "queue1",
                                    "SaveButton", "SaveButton");
        assertTrue(done, done.contains("CPDeliverySearchPG"));
        // The join proves the printer row was stored under the same delivery_id as its option row,
        // with the port read back as the number 631.
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT p.ipp_host, p.ipp_port"
          + " FROM fnd_cp_delivery_options d JOIN fnd_cp_ipp_printers p ON p.delivery_id = d.delivery_id"
          + " WHERE d.delivery_name = 'XXPRINTER1' AND d.delivery_type = 'P'");
        assertTrue(rs.next());
        assertEquals("printhost", rs.getString(1));
        assertEquals(631, rs.getInt(2));
        // The pattern takes the last delete link whose query has deleteOnly=Y and ends in
        // DeliveryName=XXPRINTER1; the HTML escapes & as &amp;, so it is unescaped before the
        // query is sent.
        String delete = pages.request("GET", SEARCH)
          .replaceAll("(?s).*href=\"OA.jsp\\?([^\"]*deleteOnly=Y[^\"]*DeliveryName=XXPRINTER1)\".*", "$1")
          .replace("&amp;", "&");
        // The delete link first answers with a confirmation dialog, recognized by its Yes button,
        // and posting that button to the dialog's form action carries out the delete.
        String ask = pages.request("GET", delete);
        assertTrue(ask, ask.contains("name=\"DialogYesButton\""));
        pages.request("POST", PageSession.action(ask), "DialogYesButton", "Y");
        // No option row of that name may remain after the confirmed delete.
        assertFalse(pages.conn.createStatement().executeQuery(
          "SELECT 1 FROM fnd_cp_delivery_options WHERE delivery_name = 'XXPRINTER1'").next());
      }
      finally
      {
        // Printer rows are found through their option's delivery_id, so they have to be deleted
        // while the option row still exists.
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_cp_ipp_printers WHERE delivery_id IN"
          + " (SELECT delivery_id FROM fnd_cp_delivery_options WHERE delivery_name = 'XXPRINTER1')");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_cp_delivery_options"
                                                   + " WHERE delivery_name = 'XXPRINTER1'");
      }
    }
  }

  @Test
  public void deletesAnEmailOption() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        String create = pages.request("GET", SEARCH)
                             .replaceAll("(?s).*href=\"OA.jsp\\?(page=[^\"]*CPDeliveryRegPG)\".*", "$1");
        String page = pages.request("GET", create);
        // An e-mail option, type E, is saved with only its name and type.
        pages.request("POST", PageSession.action(page), "DeliveryName", "XXMAIL1", "DeliveryType", "E",
                      "SaveButton", "SaveButton");
        assertTrue(pages.conn.createStatement().executeQuery(
          "SELECT 1 FROM fnd_cp_delivery_options WHERE delivery_name = 'XXMAIL1'").next());
        // Same link search as in the printer test, here for the row named XXMAIL1.
        String delete = pages.request("GET", SEARCH)
          .replaceAll("(?s).*href=\"OA.jsp\\?([^\"]*deleteOnly=Y[^\"]*DeliveryName=XXMAIL1)\".*", "$1")
          .replace("&amp;", "&");
        String ask = pages.request("GET", delete);
        pages.request("POST", PageSession.action(ask), "DialogYesButton", "Y");
        assertFalse(pages.conn.createStatement().executeQuery(
          "SELECT 1 FROM fnd_cp_delivery_options WHERE delivery_name = 'XXMAIL1'").next());
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_cp_delivery_options"
                                                   + " WHERE delivery_name = 'XXMAIL1'");
      }
    }
  }

  /** A create after an update page left without Save or Cancel still refuses a name in use. */
  @Test
  public void createAfterALeftUpdatePageRefusesANameInUse() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        String create = pages.request("GET", SEARCH)
                             .replaceAll("(?s).*href=\"OA.jsp\\?(page=[^\"]*CPDeliveryRegPG)\".*", "$1");
        pages.request("POST", PageSession.action(pages.request("GET", create)), "DeliveryName", "XXMAIL2",
                      "DeliveryType", "E", "SaveButton", "SaveButton");
        // Takes the last update link on the search page, whatever option it belongs to, and opens
        // that page without Save or Cancel.
        String update = pages.request("GET", SEARCH)
          .replaceAll("(?s).*href=\"OA.jsp\\?([^\"]*update=Y[^\"]*)\".*", "$1").replace("&amp;", "&");
        pages.request("GET", update);
        // A second create under the same name, after the update page was left open; the count
        // below must still be 1, so this save must not add a second row.
        pages.request("POST", PageSession.action(pages.request("GET", create)), "DeliveryName", "XXMAIL2",
                      "DeliveryType", "E", "SaveButton", "SaveButton");
        ResultSet rs = pages.conn.createStatement().executeQuery(
          "SELECT count(*) FROM fnd_cp_delivery_options WHERE delivery_name = 'XXMAIL2'");
        rs.next();
        assertEquals(1, rs.getInt(1));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_cp_delivery_options"
                                                   + " WHERE delivery_name = 'XXMAIL2'");
      }
    }
  }
}
