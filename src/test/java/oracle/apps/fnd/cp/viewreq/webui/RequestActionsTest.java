package oracle.apps.fnd.cp.viewreq.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ApplicationModuleImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A pending request of the user shows in the request list; the detail page's buttons hold and
 * release it, and its cancel, once confirmed, cancels it; a completed request cannot be cancelled.
 */
public class RequestActionsTest
{
  private Connection conn;
  private OAApplicationModule am;
  private OADBTransactionImpl txn;

  @Before
  public void open() throws Exception
  {
    Class.forName("oracle.jdbc.OracleDriver");
    conn = DriverManager.getConnection("jdbc:oracle:thin:@localhost:5432:xdo", "xdo", "xdo");
    conn.setAutoCommit(false);
    txn = new OADBTransactionImpl(new AppsContext(conn));
    am = (OAApplicationModule)ApplicationModuleImpl.createRootApplicationModule(
      "oracle.apps.fnd.cp.viewreq.server.ViewRequestAM", txn);
    // the context's session set-up calls the suite's database functions, which this one lacks
    conn.rollback();
    conn.createStatement().executeUpdate("INSERT INTO fnd_concurrent_requests (request_id, requested_by, phase_code,"
                                         + " program_short_name) VALUES (990001, " + txn.getUserId() + ", 'P', 'XXREP')");
    conn.createStatement().executeUpdate("INSERT INTO fnd_concurrent_requests (request_id, requested_by, phase_code,"
                                         + " status_code) VALUES (990002, " + txn.getUserId() + ", 'C', 'C')");
  }

  @After
  public void close() throws Exception
  {
    conn.rollback();
    // the detail page's hold, release and cancel commit their change, and the rows with it
    conn.createStatement().executeUpdate("DELETE FROM fnd_concurrent_requests WHERE request_id BETWEEN 990001 AND 990003");
    conn.commit();
    conn.close();
  }

  private String column(String name) throws Exception
  {
    ResultSet rs = conn.createStatement().executeQuery("SELECT " + name + " FROM fnd_concurrent_requests"
                                                       + " WHERE request_id = 990001");
    rs.next();
    return rs.getString(1);
  }

  private OAPageContext press(String button, String requestId)
  {
    OAPageContext pc = new OAPageContext(am);
    pc.setFormSubmission(true);
    pc.putParameter(button, button);
    pc.putParameter("REQUESTID", requestId);
    pc.putTransactionValue("viewReqPageURL", "OA.jsp?page=ViewDetails&REQUESTID=" + requestId + "&retainAM=Y");
    try
    {
      new RequestDetailControlsCO().processFormRequest(pc, new OAWebBean());
    }
    catch (OAPageContext.Forward e)
    {
      // the forward ends the request, as the host takes it
    }
    return pc;
  }

  /** A request of another user shows in the list once the user is granted it (data security). */
  @Test
  public void listsAnotherUsersRequestTheUserIsGranted() throws Exception
  {
    conn.createStatement().executeUpdate("INSERT INTO fnd_concurrent_requests (request_id, requested_by, phase_code)"
                                         + " VALUES (990003, -99, 'P')");
    conn.createStatement().executeUpdate("INSERT INTO fnd_objects (object_id, obj_name, pk1_column_name)"
                                         + " VALUES (990, 'FND_CONCURRENT_REQUESTS', 'REQUEST_ID')");
    grantMenus();
    conn.createStatement().executeUpdate("INSERT INTO fnd_grants (grantee_type, grantee_key, menu_id, object_id,"
                                         + " instance_type, instance_pk1_value) VALUES ('USER', 'SYSADMIN', 990, 990,"
                                         + " 'INSTANCE', '990003')");
    // the database session's user, as the suite's session set-up makes it
    conn.createStatement().execute("CALL fnd_global.apps_initialize(0, -1, -1)");
    assertEquals(ids(990001, 990003), listed());
  }

  /** Menu 990 holds the function that grants on requests are for (FND_CP_REQ_VIEW), menu 991 another one. */
  private void grantMenus() throws Exception
  {
    conn.createStatement().executeUpdate("INSERT INTO fnd_form_functions (function_id, function_name)"
                                         + " VALUES (991, 'XX_REQ_OTHER')");
    conn.createStatement().executeUpdate("INSERT INTO fnd_menu_entries (menu_id, entry_sequence, function_id)"
                                         + " SELECT 990, 1, function_id FROM fnd_form_functions"
                                         + " WHERE function_name = 'FND_CP_REQ_VIEW' UNION ALL SELECT 991, 1, 991");
  }

  private static java.util.Set<Integer> ids(Integer... ids)
  {
    return new java.util.HashSet<Integer>(java.util.Arrays.asList(ids));
  }

  /** The requests of the list after Go, pending ones shown. */
  private java.util.Set<Integer> listed()
  {
    OAPageContext search = new OAPageContext(am);
    search.putParameter("SimpleIcxgocontrol", "Go");
    search.putParameter("Fndcpreqquerytype", "P");
    new ViewRequestSimpleSearchCO().processFormRequest(search, new OAWebBean());
    ViewObject list = am.findViewObject("RequestSummaryVO");
    java.util.Set<Integer> ids = ids();
    for (Row r = list.first(); r != null; r = list.next())
      ids.add(((Number)r.getAttribute("RequestId")).intValue());
    // a grant to everyone shows other tests' requests too: only this test's rows count
    ids.removeIf(id -> id / 1000 != 990);
    return ids;
  }

  /**
   * A grant to everyone opens another user's request only when its menu holds FND_CP_REQ_VIEW, and
   * counts on the next Go once it is made, while the page's transaction goes on.
   */
  @Test
  public void globalGrantCountsForItsMenusFunctionOnTheNextGo() throws Exception
  {
    conn.createStatement().executeUpdate("INSERT INTO fnd_concurrent_requests (request_id, requested_by, phase_code)"
                                         + " VALUES (990003, -99, 'P')");
    conn.createStatement().executeUpdate("INSERT INTO fnd_objects (object_id, obj_name, pk1_column_name)"
                                         + " VALUES (990, 'FND_CONCURRENT_REQUESTS', 'REQUEST_ID')");
    grantMenus();
    assertEquals(ids(990001), listed());
    try (Connection admin = DriverManager.getConnection("jdbc:oracle:thin:@localhost:5432:xdo", "xdo", "xdo"))
    {
      try
      {
        admin.createStatement().executeUpdate("INSERT INTO fnd_grants (grant_guid, grantee_type, menu_id, object_id,"
                                              + " instance_type) VALUES ('XXREQGRANT1', 'GLOBAL', 991, 990, 'GLOBAL')");
        assertEquals(ids(990001), listed());
        admin.createStatement().executeUpdate("INSERT INTO fnd_grants (grant_guid, grantee_type, menu_id, object_id,"
                                              + " instance_type) VALUES ('XXREQGRANT2', 'GLOBAL', 990, 990, 'GLOBAL')");
        assertEquals(ids(990001, 990003), listed());
      }
      finally
      {
        admin.createStatement().executeUpdate("DELETE FROM fnd_grants WHERE grant_guid LIKE 'XXREQGRANT_'");
      }
    }
  }

  @Test
  public void listsHoldsReleasesAndCancels() throws Exception
  {
    OAPageContext search = new OAPageContext(am);
    search.putParameter("SimpleIcxgocontrol", "Go");
    search.putParameter("Fndcpreqquerytype", "P");
    new ViewRequestSimpleSearchCO().processFormRequest(search, new OAWebBean());
    ViewObject list = am.findViewObject("RequestSummaryVO");
    Row first = list.first();
    assertEquals(990001, ((Number)first.getAttribute("RequestId")).intValue());
    assertEquals(null, list.next());

    press("Fndcprequesthold", "990001");
    assertEquals("Y", column("hold_flag"));
    OAPageContext released = press("Fndcprequestrelhold", "990001");
    assertEquals("N", column("hold_flag"));
    assertTrue(released.getForwardURL() != null);

    // cancel asks first; the dialog's yes goes back to the detail page with CANCELREQ=Y, which
    // has the module cancel the request
    OAPageContext asked = press("FndCancel", "990001");
    assertTrue(asked.getDialogPage().getOkButtonUrl().endsWith("&CANCELREQ=Y"));
    am.invokeMethod("cancelRequest", new Serializable[] { "990001" }, new Class[] { String.class });
    assertEquals("C", column("phase_code"));
    assertEquals("D", column("status_code"));

    try
    {
      am.invokeMethod("cancelRequest", new Serializable[] { "990002" }, new Class[] { String.class });
      fail("cancelled a completed request");
    }
    catch (OAException e)
    {
      assertEquals("CONC-request completed", e.getMessageName());
    }
  }
  /** Opened from another page with a request description, the list shows the requests of that description. */
  @Test
  public void listsTheRequestsOfTheGivenDescription() throws Exception
  {
    conn.createStatement().executeUpdate("UPDATE fnd_concurrent_requests SET description = 'XX nightly'"
                                         + " WHERE request_id = 990002");
    ((oracle.apps.fnd.framework.OAViewObject)am.findViewObject("RequestSummaryVO")).invokeMethod("initSummary",
      new Serializable[] { null, null, "XX nightly", null, null },
      new Class[] { String.class, String.class, String.class, java.util.Date.class, java.util.Date.class });
    java.util.Set<Integer> ids = ids();
    ViewObject list = am.findViewObject("RequestSummaryVO");
    for (Row r = list.first(); r != null; r = list.next())
      ids.add(((Number)r.getAttribute("RequestId")).intValue());
    assertEquals(ids(990002), ids);
  }

  /** Opened with a program name, the list shows the requests of that program. */
  @Test
  public void listsTheRequestsOfTheGivenProgram() throws Exception
  {
    conn.createStatement().executeUpdate("UPDATE fnd_concurrent_requests SET program_application_id = 0,"
                                         + " concurrent_program_id = 2 WHERE request_id = 990002");
    ((oracle.apps.fnd.framework.OAViewObject)am.findViewObject("RequestSummaryVO")).invokeMethod("initSummary",
      new Serializable[] { null, "Compile Descriptive Flexfield", null, null, null },
      new Class[] { String.class, String.class, String.class, java.util.Date.class, java.util.Date.class });
    java.util.Set<Integer> ids = ids();
    ViewObject list = am.findViewObject("RequestSummaryVO");
    for (Row r = list.first(); r != null; r = list.next())
      ids.add(((Number)r.getAttribute("RequestId")).intValue());
    assertTrue(ids.toString(), ids.contains(990002) && !ids.contains(990001));
  }
}
