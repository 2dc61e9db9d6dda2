package oracle.apps.fnd.cp.request;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.util.NameValueType;
import oracle.apps.fnd.util.ParameterList;

/**
 * Java concurrent program example to generate a list of 
 * available concurrent programs for an application.
 * Takes the application name as a parameter.
 *
 */

public class AvailableProg implements JavaConcurrentProgram
{
  public static final String RCS_ID="$Header: AvailableProg.java 120.1 2005/08/19 19:55:32 ckclark ship $";

  /**
   * Defaults to FND when no APPLNAME parameter is passed. The field keeps its value if the
   * instance runs again.
   */
  String applName  = "FND";


  /**
   * Runs the Java concurrent program.
   * Java concurrent programs must implement this method.
   * @param pCpContext the context information for the Java concurrent program
   * which includes the parameters passed, the log and outfile, job id and
   * oracle id etc.
   */
  public void  runProgram(CpContext pCpContext)
  {
    Connection mJConn;
    PreparedStatement lStmt;
    // Names are cut to 70 characters. Flags other than Y or N decode to null, and a null column
    // prints as "null".
    String lQuery = " select substr(user_concurrent_program_name,1,70) , " +
                    " decode(enabled_flag,'Y','Enabled','N','Disabled') " +
                    " from fnd_concurrent_programs_vl cp, fnd_application_vl a " +
                    " where cp.application_id        = a.application_id " +
                    " and a.application_short_name = :1  order by 1 ";

    ParameterList lPara;
    NameValueType aNVT;
    ResultSet lRs = null;
    ReqCompletion lRC;

    // JDBC Connection
    mJConn = pCpContext.getJDBCConnection();
    lPara = pCpContext.getParameterList();
    lRC = pCpContext.getReqCompletion();

    // Get the parameter from the Parameter list
    while (lPara.hasMoreElements())
    {
      aNVT = lPara.nextParameter();
      // Matching is case-sensitive; if APPLNAME appears more than once, the last value wins.
      if (aNVT.getName().equals("APPLNAME"))
        applName = aNVT.getValue();
    } // getting the Application Name from the Parameter list

    lStmt = null;
    lRs = null; 
    
    try
    {
      lStmt = mJConn.prepareStatement(lQuery); 
      lStmt.setString(1, applName);
      lRs = lStmt.executeQuery();

      OutFile lOF = pCpContext.getOutFile();
      LogFile lLF = pCpContext.getLogFile();
      lLF.writeln("Generating Programs for Application : " + applName, LogFile.STATEMENT);
      lOF.writeln("                Available Concurrent Programs for Application " + applName);
      lOF.writeln("Concurrent Program Name                             Enabled");
      lOF.writeln("-----------------------------------------------------------");
      while (lRs.next())
      {
        // Rows come ordered by program name; each goes to the output file with no column padding.
        lOF.writeln(lRs.getString(1) + "   " + lRs.getString(2));
      } // getting the dta from the Query
      lLF.writeln("Generated Programs for Application : " + applName, LogFile.STATEMENT);

      // Close the Cursor and free the statement
      lStmt.close();
      lRC.setCompletion(0,"Request Completed Normal");

    } // Try Block
    catch (SQLException e)
    {
     // Any SQL failure ends the request with status 2 and the exception text; lines already
     // written stay in the output.
     lRC.setCompletion(2,e.toString());
    }
    finally
    {
      // If you have opened JDBC connection then release before exit
      pCpContext.releaseJDBCConnection();
      if (lStmt != null)
        try { lStmt.close(); }
          catch (SQLException e) {}
      if (lRs != null)
        try { lRs.close(); }
          catch (SQLException e) {}
    }
  } // runProgram
}
