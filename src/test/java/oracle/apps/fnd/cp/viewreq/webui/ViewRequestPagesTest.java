/*
 * Tests the request viewing pages through a PageSession. Each test inserts its own rows in
 * fnd_concurrent_requests with fixed ids from 990201 up, requested by 990101, along with any
 * actions, templates, printers or temporary files it needs, and deletes them in a finally block.
 * Pages are driven by GET and POST, by buttons pressed with submit, and by links that the link
 * helper cuts out of the answered HTML. Redirects are followed by requesting pages.redirect, and
 * checks read the markup, pages.type or the rows themselves.
 */
package oracle.apps.fnd.cp.viewreq.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/**
 * From the page host: the user's pending request shows on the request list, whose details link
 * opens its page; its cancel asks first, and the answer yes cancels it in the database. A completed
 * request's log (the details page's View Log) and output (the list's View Output) are answered with
 * their files' text, the output as its output type's MIME type. The details page's sections show the request's parameters, layout, notified
 * users, printer and copies, and diagnostics. The list's simple search shows the completed requests;
 * its Search opens the advanced search, which
 * finds a request by its id; Clear empties its fields; the search's query region finds one by its program. A completed request republished and reprinted
 * from its page queues a reprint request with the layout and printer chosen; reprinted, with the printer and copies.
 * A request's XML Output answers its XML; a request set's Restart puts the set and its failed programs back to pending.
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
        // The regex keeps only the query of the list's anchor whose address holds
        // REQUESTID=990201, and unescapes &amp; so the query can be requested. When no anchor
        // matches, replaceAll returns the whole page, which the next check catches because the
        // page does not start with akRegionCode=.
        String details = list.replaceAll("(?s).*href=\"OA.jsp\\?(akRegionCode=[^\"]*REQUESTID=990201[^\"]*)\".*", "$1")
                             .replace("&amp;", "&");
        assertTrue(details, details.startsWith("akRegionCode="));
        assertTrue(pages.request("GET", details).contains("name=\"FndCancel\""));
        // Posting FndCancel to the details page answers a confirmation rather than cancelling at
        // once.
        String ask = pages.request("POST", details, "FndCancel", "FndCancel");
        assertTrue(ask.contains("Cancel this request?"));
        // The yes link is the anchor whose query ends with CANCELREQ=Y; requesting it is what
        // cancels, giving phase C and status D below.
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

  @Test
  public void showsARequestsLogAndOutput() throws Exception
  {
    // The files' paths are stored in logfile_name and outfile_name, so the pages read the text
    // from disk; both files are removed in the finally block.
    File log = File.createTempFile("req", ".log"), out = File.createTempFile("req", ".txt");
    Files.write(log.toPath(), "the log's line".getBytes("UTF-8"));
    Files.write(out.toPath(), "the output's line".getBytes("UTF-8"));
    try (PageSession pages = new PageSession())
    {
      try
      {
        // The output file ends in .txt while output_file_type is HTML, which is what gives the
        // text/html check its meaning.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_concurrent_requests (request_id, requested_by,"
          + " phase_code, status_code, program_short_name, logfile_name, outfile_name, output_file_type) VALUES (990202,"
          + " 990101, 'C', 'C', 'XXREP', '" + log + "', '" + out + "', 'HTML')");
        String details = pages.request("GET", "akRegionCode=FNDCPREQDETAILSTOPREGION&REQUESTID=990202");
        // Following the details page's log link leaves pages.redirect set; requesting that address
        // answers the file's text.
        pages.request("GET", link(details, "CPReqLogPG"));
        assertEquals("the log's line", pages.request("GET", pages.redirect));
        // pages.type holds the content type of the last answer, here the log as plain text.
        assertEquals("text/plain", pages.type);
        // the output is served as its output type's MIME type, whatever its file's name
        String list = pages.request("GET", "page=/oracle/apps/fnd/cp/viewreq/webui/CPViewRequestPG");
        // The text handed to link is matched against the raw markup, so its ampersand is written
        // as &amp;, the way the page escapes it.
        pages.request("GET", link(list, "OUTPUT=Y&amp;REQUESTID=990202"));
        assertEquals("the output's line", pages.request("GET", pages.redirect));
        assertEquals("text/html", pages.type);
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE request_id = 990202");
        log.delete();
        out.delete();
      }
    }
  }

  @Test
  public void showsARequestsSections() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      java.sql.Statement st = pages.conn.createStatement();
      try
      {
        st.executeUpdate("INSERT INTO fnd_concurrent_requests (request_id, requested_by, phase_code, status_code,"
          + " program_short_name, argument_text, completion_text) VALUES (990203, 990101, 'C', 'C', 'XXREP',"
          + " 'first, second', 'Normal completion')");
        // Three action rows for the request: XXPAGES, xxprinter with 3 copies, and the layout
        // values XXT, XXTPL, en and PDF are the strings the sections are checked for below.
        st.executeUpdate("INSERT INTO fnd_conc_pp_actions (concurrent_request_id, action_type, arguments,"
          + " number_of_copies, argument1, argument2, argument3, argument4, argument5, sequence) VALUES"
          + " (990203, 2, 'XXPAGES', NULL, NULL, NULL, NULL, NULL, NULL, 1),"
          + " (990203, 1, 'xxprinter', 3, NULL, NULL, NULL, NULL, NULL, 1),"
          + " (990203, 6, NULL, NULL, 'XXT', 'XXTPL', 'en', '00', 'PDF', 1)");
        // The template row has the same application short name and code as the layout action's
        // argument1 and argument2, which lets the page show its name, The test layout.
        st.executeUpdate("INSERT INTO xdo_templates_b (application_short_name, template_code, template_name,"
          + " template_type_code) VALUES ('XXT', 'XXTPL', 'The test layout', 'RTF')");
        String details = pages.request("GET", "akRegionCode=FNDCPREQDETAILSTOPREGION&REQUESTID=990203");
        // Each collapsed section offers a Show link. link picks the last such anchor because its
        // leading .* is greedy. Each GET answers the page with that section open, and the loop
        // repeats until no Show link is left.
        while (details.contains("event=show\">Show"))
          details = pages.request("GET", link(details, "event=show"));
        // ">3<" matches the copies only as an element's whole text, so a 3 inside an id or another
        // number does not satisfy it.
        for (String shown : new String[] { "first, second", "The test layout", "PDF", "XXPAGES", "xxprinter",
                                           ">3<", "Normal completion" })
          assertTrue(shown + " in " + details, details.contains(shown));
      }
      finally
      {
        st.executeUpdate("DELETE FROM fnd_conc_pp_actions WHERE concurrent_request_id = 990203");
        st.executeUpdate("DELETE FROM xdo_templates_b WHERE template_code = 'XXTPL'");
        st.executeUpdate("DELETE FROM fnd_concurrent_requests WHERE request_id = 990203");
      }
    }
  }

  @Test
  public void searchesRequests() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // There are two pending requests with different programs and one completed request, so
        // each search below is checked by which program names it shows and hides.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_concurrent_requests (request_id, requested_by,"
          + " phase_code, program_short_name) VALUES (990204, 990101, 'P', 'XXREP'), (990205, 990101, 'P', 'XXOTHER')");
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_concurrent_requests (request_id, requested_by,"
          + " phase_code, status_code, program_short_name) VALUES (990206, 990101, 'C', 'C', 'XXDONE')");
        String list = "page=/oracle/apps/fnd/cp/viewreq/webui/CPViewRequestPG";
        // The return address is URL-encoded in the query and the link text uses + for a space; the
        // page must show both decoded as a link.
        String simple = pages.request("GET", list + "&returnURL=OA.jsp%3Fpage%3D%2Fxx%2FHomePG&returnLinkText=Back+home");
        assertTrue(simple, simple.contains("<a href=\"OA.jsp?page=/xx/HomePG\">Back home</a>"));
        // The query type field must come before the Go control in the markup.
        assertTrue(simple, simple.matches("(?s).*name=\"Fndcpreqquerytype\".*name=\"SimpleIcxgocontrol\".*"));
        pages.submit(simple, "Go", "Fndcpreqquerytype", "C");
        // Go redirects to the list; the OA.jsp? prefix is cut because request takes the query
        // alone.
        String completed = pages.request("GET", pages.redirect.replaceFirst("^OA.jsp\\?", ""));
        assertTrue(completed, completed.contains("XXDONE") && !completed.contains("XXREP"));
        // the kind chosen next is listed, not the one before it
        pages.submit(completed, "Go", "Fndcpreqquerytype", "P");
        String pending = pages.request("GET", pages.redirect.replaceFirst("^OA.jsp\\?", ""));
        assertTrue(pending, pending.contains("XXREP") && !pending.contains("XXDONE"));
        String search = pages.request("POST", list, "event", "searchQuery");
        assertTrue(search, search.contains("name=\"AdvSearchRequestId\""));
        String found = pages.request("POST", list, "event", "AdvanceSearch", "FndCPSearchTypeGrp", "S",
                                     "AdvSearchRequestId", "990205");
        assertTrue(found, found.contains("XXOTHER") && !found.contains("XXREP"));
        // clearSearch is posted with the id still filled, and the answer must show the field
        // empty.
        String cleared = pages.request("POST", list, "event", "clearSearch", "AdvSearchRequestId", "990205");
        assertTrue(cleared, cleared.contains("name=\"AdvSearchRequestId\" value=\"\""));
        String region = "page=/oracle/apps/fnd/cp/viewreq/webui/RequestSearchRN";
        // A start of 20-Dec-2030 after an end of 10-Dec-2030 must be refused with the message
        // rather than searched.
        String reversed = pages.submit(pages.request("GET", region), "RequestSearchRNGo", "Fndcpadvschsdate", "20-Dec-2030",
                                       "Fndcpadvschedate", "10-Dec-2030");
        assertTrue(reversed, reversed.contains("The end date is before the start date"));
        // XXOTH% works as a pattern: it matches XXOTHER of 990205 and not XXREP of 990204.
        String byQuery = pages.request("POST", region, "Fndcpadvprogramname", "XXOTH%", "RequestSearchRNGo", "Go");
        assertTrue(byQuery, byQuery.contains("990205") && !byQuery.contains("990204"));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE request_id IN (990204, 990205, 990206)");
      }
    }
  }

  @Test
  public void republishesAndReprintsACompletedRequest() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // The completed request runs program 1 of application 0, FNDCPRT_JAVA, which is the data
        // source code the template below names.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_concurrent_requests (request_id, requested_by,"
          + " phase_code, status_code, program_application_id, concurrent_program_id, program_short_name, nls_language,"
          + " nls_territory) VALUES (990207, 990101, 'C', 'C', 0, 1, 'FNDCPRT_JAVA', 'AMERICAN', 'AMERICA')");
        pages.conn.createStatement().executeUpdate("INSERT INTO xdo_templates_b (application_short_name, template_code,"
          + " template_name, template_type_code, default_language, default_territory, ds_app_short_name, data_source_code)"
          + " VALUES ('FND', 'XXREPUBT', 'XX Republish Layout', 'RTF', 'en', 'US', 'FND', 'FNDCPRT_JAVA')");
        // These inserts give no column list, so they rely on each table's column order: XXPRN gets
        // type XXTYPE, and XXTYPE gets the style LANDSCAPE that is posted below.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_printer VALUES ('XXPRN', 'XXTYPE')");
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_printer_information VALUES ('XXTYPE', 'LANDSCAPE')");
        // Fndcpreqquerytype=C in the address lists completed requests, and the republish link for
        // 990207 is found on that list.
        String list = pages.request("GET", "page=/oracle/apps/fnd/cp/viewreq/webui/CPViewRequestPG&Fndcpreqquerytype=C");
        String page = pages.request("GET", link(list, "RepublishReprintPG&amp;REQUESTID=990207"));
        assertTrue(page, page.contains("value=\"XX Republish Layout\"") && page.contains("name=\"Fndcpreqrepubtype\" value=\"C\""));
        String printers = pages.request("GET", link(page, "PrinterLovRN"));
        assertTrue(printers, printers.contains(">XXPRN<"));
        // applyRepub posts the layout name, language, format, printer, style and copies together,
        // and a redirect must follow.
        String posted = pages.request("POST", PageSession.action(page), "event", "applyRepub", "Fndcpreqrepubtype", "C",
                      "Fndcplaytempname", "XX Republish Layout", "Fndcplaylanguagename", "en-US",
                      "Fndcplayformatname", "PDF", "Fndcpreprintprinter", "XXPRN", "Fndcpreprintstyle", "LANDSCAPE",
                      "Fndcpreprintcopies", "2");
        assertTrue(posted, pages.redirect != null);
        String done = pages.request("GET", pages.redirect.replaceFirst("^OA.jsp\\?", ""));
        assertTrue(done, done.contains("of Republish and Reprint submitted"));
        // The queued request is the FNDREPRINT program's request whose argument1 is the original
        // id, joined to its action of type 6 for the template code; its fields read 990207, XXPRN,
        // 2 and XXREPUBT.
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT r.argument1, r.printer, r.number_of_copies,"
          + " a.argument2 FROM fnd_concurrent_requests r JOIN fnd_concurrent_programs p ON p.application_id ="
          + " r.program_application_id AND p.concurrent_program_id = r.concurrent_program_id JOIN fnd_conc_pp_actions a"
          + " ON a.concurrent_request_id = r.request_id AND a.action_type = 6 WHERE p.concurrent_program_name = 'FNDREPRINT'"
          + " AND r.argument1 = '990207'");
        assertTrue(rs.next());
        assertEquals("990207 XXPRN 2 XXREPUBT", rs.getString(1) + " " + rs.getString(2) + " " + rs.getInt(3) + " "
                     + rs.getString(4));
        // reprinted: queued with its printer and copies, without a layout
        page = pages.request("GET", link(list, "RepublishReprintPG&amp;REQUESTID=990207"));
        // Type P is posted with a printer and 3 copies but no layout fields.
        pages.submit(page, "Submit", "Fndcpreqrepubtype", "P", "Fndcpreprintprinter", "XXPRN", "Fndcpreprintcopies", "3");
        done = pages.request("GET", pages.redirect.replaceFirst("^OA.jsp\\?", ""));
        assertTrue(done, done.contains("of Reprint submitted"));
        // number_of_copies = 3 tells this second request apart from the first one with 2 copies;
        // its count of type 6 actions must be 0.
        rs = pages.conn.createStatement().executeQuery("SELECT r.printer, r.number_of_copies, (SELECT count(*) FROM"
          + " fnd_conc_pp_actions a WHERE a.concurrent_request_id = r.request_id AND a.action_type = 6)"
          + " FROM fnd_concurrent_requests r WHERE r.argument1 = '990207' AND r.number_of_copies = 3");
        assertTrue(rs.next());
        assertEquals("XXPRN 3 0", rs.getString(1) + " " + rs.getInt(2) + " " + rs.getInt(3));
      }
      finally
      {
        // The actions are deleted through the requests whose argument1 is 990207, before those
        // requests go, while the subquery can still find them.
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_conc_pp_actions WHERE concurrent_request_id IN"
          + " (SELECT request_id FROM fnd_concurrent_requests WHERE argument1 = '990207')");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE request_id = 990207"
                                                   + " OR argument1 = '990207'");
        pages.conn.createStatement().executeUpdate("DELETE FROM xdo_templates_b WHERE template_code = 'XXREPUBT'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_printer WHERE printer_name = 'XXPRN'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_printer_information WHERE printer_type = 'XXTYPE'");
      }
    }
  }

  /** A completed request's XML Output, pressed after its layout section's Show, answers the request's XML. */
  @Test
  public void answersARequestsXmlOutput() throws Exception
  {
    // The file ends in .xml while output_file_type is PDF, and XML Output still answers its text
    // as text/xml.
    File out = File.createTempFile("req", ".xml");
    Files.write(out.toPath(), "<DATA>the output's data</DATA>".getBytes("UTF-8"));
    try (PageSession pages = new PageSession())
    {
      java.sql.Statement st = pages.conn.createStatement();
      try
      {
        st.executeUpdate("INSERT INTO fnd_concurrent_requests (request_id, requested_by, phase_code, status_code,"
          + " program_short_name, outfile_name, output_file_type) VALUES (990208, 990101, 'C', 'C', 'XXREP', '" + out
          + "', 'PDF')");
        st.executeUpdate("INSERT INTO fnd_conc_pp_actions (concurrent_request_id, action_type, argument1, argument2,"
          + " argument3, argument4, argument5, sequence) VALUES (990208, 6, 'XXT', 'XXXMLTPL', 'en', '00', 'PDF', 1)");
        st.executeUpdate("INSERT INTO xdo_templates_b (application_short_name, template_code, template_name,"
          + " template_type_code) VALUES ('XXT', 'XXXMLTPL', 'The test layout', 'RTF')");
        String details = pages.request("GET", "akRegionCode=FNDCPREQDETAILSTOPREGION&REQUESTID=990208");
        // The layout section's Show link is followed first, and XML Output is then pressed on the
        // page that link answers.
        pages.submit(pages.request("GET", link(details, "source=layoutHideShow&amp;event=show")), "XML Output");
        assertEquals("<DATA>the output's data</DATA>", pages.request("GET", pages.redirect));
        assertEquals("text/xml", pages.type);
      }
      finally
      {
        st.executeUpdate("DELETE FROM fnd_conc_pp_actions WHERE concurrent_request_id = 990208");
        st.executeUpdate("DELETE FROM xdo_templates_b WHERE template_code = 'XXXMLTPL'");
        st.executeUpdate("DELETE FROM fnd_concurrent_requests WHERE request_id = 990208");
        out.delete();
      }
    }
  }

  /**
   * A request set's request completed in error shows Restart, which puts it and its program in error
   * back to pending, its program completed normally left; a set's request pending is not restarted.
   */
  @Test
  public void restartsARequestSetCompletedInError() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      java.sql.Statement st = pages.conn.createStatement();
      try
      {
        // 990209 is the set's own request, of type M; 990210 and 990211 have parent_request_id
        // 990209, one in error and one completed normally.
        st.executeUpdate("INSERT INTO fnd_concurrent_requests (request_id, requested_by, phase_code, status_code,"
          + " request_type, parent_request_id, program_short_name, completion_text) VALUES"
          + " (990209, 990101, 'C', 'E', 'M', NULL, 'FNDRSSUB', 'Error'), (990210, 990101, 'C', 'E', 'P', 990209, 'XXREP', 'Error'),"
          + " (990211, 990101, 'C', 'C', 'P', 990209, 'XXOTHER', 'Normal')");
        String details = "akRegionCode=FNDCPREQDETAILSTOPREGION&REQUESTID=990209";
        pages.submit(pages.request("GET", details), "Restart");
        String done = pages.request("GET", pages.redirect.replaceFirst("^OA.jsp\\?", ""));
        assertTrue(done, done.contains("The request was restarted"));
        ResultSet rs = st.executeQuery("SELECT string_agg(phase_code || status_code || coalesce(completion_text, ''), ' '"
          + " ORDER BY request_id) FROM fnd_concurrent_requests WHERE request_id BETWEEN 990209 AND 990211");
        rs.next();
        assertEquals("PI PI CCNormal", rs.getString(1));
        // the restart and its message are the Restart's post alone: Refresh and Put On Hold after it do neither
        pages.submit(done, "Refresh");
        String refreshed = pages.request("GET", pages.redirect.replaceFirst("^OA.jsp\\?", ""));
        assertTrue(refreshed, !refreshed.contains("restarted"));
        String held = pages.submit(refreshed, "Put On Hold");
        assertTrue(held, held.contains("On hold <span id=\"FndReqHold\">Y<") && !held.contains("restarted"));
        // the pending set's page offers no Restart: its press as posted is refused
        pages.request("POST", details, "Fndcprequestrestart", "Fndcprequestrestart");
        String refused = pages.request("GET", pages.redirect.replaceFirst("^OA.jsp\\?", ""));
        assertTrue(refused, refused.contains("The request could not be restarted"));
        // The set and its failed child are put back to complete-in-error by SQL, and then Refresh
        // is pressed. "CEY CEN" shows that Refresh restarted neither and that the hold stayed on
        // the set alone.
        st.executeUpdate("UPDATE fnd_concurrent_requests SET phase_code = 'C', status_code = 'E' WHERE request_id IN (990209, 990210)");
        pages.submit(held, "Refresh");
        rs = st.executeQuery("SELECT string_agg(phase_code || status_code || hold_flag, ' ' ORDER BY request_id)"
          + " FROM fnd_concurrent_requests WHERE request_id BETWEEN 990209 AND 990210");
        rs.next();
        assertEquals("CEY CEN", rs.getString(1));
      }
      finally
      {
        st.executeUpdate("DELETE FROM fnd_concurrent_requests WHERE request_id BETWEEN 990209 AND 990211");
      }
    }
  }

  /** The query of the page's link whose address holds the text. */
  private static String link(String page, String text)
  {
    // The text is quoted, so its characters match literally. The greedy leading .* makes the last
    // matching anchor win. When none matches, the whole page comes back with &amp; unescaped.
    return page.replaceAll("(?s).*href=\"OA.jsp\\?([^\"]*" + java.util.regex.Pattern.quote(text) + "[^\"]*)\".*", "$1")
               .replace("&amp;", "&");
  }

  /** The details page opened without a request id shows its sections empty, with no schedule to tell. */
  @Test
  public void showsTheDetailsPageOpenedWithoutARequest() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      // Opened without REQUESTID, the details page must still render its Refresh button and no
      // message element.
      String page = pages.request("GET", "akRegionCode=FNDCPREQDETAILSTOPREGION");
      assertTrue(page, page.contains("name=\"FndRefresh\"") && !page.contains("class=\"message\""));
    }
  }
}
