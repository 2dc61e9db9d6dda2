package oracle.apps.fnd.audit;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleCallableStatement;

/**
 * Reads failed-login counts through a database function. Apart from null arguments, which throw,
 * every failure adds a message to the context's error stack and returns -1 instead of throwing.
 */
public class LoginAudit
{
  public static final String RCS_ID="$Header: LoginAudit.java 120.4 2007/09/28 18:54:11 auser noship $";
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, LoginAudit.class);

  /**
   * Anonymous PL/SQL block. Bind 1 receives the function result and bind 2 passes the user id.
   */
  private static final String SQL_INVALID_LOGIN_COUNT=
    " BEGIN "+
    " :1:=FND_SIGNON.get_invalid_logins(:2); "+
    " END;";

  /**
   *  Gets the number of un-successful logins by the specified user since the user's
   *  last successful login attempt.
   *
   *  @param pUserName         String representing the oracle APPS user name
   *  @param wac               WebAppsContext representing the current login seesion.
   *                           Used to get JDBCConnection.
   *
   *  @return int value representing the number of un-successful logins attempts.
   */

  public int getUnsuccessfulLogins(String pUserName, WebAppsContext wac)
  {
    String tMethodName="getUnsuccessfulLogins(String,WebAppsContext)";

    int userID=-1;

    if(pUserName==null)
      throw new IllegalArgumentException("pUserName must not be null");

    if(wac==null)
      throw new IllegalArgumentException("WebAppsContext must not be null");

    userID=wac.getUserIdFromName(pUserName);

    // -1 from getUserIdFromName is taken as an unknown user name. This returns the same -1 as a
    // database failure, so only the error stack tells the two cases apart.
    if(userID==-1)
    {
      wac.getErrorStack().addMessage("FND", "SECURITY_APPL_USERID_INVALID");
      return -1;
    }

    return getUnsuccessfulLogins(userID, wac);
  }


  /**
   *  Gets the number of un-successful logins by the specified user since the user's
   *  last successful login attempt.
   *
   *  @param pUserID           int value representing the oracle APPS user id
   *  @param wac               WebAppsContext representing the current login seesion.
   *                           Used to get JDBCConnection.
   *
   *  @return int value representing the number of un-successful logins attempts.
   */

  public int getUnsuccessfulLogins(int pUserID, WebAppsContext wac)
  {
    String tMethodName="getUnsuccessfulLogins(int,WebAppsContext)";

    if(wac==null)
      throw new IllegalArgumentException("WebAppsContext must not be null");

    int              failedAttempts=-1;
    OracleCallableStatement cstmt=null;
    // The connection is borrowed from the context and must be handed back through
    // releaseJDBCConnection, which the finally block does.
    Connection      conn=wac.getJDBCConnection(tMethodName);

    if(conn!=null)
    {
      try
      {

        cstmt=(OracleCallableStatement)conn.prepareCall(SQL_INVALID_LOGIN_COUNT);

        cstmt.defineColumnType(1, Types.INTEGER);

        cstmt.setInt(2, pUserID);

        // Bind 1 must be registered as an OUT parameter before execute, or getInt(1) cannot read
        // the function result.
        cstmt.registerOutParameter(1, Types.INTEGER);

        cstmt.execute();

        // By JDBC rules getInt returns 0 for SQL NULL, so a null function result reads as zero
        // failed attempts.
        failedAttempts=cstmt.getInt(1);

      }
      catch(SQLException e)
      {
        ErrorStack es=wac.getErrorStack();

        es.addMessage("FND", "SQL_PLSQL_ERROR");
        es.addToken("ERRNO", e.getErrorCode());
        es.addToken("REASON", e.toString());
        es.addToken("ROUTINE", tMethodName);
        es.addStackTrace(e);

        // The finally block still runs after this return, so the statement and connection are
        // released on error as well.
        return -1;
      }
      finally
      {
        // Closes the statement before the connection goes back to the context, on both the success
        // and the error path.
        JDBC.close(cstmt);
        wac.releaseJDBCConnection();
      }

    }
    else
    {
      // No connection was obtained here, so there is nothing to release.
      ErrorStack es=wac.getErrorStack();
      es.addMessage("FND", "NO CONNECTION");
      es.addToken("ROUTINE", tMethodName);
      es.addMessage("FND", "GETLOCALJDBCCONNECTION FAILED");
      return -1;
    }

    return failedAttempts;

  }

}
