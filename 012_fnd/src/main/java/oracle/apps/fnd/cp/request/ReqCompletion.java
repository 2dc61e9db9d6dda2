/*
 * Records a status and text for the running concurrent request in the database. setCompletion
 * turns one of the four int codes into a status string, and setPaused sends PAUSED together with
 * request data. Both go through modifyDB, which calls fnd_concurrent.set_interim_status, logs any
 * PL/SQL error the call reports, and commits. Errors are written to the context's log file rather
 * than thrown to the caller.
 */
package oracle.apps.fnd.cp.request;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.ErrorStack;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

public class ReqCompletion {
  public static final String RCS_ID=
    "$Header: ReqCompletion.java 120.2 2005/08/20 22:24:02 asmith ship $";

  public static final int NORMAL=0;
  public static final int WARNING=1;
  public static final int ERROR=2;
  public static final int PAUSE=3;

  String mCompletionText=null;
  CpContext mCtx;

  public ReqCompletion(CpContext pCtx) {
    mCtx=pCtx;
  }

  /**
   * For example, WARNING (1) is sent as WARNING and PAUSE (3) as PAUSED. An unknown code is logged
   * as a bad status, and modifyDB is still called with an empty status string.
   */
  public void setCompletion(int pStatus, String pCompletionText) {
    String pString="";

    ErrorStack lEStack=mCtx.getErrorStack();
    LogFile lLF=mCtx.getLogFile();

    if (pStatus==NORMAL)
      pString="NORMAL";
    else if (pStatus==WARNING)
      pString="WARNING";
    else if (pStatus==ERROR)
      pString="ERROR";
    else if (pStatus==PAUSE)
      pString="PAUSED";
    else {
      lEStack.addMessage("FND","CONC-SCS BAD STATUS");
      lEStack.addToken("STATUS",String.valueOf(pStatus));
      lLF.write(lEStack.nextMessage(), LogFile.ERROR);
    }
    modifyDB(pString, pCompletionText);
  }

  public void setPaused(String pReqData) {

    String pString = "PAUSED";
    ErrorStack lEStack=mCtx.getErrorStack();
    LogFile lLF=mCtx.getLogFile();

    // Null or empty request data is logged, and nothing is written to the database.
    if (pReqData ==null || pReqData.equals("")) {
      lEStack.addMessage("FND","CONC-REQ NO REQ INFO");
      lEStack.addToken("STATUS","PAUSED");
      lLF.write(lEStack.nextMessage(), LogFile.ERROR);
    } else {
      modifyDB(pString, pReqData);
    }
  }

  private void modifyDB(String pStatus, String pCompletionText) {

    String    lRetVal="F";
    String    lErrStack="";
    ErrorStack lEStack=mCtx.getErrorStack();
    LogFile lLF=mCtx.getLogFile();
    Connection mConn=mCtx.getJDBCConnection() ;

    // A PL/SQL boolean cannot be bound through JDBC, so the block converts the result to 'T' or
    // 'F' in a one-character VARCHAR2 out parameter.
    String lQuery= "declare "+
                   "b boolean; "+
                   "retval VARCHAR2(1);"+
                   "begin "+
                   "b := fnd_concurrent.set_interim_status(:1,:2); "+
                   "if ( b ) then "+
                   "retval := 'T'; "+
                   "else "+
                   "retval := 'F'; "+
                   "end if; "+
                   " :3 := retval; "+
                   "end; ";

    OracleCallableStatement lStmt = null;

    try {
      lStmt = (OracleCallableStatement) mConn.prepareCall(lQuery);
      lStmt.setString(1, pStatus);
      lStmt.setString(2, pCompletionText);
      lStmt.registerOutParameter(3, OracleTypes.VARCHAR, 0, 1);
      lStmt.execute();
      lRetVal = lStmt.getString(3);
      // F means the call failed. The reason is read from the PL/SQL error stack and logged, and
      // the commit below still runs.
      if (lRetVal.equals("F"))
      {
          lErrStack = lEStack.retrievePLSQLError();
          lLF.write(lErrStack, LogFile.ERROR);
      }
      lStmt.close();
      // The commit happens only when the block ran without an SQLException.
      mCtx.commit(mConn);
    } catch (SQLException e) {
      lEStack.addMessage("FND","SQL_PLSQL_ERROR");
      lEStack.addToken("ERRNO",e.getErrorCode());
      lEStack.addToken("REASON",e.toString());
      lEStack.addToken("ROUTINE","FND_CONCURRENT.SET_INTERIM_STATUS");
      lLF.write(lEStack.nextMessage(), LogFile.ERROR);
    } finally {
      // The connection is released on every path, success or SQLException.
      mCtx.releaseJDBCConnection();
      try {
        if (lStmt != null) lStmt.close();
      } catch (SQLException f) { }
    }
  }

  private void printRequestId(Connection pConn) {
    String sql1 = "begin :1 := fnd_global.conc_request_id; end; ";
    CallableStatement cStmt = null;

    try {
      cStmt = pConn.prepareCall(sql1);
      cStmt.registerOutParameter(1, Types.INTEGER);
      cStmt.execute();
      cStmt.close();
    } catch (SQLException e) {
    } finally {
      try {
        if (cStmt != null) cStmt.close();
      } catch (SQLException e) { }
    }

  }

}
