/*
 * Drives the upload page through a PageSession, which sends GET and multipart POST requests and
 * also exposes a JDBC connection, then checks the FND_LOBS and FND_LOB_ACCESS rows the page leaves
 * behind. Each test that can write rows deletes them in a finally block, keyed by the file name
 * xxpages.txt. Where a test uses its own access id, it also removes that id, so a failed assertion
 * leaves nothing that a later run's lookups by name or id would match. The access ids 990801 and
 * 990803 are inserted or cleared by the tests themselves rather than assumed to exist.
 */
package oracle.apps.fnd.upload.webui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/** From the page host: a file posted on the upload page lands in FND_LOBS with an access id for it. */
public class UploadPageTest
{
  @Test
  public void uploadsAFile() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // The page is fetched first so that its form's action URL can be read back with
        // PageSession.action. The assertion checks for the file input named Upload, whose name the
        // upload call reuses as the part name.
        String page = pages.request("GET", "page=/oracle/apps/fnd/upload/webui/UploadPG");
        assertTrue(page, page.contains("type=\"file\" name=\"Upload\""));
        byte[] data = "xx page upload\n".getBytes("UTF-8");
        // The trailing name/value pairs stand for the form's other fields: empty FileId and
        // FileName, with Submit pressed.
        pages.upload(PageSession.action(page), "Upload", "xxpages.txt", "text/plain", data, "FileId", "", "FileName", "",
                     "Submit", "Submit");
        // The inner join needs an access row for the new lob, so a false rs.next() means either
        // the lob row or its access row is absent.
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT l.file_content_type, l.file_format,"
          + " l.program_name, l.file_data, a.access_id FROM fnd_lobs l JOIN fnd_lob_access a ON a.file_id = l.file_id"
          + " WHERE l.file_name = 'xxpages.txt'");
        assertTrue(rs.next());
        assertEquals("text/plain", rs.getString(1));
        assertEquals("text", rs.getString(2));
        assertEquals("FNDATTCH", rs.getString(3));
        // The stored bytes must match the posted ones exactly.
        assertArrayEquals(data, rs.getBytes(4));
        // A fresh GET does not list the file by name; it is found only through the search posted
        // next.
        page = pages.request("GET", "page=/oracle/apps/fnd/upload/webui/UploadPG");
        assertFalse(page, page.contains(">xxpages.txt<"));
        // The search posts FileName and the Go button to the action of the page just fetched, and
        // the result renders the name inside the Download span.
        String found = pages.request("POST", PageSession.action(page), "FileId", "", "FileName", "xxpages.txt", "Find", "Go");
        assertTrue(found, found.contains("<span id=\"Download\">xxpages.txt</span>"));
      }
      finally
      {
        // Access rows go first because they are picked through fnd_lobs by file name; deleting the
        // lob rows first would leave that subquery empty and keep the access rows.
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_lob_access WHERE file_id IN"
          + " (SELECT file_id FROM fnd_lobs WHERE file_name = 'xxpages.txt')");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_lobs WHERE file_name = 'xxpages.txt'");
      }
    }
  }

  /** A file that a form asked for (access_id=) is handed on under that access id, and the page says so. */
  @Test
  public void uploadsAFileForAForm() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // The access id must be on record before the upload; its other two columns get a NULL and
        // the current timestamp.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_lob_access VALUES (990801, NULL, LOCALTIMESTAMP)");
        // The upload posts back to this same query, with access_id and undo, rather than to an
        // action parsed from the page.
        String query = "page=/oracle/apps/fnd/upload/webui/UploadPG&access_id=990801&undo=FALSE";
        pages.request("GET", query);
        String done = pages.upload(query, "Upload", "xxpages.txt", "text/plain", "x".getBytes("UTF-8"), "FileId", "",
                                   "FileName", "", "Submit", "Submit");
        assertTrue(done, done.contains("The file has been uploaded"));
        // The access row is expected to point at the uploaded lob through file_id.
        ResultSet rs = pages.conn.createStatement().executeQuery("SELECT l.file_name FROM fnd_lob_access a"
          + " JOIN fnd_lobs l ON l.file_id = a.file_id WHERE a.access_id = 990801");
        assertTrue(rs.next());
        assertEquals("xxpages.txt", rs.getString(1));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_lob_access WHERE file_id IN"
          + " (SELECT file_id FROM fnd_lobs WHERE file_name = 'xxpages.txt')");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_lobs WHERE file_name = 'xxpages.txt'");
        // The access row is deleted by its id as well, because the file_id-based delete above
        // misses it if the upload never linked a lob to it.
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_lob_access WHERE access_id = 990801");
      }
    }
  }

  /** Submit with no file chosen, as a browser posts it, says nothing of an uploaded file. */
  @Test
  public void submitsNoFile() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      String page = pages.request("GET", "page=/oracle/apps/fnd/upload/webui/UploadPG");
      // An empty file name, application/octet-stream and zero bytes is what a browser posts for an
      // empty file input; only the absence of the word uploaded is checked.
      String done = pages.upload(PageSession.action(page), "Upload", "", "application/octet-stream", new byte[0],
                                 "FileId", "", "FileName", "", "Submit", "Submit");
      assertFalse(done, done.contains("uploaded"));
    }
  }

  /** A file for a form whose access id is not on record is not reported as handed on. */
  @Test
  public void refusesAFileForAnUnknownAccessId() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // Clearing 990803 beforehand ensures the id is not on record, whatever an earlier run
        // left.
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_lob_access WHERE access_id = 990803");
        String query = "page=/oracle/apps/fnd/upload/webui/UploadPG&access_id=990803&undo=FALSE";
        pages.request("GET", query);
        String done = pages.upload(query, "Upload", "xxpages.txt", "text/plain", "x".getBytes("UTF-8"), "FileId", "",
                                   "FileName", "", "Submit", "Submit");
        assertFalse(done, done.contains("The file has been uploaded"));
      }
      finally
      {
        // Cleanup still runs in case a lob was stored even though no hand-on was reported.
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_lob_access WHERE file_id IN"
          + " (SELECT file_id FROM fnd_lobs WHERE file_name = 'xxpages.txt')");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_lobs WHERE file_name = 'xxpages.txt'");
      }
    }
  }
}
