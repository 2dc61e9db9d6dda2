/*
 * Checks the JSP include dependencies that BuildJSPDep writes for snapshot 1. Each test clears
 * that snapshot's dependency tables and its test rows in ad_files, registers the JSPs with their
 * applications, writes matching files under a temporary OA_HTML tree, and runs the program through
 * RunCommand. The relations helper flattens the resulting JSP_INCLUDE rows into one sorted string
 * for comparison. Later runs move a file's modification time forward, so that file counts as
 * changed and its includes are rebuilt.
 */
package oracle.apps.fnd.patch.impact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;

import oracle.apps.fnd.cp.request.RunCommand;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The JSP include dependencies of the OA_HTML tree, built through Run. */
public class BuildJSPDepTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Creates missing directories first, since the tests write into html/x and html/y.
   */
  private static void write(File f, String text) throws Exception
  {
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Each relation becomes parent>child:parentApp/childApp, sorted and joined by spaces. With no
   * rows the aggregate is null, which the second test asserts.
   */
  private static String relations(Connection conn) throws Exception
  {
    ResultSet rs = conn.createStatement().executeQuery("select string_agg(parent_object_name || '>'"
      + " || child_object_name || ':' || parent_app_short_name || '/' || child_app_short_name, ' '"
      + " order by parent_object_name, child_object_name) from fnd_imp_deprelations"
      + " where snapshot_id = 1 and dependency_type = 'JSP_INCLUDE'");
    rs.next();
    return rs.getString(1);
  }

  /**
   * A run in a Patch Advisor's set writes each include with the files' applications; a later run
   * after one file changed replaces that file's includes only.
   */
  @Test
  public void includesAreWrittenAndAChangedFileRewritten() throws Exception
  {
    Connection conn = RunCommand.connect();
    // Each ad_files row gives an application, a directory and a file name. The directory plus the
    // name, as in html/x/a.jsp, is the object name that appears in the relations.
    conn.createStatement().execute("delete from fnd_imp_deprelations where snapshot_id = 1;"
      + "delete from fnd_imp_depobjects where snapshot_id = 1;"
      + "delete from fnd_imp_depmodifiedtime where snapshot_id = 1;"
      + "delete from ad_snapshot_files where file_id between 99700 and 99704;"
      + "delete from ad_files where file_id between 99700 and 99704;"
      + "insert into ad_files values (99700, 'FND', 'html/x', 'a.jsp'), (99701, 'FND', 'html/x', 'b.jsp'),"
      + " (99702, 'JTF', 'html/y', 'c.jsp'), (99703, 'FND', 'html/x', 'hdr.jsp'), (99704, 'JTF', 'html/y', 'd.jsp');"
      + "insert into ad_snapshot_files select 1, file_id from ad_files where file_id between 99700 and 99704");
    File html = new File(tmp.getRoot(), "html");
    // The includes cover a path from the OA_HTML root, a path relative to the including file, a
    // parent-directory path in b.jsp, and single quotes in d.jsp.
    write(new File(html, "x/a.jsp"), "<%@ include file=\"/x/hdr.jsp\" %>\n<p>a</p>\n<%@ include file=\"b.jsp\" %>\n");
    write(new File(html, "x/b.jsp"), "<p>b</p>\n<%@ include file=\"../y/c.jsp\" %>\n");
    write(new File(html, "x/hdr.jsp"), "<p>header</p>\n");
    write(new File(html, "y/c.jsp"), "<p>c</p>\n");
    write(new File(html, "y/d.jsp"), "<%@ include file='/x/hdr.jsp' %>\n");
    // The first id is recorded in fnd_imp_monitor with snapshot 1 and virtual patch 99700; the
    // second is the request that runs.
    int[] ids = RunCommand.queueInPatchAdvisorSet(conn);
    conn.createStatement().execute("insert into fnd_imp_monitor (request_id, snapshot_id, virtual_patch_id)"
      + " values (" + ids[0] + ", 1, 99700); insert into fnd_imp_psmaster2 values (1, 99700, 'a.jsp', 'jsp', 'new')");
    String log = RunCommand.run(tmp.getRoot(), "OA_HTML=" + html, ids[1], BuildJSPDep.class.getName());
    // CC is the completed status the test expects; CE marks an error.
    assertEquals(log, "CC", RunCommand.status(conn, ids[1]));
    // Example: b.jsp's ../y/c.jsp resolves to html/y/c.jsp, giving html/x/b.jsp>html/y/c.jsp with
    // FND/JTF from the rows for files 99701 and 99702.
    assertEquals(log, "html/x/a.jsp>html/x/b.jsp:FND/FND html/x/a.jsp>html/x/hdr.jsp:FND/FND"
      + " html/x/b.jsp>html/y/c.jsp:FND/JTF html/y/d.jsp>html/x/hdr.jsp:JTF/FND", relations(conn));

    File b = new File(html, "x/b.jsp");
    write(b, "<p>b</p>\n<%@ include file=\"hdr.jsp\" %>\n");
    // One minute ahead, so the next run sees b.jsp as modified.
    b.setLastModified(System.currentTimeMillis() + 60000);
    // d.jsp is unchanged, and its relation must still read JTF/FND after the rerun although its
    // object row now says OLD.
    conn.createStatement().execute("update fnd_imp_depobjects set app_short_name = 'OLD'"
      + " where snapshot_id = 1 and object_name = 'html/y/d.jsp'");
    log = RunCommand.run(tmp.getRoot(), "OA_HTML=" + html, null, BuildJSPDep.class.getName());
    // Only b.jsp's include changed: c.jsp is replaced by hdr.jsp, resolved in b's own directory
    // html/x.
    assertEquals(log, "html/x/a.jsp>html/x/b.jsp:FND/FND html/x/a.jsp>html/x/hdr.jsp:FND/FND"
      + " html/x/b.jsp>html/x/hdr.jsp:FND/FND html/y/d.jsp>html/x/hdr.jsp:JTF/FND", relations(conn));
    conn.close();
  }

  /**
   * A file edited so that it includes nothing, its directive now without quotes, loses its
   * includes on the next run, which ends normally.
   */
  @Test
  public void aFileThatNoLongerIncludesLosesItsIncludes() throws Exception
  {
    Connection conn = RunCommand.connect();
    conn.createStatement().execute("delete from fnd_imp_deprelations where snapshot_id = 1;"
      + "delete from fnd_imp_depobjects where snapshot_id = 1;"
      + "delete from fnd_imp_depmodifiedtime where snapshot_id = 1;"
      + "delete from ad_snapshot_files where file_id between 99705 and 99706;"
      + "delete from ad_files where file_id between 99705 and 99706;"
      + "insert into ad_files values (99705, 'FND', 'html/x', 'a.jsp'), (99706, 'FND', 'html/x', 'b.jsp');"
      + "insert into ad_snapshot_files select 1, file_id from ad_files where file_id between 99705 and 99706");
    File html = new File(tmp.getRoot(), "html");
    File a = new File(html, "x/a.jsp");
    write(a, "<%@ include file=\"b.jsp\" %>\n");
    write(new File(html, "x/b.jsp"), "<p>b</p>\n");
    String log = RunCommand.run(tmp.getRoot(), "OA_HTML=" + html, null, BuildJSPDep.class.getName());
    assertEquals(log, "html/x/a.jsp>html/x/b.jsp:FND/FND", relations(conn));

    // The directive now has no quotes, so no include should be found in a.jsp.
    write(a, "<p>a</p>\n<%@ include file=b.jsp %>\n");
    a.setLastModified(System.currentTimeMillis() + 60000);
    int id = RunCommand.queue(conn, null);
    log = RunCommand.run(tmp.getRoot(), "OA_HTML=" + html, id, BuildJSPDep.class.getName());
    assertEquals(log, "CC", RunCommand.status(conn, id));
    // Null because no JSP_INCLUDE rows remain for the snapshot.
    assertNull(log, relations(conn));
    conn.close();
  }

  @Test
  public void withoutOaHtmlTheRequestEndsInError() throws Exception
  {
    Connection conn = RunCommand.connect();
    int id = RunCommand.queue(conn, null);
    // An empty property string leaves OA_HTML unset.
    String log = RunCommand.run(tmp.getRoot(), "", id, BuildJSPDep.class.getName());
    assertEquals(log, "CE", RunCommand.status(conn, id));
    assertTrue(log, log.contains("Please set System Property OA_HTML"));
    conn.close();
  }
}
