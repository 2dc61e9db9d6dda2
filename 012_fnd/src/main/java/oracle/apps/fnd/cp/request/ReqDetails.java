/*
 * Loads everything about one concurrent request with a single query and spreads it over four
 * holder objects: general info, session info, user info and parameter values. The request id is
 * fixed at construction, and is -1 for the no-argument form. getDetails binds that id and joins
 * the request with its program, application and requesting user. It also outer-joins the
 * extra-arguments row, so requests without one still load. The getters hand out the same holder
 * objects that getDetails fills in place, so values appear only after getDetails has run. A
 * missing request raises ReqNotFoundException, and SQL errors pass through unchanged.
 */
package oracle.apps.fnd.cp.request;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.jdbc.OraclePreparedStatement;

public class ReqDetails {
  public static final String RCS_ID=
    "$Header: ReqDetails.java 120.2.12010000.2 2010/04/08 17:54:53 bjones ship $";

  /**
   * Id bound into the query; it is -1 when the object is built with the no-argument constructor.
   */
  int mRequestId;
  ReqGeneralInfo mGeneralInfo;
  ReqSessInfo mSessInfo;
  ReqUserInfo mUserInfo;
  ReqParameterInfo mParaInfo;

  /**
   * The holders start empty and are filled only by getDetails.
   */
  public ReqDetails() {
    mRequestId=-1;
    mGeneralInfo=new ReqGeneralInfo();
    mSessInfo=new ReqSessInfo();
    mUserInfo=new ReqUserInfo();
    mParaInfo=new ReqParameterInfo();
  }

  /**
   * Sets only the id; nothing is read until getDetails is called.
   */
  public ReqDetails(int pRequestId) {
    mRequestId=pRequestId;
    mGeneralInfo=new ReqGeneralInfo();
    mSessInfo=new ReqSessInfo();
    mUserInfo=new ReqUserInfo();
    mParaInfo=new ReqParameterInfo();
  }

  public int getRequestId() {
    return mRequestId;
  }

  public ReqGeneralInfo getGeneralInfo() {
    return mGeneralInfo;
  }

  public ReqSessInfo getSessInfo() {
    return mSessInfo;
  }

  public ReqUserInfo getUserInfo() {
    return mUserInfo;
  }

  public ReqParameterInfo getParaInfo() {
    return mParaInfo;
  }

  /**
   * Needs an open connection. The method reads through pConn but neither closes nor commits it.
   */
  public void getDetails(Connection pConn) throws SQLException, ReqNotFoundException {

    OraclePreparedStatement lStmt=null;
    ResultSet lRs=null;

    try {
      // Reads below use column positions, not names. Columns 1-2 hold the priority and parent
      // request ids (no parent decodes to 0), 6-7 the NLS language and territory, 8 the login,
      // 9-10 the responsibility and its application, 11-12 the program application and program
      // ids, 13 the requesting user, and 15 the security group (null becomes 0). Column 19 holds
      // the trace flag, 20-22 the application, program and user names, 23 the argument count,
      // 24-28 the file names, request information and nodes, 29 the numeric characters, and 30-129
      // Argument1 to Argument100.
      String lQuery ="Select  R.Priority_Request_ID, "+
                                    " Decode(R.Parent_Request_ID, NULL, 0, R.Parent_Request_ID), "+
                                    " R.Priority, "+
                                    " R.Has_Sub_Request, "+
                                    " R.Is_Sub_Request, "+
                                    " R.Nls_Language, "+
                                    " R.Nls_Territory, "+
                                    " R.Conc_Login_Id, "+
                                    " R.Responsibility_ID, "+
                                    " R.Responsibility_Application_ID, "+
                                    " R.Program_Application_ID, "+
                                    " R.Concurrent_Program_ID, "+
                                    " R.Requested_BY, "+
                                    " DECODE(P.Srs_Flag, 'Y', 'Y', 'Q', 'Y', 'N'), "+
                                    " NVL(R.SECURITY_GROUP_ID,0), "+
                                    " R.Save_Output_Flag, "+
                                    " R.Phase_Code, "+
                                    " R.Status_Code, "+
                                    " R.Enable_Trace, "+
                                    " A.Application_Short_Name, "+
                                    " P.Concurrent_Program_Name, "+
                                    " U.User_Name, "+
                                    " R.Number_Of_Arguments, "+
                                    " R.Logfile_Name, R.Outfile_Name, "+
                                    " R.REQ_INFORMATION, "+
                                    " R.Logfile_Node_Name, R.Outfile_Node_Name, "+
                                    " R.Nls_numeric_characters, "+
                                    " R.Argument1, "+
                                    " R.Argument2, "+
                                    " R.Argument3, "+
                                    " R.Argument4, "+
                                    " R.Argument5, "+
                                    " R.Argument6, "+
                                    " R.Argument7, "+
                                    " R.Argument8, "+
                                    " R.Argument9, "+
                                    " R.Argument10, "+
                                    "R.Argument11, "+
                                    "R.Argument12, "+
                                    "R.Argument13, "+
                                    "R.Argument14, "+
                                    "R.Argument15, "+
                                    "R.Argument16, "+
                                    "R.Argument17, "+
                                    "R.Argument18, "+
                                    "R.Argument19, "+
                                    "R.Argument20, "+
                                    "R.Argument21, "+
                                    "R.Argument22, "+
                                    "R.Argument23, "+
                                    "R.Argument24, "+
                                    "R.Argument25, "+
                                    "X.Argument26, "+
                                    "X.Argument27, "+
                                    "X.Argument28, "+
                                    "X.Argument29, "+
                                    "X.Argument30, "+
                                    "X.Argument31, "+
                                    "X.Argument32, "+
                                    "X.Argument33, "+
                                    "X.Argument34, "+
                                    "X.Argument35, "+
                                    "X.Argument36, "+
                                    "X.Argument37, "+
                                    "X.Argument38, "+
                                    "X.Argument39, "+
                                    "X.Argument40, "+
                                    "X.Argument41, "+
                                    "X.Argument42, "+
                                    "X.Argument43, "+
                                    "X.Argument44, "+
                                    "X.Argument45, "+
                                    "X.Argument46, "+
                                    "X.Argument47, "+
                                    "X.Argument48, "+
                                    "X.Argument49, "+
                                    "X.Argument50, "+
                                    "X.Argument51, "+
                                    "X.Argument52, "+
                                    "X.Argument53, "+
                                    "X.Argument54, "+
                                    "X.Argument55, "+
                                    "X.Argument56, "+
                                    "X.Argument57, "+
                                    "X.Argument58, "+
                                    "X.Argument59, "+
                                    "X.Argument60, "+
                                    "X.Argument61, "+
                                    "X.Argument62, "+
                                    "X.Argument63, "+
                                    "X.Argument64, "+
                                    "X.Argument65, "+
                                    "X.Argument66, "+
                                    "X.Argument67, "+
                                    "X.Argument68, "+
                                    "X.Argument69, "+
                                    "X.Argument70, "+
                                    "X.Argument71, "+
                                    "X.Argument72, "+
                                    "X.Argument73, "+
                                    "X.Argument74, "+
                                    "X.Argument75, "+
                                    "X.Argument76, "+
                                    "X.Argument77, "+
                                    "X.Argument78, "+
                                    "X.Argument79, "+
                                    "X.Argument80, "+
                                    "X.Argument81, "+
                                    "X.Argument82, "+
                                    "X.Argument83, "+
                                    "X.Argument84, "+
                                    "X.Argument85, "+
                                    "X.Argument86, "+
                                    "X.Argument87, "+
                                    "X.Argument88, "+
                                    "X.Argument89, "+
                                    "X.Argument90, "+
                                    "X.Argument91, "+
                                    "X.Argument92, "+
                                    "X.Argument93, "+
                                    "X.Argument94, "+
                                    "X.Argument95, "+
                                    "X.Argument96, "+
                                    "X.Argument97, "+
                                    "X.Argument98, "+
                                    "X.Argument99, "+
                                    "X.Argument100 "+
                " FROM Fnd_Concurrent_Requests R, Fnd_Concurrent_Programs P, "+
                "     Fnd_Application A, Fnd_User U, "+
                "     Fnd_Conc_Request_Arguments X "+
                "WHERE R.Request_ID = X.Request_ID(+) "+
                "  And ( R.Concurrent_Program_ID  = P.Concurrent_Program_Id "+
                " and         R.Program_Application_ID = P.application_ID ) "+
                "  And R.Program_Application_ID = A.Application_ID "+
                "  And R.Requested_BY           = U.User_ID "+
                "  And R.Request_ID = :1 ";

      // The (+) on X makes the arguments table an outer join, so a request with no row there still
      // returns, with Argument26 to Argument100 null.
      lStmt=(OraclePreparedStatement)pConn.prepareStatement(lQuery);
      // Only the first row returned is read.
      lStmt.setInt(1,mRequestId);
      lRs=lStmt.executeQuery();

      // When no row matches, the method ends in ReqNotFoundException and the holders are left
      // untouched.
      if (lRs.next()) {
        int tmpInt;
        // getInt returns 0 for SQL NULL, so a missing priority request id is stored as 0.
        tmpInt=lRs.getInt(1);
        mGeneralInfo.setPriorityReqId(tmpInt);
        tmpInt=lRs.getInt(2);
        mGeneralInfo.setParentReqId(tmpInt);
        // Columns are read out of select order, so each index must match its position in the
        // select list above.
        tmpInt=lRs.getInt(11);
        mGeneralInfo.setProgAppId(tmpInt);
        tmpInt=lRs.getInt(12);
        mGeneralInfo.setProgId(tmpInt);
        String tmpString;
        tmpString=lRs.getString(21);
        mGeneralInfo.setProgName(tmpString);
        tmpString=lRs.getString(20);
        mGeneralInfo.setApplShortName(tmpString);
        tmpString=lRs.getString(24);
        mGeneralInfo.setLogFileName(tmpString);
        tmpString=lRs.getString(25);
        mGeneralInfo.setOutFileName(tmpString);
        tmpString=lRs.getString(19);
        mSessInfo.setEnableTrace(tmpString);
        tmpString=lRs.getString(6);
        mSessInfo.setNlsLanguage(tmpString);
        tmpString=lRs.getString(7);
        mSessInfo.setNlsTerritory(tmpString);
        tmpString=lRs.getString(29);
        // Unlike the other string columns, a null numeric-characters value is stored as an empty
        // string rather than null.
        if (lRs.wasNull()) tmpString="";
        mSessInfo.setNlsNumChar(tmpString);
        // The user, responsibility, responsibility application, login and security group ids come
        // from columns 13, 9, 10, 8 and 15, and a null id arrives as 0.
        tmpInt=lRs.getInt(13);
        mUserInfo.setUserId(tmpInt);
        tmpInt=lRs.getInt(9);
        mUserInfo.setRespId(tmpInt);
        tmpInt=lRs.getInt(10);
        mUserInfo.setRespAppId(tmpInt);
        tmpInt=lRs.getInt(8);
        mUserInfo.setLoginId(tmpInt);
        tmpInt=lRs.getInt(15);
        mUserInfo.setSecGrpId(tmpInt);
        tmpString=lRs.getString(22);
        mUserInfo.setUserName(tmpString);

        // Request information and the two node names may be null and are stored as they come.
        tmpString=lRs.getString(26);
        mGeneralInfo.setReqData(tmpString);
        mGeneralInfo.setLogFileNode(lRs.getString(27));
        mGeneralInfo.setOutFileNode(lRs.getString(28));
         // Remaining args
        tmpInt=lRs.getInt(23);
        // Argument i sits at column 29+i. A count of 3 reads columns 30, 31 and 32, and Argument27
        // would be column 56. A count above 100 would ask for a column past 129, which the driver
        // rejects with an SQLException.
        for (int i=0; i<tmpInt; i++) {
          tmpString=lRs.getString(30+i);
          // Each value is passed in argument order, whether null or not.
          mParaInfo.addToList(tmpString);
        }

      // Closed here on success; the finally block closes them again, which JDBC treats as a no-op.
      lRs.close();
      lStmt.close();
      } else
        throw new ReqNotFoundException();
    } catch (SQLException e) {
      // SQL errors reach the caller unchanged, and the finally block still closes the statement
      // and the result set.
      throw e;
    } finally {
      try {
        if (lStmt!=null) lStmt.close();
      } catch (SQLException e1) { }
      try {
        if (lRs!=null) lRs.close();
      } catch (SQLException f) { }
    }

  }
}
