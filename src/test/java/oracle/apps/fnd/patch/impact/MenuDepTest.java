/*
 * Checks the MENU_NAVIGATION paths MenuDep writes for snapshot 1. The first test builds a form,
 * three functions, and a tree of menus whose entry prompts form the path text. It then records a
 * patch in a Patch Advisor set with one applied form, one affected JSP and one JSP that was not
 * applied, runs the program and compares the paths. The second test places a request in a set that
 * is not a Patch Advisor set and expects the run to fail.
 */
package oracle.apps.fnd.patch.impact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;

import oracle.apps.fnd.cp.request.RunCommand;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The menu paths to the forms and JSPs of the patches a Patch Advisor analyzed, through Run. */
public class MenuDepTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * The patch's form and its affected JSP get a path from each top menu down to the entry that
   * opens them (a page in two menus gets two); a file the patch does not apply gets none.
   */
  @Test
  public void navigationPathsOfThePatchsFormsAndPages() throws Exception
  {
    Connection conn = RunCommand.connect();
    // Menus 99812 > 99811 > 99810 lead to the form and to xxorders.jsp, and menus 99815 > 99813 >
    // 99814 lead to xxorders.jsp and xxsum.jsp. Paths are spelled out by the entries' US prompts.
    conn.createStatement().execute("delete from fnd_imp_deprelations where snapshot_id = 1;"
      + "delete from fnd_imp_depobjects where snapshot_id = 1;"
      + "delete from fnd_form where form_id = 99800; delete from fnd_form_tl where form_id = 99800;"
      + "delete from fnd_form_functions where function_id between 99800 and 99802;"
      + "delete from fnd_menu_entries where menu_id between 99810 and 99815;"
      + "delete from fnd_menu_entries_tl where menu_id between 99810 and 99815;"
      + "insert into fnd_form values (99800, 0, 'XXCHKORD');"
      + "insert into fnd_form_tl values (99800, 'US', 'Orders Form');"
      + "insert into fnd_form_functions (function_id, function_name, form_id, web_html_call) values"
      + " (99800, 'XX_CHK_ORD', 99800, null), (99801, 'XX_ORD_PAGE', null, 'xxorders.jsp'),"
      + " (99802, 'XX_SUM_PAGE', null, 'xxsum.jsp');"
      + "insert into fnd_menu_entries (menu_id, entry_sequence, function_id, sub_menu_id) values"
      + " (99810, 1, 99800, null), (99810, 2, 99801, null), (99811, 1, null, 99810),"
      + " (99812, 1, null, 99811), (99814, 1, 99801, null), (99814, 2, 99802, null),"
      + " (99813, 1, null, 99814), (99815, 1, null, 99813);"
      + "insert into fnd_menu_entries_tl (menu_id, entry_sequence, language, prompt) values"
      + " (99810, 1, 'US', 'Orders Form'), (99810, 2, 'US', 'Order Page'), (99811, 1, 'US', 'Orders'),"
      + " (99812, 1, 'US', 'Sales'), (99814, 1, 'US', 'Order Page'), (99814, 2, 'US', 'Summary'),"
      + " (99813, 1, 'US', 'Service'), (99815, 1, 'US', 'Support')");
    int[] ids = RunCommand.queueInPatchAdvisorSet(conn);
    // The form file is new, xxorders.jsp comes in as an affected file, and xxsum.jsp is marked not
    // applied, so it must get no path.
    conn.createStatement().execute("insert into fnd_imp_monitor (request_id, snapshot_id, virtual_patch_id)"
      + " values (" + ids[0] + ", 1, 99800);"
      + "insert into fnd_imp_psmaster2 values (1, 99800, 'XXCHKORD.fmb', 'fmb', 'new'),"
      + " (1, 99800, 'xxsum.jsp', 'jsp', 'not applied');"
      + "insert into fnd_imp_affectedfiles values (1, 99800, 'xxorders.jsp', 'new')");
    String log = RunCommand.run(tmp.getRoot(), "", ids[1], MenuDep.class.getName());
    assertEquals(log, "CC", RunCommand.status(conn, ids[1]));
    ResultSet rs = conn.createStatement().executeQuery("select string_agg(parent_object_name || ' to '"
      + " || child_object_name, '; ' order by parent_object_name) from fnd_imp_deprelations"
      + " where snapshot_id = 1 and dependency_type = 'MENU_NAVIGATION'");
    rs.next();
    // Example: entry 1 of 99812 (Sales) opens 99811, whose entry (Orders) opens 99810, whose entry
    // 2 (Order Page) calls xxorders.jsp. That gives Sales => Orders => Order Page.
    assertEquals(log, "Sales => Orders => Order Page to html/xxorders.jsp;"
      + " Sales => Orders => Orders Form to forms/US/XXCHKORD.fmb;"
      + " Support => Service => Order Page to html/xxorders.jsp", rs.getString(1));
    conn.close();
  }

  @Test
  public void aSetWithoutPatchAdvisorEndsInError() throws Exception
  {
    Connection conn = RunCommand.connect();
    int set = RunCommand.queue(conn, null);
    int id = RunCommand.queue(conn, null);
    // Makes the first plain request the set of the second, so the set holds no Patch Advisor run.
    conn.createStatement().execute("update fnd_concurrent_requests set priority_request_id = " + set
      + " where request_id = " + id);
    String log = RunCommand.run(tmp.getRoot(), "", id, MenuDep.class.getName());
    assertEquals(log, "CE", RunCommand.status(conn, id));
    assertTrue(log, log.contains("Cannot obtain Request ID from Request Set"));
    conn.close();
  }
}
