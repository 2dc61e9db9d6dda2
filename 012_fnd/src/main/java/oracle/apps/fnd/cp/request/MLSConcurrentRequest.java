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

/**
 * Provides access to FND's Multi-Lingual Support concurrent request processing.
 * <p>
 * This class is used to setup an Oracle Applications concurrent request
 * before it is submitted.
 */
public class MLSConcurrentRequest {

    public static final String RCS_ID =
        "$Header: MLSConcurrentRequest.java 120.3 2008/06/12 04:28:09 jdoe noship $";

    /** Cancel Flag for {@link #setReleaseClass(String, String, String, String)} to specify Cancel */
     public static final String CANCEL_FLAG = "C";

    /** Hold Flag for {@link #setReleaseClass(String, String, String, String)} to specify Hold */
     public static final String HOLD_FLAG = "H";

    /** Repeat Unit flag for {@link #setRepeatOptions(String, double, String, String, String)} to specify Months */
     public static final String REPEAT_EVERY_MONTH = "MONTHS";
    /** Repeat Unit flag for {@link #setRepeatOptions(String, double, String, String, String)} to specify Days */
     public static final String REPEAT_EVERY_DAY = "DAYS";
    /** Repeat Unit flag for {@link #setRepeatOptions(String, double, String, String, String)} to specify Hours */
     public static final String REPEAT_EVERY_HOUR = "HOURS";
    /** Repeat Unit flag for {@link #setRepeatOptions(String, double, String, String, String)} to specify Minutes */
     public static final String REPEAT_EVERY_MINUTE = "MINUTES";

    // Repeat From and Repeat until flags
    /** Flag  for {@link #setRepeatOptions(String, double, String, String, String)} to specify Start Date */
     public static final String REPEAT_INTERVAL_START = "START";
    /** Flag  for {@link #setRepeatOptions(String, double, String, String, String)} to specify The End Date flag*/
     public static final String REPEAT_INTERVAL_END = "END";

    // Print Together flags

    /** Flag  for {@link #setPrintOptions(String, String, int, boolean, String, String)} to specify No */
     public static final String DO_NOT_SHOW = "NO";
    /** Flag  for {@link #setPrintOptions(String, String, int, boolean, String, String)} to specify Yes */
     public static final String SHOW = "YES";
    /**
     * Flag  for {@link #setPrintOptions(String, String, int, boolean, String, String)} to
     * specify Print Together only on Error
     */
     public static final String SHOW_ON_ERROR="ERROR";
    /**
     * Flag  for {@link #setPrintOptions(String, String, int, boolean, String, String)} to
     * specify Print Together only on Warning.
     */
     public static final String SHOW_ON_WARNING="WARNING";

    /**
     * The connection is owned by the caller. Each method prepares and closes its own statement on
     * it but never closes the connection.
     */
    Connection mConn;

    /**
     * Default constructor.
     * <p>
     * The connection passed will be used for all further operations on the
     * instance of this class.
     * <p>
     * @param pConnection the database connection
     */
    public MLSConcurrentRequest(Connection pConnection) {
        mConn = pConnection;
    }

    /**
     * Submits the Concurrent request.
     *
     * @param pApplication the short-name of the application
     * @param pProgram  the name of the program to be run
     * @param pDescription the description of the request
     * @param pStartTime the time at which the request should be started
     * @param pSubRequest the flag that indicates if the request is a sub-request
     * @param pArgArray the String arguments, must not be null; if there are no
     * arguments it should be empty
     *
     * @return the request id of the concurrent request submitted successfully
     * @exception RequestSubmissionException if the request could not be
     * submitted. This is accompanied with the exact error message that is
     * received from the concurrent processing framework.
     */
    public int submitRequest(String pApplication,
                             String pProgram,
                             String pDescription,
                             String pStartTime,
                             boolean pSubRequest,
                             Vector pArgArray)
                             throws RequestSubmissionException {

        int requestId = -1;
        String lQuery;

        lQuery = "declare reqId number; begin reqId := " +
                         "FND_MLS_SUBMIT.submit_mls_request(:1,:2,:3,:4, ";

        // The flag is written into the text as a literal rather than bound, so it uses no
        // placeholder number.
        if (pSubRequest)
            lQuery = lQuery + " TRUE ";
        else
            lQuery = lQuery + " FALSE ";

        // Placeholders :1 to :4 carry the fixed inputs. The sub-request flag follows as a literal,
        // then one placeholder per argument starting at :5. The last number is the OUT request id.
        // With two arguments the text ends ",:4, FALSE ,:5,:6); :7:= reqId".
        for (int i = 0; i < pArgArray.size(); i ++)
            lQuery = lQuery + ",:" + (i+5);
        lQuery = lQuery + "); :" + (pArgArray.size() + 5) + ":= reqId; end; ";

        CallableStatement lStmt = null;
        try
        {
            // position starts at 4 so that with an empty argument list the OUT parameter lands on
            // 5. That matches the ":5" that line 258 writes when the size is zero.
            int position = 4;
            lStmt = mConn.prepareCall(lQuery);
            lStmt.setString(1,pApplication);
            lStmt.setString(2,pProgram);
            lStmt.setString(3,pDescription);
            lStmt.setString(4,pStartTime);
            for (int j =0; j < pArgArray.size(); j ++ ) {
              position = 4+j+1;
              // Each argument is cast to String. A non-String element throws ClassCastException,
              // which the SQLException handler does not wrap.
              lStmt.setString(position, (String)pArgArray.elementAt(j));
            }
            lStmt.registerOutParameter((position+1),Types.INTEGER);
            lStmt.execute();
            requestId = lStmt.getInt(position+1);

            // A request id of zero or less means the package refused the submission. The reason is
            // read from the session's message stack before this statement is closed.
            if( requestId <= 0 )
              throw new RequestSubmissionException(retrivePLSQLError());


            // The statement is closed here and again in finally. JDBC defines close on an already
            // closed statement as having no effect.
            lStmt.close();
        }
        catch (SQLException e) {
            throw new RequestSubmissionException(e.getMessage());
        }
        finally {
            if (lStmt != null) {
                try {
                    lStmt.close();
                }catch (SQLException e) { }
            }
        }

        return requestId;

    }

    /**
     * Add a user to the notification list.
     * <p>
     * When the request is completed, this user will receive notifications about
     * the results of the request.
     * <p>
     * @param pUser the notification user's name
     * @param onNormal notify on normal completion
     * @param onWarning notify on warning
     * @param onError notify on error
     *
     */
    public void addNotification(String pUser, boolean onNormal,
                                boolean onWarning, boolean onError) throws AddNotifyException{

        String lQuery;

        // The BOOLEAN result is turned into 'T' or 'F' inside the block so it can be read back
        // through a VARCHAR OUT parameter. Every setter below follows the same pattern, and 'F' is
        // the only failure value checked.
        lQuery = "declare b boolean; retval varchar2(1); begin b := FND_MLS_SUBMIT.add_notification(:1,:2,:3,:4); "
                 + " if ( b ) then "
                 + " retval := 'T'; else retval := 'F'; "
                 + " end if; :5 := retval; end; ";

        CallableStatement lStmt = null;
        String lNormal = "Y";
        String lWarning = "Y";
        String lError = "Y";

        // Each boolean is sent as Y or N, the form the package parameters take.
        if (!onNormal) lNormal = "N";
        if (!onWarning) lWarning = "N";
        if (!onError) lError = "N";

        try
        {
            lStmt = mConn.prepareCall(lQuery);
            lStmt.setString(1,pUser);
            lStmt.setString(2,lNormal);
            lStmt.setString(3,lWarning);
            lStmt.setString(4,lError);
            lStmt.registerOutParameter(5,Types.VARCHAR);
            lStmt.execute();
            String lRetVal = lStmt.getString(5);

            if( lRetVal.equals("F") )
                throw new AddNotifyException(retrivePLSQLError());

            lStmt.close();
        }
        catch (SQLException e) {
            throw new AddNotifyException(e.getMessage());

        }
        finally {
            if (lStmt != null) {
                try {
                    lStmt.close();
                }catch (SQLException e) { }
            }
        }
    }

    public void setOrgID(String orgID) throws Exception {
        String lQuery = "DECLARE BEGIN FND_MLS_SUBMIT.set_org_id(:1); end;";
        CallableStatement lStmt = null;
        try {
            lStmt = mConn.prepareCall(lQuery);
            // parseInt throws NumberFormatException for a null or non-numeric orgID. The catch of
            // Exception turns that, like any SQL error, into an OAException carrying the original
            // message.
            lStmt.setInt(1 , Integer.parseInt(orgID));
            lStmt.execute();
            lStmt.close();
        }
        catch (Exception e) {
            throw new OAException(e.getMessage());

        }
        finally {
            if (lStmt != null) {
                try {
                    lStmt.close();
                }catch (SQLException e) { }
            }
        }

    }

    /**
     * Set the layout template information that was set up in the layout
     * manager.
     *
     * @param templateAppl The application short name of the layout.
     * @param templateCode The template code of the layout.
     * @param language The XML language where a content will be derived.
     * @param territory The ISO Territory for the XML content.
     * @param outputFormat Specifies whether or nor the output is to Postscript,
     * PDF, RTF, etc.
     * @param nlsLanguage The MLS language where the template will be used.
     *
     */
    public void addLayout(String templateAppl, String templateCode, String language, String territory,
                          String outputFormat, String nlsLanguage) throws Exception {

        String lQuery;

        lQuery = "declare b boolean; retval varchar2(1); begin b := FND_MLS_SUBMIT.add_layout(:1,:2,:3,:4,:5, :6); "
                 + " if ( b ) then "
                 + " retval := 'T'; else retval := 'F'; "
                 + " end if; :7 := retval; end; ";

        CallableStatement lStmt = null;

        try
        {
            lStmt = mConn.prepareCall(lQuery);
            lStmt.setString(1,templateAppl);
            lStmt.setString(2,templateCode);
            lStmt.setString(3,language);
            lStmt.setString(4,territory);
            lStmt.setString(5,outputFormat);
            lStmt.setString(6,nlsLanguage);
            lStmt.registerOutParameter(7,Types.VARCHAR);
            lStmt.execute();
            String lRetVal = lStmt.getString(7);

            if( lRetVal.equals("F") )
                throw new Exception(retrivePLSQLError());

            lStmt.close();
        }
        catch (SQLException e) {
            // Failures here surface as plain Exception carrying only the message text, not a typed
            // exception like the other setters.
            throw new Exception(e.getMessage());
        }
        finally {
            if (lStmt != null) {
                try {
                    lStmt.close();
                }catch (SQLException e) { }
            }
        }


    }

    /**
     * Add a user to the notification list.
     * <p>
     * When the request is completed, this user will receive notifications about
     * the results of the request.
     * <p>
     * All the notify flags are defaulted to true; For more control see that
     * function which takes parameters.
     * <p>
     * @param pUser the notification user's name
     *
     */
    public void addNotification(String pUser) throws AddNotifyException {
        // All three notification flags are set, so the user is notified on normal, warning and
        // error completion.
        addNotification(pUser,true,true,true);

    }

    /**
     * Add a printer to a concurrent request.
     *
     * @param pPrinter the printer
     * @param pCopies number of copies to be printed
     * @param lang the MLS language  context used to set printer options, etc.
     */
    public void addPrinter(String pPrinter, int pCopies, String lang)
                                                  throws AddPrinterException {

        String lQuery;

        lQuery = "declare b boolean; retval varchar2(1); begin b := FND_MLS_SUBMIT.add_printer(:1,:2, :3); "
                 + " if ( b ) then "
                 + " retval := 'T'; else retval := 'F'; "
                 + " end if; :4 := retval; end; ";

        CallableStatement lStmt = null;

        try
        {
            lStmt = mConn.prepareCall(lQuery);
            lStmt.setString(1,pPrinter);
            // pCopies is bound as a number. Only the package decides whether zero or negative
            // counts are accepted, and a refusal comes back as 'F'.
            lStmt.setInt(2,pCopies);
            lStmt.setString(3,lang);
            lStmt.registerOutParameter(4,Types.VARCHAR);
            lStmt.execute();
            String lRetVal = lStmt.getString(4);

            if( lRetVal.equals("F") )
                throw new AddPrinterException(retrivePLSQLError());


            lStmt.close();
        }
        catch (SQLException e) {
            throw new AddPrinterException(e.getMessage());

        }
        finally {
            if (lStmt != null) {
                try {
                    lStmt.close();
                }catch (SQLException e) { }
            }
        }

    }

    public void setPrintOptions(String pPrinter, String pStyle, int pCopies,
                                boolean pSaveOutput, String pPrintTogether,
                                String lang)
                                   throws SetPrintOptionsException {

        String lQuery;

        lQuery = "declare b boolean; retval varchar2(1); begin b := FND_MLS_SUBMIT.set_print_options(:1,:2,:3, ";
        // pSaveOutput is written as a literal between :3 and :4, so the bind numbers stay
        // consecutive and the OUT flag is still :7.
        if (pSaveOutput) lQuery += " TRUE ";
        else lQuery+= " FALSE ";

        lQuery +=                 ",:4, :5, :6) ; "
                 + " if ( b ) then "
                 + " retval := 'T'; else retval := 'F'; "
                 + " end if; :7 := retval; end; ";

        CallableStatement lStmt = null;

        try
        {
            lStmt = mConn.prepareCall(lQuery);
            lStmt.setString(1,pPrinter);
            lStmt.setString(2,pStyle);
            lStmt.setInt(3,pCopies);
            // pPrintTogether takes one of DO_NOT_SHOW, SHOW, SHOW_ON_ERROR or SHOW_ON_WARNING.
            lStmt.setString(4,pPrintTogether);
            // The fifth argument is always the fixed value RESOLVE. Callers cannot choose it.
            lStmt.setString(5,"RESOLVE");
            lStmt.setString(6,lang);
            lStmt.registerOutParameter(7,Types.VARCHAR);
            lStmt.execute();
            String lRetVal = lStmt.getString(7);

            if( lRetVal.equals("F") )
                throw new SetPrintOptionsException(retrivePLSQLError());


            lStmt.close();
        }
        catch (SQLException e) {
            throw new SetPrintOptionsException(e.getMessage());

        }
        finally {
            if (lStmt != null) {
                try {
                    lStmt.close();
                }catch (SQLException e) { }
            }
        }

    }

    public void setReleaseClass(String pApplication, String pClass,
                                String pCancelHold,
                                String pStaleDate)  throws SetReleaseClassException {

        String lQuery;

        lQuery = "declare b boolean; retval varchar2(1); begin " +
                 "b := FND_REQUEST.set_rel_class_options(:1,:2,:3,:4); "
                 + " if ( b ) then "
                 + " retval := 'T'; else retval := 'F'; "
                 + " end if; :5 := retval; end; ";

        CallableStatement lStmt = null;

        try
        {
            lStmt = mConn.prepareCall(lQuery);
            lStmt.setString(1,pApplication);
            lStmt.setString(2,pClass);
            // pCancelHold takes CANCEL_FLAG or HOLD_FLAG.
            lStmt.setString(3,pCancelHold);
            lStmt.setString(4,pStaleDate);
            lStmt.registerOutParameter(5,Types.VARCHAR);
            lStmt.execute();
            String lRetVal = lStmt.getString(5);

            if( lRetVal.equals("F") )
                throw new SetReleaseClassException(retrivePLSQLError());


            lStmt.close();
        }
        catch (SQLException e) {
            throw new SetReleaseClassException(e.getMessage());

        }
        finally {
            if (lStmt != null) {
                try {
                    lStmt.close();
                }catch (SQLException e) { }
            }
        }

    }

    /**
     * This overload binds the interval as a double, so fractions such as 1.5 with
     * REPEAT_EVERY_HOUR pass through. pRepeatType takes REPEAT_INTERVAL_START or
     * REPEAT_INTERVAL_END.
     */
    public void setRepeatOptions(String pRepeatTime,
                                 double pRepeatInterval,
                                 String pRepeatUnit,
                                 String pRepeatType,
                                 String pRepeatEndTime)
                                    throws SetRepeatOptionException {

        String lQuery;

        lQuery = "declare b boolean; retval varchar2(1); begin b := FND_REQUEST.set_repeat_options(:1,:2,:3,:4,:5); "
                 + " if ( b ) then "
                 + " retval := 'T'; else retval := 'F'; "
                 + " end if; :6 := retval; end; ";

        CallableStatement lStmt = null;

        try
        {
            lStmt = mConn.prepareCall(lQuery);
            lStmt.setString(1,pRepeatTime);
            lStmt.setDouble(2,pRepeatInterval);
            lStmt.setString(3,pRepeatUnit);
            lStmt.setString(4,pRepeatType);
            lStmt.setString(5,pRepeatEndTime);
            lStmt.registerOutParameter(6,Types.VARCHAR);
            lStmt.execute();
            String lRetVal = lStmt.getString(6);

            if( lRetVal.equals("F") )
                throw new SetRepeatOptionException(retrivePLSQLError());


            lStmt.close();
        }
        catch (SQLException e) {
            throw new SetRepeatOptionException(e.getMessage());

        }
        finally {
            if (lStmt != null) {
                try {
                    lStmt.close();
                }catch (SQLException e) { }
            }
        }

    }

    /**
     * This calls the same procedure as the double overload but binds a whole-number interval with
     * setInt.
     */
    public void setRepeatOptions(String pRepeatTime,
                                 int pRepeatInterval,
                                 String pRepeatUnit,
                                 String pRepeatType,
                                 String pRepeatEndTime)
                                    throws SetRepeatOptionException {

        String lQuery;

        lQuery = "declare b boolean; retval varchar2(1); begin b := FND_REQUEST.set_repeat_options(:1,:2,:3,:4,:5); "
                 + " if ( b ) then "
                 + " retval := 'T'; else retval := 'F'; "
                 + " end if; :6 := retval; end; ";

        CallableStatement lStmt = null;

        try
        {
            lStmt = mConn.prepareCall(lQuery);
            lStmt.setString(1,pRepeatTime);
            lStmt.setInt(2,pRepeatInterval);
            lStmt.setString(3,pRepeatUnit);
            lStmt.setString(4,pRepeatType);
            lStmt.setString(5,pRepeatEndTime);
            lStmt.registerOutParameter(6,Types.VARCHAR);
            lStmt.execute();
            String lRetVal = lStmt.getString(6);

            if( lRetVal.equals("F") )
                throw new SetRepeatOptionException(retrivePLSQLError());


            lStmt.close();
        }
        catch (SQLException e) {
            throw new SetRepeatOptionException(e.getMessage());

        }
        finally {
            if (lStmt != null) {
                try {
                    lStmt.close();
                }catch (SQLException e) { }
            }
        }

    }

    public void setSpecificSchedule(String startDate,String endDate,
                                String scheduleMap, int reqId,OANLSServices oanls)
      throws ParseException,SetSpecificScheduleException {

        String lQuery;

        lQuery = "declare b boolean; retval varchar2(1); begin " +
                   "b := fnd_conc_release_class_utils.assign_specific_sch(:1,:2,:3,:4); "
                 + " if ( b ) then "
                 + " retval := 'T'; else retval := 'F'; "
                 + " end if; :5 := retval; end; ";

        CallableStatement lStmt = null;

        // Both dates are parsed before any statement is prepared. A ParseException therefore
        // leaves nothing to close, and it propagates unwrapped. A null string yields a null Date.
        Date stDate = getDateFromString(startDate,oanls);
        Date edDate = getDateFromString(endDate,oanls);

        try
        {
            lStmt = mConn.prepareCall(lQuery);
            // reqId is bound first even though it is the fourth Java parameter. The bind order
            // follows the PL/SQL signature, not the method signature.
            lStmt.setInt(1,reqId);
            lStmt.setString(2,scheduleMap);
            lStmt.setDate(3,stDate);
            lStmt.setDate(4,edDate);
            lStmt.registerOutParameter(5,Types.VARCHAR);
            lStmt.execute();
            String lRetVal = lStmt.getString(5);

            if( lRetVal.equals("F") )
                throw new SetSpecificScheduleException(retrivePLSQLError());


            lStmt.close();
        }
        catch (SQLException e) {
            throw new SetSpecificScheduleException(e.getMessage());

        }
        finally {
            if (lStmt != null) {
                try {
                    lStmt.close();
                }catch (SQLException e) { }
            }
        }

    }

    /**
     * Set options for the request.
     *
     * @param pImplicit the implicit value; controls whether the XML data
     * file is created
     *
     * @param pProtected whether the file is to be protected or not
     *
     * @param pLanguage the language in which the request
     *  should run
     * @param pTerritory the territory in which the request should run
     *
     */
    public void setRequestOptions(String pImplicit, String pProtected,
                                  String pLanguage, String pTerritory)
                                          throws SetRequestOptionException {

        String lQuery;

        lQuery = "declare b boolean; retval varchar2(1); begin b := FND_MLS_SUBMIT.set_options(:1,:2,:3,:4); "
                 + " if ( b ) then "
                 + " retval := 'T'; else retval := 'F'; "
                 + " end if; :5 := retval; end; ";

        CallableStatement lStmt = null;

        try
        {
            lStmt = mConn.prepareCall(lQuery);
            lStmt.setString(1,pImplicit);
            lStmt.setString(2,pProtected);
            lStmt.setString(3,pLanguage);
            lStmt.setString(4,pTerritory);
            lStmt.registerOutParameter(5,Types.VARCHAR);
            lStmt.execute();
            String lRetVal = lStmt.getString(5);

            if( lRetVal.equals("F") )
                throw new SetRequestOptionException(retrivePLSQLError());


            lStmt.close();
        }
        catch (SQLException e) {
            throw new SetRequestOptionException(e.getMessage());

        }
        finally {
            if (lStmt != null) {
                try {
                    lStmt.close();
                }catch (SQLException e) { }
            }
        }

    }

    /**
     * This calls the same package function as the four-argument form, adding pDataGroup and
     * pNumChar. The PL/SQL side picks its overload by argument count.
     */
    public void setRequestOptions(String pImplicit, String pProtected,
                                  String pLanguage, String pTerritory,
                                  String pDataGroup,String pNumChar)
                                          throws SetRequestOptionException {

        String lQuery;

        lQuery = "declare b boolean; retval varchar2(1); begin b := FND_MLS_SUBMIT.set_options(:1,:2,:3,:4,:5,:6); "
                 + " if ( b ) then "
                 + " retval := 'T'; else retval := 'F'; "
                 + " end if; :7 := retval; end; ";

        CallableStatement lStmt = null;

        try
        {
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

            if( lRetVal.equals("F") )
                throw new SetRequestOptionException(retrivePLSQLError());


            lStmt.close();
        }
        catch (SQLException e) {
            throw new SetRequestOptionException(e.getMessage());

        }
        finally {
            if (lStmt != null) {
                try {
                    lStmt.close();
                }catch (SQLException e) { }
            }
        }

    }


    /**
     * This runs on mConn, so it reads the message left in that database session by the call that
     * just returned 'F'. If fetching the message itself fails, the driver's error text is returned
     * instead.
     */
    private  String retrivePLSQLError() {
        // FND_MESSAGE.GET is called with no arguments and returns the pending message text, which
        // becomes the exception message.
        String sql = "BEGIN :1:=FND_MESSAGE.GET; END;";
        String msg = "";

        CallableStatement cStmt = null;
        try {
            cStmt = mConn.prepareCall(sql);
            cStmt.registerOutParameter(1, Types.VARCHAR);
            cStmt.execute();
            msg = cStmt.getString(1);
            cStmt.close();
        } catch (SQLException e) {
            msg = e.getMessage();
        } finally {
            try {
                if (cStmt != null)
                    cStmt.close();
            } catch (SQLException e) {
            }
        }

        return msg;
    }

    public void setDeferred() throws SetDeferredException {
        String lQuery;
        // The function's BOOLEAN result is never read. Only a SQLException reports failure here.
        lQuery = "declare b boolean; begin b := fnd_request.set_deferred(); end; ";

        CallableStatement lStmt = null;

        try
        {

            lStmt = mConn.prepareCall(lQuery);
            lStmt.execute();
            lStmt.close();
            // lStmt is nulled after closing so the finally block skips a second close.
            lStmt = null;

        }
        catch (SQLException e) {
            throw new SetDeferredException(e.getMessage());

        }
        finally {
            if (lStmt != null) {
                try {
                    lStmt.close();
                }catch (SQLException e) { }
            }
        }
    }

    public void setDeferredRequest(int requestId)
                                   throws SetDeferredRequestException {
        String lQuery;
        lQuery = "declare b boolean; retval varchar2(1); begin "
                  +"b := fnd_request.set_def_request_id(:1); "
                  +" if ( b ) then "
                  +" retval := 'T'; else retval := 'F'; "
                  +" end if; :2 := retval; end; ";

        CallableStatement lStmt = null;

        try
        {

            lStmt = mConn.prepareCall(lQuery);
            lStmt.setInt(1,requestId);
            lStmt.registerOutParameter(2,Types.VARCHAR);
            lStmt.execute();
            String lRetVal = lStmt.getString(2);
            // 'F' means the package did not accept this request id. Its message is read before the
            // statement is closed.
            if( lRetVal.equals("F") )
                throw new SetDeferredRequestException(retrivePLSQLError());
            lStmt.close();

        }
        catch (SQLException e) {
            throw new SetDeferredRequestException(e.getMessage());

        }
        finally {
            if (lStmt != null) {
                try {
                    lStmt.close();
                }catch (SQLException e) { }
            }
        }

    }

    /**
     * A null string returns null without calling oanls. Otherwise parsing is left to oanls, and
     * its ParseException propagates to the caller.
     */
    public Date getDateFromString(String strDate,OANLSServices oanls)
     throws ParseException  {
             if( strDate == null)
               return null;

         Date sqlDate = oanls.stringToDate(strDate);
         return sqlDate;

    }

     public void addLanguage(String pLanguage, String pTerritory, String pNumChar)
                                                  throws Exception {

         String lQuery;

         lQuery = "declare b boolean; retval varchar2(1); begin b := FND_MLS_SUBMIT.add_language(:1,:2, :3); " +

                  " if ( b ) then  retval := 'T'; else retval := 'F';  end if; :4 := retval; end; ";

         CallableStatement lStmt = null;

         try
         {


             lStmt = mConn.prepareCall(lQuery);
             lStmt.setString(1,pLanguage);
             lStmt.setString(2,pTerritory);
             lStmt.setString(3,pNumChar);
             lStmt.registerOutParameter(4,Types.VARCHAR);
             lStmt.execute();
             String lRetVal = lStmt.getString(4);
                          if( lRetVal.equals("F") )
                             throw new Exception(retrivePLSQLError());

             lStmt.close();
         } catch (SQLException e) {
             // As in addLayout, both a rejected language and a SQL error surface as plain
             // Exception with the message text.
             throw new Exception(e.getMessage());
         }
         finally {
             if (lStmt != null) {
                 try {
                     lStmt.close();
                 }catch (SQLException e) { }
             }
         }

     }

}
