/*
 * Drives the concurrent program definition page through a PageSession, posting its forms tab by
 * tab and then checking the stored rows with plain JDBC queries on the session's connection. Each
 * program is built under an XX short name. The two tests that save a program delete their rows in
 * a finally block, matched by that name, so a rerun does not meet the duplicate short name the
 * second test expects to be refused. Page responses are HTML strings, so assertions look for
 * attribute text and escaped quotes, and most of them pass the page text as their message.
 */
package oracle.apps.fnd.cp.program.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/**
 * From the page host: a program defined on its page is stored with its executable, request and onsite
 * options and its parameters' flexfield registered, is shown and updated, and a second one of the
 * same short name is refused.
 */
public class CreateProgramPageTest
{
  /**
   * Query string for the create page; the update step appends APPLID, CONCPROGID and PROGRAM_EVENT
   * to this same string to open a stored program.
   */
  private static final String CREATE = "page=/oracle/apps/fnd/cp/program/webui/CreateConcProgPG";

  @Test
  public void takesTheExecutableTypedOrChosenFromItsList() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // Two programs, one for each way of choosing the executable; both names start with XXEXEC
        // so the final query and the cleanup find them by that prefix.
        for (String name : new String[] { "XXEXECTYPED", "XXEXECCHOSEN" })
        {
          // Opens the create page and posts the Program tab with name, short name and application
          // 0, giving the page the executable is then set on.
          String page = pages.submit(pages.request("GET", CREATE), "Program", "CPName", name, "CPShortName", name, "CPApplication", "0");
          if (name.equals("XXEXECTYPED"))
          {
            // A name that matches no executable is refused with a message, and the quotes come
            // back HTML-escaped.
            String refused = pages.submit(page, "Save", "ExecName", "Xyz");
            assertTrue(refused, refused.contains("No Executable matches &quot;Xyz&quot;."));
            // Lowercase text that the page resolves to the FNDCPRT_JAVA executable, as the
            // assertion below checks.
            page = pages.submit(page, "Save", "ExecName", "java run");
          }
          else
          {
            // Search answers with a redirect to the list; its target, minus the OA.jsp? prefix, is
            // fetched as a query string like the other requests.
            pages.submit(page, "Search");
            String list = pages.request("GET", pages.redirect.replaceFirst("^OA.jsp\\?", ""));
            // (?s) lets .* cross line breaks, so the whole list collapses to the index in the id
            // of the FNDCPRT_JAVA row, and that index is posted as the selection.
            page = pages.submit(list, "Select", "lovSelect", list.replaceAll("(?s).*id=\"ExecutableName:(\\d+)\">FNDCPRT_JAVA<.*", "$1"));
          }
          // the executable's names, method and file shown, its keys kept for the program
          assertTrue(page, page.contains("name=\"ExecShortName\" value=\"FNDCPRT_JAVA\"")
                     && page.contains("name=\"ExecFileName\" value=\"CPJavaRT\"") && page.contains("name=\"ExecIdHidden\" value=\"1\""));
          assertTrue(pages.submit(page, "Save").contains("Program " + name + " created"));
        }
        // Whichever way the executable was set, each program row must carry the same executable
        // application, id and method.
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT string_agg(executable_application_id || ' '"
          + " || executable_id || ' ' || execution_method_code, ', ') FROM fnd_concurrent_programs"
          + " WHERE concurrent_program_name LIKE 'XXEXEC%'");
        assertTrue(rs.next());
        // string_agg has no ORDER BY here, which does not matter because both rows read 0 1 K.
        assertEquals("0 1 K, 0 1 K", rs.getString(1));
      }
      finally
      {
        // Runs even when an assertion fails; flexfields are matched by the $SRS$. prefix and
        // requests by argument3 before the programs themselves are deleted.
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_descriptive_flexs WHERE descriptive_flexfield_name LIKE '$SRS$.XXEXEC%'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE argument3 LIKE '$SRS$.XXEXEC%'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_programs WHERE concurrent_program_name LIKE 'XXEXEC%'");
      }
    }
  }

  @Test
  public void definesAProgramAndRefusesItsShortNameTwice() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        String page = pages.request("GET", CREATE);
        assertTrue(page, page.contains("Create Concurrent Program"));
        // Moves to the Request tab with the executable's application, id and method posted
        // straight into the hidden fields rather than chosen from the executable list.
        String request = pages.submit(page, "Request", "CPName", "XX Nightly Export", "CPShortName", "XXNIGHTLY",
                                      "CPApplication", "0", "ExecApplicationIdHidden", "0", "ExecIdHidden", "1",
                                      "ExecMethodCodeHidden", "K");
        // With StyleWidth=100 as criterion the style list shows LANDSCAPE but not PORTRAIT.
        String styles = pages.request("GET", "page=/oracle/apps/fnd/cp/program/webui/RequestPrintStyleLovRN&retainAM=Y&StyleWidth=100");
        assertTrue(styles, styles.contains(">LANDSCAPE<") && !styles.contains(">PORTRAIT<"));
        // opened again without criteria, the list is queried again
        styles = pages.request("GET", "page=/oracle/apps/fnd/cp/program/webui/RequestPrintStyleLovRN&retainAM=Y");
        assertTrue(styles, styles.contains(">LANDSCAPE<") && styles.contains(">PORTRAIT<"));
        // the empty MLS function choice posted with the rest of the tab
        String onsite = pages.submit(request, "Onsite Settings", "RequestType", "7_0", "OutputFileType", "XML",
                                     "PrinterStyleNameHidden", "LANDSCAPE", "Printer", "XXPRN");
        // The consumer group is posted while moving to the annotation page.
        String note = pages.submit(onsite, "Annotation", "ConsumerGroup", "XXGROUP");
        assertTrue(note, note.contains("name=\"ProgramAnnotation\""));
        // Apply returns to the program page, which must again carry the Save button.
        String back = pages.submit(note, "Apply", "ProgramAnnotation", "Runs each night");
        assertTrue(back, back.contains("name=\"SaveButton\""));
        String done = pages.submit(back, "Save");
        assertTrue(done, done.contains("Program XXNIGHTLY created"));
        // The join on '$SRS$.' plus the short name makes rs.next() fail unless saving also
        // registered the parameters' flexfield.
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT p.user_concurrent_program_name, p.srs_flag,"
          + " p.concurrent_class_id, f.title, p.executable_id, p.output_file_type, p.output_print_style, p.printer_name,"
          + " p.resource_consumer_group, p.concurrent_program_id FROM fnd_concurrent_programs p JOIN fnd_descriptive_flexs f"
          + " ON f.application_id = p.application_id AND f.descriptive_flexfield_name = '$SRS$.' || p.concurrent_program_name"
          + " WHERE p.concurrent_program_name = 'XXNIGHTLY'");
        assertTrue(rs.next());
        assertEquals("XX Nightly Export", rs.getString(1));
        assertEquals("N", rs.getString(2));
        // Class id 7 follows from the RequestType value 7_0 posted on the Request tab.
        assertEquals(7, rs.getInt(3));
        assertEquals("$SRS$.XXNIGHTLY", rs.getString(4));
        // Five columns joined into one string so one assert compares them: executable 1, type XML,
        // style LANDSCAPE, printer XXPRN, group XXGROUP.
        assertEquals("1 XML LANDSCAPE XXPRN XXGROUP", rs.getInt(5) + " " + rs.getString(6) + " " + rs.getString(7) + " "
                     + rs.getString(8) + " " + rs.getString(9));
        // The program id from the same row keys the annotation; rs is read here before it is
        // replaced further down.
        ResultSet an = pages.conn.createStatement().executeQuery("SELECT program_annotation FROM fnd_conc_prog_annotations"
                                                                 + " WHERE concurrent_program_id = " + rs.getInt(10));
        assertTrue(an.next());
        assertEquals("Runs each night", an.getString(1));
        // updated: the executable and the style's name shown, the printer changed
        page = pages.request("GET", CREATE + "&APPLID=0&CONCPROGID=" + rs.getInt(10) + "&PROGRAM_EVENT=UPDATE_PROGRAM");
        assertTrue(page, page.contains("Java Run-Time Test") && page.contains("oracle.apps.fnd.cp.rt"));
        request = pages.submit(page, "Request");
        // The stored style LANDSCAPE is shown by its display name Landscape.
        assertTrue(request, request.contains("value=\"Landscape\""));
        done = pages.submit(request, "Save", "Printer", "XXPRN2");
        assertTrue(done, done.contains("Program XXNIGHTLY updated"));
        // Only the printer was posted, so the print style must keep its stored value.
        rs = pages.conn.createStatement().executeQuery("SELECT printer_name, output_print_style FROM fnd_concurrent_programs"
                                                       + " WHERE concurrent_program_name = 'XXNIGHTLY'");
        assertTrue(rs.next());
        assertEquals("XXPRN2 LANDSCAPE", rs.getString(1) + " " + rs.getString(2));
        page = pages.request("GET", CREATE);
        // A fresh create page given the stored short name and application; no executable is
        // posted, only the method code, and Save must answer with the duplicate message.
        String again = pages.submit(page, "Save", "CPName", "XX Other", "CPShortName", "XXNIGHTLY", "CPApplication", "0",
                                    "ExecMethodCodeHidden", "K");
        assertTrue(again, again.contains("A program of this short name exists in the application"));
      }
      finally
      {
        // The annotation delete finds its program through fnd_concurrent_programs, so the program
        // row is deleted last.
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_descriptive_flexs"
                                                   + " WHERE descriptive_flexfield_name = '$SRS$.XXNIGHTLY'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE argument3 = '$SRS$.XXNIGHTLY'");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_conc_prog_annotations WHERE concurrent_program_id IN"
          + " (SELECT concurrent_program_id FROM fnd_concurrent_programs WHERE concurrent_program_name = 'XXNIGHTLY')");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_programs"
                                                   + " WHERE concurrent_program_name = 'XXNIGHTLY'");
      }
    }
  }

  /** A program saved with its short name cleared is refused with the page's message for a required item. */
  @Test
  public void refusesAProgramWithoutShortName() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      // The short name is filled on the Program tab and only cleared on Save, so the required
      // check runs at save time.
      String page = pages.submit(pages.request("GET", CREATE), "Program", "CPName", "XX No Short", "CPShortName", "XXNOSHORT",
                                 "CPApplication", "0");
      String refused = pages.submit(page, "Save", "CPShortName", "");
      assertTrue(refused, refused.contains("Enter a value"));
    }
  }
}
