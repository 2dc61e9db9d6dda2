/*
 * Drives the concurrent-schedule pages through a PageSession to create, list, reopen, re-apply and
 * delete one periodic schedule named XXSCHED1. After each page step it checks the stored
 * release-class rows over the session's JDBC connection. The steps must run in order, because each
 * one finds its next link or form in the HTML of the previous response. The finally block removes
 * any XXSCHED1 rows, so a failed run does not leave a schedule behind.
 */
package oracle.apps.fnd.cp.schedule.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Locale;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/**
 * From the page host: a periodic schedule saved on its page is stored with its start, end and
 * period, shows on the search page and opens with its dates and hours, which its Apply keeps, and its
 * delete there asks first and removes it.
 */
public class SchedulePagesTest
{
  private static final String SEARCH = "page=/oracle/apps/fnd/cp/schedule/webui/CPSearchSchedulePG";

  @Test
  public void savesListsAndDeletesASchedule() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // The greedy leading (?s).* makes replaceAll keep only the query string of the last create
        // link on the page. If no link matches, the whole page comes back unchanged. The &amp;
        // entities in that href are HTML escapes and are turned back into & before the request is
        // sent.
        String create = pages.request("GET", SEARCH).replaceAll("(?s).*href=\"OA.jsp\\?([^\"]*createOnly=Y)\".*", "$1");
        String page = pages.request("GET", create.replace("&amp;", "&"));
        // A new schedule starts with a period of 1 DAYS and the end radio on A.
        assertTrue(page, page.contains("name=\"Fndcpschperin\" value=\"1\"")
                   && page.contains("name=\"Fndcpschperiint\" value=\"DAYS\"")
                   && page.contains("<input type=\"radio\" name=\"Fndspecendradio\" value=\"A\" checked>"));
        String date = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new java.util.Date());
        // Start hour 3 with radio P and end hour 5 with radio P are stored below as 15:05 and
        // 17:00. The radio therefore chooses the afternoon half of the twelve-hour clock.
        String done = pages.request("POST", PageSession.action(page), "FndCPSimpleScheduleName", "XXSCHED1",
                                    "FNDCPSimpleScheduleDesc", "every two days", "Fndspecstartdate", date,
                                    "Fndspecsttimehr", "3", "Fndspecsttimemin", "05", "Fndspecstartradio", "P",
                                    "Fndspecenddate", "31-Dec-2030", "Fndspecendtimehr", "5", "Fndspecendtimemin", "0",
                                    "Fndspecendradio", "P",
                                    "Fndcpschperin", "2", "Fndcpschperiint", "DAYS", "FndcpschsdateradioGrp", "S",
                                    "Fndbtnapply", "Fndbtnapply");
        // A successful Apply lands back on the search page. A validation error would render the
        // edit page instead.
        assertTrue(done, done.contains("CPSearchSchedulePG"));
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT c.class_type, c.class_info,"
          + " to_char(c.date1, 'HH24:MI'), c.date2 FROM fnd_conc_release_classes c JOIN fnd_conc_release_classes_tl t"
          + " ON t.release_class_id = c.release_class_id WHERE t.user_release_class_name = 'XXSCHED1'");
        assertTrue(rs.next());
        assertEquals("P", rs.getString(1));
        // class_info is built as period:unit:radio. Here period 2, DAYS and radio S give 2:D:S,
        // with DAYS reduced to its first letter.
        assertEquals("2:D:S", rs.getString(2));
        assertEquals("15:05", rs.getString(3));
        // 5 with P on 31-Dec-2030 becomes 17:00 exactly, with no seconds.
        assertEquals("2030-12-31 17:00:00", rs.getString(4));
        String list = pages.request("GET", SEARCH);
        // opened for update: its start and end as they were saved
        page = pages.request("GET", list.replaceAll("(?s).*href=\"OA.jsp\\?([^\"]*update=Y[^\"]*ScheduleName=XXSCHED1)\".*", "$1")
                                        .replace("&amp;", "&"));
        // The update page must show back the twelve-hour values and the P radios that were
        // entered, not the stored 24-hour times. Otherwise an unchanged Apply would shift the
        // times.
        assertTrue(page, page.contains("name=\"Fndspecstartdate\" value=\"" + date + "\"")
                   && page.contains("name=\"Fndspecenddate\" value=\"31-Dec-2030\"")
                   && page.contains("<input type=\"radio\" name=\"Fndspecendradio\" value=\"P\" checked>")
                   && page.contains("name=\"Fndcpschperin\" value=\"2\"")
                   && page.contains("name=\"Fndspecsttimehr\" value=\"3\"") && page.contains("name=\"Fndspecendtimehr\" value=\"5\""));
        // saved unchanged, it keeps its times
        assertTrue(pages.submit(page, "Apply").contains("CPSearchSchedulePG"));
        rs = pages.conn.createStatement().executeQuery("SELECT to_char(c.date1, 'HH24:MI'), c.date2 FROM fnd_conc_release_classes c"
          + " JOIN fnd_conc_release_classes_tl t ON t.release_class_id = c.release_class_id WHERE t.user_release_class_name = 'XXSCHED1'");
        assertTrue(rs.next());
        // After reopening and applying unchanged, the times are still 15:05 and 17:00. A second PM
        // conversion or a lost half-day would show up here.
        assertEquals("15:05 2030-12-31 17:00:00", rs.getString(1) + " " + rs.getString(2));
        list = pages.request("GET", SEARCH);
        String delete = list.replaceAll("(?s).*href=\"OA.jsp\\?([^\"]*deleteOnly=Y[^\"]*SchName=XXSCHED1)\".*", "$1")
                            .replace("&amp;", "&");
        // The delete link only opens a confirmation page. Nothing is removed until its Yes button
        // is posted.
        String ask = pages.request("GET", delete);
        assertTrue(ask, ask.contains("name=\"DialogYesButton\""));
        pages.request("POST", PageSession.action(ask), "DialogYesButton", "Y");
        assertFalse(pages.conn.createStatement().executeQuery("SELECT 1 FROM fnd_conc_release_classes_tl"
                                                              + " WHERE user_release_class_name = 'XXSCHED1'").next());
      }
      finally
      {
        // The base rows are deleted first, because their ids are found through the _tl rows that
        // the next statement removes.
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_conc_release_classes WHERE release_class_id IN"
          + " (SELECT release_class_id FROM fnd_conc_release_classes_tl WHERE user_release_class_name = 'XXSCHED1')");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_conc_release_classes_tl"
                                                   + " WHERE user_release_class_name = 'XXSCHED1'");
      }
    }
  }
}
