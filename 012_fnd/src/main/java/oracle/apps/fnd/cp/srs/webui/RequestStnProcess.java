/*
 * Drives the seven-station request submission train: it picks the page to redirect to on Next and
 * Back, the position to highlight, and which train steps to render. Each method rebuilds the same
 * hidden-station table from the transaction values tPROGRAMREGION, tPARAMETERREGION,
 * tSCHEDULEREGION, tNOTIFICATIONREGION and tPRINTREGION, where "Hide" hides a station; that table
 * never hides the layout and summary stations. The two navigation methods also read the first
 * ProgramVO row and ask whether a layout is usable, so they skip the parameter station for
 * programs without arguments and the layout station when no layout applies. Any exception in those
 * two methods is rethrown as OAException carrying only its message.
 */
package oracle.apps.fnd.cp.srs.webui;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.srs.server.RequestAMImpl;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainStepBean;
import oracle.sql.DATE;

public class RequestStnProcess 
{


  /**
   * Station ids double as indexes into the URL and hidden-flag arrays below, where slot 0 is
   * unused; START and NAME share id 1.
   */
  public static final int START_STATION_ID=1;
  public static final int NAME_STATION_ID=1;
  public static final int PARAMETER_STATION_ID=2;
  public static final int SCHEDULE_STATION_ID=3;
  public static final int LAYOUT_STATION_ID=4;
  public static final int NOTIFY_STATION_ID=5;
  public static final int PRINT_STATION_ID=6;
  public static final int SUMMARY_STATION_ID=7;
  /**
   * LAST_STATION_ID+1 sizes the hidden-flag arrays so that index 7 is valid.
   */
  public static final int LAST_STATION_ID = 7;
  public static final String RCS_ID="$Header: RequestStnProcess.java 120.5.12010000.4 2009/09/09 13:01:17 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   *  This method will decide which station to go next, depending on
   *  the page on which we are going next and forward to the next station.
   */
  public static void moveToNextPage(OAPageContext pageContext,OAWebBean
                                     bean,int currentStn,boolean retainAM) 
  {
    // currentStn is expected to be 1 to 6. On Next, the method either jumps straight to the
    // summary when skipToSubmit is "Y", or walks forward past hidden stations. With currentStn 7
    // the walk indexes 8, past the array end, and that exception is rethrown as OAException.
    try 
    {
 
 
      // 1st job is to include all the URL's of the station in an array,
      // which should be in the same order as the stations ID for eg
      // NAME_STATION_ID=1 and it's URL should go with first element of
      // the array and onwards  in accordance with the station id's.
      // So, let us have all the station URL's in an array.
 
      String trainStns[]={"",(String)pageContext.getTransactionValue("tFirstURL"),
                          "OA.jsp?akRegionApplicationId=0&akRegionCode=FNDCPPARAMETERPAGE", 
                          "OA.jsp?akRegionApplicationId=0&akRegionCode=FNDCPSCHEDULEPAGE",
                          "OA.jsp?page=/oracle/apps/fnd/cp/srs/webui/CPLayoutPG",
                          "OA.jsp?akRegionApplicationId=0&akRegionCode=FNDCPNOTIFICATIONPAGE",
                          "OA.jsp?akRegionApplicationId=0&akRegionCode=FNDCPPRINTERPAGE",
                          "OA.jsp?akRegionApplicationId=0&akRegionCode=FNDCPSUBSUMMARYPAGE"
                         };

      String programReg =
                    (String)pageContext.getTransactionValue("tPROGRAMREGION");
      String parameterReg = (String)pageContext.getTransactionValue("tPARAMETERREGION");
      String scheduleReg = (String)pageContext.getTransactionValue("tSCHEDULEREGION");
      String notifyReg = (String)pageContext.getTransactionValue("tNOTIFICATIONREGION");
      String printReg = (String)pageContext.getTransactionValue("tPRINTREGION");

      boolean trainStnsHidden[]=new boolean[LAST_STATION_ID+1];
 
      // Only the exact string "Hide" hides a station, so a null transaction value leaves it shown.
      trainStnsHidden[NAME_STATION_ID]="Hide".equals(programReg);
      trainStnsHidden[PARAMETER_STATION_ID]="Hide".equals(parameterReg);
      trainStnsHidden[SCHEDULE_STATION_ID]="Hide".equals(scheduleReg);
      trainStnsHidden[LAYOUT_STATION_ID]=false; //To display this station
      trainStnsHidden[NOTIFY_STATION_ID]="Hide".equals(notifyReg);
      trainStnsHidden[PRINT_STATION_ID]="Hide".equals(printReg);
      trainStnsHidden[SUMMARY_STATION_ID]=false; //To display this station
 
 
      // If skipToSubmit is set, skip the stations depending on the
      // current station info.
     
      String skipToSubmit=(String)pageContext.getTransactionValue("skipToSubmit");
      // Before jumping to the summary, this path does the work of the pages it skips. Starting
      // from the name station, it loads and validates parameters; starting before the layout
      // station, it loads the layout template data.
      if(skipToSubmit!=null && skipToSubmit.equals("Y"))
      {
        //Skip to Summary page

        if(currentStn<PARAMETER_STATION_ID)
        {  
          // Reached only from the name station; first() expects ProgramVO to already hold the
          // chosen program's row.
          String hasArgs = (String)(pageContext.getApplicationModule(bean)).findViewObject("ProgramVO").first().getAttribute("Hasargs");
          if( hasArgs!=null && ("Y").equals(hasArgs) ) 
          {  
            pageContext.getApplicationModule(bean).invokeMethod("loadProgramParameters");
            Boolean bValidateParam =(Boolean)
                                    (pageContext.getApplicationModule(bean)).
                                                 invokeMethod("validateParameters");
            // On failed validation the flag is cleared, so the next Next press takes the normal
            // route, and the user lands on the parameter page instead of the summary.
            if(!bValidateParam.booleanValue()) 
            {
              // Validation has failed. So, go to the parameter page.
              pageContext.putTransactionValue("skipToSubmit","N");
              pageContext.setRedirectURL(trainStns[PARAMETER_STATION_ID],retainAM);
              return;
            }
            // loading Defaut program parameters.
            OAApplicationModule am=pageContext.getApplicationModule(bean);
            Serializable defaultParams[]={"Y"};
            // Default parameter handling runs only after validation has passed, with "Y" as its
            // single argument.
            am.invokeMethod("handleDefaultParamEvent",defaultParams);
          }
        }
        // Runs from the name, parameter and schedule stations, including after the parameter
        // loading above.
        if(currentStn<LAYOUT_STATION_ID)
        {  
          String hasLayout = (String)(pageContext.getApplicationModule(bean)).
                                     invokeMethod("layoutEnabled");
          if( hasLayout!=null && hasLayout.equals("Y"))
          {
            // Load the template information of the program.
            OAApplicationModule am=pageContext.getApplicationModule(bean);
            String applShortName =(String)(pageContext.getApplicationModule(bean)).
                                          findViewObject("ProgramVO").first().
                                          getAttribute("Applicationname");
            String progShortName =(String)(pageContext.getApplicationModule(bean)).
                                           findViewObject("ProgramVO").first().
                                           getAttribute("Programname");
            String progApplID =(String)(pageContext.getApplicationModule(bean)).
                                           findViewObject("ProgramVO").first().
                                           getAttribute("Applicationid");
            // All three values are cast from the first ProgramVO row and passed in this order:
            // application id, application name, program name.
            Serializable defaultParams[]={progApplID,applShortName, progShortName};
            am.invokeMethod("getTemplateInformation",defaultParams);
          }
          
        }
        // Resetting the skipToSubmit flag to original value.
        pageContext.putTransactionValue("skipToSubmit","N");
        pageContext.setRedirectURL(trainStns[SUMMARY_STATION_ID],retainAM);
        return;
       }

      // The below section describes the routing of the train.
 
      int stationIter=currentStn; 
      stationIter=stationIter+1;

      // The summary station is never hidden, so the walk stops at 7 at the latest. Example: from
      // currentStn 1 with parameter hidden, the walk starts at 2 and stops at 3.
      while(trainStnsHidden[stationIter] && stationIter!=SUMMARY_STATION_ID) 
      {
        ++stationIter;
      }

      switch(currentStn) 
      {
      case NAME_STATION_ID:
      case PARAMETER_STATION_ID:
      case SCHEDULE_STATION_ID:
      case LAYOUT_STATION_ID:
      case NOTIFY_STATION_ID:
      case PRINT_STATION_ID:
        {
          // The parameter station is shown only when Hasargs is "Y"; otherwise the walk restarts
          // at schedule. If it then lands on layout, no redirect is set here, and the layout check
          // below decides.
          if(stationIter == PARAMETER_STATION_ID) 
          {
            String hasArgs = (String)(pageContext.getApplicationModule(bean)).findViewObject("ProgramVO").first().getAttribute("Hasargs");
            if( ("Y").equals(hasArgs) ) 
            {  
              pageContext.setRedirectURL(trainStns[stationIter],retainAM);
            }
            else
            {
              stationIter = SCHEDULE_STATION_ID;
              while(trainStnsHidden[stationIter] && stationIter!=SUMMARY_STATION_ID ) 
              {
                ++stationIter;
              }
              if( stationIter != LAYOUT_STATION_ID )
              {
                 pageContext.setRedirectURL(trainStns[stationIter],retainAM);
              }   
            }
          }
          // Layout is shown only when layoutEnabled returns "Y"; otherwise the walk steps one past
          // it and skips hidden stations, reaching summary at worst. Example: from currentStn 3
          // with layout disabled and notify and print hidden, the walk goes 5, 6, then stops at 7.
          if(stationIter == LAYOUT_STATION_ID) 
          {
              String hasLayout =(String)(pageContext.getApplicationModule(bean)).invokeMethod("layoutEnabled");
              if(( hasLayout!=null ) && (hasLayout).equals("Y") )
              {
                pageContext.setRedirectURL(trainStns[stationIter],retainAM);
              }
              else
              {
                ++stationIter;
                while(trainStnsHidden[stationIter] && stationIter!=SUMMARY_STATION_ID ) 
                {
                  ++stationIter;
                }
                pageContext.setRedirectURL(trainStns[stationIter],retainAM);
              }
          }
          else
          {
            // This branch also runs after the parameter branch above has already redirected.
            // stationIter is then not hidden, so the walk does not move and setRedirectURL is
            // called again with the same URL.
            while(trainStnsHidden[stationIter] && stationIter!=SUMMARY_STATION_ID ) 
            {
              ++stationIter;
            }
            pageContext.setRedirectURL(trainStns[stationIter],retainAM);
          }

          break;
        }
      }
    }
    catch(Exception e) 
    {
      throw new OAException(e.getMessage());
    }
  }


  /**
   *  This method will decide which station to return to that 
   *  appears just before current, depending on the current 
   *  station.
  */
  public static void moveToPreviousPage(OAPageContext pageContext,
                                        OAWebBean bean,
                                        int currentStn,
                                        boolean retainAM
                                       )
  {
    // On Back, the method walks backward past hidden stations but never below NAME_STATION_ID. It
    // then steps further back past layout when no usable layout exists, and past parameter when
    // the program has no arguments. For currentStn NAME_STATION_ID the walk starts at 0, no case
    // matches, and no redirect is set.
    try 
    { 
      String trainStns[]={"",(String)pageContext.getTransactionValue("tFirstURL"),
                          "OA.jsp?akRegionApplicationId=0&akRegionCode=FNDCPPARAMETERPAGE", 
                          "OA.jsp?akRegionApplicationId=0&akRegionCode=FNDCPSCHEDULEPAGE",
                          "OA.jsp?page=/oracle/apps/fnd/cp/srs/webui/CPLayoutPG",
                          "OA.jsp?akRegionApplicationId=0&akRegionCode=FNDCPNOTIFICATIONPAGE",
                          "OA.jsp?akRegionApplicationId=0&akRegionCode=FNDCPPRINTERPAGE",
                          "OA.jsp?akRegionApplicationId=0&akRegionCode=FNDCPSUBSUMMARYPAGE"
                         };
      String programReg = (String)pageContext.getTransactionValue("tPROGRAMREGION");
      String parameterReg = (String)pageContext.getTransactionValue("tPARAMETERREGION");
      String scheduleReg = (String)pageContext.getTransactionValue("tSCHEDULEREGION");
      String notifyReg = (String)pageContext.getTransactionValue("tNOTIFICATIONREGION");
      String printReg = (String)pageContext.getTransactionValue("tPRINTREGION");

      boolean trainStnsHidden[]=new boolean[LAST_STATION_ID+1];
      

      trainStnsHidden[NAME_STATION_ID]="Hide".equals(programReg);
      trainStnsHidden[PARAMETER_STATION_ID]="Hide".equals(parameterReg);
      trainStnsHidden[SCHEDULE_STATION_ID]="Hide".equals(scheduleReg);
      trainStnsHidden[LAYOUT_STATION_ID]=false; 
      trainStnsHidden[NOTIFY_STATION_ID]="Hide".equals(notifyReg); 
      trainStnsHidden[PRINT_STATION_ID]="Hide".equals(printReg); 
      trainStnsHidden[SUMMARY_STATION_ID]=false;  

      int stnIter=currentStn;
      --stnIter;
      while(trainStnsHidden[stnIter] && stnIter!=NAME_STATION_ID ) 
      {
        --stnIter;
      }

      switch(currentStn) 
      {
      case PARAMETER_STATION_ID:
      case SCHEDULE_STATION_ID:
      case LAYOUT_STATION_ID:
      case NOTIFY_STATION_ID:
      case PRINT_STATION_ID:
      case SUMMARY_STATION_ID:
        {
          // Layout counts as visible only when all of these hold: the output file type is XML,
          // LayoutCriteriaVO returns at least one row for the application and program names, the
          // database check answers 'E', and today lies within the first row's StartDate and
          // EndDate, bounds included. A null EndDate accepts any date without checking StartDate.
          if(stnIter == LAYOUT_STATION_ID)
          {
            boolean stnCanBeVisible = false;
            String outputFileType = (String)(pageContext.getApplicationModule(bean)).findViewObject("ProgramVO").first().getAttribute("Outputfiletype");
            String applShortName =(String)(pageContext.getApplicationModule(bean)).
                                         findViewObject("ProgramVO").first().
                                         getAttribute("Applicationname");
            String progShortName =(String)(pageContext.getApplicationModule(bean)).
                                          findViewObject("ProgramVO").first().
                                          getAttribute("Programname");
            if( outputFileType != null && outputFileType.equalsIgnoreCase("XML") ) 
            {  
              OAViewObject layVO= (OAViewObject)
                                  (pageContext.getApplicationModule(bean)).
                                  findViewObject("LayoutCriteriaVO");
              Serializable params [] = {applShortName,progShortName};
              layVO.invokeMethod("initQuery", params);
              int count = (pageContext.getApplicationModule(bean)).findViewObject("LayoutCriteriaVO").getRowCount();
              if(count!=0)
              {  
                DATE startDateObj = (DATE)
                                    (pageContext.getApplicationModule(bean)).
                                    findViewObject("LayoutCriteriaVO").first().
                                     getAttribute("StartDate" );
                Date startDate = startDateObj.dateValue();
                DATE endDateObj = (DATE)
                                  (pageContext.getApplicationModule(bean)).
                                  findViewObject("LayoutCriteriaVO").first().
                                  getAttribute("EndDate" );
                Date endDate = null;

                if(endDateObj != null)
                {  
                  endDate = endDateObj.dateValue();
                }
                Date currentDate = new Date(System.currentTimeMillis());

                //check for enabled returns Enable / Disable.
                String status = "";
                Connection conn = ((RequestAMImpl)pageContext.getApplicationModule(bean)).getDBConnection();
                
                // The PL/SQL block turns the boolean result of FND_CONC_SSWA.layout_enabled into
                // the one-character string 'E' or 'F', returned through out parameter 3.
                String lStr = "DECLARE result boolean; retval varchar2(1);BEGIN result:= FND_CONC_SSWA.layout_enabled(:1, :2); if ( result ) then  retval := \'E\'; else retval := \'F\';  end if; :3 := retval; end; ";

                CallableStatement callableStmt = null;
                try 
                {
                  callableStmt = conn.prepareCall(lStr);
                  callableStmt.setString(1, applShortName);
                  callableStmt.setString(2, progShortName);
                  callableStmt.registerOutParameter(3, Types.VARCHAR);
                  callableStmt.execute();
                  status = callableStmt.getString(3);
                  callableStmt.close();
                } catch (SQLException ex) 
                {
                  throw new OAException(ex.getMessage());
                }
                finally
                {
                  // The statement is also closed inside the try, and a failure on this second
                  // close is ignored.
                  if (callableStmt != null)
                  {
                    try
                    {
                      callableStmt.close();
                    } catch (SQLException closeEx)
                    {
                    }
                  }
                }
               
                if(status.equalsIgnoreCase("E"))
                {  
                  if(endDate!=null)
                  {
                    if (  (currentDate.equals(startDate)||(currentDate.after(startDate)))
                     &&(currentDate.equals(endDate)||(currentDate.before(endDate)))  )
                     {  
                       stnCanBeVisible = true;
                     }
                  }
                  else 
                  {
                     
                     stnCanBeVisible = true;
                  }
                }
              }
            } 
            // When layout is not usable, the walk keeps stepping back past hidden stations.
            // Example: from notify (5) with schedule hidden, the walk goes 4, then 3, then stops
            // at 2.
            if(!stnCanBeVisible)
            {  
              --stnIter;
              while(trainStnsHidden[stnIter] && stnIter!=NAME_STATION_ID ) 
              {
                --stnIter;
              }
            }
          }
          // The parameter station is returned to only when Hasargs is "Y"; otherwise the walk
          // steps back further, toward the name station.
          if(stnIter == PARAMETER_STATION_ID) 
          {  
            String hasArgs = (String)(pageContext.getApplicationModule(bean)).findViewObject("ProgramVO").first().getAttribute("Hasargs");
            if("Y".equals(hasArgs) ) 
            {
              pageContext.setRedirectURL(trainStns[stnIter],retainAM);
              return;
            }
            else
            {
              --stnIter;
              while(trainStnsHidden[stnIter] && stnIter!=NAME_STATION_ID ) 
              {
                --stnIter;
              }
            }
          }
          else
          {
            // Here stnIter already sits on a shown station or on the name station, so this walk
            // does not move.
            while(trainStnsHidden[stnIter] && stnIter!=NAME_STATION_ID ) 
            {
              --stnIter;
            }
          }
          // Example: with the name station hidden and currentStn 2, the walk stops at 1, which is
          // hidden, so the redirect goes back to station 2 itself.
          if(stnIter == NAME_STATION_ID && trainStnsHidden[NAME_STATION_ID] ) 
          { // Name is first and is hidden, so stay on the current station.
            pageContext.setRedirectURL(trainStns[currentStn],retainAM);
            return;
          }

          pageContext.setRedirectURL(trainStns[stnIter],retainAM);
          return;
        }

      }
    }
    catch(Exception e) 
    {
      throw new OAException(e.getMessage());
    }
  }

  /**
   *  This method will return the current visible page value.
   *  Depending on this value, the current running station will be highlighted.
  */
  public static int getCurrentPageValue(OAPageContext pageContext, int currentStn)
  {
    String notifyReg=null;
    String printReg=null;
    String programReg = (String)pageContext.getTransactionValue("tPROGRAMREGION");
    String parameterReg = (String)pageContext.getTransactionValue("tPARAMETERREGION");
    String scheduleReg = (String)pageContext.getTransactionValue("tSCHEDULEREGION");
    notifyReg = (String)pageContext.getTransactionValue("tNOTIFICATIONREGION");
    printReg = (String)pageContext.getTransactionValue("tPRINTREGION");

    boolean trainStnsHidden[]=new boolean[LAST_STATION_ID+1];

    trainStnsHidden[NAME_STATION_ID]="Hide".equals(programReg);
    trainStnsHidden[PARAMETER_STATION_ID]="Hide".equals(parameterReg);
    trainStnsHidden[SCHEDULE_STATION_ID]="Hide".equals(scheduleReg);
    trainStnsHidden[LAYOUT_STATION_ID]=false;
    trainStnsHidden[NOTIFY_STATION_ID]="Hide".equals(notifyReg);
    trainStnsHidden[PRINT_STATION_ID]="Hide".equals(printReg);
    trainStnsHidden[SUMMARY_STATION_ID]=false;

    // Counts the shown stations from 1 through currentStn inclusive, which gives the 1-based
    // position to highlight. Example: with parameter and schedule hidden and currentStn 4,
    // stations 1 and 4 count, so the result is 2. Layout always counts here, even when navigation
    // skips it, and currentStn 0 returns 0.
    int trnStnIter = 1;
    int compValue = currentStn;
    int currStnPos=0;

    while(trnStnIter<=compValue) 
    {
      if(!trainStnsHidden[trnStnIter]) 
      {
        ++currStnPos;
      }
      ++trnStnIter;
    }
    return (currStnPos);
  }



  /**
   * Hides the stations whose regions are configured as hidden,
   * except the current station.
   */
   public  static void hideStations(OATrainBean reqsubTrain,
                                    OAPageContext pageContext,
                                    OAWebBean bean,
                                    int currentStn
                                    ) 
   {

     String programReg = 
             (String)pageContext.getTransactionValue("tPROGRAMREGION");
     String parameterReg = 
             (String)pageContext.getTransactionValue("tPARAMETERREGION");
     String scheduleReg = 
             (String)pageContext.getTransactionValue("tSCHEDULEREGION");
     String notifyReg = 
           (String)pageContext.getTransactionValue("tNOTIFICATIONREGION");
     String printReg = 
           (String)pageContext.getTransactionValue("tPRINTREGION");
     

     // Each step except the current station's is rendered unless its region is "Hide". The current
     // step keeps its existing rendering, even when its region is configured as hidden.
     if(currentStn!=NAME_STATION_ID) 
     {
       OATrainStepBean nameStep =
       (OATrainStepBean)reqsubTrain.findIndexedChildRecursive("Fndcpnamestep");
       nameStep.setRendered(!"Hide".equals(programReg));
     }
     if(currentStn!=PARAMETER_STATION_ID) 
     {
       OATrainStepBean parameterStep=
       (OATrainStepBean)reqsubTrain.findIndexedChildRecursive("Fndcpparastep");
       parameterStep.setRendered(!"Hide".equals(parameterReg));
     }
     if(currentStn!=SCHEDULE_STATION_ID) 
     {
       OATrainStepBean scheduleStep = 
       (OATrainStepBean)reqsubTrain.findIndexedChildRecursive("Fndcpschstep");
       scheduleStep.setRendered(!"Hide".equals(scheduleReg));
     }
     if(currentStn!=LAYOUT_STATION_ID) 
     {
       // The layout step is looked up, but its rendering is left unchanged.
       OATrainStepBean layoutStep = 
       (OATrainStepBean)reqsubTrain.findIndexedChildRecursive("Fndcplaystep");
     }
     if(currentStn!=NOTIFY_STATION_ID) 
     {
       OATrainStepBean notifyStep =
       (OATrainStepBean)reqsubTrain.findIndexedChildRecursive("Fndcpntfystep");
        notifyStep.setRendered(!"Hide".equals(notifyReg));
     }
     if(currentStn!=PRINT_STATION_ID) 
     {
       OATrainStepBean printStep = 
       (OATrainStepBean)reqsubTrain.findIndexedChildRecursive("Fndcpprintstep");
       printStep.setRendered(!"Hide".equals(printReg));
     }
   }
}
