package oracle.apps.fnd.common.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.OAFwkConstants;

/**
 * Custom Java implementation for the OALogViewerVO.
 */
public class OALogViewerVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: OALogViewerVOImpl.java 120.0 2005/05/07 09:31:11 buildacct noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.server");


  /**This is the default constructor (do not remove).
   */
  public OALogViewerVOImpl()
  {
  }
  /**
   * whereClause must not be null, since equals is called on it. An empty string clears the filter
   * and leaves the previous order-by in place.
   */
  public void initQuery(String whereClause)
  {
      // -1 removes the fetch limit
    setMaxFetchSize(-1);

    OADBTransactionImpl dbTrans = (OADBTransactionImpl)getRootApplicationModule().getDBTransaction();
    // The clause is written to diagnostics only when logging at level 1 is enabled.
    if (dbTrans.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
    	dbTrans.writeDiagnostics(this, whereClause, OAFwkConstants.STATEMENT);
    }
    
    setWhereClause(whereClause);
    // Rows are sorted by log_sequence only when a filter is given.
    if (!whereClause.equals(""))
    {
        setOrderByClause("log_sequence");
    }

    executeQuery();
  }
  /**
   * The messages of a user's search: each value that is not "%" (or null) narrows it; the text and
   * the module as patterns, the level, user, sequence and session as values, the dates as bounds.
   */
  public void initQuery(String message, String level, String userId, String sequence, String sessionId,
                        String module, String beginDate, String endDate)
  {
    String[] conditions = { "message_text LIKE :%d", "log_level = CAST(:%d AS numeric)", "user_id = CAST(:%d AS numeric)",
                            "log_sequence = CAST(:%d AS numeric)", "CAST(session_id AS varchar) = :%d", "module LIKE :%d",
                            "timestamp >= CAST(:%d AS timestamp)", "timestamp <= CAST(:%d AS timestamp)" };
    String[] values = { message, level, userId, sequence, sessionId, module, beginDate, endDate };
    StringBuilder where = new StringBuilder();
    java.util.List<Object> params = new java.util.ArrayList<Object>();
    for (int i = 0; i < values.length; i++)
      if (values[i] != null && !values[i].equals("%"))
      {
        params.add(values[i]);
        where.append(where.length() == 0 ? "" : " AND ").append(String.format(conditions[i], params.size()));
      }
    setWhereClauseParams(params.toArray());
    initQuery(where.toString());
  }

  /**
   * A sample custom public method
   */
  public void sampleOALogViewerVOImplExportable()
  {
  }

  /**
   * A sample custom public method
   */
  public void sampleOALogViewerVOImplExportable2(String testParam1)
  {
  }

}
