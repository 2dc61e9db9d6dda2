/*
 * Supplies a list of values of concurrent requests for one responsibility. getValues reads the
 * responsibility from the context and runs one parameterised query that matches the filter against
 * either the request id or the program name. It returns at most 50 rows of three strings, newest
 * requested start date first. getHeaders names those three columns, and getValueColumnIndex picks
 * the request id as the value handed back.
 */
package oracle.apps.fnd.diagnose;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.regress.qatool.QALovInterface;
import oracle.apps.jtf.regress.qatool.base.LovBase;

/**
 * Implementation of QALovInterface that lists concurrent requests.  This
 * implementation uses the context property Responsibility ID to restrict its
 * listing to requests assigned to that responsibility.  When an item is
 * selected, the value returned is the request id.
 */
public class FNDRequestIDLov extends LovBase implements QALovInterface
{
  public static final String RCS_ID = "$Header: FNDRequestIDLov.java 120.0 2007/07/13 22:04:31 author1 noship $";

  /**
   * Column titles, in the same order as the three strings in each row that getValues builds.
   */
  private static final String [] HEADERS = new String[] {"Request ID", "Concurrent Program Name", "Requested Start Date"};
  private static final String [][] NO_VALUES = new String[0][0];
  /**
   * Upper bound on rows returned; getValues stops copying once this many are collected, even if
   * the query has more.
   */
  private static final int DISPLAY_RECORDS = 50;
  /**
   * Bind 1 is the responsibility id, and binds 2 and 3 both get the same wrapped filter, so a row
   * matches when either its request id text or its program name contains the filter. Rows come
   * newest start date first, so the 50-row cap keeps the most recent ones.
   */
  private static final String REQUEST_SQL =
   "SELECT r.request_id," +
   "        c.user_concurrent_program_name," +
   "        TO_CHAR(r.requested_start_date,'DD-MON-RRRR')"+
   " FROM   fnd_concurrent_requests r," +
   "        fnd_concurrent_programs_vl c"+
   " WHERE  r.program_application_id = c.application_id "+
   "  AND  r.concurrent_program_id = c.concurrent_program_id "+
   "  AND  r.responsibility_id = :1 "+
   "  AND  ((to_char(r.request_id) like :2) " +
   "       OR (to_char(c.user_concurrent_program_name) like :3)) "+
   "ORDER BY r.requested_start_date desc";

  public static final String REQUEST_ID = "Request Id";

  public String [] getHeaders()
  {
    return HEADERS;
  }


  public String getDescription()
  {
    return "Please choose a concurrent request from the list";
  }


  /**
   * Throws FrameworkException before opening a statement when the context has no non-blank
   * "Responsibility ID". Returns the shared NO_VALUES array when nothing matches.
   */
  public String [][] getValues(Hashtable context, String filter) throws Exception

  {
    PreparedStatement ps = null;
    ResultSet rs = null;
    String requestID;
    String responsibilityId = null;
    int i=0;
    Vector values = new Vector();

     try {
      requestID = (String)context.get(REQUEST_ID);
      responsibilityId = (String)context.get("Responsibility ID");

      if(responsibilityId == null || responsibilityId.trim().equals("")) {
        throw new FrameworkException("Responsibility ID must be specified");
      }
      if(requestID == null) {
        requestID = "";
      }

      ps = getConnection(context).prepareStatement(REQUEST_SQL);
      ps.setString(1, responsibilityId);

      // A blank filter becomes % and matches everything; any other filter is wrapped for substring
      // matching, so 12 becomes %12% and matches request 81234.
      if(filter == null || filter.trim().equals("")) {
        filter = "%";
      } else {
        filter = "%" + filter + "%";
      }
      ps.setString(2, filter);
      ps.setString(3, filter);

      rs = ps.executeQuery();
      while (rs.next() && ( i < DISPLAY_RECORDS ) ) {
        String [] row = new String[3];
        row[0] = rs.getString(1);
        row[1] = rs.getString(2);
        row[2] = rs.getString(3);
        values.addElement(row);
        i++;
      }
    } finally {
      if(rs != null) {
        try {rs.close();} catch (SQLException sqe) {}
      }
      if(ps != null) {
        try {ps.close();} catch (SQLException sqe) {}
      }
    }

    cleanup();

    if(values.size() == 0) {
      return NO_VALUES;
    }
    return (String [][])values.toArray(new String[values.size()][]);

  }

  /**
   * Index 0 selects the Request ID column as the value returned when a row is picked.
   */
  public int getValueColumnIndex()
  {
    return 0;
  }

}
