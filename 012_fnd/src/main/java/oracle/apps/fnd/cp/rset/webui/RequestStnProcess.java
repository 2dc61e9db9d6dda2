/*
 * Computes navigation for a seven-station request submission train, whose station ids 1 to 7
 * double as indexes into per-call URL and hidden-flag arrays. Each static method rebuilds the
 * hidden flags from the same five transaction values, and only the exact string "Hide" hides a
 * station. The next and previous methods step over hidden stations and then apply two more rules.
 * The parameter station is used only when the program's Hasargs is "Y". The layout station is used
 * only for XML output that has layout criteria rows, gets a database status of "E" and, when an
 * end date exists, falls on a current date inside that range; each method ends by setting a
 * redirect URL. getCurrentPageValue and hideStations use the same flags to number the current step
 * and to render train steps.
 */
package oracle.apps.fnd.cp.rset.webui;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainStepBean;
import oracle.sql.DATE;

/**
 * Holds only static members; callers pass the page context and the current station id on every
 * call, so no navigation state is kept between calls.
 */
public class RequestStnProcess
{
  // should be initial station
  public static final int START_STATION_ID        = 1;

  //should be initial station
  public static final int NAME_STATION_ID      =  1;

  /**
   * Station ids are used directly as array indexes in every method, so index 0 of each array is a
   * placeholder. Renumbering a station means changing both arrays and the hard-coded 2 and 4
   * checks in the navigation methods.
   */
  public static final int PARAMETER_STATION_ID    =  2;

  public static final int SCHEDULE_STATION_ID     = 3;

  public static final int LAYOUT_STATION_ID      = 4;

  public static final int NOTIFY_STATION_ID       =  5;

  public static final int PRINT_STATION_ID       =  6;

  public static final int SUMMARY_STATION_ID      =  7;

  // The last station bounds the forward iteration over hidden stations
  public static final int LAST_STATION_ID         = SUMMARY_STATION_ID;

  public static final String RCS_ID="$Header: RequestStnProcess.java 120.0 2006/05/25 10:58:23 jdoe noship $";
  /**
   * Evaluated once when the class loads; passes the header string to
   * VersionInfo.recordClassVersion and keeps its boolean result.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /*
  ** This method is used to move to next page in Request Submission wizard.
  ** Based on the current station is used to calculate next station
  */

  static public void moveToNextPage (OAPageContext pageContext,OAWebBean webBean,int currentStn,boolean retainAM)
  {
    // ProgramVO and LayoutVO must both exist before any navigation is computed; a missing one
    // raises FND_VIEWOBJECT_NOT_FOUND with its name as the VONAME token.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    OAViewObject progVO = (OAViewObject)am.findViewObject("ProgramVO");
    if (progVO == null)
    {
      MessageToken[] errTokens = { new MessageToken("VONAME", "ProgramVO") };
      throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }

    OAViewObject layoutVO = (OAViewObject)am.findViewObject("LayoutVO");
    if (layoutVO == null)
    {
      MessageToken[] errTokens = { new MessageToken("VONAME", "LayoutVO") };
      throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }

    try
    {
      // The name station's URL comes from the transaction value tFirstURL, while the other
      // stations use fixed pages; index 0 is never a target.
      String[] trainStns ={"",
        (String)pageContext.getTransactionValue("tFirstURL"),
        "OA.jsp?akRegionApplicationId=0&akRegionCode=FNDCPPARAMETERPAGE",
        "OA.jsp?akRegionApplicationId=0&akRegionCode=FNDCPSCHEDULEPAGE",
        "OA.jsp?page=/oracle/apps/fnd/cp/rset/webui/CPLayoutPG",
        "OA.jsp?akRegionApplicationId=0&akRegionCode=FNDCPNOTIFICATIONPAGE",
        "OA.jsp?akRegionApplicationId=0&akRegionCode=FNDCPPRINTERPAGE",
        "OA.jsp?akRegionApplicationId=0&akRegionCode=FNDCPSUBSUMMARYPAGE"
      };
      String programReg = (String) pageContext.getTransactionValue("tPROGRAMREGION");
      String parameterReg = (String) pageContext.getTransactionValue("tPARAMETERREGION");
      String scheduleReg = (String) pageContext.getTransactionValue("tSCHEDULEREGION");
      String notifyReg = (String) pageContext.getTransactionValue("tNOTIFICATIONREGION");
      String printReg = (String) pageContext.getTransactionValue("tPRINTREGION");

      // A null or any other transaction value leaves a station shown. The layout and summary
      // entries are always false, so layout is skipped only by the XML and date checks further
      // down.
      boolean[] trainStnsHidden={false,
      /*Name*/  "Hide".equals(programReg),
      /*Parameters*/  "Hide".equals(parameterReg),
      /*Schedule*/      "Hide".equals(scheduleReg),
      /*Layout*/  false,
      /*Notification*/   "Hide".equals(notifyReg),
      /*Print*/   "Hide".equals(printReg),
      /*Summary*/ false
      };


      //calculate next station
      int stniter = currentStn;
      // Steps forward past hidden stations but stops at LAST_STATION_ID. Example: from parameters
      // (2) with schedule hidden, station 3 is skipped and stniter lands on 4.
      stniter++;
      while (trainStnsHidden[stniter] && stniter != LAST_STATION_ID)
        stniter++;

      // Stations 1 through 6 share one body, and the redirect is chosen from the already advanced
      // stniter.
      switch ( currentStn )
      {
      case START_STATION_ID :
      case PARAMETER_STATION_ID :
      case SCHEDULE_STATION_ID:
      case LAYOUT_STATION_ID:
      case NOTIFY_STATION_ID:
      case PRINT_STATION_ID:
        /*The parameter station is only shown when the program has arguments*/
        if (stniter == 2)
        {
          // Only a Hasargs of "Y" on the first ProgramVO row shows the parameter page. Otherwise
          // the search restarts at station 3, and if it lands on layout (4) the redirect is left
          // to the layout checks below.
          String hasArgs = (String)(progVO.first()).getAttribute("Hasargs");
          if ("Y".equals(hasArgs))
          {
            pageContext.setRedirectURL(trainStns[stniter],retainAM);
          }
          else
          {
            stniter = 3;
            while (trainStnsHidden[stniter] && stniter != LAST_STATION_ID)
              stniter++;
            if (stniter !=4)
            {
              pageContext.setRedirectURL(trainStns[stniter],retainAM);
            }
          }

        }


        // Every branch that skips layout advances past 4 with the same hidden-station loop.
        // Example: with notification hidden, the target becomes print (6).
        if (stniter == 4)
        {
          // These three attributes of the first ProgramVO row feed both the cache comparison and
          // the layout queries.
          String outputFileType = (String)(progVO.first()).getAttribute("Outputfiletype");
          String applShortName = (String)(progVO.first()).getAttribute("Applicationname");
          String progShortName = (String)(progVO.first()).getAttribute("Programname");

          if ( outputFileType!= null && outputFileType.equalsIgnoreCase("XML") )
          {
            OAViewObject layoutCritVO = (OAViewObject)am.findViewObject("LayoutCriteriaVO");
            if (layoutCritVO == null)
            {
              MessageToken[] errTokens = { new MessageToken("VONAME", "LayoutCriteriaVO") };
              throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
            }

            String appl_short_name = (String)(layoutVO.first()).getAttribute("Applshortname");
            String program_short_name = (String)(layoutVO.first()).getAttribute("Programshortname");

            // If LayoutVO's first row names a different application or program (compared ignoring
            // case), its cache is cleared so rows from an earlier program are not shown. A null
            // stored name never triggers the clear.
            if ( (appl_short_name != null && !appl_short_name.equalsIgnoreCase(applShortName)) ||
                (program_short_name != null && !program_short_name.equalsIgnoreCase(progShortName)) )
              layoutVO.clearCache();

            OAViewObject layTemplVO = (OAViewObject)am.findViewObject("LayoutTemplateVO");
            if (layTemplVO == null)
            {
              MessageToken[] errTokens = { new MessageToken("VONAME", "LayoutTemplateVO") };
              throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
            }

            // The criteria and template VOs are both re-queried with the same short names, but
            // only the criteria rows drive navigation.
            Serializable[] params = {applShortName, progShortName};
            layoutCritVO.invokeMethod("initQuery", params);
	    layTemplVO.invokeMethod("initQuery", params);
            int count = layoutCritVO.getRowCount();
            if (count != 0)
            {
              //We have records in the layout Criteria VO now check whether layout is enabled
              DATE  start_date_  =  (DATE)(layoutCritVO.first()).getAttribute("StartDate");
              // StartDate is converted directly. A null EndDate leaves end_date null, and then the
              // date range is not checked at all.
              Date  start_date   =  start_date_.dateValue();
              DATE  end_date_    =  (DATE)(layoutCritVO.first()).getAttribute("EndDate");
              Date  end_date     = null;
              if (end_date_ != null)
                end_date = end_date_.dateValue();

              Date  current_date =  new Date(System.currentTimeMillis());
              String status = "";
              // Runs an anonymous PL/SQL block on the transaction's JDBC connection. The boolean
              // from FND_CONC_SSWA.layout_enabled is returned as the character 'E' or 'F' through
              // VARCHAR out parameter 3.
              Connection conn = ((OADBTransactionImpl)am.getOADBTransaction()).getJdbcConnection();
              String lStr = "DECLARE result boolean; retval varchar2(1);"+  "BEGIN result:= FND_CONC_SSWA.layout_enabled(:1, :2); if ( result ) then  retval := 'E'; else retval := 'F';  end if; :3 := retval; end; ";
              CallableStatement lStmt = conn.prepareCall(lStr);
              try
              {
                lStmt.setString(1, applShortName);
                lStmt.setString(2, progShortName);
                lStmt.registerOutParameter(3, Types.VARCHAR);
                lStmt.execute();
                status = lStmt.getString(3);
                lStmt.close();
              }
              catch(SQLException ex)
              {
                // A SQLException becomes an OAException with the same message; the finally block
                // closes the statement on both paths.
                throw new OAException(ex.getMessage());
              }
              finally
              {
                lStmt.close();
              }

              // Status "E" keeps layout when there is no end date, or when the current date lies
              // inside the range with both ends inclusive. Example: for a range from day 1 to day
              // 20, day 10 redirects to layout, while day 21 moves on to the next shown station.
              if (status.equalsIgnoreCase("E"))
              {
                //skip the layout station when the current date is outside the start/end date range
                if (end_date != null)
                {
                  if ((current_date.equals(start_date) || current_date.after(start_date))
                      &&(current_date.equals(end_date) || current_date.before(end_date)))
                    pageContext.setRedirectURL(trainStns[stniter],retainAM);
                  else
                  {
                    stniter++;
                    while (trainStnsHidden[stniter] && stniter != LAST_STATION_ID)
                      stniter++;
                    pageContext.setRedirectURL(trainStns[stniter],retainAM);
                  }
                }
                else
                  pageContext.setRedirectURL(trainStns[stniter],retainAM);
              }
              else
              {
                // Any status other than "E" means layout is disabled, so the search moves past
                // station 4.
                stniter++;
                while (trainStnsHidden[stniter] && stniter != LAST_STATION_ID)
                  stniter++;
                pageContext.setRedirectURL(trainStns[stniter],retainAM);
              }
              // Leaves the switch so the fallback redirect at the end of the case is not reached.
              break;
            }
            else
            {
              // With no criteria rows for this program, the layout station is skipped.
              stniter++;
              while (trainStnsHidden[stniter] && stniter != LAST_STATION_ID)
                stniter++;
              pageContext.setRedirectURL(trainStns[stniter],retainAM);
            }
            break;
          }
          else
          {
            // Output that is not XML never shows the layout station.
            stniter++;
            while (trainStnsHidden[stniter] && stniter != LAST_STATION_ID)
              stniter++;
            pageContext.setRedirectURL(trainStns[stniter],retainAM);
            break;
          }
        }
        // Reached only when stniter is not 4. stniter already sits on a shown station or on the
        // last one, so the loop does nothing, and the redirect is either the first one or the same
        // URL set again.
        while (trainStnsHidden[stniter] && stniter != LAST_STATION_ID)
          stniter++;
        pageContext.setRedirectURL(trainStns[stniter],retainAM);
        break;

      }
    }
    catch (Exception e)
    {
      // Every exception inside the try is rethrown as a new OAException carrying only the original
      // message, including the missing-VO errors raised above.
      throw new OAException(e.getMessage());
    }
  }

  /*
  ** This method is used to move to previous page in Request Submission wizard.
  ** Based on the current station is used to calculate previous station
  */

  static public void moveToPreviousPage (OAPageContext pageContext,OAWebBean webBean,int currentStn,boolean retainAM)
  {
    // Only ProgramVO is required up front; LayoutCriteriaVO is looked up only when the backward
    // search reaches layout.
    OAApplicationModule am = pageContext.getApplicationModule( webBean);

    OAViewObject progVO = (OAViewObject)am.findViewObject("ProgramVO");
    if (progVO == null)
    {
      MessageToken[] errTokens = { new MessageToken("VONAME", "ProgramVO") };
      throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }

    try
    {

      String[] trainStns ={"",
        (String)pageContext.getTransactionValue("tFirstURL"),
        "OA.jsp?akRegionApplicationId=0&akRegionCode=FNDCPPARAMETERPAGE",
        "OA.jsp?akRegionApplicationId=0&akRegionCode=FNDCPSCHEDULEPAGE",
        "OA.jsp?page=/oracle/apps/fnd/cp/rset/webui/CPLayoutPG",
        "OA.jsp?akRegionApplicationId=0&akRegionCode=FNDCPNOTIFICATIONPAGE",
        "OA.jsp?akRegionApplicationId=0&akRegionCode=FNDCPPRINTERPAGE",
        "OA.jsp?akRegionApplicationId=0&akRegionCode=FNDCPSUBSUMMARYPAGE"
      };
      String programReg = (String) pageContext.getTransactionValue("tPROGRAMREGION");
      String parameterReg = (String) pageContext.getTransactionValue("tPARAMETERREGION");
      String scheduleReg = (String) pageContext.getTransactionValue("tSCHEDULEREGION");
      String notifyReg = (String) pageContext.getTransactionValue("tNOTIFICATIONREGION");
      String printReg = (String) pageContext.getTransactionValue("tPRINTREGION");

      // Built the same way as in moveToNextPage, so both directions agree on which stations are
      // hidden.
      boolean[] trainStnsHidden={false,
      /*Name*/  "Hide".equals(programReg),
      /*Parameters*/  "Hide".equals(parameterReg),
      /*Schedule*/         "Hide".equals(scheduleReg),
      /*Layout*/  false,
      /*Notification*/   "Hide".equals(notifyReg),
      /*Print*/   "Hide".equals(printReg),
      /*Summary*/ false
      };

      // Steps backward past hidden stations but stops at START_STATION_ID. Example: from schedule
      // (3) with parameters hidden, stnIter lands on 1.
      int stnIter = currentStn;
      stnIter--;
      while (trainStnsHidden[stnIter] && stnIter != START_STATION_ID)
        stnIter--;


      // There is no case for station 1, so going back from the first station sets no redirect.
      switch ( currentStn )
      {

      case PARAMETER_STATION_ID :
      case SCHEDULE_STATION_ID :
      case LAYOUT_STATION_ID:
      case NOTIFY_STATION_ID:
      case PRINT_STATION_ID:
      case SUMMARY_STATION_ID:
        /*Layout controlled by XML enable*/
        if (stnIter == 4)
        {
          String outputFileType = (String)(progVO.first()).getAttribute("Outputfiletype");
          String applShortName = (String)(progVO.first()).getAttribute("Applicationname");
          String progShortName = (String)(progVO.first()).getAttribute("Programname");

          if ( outputFileType!= null && outputFileType.equalsIgnoreCase("XML") )
          {
            OAViewObject layVO = (OAViewObject)am.findViewObject("LayoutCriteriaVO");
            if (layVO == null)
            {
              MessageToken[] errTokens = { new MessageToken("VONAME", "LayoutCriteriaVO") };
              throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
            }

            Serializable[] params = {applShortName, progShortName};
            layVO.invokeMethod("initQuery", params );

            int count = layVO.getRowCount();
            if (count != 0)
            {
              //We have records in the layout Criteria VO now check whether layout is enabled
              DATE  start_date_  =  (DATE)(layVO.first()).getAttribute("StartDate");
              Date  start_date   =  start_date_.dateValue();
              DATE  end_date_    =  (DATE)(layVO.first()).getAttribute("EndDate");
              Date  end_date     = null;
              if (end_date_ != null)
                end_date = end_date_.dateValue();

              Date  current_date =  new Date(System.currentTimeMillis());
              String status = "";
              Connection conn = ((OADBTransactionImpl)am.getOADBTransaction()).getJdbcConnection();
              String lStr = "DECLARE result boolean; retval varchar2(1);"+  "BEGIN result:= FND_CONC_SSWA.layout_enabled(:1, :2); if ( result ) then  retval := 'E'; else retval := 'F';  end if; :3 := retval; end; ";
              CallableStatement lStmt = conn.prepareCall(lStr);
              try
              {
                lStmt.setString(1, applShortName);
                lStmt.setString(2, progShortName);
                lStmt.registerOutParameter(3, Types.VARCHAR);
                lStmt.execute();
                status = lStmt.getString(3);
                lStmt.close();
              }
              catch(SQLException ex)
              {
                throw new OAException(ex.getMessage());
              }
              finally
              {
                lStmt.close();
              }

              // With status "E" and no end date, stnIter stays on 4. The condition below is the
              // negation of the forward in-range test.
              if (status.equalsIgnoreCase("E"))
              {
                //skip the layout station when the current date is outside the start/end date range
                if (end_date != null)
                {
                  if (!(current_date.equals(start_date) || current_date.after(start_date))
                      ||!(current_date.equals(end_date) || current_date.before(end_date)))
                  {
                    stnIter--;
                    while (trainStnsHidden[stnIter] && stnIter != START_STATION_ID)
                      stnIter--;

                  }
                }
              }
              else
              {
                stnIter--;
                while (trainStnsHidden[stnIter] && stnIter != START_STATION_ID)
                  stnIter--;

              }
            }
            else
            {
              stnIter--;
              while (trainStnsHidden[stnIter] && stnIter != START_STATION_ID)
                stnIter--;
            }
          }
          else
          {
            stnIter--;
            while (trainStnsHidden[stnIter] && stnIter != START_STATION_ID)
              stnIter--;
          }
        }


        /*The parameter station is only shown when the program has arguments*/
        if (stnIter == 2)
        {
          // Checked after the layout step, so skipping layout can still land on the parameter
          // station. A Hasargs of "Y" redirects there at once; otherwise the search keeps moving
          // back toward station 1.
          String hasArgs = (String)(progVO.first()).getAttribute("Hasargs");
          if ("Y".equals(hasArgs))
          {
            pageContext.setRedirectURL(trainStns[stnIter],retainAM);
            break;
          }
          else
          {
            stnIter--;
            while (trainStnsHidden[stnIter] && stnIter != START_STATION_ID)
              stnIter--;
          }
        }
        else
        {
          // stnIter already points to a shown station or to station 1 here, so this loop normally
          // changes nothing.
          while (trainStnsHidden[stnIter ] && stnIter != START_STATION_ID)
            stnIter--;
        }
        // If the search ends on a hidden name station there is no earlier page, so the redirect
        // targets the current station's own page. Example: from schedule (3) with name hidden and
        // a program without arguments, stnIter falls to 1 and the user stays on schedule.
        if (stnIter == START_STATION_ID && trainStnsHidden[START_STATION_ID] )
          pageContext.setRedirectURL(trainStns[currentStn],retainAM);
        else
          pageContext.setRedirectURL(trainStns[stnIter],retainAM);
      }
    }
    catch (Exception e)
    {
      // As in moveToNextPage, any failure is rewrapped as an OAException that keeps only the
      // message.
      throw new OAException(e.getMessage());
    }

  }


  /*
  ** This method is used to get current Page Value relative to currentStn.
  */

  static public int getCurrentPageValue(OAPageContext pageContext,int currentStn)
  {
    String programReg = null;
    String parameterReg = null;
    String scheduleReg = null;
    String notifyReg = null;
    String printReg = null;

    programReg = (String) pageContext.getTransactionValue("tPROGRAMREGION");
    parameterReg = (String) pageContext.getTransactionValue("tPARAMETERREGION");
    scheduleReg = (String) pageContext.getTransactionValue("tSCHEDULEREGION");
    notifyReg = (String) pageContext.getTransactionValue("tNOTIFICATIONREGION");
    printReg = (String) pageContext.getTransactionValue("tPRINTREGION");

    // Uses the same "Hide" rule as the navigation methods, so the numbering matches the stations
    // they can reach.
    boolean[] trainStnsHidden={false,
    /*Name*/  "Hide".equals(programReg),
    /*Parameters*/  "Hide".equals(parameterReg),
    /*Schedule*/        "Hide".equals(scheduleReg),
    /*Layout*/   false,
    /*Notification*/   "Hide".equals(notifyReg),
    /*Print*/   "Hide".equals(printReg),
    /*Summary*/ false
    };

    int currStnPos = 0;

    // Counts the shown stations from 1 through currentStn inclusive, which gives the current
    // step's 1-based position. Example: with name hidden and currentStn 3, stations 2 and 3 count,
    // giving 2. Hasargs and the layout checks are ignored, so parameters and layout still count
    // unless flagged.
    for (int trnStnIter = 1; trnStnIter <= currentStn; trnStnIter++)
      if (!trainStnsHidden[trnStnIter])
        currStnPos++;

    // Returns 0 when currentStn is below 1, since the loop then never runs.
    return currStnPos;
  }


  /*
 ** This method is used to hide the stations/steps which are not needed.
 */

  static public void hideStations(OATrainBean reqsubTrain,OAPageContext pageContext,OAWebBean webBean,int currentStn)
  {
    String programReg =null;
    String parameterReg = null;
    String scheduleReg = null;
    String notifyReg = null;
    String printReg = null;
    OATrainStepBean Fndcpschstep = null;
    OATrainStepBean Fndcpnamestep = null;
    OATrainStepBean Fndcpparastep = null;
    OATrainStepBean Fndcplaystep = null;
    OATrainStepBean Fndcpntfystep = null;
    OATrainStepBean Fndcpprintstep = null;

    // Each train step other than the current station's is found by its fixed child name and
    // rendered unless its value is "Hide". The current station's step is never changed, so the
    // page being shown keeps its step.
    programReg = (String) pageContext.getTransactionValue("tPROGRAMREGION");
    parameterReg = (String) pageContext.getTransactionValue("tPARAMETERREGION");
    scheduleReg = (String) pageContext.getTransactionValue("tSCHEDULEREGION");
    notifyReg = (String) pageContext.getTransactionValue("tNOTIFICATIONREGION");
    printReg = (String) pageContext.getTransactionValue("tPRINTREGION");

    // NAME_STATION_ID equals START_STATION_ID, so passing either id leaves the name step as it is.
    if (currentStn != NAME_STATION_ID)
    {
      Fndcpnamestep = (OATrainStepBean)reqsubTrain.findIndexedChildRecursive("Fndcpnamestep");
      boolean render;
      render = !"Hide".equals(programReg);
      Fndcpnamestep.setRendered(render);
    }

    if (currentStn !=PARAMETER_STATION_ID)
    {
        Fndcpparastep = (OATrainStepBean)reqsubTrain.findIndexedChildRecursive("Fndcpparastep");
        boolean render;
      render = !"Hide".equals(parameterReg);
      Fndcpparastep.setRendered(render);
    }
    if (currentStn !=SCHEDULE_STATION_ID)
    {
        Fndcpschstep = (OATrainStepBean)reqsubTrain.findIndexedChildRecursive("Fndcpschstep");
        boolean render;
      render = !"Hide".equals(scheduleReg);
      Fndcpschstep.setRendered(render);
    }
    if (currentStn !=LAYOUT_STATION_ID)
    {
        // The layout step is looked up, but its rendering is not changed, and the summary step is
        // never looked up at all.
        Fndcplaystep = (OATrainStepBean)reqsubTrain.findIndexedChildRecursive("Fndcplaystep");
    }
    if (currentStn !=NOTIFY_STATION_ID)
    {
        Fndcpntfystep = (OATrainStepBean)reqsubTrain.findIndexedChildRecursive("Fndcpntfystep");
        boolean render;
      render = !"Hide".equals(notifyReg);
      Fndcpntfystep.setRendered(render);
    }
    if (currentStn !=PRINT_STATION_ID)
    {
        Fndcpprintstep = (OATrainStepBean)reqsubTrain.findIndexedChildRecursive("Fndcpprintstep");
        boolean render;
      render = !"Hide".equals(printReg);
      Fndcpprintstep.setRendered(render);
    }
  }
}
