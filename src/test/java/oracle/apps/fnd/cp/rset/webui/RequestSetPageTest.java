/*
 * Drives request set submission through the page host. Each test opens a PageSession, requests
 * pages with GET or POST or submits a form taken from the previous response, checks the returned
 * HTML by substring or regular expression, and then reads the rows the submission wrote through
 * pages.conn. Each response feeds the next submit or PageSession.action call, so the steps must
 * run in order, and each step depends on the page state the earlier ones built. Rows a test
 * inserts, and requests its submissions create with requested_by 990101, are deleted in its
 * finally block so that later tests and later runs start from the same data.
 */
package oracle.apps.fnd.cp.rset.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/**
 * From the page host: the request set submission page, a set that no application holds, and the
 * sample set submitted through its train with a program's parameter typed (the request list's search by
 * its request id lists its programs' requests with the stages included), a program's layout and
 * the set's schedule, whose step opened again (also by the review's Back) shows the schedule saved.
 */
public class RequestSetPageTest
{
  /**
   * This is the query string of the set name page; tests append &applName and &rSetName to open a
   * set directly.
   */
  private static final String NAME = "page=/oracle/apps/fnd/cp/rset/webui/RSetNamePG";

  @Test
  public void showsThePageAndRefusesAnUnknownSet() throws Exception
  {
    // PageSession closes after the inner finally has already run its delete through pages.conn.
    try (PageSession pages = new PageSession())
    {
      String page = pages.request("GET", NAME);
      // Before a set is chosen, the page shows the name field but no Options section.
      assertTrue(page, page.contains("<title>Submit Request Set</title>") && page.contains("name=\"userRSetName\"")
                       && !page.contains("<h2>Options</h2>"));
      String unknown = pages.request("GET", NAME + "&applName=FND&rSetName=XXNOSUCHSET");
      assertTrue(unknown, unknown.contains("Request set XXNOSUCHSET of application FND is not defined"));
      // a set that holds no programs opens with none
      try
      {
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_request_sets (application_id, request_set_id,"
          + " request_set_name, user_request_set_name) VALUES (0, 990102, 'XXNOPROGRAMS', 'XX no programs')");
        // The set is inserted without programs, so the page must show its user name and no message
        // box; finally removes the row even if an assertion fails.
        String empty = pages.request("GET", NAME + "&applName=FND&rSetName=XXNOPROGRAMS");
        assertTrue(empty, empty.contains("value=\"XX no programs\"") && !empty.contains("class=\"message\""));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_request_sets WHERE request_set_id = 990102");
      }
    }
  }

  @Test
  public void opensASetByNameAndListsPrintersAndStyles() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // The page is fetched once before the post, so the post is made from a page the session
        // has already opened.
        pages.request("GET", "page=/oracle/apps/fnd/cp/rset/webui/TestRSetNamePG");
        String named = pages.request("POST", "page=/oracle/apps/fnd/cp/rset/webui/TestRSetNamePG", "applName", "FND",
                                     "rSetName", "FNDRSSAMPLE", "Go", "Go");
        assertTrue(named, named.contains(">Available Concurrent Programs<"));
        // Only printer type XXRSETT1 gets a LANDSCAPE entry, so the printer list filtered by that
        // style and by the XXRSET prefix must hold XXRSETP1 and not XXRSETP2.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_printer VALUES ('XXRSETP1', 'XXRSETT1'), ('XXRSETP2', 'XXRSETT2')");
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_printer_information VALUES ('XXRSETT1', 'LANDSCAPE')");
        String printers = pages.request("GET", "page=/oracle/apps/fnd/cp/rset/webui/PrinterLovRN&Fndcpprintstylename=LANDSCAPE"
                                        + "&Fndcpprinter=XXRSET");
        assertTrue(printers, printers.contains(">XXRSETP1<") && !printers.contains(">XXRSETP2<"));
        // For XXRSETP1, whose type has only the LANDSCAPE entry, the style list for program 3 of
        // application 0 shows Landscape and leaves Portrait out.
        String styles = pages.request("GET", "page=/oracle/apps/fnd/cp/rset/webui/PrinterStyleLovRN&Fndcpprogramid=3"
                                      + "&Fndcpprogramapplid=0&Fndcpprinter=XXRSETP1");
        assertTrue(styles, styles.contains(">Landscape<") && !styles.contains(">Portrait<"));
      }
      finally
      {
        // Both deletes use the XXRSET prefix, which matches every printer and type the test
        // inserted.
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_printer_information WHERE printer_type LIKE 'XXRSET%'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_printer WHERE printer_name LIKE 'XXRSET%'");
      }
    }
  }

  @Test
  public void takesASetTypedOrChosenByNameAndAStyleTypedOrChosen() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        String page = pages.request("GET", NAME);
        // A typed name that matches no set is refused with a message quoting it, while the sample
        // set's user name opens the set with its programs.
        String refused = pages.submit(page, "Show Options", "userRSetName", "No such set");
        assertTrue(refused, refused.contains("No Request Set matches &quot;No such set&quot;."));
        page = pages.submit(page, "Show Options", "userRSetName", "Sample Request Set");
        assertTrue(page, page.contains(">Java Run-Time Test<") && page.contains(">Available Concurrent Programs<"));
        // Search with lovOpen answers with a redirect; stripping the leading OA.jsp? gives the
        // list page's query, and the regular expression takes the row index of Sample Request Set
        // from the list so that Select can post it.
        pages.submit(pages.request("GET", NAME), "Search", "lovOpen", "userRSetName");
        String list = pages.request("GET", pages.redirect.replaceFirst("^OA.jsp\\?", ""));
        page = pages.submit(list, "Select", "lovSelect", list.replaceAll("(?s).*id=\"UserRequestSetName:(\\d+)\">Sample Request Set<.*", "$1"));
        assertTrue(page, page.contains(">Java Run-Time Test<") && page.contains("name=\"rSetName\" value=\"FNDRSSAMPLE\""));
        // the style of each program typed, or chosen from its list, on the Print tab
        for (int program = 0; program < 2; program++)
        {
          // Each pass selects one program and posts null for the other program's flag, so only one
          // program is selected when the Print tab opens with its default Landscape.
          page = pages.submit(page, "Show Options", "SelectFlag:" + program, "Y", "SelectFlag:" + (1 - program), null);
          page = pages.submit(page, "Print", "SelectFlag:" + program, "Y", "SelectFlag:" + (1 - program), null);
          assertTrue(page, page.contains("name=\"Fndcpprintsyle\" value=\"Landscape\""));
          // Program 0 has the style typed and moves on with Next, while program 1 picks Portrait
          // from the style list by the same redirect and row-index steps used for the set's name.
          if (program == 0)
            page = pages.submit(page, "Next", "SelectFlag:0", "Y", "SelectFlag:1", null, "Fndcpprintsyle", "Portrait");
          else
          {
            pages.submit(page, "Search", "SelectFlag:1", "Y", "SelectFlag:0", null, "lovOpen", "Fndcpprintsyle");
            list = pages.request("GET", pages.redirect.replaceFirst("^OA.jsp\\?", ""));
            page = pages.submit(list, "Select", "lovSelect", list.replaceAll("(?s).*id=\"UserPrinterStyleName:(\\d+)\">Portrait<.*", "$1"));
          }
          page = pages.submit(page, "Print", "SelectFlag:" + program, "Y", "SelectFlag:" + (1 - program), null);
          // The typed or chosen user name Portrait must be kept together with the style's name
          // PORTRAIT.
          assertTrue(page, page.contains("name=\"Fndcpprintsyle\" value=\"Portrait\"")
                     && page.contains("name=\"Fndcpprintstylename\" value=\"PORTRAIT\""));
        }
        // Two Nexts reach the review; Submit is posted to the review's action with source=Submit
        // and the SubmitEvent event.
        String review = pages.submit(pages.submit(page, "Next"), "Next");
        String done = pages.request("POST", PageSession.action(review) + "&source=Submit", "event", "SubmitEvent");
        assertTrue(done, done.contains("of Sample Request Set submitted"));
        // Each child request is joined to its parent set request of user 990101, so PORTRAIT
        // PORTRAIT means that both programs kept the style.
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT string_agg(c.print_style, ' ') FROM fnd_concurrent_requests c"
          + " JOIN fnd_concurrent_requests s ON s.request_id = c.parent_request_id WHERE s.requested_by = 990101");
        assertTrue(rs.next());
        assertEquals("PORTRAIT PORTRAIT", rs.getString(1));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE requested_by = 990101");
      }
    }
  }

  @Test
  public void copiesAnEarlierRequestOfTheSet() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        String page = pages.request("GET", NAME + "&applName=FND&rSetName=FNDRSSAMPLE");
        // Selecting program 0 and posting goto with value=3 and ATTRIBUTE1 BASIC jumps to the
        // review, whose Submit creates the earlier request to copy.
        String options = pages.request("POST", PageSession.action(page) + "&source=SelectProgram", "SelectFlag:0", "Y",
                                       "event", "prgSelectionChange");
        String review = pages.request("POST", PageSession.action(options) + "&value=3", "SelectFlag:0", "Y",
                                      "ATTRIBUTE1", "BASIC", "event", "goto");
        pages.request("POST", PageSession.action(review) + "&source=Submit", "event", "SubmitEvent");
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT request_id FROM fnd_concurrent_requests"
          + " WHERE requested_by = 990101 AND program_short_name = 'FNDRSSUB'");
        assertTrue(rs.next());
        String earlier = rs.getString(1);
        // a copy (Y), then the request typed
        page = pages.submit(pages.request("GET", NAME), "Show Options", "copySetRadioGroup", "Y");
        page = pages.submit(page, "Show Options", "copySetRadioGroup", "Y", "copyRSet", earlier);
        assertTrue(page, page.contains(">Java Run-Time Test<"));
        page = pages.submit(page, "Show Options", "SelectFlag:0", "Y");
        // The copied request brings back the program's run mode BASIC as the field's value.
        assertTrue(page, page.contains("Run mode <input name=\"ATTRIBUTE1\" value=\"BASIC\""));
        review = pages.submit(pages.submit(page, "Next"), "Next");
        String done = pages.request("POST", PageSession.action(review) + "&source=Submit", "event", "SubmitEvent");
        assertTrue(done, done.contains("of Sample Request Set submitted"));
        // The earlier request is excluded, so the aggregate covers only the copy's Java run-time
        // request, which must again carry BASIC.
        rs = pages.conn.createStatement().executeQuery("SELECT string_agg(c.argument_text, ' ') FROM fnd_concurrent_requests c"
          + " JOIN fnd_concurrent_requests s ON s.request_id = c.parent_request_id WHERE s.requested_by = 990101"
          + " AND s.request_id <> " + earlier + " AND c.program_short_name = 'FNDCPRT_JAVA'");
        assertTrue(rs.next());
        assertEquals("BASIC", rs.getString(1));
        // an earlier request whose programs' requests are gone copies as the set with its programs
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE parent_request_id = " + earlier);
        page = pages.submit(pages.request("GET", NAME), "Show Options", "copySetRadioGroup", "Y");
        page = pages.submit(page, "Show Options", "copySetRadioGroup", "Y", "copyRSet", earlier);
        assertTrue(page, page.contains(">Java Run-Time Test<") && !page.contains("class=\"message\""));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE requested_by = 990101");
      }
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
        // the program's parameters are its flexfield's segments alone (Run mode), each shown once
        assertTrue(options, options.contains("<h2>Java Run-Time Test</h2>") && options.contains("Run mode <input name=\"ATTRIBUTE1\"")
                   && !options.matches("(?is).*name=\"attribute1\".*name=\"attribute1\".*"));
        String review = pages.request("POST", PageSession.action(options) + "&value=3", "SelectFlag:0", "Y",
                                      "ATTRIBUTE1", "BASIC", "event", "goto");
        assertTrue(review, review.contains("Submit Request Set: Review") && review.contains(">BASIC<"));
        String done = pages.request("POST", PageSession.action(review) + "&source=Submit", "event", "SubmitEvent");
        assertTrue(done, done.contains("of Sample Request Set submitted"));
        // Children are aggregated in request id order, with a null argument_text turned into an
        // empty string, so FNDCPRT_JAVA with BASIC and FNDAVAILPROG with no arguments give
        // FNDCPRT_JAVA:BASIC FNDAVAILPROG:.
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT string_agg(c.program_short_name || ':'"
          + " || coalesce(c.argument_text, ''), ' ' ORDER BY c.request_id) FROM fnd_concurrent_requests c"
          + " JOIN fnd_concurrent_requests s ON s.request_id = c.parent_request_id WHERE s.requested_by = 990101"
          + " AND s.program_short_name = 'FNDRSSUB'");
        assertTrue(rs.next());
        assertEquals("FNDCPRT_JAVA:BASIC FNDAVAILPROG:", rs.getString(1));
        // the request list's search by the set's request id lists its programs' requests with the stages included
        rs = pages.conn.createStatement().executeQuery("SELECT request_id FROM fnd_concurrent_requests"
          + " WHERE requested_by = 990101 AND program_short_name = 'FNDRSSUB'");
        rs.next();
        String id = rs.getString(1), list = "page=/oracle/apps/fnd/cp/viewreq/webui/CPViewRequestPG";
        pages.submit(pages.request("GET", list), "Search");
        // The lazy ^.*?OA.jsp\? removes everything up to the first OA.jsp? of the redirect, which
        // leaves the query the page session requests.
        String search = pages.request("GET", pages.redirect.replaceFirst("^.*?OA.jsp\\?", ""));
        // Searching by the set's request id with stages included lists the set's request and both
        // program requests; without the flag, only FNDRSSUB comes back.
        assertEquals("FNDAVAILPROG FNDCPRT_JAVA FNDRSSUB", programs(pages.submit(search, "Go", "FndCPSearchTypeGrp", "S",
                                                                                 "AdvSearchRequestId", id, "FndCPIncludeStage", "on")));
        assertEquals("FNDRSSUB", programs(pages.submit(search, "Go", "FndCPSearchTypeGrp", "S", "AdvSearchRequestId", id)));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE requested_by = 990101");
      }
    }
  }

  /** The programs of the requests that the request list shows, in their names' order. */
  private static String programs(String page)
  {
    // A TreeSet drops repeated names and sorts the rest, so rows FNDRSSUB, FNDCPRT_JAVA and
    // FNDAVAILPROG give FNDAVAILPROG FNDCPRT_JAVA FNDRSSUB whatever their order on the page, and a
    // page with no matching rows gives an empty string.
    java.util.Set<String> names = new java.util.TreeSet<String>();
    for (java.util.regex.Matcher m = java.util.regex.Pattern.compile("id=\"Fndcpadvprogname:\\d+\">([^<]*)<").matcher(page); m.find(); )
      names.add(m.group(1));
    return String.join(" ", names);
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
        // SubTabsRN:2 opens the Print tab, where the style defaults to Landscape, and SubTabsRN:3
        // opens the language tab, where AMERICAN is shown.
        String print = pages.request("POST", PageSession.action(options), "SelectFlag:0", "Y", "subTab", "SubTabsRN:2");
        assertTrue(print, print.contains("name=\"Fndcpprintsyle\" value=\"Landscape\""));
        String lang = pages.request("POST", PageSession.action(print), "SelectFlag:0", "Y", "subTab", "SubTabsRN:3");
        assertTrue(lang, lang.contains("name=\"FndCPLanguageLOV\" value=\"AMERICAN\""));
        // FRENCH is posted while moving to tab 1, whose addRows adds a notification row; the
        // review post then fills that row with XXPAGES and sets Error to Y.
        String notify = pages.request("POST", PageSession.action(lang), "SelectFlag:0", "Y", "FndCPLanguageLOV", "FRENCH",
                                      "subTab", "SubTabsRN:1");
        notify = pages.request("POST", PageSession.action(notify), "SelectFlag:0", "Y", "addRows", "RSetNotifyList");
        String review = pages.request("POST", PageSession.action(notify) + "&value=3", "SelectFlag:0", "Y",
                                      "displayname:0", "XXPAGES", "Error:0", "Y", "event", "goto");
        String done = pages.request("POST", PageSession.action(review) + "&source=Submit", "event", "SubmitEvent");
        assertTrue(done, done.contains("of Sample Request Set submitted"));
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT a.arguments || a.status_f_flag || c.nls_language FROM"
          + " fnd_conc_pp_actions a JOIN fnd_concurrent_requests c ON c.request_id = a.concurrent_request_id"
          + " WHERE c.requested_by = 990101 AND a.action_type = 2");
        assertTrue(rs.next());
        // The notified user XXPAGES, the status flag Y and the language FRENCH are concatenated
        // from the request's action of type 2 into XXPAGESYFRENCH.
        assertEquals("XXPAGESYFRENCH", rs.getString(1));
      }
      finally
      {
        // Actions are deleted first because the subquery finds them through requests of user
        // 990101, which the next delete removes.
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_conc_pp_actions WHERE concurrent_request_id IN"
          + " (SELECT request_id FROM fnd_concurrent_requests WHERE requested_by = 990101)");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE requested_by = 990101");
      }
    }
  }

  @Test
  public void submitsTheSampleSetWithALayoutAndASchedule() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // FNDAVAILPROG is given XML output and a template is added for its data source so that the
        // layout tab offers one; finally restores NULL and removes the template.
        pages.conn.createStatement().executeUpdate("UPDATE fnd_concurrent_programs SET output_file_type = 'XML'"
          + " WHERE concurrent_program_name = 'FNDAVAILPROG'");
        pages.conn.createStatement().executeUpdate("INSERT INTO xdo_templates_b (application_short_name, template_code,"
          + " template_name, template_type_code, default_language, default_territory, ds_app_short_name, data_source_code,"
          + " default_output_type) VALUES ('FND', 'XXRSET_T', 'XX Set layout', 'XSL-FO', 'en', 'US', 'FND', 'FNDAVAILPROG', 'PDF')");
        String page = pages.request("GET", NAME + "&applName=FND&rSetName=FNDRSSAMPLE");
        // The second program, flag 1, is selected, and tab 4 is the layout tab with its format
        // field.
        String options = pages.request("POST", PageSession.action(page) + "&source=SelectProgram", "SelectFlag:1", "Y",
                                       "event", "prgSelectionChange");
        String layout = pages.request("POST", PageSession.action(options), "SelectFlag:1", "Y", "subTab", "SubTabsRN:4");
        assertTrue(layout, layout.contains("name=\"Fndcplayformat\""));
        // value=2 moves to the schedule step and carries the layout's template, the language en-US
        // and the format HTML.
        String schedule = pages.request("POST", PageSession.action(layout) + "&value=2", "SelectFlag:1", "Y",
                                        "Fndcplaytemplate", "XXRSET_T", "Fndcplaylang", "en-US", "Fndcplayformat", "HTML",
                                        "event", "goto");
        assertTrue(schedule, schedule.contains("Submit Request Set: Schedule") && schedule.contains("name=\"Fndcpschsdate\""));
        // The start is 20-Dec-2030 at 12:30 with PM, repeating every 2.0 hours, and the end is
        // 31-Dec-2030 at 5:00 with PM.
        String review = pages.request("POST", PageSession.action(schedule) + "&value=3", "Fndcpschsdateradio", "O",
                                      "Fndcpschsdate", "20-Dec-2030", "Fndcpschshpick", "12", "Fndcpschsmpick", "30",
                                      "Fndcpschsampmradio", "P", "Fndcpschrecurtype", "R", "Fndcpschperin", "2.0",
                                      "Fndcpschperiint", "HOURS", "FndcpschsdateradioGrp", "S", "Fndcpschedate", "31-Dec-2030",
                                      "Fndcpschehpick", "5", "Fndcpschempick", "0", "Fndcpscheampmradio", "P", "event", "goto");
        // the review's Back opens the step, which shows noon as 12 with PM and the minute as 30: its Next keeps 12:30
        schedule = pages.submit(review, "Back");
        assertTrue(schedule, schedule.contains("name=\"Fndcpschshpick\" value=\"12\"") && schedule.contains("name=\"Fndcpschsmpick\" value=\"30\"")
                   && schedule.contains("name=\"Fndcpschsampmradio\" value=\"P\" checked"));
        review = pages.submit(schedule, "Next");
        // The review describes the interval in words and names the layout of the program in row 1.
        assertTrue(review, review.contains("Every 2 HOURS until") && review.contains("id=\"Templatename:1\">XX Set layout<"));
        String done = pages.request("POST", PageSession.action(review) + "&source=Submit", "event", "SubmitEvent");
        assertTrue(done, done.contains("of Sample Request Set submitted"));
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT s.requested_start_date, s.resubmit_interval || ' '"
          + " || s.resubmit_interval_unit_code || ' ' || s.resubmit_interval_type_code, s.resubmit_end_date, a.argument1 || ' '"
          + " || a.argument2 || ' ' || a.argument3 || ' ' || a.argument4 || ' ' || a.argument5 FROM fnd_concurrent_requests s"
          + " JOIN fnd_concurrent_requests c ON c.parent_request_id = s.request_id JOIN fnd_conc_pp_actions a"
          + " ON a.concurrent_request_id = c.request_id AND a.action_type = 6 WHERE s.requested_by = 990101");
        assertTrue(rs.next());
        // Hour 12 with PM is noon, stored as 12:30:00.
        assertEquals("2030-12-20 12:30:00", rs.getString(1));
        assertEquals("2 HOURS START", rs.getString(2));
        // Hour 5 with PM is stored as 17:00:00.
        assertEquals("2030-12-31 17:00:00", rs.getString(3));
        // The layout action of type 6 holds FND, the template code, the language en-US split into
        // en and US, and HTML.
        assertEquals("FND XXRSET_T en US HTML", rs.getString(4));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_conc_pp_actions WHERE concurrent_request_id IN"
          + " (SELECT request_id FROM fnd_concurrent_requests WHERE requested_by = 990101)");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE requested_by = 990101");
        pages.conn.createStatement().executeUpdate("DELETE FROM xdo_templates_b WHERE template_code = 'XXRSET_T'");
        pages.conn.createStatement().executeUpdate("UPDATE fnd_concurrent_programs SET output_file_type = NULL"
          + " WHERE concurrent_program_name = 'FNDAVAILPROG'");
      }
    }
  }

  @Test
  public void takesASavedScheduleTypedOnTheScheduleStep() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // This saved schedule starts at date1; after it is chosen, the step shows an interval of
        // 3, and the set's request takes date1 and 3 HOURS.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_conc_release_classes (application_id, release_class_id,"
          + " release_class_name, class_type, date1, date2, class_info, created_by) VALUES (0, 990017, 'XXSETSCHEDULE', 'P',"
          + " '2030-12-20 21:00', '2030-12-31 12:00', '3:H:S', 990101)");
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_conc_release_classes_tl VALUES (0, 990017, 'US', 'XX set every three hours', NULL)");
        String schedule = pages.submit(pages.request("GET", NAME + "&applName=FND&rSetName=FNDRSSAMPLE"), "Next");
        // Apply Schedule Type with Fndcpschnewradio set to S changes the step so that a schedule
        // name can be typed.
        schedule = pages.submit(schedule, "Apply Schedule Type", "Fndcpschnewradio", "S");
        // A partial name in lower case is enough for the step to fill in the full name XX set
        // every three hours.
        schedule = pages.submit(schedule, "Next", "Fndcpreleaseclassusername", "xx set every");
        assertTrue(schedule, schedule.contains("name=\"Fndcpreleaseclassusername\" value=\"XX set every three hours\"")
                   && schedule.contains("name=\"Fndcpschperin\" value=\"3\""));
        String review = pages.submit(schedule, "Next");
        String done = pages.request("POST", PageSession.action(review) + "&source=Submit", "event", "SubmitEvent");
        assertTrue(done, done.contains("of Sample Request Set submitted"));
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT requested_start_date || ' ' || resubmit_interval || ' '"
          + " || resubmit_interval_unit_code FROM fnd_concurrent_requests WHERE requested_by = 990101 AND parent_request_id IS NULL");
        assertTrue(rs.next());
        // Only the set's own request has no parent; it takes date1 at 21:00 and the interval of 3
        // HOURS.
        assertEquals("2030-12-20 21:00:00 3 HOURS", rs.getString(1));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE requested_by = 990101");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_conc_release_classes_tl WHERE release_class_id = 990017");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_conc_release_classes WHERE release_class_id = 990017");
      }
    }
  }

  @Test
  public void runsTheSetOnAnAdvancedSchedule() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        String page = pages.request("GET", NAME + "&applName=FND&rSetName=FNDRSSAMPLE");
        // goto with value=2 jumps straight to the schedule step, and Fndbtnspec opens its advanced
        // form.
        String schedule = pages.request("POST", PageSession.action(page) + "&value=2", "event", "goto");
        schedule = pages.request("POST", PageSession.action(schedule), "Fndbtnspec", "Fndbtnspec");
        // Month1 and Weekday2 without a week pick are refused with the message asking for the
        // months and for the days or the weekdays and week.
        String months = pages.request("POST", PageSession.action(schedule) + "&value=3", "Fndspecstartdate", "01-Jan-2031",
                                      "Fndspecsttimehr", "9", "Fndspecsttimemin", "30", "Fndspecstartradio", "P",
                                      "Fndspecenddate", "31-Dec-2031", "Month1", "on", "Weekday2", "on", "event", "goto");
        assertTrue(months, months.contains("Choose the months, and the days of the month or the weekdays and week"));
        // The corrected post goes back to the schedule page's action with Fndcpweekpick 1 added
        // and value=1.
        String name = pages.request("POST", PageSession.action(schedule) + "&value=1", "Fndspecstartdate", "01-Jan-2031",
                                    "Fndspecsttimehr", "9", "Fndspecsttimemin", "30", "Fndspecstartradio", "P",
                                    "Fndspecenddate", "31-Dec-2031", "Month1", "on", "Weekday2", "on", "Fndcpweekpick", "1",
                                    "event", "goto");
        // opened again, the step shows the start, 9:30 PM, the month, weekday and week saved, which its Next keeps
        schedule = pages.submit(name, "Next");
        assertTrue(schedule, schedule.contains("name=\"Fndspecstartdate\" value=\"01-Jan-2031\"")
                   && schedule.contains("name=\"Fndspecsttimehr\" value=\"9\"") && schedule.contains("name=\"Fndspecsttimemin\" value=\"30\"")
                   && schedule.contains("name=\"Fndspecstartradio\" value=\"P\" checked")
                   && schedule.contains("name=\"Month1\" value=\"on\" checked") && schedule.contains("name=\"Weekday2\" value=\"on\" checked")
                   && schedule.contains("name=\"Fndcpweekpick\" value=\"1\""));
        String review = pages.submit(schedule, "Next");
        // Month1, Weekday2 and week 1 are described as the first Monday of January, ending at
        // midnight on the end date.
        assertTrue(review, review.contains("On First Monday of January until 2031/12/31 00:00:00"));
        String done = pages.request("POST", PageSession.action(review) + "&source=Submit", "event", "SubmitEvent");
        assertTrue(done, done.contains("of Sample Request Set submitted"));
        // A start of 9:30 with P is 21:30, so the set's request is found by that start and joined
        // to the schedule row it owns.
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT c.class_type || ' ' || c.class_info FROM"
          + " fnd_conc_release_classes c JOIN fnd_concurrent_requests s ON s.request_id = c.owner_req_id"
          + " WHERE s.requested_by = 990101 AND s.requested_start_date = '2031-01-01 21:30:00'");
        assertTrue(rs.next());
        // The class type S is followed by the class_info text, which is compared exactly as
        // written.
        assertEquals("S 00000000000000000000000000000000" + "0100000" + "10000" + "100000000000", rs.getString(1));
      }
      finally
      {
        // Schedules are removed before requests because the subquery finds them through the
        // requests of user 990101.
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_conc_release_classes WHERE owner_req_id IN"
          + " (SELECT request_id FROM fnd_concurrent_requests WHERE requested_by = 990101)");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE requested_by = 990101");
      }
    }
  }
}
