/*
 * Supplies a CPDatabaseContext whose connection, resource store, log and environment store all
 * come from one AppsContext built from a dbc file. When the cpid system property is set, the
 * constructor copies the variable_name/value rows recorded for that concurrent process into the
 * environment store. Failures in that load are reported through CPLog and never thrown, so
 * construction still succeeds.
 */
package oracle.apps.fnd.cp.util;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsEnvironmentStore;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OraclePreparedStatement;

/** This class provides a context backed by an AppsContext, to
 * be used for database and logging calls.
 * This class should be used when services are needed from other Apps
 * packages, such as AppsLog.
 * <p> When the "cpid" system property is set, the environment of that
 * concurrent process is loaded from FND_ENV_CONTEXT.
 */
public class CPAppsDatabaseContext implements CPDatabaseContext {
  public static final String RCS_ID = "$Header: CPAppsDatabaseContext.java 120.1 2006/04/03 13:09:43 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.util");


  private AppsContext _appsCtx;
  private String _dbcfile;

  public CPAppsDatabaseContext (String dbcfile) {
    _dbcfile = dbcfile;
    _appsCtx = new AppsContext (_dbcfile);
    // The property is read only here, at construction, so setting it later has no effect on an
    // existing context.
    String cpid = System.getProperty ("cpid");
    if (cpid != null)
        loadEnvironment(cpid);
  }

  public Connection getJDBCConnection() {
    return _appsCtx.getJDBCConnection();
  }

  public void releaseJDBCConnection() {
    _appsCtx.releaseJDBCConnection();
  }

  public ResourceStore getResourceStore() {
    return _appsCtx.getResourceStore();
  }

  public AppsLog getAppsLog() {
    // The cast assumes the AppsContext log is an AppsLog; any other log type raises
    // ClassCastException here.
    return (AppsLog)_appsCtx.getLog();
  }

  public EnvironmentStore getEnvStore() {
    return _appsCtx.getEnvStore();
  }

  private void loadEnvironment (String cpidstr) {
    long cpid;
    try {
        cpid = Long.parseLong(cpidstr);
    }
    catch (NumberFormatException nfe) {
        // A non-numeric id such as "12a" is logged at EVENT level and the load is skipped, not
        // failed.
        CPLog.log(CPLog.EVENT, "CPAppsDatabaseContext: Invalid process id: " + cpidstr);
        return;
    }

    Connection conn = _appsCtx.getJDBCConnection();
    // Without a connection no rows can be read, so the method returns without logging anything.
    if (conn == null) {
      return;
    }

    AppsEnvironmentStore env =
        (AppsEnvironmentStore)_appsCtx.getEnvStore();

    String lQuery = "select variable_name, value " +
        "from fnd_env_context where concurrent_process_id = :1";

    OraclePreparedStatement stmt = null;
    ResultSet rs = null;
    try {
        stmt =
            (OraclePreparedStatement)conn.prepareStatement(lQuery);
        stmt.setLong(1, cpid);
        // Oracle driver extension that declares each column as VARCHAR with a maximum length (128
        // for names, 2000 for values) before execution.
        stmt.defineColumnType (1, Types.VARCHAR, 128);
        stmt.defineColumnType (2, Types.VARCHAR, 2000);
        rs = stmt.executeQuery();
        while (rs.next()) {
            env.setEnv(rs.getString(1),
                       rs.getString(2));
        }
    }
    catch (SQLException e) {
      // A SQL error becomes an FND SQL_PLSQL_ERROR message carrying code, text and routine, logged
      // unfiltered through CPLog. Rows already copied stay in the store.
      Message msg = new Message("FND", "SQL_PLSQL_ERROR");
      msg.setToken("ERRNO", String.valueOf(e.getErrorCode()), false);
      msg.setToken("REASON", e.toString(), false);
      msg.setToken("ROUTINE", "CPAppsDatabaseContext.loadEnvironment", false);
      CPLog.logMessage(msg);
    }
    finally {
      // Close errors are swallowed so cleanup cannot replace the outcome of the query.
      if (stmt != null) {
        try { stmt.close(); } catch (Exception e) {}
      }
      if (rs != null) {
        try { rs.close(); } catch (Exception e) {}
      }
    }
  }
}
