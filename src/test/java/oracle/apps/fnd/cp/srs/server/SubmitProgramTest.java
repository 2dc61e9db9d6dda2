/*
 * Builds the submit page's module state row by row, calls submitProgram, and checks the queued
 * fnd_concurrent_requests row. It then runs the view-requests simple search for pending requests
 * in the same transaction and expects the new request id in RequestSummaryVO. Autocommit is off
 * and everything is rolled back, so the second module can see the request only because it shares
 * txn.
 */
package oracle.apps.fnd.cp.srs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Timestamp;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.cp.viewreq.webui.ViewRequestSimpleSearchCO;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ApplicationModuleImpl;

import org.junit.Test;

/**
 * The submit page's module queues a program with the parameters of its flexfield, in the order of
 * their columns, and a recurring schedule: the request is pending at the chosen start, repeats, and
 * shows in the user's list of pending requests.
 */
public class SubmitProgramTest
{
  /**
   * Creates a row in the named view object and inserts it so it belongs to that view object's row
   * set. The row is returned so its attributes can be set.
   */
  private static Row row(OAApplicationModule am, String vo)
  {
    ViewObject v = am.findViewObject(vo);
    Row r = v.createRow();
    v.insertRow(r);
    return r;
  }

  @Test
  public void queuesTheProgramWithItsParametersAndSchedule() throws Exception
  {
    Class.forName("oracle.jdbc.OracleDriver");
    Connection conn = DriverManager.getConnection("jdbc:oracle:thin:@localhost:5432:xdo", "xdo", "xdo");
    try
    {
      conn.setAutoCommit(false);
      OADBTransactionImpl txn = new OADBTransactionImpl(new WebAppsContext(conn));
      OAApplicationModule am = (OAApplicationModule)ApplicationModuleImpl.createRootApplicationModule(
        "oracle.apps.fnd.cp.srs.server.RequestAM", txn);
      // This rollback, with the one in finally, keeps every insert below inside one uncommitted
      // transaction.
      conn.rollback();
      conn.createStatement().executeUpdate("INSERT INTO fnd_concurrent_programs (application_id,"
        + " concurrent_program_id, concurrent_program_name, user_concurrent_program_name, enabled_flag)"
        + " VALUES (0, 990011, 'XXSUBMIT', 'XX Submit', 'Y')");
      // The usages are inserted out of order: ATTRIBUTE2 has sequence 20 and comes first,
      // ATTRIBUTE1 has 10. ATTRIBUTE3 is disabled. The expected argument_text "P1, P2" therefore
      // shows ordering by column_seq_num with disabled columns dropped.
      conn.createStatement().executeUpdate("INSERT INTO fnd_descr_flex_column_usages (application_id,"
        + " descriptive_flexfield_name, application_column_name, column_seq_num, enabled_flag) VALUES"
        + " (0, '$SRS$.XXSUBMIT', 'ATTRIBUTE2', 20, 'Y'), (0, '$SRS$.XXSUBMIT', 'ATTRIBUTE1', 10, 'Y'),"
        + " (0, '$SRS$.XXSUBMIT', 'ATTRIBUTE3', 30, 'N')");

      Row program = row(am, "ProgramVO");
      program.setAttribute("Applicationname", "FND");
      program.setAttribute("Programname", "XXSUBMIT");
      program.setAttribute("Description", "nightly");
      program.setAttribute("Applicationid", "0");
      // The print-options row is left empty. No attribute is set on it.
      row(am, "PrintOptionsVO");
      Row schedule = row(am, "ScheduleVO");
      schedule.setAttribute("Scheduletype", "A");
      schedule.setAttribute("Repeattype", "R");
      schedule.setAttribute("Repeatinterval", "2");
      schedule.setAttribute("Repeatunit", "HOURS");
      schedule.setAttribute("Repeattypeinterval", "START");
      // This database time is expected back as requested_start_date.
      schedule.setAttribute("Repeatdbtime", new oracle.jbo.domain.Timestamp(Timestamp.valueOf("2030-01-02 03:04:05")));
      Row params = row(am, "ParametersDFVO");
      params.setAttribute("Attribute1", "P1");
      params.setAttribute("Attribute2", "P2");
      // P3 is set but must not reach the request, because ATTRIBUTE3's usage is disabled.
      params.setAttribute("Attribute3", "P3");

      // submitProgram returns the new request id as an Integer.
      int id = ((Integer)am.invokeMethod("submitProgram")).intValue();
      ResultSet rs = conn.createStatement().executeQuery("SELECT phase_code, argument_text, description,"
        + " requested_start_date, resubmit_interval, resubmit_interval_unit_code"
        + " FROM fnd_concurrent_requests WHERE request_id = " + id);
      rs.next();
      assertEquals("P", rs.getString(1));
      // P1 and P2 are joined with ", ", and P3 is absent.
      assertEquals("P1, P2", rs.getString(2));
      assertEquals("nightly", rs.getString(3));
      assertEquals(Timestamp.valueOf("2030-01-02 03:04:05"), rs.getTimestamp(4));
      assertEquals(2, rs.getInt(5));
      assertEquals("HOURS", rs.getString(6));

      // the user's pending requests list it
      OAApplicationModule viewAm = (OAApplicationModule)ApplicationModuleImpl.createRootApplicationModule(
        "oracle.apps.fnd.cp.viewreq.server.ViewRequestAM", txn);
      OAPageContext search = new OAPageContext(viewAm);
      // These parameters stand in for pressing Go with query type P, the pending-requests search.
      search.putParameter("SimpleIcxgocontrol", "Go");
      search.putParameter("Fndcpreqquerytype", "P");
      new ViewRequestSimpleSearchCO().processFormRequest(search, new OAWebBean());
      boolean listed = false;
      ViewObject list = viewAm.findViewObject("RequestSummaryVO");
      // The |= keeps listed true once any row carries the new request id, whatever its position in
      // the list.
      for (Row r = list.first(); r != null; r = list.next())
        listed |= ((Number)r.getAttribute("RequestId")).intValue() == id;
      assertTrue(listed);
    }
    finally
    {
      conn.rollback();
      conn.close();
    }
  }
}
