/*
 * Wraps server-side request-set submission routines in Java methods that share one JDBC
 * connection. Each method builds an anonymous PL/SQL block, binds its arguments, runs it and reads
 * a result from the last bind position. Most blocks turn the routine's BOOLEAN result into 'T' or
 * 'F' so JDBC can read it as a one-character string. On 'F' the method calls retrivePLSQLError to
 * fetch the server message and throws its own exception type with that text, and SQL errors are
 * rethrown as the same type. Because every call goes through mConn, settings made by earlier calls
 * and the message read after a failure belong to one database session.
 */
package oracle.apps.fnd.cp.rset;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.AddNotifyException;
import oracle.apps.fnd.cp.request.AddPrinterException;
import oracle.apps.fnd.cp.request.RequestSubmissionException;
import oracle.apps.fnd.cp.request.SetPrintOptionsException;
import oracle.apps.fnd.cp.request.SetReleaseClassException;
import oracle.apps.fnd.cp.request.SetRepeatOptionException;
import oracle.apps.fnd.cp.request.SetSpecificScheduleException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.jdbc.OracleCallableStatement;

/**
 * This class implements some of the methods in FND_SUBMIT package.
 */
 
public class RSet
{
    public static final String RCS_ID="$Header: RSet.java 120.8.12010000.2 2009/06/20 08:49:37 jdoe ship $";
    /**
     * Evaluated once when the class loads; registers RCS_ID with VersionInfo under this package
     * name.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset");
    /**
     * Every method prepares its statements on this connection. It is set by the constructor and
     * never closed here, so the caller owns its lifetime and transactions.
     */
    Connection mConn = null;
    
    public RSet(Connection pConnection)
    {
         // The connection is stored as given, not opened here; it must be open before any other
         // method is called.
         mConn = pConnection;
    }
    
    /**
     * Sets the repeat time, repeat interval, repeat unit, repeat type,
     * repeat end for a form submitted request
     */

    public void setRepeatOptions(
                String pRepeatTime,
                int    pRepeatInterval,
                String pRepeatUnit,
                String pRepeatType,
                String pRepeatEndTime) throws SetRepeatOptionException
    {
        // Binds :1 to :5 are the five repeat arguments in order, and :6 receives 'T' or 'F'
        // derived from the function's BOOLEAN result.
        String lQuery = "declare b boolean; retval varchar2(1); "+
                        "begin "+
                        "b := fnd_submit.set_repeat_options(:1,:2,:3,:4,:5);  "+
                        "if ( b ) then "+
                        " retval := 'T'; "+
                        "else retval := 'F';  end if; :6 := retval; end; ";

        OracleCallableStatement lStmt    = null;
        try
        {
            // The cast relies on the Oracle driver returning an OracleCallableStatement, whose
            // overload below takes a scale and a maximum length.
            lStmt            = (OracleCallableStatement)mConn.prepareCall(lQuery);
            lStmt.setString(1, pRepeatTime);
            lStmt.setInt(2, pRepeatInterval);
            lStmt.setString(3, pRepeatUnit);
            lStmt.setString(4, pRepeatType);
            lStmt.setString(5, pRepeatEndTime);
            // VARCHAR out parameter with scale 0 and maximum length 1, enough for the single flag
            // character.
            lStmt.registerOutParameter(6, Types.VARCHAR, 0, 1);
            lStmt.execute();
            String lRetVal = lStmt.getString(6);
            // 'F' means the routine reported failure without raising an error, so the reason is
            // read from the server message stack on the same connection.
            if (lRetVal.equals("F"))
                throw new SetRepeatOptionException(retrivePLSQLError());
            // Closing here and again in finally is harmless, because closing an already closed
            // JDBC statement has no effect.
            lStmt.close();
        }
        catch (SQLException e)
        {
            throw new SetRepeatOptionException (e.getMessage());
        }
        finally
        {
          // Runs on success and on every exception path; a failure to close is swallowed so it
          // cannot replace the exception already being thrown.
          if (lStmt != null)
                   try { lStmt.close();} catch (SQLException e){}
        }
    }
    
    /**
     * Sets the release class options (application, class, cancel/hold,
     * stale date) for a form submitted request
     */

    public void setReleaseClass(
                String pApplication,
                String pClass,
                String pCancelHold,
                String pStaleDate) throws SetReleaseClassException
    {
        // Same pattern as setRepeatOptions with four inputs; :5 carries the 'T'/'F' flag.
        String lQuery = "declare b boolean; retval varchar2(1); "+
                        "begin "+
                        "b := fnd_submit.set_rel_class_options(:1,:2,:3,:4);  "+
                        "if ( b ) then "+
                        " retval := 'T'; "+
                        "else retval := 'F';  end if; :5 := retval; end; ";

        OracleCallableStatement lStmt    = null;
        try
        {
            lStmt            = (OracleCallableStatement)mConn.prepareCall(lQuery);
            lStmt.setString(1, pApplication);
            lStmt.setString(2, pClass);
            lStmt.setString(3, pCancelHold);
            lStmt.setString(4, pStaleDate);

            lStmt.registerOutParameter(5, Types.VARCHAR, 0, 1);
            lStmt.execute();
            String lRetVal = lStmt.getString(5);
            if (lRetVal.equals("F"))
                throw new SetReleaseClassException(retrivePLSQLError());
            lStmt.close();
        }
        catch (SQLException e)
        {
            throw new SetReleaseClassException (e.getMessage());
        }
        finally
        {
           if (lStmt != null)
                    try { lStmt.close();} catch (SQLException e){}
         }
    }
    

     /**
      * Passes the application and request set names to fnd_submit.set_request_set and returns the
      * flag read back. This is "T" whenever the method returns normally, since "F" throws
      * SetRequestSetException carrying the server message.
      */
     public String setRequestSet(String pApplication, String pRequestSet)
              throws SetRequestSetException {

          String lRetVal = "F";
          String lQuery = "declare b boolean; retval varchar2(1); " +
                          "begin " +
                          "b := fnd_submit.set_request_set(:1,:2); " +
                          "if ( b ) then " +
                          " retval := 'T'; else " +
                          "retval := 'F';  end if; :3 := retval; end; ";

          OracleCallableStatement lStmt = null;
            try {
                lStmt = (OracleCallableStatement)mConn.prepareCall(lQuery);
                lStmt.setString(1, pApplication);
                lStmt.setString(2, pRequestSet);
                lStmt.registerOutParameter(3, Types.VARCHAR, 0, 1);
                lStmt.execute();
                // Get PL/SQL error if any
                lRetVal = lStmt.getString(3);
                if (lRetVal.equals("F"))
                       throw new SetRequestSetException(retrivePLSQLError());
                lStmt.close();
            }
            catch (SQLException e) {
                throw new SetRequestSetException(e.getMessage());
            } finally {
                    if (lStmt != null)
                        try { lStmt.close();} catch (SQLException e){}
            }
            return lRetVal;
        }

    /**
     * Reads the next message from the FND_MESSAGE stack on mConn, up to 2000 characters, for use
     * as exception text after a routine returns FALSE. If that read fails, the SQL error's message
     * is returned instead, so a failed read never raises a second exception.
     */
    private String retrivePLSQLError() {
        String sql = "BEGIN :1 := FND_MESSAGE.GET; END;";
        String msg = "";
        OracleCallableStatement cStmt = null;
        try {
            cStmt = (OracleCallableStatement) mConn.prepareCall(sql);
            cStmt.registerOutParameter(1, Types.VARCHAR, 0, 2000);
            cStmt.execute();
            msg = cStmt.getString(1);
            cStmt.close();
        } catch (SQLException e) {
            msg = e.getMessage();
        } finally {
            try {
                if (cStmt != null) {
                    cStmt.close();
                }
            } catch (SQLException ex) {
            }
        }
        return msg;
    }
    
    /**
     * Passes orgID as an integer to fnd_submit.set_org_id. A null or non-numeric string makes
     * Integer.parseInt throw NumberFormatException; that exception, like any SQL error, is caught
     * by the broad handler and rethrown as OAException with its message.
     */
    public void setOrgID(String orgID) throws Exception
    {
        // The procedure returns nothing, so there is no flag to read, and success means only that
        // no exception was raised.
        String lQuery = "DECLARE BEGIN fnd_submit.set_org_id(:1); end;";
        OracleCallableStatement lStmt   = null;
        try
        {
            lStmt            = (OracleCallableStatement)mConn.prepareCall(lQuery);
            lStmt.setInt(1, Integer.parseInt(orgID));
            lStmt.execute();
            lStmt.close();
        }
        catch (Exception e)
        {
            throw new OAException (e.getMessage());
        }
        finally
        {
          if (lStmt != null)
                   try { lStmt.close();} catch (SQLException e){}
        }
    }

    /**
     * Sets the printer, style, number of copies and save output
     * parameter for a form submitted request
     */

    public void setPrintOptions(
                String pPrinter,
                String pStyle,
                int pCopies,
                boolean pSaveOutput,
                String pPrintTogether) throws SetPrintOptionsException
    {
        // The block text is built in pieces because the save-output BOOLEAN is written into the
        // call as a literal TRUE or FALSE rather than bound.
        String lQuery = "declare b boolean; retval varchar2(1); "+
                        "begin "+
                        "b := fnd_submit.set_print_options(:1,:2,:3, ";
        if (pSaveOutput == true)
             lQuery = lQuery + " TRUE ";
        else
             lQuery = lQuery + " FALSE ";
        // Because the boolean is spliced in as the fourth argument, the placeholders shift: :3 is
        // copies, :4 is print-together and :5 is the flag. For example, pSaveOutput=true yields
        // set_print_options(:1,:2,:3,  TRUE ,:4).
        lQuery = lQuery + ",:4) ; " +
                        " if ( b ) then "+
                        " retval := 'T'; "+
                        "else retval := 'F';  end if; :5 := retval; end; ";

        OracleCallableStatement lStmt    = null;
        try
        {
            lStmt            = (OracleCallableStatement)mConn.prepareCall(lQuery);

            lStmt.setString(1, pPrinter);
            lStmt.setString(2, pStyle);
            lStmt.setInt(3, pCopies);
            lStmt.setString(4, pPrintTogether);
            lStmt.registerOutParameter(5, Types.VARCHAR, 0, 1);
            lStmt.execute();
            String lRetVal = lStmt.getString(5);
            if (lRetVal.equals("F"))
                throw new SetPrintOptionsException(retrivePLSQLError());
            lStmt.close();
        }
        catch (SQLException e)
        {
            throw new SetPrintOptionsException (e.getMessage());
        }
        finally
        {
          if (lStmt != null)
                   try { lStmt.close();} catch (SQLException e){}
        }
    }
    
    /**
     * Adds printer and number of copies required and can be
     * called as many times as required to print to
     * multiple printers for a form submitted request
     */

    public void addPrinter(
                String pPrinter,
                int pCopies)  throws AddPrinterException
    {
        // Each successful call passes one more printer and copy count to fnd_submit.add_printer;
        // nothing is kept on the Java side between calls.
        String lQuery = "declare b boolean; retval varchar2(1); "+
                        "begin "+
                        "b := fnd_submit.add_printer(:1,:2);  "+
                        "if ( b ) then "+
                        " retval := 'T'; "+
                        "else retval := 'F';  end if; :3 := retval; end; ";

        OracleCallableStatement lStmt    = null;
        try
        {
            lStmt            = (OracleCallableStatement)mConn.prepareCall(lQuery);
            lStmt.setString(1, pPrinter);
            lStmt.setInt(2, pCopies);
            lStmt.registerOutParameter(3, Types.VARCHAR, 0, 1);
            lStmt.execute();
            String lRetVal = lStmt.getString(3);
            if (lRetVal.equals("F"))
                throw new AddPrinterException(retrivePLSQLError());
            lStmt.close();
        }
        catch (SQLException e)
        {
            throw new AddPrinterException (e.getMessage());
        }
        finally
        {
          if (lStmt != null)
                   try { lStmt.close();} catch (SQLException e){}
        }
    }
    
    /**
     * Adds REQUEST SUBMISSION notifications based on completion status
     * for a form submitted request.
     */

    public void addNotification(
                String pUser,
                String pNormal,
                String pWarning,
                String pError)  throws AddNotifyException
    {
        // Binds the user and the three completion-status arguments in order; :5 returns the flag.
        String lQuery = "declare b boolean; retval varchar2(1); "+
                        "begin "+
                        "b := fnd_submit.add_notification(:1, :2, :3, :4);  "+
                        "if ( b ) then "+
                        " retval := 'T'; "+
                        "else retval := 'F';  end if; :5 := retval; end; ";

        OracleCallableStatement lStmt    = null;
        try
        {
            lStmt            = (OracleCallableStatement)mConn.prepareCall(lQuery);
            lStmt.setString(1, pUser);
            lStmt.setString(2, pNormal);
            lStmt.setString(3, pWarning);
            lStmt.setString(4, pError);
            lStmt.registerOutParameter(5, Types.VARCHAR, 0, 1);
            lStmt.execute();
            String lRetVal = lStmt.getString(5);
            if (lRetVal.equals("F"))
                throw new AddNotifyException(retrivePLSQLError());
            lStmt.close();
        }
        catch (SQLException e)
        {
            throw new AddNotifyException (e.getMessage());
        }
        finally
        {
          if (lStmt != null)
                   try { lStmt.close();} catch (SQLException e){}
        }
    }

    /**
     * Adds the layout options for a template (layout) to use, the language
     * for the template and the territory for the template 
     */
     
    public void addLayout(  String templateAppl, 
                            String templateCode,
                            String language,
                            String territory,
                            String outputFormat) throws Exception
    {
        // Both an 'F' result and a SQL error surface as plain Exception, so callers cannot tell
        // them apart by type.
        String lQuery = "declare b boolean; retval varchar2(1); "+
                        "begin "+
                        "b := fnd_submit.add_layout(:1,:2,:3,:4,:5);  "+
                        "if ( b ) then "+
                                " retval := 'T'; "+
                        "else retval := 'F';  end if; :6 := retval; end; ";

        OracleCallableStatement lStmt = null;
        try
        {
            lStmt = (OracleCallableStatement)mConn.prepareCall(lQuery);
            lStmt.setString(1, templateAppl);
            lStmt.setString(2, templateCode);
            lStmt.setString(3, language);
            lStmt.setString(4, territory);
            lStmt.setString(5, outputFormat);
            lStmt.registerOutParameter(6, Types.VARCHAR, 0, 1);
            lStmt.execute();
            String lRetVal = lStmt.getString(6);
            if (lRetVal.equals("F"))
                throw new Exception(retrivePLSQLError());
            lStmt.close();
        }
        catch (SQLException e)
        {
            throw new Exception (e.getMessage());
        }
        finally
        {
          if (lStmt != null)
                   try { lStmt.close();} catch (SQLException e){}
        }
    }
    
    /**
     * Sets NLS options for the request
     */
    public void addNlsOptions(  String language, 
                            String territory,
                            String numchar) throws Exception
    {
        // Calls fnd_submit.set_nls_options with language, territory and numchar in that order; :4
        // returns the flag.
        String lQuery = "declare b boolean; retval varchar2(1); "+
                        "begin "+
                        "b := fnd_submit.set_nls_options(:1, :2, :3);  "+
                        "if ( b ) then "+
                                " retval := 'T'; "+
                        "else retval := 'F';  end if; :4 := retval; end; ";

        OracleCallableStatement lStmt = null;
        try
        {
            lStmt = (OracleCallableStatement)mConn.prepareCall(lQuery);
            lStmt.setString(1, language);
            lStmt.setString(2, territory);
            lStmt.setString(3, numchar);
            lStmt.registerOutParameter(4, Types.VARCHAR, 0, 1);
            lStmt.execute();
            String lRetVal = lStmt.getString(4);
            if (lRetVal.equals("F"))
                throw new Exception(retrivePLSQLError());
            lStmt.close();
        }
        catch (SQLException e)
        {
            throw new Exception (e.getMessage());
        }
        finally
        {
          if (lStmt != null)
                   try { lStmt.close();} catch (SQLException e){}
        }
    }
	
	
    /**
     * Adds one program to the set with a variable-length argument list, binding each element of
     * pArgArray after the three fixed inputs. Returns "T" on success. An 'F' result, compared
     * case-insensitively, throws RequestSubmissionException with the server message.
     */
    public String submitProgram(String pApplication, String pProgram,
                      String pStage, Vector pArgArray) throws RequestSubmissionException {

        String retValue = "F";
        String lQuery = "declare b boolean; retval varchar2(1); begin " +
                                           "b := fnd_submit.submit_program(:1,:2,:3";

                 // lastVar tracks the highest placeholder written, and argument i gets placeholder
                 // i+4 because :1 to :3 are application, program and stage. With two arguments the
                 // loop writes :4 and :5, and the increment below makes :6 the out flag.
                 int lastVar = -1;
		 for(int i=0; i<pArgArray.size(); i++)
               	 {
	               lastVar = i + 4;
		       lQuery  = lQuery + ",:" + lastVar;
                 }

                 lastVar = lastVar + 1;
		 // The block assigns retVal although it declares retval; PL/SQL identifiers are
		 // case-insensitive, so both names refer to the same variable.
		 lQuery  = lQuery  + "); if ( b ) then  retval := 'T'; " +
                                      "else retval := 'F'; end if; :"+ lastVar +" := retVal; end; ";

        OracleCallableStatement lStmt = null;
            try {
                // position follows lastVar: after the loop it is 3 + size, so position + 1 is the
                // out placeholder named in the text, for example :6 with two arguments.
                int position = 3;
                lStmt = (OracleCallableStatement)mConn.prepareCall(lQuery);
                lStmt.setString(1, pApplication);
                lStmt.setString(2, pProgram);
                lStmt.setString(3, pStage);

                for(int j=0; j<pArgArray.size(); j++)
                {
                   position = 3 + j + 1;
		     	   // Elements must be Strings; any other type fails the cast with
		     	   // ClassCastException, which is not caught here.
		     	   lStmt.setString(position, (String) pArgArray.elementAt(j));
                }

                // Register output parameter
                lStmt.registerOutParameter(position +1, Types.VARCHAR, 0, 1);
                lStmt.execute();

                retValue = lStmt.getString(position +1);

                if ("F".equalsIgnoreCase(retValue))
                        throw new RequestSubmissionException(retrivePLSQLError());

                lStmt.close();
            }
            catch (SQLException e) {
                throw new RequestSubmissionException(e.getMessage());
            } finally {
                    if (lStmt != null)
                        try { lStmt.close();} catch (SQLException e){}
            }
            return retValue;
        }
    
      public int submitSet(String pStartTime,
            boolean pIsSubRequest) throws
            SubmitSetException {
        // Reads submit_set's integer result through :2 rather than a T/F flag, because the routine
        // yields a request id.
        String lQuery = "declare reqId integer; begin reqId := " +
                        "fnd_submit.submit_set(:1,FALSE); "+
                        " :2 := reqId; end; ";

        int lRetVal = -1;
        OracleCallableStatement lStmt = null;
        try {
            lStmt = (OracleCallableStatement)mConn.prepareCall(lQuery);
            lStmt.setString(1, pStartTime);
            lStmt.registerOutParameter(2, Types.INTEGER);
            lStmt.execute();
            lRetVal = lStmt.getInt(2);
            // A request id of 0 is treated as failure, so the message stack is read and
            // SubmitSetException is thrown; any other value is returned as the request id.
            if (lRetVal == 0 )// Failure
                throw new SubmitSetException(retrivePLSQLError());
            lStmt.close();
        } catch (SQLException e) {
            throw new SubmitSetException(e.getMessage());
        } finally {
            if (lStmt != null)
                try { lStmt.close();} catch (SQLException e){}
        }
        return lRetVal;
    }
    
    /* *****************************************************************
     * This method will check if the Program/application have a Layout
     * *****************************************************************/
    public String getLayoutStatus(String progAppl, String progName){
        // The result is "E" when FND_CONC_SSWA.layout_enabled returns TRUE and "F" otherwise. A
        // SQLException is swallowed and this initial empty string is returned, so only "E"
        // indicates a layout.
        String status_layout = "";
        
        String lStr = "DECLARE result boolean; retval varchar2(1);"+
                  "BEGIN result:= FND_CONC_SSWA.layout_enabled(:1, :2); "+
                  "if ( result ) then "+
                  " retval := 'E'; else "+
                  "retval := 'F';  end if; :3 := retval; end; ";
        
        OracleCallableStatement l_Stmt = null;
        try {
            l_Stmt = (OracleCallableStatement) mConn.prepareCall(lStr);
            l_Stmt.setString(1, progAppl);
            l_Stmt.setString(2, progName);
            l_Stmt.registerOutParameter(3, Types.VARCHAR, 0, 1);
            l_Stmt.execute();
            status_layout = l_Stmt.getString(3);
            l_Stmt.close();
        } catch (SQLException ex) {
        } finally {
            if (l_Stmt != null)
                try { l_Stmt.close();} catch (SQLException e){}
        }
        
        return status_layout;
    }
    
     /**
     * Sets the reqId, start date, end date and schedule map of release class.
     * And assigns specific schedule
     */

    public void setSpecificSchedule(
                String startDate, 
                String endDate, 
                String scheduleMap, 
                int reqId, 
                OANLSServices oanls ) throws ParseException, 
                SetSpecificScheduleException
    {
        // Calls fnd_conc_release_class_utils.assign_specific_sch instead of an fnd_submit routine,
        // with the request id first, then the schedule map, start date and end date.
        String lQuery = "declare b boolean; retval varchar2(1); "+
                        "begin "+
                        "b := fnd_conc_release_class_utils.assign_specific_sch(:1,:2,:3,:4);  "+
                        "if ( b ) then "+
                        " retval := 'T'; "+
                        "else retval := 'F';  end if; :5 := retval; end; ";

        OracleCallableStatement lStmt    = null;
        // Dates are parsed before the try, so a ParseException reaches the caller directly and no
        // statement is prepared; a null string yields a null date.
        java.sql.Date stDate = getDateFromString(startDate, oanls);
        java.sql.Date edDate = getDateFromString(endDate, oanls);
        try
        {
            lStmt            = (OracleCallableStatement)mConn.prepareCall(lQuery);
            lStmt.setInt(1, reqId);
            lStmt.setString(2, scheduleMap);
            lStmt.setDate(3, stDate);
            lStmt.setDate(4, edDate);

            lStmt.registerOutParameter(5, Types.VARCHAR);
            lStmt.execute();
            String lRetVal = lStmt.getString(5);
            if (lRetVal.equals("F"))
                throw new SetSpecificScheduleException(retrivePLSQLError());
            lStmt.close();
        }
        catch (SQLException e)
        {
            throw new SetSpecificScheduleException (e.getMessage());
        }
        finally
        {
           if (lStmt != null)
                    try { lStmt.close();} catch (SQLException e){}
         }
    }




    /**
     * conversion from String to Date
     */
    
    public java.sql.Date getDateFromString(String strDate, OANLSServices oanls) throws ParseException
    {
        // Null input returns null at once, so setSpecificSchedule can pass a missing bound through
        // without parsing.
        if(strDate == null)
        {
            return null;
        }
        String userDateFormat = oanls.getUserJavaDateFormat();
        // The input must carry a time after the user's date pattern, separated by one space, such
        // as 13:45:00. Text without the time part makes parse throw ParseException.
        String validationDate = userDateFormat + " HH:mm:ss";      
        // SimpleDateFormat uses the JVM default locale and time zone, so month names and the
        // resulting instant depend on the server's settings.
        SimpleDateFormat sdfDate = new SimpleDateFormat(validationDate);
        java.util.Date utlDate = sdfDate.parse(strDate);
        // The java.sql.Date holds the full millisecond value of the parsed instant, including the
        // time of day.
        java.sql.Date sqlDate = new java.sql.Date(utlDate.getTime());
        return sqlDate;
    }
  
}
