/*
 * Wraps one database connection and exposes the concurrent-request PL/SQL API as Java calls:
 * submitting a request, attaching notifications, printers, layouts, languages and delivery
 * targets, and setting print, repeat, release-class, schedule, deferral and request options. Each
 * method builds an anonymous PL/SQL block as text, binds its arguments as numbered parameters on
 * the shared connection, executes it and reads back a result. Most blocks turn the PL/SQL BOOLEAN
 * result into 'T' or 'F' in a VARCHAR out parameter. On 'F' the private helper reads the message
 * stack on the same connection, and that text becomes the message of the thrown exception. SQL
 * failures are rethrown as the method's declared exception type with only the driver message, and
 * each method that prepares a statement closes it in a finally block.
 */
package oracle.apps.fnd.cp.request;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.Vector;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.oam.sdk.util.VaultUtil;

/**
 * Holds no state besides the connection, so one instance can serve any number of calls, and each
 * call prepares and closes its own statement.
 */
public class ConcurrentRequest {
    public static final String RCS_ID = "$Header: ConcurrentRequest.java 120.7.12010000.7 2010/05/11 12:50:08 devuser ship $";

    /**
     * The methods pass their string arguments on unchanged and do not check them against any of
     * these codes.
     */
    public static final String CANCEL_FLAG = "C";
    public static final String HOLD_FLAG = "H";
    public static final String REPEAT_EVERY_MONTH = "MONTHS";
    public static final String REPEAT_EVERY_DAY = "DAYS";
    public static final String REPEAT_EVERY_HOUR = "HOURS";
    public static final String REPEAT_EVERY_MINUTE= "MINUTES";
    public static final String REPEAT_INTERVAL_START = "START";
    public static final String REPEAT_INTERVAL_END = "END";
    public static final String DO_NOT_SHOW = "NO";
    public static final String SHOW = "YES";
    public static final String SHOW_ON_ERROR = "ERROR";
    public static final String SHOW_ON_WARNING = "WARNING";

    /**
     * Every statement is prepared on this one connection, so all calls made through an instance
     * run in the same database session. retrivePLSQLError depends on that: it must read the
     * message stack in the session where the failing call ran.
     */
    Connection mConn;

    /**
     * The connection is stored as given and never opened or closed here. The caller owns it and
     * must keep it open while this instance is in use.
     */
    public ConcurrentRequest(Connection pConnection) {
        mConn=pConnection;
    }

    /**
     * Calls fnd_request.submit_request. Application, program, description and start time are bound
     * to :1 to :4, the sub-request flag is written into the text as a PL/SQL literal, and then one
     * bind follows per element of pArgArray. The request id is read from the last out parameter.
     * Elements must be Strings, because a non-String element makes the cast throw
     * ClassCastException, which is not converted.
     */
    public int submitRequest(String pApplication,
    String pProgram,
    String pDescription,
    String pStartTime,
    boolean pSubRequest,
    Vector pArgArray) throws RequestSubmissionException {

        // A normal return never carries this value, because any id of zero or below throws first.
        int requestId=-1;

        String lQuery = "declare reqId number; begin reqId := fnd_request.submit_request(:1,:2,:3,:4, " ;

        // The flag is written into the block as a TRUE or FALSE literal rather than bound, so the
        // bind numbering counts only the placeholders.
        if ( pSubRequest ) {
            lQuery = lQuery + " TRUE " ;
        }
        else {
            lQuery = lQuery + " FALSE " ;
        }

        // Placeholders continue from :5. With two arguments the loop appends ",:5,:6".
        for (int i=0; i<pArgArray.size(); i++) {
            lQuery = lQuery + ",:" + (i+5);
        }

        // The out placeholder is numbered size()+5: four fixed binds, one per argument, plus one.
        // With two arguments that is :7.
        lQuery = lQuery + "); :" + (pArgArray.size()+5) + ":= reqId; end; ";

        CallableStatement lStmt =null;

        try {
            // Starting at 4 means that when the vector is empty the loop never runs and the out
            // parameter still lands on 5, the same number the query text uses for size()+5 = 5.
            int position=4;
            lStmt = mConn.prepareCall(lQuery);
            lStmt.setString(1,pApplication);
            lStmt.setString(2,pProgram);
            lStmt.setString(3,pDescription);
            lStmt.setString(4,pStartTime);

            for ( int j=0; j<pArgArray.size(); j++) {
                // After the loop, position equals 4+size(). For two arguments it is 6, so
                // position+1 = 7 matches the out placeholder written into the query.
                position = 4+j+1;
                lStmt.setString(position, (String) pArgArray.elementAt(j));
            }

            lStmt.registerOutParameter(position+1,Types.INTEGER);
            lStmt.execute();
            requestId=lStmt.getInt(position+1);

            // A zero or negative id counts as failure. The caller receives the text read from the
            // message stack rather than the id.
            if ( requestId <= 0 ) {
                throw new RequestSubmissionException(retrivePLSQLError());
            }

            lStmt.close();
        } catch (SQLException e) {
            // Only the driver's message text is kept. The SQLException itself and its SQL state
            // are not attached to the new exception.
            throw new RequestSubmissionException(e.getMessage());
        }finally{
             // Closes the statement on every path, including when an exception is thrown before
             // the close inside the try. Close errors are ignored here so they cannot replace the
             // exception or the return value.
             if(lStmt!=null){
                try {
                     lStmt.close();
                 } catch (SQLException e) {
                 }

             }

         }
        return requestId;
    }


    /**
     * The three booleans become 'Y' or 'N' binds after the user, and the BOOLEAN result comes back
     * as 'T' or 'F' in bind :5.
     */
    public void addNotification(String pUser,boolean onNormal, boolean onWarning,boolean onError) throws AddNotifyException {
        String lQuery = "declare b boolean; retval varchar2(1); begin b := fnd_request.add_notification(:1,:2,:3,:4); "+
                 " if ( b ) then " +
                 " retval := 'T'; else retval := 'F'; " +
                 " end if; :5 := retval; end; ";

        CallableStatement lStmt = null;
        // Each flag defaults to 'Y' and becomes 'N' only when its boolean is false. For example,
        // (user, true, false, true) binds Y, N, Y.
        String lNormal="Y",lWarning="Y",lError="Y";

        if ( !onNormal ) {
            lNormal = "N";
        }
        if ( !onWarning ) {
            lWarning = "N";
        }
        if ( !onError ) {
            lError = "N";
        }

        try {
            lStmt = mConn.prepareCall(lQuery);
            lStmt.setString(1,pUser);
            lStmt.setString(2,lNormal);
            lStmt.setString(3,lWarning);
            lStmt.setString(4,lError);
            lStmt.registerOutParameter(5,Types.VARCHAR);
            lStmt.execute();

            String lRetVal = lStmt.getString(5);

            // 'F' becomes an AddNotifyException whose message is read from the message stack in
            // the same session.
            if ( lRetVal.equals("F") ){
                throw new AddNotifyException(retrivePLSQLError());
            }

            lStmt.close();
        } catch (SQLException e) {
            throw new AddNotifyException(e.getMessage());
        } finally{
            if(lStmt!=null){
                try {
                    lStmt.close();
                } catch (SQLException e) {
                }

            }

        }
    }

    /**
     * The block returns nothing, so a normal return only means that no exception occurred.
     */
    public void setOrgID(String orgID)  throws Exception {
        String lQuery = "DECLARE BEGIN fnd_request.set_org_id(:1); end;";
        CallableStatement lStmt = null;

        try
         {
         lStmt = mConn.prepareCall(lQuery);
         // The text must parse as an int. A non-numeric or null orgID throws
         // NumberFormatException, which the catch below also turns into an OAException.
         lStmt.setInt(1, Integer.parseInt(orgID));
         lStmt.execute();
         lStmt.close();
         }
        catch(Exception e)
         {
         // This catch takes every Exception, not only SQLException, so parse errors and SQL errors
         // both reach the caller as OAException carrying the original message.
         throw new OAException(e.getMessage());
         }
        finally
         {
         if(lStmt!=null)
         {
             try
             {
             lStmt.close();
             }
             catch(SQLException e)
             {
             }
         }

         }
    }

    /**
     * Language, territory and numeric characters are bound as strings. A 'F' result or a SQL error
     * becomes a plain Exception with the message-stack or driver text.
     */
    public void addLanguage(String pLanguage,String pTerritory,String pNumChar) throws  Exception  {
        String lQuery = "declare b boolean; retval varchar2(1); begin b := fnd_request.add_language(:1,:2, :3); "+
                 " if ( b ) then " +
                 " retval := 'T'; else retval := 'F'; " +
                 " end if; :4 := retval; end; ";

    CallableStatement lStmt = null;
    try {
        lStmt = mConn.prepareCall(lQuery);
        lStmt.setString(1,pLanguage);
        lStmt.setString(2,pTerritory);
        lStmt.setString(3,pNumChar);

        lStmt.registerOutParameter(4,Types.VARCHAR);
        lStmt.execute();

        String lRetVal = lStmt.getString(4);

        if ( lRetVal.equals("F") ){
            throw new Exception(retrivePLSQLError());
        }

        lStmt.close();


        } catch (SQLException e) {
        throw new Exception(e.getMessage());
        } finally{
        if(lStmt!=null){
           try {
                lStmt.close();
            } catch (SQLException e) {
            }

        }

    }

    }
    /**
     * Binds template application, template code, template language, territory, output format and
     * NLS language in that order as :1 to :6, and reads 'T' or 'F' from :7.
     */
    public void addLayout(String templateAppl,String templateCode,String tempLanguage,String territory,String outputFormat,String nlsLnguage) throws  Exception  {
        String lQuery = "declare b boolean; retval varchar2(1); begin b := fnd_request.add_layout(:1,:2,:3,:4,:5,:6); "+
                 " if ( b ) then " +
                 " retval := 'T'; else retval := 'F'; " +
                 " end if; :7 := retval; end; " ;

        CallableStatement lStmt = null;

          try {
              lStmt = mConn.prepareCall(lQuery);
              lStmt.setString(1,templateAppl);
              lStmt.setString(2,templateCode);
              lStmt.setString(3,tempLanguage);
              lStmt.setString(4,territory);
              lStmt.setString(5,outputFormat);
              lStmt.setString(6,nlsLnguage);

              lStmt.registerOutParameter(7,Types.VARCHAR);
              lStmt.execute();

              String lRetVal = lStmt.getString(7);

              if ( lRetVal.equals("F") ){
                  throw new Exception(retrivePLSQLError());
              }

              lStmt.close();

          } catch (SQLException e) {
            throw new Exception(e.getMessage());
            } finally{
            if(lStmt!=null){
               try {
                    lStmt.close();
                } catch (SQLException e) {
                }

            }

        }
    }

    /**
     * All three conditions are on, so this binds Y, Y, Y for the given user.
     */
    public void addNotification(String pUser) throws AddNotifyException {
         addNotification(pUser,true, true,true);
    }

    /**
     * The copy count is bound as an integer between the printer name and the language. 'F' is
     * reported as AddPrinterException.
     */
    public void addPrinter(String pPrinter,int pCopies,String pLanguage) throws AddPrinterException {

        String lQuery="declare b boolean; retval varchar2(1); begin b := fnd_request.add_printer(:1,:2,:3); "+
                " if ( b ) then " +
                " retval := 'T'; else retval := 'F'; " +
                " end if; :4 := retval; end; ";

        CallableStatement lStmt = null;

        try {
            lStmt = mConn.prepareCall(lQuery);
            lStmt.setString(1,pPrinter);
            lStmt.setInt(2,pCopies);
            lStmt.setString(3,pLanguage);

            lStmt.registerOutParameter(4,Types.VARCHAR);
            lStmt.execute();

            String lRetVal = lStmt.getString(4);

            if ( lRetVal.equals("F") ){
                throw new AddPrinterException(retrivePLSQLError());
            }

            lStmt.close();

        } catch (SQLException e) {
            throw new AddPrinterException(e.getMessage());
        } finally{
            if(lStmt!=null){
                try {
                    lStmt.close();
                } catch (SQLException e) {
                }

            }

        }
    }

    /**
     * The save-output flag is written into the text as a literal, so it fills the fourth argument
     * of set_print_options while bind :4 carries pPrintTogether as the fifth.
     */
    public void setPrintOptions(String pPrinter,String pStyle,int pCopies,boolean pSaveOutput,String pPrintTogether) throws SetPrintOptionsException {
        String lQuery="declare b boolean; retval varchar2(1); begin b := fnd_request.set_print_options(:1,:2,:3, ";

        if ( pSaveOutput ) {
            lQuery = lQuery + " TRUE ";
        }
        else {
            lQuery = lQuery + " FALSE ";
        }

        // With pSaveOutput true the call reads set_print_options(:1,:2,:3, TRUE ,:4). The result
        // placeholder is therefore :5, not :6.
        lQuery = lQuery + ",:4) ; " +
                " if ( b ) then " +
                " retval := 'T'; else retval := 'F'; " +
                " end if; :5 := retval; end; ";

        CallableStatement lStmt = null;

        try {
            lStmt = mConn.prepareCall(lQuery);
            lStmt.setString(1,pPrinter);
            lStmt.setString(2,pStyle);
            lStmt.setInt(3,pCopies);
            lStmt.setString(4,pPrintTogether);
            lStmt.registerOutParameter(5,Types.VARCHAR);
            lStmt.execute();

            String lRetVal = lStmt.getString(5);

            if ( lRetVal.equals("F") ){
                throw new SetPrintOptionsException(retrivePLSQLError());
            }

            lStmt.close();

        } catch (SQLException e) {
            throw new SetPrintOptionsException(e.getMessage());
        } finally{
            if(lStmt!=null){
                try {
                    lStmt.close();
                } catch (SQLException e) {
                }

            }

        }
    }

    /**
     * All four values are bound as strings without checks. pStaleDate stays a string, and no date
     * parsing happens here, unlike setSpecificSchedule.
     */
    public void setReleaseClass(String pApplication,String pClass,String pCancelHold,String pStaleDate) throws SetReleaseClassException {
        String lQuery="declare b boolean; retval varchar2(1); begin b := fnd_request.set_rel_class_options(:1,:2,:3,:4); "
                 + " if ( b ) then " +
                 " retval := 'T'; else retval := 'F'; " +
                 " end if; :5 := retval; end; ";

        CallableStatement lStmt = null;

        try {
            lStmt = mConn.prepareCall(lQuery);
            lStmt.setString(1,pApplication);
            lStmt.setString(2,pClass);
            lStmt.setString(3,pCancelHold);
            lStmt.setString(4,pStaleDate);


            lStmt.registerOutParameter(5,Types.VARCHAR);
            lStmt.execute();

            String lRetVal = lStmt.getString(5);

            if ( lRetVal.equals("F") ){
                throw new SetReleaseClassException(retrivePLSQLError());
            }

            lStmt.close();

        } catch (SQLException e) {
            throw new SetReleaseClassException(e.getMessage());
        } finally{
            if(lStmt!=null){
                try {
                    lStmt.close();
                } catch (SQLException e) {
                }

            }

        }
    }

    /**
     * This overload binds the interval with setDouble. Java picks it for a fractional argument
     * such as 1.5, while an int argument such as 2 selects the overload below.
     */
    public void setRepeatOptions(String pRepeatTime,double pRepeatInterval,String pRepeatUnit,String pRepeatType,String pRepeatEndTime) throws SetRepeatOptionException {
        String lQuery="declare b boolean; retval varchar2(1); begin b := fnd_request.set_repeat_options(:1,:2,:3,:4,:5); "+
                 " if ( b ) then " +
                 " retval := 'T'; else retval := 'F'; " +
                 " end if; :6 := retval; end; ";

        CallableStatement lStmt = null;

        try {
            lStmt = mConn.prepareCall(lQuery);
            lStmt.setString(1,pRepeatTime);
            lStmt.setDouble(2,pRepeatInterval);
            lStmt.setString(3,pRepeatUnit);
            lStmt.setString(4,pRepeatType);
            lStmt.setString(5,pRepeatEndTime);

            lStmt.registerOutParameter(6,Types.VARCHAR);
            lStmt.execute();

            String lRetVal = lStmt.getString(6);

            if ( lRetVal.equals("F") ){
                throw new SetRepeatOptionException(retrivePLSQLError());
            }

            lStmt.close();

        } catch (SQLException e) {
            throw new SetRepeatOptionException(e.getMessage());
        } finally{
            if(lStmt!=null){
                try {
                    lStmt.close();
                } catch (SQLException e) {
                }

            }

        }
    }

    /**
     * Same block as the double overload, but the interval is bound with setInt. Everything else,
     * including the 'T'/'F' result in :6, is identical.
     */
    public void setRepeatOptions(String pRepeatTime,int pRepeatInterval,String pRepeatUnit,String pRepeatType,String pRepeatEndTime) throws SetRepeatOptionException {
        String lQuery="declare b boolean; retval varchar2(1); begin b := fnd_request.set_repeat_options(:1,:2,:3,:4,:5); "+
                 " if ( b ) then " +
                 " retval := 'T'; else retval := 'F'; " +
                 " end if; :6 := retval; end; ";

        CallableStatement lStmt = null;

        try {
            lStmt = mConn.prepareCall(lQuery);
            lStmt.setString(1,pRepeatTime);
            lStmt.setInt(2,pRepeatInterval);
            lStmt.setString(3,pRepeatUnit);
            lStmt.setString(4,pRepeatType);
            lStmt.setString(5,pRepeatEndTime);

            lStmt.registerOutParameter(6,Types.VARCHAR);
            lStmt.execute();

            String lRetVal = lStmt.getString(6);

            if ( lRetVal.equals("F") ){
                throw new SetRepeatOptionException(retrivePLSQLError());
            }
            lStmt.close();

        } catch (SQLException e) {
            throw new SetRepeatOptionException(e.getMessage());
        } finally{
            if(lStmt!=null){
                try {
                    lStmt.close();
                } catch (SQLException e) {
                }

            }

        }
    }

    /**
     * Calls fnd_conc_release_class_utils.assign_specific_sch with the request id first, then the
     * schedule map, then the start and end dates.
     */
    public void setSpecificSchedule(String startDate, String endDate, String scheduleMap, int reqId,OANLSServices oanls) throws ParseException,SetSpecificScheduleException {
       String lQuery="declare b boolean; retval varchar2(1); begin b := fnd_conc_release_class_utils.assign_specific_sch(:1,:2,:3,:4); "+
                " if ( b ) then " +
                " retval := 'T'; else retval := 'F'; " +
                " end if; :5 := retval; end; ";

       CallableStatement lStmt = null;
       // Both dates are parsed before the statement is prepared and outside the try. A
       // ParseException therefore reaches the caller unwrapped, and no statement is opened.
       Date stDate = getDateFromString(startDate,oanls);
       Date edDate = getDateFromString(endDate,oanls);

       try {
           lStmt = mConn.prepareCall(lQuery);
           lStmt.setInt(1,reqId);
           lStmt.setString(2,scheduleMap);
           lStmt.setDate(3,stDate);
           lStmt.setDate(4, edDate);

           lStmt.registerOutParameter(5,Types.VARCHAR);
           lStmt.execute();

           String lRetVal = lStmt.getString(5);

           if ( lRetVal.equals("F") ){
               throw new SetSpecificScheduleException(retrivePLSQLError());
           }

           lStmt.close();

       } catch (SQLException e) {
           throw new SetSpecificScheduleException(e.getMessage());
       } finally{
           if(lStmt!=null){
               try {
                   lStmt.close();
               } catch (SQLException e) {
               }

           }

       }
   }

    public void setRequestOptions(String pImplicit,String pProtected,String pLanguage,String pTerritory) throws SetRequestOptionException {
        String lQuery="declare b boolean; retval varchar2(1); begin b := fnd_request.set_options(:1,:2,:3,:4); "+
                 " if ( b ) then " +
                 " retval := 'T'; else retval := 'F'; " +
                 " end if; :5 := retval; end; ";


        CallableStatement lStmt = null;

        try {
            lStmt = mConn.prepareCall(lQuery);
            lStmt.setString(1,pImplicit);
            lStmt.setString(2,pProtected);
            lStmt.setString(3,pLanguage);
            lStmt.setString(4,pTerritory);
            lStmt.registerOutParameter(5,Types.VARCHAR);
            lStmt.execute();

            String lRetVal = lStmt.getString(5);

            if ( lRetVal.equals("F") ){
                throw new SetRequestOptionException(retrivePLSQLError());
            }

            lStmt.close();

        } catch (SQLException e) {
            throw new SetRequestOptionException(e.getMessage());
        } finally{
            if(lStmt!=null){
                try {
                    lStmt.close();
                } catch (SQLException e) {
                }

            }

        }



    }


    public void setRequestOptions(String pImplicit,String pProtected,String pLanguage,String pTerritory,String pDataGroup,String pNumChar) throws SetRequestOptionException {
        String lQuery="declare b boolean; retval varchar2(1); begin b := fnd_request.set_options(:1,:2,:3,:4,:5,:6); "+
                 " if ( b ) then " +
                 " retval := 'T'; else retval := 'F'; " +
                 " end if; :7 := retval; end; ";


        CallableStatement lStmt = null;

        try {
            lStmt = mConn.prepareCall(lQuery);
            lStmt.setString(1,pImplicit);
            lStmt.setString(2,pProtected);
            lStmt.setString(3,pLanguage);
            lStmt.setString(4,pTerritory);
            lStmt.setString(5,pDataGroup);
            lStmt.setString(6,pNumChar);
            lStmt.registerOutParameter(7,Types.VARCHAR);
            lStmt.execute();

            String lRetVal = lStmt.getString(7);

            if ( lRetVal.equals("F") ){
                throw new SetRequestOptionException(retrivePLSQLError());
            }

            lStmt.close();

        } catch (SQLException e) {
            throw new SetRequestOptionException(e.getMessage());
        } finally{
            if(lStmt!=null){
                try {
                    lStmt.close();
                } catch (SQLException e) {
                }

            }

        }



    }

    // Reads the pending message from the FND message stack.
    private String retrivePLSQLError() {
        // The block assigns FND_MESSAGE.GET to the single out bind. The result starts as the empty
        // string and is replaced by whatever the bind returns.
        String sql = "BEGIN :1:=FND_MESSAGE.GET; END;";
        String msg = "";
        CallableStatement cStmt = null;
        try {
            cStmt= mConn.prepareCall(sql);
            cStmt.registerOutParameter(1,Types.VARCHAR);
            cStmt.execute();
            msg = cStmt.getString(1);
            cStmt.close();
        } catch (SQLException e) {
            // If reading the stack fails, the driver message is returned instead. This method
            // never throws, so callers always raise their own exception type.
            msg=e.getMessage();
        } finally {
            try {
                if (cStmt!=null) cStmt.close();
            } catch (SQLException e) {}
        }
        return msg;
    }

    /**
     * The boolean result stays in a PL/SQL local and no out parameter is registered, so this
     * method reports failure only through a SQLException.
     */
    public void setDeferred() throws SetDeferredException {
           String lQuery = "declare b boolean; begin b := fnd_request.set_deferred(); end; ";

        CallableStatement lStmt = null;

        try {
            lStmt = mConn.prepareCall(lQuery);
            lStmt.execute();
            lStmt.close();
            // Setting the field to null after a successful close makes the finally block skip its
            // close on the normal path.
            lStmt = null;

        } catch (SQLException e) {
            throw new SetDeferredException(e.getMessage());
        } finally{
            if(lStmt!=null){
                try {
                    lStmt.close();
                } catch (SQLException e) {
                }

            }

        }
    }

    /**
     * Binds the request id as an integer and reads 'T' or 'F' from :2. 'F' becomes a
     * SetDeferredRequestException with the message-stack text.
     */
    public void setDeferredRequest(int requestId) throws SetDeferredRequestException {
           String lQuery = "declare b boolean; retval varchar2(1); begin b := fnd_request.set_def_request_id(:1); "+
                    " if ( b ) then " +
                    " retval := 'T'; else retval := 'F'; " +
                    " end if; :2 := retval; end; ";


           CallableStatement lStmt = null;

           try {
               lStmt = mConn.prepareCall(lQuery);
               lStmt.setInt(1,requestId);
               lStmt.registerOutParameter(2,Types.VARCHAR);

               lStmt.execute();

               String lRetVal = lStmt.getString(2);

               if ( lRetVal.equals("F") ){
                   throw new SetDeferredRequestException(retrivePLSQLError());
               }

               lStmt.close();

           } catch (SQLException e) {
               throw new SetDeferredRequestException(e.getMessage());
           } finally{
               if(lStmt!=null){
                   try {
                       lStmt.close();
                   } catch (SQLException e) {
                   }

               }

           }



       }


    /**
     * Null is checked before oanls is touched, so oanls may be null only when strDate is null.
     * Parsing and any ParseException come from OANLSServices.stringToDate.
     */
    public Date getDateFromString(String strDate,OANLSServices oanls) throws ParseException {

        if ( strDate == null )  return null;
        Date sqlDate = oanls.stringToDate(strDate);
        return sqlDate;

    }

    /**
     * Calls fnd_delivery.add_email with subject, from, to, cc and language as string binds :1 to
     * :5, and reads 'T' or 'F' from :6.
     */
    public void addEmail(String subject,String fromAddress,String toAddress,String cc,String lang) throws  Exception  {
        String lQuery = "declare b boolean; retval varchar2(1); begin b := fnd_delivery.add_email(:1, :2, :3, :4, :5); "+
                 " if ( b ) then " +
                 " retval := 'T'; else retval := 'F'; " +
                 " end if; :6 := retval; end; ";



    CallableStatement lStmt = null;
    try {
        lStmt = mConn.prepareCall(lQuery);
        lStmt.setString(1,subject);
        lStmt.setString(2,fromAddress);
        lStmt.setString(3,toAddress);
        lStmt.setString(4,cc);
        lStmt.setString(5,lang);

        lStmt.registerOutParameter(6,Types.VARCHAR);
        lStmt.execute();

        String lRetVal = lStmt.getString(6);

        if ( lRetVal.equals("F") ){
            throw new Exception(retrivePLSQLError());
        }

        lStmt.close();


    } catch (SQLException e) {
        throw new Exception(e.getMessage());
    } finally{
        if(lStmt!=null){
            try {
                lStmt.close();
            } catch (SQLException e) {
            }

        }

    }

   }

   /**
    * Printer id and copies are bound as integers, then orientation, user name, password and
    * language as strings. 'F' becomes a plain Exception with the message-stack text.
    */
   public void addIPPPrinter(int printerId,int copies,String orientation,String username,String password,String lang)  throws  Exception  {
        String lQuery = "declare b boolean; retval varchar2(1); begin b := fnd_delivery.add_ipp_printer(:1, :2, :3, :4, :5, :6); "+
                 " if ( b ) then " +
                 " retval := 'T'; else retval := 'F'; " +
                 " end if; :7 := retval; end; ";



    CallableStatement lStmt = null;
    // No password given: use the one stored in the vault for this printer
    if (username!=null && (password==null || "".equals(password))) {
        // The vault lookup uses "FND" and the printer id as decimal text, for example 42 becomes
        // "42". It runs before the try, so anything it throws is not converted by the SQLException
        // catch. When username is null, the password is bound as given, even if empty.
        password = VaultUtil.get(mConn,"FND",Integer.toString(printerId));
    }
    try {
        lStmt = mConn.prepareCall(lQuery);
        lStmt.setInt(1,printerId);
        lStmt.setInt(2,copies);
        lStmt.setString(3,orientation);
        lStmt.setString(4,username);
        lStmt.setString(5,password);
        lStmt.setString(6,lang);

        lStmt.registerOutParameter(7,Types.VARCHAR);
        lStmt.execute();

        String lRetVal = lStmt.getString(7);

        if ( lRetVal.equals("F") ){
            throw new Exception(retrivePLSQLError());
        }

        lStmt.close();


    } catch (SQLException e) {
        throw new Exception(e.getMessage());
    } finally{
        if(lStmt!=null){
            try {
                lStmt.close();
            } catch (SQLException e) {
            }

        }

    }

   }

   /**
    * Binds server id as an integer, then fax number, user name, password and language. The result
    * is read from :6.
    */
   public void addFax(int serverId,String faxNumber,String username,String password,String lang)  throws  Exception  {
        String lQuery = "declare b boolean; retval varchar2(1); begin b := fnd_delivery.add_fax(:1, :2, :3, :4, :5); "+
                 " if ( b ) then " +
                 " retval := 'T'; else retval := 'F'; " +
                 " end if; :6 := retval; end; ";



    CallableStatement lStmt = null;
    // No password given: use the one stored in the vault for this server
    if (username!=null && (password==null || "".equals(password))) {
        // Same vault rule as for IPP printers, keyed by "FND" and the server id as text. The
        // lookup also happens before the statement is prepared.
        password = VaultUtil.get(mConn,"FND",Integer.toString(serverId));
    }
    try {
        lStmt = mConn.prepareCall(lQuery);
        lStmt.setInt(1,serverId);
        lStmt.setString(2,faxNumber);
        lStmt.setString(3,username);
        lStmt.setString(4,password);
        lStmt.setString(5,lang);

        lStmt.registerOutParameter(6,Types.VARCHAR);
        lStmt.execute();

        String lRetVal = lStmt.getString(6);

        if ( lRetVal.equals("F") ){
            throw new Exception(retrivePLSQLError());
        }

        lStmt.close();


    } catch (SQLException e) {
        throw new Exception(e.getMessage());
    } finally{
        if(lStmt!=null){
            try {
                lStmt.close();
            } catch (SQLException e) {
            }

        }

    }

   }

   /**
    * The port is bound as a string. Only the exact string "Y" makes the secure literal TRUE, so
    * "y", "N" or null all produce FALSE.
    */
   public void addFtp(String server,String username,String password,String remoteDir,String port,String secure,String lang) throws  Exception  {
        String lQuery = "declare b boolean; retval varchar2(1); begin b := fnd_delivery.add_ftp(:1, :2, :3, :4, :5, ";

        if ( "Y".equals(secure) ) {
            lQuery = lQuery + " TRUE ";
        }
        else {
            lQuery = lQuery + " FALSE ";
        }

        // Because the secure flag is a literal sixth argument, bind :6 carries the language as the
        // seventh argument of add_ftp, and the result lands in :7.
        lQuery = lQuery + ", :6); " +
                " if ( b ) then " +
                " retval := 'T'; else retval := 'F'; " +
                " end if; :7 := retval; end; ";



   CallableStatement lStmt = null;
   try {
       lStmt = mConn.prepareCall(lQuery);
       lStmt.setString(1,server);
       lStmt.setString(2,username);
       lStmt.setString(3,password);
       lStmt.setString(4,remoteDir);
       lStmt.setString(5,port);
       lStmt.setString(6,lang);

       lStmt.registerOutParameter(7,Types.VARCHAR);
       lStmt.execute();

       String lRetVal = lStmt.getString(7);

       if ( lRetVal.equals("F") ){
           throw new Exception(retrivePLSQLError());
       }

       lStmt.close();


   } catch (SQLException e) {
       throw new Exception(e.getMessage());
   } finally{
       if(lStmt!=null){
           try {
               lStmt.close();
           } catch (SQLException e) {
           }

       }

   }

  }
}
