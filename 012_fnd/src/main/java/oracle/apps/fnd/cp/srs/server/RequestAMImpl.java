/*
 * Drives a concurrent request submission flow from its view objects. submitProgram reads the
 * program, flexfield arguments, NLS selections, print and printer options, notifications,
 * schedule, layout and delivery rows, loads them into one ConcurrentRequest, submits it and
 * returns the new request id. copyRequest runs the other way: it reads an existing request from
 * FND tables and fills the same view objects through their insertData methods, so the copy can be
 * edited and resubmitted. Small handlers set render, disabled and read-only flags on the single
 * RequestPVO row that initializePPRPage creates, and populateNLSSummaryVO and
 * populatePrinterSummaryVO fill the summary view objects that submitProgram reads. All SQL runs on
 * the transaction's JDBC connection, and the copy sets the transaction values "incrementDates" and
 * "nvoExecuted" for later steps.
 */
package oracle.apps.fnd.cp.srs.server;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.cp.request.AddNotifyException;
import oracle.apps.fnd.cp.request.AddPrinterException;
import oracle.apps.fnd.cp.request.ConcurrentRequest;
import oracle.apps.fnd.cp.request.RequestSubmissionException;
import oracle.apps.fnd.cp.request.SetDeferredRequestException;
import oracle.apps.fnd.cp.request.SetPrintOptionsException;
import oracle.apps.fnd.cp.request.SetReleaseClassException;
import oracle.apps.fnd.cp.request.SetRepeatOptionException;
import oracle.apps.fnd.cp.request.SetRequestOptionException;
import oracle.apps.fnd.cp.request.SetSpecificScheduleException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFlexUtils;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.cp.rset.server.HoursPickVOImpl;
import oracle.apps.fnd.cp.rset.server.NLSLanguageVOImpl;
import oracle.apps.fnd.cp.rset.server.SchRepeatIntervalVOImpl;
import oracle.apps.fnd.cp.viewreq.server.LayoutCriteriaVOImpl;
import oracle.apps.fnd.i18n.common.util.Calendar;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.profiles.Profiles;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.domain.Timestamp;
import oracle.sql.DATE;

/***************************************************************************
 * This class implements the Application Module for the Submit
 * Request Flow.
 ***************************************************************************
 */
public class RequestAMImpl extends OAApplicationModuleImpl 
{
  public static final String RCS_ID = "$Header: RequestAMImpl.java 120.32.12010000.22 2010/06/01 10:53:04 devuser ship $";
  /**
   * Evaluated once when the class is initialized, so the version string above is registered with
   * VersionInfo before any instance runs; the field keeps the call's result.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.server");

  /**
   * Does nothing itself; view objects are reached later through findViewObject and the database
   * through the inherited transaction.
   */
  public RequestAMImpl()
  {
                                                                  
  }

  /*
   * called on submit Flow to extract Information from the
   * individual VO's, to perform some error santity checking, and to
   * set and submit a request
   */
  public Integer submitProgram()
  {
    
    // Builds the request in a fixed order: program and MLS check, print options and printers,
    // notifications, schedule, org, layout, flexfield arguments, NLS options, the four delivery
    // kinds, then the deferred id and the submit itself. Steps that need the new request id,
    // setIncrementDate and setSpecificSchedule, can only run after submitRequest has returned it.
    OADBTransactionImpl dbTran = (OADBTransactionImpl)getOADBTransaction();
    Connection conn       = dbTran.getJdbcConnection();
    OANLSServices oanls   = dbTran.getOANLSServices();
    
    // One ConcurrentRequest, built on the transaction's connection, collects every option set
    // below and is consumed by submitRequest at the end.
    ConcurrentRequest cr = new ConcurrentRequest(conn);

    /*
     * populate the ConcurrentRequest using the ProgramVO
     */

    ProgramVOImpl progVO =  (ProgramVOImpl)findViewObject("ProgramVO");
    // ProgramVO must hold a row here; reset followed by next yields its first row, and the same
    // row is read again further down.
    progVO.reset();
    OAViewRowImpl progRow = (OAViewRowImpl) progVO.next();
    
    String progApplName = (String)progRow.getAttribute("Applicationname");
    String programName  = (String)progRow.getAttribute("Programname");      
                           
    // find out whether program is mls and if there are more than one language
    boolean mlsProgram = false;
    boolean mlsSubmit  = false;
    // True only when the program row names an MLS executable, as isProgramMLS decides from the
    // program and application short names.
    mlsProgram = isProgramMLS(programName,progApplName);

    OAViewObject nlsSettingsVO = (OAViewObject)this.findViewObject("NLSSettingsVO");
    // These are the rows the user marked with Selection "Y". The same array later sets the
    // request's language options, so the count used here and the one used there always agree.
    Row[] nlsRows = nlsSettingsVO.getFilteredRows("Selection", "Y");
    int count = nlsRows.length;

    // An MLS executable or a second selected language makes this a multi-language submission,
    // which changes how layouts are attached below. Example: one selected language and no MLS
    // executable leave mlsSubmit false; two selected languages set it true even for an ordinary
    // program.
    if ( mlsProgram || (count > 1) )
    {
      mlsSubmit = true;
    }
    
    
    /*
     * populate the ConcurrentRequest using the PrintOptionsVO
     */

    PrintOptionsVOImpl poVO = (PrintOptionsVOImpl)findViewObject("PrintOptionsVO");
    // PrintOptionsVO is expected to hold one row with the style, save flag and print-together flag
    // shared by every printer added below.
    poVO.reset();
    OAViewRowImpl poVORow = (OAViewRowImpl) poVO.next();

    // set attributes for this request

    String style = (String)poVORow.getAttribute("Style");

    String saveOutput = (String)poVORow.getAttribute("Saveoutput");
    boolean saveOutputb;
    // Only the exact string "Y" saves output; null, "N" or any other value gives false.
    if (saveOutput != null && saveOutput.equals("Y"))
    {
      saveOutputb = true;
    }
    else
    {
      saveOutputb = false;
    }
    
    String printTogether = (String)poVORow.getAttribute("Printtogether");

   
    /*
     * populate the ConcurrentRequest using the PrinterOptionsTableSummaryVO
     */
    OAViewObjectImpl printerListVO = (OAViewObjectImpl)findViewObject("PrinterOptionsTableSummaryVO");
      // Printers are taken from the summary view object, which populatePrinterSummaryVO fills with
      // the user's selected printers. Without that view object no print options are set at all.
      if ( printerListVO != null )
      {
        // The loop bound is the number of rows already fetched, taken before reset, so rows not
        // yet fetched are not visited.
        int numRows = printerListVO.getFetchedRowCount();

        // we start at the first row here
        printerListVO.reset();

        // step through all of the rows
        for ( int i = 0; i < numRows; i++ )
        {
          OAViewRowImpl plVORow = (OAViewRowImpl) printerListVO.next();
          if ( plVORow != null )
          {
            // append printer to printer list, and all associated attributes
            String printerName  = (String)plVORow.getAttribute("Printer");
            // Copies must be present as a jbo Number; its int value is passed on unchanged.
            int numCopies       = ((oracle.jbo.domain.Number)plVORow.getAttribute("Copies")).intValue();
            String printerLanguage = (String)plVORow.getAttribute("NlsLanguage");

          // The first row sets the main print options together with the shared style, save flag
          // and print-together flag. Every later row only adds a printer with its own copies and
          // language, and is skipped when it names no printer. Example: three rows give one
          // setPrintOptions call and up to two addPrinter calls.
          if (i == 0)
            try
            { cr.setPrintOptions(printerName, style, numCopies, saveOutputb,printTogether); }
            catch(SetPrintOptionsException e)
            { throw new OAException(e.getMessage()); }
          else
            try
            {
              if (printerName != null)
              {
                cr.addPrinter(printerName, numCopies,printerLanguage);
              }
            }
            catch(AddPrinterException e)
            { throw new OAException(e.getMessage()); }
           }
          }
        }

    /*
     * populate the ConcurrentRequest using the NotifyTableVO
     */

    NotifyTableVOImpl nlVO = (NotifyTableVOImpl) findViewObject("NotifyTableVO");
      if ( nlVO != null )
      {
        int numRows = nlVO.getFetchedRowCount();
          
        // we start at the first row here
        nlVO.reset();

        // step through all of the rows
        for ( int i = 0; i < numRows; i++ )
        {
        	// Rows are read by range index rather than next(). The reset above places the range at
        	// the start, so index i is the i-th row of the current range.
        	OAViewRowImpl nlVORow = (OAViewRowImpl) nlVO.getRowAtRangeIndex(i);
          try
          {
            if( nlVORow != null )
            {
              // append a user to the user list, and set its flag attributes
              String uName   = (String)nlVORow.getAttribute("Name");
              String oNormal = (String) nlVORow.getAttribute("Normal");
              String oWarning = (String) nlVORow.getAttribute("Warning");
              String oError = (String) nlVORow.getAttribute("Error");
              boolean oBNormal = false;
              boolean oBWarning = false;
              boolean oBError = false;
              // Rows without a user name are skipped. Each flag becomes true only for the exact
              // string "Y". Example: Normal "Y", Warning null and Error "N" give the flags true,
              // false, false.
              if (uName != null)
              {
                if("Y".equals(oNormal))
                  oBNormal = true;
                if("Y".equals(oWarning))
                  oBWarning = true;
                if("Y".equals(oError))
                  oBError = true;
                cr.addNotification((String)nlVORow.getAttribute("Name"),oBNormal, oBWarning, oBError);
              }
            }
          }
          catch(AddNotifyException e)
          { throw new OAException(e.getMessage()); }
        }
      }

    /*
     * populate the ConcurrentRequest using the ScheduleVO
     */


    ScheduleVOImpl scVO = (ScheduleVOImpl) findViewObject("ScheduleVO");
    // Defaults to "A" so that, when ScheduleVO is missing or empty, scRType stays null. Then
    // neither setIncrementDate nor setSpecificSchedule runs after the submit, and submitRequest
    // receives a null start date.
    String scType = "A";
    // this retrieves startDate, endDate and the schedule map (String)
    String startDate = null;
    String endDate = null;

    // Holds the specific schedule text of a type S row until after submitRequest, because
    // setSpecificSchedule needs the new request id.
    String scheduleMap = null;
    String scRType=null;

    if (scVO != null)
    {
      // If ScheduleVO holds several rows, each applies its options in turn. The last row's type,
      // dates and schedule map are the ones left for the submit step.
      int    numRows = scVO.getFetchedRowCount();
      scVO.reset();
      
      // step through all of the rows
      for ( int i = 0; i < numRows; i++ )
      {
        OAViewRowImpl scVORow = (OAViewRowImpl) scVO.next();
        
        if( scVORow  != null )
        {
          // get the schedule type
          scType = (String)scVORow.getAttribute("Scheduletype");
          // get the DateTime information
          try {
          // Both times are read before the type is examined, so every schedule type gets the
          // formatted start and end strings that submitRequest, setRepeatOptions,
          // setSpecificSchedule and insertUserSchedule use.
          Timestamp strDateTs = (Timestamp)scVORow.getAttribute("Repeatdbtime");
          Timestamp endDateTs = (Timestamp)scVORow.getAttribute("Repeatdbendtime");
          if (strDateTs != null){
            // The timestamp is moved to server time with getServerDate and then printed with the
            // user's Java date pattern followed by " HH:mm:ss". The string therefore has the shape
            // of that pattern plus a 24-hour time.
            Date srvrDate =   getOADBTransaction().getOANLSServices().getServerDate(strDateTs.dateValue());
            startDate = getOADBTransaction().getOANLSServices().dateTimeToString(srvrDate, 
                                                                  (getOADBTransaction().getOANLSServices()).getUserJavaDateFormat() + " HH:mm:ss");                                                                         
          }

          // A null end time leaves endDate null, and the repeat and specific-schedule calls
          // receive it that way. Because both conversions share one try, a failure on the start
          // date also skips the end date.
          if (endDateTs != null){
            Date srvrDate =   getOADBTransaction().getOANLSServices().getServerDate(endDateTs.dateValue());
            endDate = getOADBTransaction().getOANLSServices().dateTimeToString(srvrDate,
                                                          (getOADBTransaction().getOANLSServices()).getUserJavaDateFormat() + " HH:mm:ss");
          }
          }
          catch (Exception e )
          {
            // date conversion failures are ignored
          }
	    
          if ( scType != null )
          {
            // Type P carries a repeat interval stored as a string and parsed as a double, so "1.5"
            // becomes 1.5. A non-numeric value throws NumberFormatException out of this method.
            if( scType.equals("P") )
            {
              double scRDouble=(Double.parseDouble((String)scVORow.getAttribute("Repeatinterval")));
              String scRUnit = (String)scVORow.getAttribute("Repeatunit");
              scRType = (String)scVORow.getAttribute("Repeattype");
              try
              {
                // The first argument is null in this call; the interval, its unit, the repeat type
                // and the formatted end date define the repetition.
                cr.setRepeatOptions(null,scRDouble,scRUnit,scRType,endDate);
              }
              catch(SetRepeatOptionException e)
              {
                throw new OAException(e.getMessage());
              }
            }
            else if( scType.equals("O") )
            {
              /*
               * don't do anything, since this was set at an earlier time
               */
            }
            else if( scType.equals("X") )
            {
              // Type X names a saved release class by application and class name; the two trailing
              // arguments of setReleaseClass are passed as null.
              String relClassApp = (String)scVORow.getAttribute("Releaseclassapp");
              String relClass    = (String)scVORow.getAttribute("Releaseclassname");


              try 
              { 
                cr.setReleaseClass(relClassApp,relClass,null,null); 
              }
              catch(SetReleaseClassException e) 
              { throw new OAException(e.getMessage()); }
            }
            else if( scType.equals("S") )
            {
              // the conversion will now be done during the actual submit
              scheduleMap = (String)scVORow.getAttribute("Repeattype");
            }
            else if( scType.equals("A") )
            {
              // Get the Repeat Type - R indicates for Recurring
              scRType = (String)scVORow.getAttribute("Repeattype");
              // For type A only a repeat type of "R" adds repetition. The interval type then comes
              // from Repeattypeinterval, because Repeattype itself holds the "R" marker.
              if (scRType != null && "R".equals(scRType))
              {
                double scRDouble=(Double.parseDouble((String)scVORow.getAttribute("Repeatinterval")));
                String scRUnit = (String)scVORow.getAttribute("Repeatunit");
                String repeatIntType = (String)scVORow.getAttribute("Repeattypeinterval");
                try
                {
                  cr.setRepeatOptions(null,scRDouble,scRUnit,repeatIntType,endDate);
                }
                catch(SetRepeatOptionException e)
                {
                  throw new OAException(e.getMessage());
                }
              }
            }

            // Save the future schedule as a User Release Class

            if ( scType != null && (scType.equals("S") || scType.equals("P") || scType.equals("A")))
            {
              // A schedule is also saved for reuse only for types S, P and A, and only when
              // Saveschedule is exactly "Y".
              String saveSchedule = (String)scVORow.getAttribute("Saveschedule");
              if (saveSchedule != null && "Y".equals(saveSchedule))
              {   
                String scheduleName = (String)scVORow.getAttribute("Schedulename");
                String scheduleDesc = (String)scVORow.getAttribute("Scheduledesc");
                String rptInterval = (String)scVORow.getAttribute("Repeatinterval");
                double scRptInterval = 0;
                // An empty or missing interval is stored as 0 rather than parsed, so a type S
                // schedule without an interval can still be saved.
                if (rptInterval != null && !rptInterval.equals(""))
                  scRptInterval = Double.parseDouble(rptInterval);
                String scRptUnit = (String)scVORow.getAttribute("Repeatunit");
                String scRptTypeMap = (String)scVORow.getAttribute("Repeattype");

                // handling of repeattype dependent on saved schedule type 
                if(scType.equals("A"))
                 {
                   // For type A the stored record is typed P and uses Repeattypeinterval for both
                   // the interval type and the class info.
                   scRptTypeMap = (String)scVORow.getAttribute("Repeattypeinterval");
                   scType = "P";
                 }
                 // A database error while saving surfaces as an OAException and stops the
                 // submission before submitRequest runs.
                 insertUserSchedule(scheduleName,startDate,endDate,scRptInterval,
                                    scRptUnit,scRptTypeMap,scType,scRptTypeMap,
                                    scheduleDesc);
              }
          }
        }
      }
    }
  }



    /*
     * populate the ConcurrentRequest using the ProgramVO
     */

    progVO.reset();
    // ProgramVO is read again from its first row. All of its values, including the application id
    // and request id, are strings and are parsed where numbers are needed.
    OAViewRowImpl progVORow = (OAViewRowImpl) progVO.next();
    

    String progAppl = (String)progVORow.getAttribute("Applicationname"); 
    String progName = (String)progVORow.getAttribute("Programname");
    String desc     = (String)progVORow.getAttribute("Description");
    String applId   = (String)progVORow.getAttribute("Applicationid");
    String hasArgs  = (String)progVORow.getAttribute("Hasargs");
    String requestId  = (String)progVORow.getAttribute("Requestid");
    String reqMode  = (String)progVORow.getAttribute("Requestmode");
    String orgID    = (String)progVORow.getAttribute("Organizationid"); 

    try
    {
      // An org id is applied only when present and non-empty, so programs without one are
      // submitted without setOrgID.
      if (orgID != null && !"".equals(orgID))
        cr.setOrgID( orgID );
    }
    catch(Exception e)
    {
      throw new OAException(e.getMessage());
    }

    /*
     * add the Layout information via concurrent request
     */
    String status_layout = "";
        // The PL/SQL block turns the boolean returned by FND_CONC_SSWA.layout_enabled into 'E' or
        // 'F' in a VARCHAR2 out parameter, so the result can be read with getString.
        String lStr = "DECLARE result boolean; retval varchar2(1);"  +
                     "BEGIN result:= FND_CONC_SSWA.layout_enabled(:1, :2); "  +
                     "if ( result ) then  retval := 'E'; else retval := 'F';  end if; :3 := retval; end; "; 
         CallableStatement l_Stmt = null;
         try
         {
            l_Stmt = conn.prepareCall(lStr);
            l_Stmt.setString(1,progAppl);
            l_Stmt.setString(2,progName);
            l_Stmt.registerOutParameter(3, java.sql.Types.VARCHAR);
            l_Stmt.execute();
            status_layout = l_Stmt.getString(3);
            // Closing here and again in finally is harmless, since JDBC defines a second close of
            // a statement as having no effect.
            l_Stmt.close();

         }
         catch (SQLException ex)
         {
           throw new OAException(ex.getMessage());
         }
         finally
         {
           if (l_Stmt != null)
             try { l_Stmt.close(); } catch (SQLException e) {}
         }

         // Layouts are attached only when the program is layout-enabled; for 'F' the request
         // carries none.
         if (status_layout.equalsIgnoreCase("E"))
         {
           String outputFormat = null;
           String temp_appl_name = null;
           String temp_code = null;
           String language = null;
           String territory = null;
  
          try
          {
            // Outside an MLS submission, the first LayoutDefaultVO row alone supplies the
            // template, language, territory and format.
            LayoutDefaultVOImpl layVO = (LayoutDefaultVOImpl) findViewObject("LayoutDefaultVO");
  
            layVO.reset();
            language  = (String)layVO.first().getAttribute("Language");
            territory = (String)layVO.first().getAttribute("Territory");
            outputFormat = (String)layVO.first().getAttribute("Format");
            temp_appl_name = (String)layVO.first().getAttribute("ApplicationShortName");
            temp_code = (String)layVO.first().getAttribute("TemplateCode");

            if(mlsSubmit)
            {
               Row[] nlsSetRows = nlsSettingsVO.getFilteredRows("Selection","Y");
               int nlsCount = nlsSetRows.length;
     
               // With several selected languages, LayoutDefaultVO rows and selected NLS rows are
               // paired by position: the i-th layout row goes with the i-th selected language.
               // Example: selected languages L1 and L2 take the first and second layout rows, so
               // both view objects must keep matching order.
               if (nlsCount > 1)
               {
                 layVO.reset();
                 for (int i = 0; i < nlsCount; i++)
                 {
		   // by comparing the rows positionally should be ok
                   OAViewRowImpl layVORow = (OAViewRowImpl) layVO.next();
                   language  = (String)layVORow.getAttribute("Language");
                   territory = (String)layVORow.getAttribute("Territory");
                   outputFormat = (String)layVORow.getAttribute("Format");
                   temp_appl_name = (String)layVORow.getAttribute("ApplicationShortName");
                   temp_code = (String)layVORow.getAttribute("TemplateCode");

                   Row nlsRow = nlsSetRows[i];
                   String nlsLang = (String)nlsRow.getAttribute("NlsLanguage");
                   cr.addLayout(temp_appl_name,temp_code,language,territory,outputFormat,nlsLang);
                 }
              
               }
               else if (nlsCount == 1)
               {
                 // With an MLS program and a single selected language, the first layout row read
                 // above is attached to that language. With no selected language, no layout is
                 // added.
                 Row nlsSetRow = nlsSettingsVO.getFirstFilteredRow("Selection","Y");
                 if (nlsSetRow != null)
                 {
                   
                   String nlsLanguage = (String)nlsSetRow.getAttribute("NlsLanguage");
                   cr.addLayout(temp_appl_name,temp_code,language,territory,outputFormat,nlsLanguage);
                 } 
               }
            }
            else
            {
              cr.addLayout(temp_appl_name,temp_code,language,territory,outputFormat,null);
            }
             
          }
          catch( Exception e )
          {
              // Any failure while reading layouts, such as an empty LayoutDefaultVO, is rethrown
              // as an OAException carrying only the original message.
              throw new OAException(e.getMessage());
          }
         }    
    // Add parameters to a Vector to be submitted
    Vector para = new Vector();
    
    /*
     * populate the ConcurrentRequest using the ParametersDFVO
     */

    OAViewRowImpl pVORow = (OAViewRowImpl) findViewObject("ParametersDFVO").first();
      /*
       * get the parameters from the descriptive flex framework, and
       * the translated segment names for the UI
       */
      String lQuery = "select application_column_name, column_seq_num " +
                      " from fnd_descr_flex_column_usages " + 
                      " where application_id = :1 " + 
                      "   and descriptive_flexfield_name = :2 " +
                      "   and enabled_flag = :3 " +
                      " order by column_seq_num ";
      // The query lists the enabled segments of the program's descriptive flexfield in
      // column_seq_num order, and that order sets the order of the submitted arguments.
      PreparedStatement lStmt = null;
      ResultSet      lRS  = null;
      String appColName = "";
      String attrInd = "";
      try
      {
        lStmt = conn.prepareStatement(lQuery);
        // Applicationid is parsed here. A non-numeric value raises NumberFormatException, which
        // the SQLException handler below does not catch.
        lStmt.setInt(1, Integer.parseInt(applId));
        // Program parameters live in the descriptive flexfield named "$SRS$." followed by the
        // program short name.
        lStmt.setString(2, "$SRS$." + progName);
        lStmt.setString(3, "Y");
        lRS = lStmt.executeQuery();
        while (lRS.next())
        {
          appColName = lRS.getString(1);
          // argument positions are preserved, so every column is added
          attrInd = appColName.toUpperCase().substring("ATTRIBUTE".length());
          para.addElement((String)pVORow.getAttribute("Attribute"+attrInd));
        }
        lRS.close();
        lStmt.close();
     
      }
      catch (SQLException e)
      {
        MessageToken[] mt =
        {
         new MessageToken("ERRNO",  String.valueOf(e.getErrorCode())),
         new MessageToken("REASON", e.getMessage()),
         new MessageToken("ROUTINE", "submitProgram")
        };
        // SQL errors are reported through the FND SQL_PLSQL_ERROR message, with the error code,
        // the message and the routine name as tokens.
        throw new OAException("FND", "SQL_PLSQL_ERROR", mt);
      }
      finally
      {
        if (lStmt != null)
        {
          try { lStmt.close(); } catch (SQLException e) {}
        }
        if (lRS != null)
        {
          try { lRS.close(); } catch (SQLException e) {}
        }
      }
    
      
      //Set the Request Options
      WebAppsContext wctx = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
      // Profiles reads values through the session's apps context; only the multi-language branch
      // below uses it.
      Profiles profiles = new Profiles(wctx);

      int nlsLangCount = nlsRows.length;
      try
      {
          // One selected language sets the request's language, territory and numeric characters
          // from that row. Several selected languages set base options from the session language
          // and the ICX_TERRITORY and ICX_NUMERIC_CHARACTERS profiles, then add each selected
          // language. With none selected, no request options are set.
          if  (nlsLangCount == 1)
          {
              Row nlsRow = nlsRows[0];
              String language = (String)nlsRow.getAttribute("NlsLanguage");
              String territory = (String)nlsRow.getAttribute("NlsTerritory");
              String numChar = (String)nlsRow.getAttribute("NumChar");
              cr.setRequestOptions(null, null,language, territory,null,numChar);
          }
          else if (nlsLangCount > 1)
          {
              // NLSMapper converts the transaction's current language for the base request
              // options.
              String language = NLSMapper.getLanguage(13, 10,
                                                          dbTran.getCurrentLanguage());
              String numChar = profiles.getProfile("ICX_NUMERIC_CHARACTERS");
              String territory = profiles.getProfile("ICX_TERRITORY");

              cr.setRequestOptions(null, null,language, territory,null,numChar);
              
              for (int i = 0;i < nlsLangCount;i++)
              {
                Row nlsRow = nlsRows[i];
                language = (String)nlsRow.getAttribute("NlsLanguage");
                territory = (String)nlsRow.getAttribute("NlsTerritory");
                numChar = (String)nlsRow.getAttribute("NumChar");
                cr.addLanguage(language,territory,numChar);
              }
          }

      }
      catch(SetRequestOptionException e) 
      { 
        throw new OAException(e.getMessage());
      }
      catch( Exception e  )
      {
        throw new OAException(e.getMessage());
      }

        // Delivery methods are added after the NLS options. Each helper uses mlsProgram to decide
        // whether an entry is added once or once per summary language.
        addEmail(cr,mlsProgram);            
        addIPPPrinter(cr,mlsProgram);
        addFax(cr,mlsProgram);
        addFtp(cr,mlsProgram); 
         
        // Stays 0 until a deferred id or the submit result replaces it.
        int reqId=0;
        
        try
        {
          // SetDeferredRequest to set deferred requests
          if (reqMode != null && reqMode.equals("DEFERRED"))
          {
            try
            {
              reqId = Integer.parseInt(requestId);
            }
            catch (NumberFormatException numEx)
            {
              throw new OAException(numEx.getMessage());
            }
            try
            {
              cr.setDeferredRequest(reqId);
            }
            catch( SetDeferredRequestException defEx)
            {
              throw new OAException(defEx.getMessage());
            }
          }
          // submitRequest returns the new request id, which the follow-up schedule steps and the
          // caller use.
          reqId = cr.submitRequest(progAppl, progName, desc, startDate,false,para);
          // Types P and X, and type A with repeat type "R", get setIncrementDate on the new
          // request. Type S applies the schedule map kept earlier through setSpecificSchedule.
          // Type O, and type A without "R", need nothing after the submit.
          if (("A".equals(scType) && "R".equals(scRType)) ||
              ("P".equals(scType)) ||
              ("X".equals(scType))){
              setIncrementDate(reqId);
          }
          else if (("S".equals(scType))) {
          try{
              cr.setSpecificSchedule(startDate,endDate,scheduleMap,reqId,oanls);
            }
            catch (SetSpecificScheduleException e)
            {
              throw new OAException(e.getMessage());
            }
            catch (ParseException e)
            {
              throw new OAException(e.getMessage());
            }
          }

      
      }
      catch(RequestSubmissionException e)
      {
          throw new OAException(e.getMessage());
      }      

      // The id is boxed for the caller; every failure above throws, so this line is reached only
      // after a successful submit.
      return new Integer(reqId);
 }

  /*
   * Validates the Remote Directory for non-secure FTP; returns the host
   * name of the first entry without one
   */
  public String validateFTP()
  {
    
    // Only non-secure rows are checked, and a row fails when its remote directory is null or only
    // spaces. Example: rows (SecureFTP "Y", directory "") then (SecureFTP null, directory " ")
    // return the second row's host name.
    CPFtpDeliveryVOImpl ftpVO =getCPFtpDeliveryVO();
    ftpVO.reset();
    
    for( int i=0;i<ftpVO.getFetchedRowCount();i++ )
    {

      CPFtpDeliveryVORowImpl ftpVORow= (CPFtpDeliveryVORowImpl)ftpVO.getRowAtRangeIndex(i);                                                                                                               
      String sftp = ftpVORow.getSecureFTP();
      String remoteDir = ftpVORow.getRemoteDirectory();
      String hostname = ftpVORow.getHostname();
      
      if( !("Y".equals(sftp)) )
      {
        if(remoteDir==null || "".equals(remoteDir.trim()))
        {
          return hostname;
        }
      }
    }
    
    // null means every non-secure row names a directory; an empty view object also returns null.
    return null;
  }


  /*
   * called on adding email methods
   */
  public void addEmail(ConcurrentRequest cr, Boolean mlsProgram)
  {
      // Sender and subject come from the first EmailFromSubjectVO row and are shared by every
      // email added. With no such row, both stay null.
      EmailFromSubjectVOImpl esVO = getEmailFromSubjectVO();
      String fromAddress = null;
      String subject = null;
      if( esVO.first()!= null )
      {
        fromAddress = (String)esVO.first().getAttribute("FromRecipients");
        subject = (String)esVO.first().getAttribute("Subject");
      }
      // The summary view object lists the languages chosen for the request; an email without a
      // language is copied once to each of them.
      NLSSettingsVOImpl nlSumVO = getNLSSettingsSummaryVO();
      CPEmailDeliveryVOImpl edVO=getCPEmailDeliveryVO();
      edVO.reset();
      for( int i=0;i<edVO.getFetchedRowCount();i++ )
      {
              
         // Rows are read by range index after reset, up to the number already fetched.
         OAViewRowImpl edVORow= (OAViewRowImpl)edVO.getRowAtRangeIndex(i);
                
         String toAddress = (String)edVORow.getAttribute("ToRecipients");
         String cc = (String)edVORow.getAttribute("CcRecipients");
         String lang = (String)edVORow.getAttribute("NlsLanguage");
         // An MLS program, or a row with its own language, adds one email with the row's language,
         // which may be null for an MLS program. Otherwise one email is added per summary
         // language. Example: a row with no language and two summary languages produces two
         // addEmail calls.
         try
         {
           // mlsProgram is unboxed here, so callers must pass a non-null value; submitProgram
           // passes its primitive boolean.
           if (mlsProgram==true) // add email for program with mls executable 
           {
             cr.addEmail(subject,fromAddress,toAddress,cc,lang);
           }
           else if (lang != null) // there is a language specified for this email
           {
             cr.addEmail(subject,fromAddress,toAddress,cc,lang);
           }
           else  // add this email for all languages
           {   
             nlSumVO.reset();
             for (int j = 0;j < nlSumVO.getRowCount(); j++)
             {
               lang = (String)nlSumVO.getRowAtRangeIndex(j).getAttribute("NlsLanguage"); 
               cr.addEmail(subject,fromAddress,toAddress,cc,lang);   
             }   
           } 
         }
         catch(Exception e)
         {
          // Any failure, including one raised inside ConcurrentRequest, is rethrown as an
          // OAException with the original message.
          throw new OAException(e.getMessage());
         }
        }
  }


  /*
   * called on adding IPP Printer
   */
  public void addIPPPrinter(ConcurrentRequest cr, Boolean mlsProgram)
  {
              
      CPIPPDeliveryVOImpl ippVO =getCPIPPDeliveryVO();
      ippVO.reset();
      NLSSettingsVOImpl nlSumVO = getNLSSettingsSummaryVO();
      // DeliveryLookupVO is queried for IPP_ORIENTATION_TYPE only when it is not yet prepared, so
      // a lookup already set up is reused across calls.
      DeliveryLookupVOImpl dlVO = getDeliveryLookupVO();
      
      // query the View Object for the orientation types
      if (!dlVO.isPreparedForExecution())
        dlVO.initQuery("IPP_ORIENTATION_TYPE");
    
      // Each IPP row yields one or more addIPPPrinter calls, with the same language fan-out as
      // addEmail.
      for( int i=0;i<ippVO.getFetchedRowCount();i++ )
      {
          
        OAViewRowImpl ippVORow= (OAViewRowImpl)ippVO.getRowAtRangeIndex(i);
          
        // DeliveryId is stored as a string and parsed; Copies must be a non-null jbo Number.
        int printerId = Integer.parseInt((String)ippVORow.getAttribute("DeliveryId"));
        int copies = ((oracle.jbo.domain.Number)ippVORow.getAttribute("Copies")).intValue();
        // The row holds the displayed orientation meaning, the same form copyDeliveryOptions
        // produces; it is turned back into the lookup code below.
        String orientation = (String)ippVORow.getAttribute("Orientation");

        // get the lookup code   
        if (dlVO.getRowCount() > 1)
        {
        // The code is found by matching Meaning. This happens only when the lookup holds more than
        // one row; otherwise the stored value is passed on unchanged.
        OAViewRowImpl dlVORow = (OAViewRowImpl)dlVO.getFirstFilteredRow("Meaning", orientation);
        orientation = (String)dlVORow.getAttribute("LookupCode");
        }
         
        String username = (String)ippVORow.getAttribute("Username");
        // A blank Username falls back to IPPUsername, so a user name held in either attribute is
        // sent.
        if (username == null || "".equals( username.trim()))
        {
          username=(String)ippVORow.getAttribute("IPPUsername");
        }
        String password = (String)ippVORow.getAttribute("Password");
        String lang = (String)ippVORow.getAttribute("NlsLanguage");

        //add language to the printer
        try
        {
          // Same fan-out as addEmail: an MLS program or a row with a language adds one printer,
          // and otherwise one is added per summary language.
          if (mlsProgram==true) // add printer for program with mls executable 
          {
            cr.addIPPPrinter(printerId,copies,orientation,username,password,lang);
          }
          else if (lang != null) // there is a language specified for this printer
          {
            cr.addIPPPrinter(printerId,copies,orientation,username,password,lang);
          }
          else  // add this printer for all languages
          {   
            nlSumVO.reset();
            for (int j = 0;j < nlSumVO.getRowCount(); j++)
            {
              lang = (String)nlSumVO.getRowAtRangeIndex(j).getAttribute("NlsLanguage"); 
              cr.addIPPPrinter(printerId,copies,orientation,username,password,lang);   
            }   
          } 
        }
        catch(Exception e)
        {
          throw new OAException(e.getMessage());
        }
    }
  }

  /*
   * called on adding Fax
   */
  public void addFax(ConcurrentRequest cr, Boolean mlsProgram)
  {
      CPFaxDeliveryVOImpl faxVO =getCPFaxDeliveryVO();
      faxVO.reset();
      NLSSettingsVOImpl nlSumVO = getNLSSettingsSummaryVO();
      for( int i=0;i<faxVO.getFetchedRowCount();i++ )
      {
          
       OAViewRowImpl faxVORow= (OAViewRowImpl)faxVO.getRowAtRangeIndex(i);
          
       // DeliveryId is parsed as an int, and the fax number, a jbo Number, is passed as its string
       // form.
       int serverId = Integer.parseInt((String)faxVORow.getAttribute("DeliveryId"));
       String faxNumber = ((oracle.jbo.domain.Number)faxVORow.getAttribute("FaxNumber")).toString();
       String username = (String)faxVORow.getAttribute("Username");
       // A blank Username falls back to IPPUsername, as for IPP printers.
       if (username == null || "".equals( username.trim() ))
       {
         username=(String)faxVORow.getAttribute("IPPUsername");      
       }
       String password = (String)faxVORow.getAttribute("Password");
       String lang = (String)faxVORow.getAttribute("NlsLanguage");

       try
       {
         // Same fan-out as addEmail and addIPPPrinter, here for fax servers.
         if (mlsProgram==true) // add fax for program with mls executable 
         {
           cr.addFax(serverId,faxNumber,username,password,lang);
         }
         else if (lang != null) // there is a language specified for this fax
         {
            cr.addFax(serverId,faxNumber,username,password,lang);
         }
         else  // add this fax for all languages
         {   
           nlSumVO.reset();
           for (int j = 0;j < nlSumVO.getRowCount(); j++)
           {
             lang = (String)nlSumVO.getRowAtRangeIndex(j).getAttribute("NlsLanguage"); 
             cr.addFax(serverId,faxNumber,username,password,lang);   
           }   
         } 

       }
       catch(Exception e)
       {
         throw new OAException(e.getMessage());
       }
      }
  }

  /*
   * called on adding FTP
   */
 public void addFtp(ConcurrentRequest cr, Boolean mlsProgram)
 {
    CPFtpDeliveryVOImpl ftpVO =getCPFtpDeliveryVO();
    ftpVO.reset();
    NLSSettingsVOImpl nlSumVO = getNLSSettingsSummaryVO();
    for( int i=0;i<ftpVO.getFetchedRowCount();i++ )
    {
          
      // Each FTP row is read by range index. The port must be non-null, because its string form is
      // passed on.
      OAViewRowImpl faxVORow= (OAViewRowImpl)ftpVO.getRowAtRangeIndex(i);
          
      String server = (String)faxVORow.getAttribute("Hostname");
      String username = (String)faxVORow.getAttribute("Username");
      String password = (String)faxVORow.getAttribute("Password");
      String remoteDir = (String)faxVORow.getAttribute("RemoteDirectory");
      oracle.jbo.domain.Number port = (oracle.jbo.domain.Number)faxVORow.getAttribute("Port");
      // SecureFTP is passed on as stored; copyDeliveryOptions fills it with "Y" for action kind S
      // and "N" for kind T.
      String secure = (String)faxVORow.getAttribute("SecureFTP");
      String lang = (String)faxVORow.getAttribute("NlsLanguage");

      try
      {
          // Same fan-out as the other delivery helpers: one entry for an MLS program or a row with
          // a language, otherwise one per summary language.
          if (mlsProgram==true) // add ftp for program with mls executable 
          {
            cr.addFtp(server,username,password,remoteDir,port.toString(),secure,lang);
          }
          else if (lang != null) // there is a language specified for this ftp
          {
            cr.addFtp(server,username,password,remoteDir,port.toString(),secure,lang);
          }
          else  // add this ftp for all languages
          {   
            nlSumVO.reset();
            for (int j = 0;j < nlSumVO.getRowCount(); j++)
            {
              lang = (String)nlSumVO.getRowAtRangeIndex(j).getAttribute("NlsLanguage"); 
              cr.addFtp(server,username,password,remoteDir,port.toString(),secure,lang);   
            }   
          } 
      }
      catch(Exception e)
      {
        throw new OAException(e.getMessage());
      }
    }   
 }

 /*
  * Set incremented date option
  */
 public void setIncrementDate(int requestId)
 {
   // Marks the request's INCREMENT_DATES column only when the transaction value "incrementDates"
   // is "Y", which copyRequest stores from the copied request. Otherwise it does nothing.
   OADBTransactionImpl dbTran = (OADBTransactionImpl)getOADBTransaction();
   Connection conn = dbTran.getJdbcConnection();
   String lQuery = "UPDATE FND_CONCURRENT_REQUESTS " +
                   " SET INCREMENT_DATES = 'Y' " +
                   " where request_id = :1 ";
   PreparedStatement lStmt = null;
   String incDate = (String)dbTran.getValue("incrementDates");
   if ("Y".equals(incDate))
   {
   try
   {
        lStmt = conn.prepareStatement(lQuery);
        lStmt.setInt(1, requestId);
        // The update stays in the surrounding transaction; no commit is issued here.
        lStmt.executeUpdate();
        lStmt.close();

   }
    catch (SQLException e)
    {
      MessageToken[] mt =
      {
       new MessageToken("ERRNO",  String.valueOf(e.getErrorCode())),
       new MessageToken("REASON", e.getMessage()),
       new MessageToken("ROUTINE", "setIncrementDate")
      };
      throw new OAException("FND", "SQL_PLSQL_ERROR", mt);
    }
    finally
    {
      if (lStmt != null)
      {
        try { lStmt.close(); } catch (SQLException e) {}
      }
    }
  }
 }

  /*
   * called on the following Notify Table buttons:
   *   Delete
   */
  public void deleteUser()
  {
    // The mark attribute is named Selectflag in this view object, while the other delete methods
    // use Select, SelectFlag or Selection, so each must match its own view object.
    NotifyTableVOImpl nlVO = getNotifyTableVO();
    int    numRows = nlVO.getFetchedRowCount();
    nlVO.reset();
    for( int i=0;i<numRows;i++ )
    {
      OAViewRowImpl nlVORow = (OAViewRowImpl) nlVO.next();
      if ("Y".equals((String)nlVORow.getAttribute("Selectflag")))
      {
        nlVORow.remove();
      }
    }
  }

  /*
   * called on the following Printer Table buttons:
   *   Delete IPP Printer
   */
  public void deleteIPPPrinter()
  {
    // IPP rows use the attribute Select as their mark.
    CPIPPDeliveryVOImpl ippVO = getCPIPPDeliveryVO();
    int    numRows = ippVO.getFetchedRowCount();
    ippVO.reset();
    for( int i=0;i<numRows;i++ )
    {
      OAViewRowImpl nlVORow = (OAViewRowImpl) ippVO.next();
      if ("Y".equals((String)nlVORow.getAttribute("Select")))
      {
        nlVORow.remove();
      }
    }
  }

  /*
   * called on delete email recipents
   */
  public void deleteEmailRecipients()
  {
    CPEmailDeliveryVOImpl emailVO = getCPEmailDeliveryVO();
    int    numRows = emailVO.getFetchedRowCount();
    emailVO.reset();
    for( int i=0;i<numRows;i++ )
    {
      OAViewRowImpl nlVORow = (OAViewRowImpl) emailVO.next();
      if ("Y".equals((String)nlVORow.getAttribute("SelectFlag")))
      {
        nlVORow.remove();
      }
    }
  }

  /*
   * Removes all EmailFrom and Subject rows
   */
  public void deleteEmailFromSubject()
  {
    // Every EmailFromSubjectVO row is removed with no selection check; that view object only
    // carries the shared sender and subject that addEmail reads from its first row.
    EmailFromSubjectVOImpl emailVO = getEmailFromSubjectVO();
    int    numRows = emailVO.getFetchedRowCount();
    emailVO.reset();
    for( int i=0;i<numRows;i++ )
    {
      OAViewRowImpl nlVORow = (OAViewRowImpl) emailVO.next();
      nlVORow.remove();
    }
  }

  /*
   * called on the Delete Fax Server button
   */
  public void deleteFaxServer()
  {
    CPFaxDeliveryVOImpl faxVO = getCPFaxDeliveryVO();
    int    numRows = faxVO.getFetchedRowCount();
    faxVO.reset();
    for( int i=0;i<numRows;i++ )
    {
      OAViewRowImpl nlVORow = (OAViewRowImpl) faxVO.next();
      if ("Y".equals((String)nlVORow.getAttribute("SelectFlag")))
      {
        nlVORow.remove();
      }
    }
  }
  
  /*
   * called on the delete Printer button
   */
  public void deletePrinter()
  {
    // Printer rows are marked through Selection, the same attribute populatePrinterSummaryVO
    // filters on.
    PrinterOptionsTableVOImpl printerVO = getPrinterOptionsTableVO();
    int    numRows = printerVO.getFetchedRowCount();
    printerVO.reset();
    for( int i=0;i<numRows;i++ )
    {
      OAViewRowImpl nlVORow = (OAViewRowImpl) printerVO.next();
      if ("Y".equals((String)nlVORow.getAttribute("Selection")))
      {
        nlVORow.remove();
      }
    }
  }

  /*
   * called on the delete FTP button
   */
  public void deleteFTPServer()
  {
    CPFtpDeliveryVOImpl ftpVO = getCPFtpDeliveryVO();
    int    numRows = ftpVO.getFetchedRowCount();
    ftpVO.reset();
    for( int i=0;i<numRows;i++ )
    {
      OAViewRowImpl nlVORow = (OAViewRowImpl) ftpVO.next();
      if ("Y".equals((String)nlVORow.getAttribute("SelectFlag")))
      {
        nlVORow.remove();
      }
    }
  }

   /*
    * Invoked on validating the Email Id String
    */
  public Boolean validateEmail(String emailId) 
  { 
      String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"; 
      // The pattern is compiled on every call, matches() requires the whole string to fit, and
      // matcher() does not accept a null argument.
      Pattern pattern = Pattern.compile( EMAIL_PATTERN);
      Matcher matcher = pattern.matcher(emailId); 
      
      return matcher.matches(); 
    
  }
  
  /*
   * Helper method for Validating comma separated Email addresses
   */
  
  public String validateCommaSepEmails(String emailStr) 
  { 
      if(emailStr != null && !"".equals( emailStr ))
      {
          StringTokenizer st=new StringTokenizer(emailStr,",");
          StringBuffer str = new StringBuffer("");
          while(st.hasMoreTokens())
          {
              String emailAddress = st.nextToken();
              if(emailAddress != null && !validateEmail(emailAddress.trim()))
                  str.append(emailAddress.trim()).append(",");
          }
          return str.toString();
      }
      else
          return "";
  }
  
  /*
   * Invoked on validating the From Address String
   */
  
  public Boolean validateFromAddress(String emailId) 
  {
      CPEmailDeliveryVOImpl edVO=getCPEmailDeliveryVO();

          // A sender is required only when email rows exist. With rows, a missing, blank or
          // malformed address gives false; with none, the result is true whatever the input.
          if(edVO.getFetchedRowCount()>0)
           {      
             if(emailId != null && !"".equals( emailId.trim() ))
              {
                return validateEmail(emailId.trim());
              }
              else
                  return false;
            }
          else
              return true;
}

  /*
   * Invoked on validating all the Email table fields at Submit Time
   */
  public String validateEmailDeliveryVO()
  {
      CPEmailDeliveryVOImpl edVO=getCPEmailDeliveryVO();
      int    numRows = edVO.getFetchedRowCount();
      edVO.reset();
      StringBuffer str = new StringBuffer("");
      
      // Invalid To and Cc addresses from every row are gathered, each already followed by a comma.
      for( int i=0;i<numRows;i++ )
      {      
          OAViewRowImpl edVORow= (OAViewRowImpl)edVO.next();
          
          String toAttr = (String)edVORow.getAttribute("ToRecipients");
          str.append(validateCommaSepEmails(toAttr));
          
          String ccAttr = (String)edVORow.getAttribute("CcRecipients");
          str.append(validateCommaSepEmails(ccAttr));
      }
      if(!"".equals(str.toString()))
      {
          return str.substring(0,str.length()-1); 
      }
      else
          return str.toString();
      }

/**
* Gets the multiOrgCategory
* @return Returns a String
*/
  public String getProgramCat(String progApplName, String progName) 
{
  // Looks up the category by exact program and application short names, without the upper-casing
  // that isProgramMLS applies.
  String str_type = "select p.multi_org_category from fnd_concurrent_programs_vl p,fnd_application_vl a where p.application_id = a.application_id and p.CONCURRENT_PROGRAM_NAME = :1 and a.APPLICATION_SHORT_NAME = :2";
  OADBTransactionImpl dbTran = (OADBTransactionImpl)getOADBTransaction();
  Connection conn       = dbTran.getJdbcConnection();
  PreparedStatement stmt = null;
  ResultSet rs = null;
  try
  {
    stmt = conn.prepareStatement(str_type);
    stmt.setString(1, progName);
    stmt.setString(2, progApplName);
    rs = stmt.executeQuery();
    String progCat = null;
    // With no matching program the result is null. A non-empty category also initializes the
    // multi-org context through mo_init("M") before returning, so this getter changes session
    // state.
    if (rs.next())
    {
      progCat = rs.getString("multi_org_category");
      //Call mo_init if the program has a multi-org category
      if ( progCat != null && !"".equals(progCat))
      {
        //Call mo_global.init(M)
        mo_init("M");
      }
    }
    rs.close();
    stmt.close();
    return progCat;
  }
  catch( Exception e )
  {
    // Any failure, including one from mo_init, is rethrown with its message.
    throw new OAException(e.getMessage());
  }
  finally
  {
    if (stmt != null)
    {
      try { stmt.close(); } catch (SQLException e) {}
    }
    if (rs != null)
    {
      try { rs.close(); } catch (SQLException e) {}
    }
  }

}

/**
* Wrapper for mo_global.init
* @param progCat 
*/

public void mo_init( String progCat )
{
  // Runs mo_global.init with the given string on the transaction's connection, so it affects this
  // database session.
  String lQuery = "DECLARE BEGIN mo_global.init(:1); end;";
  CallableStatement lStmt = null;
  OADBTransactionImpl dbTran = (OADBTransactionImpl)getOADBTransaction();
  Connection conn       = dbTran.getJdbcConnection();
  try
  {
    lStmt = conn.prepareCall(lQuery);
    lStmt.setString(1, progCat);
    lStmt.execute();
    lStmt.close();  
  }
  catch( Exception e )
  {
    throw new OAException(e.getMessage());
  }
}


/**
* Wrapper for mo_global.set_policy_context
* @param progCat 
* @param orgID
*/
public void setMOContext( String progCat, String orgID )
{
  // Calls mo_global.set_policy_context with the category and the org id parsed as an int; a
  // non-numeric org id ends with an OAException.
  String lQuery = "DECLARE BEGIN mo_global.set_policy_context(:1,:2); end;";
  CallableStatement lStmt = null;

  OADBTransactionImpl dbTran = (OADBTransactionImpl)getOADBTransaction();
  Connection conn       = dbTran.getJdbcConnection();
  try{
      
    lStmt = conn.prepareCall(lQuery);
    lStmt.setString(1,progCat);
    lStmt.setInt(2,Integer.parseInt(orgID));
    lStmt.execute();
    lStmt.close();  
  }
  catch( Exception e )
  {
      throw new OAException(e.getMessage());
  }
}


  /*
   * called on the following events:
   *   DEFAULT PARAMETERS
   */
  public void handleDefaultParamEvent(String defaultParam)
  {
    // The flags live on the first RequestPVO row created by initializePPRPage. This handler has no
    // null check, so that row must exist.
    OAViewObject     vo  = (OAViewObject) findViewObject("RequestPVO");
    OARow row = (OARow)vo.first();
      
    // Only "Y" shows the default-parameters region; null or any other value hides it.
    if (defaultParam != null && defaultParam.equals("Y"))
    {
      row.setAttribute("DEFAULT_PARAM_RENDER", Boolean.TRUE); 
    }
    else
      {
      row.setAttribute("DEFAULT_PARAM_RENDER", Boolean.FALSE); 
    }
  }

  /*
   * toggles rendering of the parameters region
   */
  public void handleParamEvent(String hasParam)
  {
    OAViewObject     vo  = (OAViewObject) findViewObject("RequestPVO");
    OARow row = (OARow)vo.first();
    // Unlike handleDefaultParamEvent, a missing RequestPVO row is tolerated and the call then does
    // nothing.
    if (row != null)
    {
      if (hasParam != null && hasParam.equals("Y"))
      {
        row.setAttribute("PARAM_RENDER", Boolean.TRUE); 
      }
      else
        {
        row.setAttribute("PARAM_RENDER", Boolean.FALSE); 
      }
    }
  }

  /*
   * toggles rendering of the layout region
   */
  public void handleLayoutEvent(String hasLayout)
  {
    // Same rule as handleParamEvent for LAYOUT_RENDER: only "Y" renders the region, and a missing
    // row changes nothing.
    OAViewObject     vo  = (OAViewObject) findViewObject("RequestPVO");
    OARow row = (OARow)vo.first();
    if (row != null)
    {
      if (hasLayout != null && hasLayout.equals("Y"))
      {
        row.setAttribute("LAYOUT_RENDER", Boolean.TRUE); 
      }
      else
        {
        row.setAttribute("LAYOUT_RENDER", Boolean.FALSE); 
      }
    }
  }

  /*
   * called on when Copy Request Mode is On/Off
   */
  public void handleCopyRequestChangeEvent(String copyRequestMode)
  {
    OAViewObject     vo  = (OAViewObject) findViewObject("RequestPVO");
    OARow row = (OARow)vo.first();
      
    // Copy mode and new-request mode exclude each other: the two render flags are set to opposite
    // values on every call.
    if (copyRequestMode != null && copyRequestMode.equals("Y"))
    {
      row.setAttribute("COPY_REQUEST_RENDER", Boolean.TRUE);
      row.setAttribute("NEW_REQUEST_RENDER", Boolean.FALSE);
    }
    else
      {
      row.setAttribute("COPY_REQUEST_RENDER", Boolean.FALSE);
      row.setAttribute("NEW_REQUEST_RENDER", Boolean.TRUE); 
    }
  }

  /*
   * called on program change
   */
  public void handlePrgmChangeEvent(String prgCategory, String programName, String mlsProgram)
  {
    OAViewObject     vo  = (OAViewObject) findViewObject("RequestPVO");
    OARow row = (OARow)vo.first();
 
     
    // MULTI_ORG_RENDER is true only for category "S", the same category for which copyRequest
    // copies an organization.
    if (prgCategory !=null && "S".equals(prgCategory))
    { 
      row.setAttribute("MULTI_ORG_RENDER", Boolean.TRUE);
    }
    else
    {
      row.setAttribute("MULTI_ORG_RENDER", Boolean.FALSE); 
    }  

    // NLS settings render only for a non-empty program name with mlsProgram given and not "Y".
    // Example: ("S", "PROG", "N") renders both regions, while a null mlsProgram hides the NLS
    // region.
    if (programName != null && (!programName.equals("")) && (mlsProgram != null && !mlsProgram.equals("Y")))
    {
      row.setAttribute("NLS_SETTINGS_RENDER", Boolean.TRUE);
    }
    else
    {
      row.setAttribute("NLS_SETTINGS_RENDER", Boolean.FALSE); 
    } 
  }

  /*
   * called on toggling of SAVE_SCHEDULE_DISABLED
   */
  public void handleSaveAdvScheduleEvent(String checked)
  {
    OAViewObject     vo  = (OAViewObject) findViewObject("RequestPVO");
    OARow row = (OARow)vo.first();
      
    // The checkbox sends "on" when ticked. Ticking enables saving and shows the save fields;
    // anything else disables and hides them.
    if ( checked != null && checked.equals( "on" ) )
    {
      row.setAttribute("SAVE_SCHEDULE_DISABLED", Boolean.FALSE );
      row.setAttribute("SAVE_SCHEDULE_RENDER", Boolean.TRUE );
    }
    else
    {
      row.setAttribute("SAVE_SCHEDULE_DISABLED", Boolean.TRUE );
      row.setAttribute("SAVE_SCHEDULE_RENDER", Boolean.FALSE );
    }
    
  }

  /*
   * called on toggling of SAVE_SIMPLE_SCH_DISABLED
   */
  public void handleSaveSimpleScheduleEvent(String checked)
  {
    OAViewObject     vo  = (OAViewObject) findViewObject("RequestPVO");
    OARow row = (OARow)vo.first();
      
    // Same as the advanced version but for SAVE_SIMPLE_SCH_DISABLED; both share
    // SAVE_SCHEDULE_RENDER, so the last toggle decides whether the save fields show.
    if ( checked != null && checked.equals( "on" ) )
    {
      row.setAttribute("SAVE_SIMPLE_SCH_DISABLED", Boolean.FALSE );
      row.setAttribute("SAVE_SCHEDULE_RENDER", Boolean.TRUE );
    }
    else
    {
      row.setAttribute("SAVE_SIMPLE_SCH_DISABLED", Boolean.TRUE );
      row.setAttribute("SAVE_SCHEDULE_RENDER", Boolean.FALSE );
    }
    
  }

  /*
   * called on initialization of any PPR page, and depends on the
   * following:
   *   RequestPVO
   */
  public void initializePPRPage()
  {
    OAViewObject appPropsVO = (OAViewObject)findViewObject("RequestPVO");
    if (appPropsVO != null)
    {
      // The row is created only once. When nothing has been fetched, a max fetch size of 0 makes
      // executeQuery return no rows, and a single new row is inserted to carry the page flags.
      if (appPropsVO.getFetchedRowCount() == 0)
      {
        appPropsVO.setMaxFetchSize(0);
        appPropsVO.executeQuery();
        appPropsVO.insertRow(appPropsVO.createRow());
      
        OARow row = (OARow) appPropsVO.first();
        // RowKey 1 identifies the lone row. The schedule save controls start disabled and hidden,
        // and the schedule starts editable.
        row.setAttribute("RowKey", new oracle.jbo.domain.Number(1));
        row.setAttribute("SAVE_SCHEDULE_DISABLED", Boolean.TRUE );
        row.setAttribute("SAVE_SIMPLE_SCH_DISABLED", Boolean.TRUE );
        row.setAttribute("SAVE_SCHEDULE_RENDER", Boolean.FALSE );
        row.setAttribute("SAVE_SIMPLE_SCHEDULE_DISABLED", Boolean.TRUE);
        row.setAttribute("SCH_READ_ONLY", Boolean.FALSE );
      }

      // Runs on every call, so the default-parameters region is hidden each time the page
      // initializes, even when the row already existed.
      OARow row = (OARow) appPropsVO.first();
      row.setAttribute("DEFAULT_PARAM_RENDER",Boolean.FALSE);
    }
  }

  /*
   * called on schedule option selection, and depends on the
   * following:
   *   ScheduleCopyVO
   */
  public void populateSchedule(String scheduleName)
  {
    // Fails with FND_VIEWOBJECT_NOT_FOUND when ScheduleCopyVO is not part of this module.
    OAViewObject scVO = (OAViewObject) findViewObject("ScheduleCopyVO");
    if (scVO == null)
    {
      MessageToken[] errTokens = { new MessageToken("VONAME", "ScheduleCopyVO")};
      throw new OAException("FND","FND_VIEWOBJECT_NOT_FOUND",errTokens);
    }
    scVO.reset();
    OAViewRowImpl scVORow = (OAViewRowImpl) scVO.next();
    
    // An empty ScheduleCopyVO leaves ScheduleVO untouched.
    if ( scVORow != null )
    {
      String     scheduleType    = (String)scVORow.getAttribute("ScheduleType");
      Timestamp  repeatTime      = null;
      Timestamp  repeatEndTime   = null;
      oracle.jbo.domain.Date oRepeatTime = (oracle.jbo.domain.Date)scVORow.getAttribute("RepeatTime");
      if ( oRepeatTime != null )
      {
        // jbo Date values are converted to Timestamp because copySchedule and populateHoursMinsVO
        // take Timestamps; a null date stays null.
        repeatTime  =  new Timestamp(oRepeatTime);
      }
      
      oracle.jbo.domain.Date oRepeatEndTime = (oracle.jbo.domain.Date)scVORow.getAttribute("RepeatEndTime");
      if ( oRepeatEndTime != null )
      {
        repeatEndTime =  new Timestamp(oRepeatEndTime);
      }
      
      String     repeatType      = (String)scVORow.getAttribute("RepeatType");
      String     scheduleDesc    = (String)scVORow.getAttribute("ScheduleDesc");
      String     scheduleApplName = (String)scVORow.getAttribute("ScheduleApplName");
      
      // Interval, unit, class info and user schedule name are passed as null; only the type,
      // start, repeat type, end and the schedule's names are copied.
      copySchedule(scheduleType,repeatTime,null,null,repeatType,
                   repeatEndTime,scheduleName,scheduleDesc,scheduleApplName,null);
    }
  }


  // ProgramVO accessor */
  protected ProgramVOImpl ProgramVO;

  /**
   * Looks the view object up on first use and keeps it in the field, so later calls skip
   * findViewObject. The getters further down that have no such check look it up on every call.
   */
  public ProgramVOImpl getProgramVO()
  {
    if (ProgramVO == null)
    {
      ProgramVO = (ProgramVOImpl) findViewObject("ProgramVO");
    }
    return ProgramVO;
  }

  // PrintOptionsVO accessor */
  protected PrintOptionsVOImpl PrintOptionsVO;

  public PrintOptionsVOImpl getPrintOptionsVO()
  {
    if (PrintOptionsVO == null)
    {
      PrintOptionsVO = (PrintOptionsVOImpl) findViewObject("PrintOptionsVO");
    }
    return PrintOptionsVO;
  }
 
  // PrinterListVO accessor
  protected PrinterListVOImpl PrinterListVO;

  public PrinterListVOImpl getPrinterListVO()
  {
    if (PrinterListVO == null)
    {
      PrinterListVO = (PrinterListVOImpl) findViewObject("PrinterListVO");
    }
    return PrinterListVO;
  }

  // NotifyListVO accessor
  protected NotifyListVOImpl NotifyListVO;

  public NotifyListVOImpl getNotifyListVO()
  {
    if (NotifyListVO == null)
    {
      NotifyListVO = (NotifyListVOImpl) findViewObject("NotifyListVO");
    }
    return NotifyListVO;
  }

  // ScheduleVO accessor
  protected ScheduleVOImpl ScheduleVO;

  public ScheduleVOImpl getScheduleVO()
  {
    if (ScheduleVO == null)
    {
      ScheduleVO = (ScheduleVOImpl) findViewObject("ScheduleVO");
    }
    return ScheduleVO;
  }

  // ParametersVO accessor
  protected ParametersVOImpl ParametersVO;

  public ParametersVOImpl getParametersVO()
  {
    if (ParametersVO == null)
    {
      ParametersVO = (ParametersVOImpl) findViewObject("ParametersVO");
    }
    return ParametersVO;
  }

  // PrinterTableVO accessor
  protected PrinterTableVOImpl PrinterTableVO;

  public PrinterTableVOImpl getPrinterTableVO()
  {
    if (PrinterTableVO == null)
    {
      PrinterTableVO = (PrinterTableVOImpl) findViewObject("PrinterTableVO");
    }
    return PrinterTableVO;
  }

  /**
   * Runs the framework tester for this package with the RequestAMLocal configuration.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.cp.srs.server", /* package name */
                 "RequestAMLocal" /* Configuration Name */
                );
  }

  // NotifyTableVO accessor
  protected NotifyTableVOImpl NotifyTableVO;

  public NotifyTableVOImpl getNotifyTableVO()
  {
    if (NotifyTableVO == null)
    {
      NotifyTableVO = (NotifyTableVOImpl) findViewObject("NotifyTableVO");
    }
    return NotifyTableVO;
  }

  // RGFromRespVO accessor
  protected RGFromRespVOImpl RGFromRespVO;

  public RGFromRespVOImpl getRGFromRespVO()
  {
    if (RGFromRespVO == null)
    {
      RGFromRespVO = (RGFromRespVOImpl) findViewObject("RGFromRespVO");
    }
    return RGFromRespVO;
  }

  // RGFromGroupVO accessor
  protected RGFromGroupVOImpl RGFromGroupVO;

  public RGFromGroupVOImpl getRGFromGroupVO()
  {
    if (RGFromGroupVO == null)
    {
      RGFromGroupVO = (RGFromGroupVOImpl) findViewObject("RGFromGroupVO");
    }
    return RGFromGroupVO;
  }

  /**Container's getter for ParametersDFVO
   */
  public ParametersDFVOImpl getParametersDFVO()
  {
    return (ParametersDFVOImpl) findViewObject("ParametersDFVO");
  }

  // SchStartTypeVO field
  protected SchStartTypeVOImpl SchStartTypeVO;

  /**Container's getter for SchStartTypeVO
   */
  public SchStartTypeVOImpl getSchStartTypeVO()
  {
    return (SchStartTypeVOImpl) findViewObject("SchStartTypeVO");
  }

  // SchRecurrenceVO field
  protected OAViewObjectImpl SchRecurrenceVO;

  /**Container's getter for SchRecurrenceVO
   */
  public SchRecurrenceVOImpl getSchRecurrenceVO()
  {
    return (SchRecurrenceVOImpl) findViewObject("SchRecurrenceVO");
  }

  public OAViewObjectImpl getSchAMPMVO()
  {
    return (OAViewObjectImpl) findViewObject("SchAMPMVO");
  }

  // HoursPickVO field
  protected HoursPickVOImpl HoursPickVO;

  /**Container's getter for HoursPickVO
   */
  public HoursPickVOImpl getHoursPickVO()
  {
    return (HoursPickVOImpl) findViewObject("HoursPickVO");
  }

  // MinutePickVO field
  protected MinutePickVOImpl MinutePickVO;

  /**Container's getter for MinutePickVO
   */
  public MinutePickVOImpl getMinutePickVO()
  {
    return (MinutePickVOImpl) findViewObject("MinutePickVO");
  }

  // DefParamVO field
  protected DefParamVOImpl DefParamVO;

  /**Container's getter for DefParamVO
   */
  public DefParamVOImpl getDefParamVO()
  {
    return (DefParamVOImpl) findViewObject("DefParamVO");
  }

  public void moveArgumentsFromDeferredToCurrent(String requestId)
  {
    // Copies a deferred request's stored arguments into a fresh ParametersDFVO row. DefParamVO is
    // queried for the id through its initQuery method, and the copy happens only when exactly one
    // row comes back; zero or several rows change nothing.
    OAViewObjectImpl oldVO = (OAViewObjectImpl)findViewObject("ParametersDFVO");
    OAViewObjectImpl newVO = (OAViewObjectImpl)findViewObject("DefParamVO");

    Serializable[] params = {requestId};    
    newVO.invokeMethod("initQuery", params);
    
    Row[] allRows = newVO.getAllRowsInRange();
    int rowCount = allRows.length;

    if (rowCount == 1)
      {
        Row newParamRow = allRows[0];
        Row paramRow  = oldVO.createRow();
        // The new row is inserted before any values are set. Each non-null ArgumentN fills
        // AttributeN, for N from 1 to 100. Example: Argument3 "X" sets Attribute3 to "X", and a
        // null Argument4 leaves Attribute4 unset.
        oldVO.insertRow(paramRow);
            
        try {
          if (newParamRow != null)
          {
            String[] parameters = new String[100];
            for(int j=1; j<=100; j++)
            {
              String param = (String)newParamRow.getAttribute("Argument" + j);
              if ( param != null )
                paramRow.setAttribute("Attribute"+j,param);
            }
          }
          newParamRow.remove();
        }
        catch (Exception e)
        {
          throw new OAException(e.getMessage());
        }
      }
  }

    public Connection getDBConnection()
  {
      // Hands out the transaction's own JDBC connection, which layoutEnabled uses, so statements
      // on it run in the same session as the rest of the module.
      OADBTransactionImpl dbTran = (OADBTransactionImpl)getOADBTransaction();
      Connection conn       = dbTran.getJdbcConnection();
      return conn;
                                                                                 
   }

  /**Container's getter for ScheduleWeekDayVO
   */
  public ScheduleWeekDayVOImpl getScheduleWeekDayVO()
  {
    return (ScheduleWeekDayVOImpl) findViewObject("ScheduleWeekDayVO");
  }

  /**Container's getter for ScheduleLookupVO
   */
  public ScheduleLookupVOImpl getScheduleLookupVO()
  {
    return (ScheduleLookupVOImpl) findViewObject("ScheduleLookupVO");
  }

  /**Container's getter for LayoutFormatVO
   */
  public LayoutFormatVOImpl getLayoutFormatVO()
  {
    return (LayoutFormatVOImpl) findViewObject("LayoutFormatVO");
  }

  /**Container's getter for LayoutTemplateVO
   */
  public LayoutTemplateVOImpl getLayoutTemplateVO()
  {
    return (LayoutTemplateVOImpl) findViewObject("LayoutTemplateVO");
  }

  /**Container's getter for LayoutLanguageVO
   */
  public LayoutLanguageVOImpl getLayoutLanguageVO()
  {
    return (LayoutLanguageVOImpl) findViewObject("LayoutLanguageVO");
  }

  /**Container's getter for LayoutCriteriaVO
   */
  public LayoutCriteriaVOImpl getLayoutCriteriaVO()
  {
    return (LayoutCriteriaVOImpl) findViewObject("LayoutCriteriaVO");
  }

  /**Container's getter for LayoutVO
   */
  public LayoutVOImpl getLayoutVO()
  {
    return (LayoutVOImpl) findViewObject("LayoutVO");
  }

  /**Container's getter for MultiOrgUnitVO
   */
  public MultiOrgUnitVOImpl getMultiOrgUnitVO()
  {
    return (MultiOrgUnitVOImpl) findViewObject("MultiOrgUnitVO");
  }


  /**Container's getter for RequestPVO
   */
  public RequestPVOImpl getRequestPVO()
  {
    return (RequestPVOImpl) findViewObject("RequestPVO");
  }

  /**Container's getter for MultiOrgOptionsVO
   */
  public MultiOrgOptionsVOImpl getMultiOrgOptionsVO()
  {
    return (MultiOrgOptionsVOImpl) findViewObject("MultiOrgOptionsVO");
  }

  /**Container's getter for NLSLanguageVO
   */
  public NLSLanguageVOImpl getNLSLanguageVO()
  {
    return (NLSLanguageVOImpl) findViewObject("NLSLanguageVO");
  }

  /**Container's getter for NLSSettingsVO
   */
  public NLSSettingsVOImpl getNLSSettingsVO()
  {
    return (NLSSettingsVOImpl) findViewObject("NLSSettingsVO");
  }

  /**Container's getter for NLSTerritoryVO
   */
  public NLSTerritoryVOImpl getNLSTerritoryVO()
  {
    return (NLSTerritoryVOImpl) findViewObject("NLSTerritoryVO");
  }

  /**Container's getter for CopyRequestVO
   */
  public CopyRequestVOImpl getCopyRequestVO()
  {
    return (CopyRequestVOImpl) findViewObject("CopyRequestVO");
  }

  /**Container's getter for SchRepeatIntervalVO
   */
  public SchRepeatIntervalVOImpl getSchRepeatIntervalVO()
  {
    return (SchRepeatIntervalVOImpl) findViewObject("SchRepeatIntervalVO");
  }

  public PrinterOptionsTableVOImpl getPrinterOptionsTableVO()
  {
    return (PrinterOptionsTableVOImpl) findViewObject("PrinterOptionsTableVO");
  }

 public  void loadProgramParameters()
 {
    // Program and application names come from the first ProgramVO row, which must exist.
    String progName = (String)findViewObject("ProgramVO").first().getAttribute("Programname");
    String progAppl = (String)findViewObject("ProgramVO").first().getAttribute("Applicationname");

    OAViewObjectImpl paramVO = (OAViewObjectImpl)findViewObject("ParametersDFVO");
    
    Row row = paramVO.getCurrentRow();
    OAException warning = null;
    // Defaults are applied only when ParametersDFVO has no current row, so values already entered
    // are kept.
    if (row == null){
      // This method will create a new ParametersDFVO row and populate its
      //   parameters with default values.
      row = paramVO.first();
      try
      {
        // Default values come from the program's descriptive flexfield, named "$SRS$." followed by
        // the program short name.
        OAFlexUtils.populateRowWithDFFDefaultValues(row, progAppl,
               "$SRS$." + progName,
               null, null, null);
      }
      catch (OAException ex)
      {
        // warnings are kept, any other error is rethrown
        if (ex.getMessageType() == OAException.WARNING)
        {
          warning = ex;
        }
        else
        {
          throw ex;
        }
      }
   }

  }

    public Boolean validateParameters()
    {
       String progName = (String)findViewObject("ProgramVO").first().getAttribute("Programname");
       String progAppl = (String)findViewObject("ProgramVO").first().getAttribute("Applicationname");

       OAViewObjectImpl paramVO = (OAViewObjectImpl)findViewObject("ParametersDFVO");

       Row row = paramVO.getCurrentRow();
       OAException warning = null;
       // Validation needs a current ParametersDFVO row. A missing row, or any OAException from the
       // flexfield check, returns FALSE, so callers learn only pass or fail and not the message.
       if (row != null)
       {
          try
          {
            OAFlexUtils.validateRowWithDFFValues(row, progAppl,
                  "$SRS$." + progName, null, null );
          }
          catch (OAException ex)
          {
             return Boolean.FALSE;
          }
       }
       else
       {
           return Boolean.FALSE;
       }
       return Boolean.TRUE;
    }

/**
* This method checks layout is enabled for the program
* @return a String 
*/
  public String layoutEnabled() 
  {
    // Calls FND_CONC_SSWA.layout_enabled and checks the template's date range

    String outputFileType = (String)
    findViewObject("ProgramVO").first().getAttribute("Outputfiletype");

    String applShortName = (String)
    findViewObject("ProgramVO").first().getAttribute("Applicationname");

    String progShortName = (String)
    findViewObject("ProgramVO").first().getAttribute("Programname");

    // Only programs with XML output are checked; any other output type, or none, returns "N".
    if (outputFileType != null &&
        outputFileType.equalsIgnoreCase("XML"))
    {

      OAViewObject layVO = (OAViewObject) this.findViewObject("LayoutCriteriaVO");
      OAViewObject layTemplVO = (OAViewObject)this.findViewObject("LayoutTemplateVO");

      // The criteria and template view objects are both queried for the application and program
      // before the criteria rows are counted.
      Serializable [] params = { applShortName, progShortName };
      layVO.invokeMethod("initQuery", params);
      layTemplVO.invokeMethod("initQuery", params);

      int count = this.findViewObject("LayoutCriteriaVO").getRowCount();

      // With no criteria row the result is "N". StartDate must be present, while a null EndDate
      // leaves the window open-ended.
      if( count != 0 )
      {
        DATE temp1 = (DATE)
        this.findViewObject("LayoutCriteriaVO").first().getAttribute("StartDate");
        java.sql.Date  start_date = temp1.dateValue();
        DATE temp2 = (DATE)
        this.findViewObject("LayoutCriteriaVO").first().getAttribute("EndDate");
        java.sql.Date end_date = null;
        if(temp2 !=null)
        {
           end_date = temp2.dateValue();
        }

       java.sql.Date  current_date = new java.sql.Date(System.currentTimeMillis());

        String status = "";
        Connection conn = this.getDBConnection();
        // Same PL/SQL wrapper as in submitProgram, mapping the boolean result to 'E' or 'F'.
        String lStr = "DECLARE result boolean; retval varchar2(1);"  +
                     "BEGIN result:= FND_CONC_SSWA.layout_enabled(:1, :2); "  +
                     "if ( result ) then  retval := 'E'; else retval := 'F';  end if; :3 := retval; end; ";
        CallableStatement lStmt = null;
         try{
            lStmt = conn.prepareCall(lStr);
            lStmt.setString(1,applShortName);
            lStmt.setString(2,progShortName);
            lStmt.registerOutParameter(3, java.sql.Types.VARCHAR);
            lStmt.execute();
            status = lStmt.getString(3);
            lStmt.close();

         }
         catch (SQLException ex){
           throw new OAException(ex.getMessage());
         }

         if (status.equalsIgnoreCase("E"))
         {
           if(end_date != null)
           {
             // The test passes when now is not before StartDate and not after EndDate, compared as
             // java.sql.Date values that keep the time of day. With no EndDate an enabled layout
             // always gives "Y". Example: an EndDate already past gives "N" even though the layout
             // is enabled.
             if ((current_date.equals(start_date) || 
                  current_date.after(start_date)) && 
                    (current_date.equals(end_date) || 
                     current_date.before(end_date)))
             {
               return "Y";
             }
             else
             {
               return "N";
             }
           }
           else
           {
             return "Y";
           }
         }
       }
    }
    // Reached for non-XML output, for no criteria rows, or when the status is not "E".
    return "N";
  }

/**Container's getter for NLSSettingsSummaryVO
 */
  public NLSSettingsVOImpl getNLSSettingsSummaryVO()
  {
    // Same NLSSettingsVOImpl type as NLSSettingsVO but a separate instance, holding only the
    // languages copied in by populateNLSSummaryVO.
    return (NLSSettingsVOImpl) findViewObject("NLSSettingsSummaryVO");
  }

  public void populateNLSSummaryVO()
  {
      OAViewObject nlsSettingsSummaryVO = (OAViewObject)findViewObject("NLSSettingsSummaryVO");
      // When the summary has fetched nothing, a max fetch size of 0 keeps it from querying the
      // database, since it is filled only from NLSSettingsVO.
      if (nlsSettingsSummaryVO.getFetchedRowCount() == 0)
      {
        nlsSettingsSummaryVO.setMaxFetchSize(0);
      }

      int count = nlsSettingsSummaryVO.getRowCount();

      // Clearing the cache drops the previous summary before the current selection is copied in.
      nlsSettingsSummaryVO.clearCache();
      nlsSettingsSummaryVO.reset();

      OAViewObject nlsSettingsVO = (OAViewObject)findViewObject("NLSSettingsVO");
      Row[] rows = nlsSettingsVO.getFilteredRows("Selection", "Y");
      count = rows.length;
      if ( count > 0 )
      {
        // Selected rows are inserted from last to first; the Row objects inserted are the ones
        // getFilteredRows returned from NLSSettingsVO.
        for ( int i = count - 1 ; i >= 0 ; i--)
        {
          Row row = rows[i];
          nlsSettingsSummaryVO.insertRow(row);
        }
      }
  }
  /**Container's getter for NLSNumCharVO
   */
  public OAViewObjectImpl getNLSNumCharVO()
  {
    return (OAViewObjectImpl) findViewObject("NLSNumCharVO");
  }

  public boolean insertUserSchedule(String releaseClassName, String requestStartDate,String requestEndDate,
      double repeatInterval, String repeatIntervalUnit, String repeatIntervalType,
      String classType, String classInfo, String desc)
  {
    OADBTransactionImpl dbTran = (OADBTransactionImpl)getOADBTransaction();
    Connection conn       = dbTran.getJdbcConnection();
    String status = "";
    // FND_REQUEST.INSERT_USER_SCHEDULE returns a boolean, which the block maps to 'E' or 'F' so it
    // can be read as a string; the method returns true only for 'E'.
    String lStr = "DECLARE result boolean; retval varchar2(1);" +
                      "BEGIN result:= FND_REQUEST.INSERT_USER_SCHEDULE(:1, :2, :3, :4, :5, :6, :7, :8, :9); " +
                      "if ( result ) then  retval := 'E'; else retval := 'F';  end if; :10 := retval; end; ";
    CallableStatement lStmt = null;
    try{
            lStmt = conn.prepareCall(lStr);
            lStmt.setString(1,releaseClassName);
            // Start and end are the formatted strings built in submitProgram, in the user date
            // pattern plus HH:mm:ss, and may be null.
            lStmt.setString(2,requestStartDate);
            lStmt.setString(3,requestEndDate);
                                                                                                 
            // The interval is bound as a double; submitProgram passes 0 when none was entered.
            lStmt.setDouble(4,repeatInterval);
            lStmt.setString(5,repeatIntervalUnit);
            lStmt.setString(6,repeatIntervalType);
            lStmt.setString(7,classType);
            lStmt.setString(8,classInfo);
            lStmt.setString(9,desc);
            lStmt.registerOutParameter(10, java.sql.Types.VARCHAR);
            lStmt.execute();
            status = lStmt.getString(10);
            lStmt.close();
                                                                                                 
         }
         catch (SQLException ex){
           throw new OAException(ex.getMessage());
         }
         if (status.equals("E"))
         {
           return true;
         }
         else
         {
           return false;
         }
  }

  /**Container's getter for PrinterOptionsTableSummaryVO
   */
  public PrinterOptionsTableVOImpl getPrinterOptionsTableSummaryVO()
  {
    return (PrinterOptionsTableVOImpl) findViewObject("PrinterOptionsTableSummaryVO");
  }

  private boolean isRequestMLS(int requestID)
  {
    String lQuery = "select request_type " +
                    " from fnd_concurrent_requests FCR " + 
                    " where FCR.request_id = :1 ";
    PreparedStatement lStmt = null;
    ResultSet      lRS  = null;
    OADBTransactionImpl dbTran = (OADBTransactionImpl)getOADBTransaction();
    Connection conn       = dbTran.getJdbcConnection();
    String requestType = null;

    try
    {
      // When several rows match the id, the last one's request_type decides. No row leaves
      // requestType null and the result false.
      lStmt = conn.prepareStatement(lQuery);
      lStmt.setInt(1, requestID);
      lRS = lStmt.executeQuery();
      while (lRS.next())
        {
          requestType = lRS.getString(1);
        }
      lRS.close();
      lStmt.close();
      // request type B marks an MLS request
      if (requestType != null && requestType.equals("B")) 
                return true;
    }
    catch (SQLException e)
    {
      MessageToken[] mt =
      {
       new MessageToken("ERRNO",  String.valueOf(e.getErrorCode())),
       new MessageToken("REASON", e.getMessage()),
       new MessageToken("ROUTINE", "isProgramMLS")
      };
      throw new OAException("FND", "SQL_PLSQL_ERROR", mt);
    }
    finally
    {
      if (lStmt != null)
      {
        try { lStmt.close(); } catch (SQLException e) {}
      }
      if (lRS != null)
      {
        try { lRS.close(); } catch (SQLException e) {}
      }
    }
    return false;
  }

  public Boolean isProgramMLS(String program, String programApp)
  {
    // Program and application names are upper-cased in the query, so mixed-case inputs still
    // match.
    String lQuery = "select MLS_EXECUTABLE_ID, MLS_EXECUTABLE_APP_ID "  +
                    " from fnd_concurrent_programs FCP, fnd_application FA " +
                    " where FCP.CONCURRENT_PROGRAM_NAME = UPPER(:1) AND " + 
                    "        FA.APPLICATION_SHORT_NAME = UPPER(:2) " +
                    " AND FCP.APPLICATION_ID=FA.APPLICATION_ID";
    PreparedStatement lStmt = null;
    ResultSet      lRS  = null;
    OADBTransactionImpl dbTran = (OADBTransactionImpl)getOADBTransaction();
    Connection conn       = dbTran.getJdbcConnection();
    int mlsExeID = 0;
    int mlsExeAppID = 0;

    try
    {
      lStmt = conn.prepareStatement(lQuery);
      lStmt.setString(1, program);
      lStmt.setString(2, programApp);
      lRS = lStmt.executeQuery();
      // A NULL column reads as 0 through getInt, so a program with no MLS executable keeps
      // mlsExeID at 0 and returns false. Example: MLS_EXECUTABLE_ID 0 or NULL gives false, and ID
      // 42 with app id 0 gives true.
      while (lRS.next())
        {
          mlsExeID = lRS.getInt(1);
          mlsExeAppID = lRS.getInt(2);
        }
      lRS.close();
      lStmt.close();

      if (mlsExeID > 0 && mlsExeAppID >= 0) 
               return true;
    }
    catch (SQLException e)
    {
      MessageToken[] mt =
      {
       new MessageToken("ERRNO",  String.valueOf(e.getErrorCode())),
       new MessageToken("REASON", e.getMessage()),
       new MessageToken("ROUTINE", "isProgramMLS")
      };
      throw new OAException("FND", "SQL_PLSQL_ERROR", mt);
    }
    finally
    {
      if (lStmt != null)
      {
        try { lStmt.close(); } catch (SQLException e) {}
      }
      if (lRS != null)
      {
        try { lRS.close(); } catch (SQLException e) {}
      }
    }
    return false;
  }

  public void populatePrinterSummaryVO()
  {

      OAViewObject printerSummaryVO = (OAViewObject)findViewObject("PrinterOptionsTableSummaryVO");

      // Same steps as populateNLSSummaryVO, for printers: the summary is emptied and refilled with
      // the PrinterOptionsTableVO rows whose Selection is "Y", which submitProgram then reads.
      if (printerSummaryVO.getFetchedRowCount() == 0)
      {
        printerSummaryVO.setMaxFetchSize(0);
      }
                                                                                                             
      int count = printerSummaryVO.getRowCount();

      printerSummaryVO.clearCache();
      printerSummaryVO.reset();
      OAViewObject printerVO = (OAViewObject)findViewObject("PrinterOptionsTableVO");
      Row[] rows = printerVO.getFilteredRows("Selection", "Y");
      count = rows.length;
      if ( count > 0 )
      {
        for ( int i = count - 1 ; i >= 0 ; i--)
        {
          Row row = rows[i];
          printerSummaryVO.insertRow(row);
        }
      }

  }

  /**Container's getter for RequestTypeVO
   */
  public RequestTypeVOImpl getRequestTypeVO()
  {
    return (RequestTypeVOImpl) findViewObject("RequestTypeVO");
  }

/**
* Looks up the delivery name for an IPP printer id
* @param deliveryId 
*/
public String getDeliveryName( String deliveryId )
{
  CPIPPPrinterLOVVOImpl ippLOVVO = getCPIPPPrinterLOVVO();
  // The LOV view object is executed once if it has not been prepared, so findByKey has rows to
  // search.
  if (!ippLOVVO.isPreparedForExecution()) ippLOVVO.executeQuery();
     try {
          // The id string becomes a jbo Number key, and at most one row is requested. A
          // non-numeric id, an empty result or any other failure returns null instead of throwing.
          oracle.jbo.domain.Number delId = new oracle.jbo.domain.Number(deliveryId);
          Key key = new Key(new Object[] { delId });
          Row[] row = ippLOVVO.findByKey(key, 1);
          if(row == null){
            return null;
          }
          else {
            String deliveryName =(String)row[0].getAttribute("DeliveryName");
            return deliveryName;
          }
        }
        catch (Exception e)
        {
          return null;
        }
}


/**
* Copies the delivery options of a request
* @param requestId 
*/
public void copyDeliveryOptions( String requestId )
{
  // Reads the request's post-processing actions of type 7, together with the description of the
  // request's NLS language. For IPP rows ('P') the SQL swaps the stored orientation code for its
  // IPP_ORIENTATION_TYPE meaning, the form that addIPPPrinter converts back to a code.
  String lQuery = "SELECT  flv.description,  " +
                         " pp.argument1,  " +
                         " pp.argument2,   " +
                         " pp.argument3, " +
                         " decode(pp.argument1, 'P', (select meaning from fnd_lookup_values_vl where lookup_type = 'IPP_ORIENTATION_TYPE' and lookup_code = pp.argument4),  " +
                         " pp.argument4) argument4, " +
                         " pp.argument5, " +
                         " pp.argument6,   " +
                         " pp.argument7,   " +
                         " pp.argument8 " +
                  " FROM fnd_conc_pp_actions pp,   " +
                        " fnd_concurrent_requests cr, " +
                        " fnd_languages_vl flv " +
                  " WHERE pp.concurrent_request_id = :1 " +
                  " AND pp.concurrent_request_id = cr.request_id " +
                  " AND flv.nls_language = cr.nls_language  " +
                  " AND action_type = 7";

  PreparedStatement lStmt = null;
  ResultSet      lRS  = null;
  OADBTransactionImpl dbTran = (OADBTransactionImpl)getOADBTransaction();
  Connection conn       = dbTran.getJdbcConnection();
  // The request id must be numeric; a NumberFormatException here is raised before the try block
  // and goes to the caller.
  int reqID = Integer.parseInt(requestId);
  // Only the first email action supplies the sender-and-subject row, so EmailFromSubjectVO gets a
  // single row however many emails the request had.
  Boolean first = true;
  String deliveryName = null;
  CPIPPDeliveryVOImpl cpippVO = this.getCPIPPDeliveryVO();
  // A max fetch size of 0 stops each delivery view object from fetching rows of its own, so it
  // holds only the rows inserted below.
  if ( cpippVO.getMaxFetchSize() != 0 )
  {
    cpippVO.setMaxFetchSize(0);
  }

  CPEmailDeliveryVOImpl cpEmailVO = this.getCPEmailDeliveryVO();
  if ( cpEmailVO.getMaxFetchSize() != 0 )
  {
    cpEmailVO.setMaxFetchSize(0);
  }

  CPFaxDeliveryVOImpl cpfaxVO = this.getCPFaxDeliveryVO();
  if ( cpfaxVO.getMaxFetchSize() != 0 )
  {
    cpfaxVO.setMaxFetchSize(0);
  }

  CPFtpDeliveryVOImpl cpftpVO = this.getCPFtpDeliveryVO();
  if ( cpftpVO.getMaxFetchSize() != 0 )
  {
    cpftpVO.setMaxFetchSize(0);
  }

  try
  {
    lStmt = conn.prepareStatement(lQuery);
    lStmt.setInt(1, reqID);
    lRS = lStmt.executeQuery();
    while (lRS.next())
    {
      String description = lRS.getString("description");
      String argument1 = lRS.getString("argument1");
      String argument2 = lRS.getString("argument2");
      String argument3 = lRS.getString("argument3");
      String argument4 = lRS.getString("argument4");
      String argument5 = lRS.getString("argument5");
      String argument6 = lRS.getString("argument6");

      // argument1 names the delivery kind: "P" IPP printer, "E" email, "F" fax, and "S" and "T"
      // FTP. The last two differ only in the secure flag passed, "Y" for S and "N" for T.
      if ("P".equals(argument1))
       {
         // The printer's display name is looked up from its id through getDeliveryName and may be
         // null.
         deliveryName = getDeliveryName(argument2);
         Serializable[] insertParams = {deliveryName, argument2, argument3, argument4, argument5,argument6, description };
         cpippVO.invokeMethod("insertData",insertParams);
       }
       else if ("E".equals(argument1))
       {
         if (first)
            {
              EmailFromSubjectVOImpl fromSub = this.getEmailFromSubjectVO();
              // For email, argument3 and argument2 are passed in that order to the
              // sender-and-subject view object, ahead of the recipient row.
              Serializable[] fromParams = { argument3, argument2 };
              fromSub.invokeMethod("insertData", fromParams);
              first = false;
            }
         Serializable[] insertParams = { argument4, argument5, description };
         cpEmailVO.invokeMethod("insertData",insertParams);
       }
       else if ("F".equals(argument1))
       {
          deliveryName = getDeliveryName(argument2);
          Serializable[] insertParams = { deliveryName, argument2, argument3, argument4, argument5, description };
          cpfaxVO.invokeMethod("insertData",insertParams);
       }
       else if ("S".equals(argument1))
       {
          Serializable[] insertParams = {argument2, argument3, argument4, argument5, argument6,description, "Y" };
          cpftpVO.invokeMethod("insertData",insertParams);
       }
       else if ("T".equals(argument1))
       {
          Serializable[] insertParams = { argument2, argument3, argument4, argument5,argument6, description, "N" };
          cpftpVO.invokeMethod("insertData",insertParams);
       }
     }
  }
  catch (SQLException e)
  {
    MessageToken[] mt =
    {
     new MessageToken("ERRNO",  String.valueOf(e.getErrorCode())),
     new MessageToken("REASON", e.getMessage()),
     new MessageToken("ROUTINE", "copyDeliveryOptions")
    };
    throw new OAException("FND", "SQL_PLSQL_ERROR", mt);
  }
  catch (Exception e )
  {
  }
  finally
  {
    if (lStmt != null)
    {
      try { lStmt.close(); } catch (SQLException e) {throw new OAException(e.getMessage());}
    }
    if (lRS != null)
    {
      try { lRS.close(); } catch (SQLException e) {throw new OAException(e.getMessage());}
    }
  }
}

/**
* Copies an existing request into the submit flow
* @param requestId 
*/
public void copyRequest( String requestId )
{
      // Check for MLS Request
      // Insert records from FND_Run_requests if MLS Request
  String lQuery = "select pt.user_concurrent_program_name, " +
                        " r.description, " +
                        " r.save_output_flag, " +
 	                " p.srs_flag, " +
                        " a.application_short_name, " +
                        " p.concurrent_program_name, " +
                        " p.concurrent_program_id, " + 
                        " r.program_application_id, " + 
                        " '$SRS$.'||p.concurrent_program_name descriptive_flexfield_name, " + 
                        " p.required_style, " +
                        " r.printer fcp_printer, " +
                        " r.print_style fcp_print_style, " + 
                        " r.save_output_flag fcp_save_output_flag, " +
                        " r.nls_language, " +
                        " r.nls_territory, " +
                        " r.nls_numeric_characters, " +
                        " p.nls_compliant, " +
                        " p.output_print_style, " +
                        " r.requested_start_date, " +
                        " DECODE(c.owner_req_id, NULL, c.release_class_id, NULL) schedule_id, " +
                        " DECODE(c.owner_req_id, NULL, c.release_class_name, NULL) schedule_name, " +
                        " DECODE(c.owner_req_id, NULL, ct.description, NULL) schedule_desc, " +
                        " c.class_type, " +
                        " r.requested_start_date start_date, " +
                        " c.date2 schedule_date2, " +
                        " DECODE(c.owner_req_id, NULL, ct.user_release_class_name, NULL) user_schedule_name, " +
                        " DECODE(c.owner_req_id, NULL, (select application_short_name from fnd_application where application_id=c.application_id), null) schedule_app_name, " +
                        " c.class_info, " +
                        " r.increment_dates, " +
                        " DECODE(c.owner_req_id, NULL, c.application_id, NULL), " +
                        " p.mls_executable_app_id, p.mls_executable_id, r.request_type, " +
                        " DECODE(c.owner_req_id, NULL, 1, 0), p.multi_org_category, r.org_id, p.output_file_type " +
                  " from fnd_concurrent_requests r, " +
                       " fnd_concurrent_programs p, " +
                       " fnd_concurrent_programs_tl pt, " +
                       " fnd_application a, " +  
                       " fnd_languages l, " +
                       " fnd_languages_tl lt, " +
                       " fnd_conc_release_classes c, " +
                       " fnd_conc_release_classes_tl ct " +
                  " where r.request_id = :1 " +
                  " and r.concurrent_program_id = p.concurrent_program_id " +
                  " and r.program_application_id = p.application_id " +
                  " and pt.concurrent_program_id = p.concurrent_program_id " + 
                  " and pt.application_id = p.application_id " +
                  " and pt.language = userenv('LANG') " +
                  " and a.application_id = r.program_application_id " +
                  " and l.nls_language(+) = r.nls_language " +
                  " and l.language_code = lt.language_code(+) " +
                  " and lt.language(+) = userenv('LANG') " +
                  " and c.release_class_id(+) = r.RELEASE_CLASS_ID " +
                  " and c.application_id(+) = r.RELEASE_CLASS_APP_ID " + 
                  " and c.release_class_id = ct.release_class_id(+) " +
                  " and c.application_id = ct.application_id(+) " +
                  " and ct.language(+) = userenv('LANG') ";

 // The MLS variant reads the child rows in fnd_run_requests whose parent is the given request, so
 // program, printer, style, save flag and NLS values come from each run, while the schedule
 // columns still come from the parent. In both queries the schedule id, name, description, user
 // name and application are NULL unless the release class has no owner request.
 String lMlsQuery =     "select pt.user_concurrent_program_name, " +
                        " r.description,  frr.save_output_flag, \n" +
                        "  p.srs_flag, a.application_short_name, p.concurrent_program_name,  \n" +
                        "  p.concurrent_program_id, \n" + 
                        "  frr.application_id PROGRAM_APPLICATION_ID, " +
                        "'$SRS$.'||p.concurrent_program_name descriptive_flexfield_name,  \n" + 
                        "  p.required_style, frr.printer fcp_printer, frr.print_style fcp_print_style,  \n" + 
                        "  frr.save_output_flag fcp_save_output_flag, frr.nls_language, frr.nls_territory, frr.numeric_characters NLS_NUMERIC_CHARACTERS,  \n " +
                        "  p.nls_compliant, r.print_style, r.requested_start_date,  \n " +
                        "  DECODE(c.owner_req_id, NULL, c.release_class_id, NULL) schedule_id,  \n " +
                        "  DECODE(c.owner_req_id, NULL, c.release_class_name, NULL) schedule_name,  \n" +
                        "  DECODE(c.owner_req_id, NULL, ct.description, NULL) schedule_desc, c.class_type, to_char(r.requested_start_date,'yyyy/MM/dd HH24:mi:ss') start_date, to_char(c.date2,'yyyy/MM/dd HH24:mi:ss') schedule_date2,   \n" + 
                        "  c.class_info, r.increment_dates, DECODE(c.owner_req_id, NULL, c.application_id, NULL),  \n " +
                        "  p.mls_executable_app_id, p.mls_executable_id, r.request_type,  \n " +
                        "  DECODE(c.owner_req_id, NULL, 1, 0), p.multi_org_category, r.org_id, p.output_file_type  \n " +
                        "  from fnd_concurrent_requests r, fnd_concurrent_programs p, fnd_concurrent_programs_tl pt,  \n" +
                        "  fnd_application a, fnd_languages l, fnd_languages_tl lt, fnd_conc_release_classes c,  \n" +
                        "  fnd_conc_release_classes_tl ct, fnd_run_requests frr\n" +
                        " where frr.parent_request_id=r.request_id and r.request_id=:1 and frr.concurrent_program_id = p.concurrent_program_id  \n" +
                        "  and frr.application_id = p.application_id and pt.concurrent_program_id = p.concurrent_program_id   \n" + 
                        "  and pt.application_id = p.application_id and pt.language = userenv('LANG')  \n" +
                        "  and a.application_id = frr.application_id and l.nls_language(+) = r.nls_language  \n" +
                        "  and l.language_code = lt.language_code(+) and lt.language(+) = userenv('LANG')  \n" +
                        "  and c.release_class_id(+) = r.RELEASE_CLASS_ID  \n" +
                        " and c.application_id(+) = r.RELEASE_CLASS_APP_ID  \n" + 
                        "  and c.release_class_id = ct.release_class_id(+)  \n" +
                        "  and c.application_id = ct.application_id(+)  \n" +
                        "  and ct.language(+) = userenv('LANG') ";

  PreparedStatement lStmt = null;
  ResultSet      lRS  = null;
  OADBTransactionImpl dbTran = (OADBTransactionImpl)getOADBTransaction();
  Connection conn       = dbTran.getJdbcConnection();
  // The id is parsed once here and reused by the copy steps below.
  int reqID = Integer.parseInt(requestId);

try
{
  // An MLS request, one whose request_type is "B", is copied from its run-level tables, and every
  // later step is passed that choice.
  boolean mlsRequest = isRequestMLS(reqID);
  String lRequestQuery = null;
  if(mlsRequest)
  {
    lRequestQuery = lMlsQuery;
  }
  else
  {
    lRequestQuery = lQuery;
  }
   
  lStmt = conn.prepareStatement(lRequestQuery);
  lStmt.setInt(1, reqID);

  lRS = lStmt.executeQuery();
  // Each result row rebuilds the flow's view objects. An MLS request with several runs repeats the
  // whole copy, and the view objects that are cleared first end up holding the last run's values.
  while (lRS.next())
  {
    OAViewObject progVO = (OAViewObject)this.findViewObject("ProgramVO");

    if (progVO == null)
    {
      MessageToken[] errTokens = { new MessageToken("VONAME", "ProgramVO")};
      throw new OAException("FND","FND_VIEWOBJECT_NOT_FOUND",errTokens);
    }

    // ProgramVO is switched to hold only inserted rows and emptied before the copied program is
    // inserted.
    if ( progVO.getMaxFetchSize() != 0 )
    {
      progVO.setMaxFetchSize(0);
    }
    progVO.clearCache();

    String applShortName = lRS.getString("APPLICATION_SHORT_NAME");
    String progName      = lRS.getString("CONCURRENT_PROGRAM_NAME");
    String progDesc      = lRS.getString("DESCRIPTION");
    int progApplID       = lRS.getInt("PROGRAM_APPLICATION_ID");
    int progID           = lRS.getInt("CONCURRENT_PROGRAM_ID");
    String userProgName  = lRS.getString("USER_CONCURRENT_PROGRAM_NAME");

    String printer             = lRS.getString("FCP_PRINTER");
    String printerStyle        = lRS.getString("FCP_PRINT_STYLE");
    String printerStyleRequired = lRS.getString("REQUIRED_STYLE");
    String saveOutput          = lRS.getString("FCP_SAVE_OUTPUT_FLAG");

    String nlslanguage          = lRS.getString("NLS_LANGUAGE");
    String nlsTerritory          = lRS.getString("NLS_TERRITORY");
    String nlsNumchar            = lRS.getString("NLS_NUMERIC_CHARACTERS");

    String orgCat                = lRS.getString("MULTI_ORG_CATEGORY");
    String orgName = null; 
    int orgID                    = lRS.getInt("ORG_ID");
    String outputFileType = lRS.getString("OUTPUT_FILE_TYPE");

    int mlsExeID = lRS.getInt("MLS_EXECUTABLE_ID");
    int mlsExeApplID = lRS.getInt("MLS_EXECUTABLE_APP_ID");

    // single-org programs: copy the organization of the request
    if (orgCat != null && orgCat.equals("S"))
    {
	 // Organization is copied only for category "S". Its name is looked up and, when found,
	 // MultiOrgOptionsVO is emptied and given one row with the id and name.
	 orgName = getOrganizationName(orgID);
	 if(orgName != null && !orgName.equals(""))
	 {
		OAViewObject orgVO = (OAViewObject)this.findViewObject("MultiOrgOptionsVO");
		if ( orgVO != null )
		{
			if(orgVO.getMaxFetchSize() != 0)
			{
				orgVO.setMaxFetchSize(0);
			}
			orgVO.clearCache();
			Serializable[] params = {String.valueOf(orgID), orgName};
			Class[] paramsType = {String.class,String.class};
			orgVO.invokeMethod("insertData",params,paramsType);
		}
      }
    }

    // The seventeen values must keep the order and count of paramTypes, which picks ProgramVO's
    // insertData by signature; applShortName appears twice.
    Serializable[] progParams = {applShortName, progName, progDesc,  String.valueOf(progApplID), String.valueOf(progID), 
                         userProgName, printer, printerStyle, printerStyleRequired, saveOutput,
                         applShortName,outputFileType,orgCat,String.valueOf(orgID),orgName,String.valueOf(mlsExeID),String.valueOf(mlsExeApplID)};  
    Class[] paramTypes = { String.class, String.class, String.class, String.class, String.class,
                              String.class, String.class, String.class, String.class, 
              String.class, String.class,String.class,String.class,String.class,String.class,String.class,String.class};
    progVO.invokeMethod("insertData",progParams,paramTypes);

    progVO.invokeMethod("initHasArgs");

    // Copy layout templates
    if (outputFileType != null && outputFileType.equals("XML"))
    {
      // Layouts are copied only for XML output, from the request's actions or, for MLS, from its
      // runs.
      if(mlsRequest)
      {
          copyTemplateInformation(reqID, applShortName, progName, true, nlslanguage);
      }
      else
      {
          copyTemplateInformation(reqID, applShortName, progName,false, nlslanguage);
      }
    }

    // Copy NLS Settings
    if (mlsRequest)
    {
      // An MLS request restores all its languages from fnd_run_req_languages; otherwise its single
      // language, territory and numeric characters are selected in NLSSettingsVO.
      copyLanguages(reqID);
    }
    else
    {
      setNLSSettings(nlslanguage,nlsTerritory,nlsNumchar);
    }

    //Copy Parameters
    OAViewObjectImpl paramVO = (OAViewObjectImpl)findViewObject("ParametersDFVO");
    // Parameters are copied by ParametersDFVO itself, through the MLS or the single-request method
    // invoked by name.
    Serializable[] params = {requestId};

    Class[] paramsType = {String.class};
    if(mlsRequest)
    {
      paramVO.invokeMethod("populateMlsProgramParameters",params,paramsType);
    }
    else
    {
       paramVO.invokeMethod("populateParameters",params,paramsType);
    }

    //Copy Printers
    if (mlsRequest)
    {
      copyPrinters(Integer.parseInt(requestId), true);
    }
    else
    {
      copyPrinters(Integer.parseInt(requestId), false);
    }

    //Copy Notifications
    if (mlsRequest)
    {
      copyNotifications(Integer.parseInt(requestId), true);
    }
    else
    {
      copyNotifications(Integer.parseInt(requestId), false);
    }
    
    //Copy Delivery Options
    copyDeliveryOptions(requestId);

    //Copy the Schedule and Repeat Options
    String scheduleType    = lRS.getString("CLASS_TYPE");
    // CLASS_TYPE gives the schedule type. START_DATE, the requested start, and SCHEDULE_DATE2
    // become the repeat start and end, null when absent.
    Timestamp repeatTime = null;
    if (lRS.getTimestamp("START_DATE") != null)
    {
      repeatTime = new Timestamp(lRS.getTimestamp("START_DATE"));
    }
    String repeatInterval  = null;
    String repeatUnit      = lRS.getString("SCHEDULE_NAME");
    String repeatType      = lRS.getString("CLASS_INFO");
    Timestamp repeatEndTime = null;
    if (lRS.getTimestamp("SCHEDULE_DATE2") !=null)
    {
      repeatEndTime = new Timestamp(lRS.getTimestamp("SCHEDULE_DATE2"));
    }

    String scheduleName    = lRS.getString("SCHEDULE_NAME");
    String scheduleDesc    = lRS.getString("SCHEDULE_DESC");
    String scheduleUserName = lRS.getString("USER_SCHEDULE_NAME");
    String scheduleApplName = lRS.getString("SCHEDULE_APP_NAME");
    // A schedule with a name, an application and a user name is a saved user schedule and is
    // copied as type "X", replacing CLASS_TYPE.
    if ( scheduleName != null && scheduleApplName != null && scheduleUserName != null)
      scheduleType = "X"; // Schedule is for a user schedule
    // INCREMENT_DATES is kept in the transaction under "incrementDates", so setIncrementDate can
    // carry it to the resubmitted request.
    String incrementDates = lRS.getString("INCREMENT_DATES");
    if ( incrementDates != null && "Y".equals(incrementDates))
      dbTran.putValue("incrementDates", "Y");
    else
      dbTran.putValue("incrementDates", "N");
    copySchedule(scheduleType, repeatTime, repeatInterval, repeatUnit, repeatType,
                repeatEndTime, scheduleName, scheduleDesc, scheduleApplName, scheduleUserName);

  }

  lRS.close();
  lStmt.close(); 
}
catch (SQLException e)
{
  MessageToken[] mt =
  {
   new MessageToken("ERRNO",  String.valueOf(e.getErrorCode())),
   new MessageToken("REASON", e.getMessage()),
   new MessageToken("ROUTINE", "copyRequest")
  };
  throw new OAException("FND", "SQL_PLSQL_ERROR", mt);
}
catch (Exception e )
{
}
finally
{
  if (lStmt != null)
  {
    try { lStmt.close(); } catch (SQLException e) {throw new OAException(e.getMessage());}
  }
      if (lRS != null)
  {
    try { lRS.close(); } catch (SQLException e) {throw new OAException(e.getMessage());}
  }
}
}

/*
** Translates the organization id to its name.
*/
private String getOrganizationName(int orgID)
{
	// Reads organization_name for the id from mo_glob_org_access_tmp on the transaction's
	// connection and returns the first row's value.
	String str = "select organization_name " +
							" from mo_glob_org_access_tmp " +
							" where organization_id =:1";
	try{
		OADBTransactionImpl dbTran = (OADBTransactionImpl)getDBTransaction();
		Connection conn       = dbTran.getJdbcConnection();
		PreparedStatement stmt = conn.prepareStatement(str);
		stmt.setInt(1,orgID);
		ResultSet rs = stmt.executeQuery();
		rs.next();
		String orgName = rs.getString("organization_name");
		rs.close();
		stmt.close();
		return orgName;
	}
	catch(SQLException ex)
	{
		throw new OAException(ex.getMessage());
	}
}

private void copyTemplateInformation(int reqID, String applShortName, String progShortName, boolean pMlsProgram,
                                     String nlsLanguage)
{
  // Non-MLS requests match the template action by concurrent_request_id; rownum=1 keeps a single
  // action row, joined to xdo_templates_vl on the template code.
  String lQuery = "select template_name, argument2 template_code, " + 
                         " argument3 language, argument4 territory, " + 
                         " argument5 format " + 
           "from fnd_conc_pp_actions fcpa, xdo_templates_vl xtl " +
           "where fcpa.argument2 = xtl.template_code " +
           "and concurrent_request_id = :1 " +
           "and rownum=1";

 // The MLS variant keys on parent_request_id instead.
 String lMlsQuery = "select template_name, argument2 template_code," +
                    " argument3 language, argument4 territory," + 
                    " argument5 format " +
                    "from fnd_conc_pp_actions fcpa, xdo_templates_vl xtl " +
                    "where fcpa.argument2 = xtl.template_code " +
                    "and parent_request_id = :1 " +
                    "and rownum=1";


 // The label is the language name and the territory short name joined by ':', or the language name
 // alone for territory '00'. Both halves of the UNION get the same four values. Example: a
 // template language stored with territory '00' yields only the language name.
 String lLangTerrQuery = "select distinct I.NAME || " + 
                         " ':' " +
                         " || T.territory_short_name as Lang_Ter, L.language, L.territory " +
                         "from xdo_lobs L, fnd_iso_languages_vl I, fnd_territories_vl T, xdo_templates_b TD " +
                         "where L.language = I.iso_language_2 " +
                         " and L.territory = T.territory_code " +  
                         "and TD.APPLICATION_SHORT_NAME=L.APPLICATION_SHORT_NAME " +
                         "and TD.TEMPLATE_CODE=L.LOB_CODE " +
                         "and L.lob_type in('TEMPLATE','MLS_TEMPLATE') " +
                         "and L.file_status ='E' " +
                         "and TD.template_code = :1 " +
                         " and TD.APPLICATION_SHORT_NAME = :2 " +
                         "and language =:3 " +
                         "and territory = :4 " +
             "UNION " +
             "select distinct I.NAME as Lang_Ter, L.language , L.territory from xdo_lobs L, fnd_iso_languages_vl I, xdo_templates_vl TD where " +
                         "L.language = I.iso_language_2 " +
             "and L.territory = '00' " +
             "and TD.APPLICATION_SHORT_NAME = L.APPLICATION_SHORT_NAME " +
                         "and TD.TEMPLATE_CODE = L.LOB_CODE " +
                         "and L.lob_type in ('TEMPLATE','MLS_TEMPLATE') " + 
             "and L.file_status = 'E' " +
                         "and TD.template_code = :5 and TD.APPLICATION_SHORT_NAME = :6 " +
             "and language =:7 and territory = :8";


  String templateName = null, templateCode = null, templateLang = null, templateTerr = null;
  String templateFormat = null, langTerr = null;

  OADBTransactionImpl dbTran = (OADBTransactionImpl)getDBTransaction();
  Connection conn       = dbTran.getJdbcConnection();
  String lTemplateQuery = null;
 
  if (pMlsProgram)
  {
    lTemplateQuery = lMlsQuery;
  }
  else
  {
    lTemplateQuery = lQuery;
  }
 
  try
  {
    PreparedStatement stmt = conn.prepareStatement(lTemplateQuery);
    stmt.setInt(1,reqID);
    ResultSet rs = stmt.executeQuery();
    // If the action query returned rows, the last row read supplies the template values; with none
    // they stay null.
    while(rs.next())
    {
      templateName = rs.getString("TEMPLATE_NAME");
      templateCode = rs.getString("TEMPLATE_CODE");
      templateLang = rs.getString("LANGUAGE");
      templateTerr = rs.getString("TERRITORY");
      templateFormat = rs.getString("FORMAT");
    }
    rs.close();
    stmt.close();
  }
  catch (SQLException ex)
  {
    throw new OAException(ex.getMessage());
  }

  // The display label is looked up only when both language and territory are known; otherwise
  // langTerr stays null.
  if (templateLang != null && templateTerr != null )
  {
    try
    {
      PreparedStatement stmt = conn.prepareStatement(lLangTerrQuery);
      stmt.setString(1,templateCode);
      stmt.setString(2,applShortName);
      stmt.setString(3,templateLang);
      stmt.setString(4,templateTerr);
      stmt.setString(5,templateCode);
      stmt.setString(6,applShortName);
      stmt.setString(7,templateLang);
      stmt.setString(8,templateTerr);

      ResultSet rs = stmt.executeQuery();
      while(rs.next())
      {
        langTerr = rs.getString("LANG_TER");
      }
      rs.close();
      stmt.close();
    }
    catch (SQLException ex)
    {
      throw new OAException(ex.getMessage());
    }
  }

  OAViewObject layoutVO = (OAViewObject) this.findViewObject("LayoutVO");

  // LayoutVO is set to hold only inserted rows and emptied, then given one row with the template,
  // language, territory, format, label and the program's names.
  if ( layoutVO.getMaxFetchSize() != 0 )
  {
    layoutVO.setMaxFetchSize(0);
  }

  layoutVO.clearCache();

  Serializable[] params = { templateName, templateLang,  templateTerr, 
                                                                      templateFormat,  langTerr, 
                                                                      applShortName, progShortName };

  Class[] paramsType = {String.class,String.class,String.class,String.class,String.class,String.class,String.class};

  layoutVO.invokeMethod("insertData", params, paramsType);

  // The layout step keeps, and the submission takes, the layout that LayoutDefaultVO holds for the
  // request's language: the one copied.
  OAViewObject layDefaultVO = (OAViewObject) findViewObject("LayoutDefaultVO");
  layDefaultVO.clearCache();
  // With no template found, LayoutDefaultVO is left empty after the clear above.
  if (templateCode != null)
    layDefaultVO.invokeMethod("insertData", new String[] { "Y", templateName, langTerr, templateFormat, nlsLanguage,
                                                           templateLang, templateTerr, templateCode, applShortName });
}

private void copyLanguages(int requestID)
{
  // The MLS request's languages come from fnd_run_req_languages by parent request id.
  String lMlsQuery = "Select nls_language, nls_territory, numeric_characters from fnd_run_req_languages " +
                     " where parent_request_id=:1";

  String language = null, territory = null, numChar = null;

  OADBTransactionImpl dbTran = (OADBTransactionImpl)getDBTransaction();
  Connection conn       = dbTran.getJdbcConnection();
  

  try
  {
    PreparedStatement stmt = conn.prepareStatement(lMlsQuery);
    stmt.setInt(1,requestID);

    OAViewObject nlsVO = (OAViewObject)this.findViewObject("NLSSettingsVO");
    // NLSSettingsVO is queried again and its existing rows are overwritten in order, one per
    // copied language, with new rows created when the copied languages outnumber them. Rows beyond
    // the copied count keep their earlier Selection. Example: two languages and five existing rows
    // overwrite and select the first two rows.
    nlsVO.clearCache();
    nlsVO.executeQuery();

    RowSet rset = (RowSet)nlsVO.getRowSet();
    Row nlsRow = null;
    boolean success = false;
    ResultSet rs = stmt.executeQuery();
    while(rs.next())
    {
      language = rs.getString("nls_language");
      territory = rs.getString("nls_territory");
      numChar = rs.getString("numeric_characters");
      // The displayed territory name comes from getPseudoTerritory, which queries NLSTerritoryVO1.
      String nlsTerr = getPseudoTerritory(territory);
      if (rset.hasNext())
      {
        nlsRow = rset.next();
        nlsRow.setAttribute("Selection","Y");
        nlsRow.setAttribute("NlsLanguage",language);
        nlsRow.setAttribute("NlsTerritory",territory);
        nlsRow.setAttribute("DisplayNlsTerritory",nlsTerr);
        nlsRow.setAttribute("NumChar",numChar);
      }
      else
      {
        nlsRow = nlsVO.createRow();
        nlsRow.setAttribute("Selection","Y");
        nlsRow.setAttribute("NlsLanguage",language);
        nlsRow.setAttribute("NlsTerritory",territory);
        nlsRow.setAttribute("DisplayNlsTerritory",nlsTerr);
        nlsRow.setAttribute("NumChar",numChar);
        nlsVO.insertRow(nlsRow);
      }
    }
    rs.close();
    stmt.close();
  }
  catch(SQLException ex)
  {
    throw new OAException(ex.getMessage());
  }
}

  /*
   * This method takes the territory and returns the display name
   */
  public String getPseudoTerritory(String territory)
  {
    // Runs NLSTerritoryVO1's query for the territory and returns DisplayNlsTerritory from the
    // first row; without that view object the code is returned unchanged.
    NLSTerritoryVOImpl nlVO = getNLSTerritoryVO1();
    if(nlVO != null )
    {
      nlVO.initQuery(territory);
      String nlsTerr = (String)nlVO.first().getAttribute("DisplayNlsTerritory");
      return nlsTerr;
    }
    else
    {
      return territory;
    }
  }

private void setNLSSettings(String nlsLanguage, String nlsTerritory, String nlsNumchar)
{
  // Queries NLSSettingsVO again and selects only the row whose NlsLanguage equals the copied
  // language, giving it the copied territory and numeric characters; every other row is
  // deselected.
  OAViewObject nlsVO = (OAViewObject)this.findViewObject("NLSSettingsVO");
  nlsVO.clearCache();
  nlsVO.executeQuery();
  RowSet rset = (RowSet)nlsVO.getRowSet();
  Row nlsRow = null;
  boolean success = false;
  String nlsTerr = getPseudoTerritory(nlsTerritory);
  while(rset.hasNext())
  {
    nlsRow = rset.next();
    String language = (String)nlsRow.getAttribute("NlsLanguage");
    if (language != null && language.equals(nlsLanguage))
    {
      nlsRow.setAttribute("Selection","Y");
      nlsRow.setAttribute("NlsTerritory",nlsTerritory);
      nlsRow.setAttribute("DisplayNlsTerritory",nlsTerr);
      nlsRow.setAttribute("NumChar",nlsNumchar);
      success = true;
    }
    else
    {
      nlsRow.setAttribute("Selection","N");
    }
  }
  // If no row matched, the first row of the range is overwritten, language included, and selected.
  // Example: a copied language missing from NLSSettingsVO takes over row 0.
  if (!success)
  {
    nlsRow = nlsVO.getRowAtRangeIndex(0);
    if (nlsRow != null)
    {
      nlsRow.setAttribute("Selection","Y");
      nlsRow.setAttribute("NlsTerritory",nlsTerritory);
      nlsRow.setAttribute("DisplayNlsTerritory",nlsTerr);
      nlsRow.setAttribute("NumChar",nlsNumchar);
      nlsRow.setAttribute("NlsLanguage",nlsLanguage);
    }
  }
}

private void copyPrinters(int requestID, boolean bMlsProgram)
{
  // Print options come from the request row, or for MLS from its run rows, joined to the printer
  // style to get the user-facing style name.
  String lPrinterOpQuery = "select fcr.printer, fcr.print_style, fcr.save_output_flag, " +
                           "       fcp.required_style, fps.user_printer_style_name " +
                           "from fnd_concurrent_requests fcr, fnd_concurrent_programs fcp, fnd_printer_styles_vl fps " +
                           "where fcr.concurrent_program_id = fcp.concurrent_program_id " +
                           "and fcr.program_application_id = fcp.application_id " +
                           "and fps.printer_style_name (+) = fcr.print_style " +
                           "and fcr.request_id=:1";

  String lMlsPrinterOpQuery = "select fcr.printer, fcr.print_style, fcr.save_output_flag, " +
                              "       fcp.required_style, fps.user_printer_style_name " +
                              "from fnd_run_requests fcr, fnd_concurrent_programs fcp, fnd_printer_styles_vl fps " +
                              "where fcr.concurrent_program_id = fcp.concurrent_program_id " +
                              "and fcr.application_id = fcp.application_id " +
                              "and fps.printer_style_name (+) = fcr.print_style " +
                              "and fcr.parent_request_id=:1";

  // Printer actions are post-processing actions of type 1 whose arguments column holds the printer
  // name.
  String lQuery = "select arguments printer, number_of_copies from fnd_conc_pp_actions where action_type =1 and concurrent_request_id=:1";
  String lMlsQuery = "select arguments printer, number_of_copies from fnd_run_req_pp_actions where action_type =1 and parent_request_id=:1";
 
  OADBTransactionImpl dbTran = (OADBTransactionImpl)getDBTransaction();
  Connection conn       = dbTran.getJdbcConnection();
  String lPrinterQuery = null, lPrinterOptionsQuery = null;

  // The MLS flag chooses the run-level tables for both queries.
  if (bMlsProgram)
  {
    lPrinterQuery = lMlsQuery;
    lPrinterOptionsQuery = lMlsPrinterOpQuery;
  }
  else
  {
    lPrinterQuery = lQuery;
    lPrinterOptionsQuery = lPrinterOpQuery;
  }
 
  try
  {
    PreparedStatement stmt = conn.prepareStatement(lPrinterOptionsQuery);
    stmt.setInt(1,requestID);

    OAViewObject printOptionsVO = (OAViewObject)findViewObject("PrintOptionsVO");
    if ( printOptionsVO.getMaxFetchSize() != 0 )
    {
      printOptionsVO.setMaxFetchSize(0);
    }
    // PrintOptionsVO is emptied and filled only from inserted rows; the constants "0" and "N" are
    // passed as fixed insertData values.
    printOptionsVO.clearCache();

    ResultSet rs = stmt.executeQuery();
    while (rs.next())
    {
      if (printOptionsVO != null)
      {
        String printer = rs.getString("PRINTER");
        String userstyle = rs.getString("USER_PRINTER_STYLE_NAME");
        String saveoutput = rs.getString("SAVE_OUTPUT_FLAG");
        String style = rs.getString("PRINT_STYLE");

        Serializable[] params = {printer, style, userstyle, "0", saveoutput, "N"};

        Class[] paramsType = {String.class,String.class,String.class,String.class,String.class,String.class};

        printOptionsVO.invokeMethod("insertData",params,paramsType);
      }
    }
    rs.close();
    stmt.close();
  }
  catch (SQLException ex)
  {
    throw new OAException(ex.getMessage());
  }

  try
  {
    // Every copied printer gets the same language label, the message text returned by
    // getPrinterDefaultLanguage.
    String language = getPrinterDefaultLanguage();

    PreparedStatement stmt = conn.prepareStatement(lPrinterQuery);
    stmt.setInt(1,requestID);

    OAViewObject printerVO = (OAViewObject)findViewObject("PrinterOptionsTableVO");
    if ( printerVO.getMaxFetchSize() != 0 )
    {
      printerVO.setMaxFetchSize(0);
    }
    printerVO.clearCache();

    ResultSet rs = stmt.executeQuery();
    while(rs.next())
    {
      if (printerVO != null)
      {
        String printer = rs.getString("PRINTER");
        int copies = rs.getInt("NUMBER_OF_COPIES");

        Serializable[] params = {printer, String.valueOf(copies), language};
        Class[] paramsType = {String.class, String.class, String.class};

        printerVO.invokeMethod("insertData",params,paramsType);
      }
    }
    rs.close();
    stmt.close();
  }
  catch(SQLException ex)
  {
    throw new OAException(ex.getMessage());
  }
}

private void copyNotifications(int requestID, boolean bMlsProgram)
{
  // Notification actions are matched to workflow roles by name, and each match becomes one
  // NotifyTableVO row with the role name, display name and three status flags. Actions whose
  // argument names no role in wf_role_lov_vl are dropped by the join.
  String lQuery = "select WFR.name, WFR.display_name, fcpa.status_s_flag, fcpa.status_w_flag, fcpa.status_f_flag \n" +
                  "from fnd_conc_pp_actions fcpa, wf_role_lov_vl WFR \n" +
                  "where WFR.name = fcpa.arguments \n" +
                  "and concurrent_request_id=:1";

  String lMLSQuery = "select WFR.name, WFR.display_name, fcpa.status_s_flag, fcpa.status_w_flag, fcpa.status_f_flag \n" +
                     "from fnd_run_req_pp_actions fcpa, wf_role_lov_vl WFR \n" +
                     "where WFR.name = fcpa.arguments \n" +
                     "and parent_request_id=:1";

  String lNotifyQuery = null;
  if (bMlsProgram)
  {
    lNotifyQuery = lMLSQuery;
  }
  else
  {
    lNotifyQuery = lQuery;
  }
 
  OADBTransactionImpl dbTran = (OADBTransactionImpl)getDBTransaction();
  Connection conn       = dbTran.getJdbcConnection();

  try
  {
    PreparedStatement stmt = conn.prepareStatement(lNotifyQuery);
    stmt.setInt(1,requestID);

    OAViewObject notifyVO = (OAViewObject)this.findViewObject("NotifyTableVO");
    notifyVO.clearCache();

    int notifyCount = 0;
    ResultSet rs = stmt.executeQuery();
    while(rs.next())
    {
      String name = rs.getString("NAME");
      String displayName = rs.getString("DISPLAY_NAME");
      String sFlag = rs.getString("STATUS_S_FLAG");
      String wFlag = rs.getString("STATUS_W_FLAG");
      String fFlag = rs.getString("STATUS_F_FLAG");

      Serializable[] params = {name, displayName, sFlag, wFlag, fFlag};
      Class[] paramsType = new Class[] {String.class,String.class,String.class,String.class,String.class};

      notifyVO.invokeMethod("insertData", params, paramsType);
      notifyCount++;
    }
    // With nothing copied, the VO is queried normally; "nvoExecuted" keeps the notification step
    // from querying the VO again, over the rows copied.
    if (notifyCount == 0)
    {
      notifyVO.executeQuery();
    }
    dbTran.putValue("nvoExecuted","Y");

    rs.close();
    stmt.close();
  }
  catch(SQLException ex)
  {
    throw new OAException(ex.getMessage());
  }
}

public String getPrinterDefaultLanguage()
{
  // Reads the FND message CONC-ALL LANGUAGES, cut to 255 characters, from a single-row query on
  // sys.dual; the result is null if nothing comes back.
  String lQuery = "select substr(fnd_message.get_string('FND','CONC-ALL LANGUAGES'), 1, 255) language from sys.dual";

  String language = null;

  OADBTransactionImpl dbTran = (OADBTransactionImpl)getDBTransaction();
  Connection conn       = dbTran.getJdbcConnection();

  try
  {
    PreparedStatement stmt = conn.prepareStatement(lQuery);
    ResultSet rs = stmt.executeQuery();
    while(rs.next())
    {
      language = rs.getString("LANGUAGE");
    }
    rs.close();
    stmt.close();
  }
  catch(SQLException ex)
  {
    throw new OAException(ex.getMessage());
  }

  return language;
}

public String getProgramPrinter(String progName, String applName)
{
  // Returns the program's printer_name for the application and program short names, or null when
  // no program matches or no printer is set; with several matches the last row read wins.
  String lQuery = "select printer_name from fnd_concurrent_programs fcp, fnd_application fa " +
                  "where fcp.application_id = fa.application_id and " +
                  "fa.application_short_name = :1 and fcp.concurrent_program_name = :2";
  String printer = null;

  OADBTransactionImpl dbTran = (OADBTransactionImpl)getDBTransaction();
  Connection conn       = dbTran.getJdbcConnection();

  try
  {
    PreparedStatement stmt = conn.prepareStatement(lQuery);
    stmt.setString(1,applName);
    stmt.setString(2,progName);
    ResultSet rs = stmt.executeQuery();
    while(rs.next())
    {
      printer = rs.getString("PRINTER_NAME");
    }
    rs.close();
    stmt.close();
  }
  catch(SQLException ex)
  {
    throw new OAException(ex.getMessage());
  }
  return printer;
}

public void copySchedule(String scheduleType, Timestamp repeatTime, String repeatInterval,
                         String repeatUnit, String repeatType, Timestamp repeatEndTime, 
                         String scheduleName, String scheduleDesc,
                         String scheduleApplName, String scheduleUserName)
  {
    // ScheduleVO is emptied and gets one row from this call, followed by one HoursMinsVO insert
    // made from the same start and end times.
    OAViewObject schVO = (OAViewObject)findViewObject("ScheduleVO");
    if (schVO == null)
    {
      MessageToken[] errTokens = { new MessageToken("VONAME", "ScheduleVO")};
      throw new OAException("FND","FND_VIEWOBJECT_NOT_FOUND",errTokens);
    }
    schVO.clearCache();

    if ("P".equals(scheduleType))
        {
          //parse repeatType
          String classInfo = repeatType;
          // For type P the repeat type holds colon-separated class info: interval, unit letter and
          // a third token. Example: "2:H:C" gives "2", "HOURS" and "END", and "1:D:S" gives "1",
          // "DAYS" and "START". Fewer than three tokens throw NoSuchElementException.
          StringTokenizer st = new StringTokenizer(classInfo, ":");
          String intUnit = st.nextToken();
          String intUType = st.nextToken();
          String periodicType = st.nextToken();
          // Unit letters D, H, N and M become DAYS, HOURS, MINUTES and MONTHS; any other letter
          // passes through unchanged.
          if ("D".equals(intUType)) intUType = new String("DAYS");
          else if ("H".equals(intUType)) intUType = new String("HOURS");
          else if ("N".equals(intUType)) intUType = new String("MINUTES");
          else if ("M".equals(intUType)) intUType = new String("MONTHS");

          // Only "C" maps to "END"; any other third token maps to "START".
          if (periodicType != null && periodicType.equals("C"))
            periodicType = "END";
          else
            periodicType = "START";

          Serializable[] parameters = {repeatTime, intUnit, intUType,
            periodicType, repeatEndTime};
          

          Class[] paramTypes = {Timestamp.class, String.class, String.class,
                                String.class, Timestamp.class};
          schVO.invokeMethod("insertData", parameters, paramTypes);
        }
        else if ("A".equals(scheduleType))
        {
          // Type A ignores the copied values and inserts a fixed row of type "A" with "N" as its
          // repeat type and null dates, while populateHoursMinsVO below still receives the copied
          // times.
          Serializable[] params = {"A", null, null, null, "N", null};

          Class[] paramTypes = {String.class, Timestamp.class, String.class, String.class,
                                String.class, Timestamp.class};
          schVO.invokeMethod("insertData", params, paramTypes);

        }
        else
        {
          // Other types, X and S among them, are stored as given.
          Serializable[] params = {scheduleType, repeatTime, repeatInterval, repeatUnit, repeatType, repeatEndTime};

          Class[] paramTypes = {String.class, Timestamp.class, String.class, String.class,
                                String.class, Timestamp.class};
          schVO.invokeMethod("insertData", params, paramTypes);

        }
    populateHoursMinsVO(repeatTime, repeatEndTime);
  }

  public void populateHoursMinsVO(Timestamp startDate, Timestamp endDate)
  {
    OAViewObject hrsMinVO = (OAViewObject)findViewObject("HoursMinsVO");
    if (hrsMinVO == null)
    {
      MessageToken[] errTokens = { new MessageToken("VONAME", "HoursMinsVO")};
      throw new OAException("FND","FND_VIEWOBJECT_NOT_FOUND",errTokens);
    }
    int startHour = 0, startMin = 0, endHour = 0, endMin = 0;
    String startAMPM = "A", endAMPM = "A";
                                                                                         
    // The user's calendar type chooses the Calendar used to split the converted times into hour
    // and minute.
    int calType = getOADBTransaction().getOANLSServices().getCalendarType
                    (getOADBTransaction().getOANLSServices().getUserCalendar());
    Calendar cal = Calendar.getInstance(calType);
    Date userSDate, userEDate;
                                                                                         
    try{
      // convert the server dates to user time
      if (startDate != null){
        // Server times are converted to the user's time before the hour and minute are taken.
        // Hours above 12 drop by 12 and switch to "P". Example: 14:05 gives 2, 5, "P"; 12:30 stays
        // 12, 30, "A"; 00:15 gives 0, 15, "A".
        userSDate = getOADBTransaction().getOANLSServices().getUserDate(startDate.dateValue());
        cal.setTime(userSDate);
        startHour = cal.get(Calendar.HOUR_OF_DAY); // hour of day
        startMin = cal.get(Calendar.MINUTE); // minute
        if(startHour > 12)
        {
          startHour = startHour - 12;
          startAMPM = "P";
        }
      }
                                                                                         
      if (endDate != null){
        userEDate = getOADBTransaction().getOANLSServices().getUserDate(endDate.dateValue());
        cal.setTime(userEDate);
        endHour = cal.get(Calendar.HOUR_OF_DAY); // hour of day
        endMin = cal.get(Calendar.MINUTE); // minute
        if(endHour > 12)
        {
          endHour = endHour - 12;
          endAMPM = "P";
        }
      }
    // A missing start or end leaves 0, 0 and "A". Any exception during conversion or insertion is
    // dropped without a message.
    Serializable[] params = {new Integer(startHour), new Integer(startMin), new Integer(endHour),
                             new Integer(endMin), startAMPM, endAMPM};
    Class[] paramTypes = {Integer.class, Integer.class, Integer.class, Integer.class,
                          String.class, String.class};
    hrsMinVO.invokeMethod("insert", params, paramTypes);
   }catch(Exception e) {}

  }


  // Calls FND_CONC_TEMPLATES.get_template_information for each selected
  // language and stores the results in LayoutDefaultVO and LayoutVO.
  public void getTemplateInformation (String progAppId,  String progAppName, String concProgName)
    {
    // The procedure takes seven inputs and returns ten VARCHAR outputs, which fill both
    // LayoutDefaultVO and LayoutVO.
    String     lQuery = "DECLARE BEGIN " + 
                          "FND_CONC_TEMPLATES.get_template_information" +
		                      "(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12,:13,:14,:15,:16,:17); end;";
    
    CallableStatement lStmt = null;
    // The work is skipped when LayoutDefaultVO already has one row per selected language, so
    // layouts chosen earlier survive repeated calls.
    if (isDiffNLSSettingLayDefaultVO()){
      OAViewObjectImpl layDefaultVO = (OAViewObjectImpl) findViewObject("LayoutDefaultVO");
      layDefaultVO.clearCache();

      OAViewObjectImpl layoutVO = (OAViewObjectImpl) findViewObject("LayoutVO");
      layoutVO.clearCache();

      OAViewObject nlsSettingsVO = (OAViewObject)this.findViewObject("NLSSettingsVO");
      Row[] rows = nlsSettingsVO.getFilteredRows("Selection", "Y");
      int count = rows.length;
      Row row;
      boolean mlsProgram = false;
      String nlsLang = null;
      String nlsTerr = null;
      // Selected languages are processed from last to first, with one procedure call and one row
      // in each of the two view objects per language.
      if ( count > 0 )
      {
        for (int i = count - 1;i >= 0; i--)
        {   
          row = rows[i];
          nlsLang = (String)row.getAttribute("NlsLanguage");
          nlsTerr = (String)row.getAttribute("NlsTerritory");
          String dispNlsLang =  (String)row.getAttribute("Description");

          String sNlsLang = nlsLang;
          String sNlsTerr = nlsTerr;
          OADBTransactionImpl dbTran = (OADBTransactionImpl)getOADBTransaction();
          Connection conn       = dbTran.getJdbcConnection(); 
          try
          {
            lStmt = conn.prepareCall(lQuery); 
            // progAppId is parsed on each call, and the selected language and territory are bound
            // twice, as inputs 4 and 5 and again as 6 and 7.
            lStmt.setInt(1, Integer.parseInt(progAppId));
            lStmt.setString(2, progAppName);
            lStmt.setString(3, concProgName);
            lStmt.setString(4, nlsLang);
            lStmt.setString(5, nlsTerr);
            lStmt.setString(6, sNlsLang);
            lStmt.setString(7, sNlsTerr);
            lStmt.registerOutParameter(8, java.sql.Types.VARCHAR);
            lStmt.registerOutParameter(9, java.sql.Types.VARCHAR);
            lStmt.registerOutParameter(10, java.sql.Types.VARCHAR);
            lStmt.registerOutParameter(11, java.sql.Types.VARCHAR);
            lStmt.registerOutParameter(12, java.sql.Types.VARCHAR);
            lStmt.registerOutParameter(13, java.sql.Types.VARCHAR);
            lStmt.registerOutParameter(14, java.sql.Types.VARCHAR);
            lStmt.registerOutParameter(15, java.sql.Types.VARCHAR);
            lStmt.registerOutParameter(16, java.sql.Types.VARCHAR);
            lStmt.registerOutParameter(17, java.sql.Types.VARCHAR);
     
            lStmt.execute();
            String templateObtained   = lStmt.getString(8);
            String templateName       = lStmt.getString(9);
            String templateLanguage   = lStmt.getString(10);
            String format             = lStmt.getString(11);
            String nlsLanguage        = lStmt.getString(12);
            String isoLanguage        = lStmt.getString(13);
            String isoTerritory       = lStmt.getString(14);
            String applShortName      = lStmt.getString(15);
            String templateCode       = lStmt.getString(16);
            String nlsTerritory       = lStmt.getString(17);


            // The LayoutDefaultVO row is for the selected NLS language, the name that
            // isDiffNLSSettingLayDefaultVO compares, so the layout chosen is kept.
            String[] layoutParams = {templateObtained, templateName, templateLanguage, 
                                format, nlsLang, isoLanguage, isoTerritory, templateCode, progAppName};

            layDefaultVO.invokeMethod("insertData", layoutParams);
            
            String[] params = { templateName, isoLanguage, isoTerritory,
                          format,  templateLanguage, progAppName, concProgName };

            // LayoutVO takes the same result arranged for display, ending with the application and
            // program names.
            layoutVO.invokeMethod("insertData", params);
            
            lStmt.close();
          } 
          catch (Exception e) 
          {
            // Any failure, including a non-numeric progAppId, stops the loop with an OAException;
            // rows already added for earlier languages remain.
            throw new OAException(e.getMessage());
          }
        } 
      }
    }
  }


  public boolean isDiffNLSSettingLayDefaultVO()
  {
    OAViewObjectImpl layDefaultVO = (OAViewObjectImpl) findViewObject("LayoutDefaultVO");
    // A missing view object counts as different, so getTemplateInformation goes on to build
    // layouts.
    if (layDefaultVO == null)
    {
      return true;
    }
    
    // Different counts mean the layouts no longer fit the selection. Otherwise every selected
    // language needs a row whose ForLanguage matches it. Example: selected L1 and L2 against
    // layout rows for L1 and L3 give true, because L2 has no row.
    int layCount = layDefaultVO.getRowCount();

    OAViewObject nlsSettingsVO = (OAViewObject)this.findViewObject("NLSSettingsVO");
    Row[] rows = nlsSettingsVO.getFilteredRows("Selection", "Y");
    int nlsCount = rows.length;

    if (layCount != nlsCount)
    {
      return true;
    }

    if (nlsCount > 0 )
    {
      for (int i = nlsCount - 1;i >= 0; i--)
      {
        Row row = rows[i];
        String nlsLang = (String)row.getAttribute("NlsLanguage");
        Row rw = ((OAViewObject) this.findViewObject("LayoutDefaultVO")).
                                     getFirstFilteredRow("ForLanguage", nlsLang);
        if (rw == null)
          return true; 
      }
    }
    return false;
  }


  // Avoiding extraneous default (programname) records 
  // between independents
  public void deletePrograms()
  {
      // LayoutDefaultVO and each delivery view object are emptied only if already executed, so an
      // unused view object is not queried just to be cleared. Rows are counted first and then
      // removed one by one from the start.
      LayoutDefaultVOImpl layDefVO = getLayoutDefaultVO();
      // only if it was executed
      if (layDefVO.isExecuted())
      {
	        int numRows = layDefVO.getRowCount();
	          
	        // we start at the first row here
	        layDefVO.reset();

	        // step through all of the rows
	        for ( int i = 0; i < numRows; i++ )
	        {
	        	OAViewRowImpl nlVORow = (OAViewRowImpl) layDefVO.next();
	          nlVORow.remove();
	        }
      }

      // Both schedule view objects lose their cached rows, and the schedule fields become editable
      // again through SCH_READ_ONLY.
      ScheduleVOImpl schVO = getScheduleVO();
      schVO.clearCache();
      ScheduleCopyVOImpl scVO = getScheduleCopyVO();
      scVO.clearCache();

      OAViewObject appPropsVO = (OAViewObject)findViewObject("RequestPVO");
      if (appPropsVO != null)
      {
        OARow row = (OARow) appPropsVO.first();
        if (row != null)
        {
          row.setAttribute("SCH_READ_ONLY", Boolean.FALSE );
        }
      }
      CPIPPDeliveryVOImpl ippVO = getCPIPPDeliveryVO();
      // only if it was executed
      if (ippVO.isExecuted())
      {
	        int numRows = ippVO.getRowCount();
	          
	        // we start at the first row here
	        ippVO.reset();

	        // step through all of the rows
	        for ( int i = 0; i < numRows; i++ )
	        {
	        	OAViewRowImpl nlVORow = (OAViewRowImpl) ippVO.next();
	          nlVORow.remove();
	        }
      }

      CPEmailDeliveryVOImpl emailVO = getCPEmailDeliveryVO();
      // only if it was executed
      if (emailVO.isExecuted())
      {
	        int numRows = emailVO.getRowCount();
	          
	        // we start at the first row here
	        emailVO.reset();

	        // step through all of the rows
	        for ( int i = 0; i < numRows; i++ )
	        {
	        	OAViewRowImpl nlVORow = (OAViewRowImpl) emailVO.next();
	          nlVORow.remove();
	        }
      }

      EmailFromSubjectVOImpl emailFromVO = getEmailFromSubjectVO();
      // only if it was executed
      if (emailFromVO.isExecuted())
      {
	        int numRows = emailFromVO.getRowCount();
	          
	        // we start at the first row here
	        emailFromVO.reset();

	        // step through all of the rows
	        for ( int i = 0; i < numRows; i++ )
	        {
	        	OAViewRowImpl nlVORow = (OAViewRowImpl) emailFromVO.next();
	          nlVORow.remove();
	        }
      }

      CPFaxDeliveryVOImpl faxVO = getCPFaxDeliveryVO();
      // only if it was executed
      if (faxVO.isExecuted())
      {
	        int numRows = faxVO.getRowCount();
	          
	        // we start at the first row here
	        faxVO.reset();

	        // step through all of the rows
	        for ( int i = 0; i < numRows; i++ )
	        {
	        	OAViewRowImpl nlVORow = (OAViewRowImpl) faxVO.next();
	          nlVORow.remove();
	        }
      }

      CPFtpDeliveryVOImpl ftpVO = getCPFtpDeliveryVO();
      // only if it was executed
      if (ftpVO.isExecuted())
      {
	        int numRows = ftpVO.getRowCount();
	          
	        // we start at the first row here
	        ftpVO.reset();

	        // step through all of the rows
	        for ( int i = 0; i < numRows; i++ )
	        {
	        	OAViewRowImpl nlVORow = (OAViewRowImpl) ftpVO.next();
	          nlVORow.remove();
	        }
      }
  }

  /**Container's getter for LayoutDefaultVO
   */
  public LayoutDefaultVOImpl getLayoutDefaultVO()
  {
    return (LayoutDefaultVOImpl) findViewObject("LayoutDefaultVO");
  }


  /*
   * called on toggling of SAVE_SIMPLE_SCHEDULE_DISABLED
   */
  public void handleSaveSimpleScheduleEnableEvent(String enable)
  {
    OAViewObject     vo  = (OAViewObject) findViewObject("RequestPVO");
    OARow row = (OARow)vo.first();
      
    // Enabling only releases the simple-schedule option. Disabling also disables its save checkbox
    // and hides the save fields.
    if ( enable != null && enable.equals( "Y" ) )
    {
      row.setAttribute("SAVE_SIMPLE_SCHEDULE_DISABLED", Boolean.FALSE );
    }
    else
    {
      row.setAttribute("SAVE_SIMPLE_SCHEDULE_DISABLED", Boolean.TRUE );
      row.setAttribute("SAVE_SIMPLE_SCH_DISABLED", Boolean.TRUE );
      row.setAttribute("SAVE_SCHEDULE_RENDER", Boolean.FALSE );
    }
    
  }


/**
* This method gets NumChar from FND_REQUEST
* @param origTerr 
* @param newTerr
* @return a String 
*/
public String getNumCharForTerr(String origTerr,String newTerr)
{
   // Calls fnd_request.get_num_char_for_terr and returns the chararcter
   // used for separating radix and grouping characters.
 
   String lStr = " DECLARE BEGIN :1 := "
                 + "FND_REQUEST.GET_NUM_CHAR_FOR_TERR(:2, :3); END;";
   OADBTransactionImpl dbTran = (OADBTransactionImpl)getOADBTransaction();
   Connection conn       = dbTran.getJdbcConnection();
   CallableStatement l_Stmt = null;
   String numChar;

   try
   {
     // The function result is bound as out parameter 1 and the two territories as inputs; the
     // returned string may be null and is passed on as is.
     l_Stmt = conn.prepareCall(lStr);
     l_Stmt.registerOutParameter(1, java.sql.Types.VARCHAR);
     l_Stmt.setString(2, origTerr);
     l_Stmt.setString(3, newTerr);
     l_Stmt.execute();
     numChar = l_Stmt.getString(1);
     l_Stmt.close();
   }
   catch (SQLException ex)
   {
     throw new OAException(ex.getMessage());
   }
   finally
   {
     if (l_Stmt != null)
     {
       try
       {
         l_Stmt.close();
       }
       catch(SQLException e)
       {
       }
     }
   }
   return numChar;

}


  public void handlePreviewEvent() throws Exception
  {
    XDOLobLayoutVOImpl xdoVO = (XDOLobLayoutVOImpl) findViewObject("XDOLobLayoutVO");
    OAViewObject     vo  = (OAViewObject) findViewObject("RequestPVO");
    OARow row = (OARow)vo.first();
    // PREVIEW_RENDER is true exactly when XDOLobLayoutVO has a first row; the RequestPVO row must
    // exist.
    OARow xdoRow = (OARow) xdoVO.first();
      
    if (xdoRow != null)
    {
      row.setAttribute("PREVIEW_RENDER", Boolean.TRUE); 
    }
    else
    {
      row.setAttribute("PREVIEW_RENDER", Boolean.FALSE); 
    }
  }

  /**Container's getter for XDOLobLayoutVO
   */
  public XDOLobLayoutVOImpl getXDOLobLayoutVO()
  {
    return (XDOLobLayoutVOImpl) findViewObject("XDOLobLayoutVO");
  }

  /*
   * called on the following events:
   *   SCHEDULE
   */
  public void handleScheduleEvent(String defaultSch)
  {
    OAViewObject     vo  = (OAViewObject) findViewObject("RequestPVO");
    OARow row = (OARow)vo.first();
      
    // Schedule option "S" makes the schedule fields read-only; any other value, null included,
    // makes them editable, as deletePrograms also does.
    if (defaultSch != null && defaultSch.equals("S"))
    {
      row.setAttribute("SCH_READ_ONLY", Boolean.TRUE);
    }
    else
      {
      row.setAttribute("SCH_READ_ONLY", Boolean.FALSE); 
    }
  }



  /**Container's getter for ApplySchTypeVO
   */
  public ApplySchTypeVOImpl getApplySchTypeVO()
  {
    return (ApplySchTypeVOImpl) findViewObject("ApplySchTypeVO");
  }

  /**Container's getter for ScheduleCopyVO
   */
  public ScheduleCopyVOImpl getScheduleCopyVO()
  {
    return (ScheduleCopyVOImpl) findViewObject("ScheduleCopyVO");
  }

  /**Container's getter for HoursMinsVO
   */
  public HoursMinsVOImpl getHoursMinsVO()
  {
    return (HoursMinsVOImpl) findViewObject("HoursMinsVO");
  }


  /**Container's getter for CPEmailDeliveryVO
   */
  public CPEmailDeliveryVOImpl getCPEmailDeliveryVO()
  {
    return (CPEmailDeliveryVOImpl) findViewObject("CPEmailDeliveryVO");
  }

  /**Container's getter for CPFaxDeliveryVO
   */
  public CPFaxDeliveryVOImpl getCPFaxDeliveryVO()
  {
    return (CPFaxDeliveryVOImpl) findViewObject("CPFaxDeliveryVO");
  }

  /**Container's getter for CPFtpDeliveryVO
   */
  public CPFtpDeliveryVOImpl getCPFtpDeliveryVO()
  {
    return (CPFtpDeliveryVOImpl) findViewObject("CPFtpDeliveryVO");
  }

  /**Container's getter for CPIPPDeliveryVO
   */
  public CPIPPDeliveryVOImpl getCPIPPDeliveryVO()
  {
    return (CPIPPDeliveryVOImpl) findViewObject("CPIPPDeliveryVO");
  }

  /**Container's getter for CPIPPPrinterLOVVO
   */
  public CPIPPPrinterLOVVOImpl getCPIPPPrinterLOVVO()
  {
    // getDeliveryName searches this instance to turn delivery ids into names.
    return (CPIPPPrinterLOVVOImpl) findViewObject("CPIPPPrinterLOVVO");
  }

  /**Container's getter for DeliveryLookupVO
   */
  public DeliveryLookupVOImpl getDeliveryLookupVO()
  {
    return (DeliveryLookupVOImpl) findViewObject("DeliveryLookupVO");
  }

  /**Container's getter for EmailFromSubjectVO
   */
  public EmailFromSubjectVOImpl getEmailFromSubjectVO()
  {
    return (EmailFromSubjectVOImpl) findViewObject("EmailFromSubjectVO");
  }

  /**Container's getter for CopyDeliveryOptionsVO1
   */
  public CopyDeliveryOptionsVOImpl getCopyDeliveryOptionsVO1()
  {
    return (CopyDeliveryOptionsVOImpl) findViewObject("CopyDeliveryOptionsVO1");
  }

  /**Container's getter for CopyDeliveryOptionsVO2
   */
  public CopyDeliveryOptionsVOImpl getCopyDeliveryOptionsVO2()
  {
    return (CopyDeliveryOptionsVOImpl) findViewObject("CopyDeliveryOptionsVO2");
  }

  /**Container's getter for CopyDeliveryOptionsVO3
   */
  public CopyDeliveryOptionsVOImpl getCopyDeliveryOptionsVO3()
  {
    return (CopyDeliveryOptionsVOImpl) findViewObject("CopyDeliveryOptionsVO3");
  }

  /**Container's getter for CopyDeliveryOptionsVO4
   */
  public CopyDeliveryOptionsVOImpl getCopyDeliveryOptionsVO4()
  {
    return (CopyDeliveryOptionsVOImpl) findViewObject("CopyDeliveryOptionsVO4");
  }

  /**Container's getter for CopyDeliveryOptionsVO5
   */
  public CopyDeliveryOptionsVOImpl getCopyDeliveryOptionsVO5()
  {
    return (CopyDeliveryOptionsVOImpl) findViewObject("CopyDeliveryOptionsVO5");
  }

/**Container's getter for CPIPPPrinterLOVVO1
 */
public CPIPPPrinterLOVVOImpl getCPIPPPrinterLOVVO1() {
  return (CPIPPPrinterLOVVOImpl)findViewObject("CPIPPPrinterLOVVO1");
}

/**Container's getter for NLSTerritoryVO1
 */
public NLSTerritoryVOImpl getNLSTerritoryVO1() {
  // NLSTerritoryVO1 is the instance getPseudoTerritory queries, separate from NLSTerritoryVO.
  return (NLSTerritoryVOImpl)findViewObject("NLSTerritoryVO1");
}

}
