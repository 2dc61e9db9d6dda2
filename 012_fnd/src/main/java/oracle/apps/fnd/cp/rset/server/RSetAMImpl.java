/*
 * Drives the submission of a request set for a set of concurrent programs. loadPrograms, or
 * copyPrograms for an earlier request, fills the program-details view object, then rebuilds the
 * parameter, print, layout, NLS, notification and schedule view objects from it, all joined on
 * RequestSetProgramId. The single row of RSetPVO1 carries page flags and the program the user is
 * editing, and the event handlers toggle its attributes. populateReviewVO and
 * validateMandatoryParams read the same view objects for the review page. submitSet turns them
 * into an RSet, submits it and commits. The schedule fields are filled during submitSet and read
 * again in the same call.
 */
package oracle.apps.fnd.cp.rset.server;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.AddNotifyException;
import oracle.apps.fnd.cp.request.RequestSubmissionException;
import oracle.apps.fnd.cp.request.SetPrintOptionsException;
import oracle.apps.fnd.cp.request.SetReleaseClassException;
import oracle.apps.fnd.cp.request.SetRepeatOptionException;
import oracle.apps.fnd.cp.request.SetSpecificScheduleException;
import oracle.apps.fnd.cp.rset.RSet;
import oracle.apps.fnd.cp.rset.SetRequestSetException;
import oracle.apps.fnd.cp.rset.SubmitSetException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.Row;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

/**
 * Application module whose view object instances are looked up by name with findViewObject. Most
 * methods treat a null lookup as a missing instance and raise FND_VIEWOBJECT_NOT_FOUND with the
 * instance name as token. The four schedule fields below are per-instance state, so values from
 * one submitSet stay until the next schedule row overwrites them.
 */
public class RSetAMImpl extends OAApplicationModuleImpl
 {
  /**
   * Version header string for this class, registered with VersionInfo by the next constant.
   */
  public static final String RCS_ID =
      "$Header: RSetAMImpl.java 120.22.12010000.6 2009/10/07 12:03:58 builder ship $";
  /**
   * Evaluated once when the class is initialised; the boolean only records the result of the
   * registration call.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.cp.rset.server");
  /**
   * Schedule type of the last ScheduleVO row read by setScheduleOptions; starts as "A". submitSet
   * compares it with "S" after submission, and the save-schedule branch can change an "A" to "P".
   */
  private String scType = "A";
  /**
   * Start time read from the Repeatdbtime attribute of the schedule row; passed to RSet.submitSet
   * and, for "S" schedules, to setSpecificSchedule.
   */
  private String startDate = null;
  /**
   * End time from Repeatdbendtime; used as the repeat end for "P" and repeating "A" schedules and
   * as the end of a specific schedule.
   */
  private String endDate = null;
  /**
   * Only assigned for "S" schedules, where the map is kept in the Repeattype attribute; stays null
   * or keeps an earlier value otherwise.
   */
  private String scheduleMap = null;

  /**
   * Returns the JDBC connection of the current transaction, the same connection the other methods
   * here use for their statements; they close only statements and result sets, never the
   * connection.
   */
  public Connection getDBConnection ()
   {
    OADBTransactionImpl dbTran = (OADBTransactionImpl) getOADBTransaction ();
    Connection conn = dbTran.getJdbcConnection ();
    return conn;
  }

  /**
   * Prepares the page: clears the summary query and makes sure RSetPVO1 has its one working row,
   * which the event handlers below read with first().
   */
  public void init ()
   {
    //initlaizing the view object with out any data.
    RSetSummaryVOImpl rSetSumVO = getRSetSummaryVO1 ();
    // A missing summary instance is skipped here rather than raised, unlike most other methods.
    if (rSetSumVO != null)
     {
      rSetSumVO.initQuery ();
    }
    // The working row is created only when nothing has been fetched, so a second call leaves the
    // user's flags as they are.
    RSetPVOImpl rSetPropsVO = getRSetPVO1 ();
    if (rSetPropsVO != null && rSetPropsVO.getFetchedRowCount () == 0)
     {
      //If no rows inserted earlier, do so now
      rSetPropsVO.setMaxFetchSize (0);
      // With a fetch size of 0 the query brings back no database rows, so the row inserted next is
      // the only row of the view object.
      rSetPropsVO.executeQuery ();
      rSetPropsVO.insertRow (rSetPropsVO.createRow ());
      //Set transient view fields to false
      OARow row = (OARow)rSetPropsVO.first ();
      // Gives the transient row a fixed key of 1; the flags start hidden and no program is chosen.
      row.setAttribute ("RowKey", new oracle.jbo.domain.Number (1));
      row.setAttribute ("OptionsRNRender", Boolean.FALSE);
      row.setAttribute ("UserConcurrentProgramName", null);
      // a new submission until the user chooses to copy a request
      handleCopySetChangeEvent (null);
    }
  }

  /**
   * Removes every notify-table row whose Selectflag is "Y"; the comparison is made on the
   * constant, so a null flag counts as not selected.
   */
  public void deleteUser ()
   {
    RSetNotifyTableVOImpl nlVO = getRSetNotifyTableVO1 ();
    // The row count is read once, before any removal, and bounds the loop.
    int numRows = nlVO.getFetchedRowCount ();
    nlVO.reset ();
    for (int i = 0; i < numRows; i++)
     {
      OAViewRowImpl nlVORow = (OAViewRowImpl)nlVO.next ();
      if ("Y".equals ((String)nlVORow.getAttribute ("Selectflag")))
       {
        nlVORow.remove ();
      }
    }
  }

  /**
   * Resets the working row of RSetPVO1 for a new pass and, when a request id is given, stores it
   * as the parent request id.
   */
  public void updateRSetPVO (String requestId)
   {
    OAViewObject propVO = (OAViewObject)findViewObject ("RSetPVO1");
    RSetPVORowImpl propRow = (RSetPVORowImpl)propVO.first ();
    // Since the view object is insert-only, reset the columns below so that
    // a user coming back to the page sees the right program name and no
    // option button.
    propRow.setOptionsRNRender (Boolean.FALSE);
    propRow.setUserConcurrentProgramName (null);
    propRow.setSCH_READ_ONLY (Boolean.FALSE);
    try
     {
      // Null or empty ids leave ParentRequestId as it was; a string the Number constructor rejects
      // raises SQLException, which is ignored, with the same result.
      if (requestId != null && requestId.length () > 0)
       {
        oracle.jbo.domain.Number parentId = new oracle.jbo.domain.Number (requestId);
        propRow.setParentRequestId (parentId);
      }
    } catch (SQLException sqle)
     {
      //if the request id is null and inserted, then entire
      //inserted record will be removed, so no worry to set back here
    }
  }

  /**
   * Makes the schedule fields read-only only for the "S" choice; any other value, including null,
   * makes them editable.
   */
  public void handleScheduleEvent (String defaultSch)
   {
    OAViewObject vo = (OAViewObject)findViewObject ("RSetPVO1");
    OARow row = (OARow)vo.first ();
    if (defaultSch != null && defaultSch.equals ("S"))
     {
      row.setAttribute ("SCH_READ_ONLY", Boolean.TRUE);
    }
    else
     {
      row.setAttribute ("SCH_READ_ONLY", Boolean.FALSE);
    }
  }

  /**
   * Copies the first row of ScheduleCopyVO into ScheduleVO under the given schedule name; when the
   * view object has no rows nothing is copied and ScheduleVO is left untouched.
   */
  public void populateSchedule (String scheduleName)
   {
    OAViewObject scVO = (OAViewObject)findViewObject ("ScheduleCopyVO");
    if (scVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME",
          "ScheduleCopyVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    // reset puts the cursor before the first row so that next() returns the first one.
    scVO.reset ();
    OAViewRowImpl scVORow = (OAViewRowImpl)scVO.next ();
    if (scVORow != null)
     {
      String scheduleType = (String)scVORow.getAttribute ("ScheduleType");
      String repeatTime = (String)scVORow.getAttribute ("RepeatTime");
      String repeatEndTime = (String)scVORow.getAttribute ("RepeatEndTime");
      String repeatType = (String)scVORow.getAttribute ("RepeatType");
      String scheduleDesc = (String)scVORow.getAttribute ("ScheduleDesc");
      String scheduleApplName = (String)scVORow.getAttribute ("ScheduleApplName");
      // Interval, unit and user name are passed as null; for a "P" row the repeat type must hold
      // the three colon-separated parts copySchedule splits.
      copySchedule (scheduleType, repeatTime, null, null, repeatType, repeatEndTime,
          scheduleName, scheduleDesc, scheduleApplName, null);
    }
  }

  /**
   * Clears ScheduleVO and inserts one row through its insertData method, choosing the argument
   * list by schedule type. "P" builds an interval from repeatType, "A" uses a fixed immediate
   * list, "X" passes the application, schedule and user names, and any other type passes its six
   * values unchanged.
   */
  public void copySchedule (String scheduleType, String repeatTime, String repeatInterval,
      String repeatUnit, String repeatType, String repeatEndTime, String scheduleName,
      String scheduleDesc, String scheduleApplName, String scheduleUserName)
   {
    OAViewObject schVO = (OAViewObject)findViewObject ("ScheduleVO");
    if (schVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME", "ScheduleVO" )
      };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    // Clearing first means ScheduleVO holds only the schedule built here, which setScheduleOptions
    // reads later.
    schVO.clearCache ();
    if ("P".equals (scheduleType))
     {
      // Periodic
      String classInfo = repeatType;
      // repeatType must look like interval:unit:type. For example "2:D:C" gives intUnit "2",
      // intUType "DAYS" and periodicType "END". A null value makes the tokenizer throw
      // NullPointerException, and fewer than three parts make nextToken throw
      // NoSuchElementException.
      StringTokenizer st = new StringTokenizer (classInfo, ":");
      String intUnit = st.nextToken ();
      String intUType = st.nextToken ();
      String periodicType = st.nextToken ();

      // The unit letter becomes a word: D to DAYS, H to HOURS, N to MINUTES, M to MONTHS; any
      // other letter is passed on as it stands.
      if ("D".equals (intUType))
        intUType = new String ("DAYS");
      else if ("H".equals (intUType))
        intUType = new String ("HOURS");
      else if ("N".equals (intUType))
        intUType = new String ("MINUTES");
      else if ("M".equals (intUType))
        intUType = new String ("MONTHS");

      // Only "C" selects END; every other third part, whatever its letter, becomes START.
      if (periodicType != null && periodicType.equals ("C"))
        periodicType = "END";
      else
        periodicType = "START";

      // Five values in the order start time, interval, unit word, START or END, and end time.
      Serializable[] parameters = { repeatTime, intUnit, intUType, periodicType,
          repeatEndTime };
      schVO.invokeMethod ("insertData", parameters);
    }
    else if ("A".equals (scheduleType))
     {
      //Immediate schedule
      String[] params = { "A", null, null, null, "N", null };
      // The immediate schedule always inserts "A" with "N" as its fifth value and nulls elsewhere,
      // ignoring the other arguments.
      schVO.invokeMethod ("insertData", params);
    }
    else if ("X".equals (scheduleType))
     {
      // User Schedule
      String[] params = { scheduleApplName, scheduleName, scheduleUserName };
      // The user-schedule case passes only three values, so insertData must accept this shorter
      // list.
      schVO.invokeMethod ("insertData", params);
    }
    else
     {
      // Fallback for any other type, including null: the raw values go through in argument order.
      Serializable[] params = { scheduleType, repeatTime, repeatInterval, repeatUnit,
          repeatType, repeatEndTime };
      schVO.invokeMethod ("insertData", params);
    }
  }

  /**
   * Copies the first program row marked SelectFlag "Y" into the working row of RSetPVO1 and shows
   * the options region; with no selected row the region is hidden.
   */
  public void handlePrgSelectionChange ()
   {
    OAViewObject propVO = (OAViewObject)findViewObject ("RSetPVO1");
    RSetPVORowImpl propRow = (RSetPVORowImpl)propVO.first ();
    OAViewObject prgRow = null;
    prgRow = getRSetProgramDetailsVO1 ();
    // Only rows[0] is used, so if several rows are selected the first in row order wins.
    Row[] rows = prgRow.getFilteredRows ("SelectFlag", "Y");
    if (rows != null && rows.length > 0)
     {
      RSetProgramDetailsVORowImpl slectedPrgRow = null;
      oracle.jbo.domain.Number parentId = null;
      slectedPrgRow = (RSetProgramDetailsVORowImpl)rows[0];
      String userPrgName = slectedPrgRow.getUserConcurrentProgramName ();
      String prgName = slectedPrgRow.getConcurrentProgramName ();
      oracle.jbo.domain.Number rspId = slectedPrgRow.getRequestSetProgramId ();
      // If the parent request id cannot be turned into a Number, the SQLException is ignored and
      // parentId stays null, which is then stored.
      try
       {
        parentId = new oracle.jbo.domain.Number (slectedPrgRow.getParentRequestId ());
      } catch (SQLException sqle)
       {
        // ignore
      }
      // A selected row without an internal program name changes nothing, and the options region
      // keeps its earlier state.
      if (prgName != null)
       {
        propRow.setOptionsRNRender (Boolean.TRUE);
        propRow.setUserConcurrentProgramName (userPrgName);
        propRow.setConcurrentProgramName (prgName);
        propRow.setRequestSetProgramId (rspId);
        propRow.setParentRequestId (parentId);
      }
    }
    else
     {
      //set option render to false
      propRow.setAttribute ("OptionsRNRender", Boolean.FALSE);
    }
  }

  /**
   * Builds notification summary rows for a copied request. For each program row of the copy view
   * object it reads the post-processing actions of type 2 for the parent request, set, set
   * application and program, and appends one summary row per action.
   */
  public void copyNotification ()
   {
    OAViewObjectImpl prgRow = getRSetCopyProgramDetailsVO1 ();
    RSetNotifySummaryVOImpl notifyVO = getRSetNotifySummaryVO1 ();
    if (notifyVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VIEW_NAME",
          "RSetNotifySummaryVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    // Starts the copy rows from the top; the cursor advances at the end of each pass or in the
    // catch block.
    prgRow.reset ();
    // A fetch size of 0 keeps the summary view object from fetching database rows, so it holds
    // only the rows inserted below.
    notifyVO.setMaxFetchSize (0);
    RSetCopyProgramDetailsVORowImpl copyRow = (RSetCopyProgramDetailsVORowImpl)prgRow.next ();
    while (copyRow != null)
     {
      oracle.jbo.domain.Number requestId = copyRow.getParentRequestId ();
      oracle.jbo.domain.Number requestSetId = copyRow.getRequestSetId ();
      oracle.jbo.domain.Number setApplicationId = copyRow.getApplicationId ();
      oracle.jbo.domain.Number requestSetProgramId = copyRow.getRequestSetProgramId ();
      OADBTransactionImpl dbTran = (OADBTransactionImpl)getDBTransaction ();
      Connection conn = dbTran.getJdbcConnection ();
      // The binds are written as :1 to :4 by joining ":" with Integer.toString, for example ":" +
      // "1" gives ":1". Rows come back in SEQUENCE order, and the first column keeps at most 100
      // characters of ARGUMENTS.
      String lQuery = "SELECT SUBSTR(ARGUMENTS, 1, 100), " +
          " FND_CONC_REQUEST_PKG.ROLE_INFO(ARGUMENTS, ORIG_SYSTEM, ORIG_SYSTEM_ID), " +
          " STATUS_S_FLAG, STATUS_W_FLAG, STATUS_F_FLAG " +
          " FROM FND_RUN_REQ_PP_ACTIONS " + " WHERE PARENT_REQUEST_ID = :" +
          Integer.toString (1) + " " + " AND REQUEST_SET_ID = :" +
          Integer.toString (2) + " " + " AND SET_APPLICATION_ID = :" +
          Integer.toString (3) + " " + " AND REQUEST_SET_PROGRAM_ID = :" +
          Integer.toString (4) + " " + "AND ACTION_TYPE = 2 ORDER BY SEQUENCE ";

      PreparedStatement lStmt = null;
      ResultSet lRS = null;
      try
       {
        lStmt = conn.prepareStatement (lQuery);
        // The four ids are bound as int; a null id on the copy row would throw
        // NullPointerException before the query runs.
        lStmt.setInt (1, requestId.intValue ());
        lStmt.setInt (2, requestSetId.intValue ());
        lStmt.setInt (3, setApplicationId.intValue ());
        lStmt.setInt (4, requestSetProgramId.intValue ());
        lRS = lStmt.executeQuery ();
        while (lRS.next ())
         {
          // Moving to the last row and one step past it makes insertRow add the new row at the
          // end, so the summary keeps query order.
          notifyVO.last ();
          notifyVO.next ();
          RSetNotifySummaryVORowImpl ntRow =
              (RSetNotifySummaryVORowImpl)notifyVO.createRow ();
          notifyVO.insertRow (ntRow);
          ntRow.setNoitfyname (lRS.getString (1));
          ntRow.setNotifydisplayname (lRS.getString (2));
          ntRow.setNormal (lRS.getString (3));
          ntRow.setWarning (lRS.getString (4));
          ntRow.setError (lRS.getString (5));
          ntRow.setRequestSetProgramId (requestSetProgramId.toString ());
        }
        // Moving on inside the try, and again in the catch, means a failed query for one program
        // does not stop the copy for the rest.
        copyRow = (RSetCopyProgramDetailsVORowImpl)prgRow.next ();
        lRS.close ();
        lStmt.close ();
      } catch (SQLException sqle)
       {
        //ignore
        copyRow = (RSetCopyProgramDetailsVORowImpl)prgRow.next ();
      } finally
       {
        // The finally block closes again whatever the try already closed; close errors are
        // ignored.
        if (lRS != null)
          try
           {
            lRS.close ();
          } catch (SQLException sqle)
           {
          }

        if (lStmt != null)
          try
           {
            lStmt.close ();
          } catch (SQLException sqle)
           {
          }

      }
    }
  }

  /**
   * Moves the summary notifications of the program in RSetPVO1 into the editable notify table and
   * removes them from the summary; insertDataNotifySummaryVO moves them back.
   */
  public void loadNotification ()
   {
    //first clear notify table and insert all data from notify summary
    RSetNotifyTableVOImpl notifyVO = getRSetNotifyTableVO1 ();
    if (notifyVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VIEW_NAME",
          "RSetNotifyTableVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    // With an unlimited fetch size the table is queried afresh by initQuery before rows are added.
    notifyVO.setMaxFetchSize (-1);
    notifyVO.initQuery ();
    // Requires a program to be current in RSetPVO1; a null RequestSetProgramId makes the toString
    // calls below throw NullPointerException.
    oracle.jbo.domain.Number rspId =
        ((RSetPVORowImpl)getRSetPVO1 ().first ()).getRequestSetProgramId ();
    //copy notification from summary
    RSetNotifySummaryVOImpl notifySummary = getRSetNotifySummaryVO1 ();
    if (notifySummary == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VIEW_NAME",
          "RSetNotifySummaryVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    // The summary stores the program id as a string, so the filter value is converted with
    // toString.
    Row[] rows = notifySummary.getFilteredRows ("RequestSetProgramId",
        rspId.toString ());
    OARow row = null;
    String notifyName = null, displayName = null, error = null, warning = null,
        normal = null;
    if (rows != null && rows.length > 0)
     {
      // The cache is cleared only when the program has summary rows; otherwise the table keeps
      // what initQuery produced.
      notifyVO.clearCache ();
      for (int i = 0; i < rows.length; i++)
       {
        RSetNotifySummaryVORowImpl nsRow = (RSetNotifySummaryVORowImpl)rows[i];
        notifyName = nsRow.getNoitfyname ();
        displayName = nsRow.getNotifydisplayname ();
        error = nsRow.getError ();
        normal = nsRow.getNormal ();
        warning = nsRow.getWarning ();
        // Before each insert the view object is executed with a fetch size of 0, so no database
        // rows are fetched alongside the inserted ones.
        notifyVO.setMaxFetchSize (0);
        notifyVO.executeQuery ();
        RSetNotifyTableVORowImpl ntRow =
            (RSetNotifyTableVORowImpl)notifyVO.createRow ();
        notifyVO.insertRow (ntRow);
        ntRow.setRequestSetProgramId (rspId.toString ());
        ntRow.setName (notifyName);
        ntRow.setDisplayname (displayName);
        ntRow.setError (error);
        ntRow.setNormal (normal);
        ntRow.setWarning (warning);
        // Removing the source row does not disturb the loop, because it walks the array captured
        // before any removal.
        notifySummary.setCurrentRow (nsRow);
        notifySummary.removeCurrentRow ();
      }
    }
  }

  /**
   * Queries the set header by application and set name; loadPrograms later reads ApplicationId and
   * RequestSetId from its first row, so this must run first.
   */
  public void loadRSet (String applName, String rSetName)
   {
    RSetDetailsVOImpl vo = getRSetDetailsVO1 ();
    vo.clearCache ();
    if (vo == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME",
          "RSetDetailsVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    // A null instance would already have failed at clearCache above, so the name check only covers
    // code reached through other paths.
    vo.initQuery (applName, rSetName);
  }

  /**
   * Requeries the shared parameter and shared value view objects for the same application and set
   * ids; copyPrograms may pass nulls when it has no copy row.
   */
  public void loadSharedParams (oracle.jbo.domain.Number applId,
      oracle.jbo.domain.Number reqSetId)
   {
    SharedParamsVOImpl spVO = getSharedParamsVO1 ();
    if (spVO == null)
     {
      MessageToken[] errTokens = { new MessageToken("VONAME",
          "SharedParamsVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    spVO.clearCache ();
    // Both view objects are cleared before their queries, so no rows from an earlier set remain.
    spVO.initQuery (applId, reqSetId);
    SharedValuesVOImpl svVO = getSharedValuesVO1 ();
    if (svVO == null)
     {
      MessageToken[] errTokens = { new MessageToken("VONAME",
          "SharedValuesVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    svVO.clearCache ();
    svVO.initQuery (applId, reqSetId);
  }

  /**
   * Runs fnd_submit.justify_program for the application and set name inside an anonymous block and
   * returns its VARCHAR2 result, at most 240 characters as declared in the block.
   */
  public String justifyPrograms (String pApplication, String pRSetName)
      throws SQLException
   {
    OADBTransactionImpl dbTran = (OADBTransactionImpl)getOADBTransaction ();
    Connection conn = dbTran.getJdbcConnection ();
    // Binds 1 and 2 are the inputs and bind 3 is the out value; the result variable is declared as
    // VARCHAR2(240).
    String lQuery = "DECLARE result VARCHAR2(240); " + "begin result := " +
        "fnd_submit.justify_program(:" + Integer.toString (1) + "," + ":" +
        Integer.toString (2) + "); " + ":" + Integer.toString (3) + " := result; " +
        "end; ";
    OracleCallableStatement lStmt = null;
    try
     {
      lStmt = (OracleCallableStatement)conn.prepareCall (lQuery);
      lStmt.setString (1, pApplication);
      lStmt.setString (2, pRSetName);
      lStmt.registerOutParameter (3, OracleTypes.VARCHAR);
      lStmt.execute ();
      // The out bind is read before the finally block closes the statement.
      String retString = lStmt.getString (3);
      return retString;
    } catch (SQLException sqle)
     {
      throw sqle;
    } finally
     {
      // A close failure is rethrown too, and if it happens after an earlier SQLException it
      // replaces that exception.
      if (lStmt != null)
       {
        try
         {
          lStmt.close ();
        } catch (SQLException sqle)
         {
          throw sqle;
        }
      }
    }
  }

  /* to enable or disable schedule info on notify region when
   * save schedule advanced chekbox checked.
   */ public void handleSaveAdvScheduleEvent (String checked)
   {
    // Works on the single working row created by init; without that row, first() returns null and
    // setAttribute fails.
    OAViewObject vo = (OAViewObject)findViewObject ("RSetPVO1");
    OARow row = (OARow)vo.first ();
    // A checkbox sends "on" when checked; null or any other value disables and hides the
    // save-schedule fields.
    if (checked != null && checked.equals ("on"))
     {
      row.setAttribute ("SAVE_SCHEDULE_DISABLED", Boolean.FALSE);
      // so once user checks Advanced schedule Save Schedule check box ,
      // specific Save Schedule Region will be render=True
      row.setAttribute ("SAVE_SCHEDULE_RENDER", Boolean.TRUE);
    }
    else
     {
      // Both this handler and the simple-schedule one write SAVE_SCHEDULE_RENDER, so the last
      // event handled decides whether the region shows.
      row.setAttribute ("SAVE_SCHEDULE_DISABLED", Boolean.TRUE);
      row.setAttribute ("SAVE_SCHEDULE_RENDER", Boolean.FALSE);
    }
  }

  /* to enable or disable schedule info on notify region when
   * save simple schedule chekbox selected
   */ public void handleSaveSimpleScheduleEvent (String checked)
   {
    // Same pattern as the advanced handler, but it toggles SAVE_SIMPLE_SCH_DISABLED.
    OAViewObject vo = (OAViewObject)findViewObject ("RSetPVO1");
    OARow row = (OARow)vo.first ();
    if (checked != null && checked.equals ("on"))
     {
      // Enabling the simple-schedule fields also shows the save-schedule information on the review
      // page.
      row.setAttribute ("SAVE_SIMPLE_SCH_DISABLED", Boolean.FALSE);
      // same only for simple , this will make Save schedule info in Submit Set Review
      // page displayed
      row.setAttribute ("SAVE_SCHEDULE_RENDER", Boolean.TRUE);
    }
    else
     {
      row.setAttribute ("SAVE_SIMPLE_SCH_DISABLED", Boolean.TRUE);
      row.setAttribute ("SAVE_SCHEDULE_RENDER", Boolean.FALSE);
    }
  }

  /* to enable will done on onChage event on save schedule sinple selection and
   * yes > program record is selected
   */ public void handleSaveSimpleScheduleEnableEvent (String enable)
   {
    // Keyed on "Y" rather than "on"; only that exact value enables the simple save-schedule
    // option.
    OAViewObject vo = (OAViewObject)findViewObject ("RSetPVO1");
    OARow row = (OARow)vo.first ();
    // Note the two distinct attributes SAVE_SIMPLE_SCHEDULE_DISABLED and SAVE_SIMPLE_SCH_DISABLED;
    // this handler sets the first and, when disabling, also the second.
    if (enable != null && enable.equals ("Y"))
     {
      // Enabling touches only the one flag; the fields and the review region stay as they are
      // until the checkbox handler runs.
      row.setAttribute ("SAVE_SIMPLE_SCHEDULE_DISABLED", Boolean.FALSE);
    }
    else
     {
      // Disabling turns off the option, its fields and the review region together.
      row.setAttribute ("SAVE_SIMPLE_SCHEDULE_DISABLED", Boolean.TRUE);
      // make all simple schedule fields disabled.
      row.setAttribute ("SAVE_SIMPLE_SCH_DISABLED", Boolean.TRUE);
      row.setAttribute ("SAVE_SCHEDULE_RENDER", Boolean.FALSE);
    }
  }

  /**
    * Renders either the copy set region or the new set region based on the copy set flag.
    */ public void handleCopySetChangeEvent (String copySetMode)
   {
    // Exactly one of the two render flags is true after each call.
    OAViewObject vo = (OAViewObject)findViewObject ("RSetPVO1");
    OARow row = (OARow)vo.first ();
    // Only "Y" shows the copy region; null, which init passes, shows the new-set region.
    if (copySetMode != null && copySetMode.equals ("Y"))
     {
      //allow user to capture copy set details
      row.setAttribute ("COPY_SET_RENDER", Boolean.TRUE);
      row.setAttribute ("NEW_SET_RENDER", Boolean.FALSE);
    }
    else
     {
      row.setAttribute ("COPY_SET_RENDER", Boolean.FALSE);
      row.setAttribute ("NEW_SET_RENDER", Boolean.TRUE);
    }
  }

  /*
   * Removes the program and notification rows and clears the layout and
   * schedule view objects.
   */ public void deletePrograms ()
   {
    // Clears the program rows, the notification summary, the layout and the schedule so a new set
    // starts from an empty state, then resets two transaction values.
    RSetProgramDetailsVOImpl prgDetVO = getRSetProgramDetailsVO1 ();
    if (prgDetVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME",
          "RSetProgramDetailsVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    // Rows are removed only when the view object has been executed; the count is read once before
    // removal.
    if (prgDetVO.isExecuted ())
     {
      int numRows = prgDetVO.getRowCount ();
      prgDetVO.reset ();
      for (int i = 0; i < numRows; i++)
       {
        OAViewRowImpl nlVORow = (OAViewRowImpl)prgDetVO.next ();
        nlVORow.remove ();
      }
    }
    // Summary notifications are removed the same way, so none are left over for a later set.
    RSetNotifySummaryVOImpl notifyVO = getRSetNotifySummaryVO1 ();
    if (notifyVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VIEW_NAME",
          "RSetNotifySummaryVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    if (notifyVO.isExecuted ())
     {
      int numRows = notifyVO.getRowCount ();
      notifyVO.reset ();
      for (int i = 0; i < numRows; i++)
       {
        OAViewRowImpl nlVORow = (OAViewRowImpl)notifyVO.next ();
        nlVORow.remove ();
      }
    }
    // Layout and schedule are cleared with clearCache rather than removed row by row.
    LayoutVOImpl layoutVO = getLayoutVO ();
    if (layoutVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME", "LayoutVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    layoutVO.clearCache ();
    ScheduleVOImpl schVO = getScheduleVO ();
    if (schVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME", "ScheduleVO" )
      };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    schVO.clearCache ();
    // copyPrograms may set incrementDates back to "Y" from a copied schedule; tSPECIFICREGION is
    // only reset here.
    OADBTransactionImpl dbTran = (OADBTransactionImpl)getOADBTransaction ();
    dbTran.putValue ("incrementDates", "N");
    dbTran.putValue ("tSPECIFICREGION", "N");
  }

  /**
   * Loads a set from an earlier request. It runs the copy query, overlays the copied values on the
   * set's program rows and sets default operating units. It then rebuilds parameters, NLS, print
   * options, layout, notifications and schedule, and records whether dates are incremented.
   */
  public void copyPrograms (String requestId, String applName, String rSetName)
   {
    RSetCopyProgramDetailsVOImpl vo = getRSetCopyProgramDetailsVO1 ();
    vo.clearCache ();
    if (vo == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME",
          "RSetCopyProgramDetailsVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    // Queries the programs of the given request, which copyToRSetProgramDetails reads by
    // RequestSetProgramId.
    vo.initQuery (requestId);
    vo.getRowCount ();
    // Requeries the program details for the named set and copies the request's values onto each
    // matching row.
    copyToRSetProgramDetails (applName, rSetName);
    // Sets the multi-org context in the database session with category "M" before the operating
    // units are listed.
    moInit ("M");
    MultiOrgOptionsVOImpl mooVO = getMultiOrgOptionsVO ();
    // Fills MultiOrgOptionsVO; the default is its second row when there is one, else its first.
    mooVO.insertData ();
    // For example rows [X, Y] give Y and a single row [X] gives X; with no rows mooRow1 is null
    // and the next read throws NullPointerException.
    MultiOrgOptionsVORowImpl mooRow1 = (MultiOrgOptionsVORowImpl)mooVO.first ();
    MultiOrgOptionsVORowImpl mooRow2 = (MultiOrgOptionsVORowImpl)mooVO.next ();
    String defaultOrgUnitName = null;
    String defaultOrgId = null;
    if (mooRow2 != null)
     {
      defaultOrgUnitName = mooRow2.getOrgName ();
      defaultOrgId = mooRow2.getOrgId ();
    }
    else
     {
      defaultOrgUnitName = mooRow1.getOrgName ();
      defaultOrgId = mooRow1.getOrgId ();
    }
    // initialize view object
    vo.reset ();
    RSetProgramDetailsVOImpl prgVO = getRSetProgramDetailsVO1 ();
    if (prgVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME",
          "RSetProgramDetailsVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    prgVO.reset ();
    // Runs after the copy, so every MultiOrgEnabled program gets the default unit in place of the
    // unit copied from the request.
    for (RSetProgramDetailsVORowImpl row =
        (RSetProgramDetailsVORowImpl)prgVO.next (); row != null;
        row = (RSetProgramDetailsVORowImpl)prgVO.next ())
     {
      String mutliOrgType = row.getMultiOrgSwitcher ();
      if (mutliOrgType != null && "MultiOrgEnabled".equals (mutliOrgType))
       {
        row.setOperatingUnitName (defaultOrgUnitName);
        row.setOperatingUnit (defaultOrgId);
      }
    }
    vo.reset ();
    RSetCopyProgramDetailsVORowImpl row1 =
        (RSetCopyProgramDetailsVORowImpl)vo.next ();
    // Application and set ids are taken from the first copy row only, and stay null without one.
    oracle.jbo.domain.Number applId = row1 == null ? null :
        (oracle.jbo.domain.Number)row1.getAttribute ("ApplicationId");
    oracle.jbo.domain.Number rSetId = row1 == null ? null :
        (oracle.jbo.domain.Number)row1.getAttribute ("RequestSetId");
    //  insert shared params and values into their vos
    loadSharedParams (applId, rSetId);
    // RSetProgramVO is built from the program details first, because the parameter, print and
    // layout view objects below are built from it.
    RSetProgramVOImpl progVO = getRSetProgramVO1 ();
    if (progVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME",
          "RSetProgramVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    progVO.clearCache ();
    // After this, each program row is found through its RequestSetProgramId, the key the submit
    // code filters on.
    progVO.insertDataByRSetProgramDetailsVO ();
    NLSSettingsVOImpl nlsVO = getNLSSettingsVO ();
    if (nlsVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME",
          "NLSSettingsVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    nlsVO.clearCache ();
    // NLS settings come from the copied request rows, unlike loadPrograms, which takes them from
    // its arguments.
    nlsVO.insertDataByRSetCopyProgramDetailsVO ();
    RSetParametersDFVOImpl paramVO = getRSetParametersDFVO1 ();
    if (paramVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME",
          "RSetParametersDFVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    paramVO.clearCache ();
    // Parameter values depend on RSetProgramVO being filled, so this call must follow
    // insertDataByRSetProgramDetailsVO.
    paramVO.insertDataByRSetProgramVO ();
    RSetPrintOptionsVOImpl poVO = getRSetPrintOptionsVO1 ();
    if (poVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME",
          "RSetPrintOptionsVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    poVO.clearCache ();
    poVO.insertDataByRSetProgramVO ();
    LayoutVOImpl layoutVO = getLayoutVO ();
    if (layoutVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME", "LayoutVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    layoutVO.clearCache ();
    layoutVO.insertDataByRSetProgramVO ();
    //add notification records while copy
    copyNotification ();
    //add schedule information while copy
    RSetCopyScheduleVOImpl copySchVO = getRSetCopyScheduleVO1 ();
    // The schedule copy is cleared before its requery so only this request's schedule is present.
    copySchVO.clearCache ();
    if (copySchVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME",
          "RSetCopyScheduleVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    // initQuery is called through invokeMethod with the request id as its only argument.
    Serializable[] parameters = { requestId };
    copySchVO.invokeMethod ("initQuery", parameters);
    copySchVO.insertDataByRSetProgramVO ();
    copySchVO.reset ();
    RSetCopyScheduleVORowImpl schRow =
        (RSetCopyScheduleVORowImpl)copySchVO.first ();
    // Only the first schedule row decides incrementDates; with no row the value from an earlier
    // call, or "N" from deletePrograms, is kept.
    if (schRow != null)
     {
      OADBTransactionImpl dbTran =
          (OADBTransactionImpl)getOADBTransaction ();
      // Only "Y" turns it on; null and every other value store "N".
      String incrementDates = schRow.getIncrementDates ();
      if ((incrementDates != null) && ("Y".equals (incrementDates)))
        dbTran.putValue ("incrementDates", "Y");
      else
        dbTran.putValue ("incrementDates", "N");
    }
    vo.reset ();
  }

  /**
   * Loads a stored set for a new submission. It queries its programs, sets default operating units
   * and rebuilds shared parameters, program rows, parameters, print options and NLS settings;
   * notifications and schedule are not loaded here.
   */
  public void loadPrograms (String applicationId, String requestSetID,
      String language, String territory, String numchar)
   {
    RSetProgramDetailsVOImpl vo = getRSetProgramDetailsVO1 ();
    vo.clearCache ();
    if (vo == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME",
          "RSetProgramDetailsVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    // The two ids arrive as strings and go straight to the query.
    vo.initQuery (applicationId, requestSetID);
    // Same default operating-unit rule as copyPrograms: the second MultiOrgOptionsVO row if
    // present, else the first.
    moInit ("M");
    MultiOrgOptionsVOImpl mooVO = getMultiOrgOptionsVO ();
    mooVO.insertData ();
    MultiOrgOptionsVORowImpl mooRow1 = (MultiOrgOptionsVORowImpl)mooVO.first ();
    MultiOrgOptionsVORowImpl mooRow2 = (MultiOrgOptionsVORowImpl)mooVO.next ();
    String defaultOrgUnitName = null;
    String defaultOrgId = null;
    if (mooRow2 != null)
     {
      defaultOrgUnitName = mooRow2.getOrgName ();
      defaultOrgId = mooRow2.getOrgId ();
    }
    else
     {
      defaultOrgUnitName = mooRow1.getOrgName ();
      defaultOrgId = mooRow1.getOrgId ();
    }
    vo.reset ();
    for (RSetProgramDetailsVORowImpl row =
        (RSetProgramDetailsVORowImpl)vo.next (); row != null;
        row = (RSetProgramDetailsVORowImpl)vo.next ())
     {
      String mutliOrgType = row.getMultiOrgSwitcher ();
      if (mutliOrgType != null && "MultiOrgEnabled".equals (mutliOrgType))
       {
        row.setOperatingUnitName (defaultOrgUnitName);
        row.setOperatingUnit (defaultOrgId);
      }
    }
    // Reads the set ids from RSetDetailsVO, so loadRSet must have run; without a first row,
    // first() is null and getAttribute throws NullPointerException.
    RSetDetailsVOImpl rSetDet = getRSetDetailsVO1 ();
    oracle.jbo.domain.Number applId =
        (oracle.jbo.domain.Number)rSetDet.first ().getAttribute ("ApplicationId");
    oracle.jbo.domain.Number rSetId =
        (oracle.jbo.domain.Number)rSetDet.first ().getAttribute ("RequestSetId");
    //  insert shared params and values into their vos
    loadSharedParams (applId, rSetId);
    RSetProgramVOImpl progVO = getRSetProgramVO1 ();
    if (progVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME",
          "RSetProgramVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    progVO.clearCache ();
    progVO.insertDataByRSetProgramDetailsVO ();
    RSetParametersDFVOImpl paramVO = getRSetParametersDFVO1 ();
    if (paramVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME",
          "RSetParametersDFVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    paramVO.clearCache ();
    paramVO.insertDataByRSetProgramVO ();
    RSetPrintOptionsVOImpl poVO = getRSetPrintOptionsVO1 ();
    if (poVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME",
          "RSetPrintOptionsVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    poVO.clearCache ();
    poVO.insertDataByRSetProgramVO ();
    // NLS settings for every program take the language, territory and numeric characters given by
    // the caller.
    NLSSettingsVOImpl nlsVO = getNLSSettingsVO ();
    if (nlsVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME",
          "NLSSettingsVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    nlsVO.clearCache ();
    // Leaves the details view object positioned before its first row.
    nlsVO.insertDataByRSetProgramVO (language, territory, numchar);
    vo.reset ();
  }

  /**
   * Calls mo_global.init in the database session with the given category; copyPrograms and
   * loadPrograms pass "M".
   */
  public void moInit (String progCat)
   {
    // Joining ":" with Integer.toString(1) gives the bind ":1".
    String lQuery = "DECLARE BEGIN mo_global.init(:" + Integer.toString (1) + "); " +
        "end;";
    CallableStatement lStmt = null;
    OADBTransactionImpl dbTran = (OADBTransactionImpl)getOADBTransaction ();
    Connection conn = dbTran.getJdbcConnection ();
    try
     {
      lStmt = conn.prepareCall (lQuery);
      lStmt.setString (1, progCat);
      lStmt.execute ();
      lStmt.close ();
    } catch (Exception ex)
     {
      // Any failure, SQL or not, is rethrown as an OAException that carries only the original
      // message.
      throw new OAException (ex.getMessage ());
    } finally
     {
      if (lStmt != null)
        try
         {
          lStmt.close ();
        } catch (SQLException ignored)
         {
        }
    }
  }

  /**
   * Starts the framework tester for the RSetAMLocal configuration of this package.
   */
  public static void main (String[] args)
   {
    launchTester ("oracle.apps.fnd.cp.rset.server", "RSetAMLocal");
  }

  /**Container's getter for RSetSummaryVO1
    */ public RSetSummaryVOImpl getRSetSummaryVO1 ()
   {
    return (RSetSummaryVOImpl)findViewObject ("RSetSummaryVO1");
  }

  /**Container's getter for RSetProgramDetailsVO1
    */ public RSetProgramDetailsVOImpl getRSetProgramDetailsVO1 ()
   {
    return (RSetProgramDetailsVOImpl)findViewObject ("RSetProgramDetailsVO1");
  }

  /**Container's getter for RSetPVO1
    */ public RSetPVOImpl getRSetPVO1 ()
   {
    return (RSetPVOImpl)findViewObject ("RSetPVO1");
  }

  /**Container's getter for RSetNotifyTableVO1
       */ public RSetNotifyTableVOImpl getRSetNotifyTableVO1 ()
   {
    return (RSetNotifyTableVOImpl)findViewObject ("RSetNotifyTableVO1");
  }
 public RSetPrintOptionsVOImpl getRSetPrintOptionsVO1()
   {
    return (RSetPrintOptionsVOImpl)findViewObject("RSetPrintOptionsVO1");
  }
  /**Container's getter for RSetProgramVO1
       */ public RSetProgramVOImpl getRSetProgramVO1 ()
   {
    return (RSetProgramVOImpl)findViewObject ("RSetProgramVO1");
  }

  /**Container's getter for RSetApplyScheduleLOVVO1
   */
  public RSetApplyScheduleLOVVOImpl getRSetApplyScheduleLOVVO1() {
    return (RSetApplyScheduleLOVVOImpl)findViewObject("RSetApplyScheduleLOVVO1");
  }

  /**Container's getter for RSetParametersDFVO1
    */ public RSetParametersDFVOImpl getRSetParametersDFVO1 ()
   {
    return (RSetParametersDFVOImpl)findViewObject ("RSetParametersDFVO1");
  }

  /**
   * Returned as the generic OAViewObjectImpl type, unlike the typed getters around it.
   */
  public OAViewObjectImpl getRSetSchRecurrenceVO1 ()
   {
    return (OAViewObjectImpl)findViewObject ("RSetSchRecurrenceVO1");
  }

  public SchStartTypeVOImpl getSchStartTypeVO ()
   {
    return (SchStartTypeVOImpl)findViewObject ("SchStartTypeVO");
  }

  public HoursPickVOImpl getHoursPickVO ()
   {
    return (HoursPickVOImpl)findViewObject ("HoursPickVO");
  }

  public MinutePickVOImpl getMinutePickVO ()
   {
    return (MinutePickVOImpl)findViewObject ("MinutePickVO");
  }

  /**Container's getter for ScheduleVO
          */ public ScheduleVOImpl getScheduleVO ()
   {
    return (ScheduleVOImpl)findViewObject ("ScheduleVO");
  }

  /**
   * Reads ScheduleVO and configures the RSet from it. Each row sets scType, startDate and endDate,
   * so the last row's values are those submitSet uses. By type, "P" and repeating "A" set repeat
   * options, "X" sets a release class, "S" keeps its map, and "O" needs only the start date. Rows
   * marked for saving also store a user schedule.
   */
  private void setScheduleOptions (RSet rSet)
   {
    ScheduleVOImpl scVO = (ScheduleVOImpl)findViewObject ("ScheduleVO");
    if (scVO != null)
     {
      // Uses the fetched row count and reads rows by range index after reset.
      int numRows = scVO.getFetchedRowCount ();
      //initialize the view object
      scVO.reset ();
      for (int i = 0; i < numRows; i++)
       {
        ScheduleVORowImpl scRow =
            (ScheduleVORowImpl)scVO.getRowAtRangeIndex (i);
        if (scRow != null)
         {
          // "A"(submit as soon as possible) is default schedule
          scType = (String)scRow.getAttribute ("Scheduletype");
          // These fields keep their values after this method returns and are read by submitSet.
          startDate = (String)scRow.getAttribute ("Repeatdbtime");
          endDate = (String)scRow.getAttribute ("Repeatdbendtime");
          // A null type skips both the configuration and the save branch, but startDate and
          // endDate are still taken from the row.
          if (scType != null)
           {
            if (scType.equals ("P"))
             {
              //schedule will be repeated for "unit" "interval"
              //repeat until this time
              int scRInt = Integer.parseInt (scRow.getRepeatinterval ());
              // The interval must be an integer string; a null or non-numeric value makes
              // Integer.parseInt throw NumberFormatException.
              String scRUnit = scRow.getRepeatunit ();
              String scRType = scRow.getRepeattype ();
              try
               {
                // The first argument is null and the repeat type is passed as the fourth; a
                // SetRepeatOptionException becomes an OAException with its message.
                rSet.setRepeatOptions (null, scRInt, scRUnit, scRType,
                    endDate);
              } catch (SetRepeatOptionException e)
               {
                throw new OAException (e.getMessage ());
              }
            }
            else if (scType.equals ("O"))
             {
              // just need the start date
            }
            else if (scType.equals ("X"))
             {
              // For release classes the application is kept in Repeattype and the class name in
              // Repeatunit, the reverse of what the attribute names suggest.
              String relClassApp = scRow.getRepeattype ();
              String relClass = scRow.getRepeatunit ();
              try
               {
                rSet.setReleaseClass (relClassApp, relClass, null, null);
              } catch (SetReleaseClassException e)
               {
                throw new OAException (e.getMessage ());
              }
            }
            else if (scType.equals ("S"))
             {
              // note Map stored in repeat type
              scheduleMap = scRow.getRepeattype ();
            }
            else if (scType.equals ("A"))
             {
              // A simple schedule repeats only when its type is "R"; any other type is a one-time
              // immediate run and sets nothing.
              String scRType = scRow.getRepeattype ();
              // simple schedule set to R means run repeatedly
              if (scRType != null && "R".equals (scRType))
               {
                // Same integer parse as for "P", but the repeat type is passed as null.
                int scRInt = Integer.parseInt (scRow.getRepeatinterval ());
                String scRUnit = scRow.getRepeatunit ();
                try
                 {
                  rSet.setRepeatOptions (null, scRInt, scRUnit, null,
                      endDate);
                } catch (SetRepeatOptionException e)
                 {
                  throw new OAException (e.getMessage ());
                }
              }
            }
          }
          // Only "S", "P" and "A" schedules can be saved; "O" and "X" never reach
          // insertUserSchedule.
          if (scType != null &&
              (scType.equals ("S") || scType.equals ("P") || scType.equals ("A")))
           {
            // Saving needs Saveschedule to be exactly "Y".
            String saveSchedule = (String)scRow.getAttribute ("Saveschedule");
            if (saveSchedule != null && "Y".equals (saveSchedule))
             {
              String scheduleName =
                  (String)scRow.getAttribute ("Schedulename");
              String scheduleDesc =
                  (String)scRow.getAttribute ("Scheduledesc");
              String rptInterval =
                  (String)scRow.getAttribute ("Repeatinterval");
              // A null or empty interval is saved as 0; any other value must parse as a double.
              double scRptInterval = 0;
              if (rptInterval != null && !rptInterval.equals (""))
                scRptInterval = Double.parseDouble (rptInterval);
              String scRptUnit = (String)scRow.getAttribute ("Repeatunit");
              String scRptTypeMap = (String)scRow.getAttribute ("Repeattype");
 
               // A saved simple schedule is stored as periodic: its map comes from
               // Repeattypeinterval and scType becomes "P", which stays in the field after this
               // method.
               if (scType.equals ("A"))  {
                   scRptTypeMap= (String)scRow.getAttribute ("Repeattypeinterval");
                   scType="P";
               }
              // The same map string is passed as both repeat interval type and class info; the
              // boolean result is not checked here.
              insertUserSchedule (scheduleName, startDate, endDate,
                  scRptInterval, scRptUnit, scRptTypeMap, scType, scRptTypeMap,
                  scheduleDesc);
            }
          }
        }
      }
    }
  }

  /**
   * Stores a named user schedule through FND_REQUEST.INSERT_USER_SCHEDULE and returns true only
   * when that function returned true.
   */
  public boolean insertUserSchedule (String releaseClassName,
      String requestStartDate, String requestEndDate, double repeatInterval,
      String repeatIntervalUnit, String repeatIntervalType, String classType,
      String classInfo, String desc)
   {
    OADBTransactionImpl dbTran = (OADBTransactionImpl)getOADBTransaction ();
    Connection conn = dbTran.getJdbcConnection ();
    String status = "";
    // The block turns the PL/SQL boolean result into 'E' for true and 'F' for false, so it can be
    // read through a VARCHAR out bind as parameter 10.
    String lStr =
        "DECLARE result boolean; retval varchar2(1);BEGIN result:= FND_REQUEST.INSERT_USER_SCHEDULE(:" +
        Integer.toString (1) + ", " + ":" + Integer.toString (2) + ", " + ":" +
        Integer.toString (3) + ", " + ":" + Integer.toString (4) + ", " + ":" +
        Integer.toString (5) + ", " + ":" + Integer.toString (6) + ", " + ":" +
        Integer.toString (7) + ", " + ":" + Integer.toString (8) + ", " + ":" +
        Integer.toString (9) + "); " + "if ( result ) then " + " retval := 'E'; " +
        "else retval := 'F'; " + " end if; " + ":" + Integer.toString (10) +
        " := retval; " + "end; ";
    CallableStatement l_Stmt = null;
    try
     {
      l_Stmt = conn.prepareCall (lStr);
      l_Stmt.setString (1, releaseClassName);
      l_Stmt.setString (2, requestStartDate);
      l_Stmt.setString (3, requestEndDate);
      l_Stmt.setDouble (4, repeatInterval);
      l_Stmt.setString (5, repeatIntervalUnit);
      l_Stmt.setString (6, repeatIntervalType);
      l_Stmt.setString (7, classType);
      l_Stmt.setString (8, classInfo);
      l_Stmt.setString (9, desc);
      // Binds 1 to 9 follow the argument order; the interval is bound as a double.
      l_Stmt.registerOutParameter (10, OracleTypes.VARCHAR);
      l_Stmt.execute ();
      status = l_Stmt.getString (10);
      l_Stmt.close ();
    } catch (java.sql.SQLException ex)
     {
      throw new OAException (ex.getMessage ());
    } finally
     {
      if (l_Stmt != null)
        try
         {
          l_Stmt.close ();
        } catch (SQLException ignored)
         {
        }
    }
    // Any status other than "E", including the initial empty string, gives false.
    if (status.equals ("E"))
      return true;
    else
      return false;
  }

  /**
   * Applies the schedule options before naming the request set on the RSet.
   */
  private void setRequestSet (RSet rSet, String pApplication, String pRequestSet)
   {
    // This call also fills scType, startDate, endDate and scheduleMap, which submitSet reads
    // afterwards.
    setScheduleOptions (rSet);
    try
     {
      // A SetRequestSetException becomes an OAException carrying its message.
      rSet.setRequestSet (pApplication, pRequestSet);
    } catch (SetRequestSetException e)
     {
      throw new OAException (e.getMessage ());
    }
  }

  //Get print options from the Print Options VO and Populate printer
  //,print together and style in the request object
  private void addPrintOptions (RSet rSet, oracle.jbo.domain.Number rspId)
   {
    // Uses only the first print row of the program; with none, no print options are set and the
    // RSet keeps whatever it already has.
    RSetPrintOptionsVOImpl poVO =
        (RSetPrintOptionsVOImpl)findViewObject ("RSetPrintOptionsVO1");
    Row[] rows = poVO.getFilteredRows ("RequestSetProgramId", rspId.toString ());
    if (rows != null && rows.length > 0)
     {
      RSetPrintOptionsVORowImpl poVORow = (RSetPrintOptionsVORowImpl)rows[0];
      String printer = poVORow.getPrinter ();
      String style = poVORow.getStyle ();
      int copies = poVORow.getCopies ();
      String saveOutput = poVORow.getSaveoutput ();
      boolean saveOutputb;
      // Only "Y" means save output; null or any other value means false.
      if (saveOutput != null && saveOutput.equals ("Y"))
        saveOutputb = true;
      else
        saveOutputb = false;
      String printTogether = poVORow.getPrinttogether ();
      try
       {
        // Printer, style, copy count, save flag and print-together value go in that order.
        rSet.setPrintOptions (printer, style, copies, saveOutputb, printTogether);
      } catch (SetPrintOptionsException e)
       {
        throw new OAException (e.getMessage ());
      }
    }
  }

  /**
    * Get the Notification information per program and add it to the request object.
    */ private void addNotification (RSet rSet, oracle.jbo.domain.Number rspId)
   {
    RSetNotifySummaryVOImpl nsVO = getRSetNotifySummaryVO1 ();
    if (nsVO != null)
     {
      // One notification per summary row of the program; nothing is added when the summary
      // instance is missing.
      Row[] nsRows =
          nsVO.getFilteredRows ("RequestSetProgramId", rspId.toString ());
      // getFilteredRows is assumed here to return an array, since nsRows is used without a null
      // check.
      for (int i = 0; i < nsRows.length; i++)
       {
        RSetNotifySummaryVORowImpl nsRow =
            (RSetNotifySummaryVORowImpl)nsRows[i];
        // Need to check on the various variables as NULL means take defaults
        String uName = null;
        String oWarning = null;
        String oNormal = null;
        String oError = null;
        try
         {
          if (nsRow != null)
           {
            // A row with a null name is skipped; null normal, warning and error values are passed
            // through, which the RSet treats as defaults according to the comment above.
            uName = nsRow.getNoitfyname ();
            oNormal = nsRow.getNormal ();
            oWarning = nsRow.getWarning ();
            oError = nsRow.getError ();
            if (uName != null)
              rSet.addNotification (uName, oNormal, oWarning, oError);
          }
        } catch (AddNotifyException ane)
         {
          throw new OAException (ane.getMessage ());
        }
      }
    }
  }

  /**
    * Get the layout information per program and add it to the request object.
    */ private void addLayout (RSet rSet, String pApplName, String pProgName,
      oracle.jbo.domain.Number rspId)
   {
    //retrieve layout status
    String status_layout = rSet.getLayoutStatus (pApplName, pProgName);
    // Layout is added only when the RSet reports status "E" for the program, compared without
    // regard to case.
    if (status_layout.equalsIgnoreCase ("E"))
     {
      LayoutVOImpl layoutVO = getLayoutVO ();
      // Only the first layout row of the program is used.
      Row[] layoutRows =
          layoutVO.getFilteredRows ("RequestSetProgramId", rspId.toString ());
      if (layoutRows != null && layoutRows.length > 0)
       {
        LayoutVORowImpl layoutRow = (LayoutVORowImpl)layoutRows[0];
        String template = layoutRow.getTemplate ();
        String language = layoutRow.getLanguage ();
        String territory = layoutRow.getTerritory ();
        String outputFormat = layoutRow.getOutputformat ();
        try
         {
          // Lists the templates of this program so the chosen template's display value can be
          // mapped to its application short name and code.
          OAViewObject ltVO =
              (OAViewObject)findViewObject ("LayoutTemplateVO");
          Serializable[] p2 = { pApplName, pProgName };
          // initQuery is called through invokeMethod with the program's application and name.
          ltVO.invokeMethod ("initQuery", p2);
          ltVO.last ();
          //Populate template appl name and code
          String temp_appl_name = null, temp_code = null;
          // Matches on the Template attribute; with no match both the application name and the
          // code stay null and are still passed to addLayout.
          Row rw_temp = ltVO.getFirstFilteredRow ("Template", template);
          if (rw_temp != null)
           {
            temp_appl_name =
                (String)rw_temp.getAttribute ("ApplicationShortName");
            temp_code = (String)rw_temp.getAttribute ("TemplateCode");
          }
          // Any exception from the lookup or from addLayout is rethrown as an OAException with its
          // message.
          rSet.addLayout (temp_appl_name, temp_code, language, territory,
              outputFormat);
        } catch (Exception e)
         {
          throw new OAException (e.getMessage ());
        }
      }
    }
  }

  /**
    * Get nls options information per program and add it to the request object.
    */ private void addNlsOptions (RSet rset, oracle.jbo.domain.Number rspId)
   {
    // Every NLS row of the program is added, so a program can receive several language settings.
    NLSSettingsVOImpl noVO = (NLSSettingsVOImpl)findViewObject ("NLSSettingsVO");
    Row[] rows = noVO.getFilteredRows ("RequestSetProgramId", rspId.toString ());
    // rows is used without a null check, so the filter is relied on to return an array.
    for (int i = 0; i < rows.length; i++)
     {
      NLSSettingsVORowImpl noVORow = (NLSSettingsVORowImpl)rows[i];
      try
       {
        if (noVORow != null)
         {
          String language = noVORow.getNlsLanguage ();
          String territory = noVORow.getNlsTerritory ();
          String numchar = noVORow.getNumChar ();
          rset.addNlsOptions (language, territory, numchar);
        }
      } catch (Exception e)
       {
        throw new OAException (e.getMessage ());
      }
    }
  }

  /**
    * Get the Vector of parameters (individual set or shared params display auto using shared values)
    * corresponding to pApplication & pProgName
    */ private Vector getParameters (String applId, String progName,
      oracle.jbo.domain.Number rspId)
   {
    // Returns the program's parameter values in column sequence order; null ids, or no parameter
    // row for the program, give an empty vector.
    Vector para = new Vector ();
    // Either null application id or null program name stops the lookup.
    if (applId == null || progName == null)
      return para;
    RSetParametersDFVOImpl paramVO =
        (RSetParametersDFVOImpl)findViewObject ("RSetParametersDFVO1");
    // Only the first parameter row of the program supplies values.
    Row[] paramRows =
        paramVO.getFilteredRows ("RequestSetProgramId", rspId.toString ());
    if (paramRows != null && paramRows.length > 0)
     {
      // Columns come from the descriptive flexfield named "$SRS$." plus the program name, enabled
      // columns only, in column_seq_num order.
      Row pVORow = paramRows[0];
      // fetch attribute column names stored in fdfcu view - ARU names
      String lQuery = "select application_column_name, column_seq_num " +
          " from fnd_descr_flex_column_usages " + " where application_id = :" +
          Integer.toString (1) + "   and descriptive_flexfield_name = :" +
          Integer.toString (2) + "   and enabled_flag = :" + Integer.toString (3) +
          " order by column_seq_num ";
      PreparedStatement lStmt = null;
      ResultSet lRS = null;
      String appColName = "";
      String attrInd = "";
      try
       {
        OADBTransactionImpl dbTran =
            (OADBTransactionImpl)getOADBTransaction ();
        Connection conn = dbTran.getJdbcConnection ();
        lStmt = conn.prepareStatement (lQuery);
        lStmt.setInt (1, Integer.parseInt (applId));
        // For example program XYZ is looked up under the flexfield name $SRS$.XYZ; applId must be
        // a decimal integer string or parseInt throws NumberFormatException.
        lStmt.setString (2, "$SRS$." + progName);
        lStmt.setString (3, "Y");
        lRS = lStmt.executeQuery ();
        // One element per enabled column; a null attribute value is still added, so positions
        // match the column order.
        while (lRS.next ())
         {
          appColName = lRS.getString (1);
          lRS.getInt (2);
          // the attribute index follows the ATTRIBUTE prefix of the column name
          appColName.toUpperCase().indexOf("ATTRIBUTE");
          // The index is the text after the first nine characters, for example ATTRIBUTE12 gives
          // 12, which is read from the row attribute Attribute12.
          attrInd = appColName.toUpperCase().substring("ATTRIBUTE".length());
          // The column name must be at least nine characters long, otherwise substring throws
          // StringIndexOutOfBoundsException.
          para.addElement( (String) pVORow.getAttribute( "Attribute" + attrInd) );
        }
        lRS.close ();
        lStmt.close ();
      } catch (SQLException ex)
       {
        // SQL failures become SQL_PLSQL_ERROR carrying the error number and message, with ROUTINE
        // set to submitProgram.
        MessageToken[] mt =
        { new MessageToken ("ERRNO", String.valueOf (ex.getErrorCode ())),
          new MessageToken ("REASON", ex.getMessage ()),
           new MessageToken ("ROUTINE", "submitProgram") };
        throw new OAException ("FND", "SQL_PLSQL_ERROR", mt);
      } finally
       {
        if (lStmt != null)
          try
           {
            lStmt.close ();
          } catch (SQLException ignored)
           {
          }
        if (lRS != null)
          try
           {
            lRS.close ();
          } catch (SQLException ignored)
           {
          }
      }
    }
    return para;
  }

  private void getMandatoryParameters (String applId, String progName,
      oracle.jbo.domain.Number rspId, String userProgName,
      String stageName)
   {
    // Adds one row to RSetMandatoryParamVO for each required column of the program whose value is
    // null or empty, carrying the prompt, program and stage for the message built later.
    OAViewObjectImpl mandParamVO =
        getRSetMandatoryParamVO1 ();
    RSetMandatoryParamVORowImpl row = null;
    if (mandParamVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME",
          "RSetMandatoryParamVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }

    // The view-object check comes before this early return, so a missing instance is reported even
    // for programs without ids.
    if (applId == null || progName == null)
      return;

    RSetParametersDFVOImpl paramVO =
        (RSetParametersDFVOImpl)findViewObject ("RSetParametersDFVO1");
    Row[] paramRows =
        paramVO.getFilteredRows ("RequestSetProgramId", rspId.toString ());
    // As in getParameters, only the first parameter row of the program is checked.
    if (paramRows != null && paramRows.length > 0)
     {
      Row pVORow = paramRows[0];
      // fetch required attribute column names and their prompts
      String lQuery = "select application_column_name, column_seq_num " +
          ",form_left_prompt " + " from FND_DESCR_FLEX_COL_USAGE_VL " +
          " where application_id = :" + Integer.toString (1) +
          "   and descriptive_flexfield_name = :" + Integer.toString (2) +
          "   and required_flag = 'Y' " + " order by column_seq_num ";
      PreparedStatement lStmt = null;
      ResultSet lRS = null;
      String appColName = "";
      String attrInd = "";
      String attrVal = null;
      String userColName = null;
      try
       {
        OADBTransactionImpl dbTran =
            (OADBTransactionImpl)getOADBTransaction ();
        Connection conn = dbTran.getJdbcConnection ();
        lStmt = conn.prepareStatement (lQuery);
        lStmt.setInt (1, Integer.parseInt (applId));
        // Same flexfield name as getParameters, but filtered on required_flag 'Y' and not on
        // enabled_flag, and the prompt is read as the third column.
        lStmt.setString (2, "$SRS$." + progName);
        lRS = lStmt.executeQuery ();
        while (lRS.next ())
         {
          appColName = lRS.getString (1);
          lRS.getInt (2);
          userColName = lRS.getString (3);
          // the attribute index follows the ATTRIBUTE prefix of the column name
          appColName.toUpperCase().indexOf("ATTRIBUTE");
          attrInd = appColName.toUpperCase().substring("ATTRIBUTE".length());
          // Maps a column such as ATTRIBUTE3 to the row attribute Attribute3.
          attrVal = (String)pVORow.getAttribute ( "Attribute" + attrInd );
          // A null value and an empty string both count as missing.
          if (attrVal == null || "".equals (attrVal))
           {
            mandParamVO.setMaxFetchSize (0);
            row =
                (RSetMandatoryParamVORowImpl)mandParamVO.createRow ();
            // A fetch size of 0 and moving past the last row make the new row an addition at the
            // end, after rows from earlier programs.
            mandParamVO.last ();
            mandParamVO.next ();
            mandParamVO.insertRow (row);
            row.setConcurrentProgramName (progName);
            row.setAttributeName (userColName);
            row.setStageName (stageName);
            row.setUserconcurrentProgName (userProgName);
          }
        }
        lRS.close ();
        lStmt.close ();
      } catch (SQLException ex)
       {
        MessageToken[] mt =
        { new MessageToken ("ERRNO", String.valueOf (ex.getErrorCode ())),
          new MessageToken ("REASON", ex.getMessage ()),
           new MessageToken ("ROUTINE", "submitProgram") };
        throw new OAException ("FND", "SQL_PLSQL_ERROR", mt);
      } finally
       {
        if (lStmt != null)
          try
           {
            lStmt.close ();
          } catch (SQLException ignored)
           {
          }
        if (lRS != null)
          try
           {
            lRS.close ();
          } catch (SQLException ignored)
           {
          }
      }
    }
  }

  /**
   * Adds each program of the set to the RSet in program-details order: operating unit first, then
   * print options, notifications, layout and NLS options, then the program itself with its stage
   * and parameters.
   */
  private void submitProgram (RSet rSet)
   {
    // The details view object sets the order; RSetProgramVO supplies the submitted name and
    // application through RequestSetProgramId.
    RSetProgramDetailsVOImpl detailsVO = getRSetProgramDetailsVO1 ();
    detailsVO.reset ();
    RSetProgramDetailsVORowImpl detailsVORow =
        (RSetProgramDetailsVORowImpl)detailsVO.next ();
    RSetProgramVOImpl progVO =
        (RSetProgramVOImpl)findViewObject ("RSetProgramVO1");
    // Each pass sets the org id only when the program has one, so a program without a unit keeps
    // whatever unit an earlier program set on the RSet.
    for (; detailsVORow != null;
        detailsVORow = (RSetProgramDetailsVORowImpl)detailsVO.next ())
     {
      oracle.jbo.domain.Number rspId = detailsVORow.getRequestSetProgramId ();
      String pProgName;
      pProgName = detailsVORow.getConcurrentProgramName ();
      // set ORD if specified
      String operatingUnitId = detailsVORow.getOperatingUnit ();
      try
       {
        // A null or empty operating unit skips setOrgID.
        if (operatingUnitId != null && !"".equals (operatingUnitId))
         {
          rSet.setOrgID (operatingUnitId);
        }
      } catch (Exception e)
       {
        throw new OAException (e.getMessage ());
      }
      // A program without a matching RSetProgramVO row is not submitted.
      Row[] progVORows =
          progVO.getFilteredRows ("RequestSetProgramId", rspId.toString ());
      // row should be there always. But still good to check
      if (progVORows != null && progVORows.length > 0)
       {
        RSetProgramVORowImpl progVORow = (RSetProgramVORowImpl)progVORows[0];
        String progAppl = progVORow.getApplicationname ();
        // The program name from RSetProgramVO replaces the one read from the details row.
        pProgName = progVORow.getProgramname ();
        progVORow.getDescription ();
        String applId = progVORow.getApplicationid ();
        progVORow.getHasargs ();
        int reqId = 0;
        progVORow.getRequestid ();
        progVORow.getRequestmode ();
        String stageName = progVORow.getStageName ();
        // Parameters are gathered before the null check; with null ids getParameters returns an
        // empty vector.
        Vector para = getParameters (applId, pProgName, rspId);
        try
         {
          // The options are attached before submitProgram for the same program, so each call
          // applies to the program submitted next.
          if (applId != null && pProgName != null)
           {
            //add print option for program
            addPrintOptions (rSet, rspId);
            //add notification for program
            addNotification (rSet, rspId);
            //add layout for program
            addLayout (rSet, progAppl, pProgName, rspId);
            //add nls options for program
            addNlsOptions (rSet, rspId);
            // A RequestSubmissionException becomes an OAException; the other add methods raise
            // OAException on their own.
            rSet.submitProgram (progAppl, pProgName, stageName, para);
          }
        } catch (RequestSubmissionException e)
         {
          throw new OAException (e.getMessage ());
        }
      }
    }
  }

  /**
   * Submits the loaded set and returns its request id. The set identity comes from the first
   * program row, and the schedule, programs and options are applied before RSet.submitSet.
   * Specific schedules are attached after the id is known. The transaction is committed in every
   * path that returns, and -1 is returned when there are no program rows.
   */
  public Integer submitSet ()
   {
    RSetProgramDetailsVOImpl detailsVO = getRSetProgramDetailsVO1 ();
    // The application short name and set name are read from the first program row only.
    Row row = detailsVO.first ();
    // Stays -1 when there are no program rows; the commit below still runs.
    int requestId = -1;
    if (row != null)
     {
      String pApplication = (String)row.getAttribute ("ApplicationShortName");
      String pRSetName = (String)row.getAttribute ("RequestSetName");
      OADBTransactionImpl dbTran =
          (OADBTransactionImpl)getOADBTransaction ();
      Connection conn = dbTran.getJdbcConnection ();
      OANLSServices oanls = dbTran.getOANLSServices ();
      // The RSet works on the transaction's own connection, so its inserts fall under the commit
      // at the end.
      RSet rSet = new RSet (conn);
      // Reads the schedule from ScheduleVO and names the set; the schedule fields are set by this
      // call.
      setRequestSet (rSet, pApplication, pRSetName);
      submitProgram (rSet);
      // type of schedule has been set except for Specific date
      try
       {
        // startDate may be null when no schedule row supplied one; the second argument is false.
        requestId = rSet.submitSet (startDate, false);
      } catch (SubmitSetException e)
       {
        throw new OAException (e.getMessage ());
      }
      // Specific schedules need the new request id, so they are set only after submission; the NLS
      // services are passed for date parsing, which can raise ParseException.
      if ("S".equals (scType))
       {
        try
         {
          // Uses startDate, endDate and the map kept by setScheduleOptions.
          rSet.setSpecificSchedule (startDate, endDate, scheduleMap, requestId,
              oanls);
        } catch (SetSpecificScheduleException e)
         {
          throw new OAException (e.getMessage ());
        } catch (ParseException e)
         {
          throw new OAException (e.getMessage ());
        }
      }
    }
    OADBTransaction dbTran = getOADBTransaction ();
    // Commits everything done through the transaction in this call, including any user schedule
    // saved by setScheduleOptions.
    dbTran.commit ();
    return new Integer (requestId);
  }

  /**Container's getter for RSetDetailsVO1
              */ public RSetDetailsVOImpl getRSetDetailsVO1 ()
   {
    return (RSetDetailsVOImpl)findViewObject ("RSetDetailsVO1");
  }

  /**Container's getter for LayoutVO
   */ public LayoutVOImpl getLayoutVO ()
   {
    return (LayoutVOImpl)findViewObject ("LayoutVO");
  }

  /**
   * Builds one RSReviewVO row per program, in details order, with its stage, operating unit,
   * parameters, print options, layout, recipients and NLS settings. It then moves the details
   * cursor to the first selected program.
   */
  public void populateReviewVO ()
   {
    oracle.jbo.domain.Number rspId = null;
    String userProgName = null,
        operatingUnit = null,
        stageName = null,
        recipients = null,
        printerName = null,
        printStyle = null,
        saveOutput = null,
        param = null,
        template = null,
        language = null,
        outputFormat = null;
    Integer copies = null;
    int i = 0, j = 0;
    Row[] rows = null;
    // Every source view object is checked for presence before anything is written.
    OAViewObjectImpl printVO = getRSetPrintOptionsVO1 ();
    if (printVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME",
          "RSetPrintOptionsVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    OAViewObjectImpl progDetVO = getRSetProgramDetailsVO1 ();
    if (progDetVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME",
          "RSetProgramDetailsVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    OAViewObjectImpl notifyVO = getRSetNotifySummaryVO1 ();
    if (notifyVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME",
          "RSetNotifySummaryVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    OAViewObjectImpl layoutVO = getLayoutVO ();
    if (layoutVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME", "LayoutVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    OAViewObjectImpl paramVO = getRSetParametersDFVO1 ();
    if (paramVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME",
          "RSetParametersDFVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    OAViewObject reviewVO = getRSReviewVO1 ();
    if (reviewVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME", "RSReviewVO" )
      };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    OAViewObject nlsVO = getNLSSettingsVO ();
    if (nlsVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME",
          "NLSSettingsVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    // reviewVO cannot be null here after the check above, so the block always runs.
    if (reviewVO != null)
     {
      reviewVO.clearCache ();
      // Rows are built only when the review view object holds no fetched rows after clearCache.
      if (reviewVO.getFetchedRowCount () == 0)
       {
        // With a fetch size of 0, executeQuery fetches nothing, so the review holds only the rows
        // inserted below.
        reviewVO.setMaxFetchSize (0);
        reviewVO.executeQuery ();
        // program and stage names come from RSetProgramDetailsVO; the program
        // rows of RSetProgramVO are looked up by request set program id.
        RSetProgramVOImpl rsetProgVO =
            (RSetProgramVOImpl)findViewObject ("RSetProgramVO1");
        progDetVO.reset ();
        // One review row per program-details row; each per-program lookup filters on that row's
        // RequestSetProgramId.
        for (RSetProgramDetailsVORowImpl prgDetRow =
            (RSetProgramDetailsVORowImpl)progDetVO.next (); prgDetRow != null;
            prgDetRow = (RSetProgramDetailsVORowImpl)progDetVO.next ())
         {
          // Moving past the last row makes insertRow append, so review order matches details
          // order.
          reviewVO.last ();
          reviewVO.next ();
          RSReviewVORowImpl reviewRow =
              (RSReviewVORowImpl)reviewVO.createRow ();
          reviewVO.insertRow (reviewRow);
          rspId = prgDetRow.getRequestSetProgramId ();
          userProgName = prgDetRow.getUserConcurrentProgramName ();
          operatingUnit = prgDetRow.getOperatingUnitName ();
          stageName = prgDetRow.getUserStageName ();
          reviewRow.setUserprogname (userProgName);
          reviewRow.setStagename (stageName);
          reviewRow.setOprunitname (operatingUnit);
          // The parameter row supplies values by attribute index 0 to N-1, where N is the count
          // getParameters returns for the program.
          rows =
              paramVO.getFilteredRows ("RequestSetProgramId", rspId.toString ());
          if (rows != null && rows.length > 0)
           {
            param = "";
            String temp = null;
            j = 0;
            // the number of parameters shown follows getParameters()
            Row[] progVORows =
                rsetProgVO.getFilteredRows ("RequestSetProgramId",
                    rspId.toString ());
            if (progVORows != null && progVORows.length > 0)
             {
              RSetProgramVORowImpl progVORow =
                  (RSetProgramVORowImpl)progVORows[0];
              String applId = progVORow.getApplicationid ();
              String progName = progVORow.getProgramname ();
              Vector para = getParameters (applId, progName, rspId);
              // Values are joined with commas, null giving an empty field. For example three
              // values "A", null, "C" give "A,,C" after the trailing comma is cut.
              while (j < para.size ())
               {
                if ((temp =
                    (String)rows[0].getAttribute (j++)) !=
                    null)
                  param = param + temp + ",";
                else
                  param = param + ",";
              }
              // Removes the one trailing comma; when N is 0 the empty string is stored unchanged.
              if (!"".equals (param) && param.length () > 0)
                param = param.substring (0, param.length () - 1);
              reviewRow.setParams (param);
            }
          }
          //print options for this program
          rows =
              printVO.getFilteredRows ("RequestSetProgramId", rspId.toString ());
          // Only the first print row of the program is shown.
          if (rows != null && rows.length > 0)
           {
            RSetPrintOptionsVORowImpl poRow =
                (RSetPrintOptionsVORowImpl)rows[0];
            printerName = poRow.getPrintername ();
            printStyle = poRow.getStyle ();
            copies = poRow.getCopies ();
            saveOutput = poRow.getSaveoutput ();
            reviewRow.setPrinter (printerName);
            reviewRow.setPrintstyle (printStyle);
            reviewRow.setCopies (copies);
            reviewRow.setSaveoutput (saveOutput);
          }
          //layout for this program
          rows =
              layoutVO.getFilteredRows ("RequestSetProgramId", rspId.toString ());
          if (rows != null && rows.length > 0)
           {
            LayoutVORowImpl layoutRow = (LayoutVORowImpl)rows[0];
            template = layoutRow.getTemplate ();
            language = layoutRow.getLanguage ();
            outputFormat = layoutRow.getOutputformat ();
            reviewRow.setTemplatename (template);
            reviewRow.setLanguage (language);
            reviewRow.setOutputformat (outputFormat);
          }
          //notification for this program
          rows =
              notifyVO.getFilteredRows ("RequestSetProgramId", rspId.toString ());
          // Starts empty, so a program without notifications shows an empty recipient list, not
          // null.
          recipients = "";
          if (rows != null && rows.length > 0)
           {
            // Joins all but the last display name with a trailing comma and adds the last one
            // without; null names are left out. For example X, null, Z gives "X,Z".
            for (j = 0; j < (rows.length - 1); j++)
             {
              if (((RSetNotifySummaryVORowImpl)rows[j]).getNotifydisplayname () !=
                  null)
                recipients = recipients +
                    ((RSetNotifySummaryVORowImpl)rows[j]).getNotifydisplayname () +
                    ",";
            }
            // After the loop j is rows.length - 1, the index of the last row.
            if (((RSetNotifySummaryVORowImpl)rows[j]).getNotifydisplayname () !=
                null)
              recipients = recipients +
                  ((RSetNotifySummaryVORowImpl)rows[j]).getNotifydisplayname ();
          }
          reviewRow.setRecipients (recipients);
          //NLS settings for this program
          rows =
              nlsVO.getFilteredRows ("RequestSetProgramId",
                  rspId.toString ());
          if (rows != null && rows.length > 0)
           {
            NLSSettingsVORowImpl nlsVORow =
                (NLSSettingsVORowImpl)rows[0];
            String nlsLanguage = nlsVORow.getNlsLanguage ();
            String territory = nlsVORow.getNlsTerritory ();
            String numchar = nlsVORow.getNumChar ();
            reviewRow.setNlslanguage (nlsLanguage);
            reviewRow.setNlsterritory (territory);
            reviewRow.setNumchar (numchar);
          }
        }
        reviewVO.reset ();
      }
    }
    // move the current row to the first selected program
    Row[] selectedRows = progDetVO.getFilteredRows ("SelectFlag", "Y");
    // Walks the details cursor forward until it reaches the first row with SelectFlag "Y"; the
    // length check means such a row exists.
    if (selectedRows.length > 0)
     {
      progDetVO.reset ();
      RSetProgramDetailsVORowImpl prgDetRow =
          (RSetProgramDetailsVORowImpl)progDetVO.next ();
      // getSelectFlag is called on each row passed, so the rows before the selected one need a
      // non-null flag.
      while (!(prgDetRow.getSelectFlag ().equals ("Y")))
       {
        prgDetRow = (RSetProgramDetailsVORowImpl)progDetVO.next ();
      }
    }
  }

  /**
   * Collects messages for required parameters left empty, across all programs of RSetProgramVO.
   * Returns null when none is missing, not an empty vector.
   */
  public Vector validateMandatoryParams ()
   {
    int cnt = 0;
    String progName = null;
    String applId = null;
    oracle.jbo.domain.Number rspId = null;
    RSetProgramVOImpl progVO = getRSetProgramVO1 ();
    Vector mParams = null;
    String stgName = null;
    String userProgName = null;
    if (progVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME",
          "RSetProgramVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    RSetMandatoryParamVOImpl paramVO = getRSetMandatoryParamVO1 ();
    if (paramVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME",
          "RSetMandatoryParamVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }

    if (progVO != null)
     {
      // The missing-parameter view object is cleared first so rows from an earlier check do not
      // reappear.
      paramVO.clearCache ();
      progVO.reset ();
      // Each program adds its own missing rows through getMandatoryParameters.
      for (RSetProgramVORowImpl row =
          (RSetProgramVORowImpl)progVO.next (); row != null;
          row = (RSetProgramVORowImpl)progVO.next ())
       {
        applId = row.getApplicationid ();
        progName = row.getProgramname ();
        try
         {
          // The program id is read from RequestSetProgramId_2 and converted to a Number; a failed
          // conversion becomes an OAException.
          rspId = new oracle.jbo.domain.Number (row.getRequestSetProgramId_2 ());
        } catch (Exception e)
         {
          throw new OAException (e.getMessage ());
        }
        stgName = row.getUserStageName ();
        userProgName = row.getUserprogramname ();
        getMandatoryParameters (applId, progName, rspId, userProgName, stgName);
      }
      progVO.reset ();
    }
    if (paramVO != null)
     {
      mParams = new Vector ();
      paramVO.reset ();
      // Messages are built only when some row was collected; otherwise the result is null.
      if (paramVO.getFetchedRowCount () > 0)
       {
        RSetMandatoryParamVORowImpl row =
            (RSetMandatoryParamVORowImpl)paramVO.next ();
        String mandParams = null;
        for (; row != null;
            row = (RSetMandatoryParamVORowImpl)paramVO.next ())
         {
          OADBTransaction txn = getOADBTransaction ();
          // Each message joins three FND message texts with the column prompt, the user program
          // name and the stage name, in that order.
          mParams.addElement (txn.getMessage ("FND",
                  "CONC-RSET REQD PARAM MISSING", null) + " " +
              row.getAttributeName () +
              txn.getMessage ("FND", "CONC-RSET PARAM NULL FOR PROG", null) +
              row.getUserconcurrentProgName () + " " +
              txn.getMessage ("FND", "CONC-RSET PARAM NULL FOR STAGE", null) +
              row.getStageName ());
        }
        paramVO.reset ();
        paramVO.clearCache ();
      }
      else
       {
        // Callers can treat null as "all required parameters are present".
        mParams = null;
      }
    }
    return mParams;
  }

  /**Container's getter for LayoutLanguageVO
   */ public LayoutLanguageVOImpl getLayoutLanguageVO ()
   {
    return (LayoutLanguageVOImpl)findViewObject ("LayoutLanguageVO");
  }

  /**Container's getter for LayoutTemplateVO
   */ public LayoutTemplateVOImpl getLayoutTemplateVO ()
   {
    return (LayoutTemplateVOImpl)findViewObject ("LayoutTemplateVO");
  }

  /**Container's getter for RSReviewVO1
   */ public RSReviewVOImpl getRSReviewVO1 ()
   {
    return (RSReviewVOImpl)findViewObject ("RSReviewVO1");
  }

  /**Container's getter for RSetNotifySummaryVO1
   */ public RSetNotifySummaryVOImpl getRSetNotifySummaryVO1 ()
   {
    return (RSetNotifySummaryVOImpl)findViewObject ("RSetNotifySummaryVO1");
  }

  /**
   * Prepares the summary on the first call, then replaces the summary
   * rows of the program in RSetPVO with the rows of the notify table, the reverse of
   * loadNotification.
   */
  public void insertDataNotifySummaryVO ()
   {
    // The notify table is read without a null check; only the summary instance is checked.
    OAViewObjectImpl notifyVO = getRSetNotifyTableVO1 ();
    OAViewObject notifySummVO = getRSetNotifySummaryVO1 ();
    if (notifySummVO == null)
     {
      MessageToken[] errTokens = { new MessageToken( "VONAME",
          "RSetNotifySummaryVO" ) };
      throw new OAException ("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    oracle.jbo.domain.Number rspId = null;
    String name = null, displayName = null, normal = null, warning = null, error =
        null;
    // Always true after the check above, so the block always runs.
    if (notifySummVO != null)
     {
      //check to see if VO has been already executed
      if (!notifySummVO.isExecuted ())
       {
        //initialize the view object without fetching rows
        notifySummVO.setMaxFetchSize (0);
        // Executing with a fetch size of 0 marks the summary as executed without fetching rows, so
        // later calls skip this step.
        notifySummVO.executeQuery ();
      }
       {
        //replace the existing records of the current program
        notifyVO.reset ();
        // The first table row is taken before any summary rows are removed; the two view objects
        // are separate.
        RSetNotifyTableVORowImpl notiRow =
            (RSetNotifyTableVORowImpl)notifyVO.next ();
        RSetPVORowImpl rsetPVORow =
            ((RSetPVORowImpl)getRSetPVO1 ().first ());
        oracle.jbo.domain.Number requestSetProgId =
            rsetPVORow.getRequestSetProgramId ();
        rspId = requestSetProgId;
        // Existing summary rows for the program in RSetPVO1 are removed first, so the table's rows
        // replace them rather than being added twice.
        Row[] rows =
            notifySummVO.getFilteredRows ("RequestSetProgramId",
                rspId.toString ());
        // The loop walks the captured array, so removing rows does not skip any.
        for (int i = 0; i < rows.length; i++)
         {
          RSetNotifySummaryVORowImpl nsRow =
              (RSetNotifySummaryVORowImpl)rows[i];
          notifySummVO.setCurrentRow (nsRow);
          notifySummVO.removeCurrentRow ();
        }
        // Every row of the notify table is copied, and each is given the current program id
        // regardless of the id the table row carried.
        while (notiRow != null)
         {
          name = notiRow.getName ();
          displayName = notiRow.getDisplayname ();
          normal = notiRow.getNormal ();
          warning = notiRow.getWarning ();
          error = notiRow.getError ();
          RSetNotifySummaryVORowImpl notiSumRow =
              (RSetNotifySummaryVORowImpl)notifySummVO.createRow ();
          // The id is stored as a string to match the filters used elsewhere.
          notiSumRow.setRequestSetProgramId (rspId.toString ());
          notiSumRow.setNoitfyname (name);
          notiSumRow.setNotifydisplayname (displayName);
          notiSumRow.setNormal (normal);
          notiSumRow.setWarning (warning);
          notiSumRow.setError (error);
          notifySummVO.insertRow (notiSumRow);
          notiRow = (RSetNotifyTableVORowImpl)notifyVO.next ();
        }
      }
    }
  }

  /**Container's getter for LayoutFormatVO
     */ public LayoutFormatVOImpl getLayoutFormatVO ()
   {
    return (LayoutFormatVOImpl)findViewObject ("LayoutFormatVO");
  }

  /**Container's getter for MultiOrgUnitVO
    */ public MultiOrgUnitVOImpl getMultiOrgUnitVO ()
   {
    return (MultiOrgUnitVOImpl)findViewObject ("MultiOrgUnitVO");
  }

  public SharedParamsVOImpl getSharedParamsVO1 ()
   {
    return (SharedParamsVOImpl)findViewObject ("SharedParamsVO1");
  }

  public SharedValuesVOImpl getSharedValuesVO1 ()
   {
    return (SharedValuesVOImpl)findViewObject ("SharedValuesVO1");
  }

  public MultiOrgOptionsVOImpl getMultiOrgOptionsVO ()
   {
    return (MultiOrgOptionsVOImpl)findViewObject ("MultiOrgOptionsVO");
  }

  /**
   * Passes the shared parameter values through to RSetParametersDFVO1; a missing instance throws
   * NullPointerException.
   */
  public void updateSharedParams()   {
           getRSetParametersDFVO1().updateSharedValues();
   }

   /**
    * Used by getMandatoryParameters and validateMandatoryParams to collect missing required
    * parameters.
    */
   public RSetMandatoryParamVOImpl getRSetMandatoryParamVO1()   {
           return (RSetMandatoryParamVOImpl)findViewObject("RSetMandatoryParamVO1");
   }


 /**
  * Looks up the instance named ScheduleWeekDayVO; getScheduleWeekDayVO1 below returns a different
  * instance of the same type.
  */
 public ScheduleWeekDayVOImpl getScheduleWeekDayVO() {
    return (ScheduleWeekDayVOImpl)findViewObject("ScheduleWeekDayVO");
  }

  public ScheduleLookupVOImpl getScheduleLookupVO()
   {
    return (ScheduleLookupVOImpl)findViewObject ("ScheduleLookupVO");
  }

  /**Container's getter for ScheduleWeekDayVO1
                   */ public ScheduleWeekDayVOImpl getScheduleWeekDayVO1 ()
   {
    return (ScheduleWeekDayVOImpl)findViewObject ("ScheduleWeekDayVO1");
  }

  /**Container's getter for SchPeriPickVO1
   */ public SchPeriPickVOImpl getSchPeriPickVO1 ()
   {
    return (SchPeriPickVOImpl)findViewObject ("SchPeriPickVO1");
  }

  /**Container's getter for SchStartTypeVO1
    */ public SchStartTypeVOImpl getSchStartTypeVO1 ()
   {
    return (SchStartTypeVOImpl)findViewObject ("SchStartTypeVO1");
  }

  /**Container's getter for SchRecurrenceVO
      */
  public SchRecurrenceVOImpl getSchRecurrenceVO ()  {
    return (SchRecurrenceVOImpl)findViewObject("SchRecurrenceVO");
  }

        /**
         * This method will return the HashMap containing the Language and Territory 
         */
    public HashMap getLayoutLangTerr(String langterr) {
        //Get the Language Territory View Object
        LayoutLanguageVOImpl layoutLangVO = getLayoutLanguageVO();
        
        //Temporary variables
        String lang=null;
        String terry=null;
        
        //Hash map to be returned
        HashMap hmap=new HashMap();
        
        // Filled with the first LayoutLanguageVO row whose LangTer equals the argument.
        Row row=null;
        
        if( layoutLangVO == null )
        {
                MessageToken[] errTokens = { new MessageToken( "VONAME", "LayoutLanguageVO" ) };
                throw new OAException( "FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens );
        }
        // With no match the map stays empty, so get("Language") and get("Territory") return null
        // for the caller.
        row  =  layoutLangVO.getFirstFilteredRow("LangTer", langterr);
        if(row!=null){
                hmap.put("Language",(String)row.getAttribute("Language"));
                hmap.put("Territory",(String)row.getAttribute("Territory"));
        }
        
        // The values are the row's Language and Territory attributes, stored under those same
        // keys.
        return hmap;
    }

            /**Container's getter for RSetCopyVO1
                 */ public RSetCopyVOImpl getRSetCopyVO1 ()
   {
    return (RSetCopyVOImpl)findViewObject ("RSetCopyVO1");
  }

                /**Container's getter for RSetCopyProgramDetailsVO1
                     */ public RSetCopyProgramDetailsVOImpl getRSetCopyProgramDetailsVO1 ()
   {
    return (RSetCopyProgramDetailsVOImpl)findViewObject ("RSetCopyProgramDetailsVO1");
  }

        /**Container's getter for copyLayoutVO1
   */public RSetCopyLayoutVOImpl getcopyLayoutVO1()   {
           // Returns the instance named copyLayoutVO1; getRSetCopyLayoutVO1 returns another
           // instance of the same type.
           return (RSetCopyLayoutVOImpl)findViewObject("copyLayoutVO1");
   }

        /**Container's getter for RSetCopyLayoutVO1
     */ public RSetCopyLayoutVOImpl getRSetCopyLayoutVO1()
   {
           return (RSetCopyLayoutVOImpl)findViewObject("RSetCopyLayoutVO1");
   }

        /**Container's getter for RSetCopyScheduleVO1
      */public RSetCopyScheduleVOImpl getRSetCopyScheduleVO1()   {
      return (RSetCopyScheduleVOImpl)findViewObject("RSetCopyScheduleVO1");
  }

        /**
         * Requeries the program rows of the named set, then for each row copies the matching
         * copy-request row by RequestSetProgramId. Rows without a match keep their queried values
         * with only the parent request id replaced. RSetCopyProgramDetailsVO must already be
         * queried, as copyPrograms does before calling this.
         */
        public void copyToRSetProgramDetails( String appsName, String rsName )
   {
           // get RSetProgramDetailsVO, call initQuery with appname and rsname
           RSetProgramDetailsVOImpl prgDetVO = getRSetProgramDetailsVO1();
           prgDetVO.clearCache();
           if( prgDetVO == null )
           {
                   MessageToken[] errTokens = { new MessageToken( "VONAME", "RSetProgramDetailsVO" ) };
                   throw new OAException( "FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens );
           }
           // The set is queried by application and set name, not taken from the copied request.
           prgDetVO.initQuery( appsName, rsName );
           // get CopyProgramDetails  vo
           OAViewObjectImpl copyDetVO = getRSetCopyProgramDetailsVO1();
           if( copyDetVO == null )
           {

                   MessageToken[] errTokens = { new MessageToken( "VONAME", "RSetCopyProgramDetailsVO" ) };
                   throw new OAException( "FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens );
           }
           OAViewObjectImpl rsetPVO = getRSetPVO1();
           if( rsetPVO == null )
           {
                   MessageToken[] errTokens = { new MessageToken( "VONAME", "RSetPVO" ) };
                   throw new OAException( "FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens );
           }

           // copy the values of the matching copy row into each program details row
           prgDetVO.reset();
           // Each details row is handled on its own; rows are neither added nor removed.
           for( RSetProgramDetailsVORowImpl detailRow = (RSetProgramDetailsVORowImpl)prgDetVO.next(); detailRow != null; detailRow = (RSetProgramDetailsVORowImpl)prgDetVO.next() )
           {
                   // set parent request id with that of RSetPVO
                   oracle.jbo.domain.Number rsParentId = (oracle.jbo.domain.Number)
                                   (oracle.jbo.domain.Number)rsetPVO.first().getAttribute( "ParentRequestId" );
                   // Every row first takes the parent request id of RSetPVO1; a null id there
                   // throws NullPointerException.
                   detailRow.setParentRequestId( rsParentId.toString() );

                   // fetch corresponding row from copy vo
                   oracle.jbo.domain.Number rspId = detailRow.getRequestSetProgramId();
                   // Unlike the other filters in this class, this one compares with the Number
                   // itself and not its string form.
                   Row[] rows = copyDetVO.getFilteredRows( "RequestSetProgramId", rspId );
                   if( rows != null && rows.length > 0 )
                   {
                           // get values and insert into current row of prg details vo
                           RSetCopyProgramDetailsVORowImpl prgCopyRow = (RSetCopyProgramDetailsVORowImpl)rows[0];
                           detailRow.setApplicationId( prgCopyRow.getApplicationId() );
                           detailRow.setApplicationShortName( prgCopyRow.getApplicationShortName() );
                           detailRow.setRequestSetId( prgCopyRow.getRequestSetId() );
                           detailRow.setRequestSetName( rsName );
                           // A matching copy row replaces the parent id set above with its own.
                           detailRow.setParentRequestId( prgCopyRow.getParentRequestId().toString() );
                           detailRow.setConcurrentProgramId( prgCopyRow.getConcurrentProgramId() );
                           detailRow.setUserConcurrentProgramName( prgCopyRow.getUserConcurrentProgramName() );
                           detailRow.setConcurrentProgramName( prgCopyRow.getConcurrentProgramName() );
                           detailRow.setProgramApplicationId( prgCopyRow.getProgramApplicationId() );
                           detailRow.setDescriptiveFlexfieldName( prgCopyRow.getDescriptiveFlexfieldName() );
                           detailRow.setSrsFlag( prgCopyRow.getSrsFlag() );
                           detailRow.setPrinterName( prgCopyRow.getPrinterName() );
                           detailRow.setOutputPrintStyle( prgCopyRow.getOutputPrintStyle() );
                           detailRow.setRequiredStyle( prgCopyRow.getRequiredStyle() );
                           detailRow.setSaveOutputFlag( prgCopyRow.getSaveOutputFlag() );
                           detailRow.setNlsCompliant( prgCopyRow.getNlsCompliant() );
                           detailRow.setExecutionMethodCode( prgCopyRow.getExecutionMethodCode() );
                           detailRow.setMlsExecutableId( prgCopyRow.getMlsExecutableId() );
                           detailRow.setMlsExecutableAppId( prgCopyRow.getMlsExecutableAppId() );
                           detailRow.setStageName( prgCopyRow.getStageName() );
                           detailRow.setUserStageName( prgCopyRow.getUserStageName() );
                           // The copied selection and show-hide state come across, so
                           // populateReviewVO can later find the same selected program.
                           detailRow.setSelectFlag( prgCopyRow.getSelectFlag() );
                           detailRow.setShowHide( prgCopyRow.getShowHide() );
                           detailRow.setMultiOrgSwitcher( prgCopyRow.getMultiOrgSwitcher() );
                           // The operating unit copied here is overwritten with the default unit
                           // for MultiOrgEnabled programs in copyPrograms.
                           detailRow.setOperatingUnit( prgCopyRow.getOperatingUnit() );
                           detailRow.setOperatingUnitName( prgCopyRow.getOperatingUnitName() );
                           detailRow.setRequestSetProgramId( prgCopyRow.getRequestSetProgramId() );
                           detailRow.setProgramApplicationShortName( prgCopyRow.getProgramApplicationShortName() );
                           detailRow.setPrinter( prgCopyRow.getPrinter() );
                           detailRow.setPrintStyle( prgCopyRow.getPrintStyle() );
                           detailRow.setNumberOfCopies( prgCopyRow.getNumberOfCopies() );
                           detailRow.setSaveOutputFlagFrsp( prgCopyRow.getSaveOutputFlagFrsp() );
                   }
           }
   }
 /**Container's getter for RSetMainLookupVO1
       */ public RSetMainLookupVOImpl getRSetMainLookupVO1 ()
   {
    return (RSetMainLookupVOImpl)findViewObject ("RSetMainLookupVO1");
  }

  /**Container's getter for SchRepeatIntervalVO1
   */ public SchRepeatIntervalVOImpl getSchRepeatIntervalVO1 ()
   {
    return (SchRepeatIntervalVOImpl)findViewObject ("SchRepeatIntervalVO1");
  }


  /**Container's getter for NLSLanguageVO
              */ public NLSLanguageVOImpl getNLSLanguageVO ()
   {
    return (NLSLanguageVOImpl)findViewObject ("NLSLanguageVO");
  }

  /**Container's getter for NLSNumCharVO
        */ public NLSNumCharVOImpl getNLSNumCharVO ()
   {
    return (NLSNumCharVOImpl)findViewObject ("NLSNumCharVO");
  }

  /**Container's getter for NLSTerritoryVO
        */ public NLSTerritoryVOImpl getNLSTerritoryVO ()
   {
    return (NLSTerritoryVOImpl)findViewObject ("NLSTerritoryVO");
  }

  /**Container's getter for NLSSettingsVO
         */ public NLSSettingsVOImpl getNLSSettingsVO ()
   {
    return (NLSSettingsVOImpl)findViewObject ("NLSSettingsVO");
  }

  public ApplySchTypeVOImpl getApplySchTypeVO()
   {
    return (ApplySchTypeVOImpl)findViewObject ("ApplySchTypeVO");
  }
  /**Container's getter for ScheduleCopyVO
      */public ScheduleCopyVOImpl getScheduleCopyVO()   {
           return (ScheduleCopyVOImpl)findViewObject("ScheduleCopyVO");
   }
  /**Container's getter for ApplyScheduleLOVVO*/
  public OAViewObjectImpl getApplyScheduleLOVVO() {
    // Returned as the generic OAViewObjectImpl type, like getRSetSchRecurrenceVO1.
    return (OAViewObjectImpl) findViewObject("ApplyScheduleLOVVO");
  }

}
