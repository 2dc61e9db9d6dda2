/*
 * Builds and handles the schedule step of a request submission train: processRequest lays out the
 * page, the Cancel and Submit buttons and a navigation bar, then decodes the first ScheduleVO
 * row's Repeattype map back into the day, weekday, week and month controls. processFormRequest
 * runs on a navigation-bar "goto" or on Submit. It fills ScheduleVO from one of three sources: a
 * named release class, the advanced region's checkboxes encoded into the same 56-character map, or
 * the simple once, as-soon-as-possible or recurring fields. It then stores the chosen times in
 * HoursMinsVO and moves the train. Both methods rely on station number 3 and on transaction values
 * such as tSCHEDULETYPE and tSPECIFICREGION persisting between requests.
 */
package oracle.apps.fnd.cp.srs.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainBean;
import oracle.cabo.ui.UINode;
import oracle.jbo.domain.Timestamp;

/**
 *  ControllerRequest Specific Time Region - Weekday/Monthdays/Weekly
 */

public class RequestScheduleStnCO extends OAControllerImpl {
    //constants

    public static final String RCS_ID="$Header: RequestScheduleStnCO.java 120.6.12010000.7 2009/09/09 12:58:07 devuser ship $";
    /**
     * Evaluated once at class load, registering RCS_ID under this package.
     */
    public static final boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui" );

    /**
    *For Schedule Station Creates page layout and restores the specific schedule selections
    *if any
    */
    public  void processRequest(OAPageContext pageContext, OAWebBean webBean) {      
        // The parent's processRequest runs first, so the bean tree from the page definition exists
        // before the beans below are added or searched.
        super.processRequest(pageContext, webBean); 
        //create page layout
        OATableLayoutBean tableLayout = (OATableLayoutBean) createWebBean(pageContext,"TABLE_LAYOUT",null,null );
        tableLayout.setWidth("90%");
        tableLayout.setHAlign("center");
        
        // This table becomes the next indexed child of the page region, so it renders after the
        // region's existing children.
        webBean.addIndexedChild(tableLayout);
        OATrainBean reqsubTrain;
        // Cancel destination, window title and global-button flag are all read from transaction
        // values that the caller sets before opening this step; a null cancelURL is passed to the
        // button unchanged.
        String cancelURL=(String)pageContext.getTransactionValue("tcancelURL");
        String pageTitle=(String)pageContext.getTransactionValue("tpageTitle");
        //hide the global buttons when requested
        String globalButtons = (String) pageContext.getTransactionValue("tGBUTTONS");
        if (globalButtons != null && "Hide".equals(globalButtons)) {
            // The page layout is prepared for rendering first, then given a null global-buttons
            // node, which only happens when tGBUTTONS is exactly "Hide".
            pageContext.getPageLayoutBean().prepareForRendering(pageContext);
            pageContext.getPageLayoutBean().setGlobalButtons((UINode) null);
        }
        if (pageTitle!=null && (!"".equals(pageTitle))) {
            pageContext.getPageLayoutBean().setWindowTitle(pageTitle);
        }
        reqsubTrain=(OATrainBean)createWebBean(pageContext,webBean,"Fndcpreqsubtrain");
        // Stations are hidden before the train is prepared and before its rendered steps are
        // counted, so the navigation bar's maximum below counts only visible steps.
        RequestStnProcess.hideStations(reqsubTrain,pageContext,webBean,3);  
        reqsubTrain.prepareForRendering(pageContext);
        pageContext.getPageLayoutBean().setLocation(reqsubTrain); 

        //create the page layout objects
        OARowLayoutBean regionRow = (OARowLayoutBean)createWebBean(pageContext,"ROW_LAYOUT",null, null);
        tableLayout.addRowLayout(regionRow);
        OACellFormatBean regionCell=(OACellFormatBean)createWebBean(pageContext,"CELL_FORMAT",null, null);
        regionRow.addIndexedChild(regionCell);
        regionCell.setColumnSpan(2);
        // The program-name region spans both columns of the single row, so it is the only content
        // of the table.
        regionCell.addIndexedChild((OAWebBean)createWebBean(pageContext,webBean,"Fndcpprognameregion"));

        OAPageButtonBarBean pageButtonBar = (OAPageButtonBarBean)createWebBean(pageContext,"PAGE_BUTTON_BAR_BEAN", null, null);
        pageContext.getPageLayoutBean().setPageButtons(pageButtonBar);
        OATableLayoutBean footerTableLayout=(OATableLayoutBean)createWebBean(pageContext,"TABLE_LAYOUT",null,null );
        footerTableLayout.setWidth("100%");
        footerTableLayout.setHAlign("center");
        pageButtonBar.addIndexedChild(footerTableLayout);
        OARowLayoutBean navRow=(OARowLayoutBean)createWebBean(pageContext,"ROW_LAYOUT",null, null);
        footerTableLayout.addRowLayout(navRow);
        OACellFormatBean navBarCell=(OACellFormatBean)createWebBean(pageContext,"CELL_FORMAT",null, null);
        navRow.addIndexedChild(navBarCell);
        navBarCell.setHAlign("right");
        OATableLayoutBean innerTable=(OATableLayoutBean)createWebBean(pageContext,"TABLE_LAYOUT",null,null );
        navBarCell.addIndexedChild(innerTable);
        OARowLayoutBean innerRow=(OARowLayoutBean)createWebBean(pageContext,"ROW_LAYOUT",null, null);
        innerTable.addRowLayout(innerRow);
        OACellFormatBean innerCellA = (OACellFormatBean) createWebBean(pageContext,"CELL_FORMAT",null, null);
        innerRow.addIndexedChild(innerCellA);
        // Footer order is Cancel, Submit, then the navigation bar, each in its own cell of one
        // right-aligned inner row.
        OAButtonBean cancelB=(OAButtonBean)createWebBean(pageContext,webBean,"FndReqCancel");
        cancelB.setDestination(cancelURL);
        innerCellA.addIndexedChild(cancelB);

        OACellFormatBean innerCellSub = (OACellFormatBean) createWebBean(pageContext,"CELL_FORMAT",null, null);

        innerRow.addIndexedChild(innerCellSub);
        OASubmitButtonBean submitButton=(OASubmitButtonBean)createWebBean(pageContext,webBean,"FndReqSubmit");
        innerCellSub.addIndexedChild(submitButton);

        OACellFormatBean innerCellB = (OACellFormatBean) createWebBean(pageContext,"CELL_FORMAT",null, null);

        innerRow.addIndexedChild(innerCellB);
        OANavigationBarBean navBar=(OANavigationBarBean)createWebBean(pageContext,"NAVIGATION_BAR",null, null);
        // The bar is named Fndcppnav and submits the form, so a step change reaches
        // processFormRequest as a "goto" event carrying the target step in "value".
        navBar.setFormSubmitted(true);
        navBar.setName("Fndcppnav");
        navBar.setMinValue(1);
        navBar.setMaxValue(reqsubTrain.getNumberOfRenderedTrainSteps());
        // The bar's range runs from 1 to the number of visible train steps, and its current value
        // is this station's page number, so it shows the current step.
        navBar.setValue(RequestStnProcess.getCurrentPageValue(pageContext,3));
        innerCellB.addIndexedChild(navBar);
        ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("HoursPickVO")).invokeMethod("initHours");
        ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("MinutePickVO")).invokeMethod("initMinutes");
        // A missing ScheduleVO stops the page with FND_VIEWOBJECT_NOT_FOUND naming the view
        // object; later code relies on it existing.
        OAViewObject schVO=(OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ScheduleVO");
        if ( schVO == null ) {
            MessageToken[] errTokens = { new MessageToken("VONAME", "ScheduleVO")}; 
            throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
        }

        // Only the first row is read; with no row, the controls keep their defaults and the
        // specific-region flag is untouched.
        OAViewRowImpl schRow = (OAViewRowImpl)schVO.first();
        if (schRow != null) {
              String tSpec = (String)pageContext.getTransactionValue("tSPECIFICREGION");
              String scheduleType=(String)schRow.getAttribute("Scheduletype");
            
              // Type "P" leaves the flag as "N" only when it was already "N"; type "S" turns the
              // specific region on and restores its selections.
              if (("P".equals(scheduleType)) && ("N".equals(tSpec))) {
                    pageContext.putTransactionValue("tSPECIFICREGION", "N");   
              } else if ("S".equals(scheduleType)) {
                  pageContext.putTransactionValue("tSPECIFICREGION", "Y");
                  String repeatType=(String)schRow.getAttribute("Repeattype");
                  if (repeatType !=null) { 
                      String itemName = null;
                      String newItem = null;
                      OAMessageCheckBoxBean checkMap = null;
                      OAMessageChoiceBean pickWeek=null;
                      // Defaults before decoding: "All months" checked and the week pick set to 6,
                      // which this class treats as every week.
                      checkMap=(OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("Allmonths");
                      checkMap.setChecked(true);
                      pickWeek =  (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndcpweekpick");
                      pickWeek.setValue(pageContext,6);
                      // Repeattype is decoded one character per position, 1-based: 1-31 are DayN,
                      // 32 is the last day of the month, 33-39 are Weekday1-7, 40-44 are week
                      // picks 1-5 and 45-56 are Month1-12. For example, '1' at positions 3 and 34
                      // checks Day3 and Weekday2. Only '1' characters change a control.
                      for(int pos=1;pos<=repeatType.length();pos++) {
                          if (repeatType.charAt(pos-1)=='1') {
                              if (pos < 32) {
                                  itemName="Day";
                                  newItem=(itemName + Integer.toString(pos));
                              } else if (pos==32) {
                                  itemName="Lastdayofmonth";
                                  newItem=itemName;
                              } else if((pos>32) && (pos<40)){
                                  itemName="Weekday";
                                  newItem=(itemName + Integer.toString(pos-32));
                              } else if ((pos>=40)&&(pos<45)) {
                                  itemName="Fndcpweekpick";
                                  pickWeek=(OAMessageChoiceBean)webBean.findIndexedChildRecursive(itemName);
                                  // Each set week position overwrites the pick, so with several
                                  // set the highest wins; position 42 gives value 3.
                                  pickWeek.setValue(pageContext,(pos-39));
                              } else if((pos>=45)&&(pos<=56))  {
                                  // When all twelve month characters are '1', the loop ends at the
                                  // first month position and "All months" stays checked; months
                                  // are the last positions, so no other controls are skipped.
                                  if (repeatType.substring(44,56).equals("111111111111")) {
                                      break;
                                  } else {
                                      itemName = "Month";
                                      newItem=(itemName + Integer.toString(pos-44));
                                      checkMap=(OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("Allmonths");
                                      // Any single month clears "All months" before its own
                                      // checkbox is checked.
                                      if (checkMap.isChecked())
                                      checkMap.setChecked(false);
                                  }
                              }

                              // Week positions 40-44 set the choice list, not a checkbox, so only
                              // other positions check the control named in newItem.
                              if ((pos<40) || (pos>=45)) {
                                  checkMap=(OAMessageCheckBoxBean)webBean.findIndexedChildRecursive(newItem);
                                  checkMap.setChecked(true);
                              }
                          }
                      }
                      // When all five week positions are '1', the loop left the pick at 5; this
                      // resets it to 6 so it matches how processFormRequest encodes every week.
                      if ( (repeatType.length() >= 44) && (repeatType.substring(39,44).equals("11111"))){
                          pickWeek=(OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndcpweekpick");
                          pickWeek.setValue(pageContext,6);  
                      }
                  }
              }   
        }
    }
    /**
    * Updates the schedule vo with the new modifications
    */
    public void  processFormRequest(OAPageContext pageContext, OAWebBean webBean){


        int value;
        super.processFormRequest(pageContext, webBean);
        // Only a navigation-bar step change or Submit is handled; any other form event leaves the
        // schedule untouched.
        if ("goto".equals(pageContext.getParameter("event")) || pageContext.getParameter("FndReqSubmit")!=null) {

             //submit pressed: skip straight to the submission page
            if (pageContext.getParameter("FndReqSubmit")!=null ) {
                pageContext.putTransactionValue("skipToSubmit", "Y");
                // Submit sets skipToSubmit and aims at step 4. Because 4 is never pageValue - 1
                // for this station, the train then moves forward.
                value=4;}
           else{
             // The target step comes from the navigation bar's "value" parameter; a missing or
             // non-numeric value makes parseInt throw.
             value = Integer.parseInt(pageContext.getParameter("value"));
           }
           
            int pageValue =
                RequestStnProcess.getCurrentPageValue(pageContext,3);
                OAWebBean advRegion=webBean.findIndexedChildRecursive("Fndcpspecschregion");
                // Whether the advanced branch runs depends on whether the specific-schedule header
                // region is rendered.
                boolean isAdv=((OAHeaderBean)advRegion).isRendered();
                OAViewObject hrsMinVO=(OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("HoursMinsVO");
                if ( hrsMinVO == null ) {
                   
                    MessageToken[] errTokens = { new MessageToken("VONAME", "HoursMinsVO")}; 
                    throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
                }
                // Defaults of zero hours and minutes with "A" go to HoursMinsVO when the chosen
                // branch reads no time fields, such as the release-class branch.
                String sHour="0";
                String sMin="0";
                String eHour="0";
                String eMin="0";
                String sAMPM="A";
                String eAMPM="A";
            OAViewObject schVO=(OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ScheduleVO");
            String schType=(String)pageContext.getTransactionValue("tSCHEDULETYPE");

            // The release-class branch runs when the schedule type is "S" or was already populated
            // from a class. It needs a class name from the request, otherwise it raises
            // CONC-CONFIRM SCHEDULE.
            if ("schPopulated".equals(schType) || "S".equals(schType)) {
                String relClass = pageContext.getParameter("Fndcpreleaseclassname");
                if (relClass==null || "".equals(relClass)) {
                    throw new OAException("FND", "CONC-CONFIRM SCHEDULE");
                }
                pageContext.putTransactionValue("tSCHEDULETYPE",schType);
                Serializable[] parameters={relClass};
                OAViewObject scVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ScheduleCopyVO");
                // The copy VO is queried by class name and the module copies that schedule. The
                // type is marked schPopulated so later submissions stay in this branch. ScheduleVO
                // then records the application short name, class name and user name.
                scVO.invokeMethod("initQuery",parameters);
                pageContext.getApplicationModule(webBean).invokeMethod("populateSchedule",parameters);
                pageContext.putTransactionValue("tSCHEDULETYPE", "schPopulated"); 
                String relClassApp = pageContext.getParameter("Fndcpprogramapplshortname");
                String relClassUN = pageContext.getParameter("Fndcpreleaseclassusername");
                Serializable []params = {relClassApp,relClass,relClassUN};
                Class[] paramTypes= {String.class,String.class,String.class};
                schVO.invokeMethod("insertData",params,paramTypes);

            }else if (isAdv) {
                Timestamp startDate=null;
                Timestamp endDate=null;
                java.util.Date sDate = null;
                java.util.Date eDate = null;
                boolean isMonthSpecified=false;
                boolean isDateSpecified=false;
                boolean isWeekSpecified=false;
                OAMessageDateFieldBean wbsDate = (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("Fndspecstartdate");
                // The start date is required in the advanced branch; the end date is optional, and
                // endDate stays null when it is blank.
                sDate = (java.util.Date)wbsDate.getValue(pageContext);
               
                if (sDate==null || "".equals(sDate)) {
                    throw new OAException("FND", "SCH-START DATE REQUIRED");
                }
                sHour = pageContext.getParameter("Fndspecsttimehr");
                sMin = pageContext.getParameter("Fndspecsttimemin");
                sAMPM = pageContext.getParameter("Fndspecstartradio");
                startDate=prepareDate(sDate,sHour,sMin,sAMPM,pageContext);
                OAMessageDateFieldBean wbeDate = (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("Fndspecenddate");
                eDate = (java.util.Date)wbeDate.getValue(pageContext);
                if (eDate!=null && (!"".equals(eDate))) {
                    eHour = pageContext.getParameter("Fndspecendtimehr");
                    eMin = pageContext.getParameter("Fndspecendtimemin");
                    eAMPM = pageContext.getParameter("Fndspecendradio");
                    endDate=prepareDate(eDate,eHour,eMin,eAMPM,pageContext);
                }
                // The four maps are sized 32, 7, 5 and 12 so their concatenation has the 56
                // positions that processRequest decodes; each character is '1' when selected.
                StringBuffer datemap=new StringBuffer("00000000000000000000000000000000");
                StringBuffer daymap=new StringBuffer("0000000");
                StringBuffer weekmap=new StringBuffer("00000");
                StringBuffer monthmap=new StringBuffer("000000000000");
                String itemName=null;
                // "All months" fills every month and skips the Month1-12 checkboxes; otherwise
                // each checked MonthN sets character N-1.
                if ("on".equals(pageContext.getParameter("Allmonths"))) {
                    monthmap=new StringBuffer("111111111111");
                    isMonthSpecified=true;
                } else {
                    itemName="Month";
                    for (int pos=1;pos<=12;pos++) {
                        String newItem=(itemName + Integer.toString(pos));
                        if ("on".equals(pageContext.getParameter(newItem))) {
                            monthmap.setCharAt(pos-1,'1');
                            isMonthSpecified=true;
                        }
                    }
                }
                itemName="Day";
                for (int pos=1;pos<=31;pos++) {
                    String newItem=(itemName + Integer.toString(pos));
                    if ("on".equals(pageContext.getParameter(newItem))) {
                        datemap.setCharAt(pos-1,'1');
                        isDateSpecified=true;
                    }
                }
                if ("on".equals(pageContext.getParameter("Lastdayofmonth"))) {
                    // Index 31 is the 32nd character, the last-day-of-month position after the 31
                    // day positions.
                    datemap.setCharAt(31,'1');
                    isDateSpecified=true;
                }
                itemName="Weekday";
                // Weekday checkboxes are written to daymap here even when no week is picked, so
                // they reach the map in either case.
                for(int pos=1;pos<=7;pos++) {
                    String newItem=(itemName + Integer.toString(pos));
                    if ("on".equals(pageContext.getParameter(newItem))) {
                        daymap.setCharAt(pos-1,'1');
                    }
                }
                String weekdays = pageContext.getParameter("Fndcpweekpick");
                if (weekdays!=null && !"".equals(weekdays)) {
                    // Pick 6 selects all five weeks; picks 1-5 set one character, so "3" gives
                    // "00100".
                    int weekdaypos=Integer.parseInt(weekdays);
                    if(weekdaypos == 6)
                    {
                        weekmap=new StringBuffer("11111");
                    }
                    else
                    {
                        weekmap.setCharAt(weekdaypos-1,'1');
                    }

                    itemName="Weekday";
                    // A week counts as specified only when a week is picked and at least one
                    // weekday is checked.
                    for(int pos=1;pos<=7;pos++) {
                        String newItem=(itemName + Integer.toString(pos));
                        if ("on".equals(pageContext.getParameter(newItem))) {
                            daymap.setCharAt(pos-1,'1');
                            isWeekSpecified=true;
                        }
                    }
                } else {
                    isWeekSpecified=false;
                }
                // The constraint is enforced only when moving forward or submitting (value >=
                // pageValue). It needs a month plus either a date or a week with weekdays,
                // otherwise SCH-ADV-CONSTRAINT. Stepping back is never blocked.
                if(value >= pageValue)
                if (!isMonthSpecified || (!isDateSpecified && !isWeekSpecified)) {
                    throw new OAException("FND", "SCH-ADV-CONSTRAINT");
                }
                // Example: Day15 and "All months" only give 32 characters with '1' at index 14,
                // then "0000000", "00000" and "111111111111".
                String scheduleMap = datemap.toString()+daymap.toString()+weekmap.toString()+monthmap.toString();
               
                // The Class array picks which insertData signature the view object runs, so its
                // types and order must match the values; here the type is "S".
                Serializable[] params = { startDate,endDate, scheduleMap ,"S" };
                Class[] paramTypes= { Timestamp.class,Timestamp.class, String.class, String.class};
                schVO.invokeMethod("insertData",params,paramTypes);

                // insertSchedule is called after insertData with "Y" and a required name when
                // saving is ticked, or with "N" and nulls otherwise; a blank name raises
                // SCH-SCHEDULE NAME REQUIRED.
                boolean saveSchedule = "on".equals(pageContext.getParameter("FndSaveSchChoice"));
                String scheduleName = pageContext.getParameter("FndCPScheduleName");
                String scheduleDesc = pageContext.getParameter("FNDCPScheduleDesc");
                if (saveSchedule) {
                    if (scheduleName==null || scheduleName.equals("")) {
                        throw new OAException("FND", "SCH-SCHEDULE NAME REQUIRED");
                    }
                    Serializable[] schParams={"Y",scheduleName,scheduleDesc};
                    Class[] schParamTypes= {String.class,String.class,String.class};
                    schVO.invokeMethod("insertSchedule",schParams,schParamTypes);

                } else {
                    Serializable[] schParams={"N",null,null};
                    Class[] schParamTypes= {String.class,String.class,String.class};
                    schVO.invokeMethod("insertSchedule",schParams,schParamTypes);

                }

            } else {
                java.util.Date sDate = null;
                Timestamp startDT=null;
                OAMessageDateFieldBean wbSDate = (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("Fndcpschsdate");            
                sDate = (java.util.Date)wbSDate.getValue(pageContext);
                wbSDate.getText(pageContext);
                //requests run as soon as possible ignore the start date


                if (!"A".equals(pageContext.getParameter("Fndcpschsdateradio")) && sDate!=null && (!"".equals(sDate))) {
                    sHour = pageContext.getParameter("Fndcpschshpick");
                    sMin = pageContext.getParameter("Fndcpschsmpick");
                    sAMPM = pageContext.getParameter("Fndcpschsampmradio");
                    startDT=prepareDate(sDate,sHour,sMin,sAMPM,pageContext); 
                }

                // The recurrence type decides between the recurring call and the one-time or
                // as-soon-as-possible calls below.
                if ("R".equals(pageContext.getParameter("Fndcpschrecurtype"))) {
                    Timestamp endDT=null;
                    OAMessageDateFieldBean wbEDate = (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("Fndcpschedate");
                    java.util.Date eDate = (java.util.Date)wbEDate.getValue(pageContext);
                    if ( eDate!=null && (!"".equals(eDate))) {
                        eHour = pageContext.getParameter("Fndcpschehpick");
                        eMin = pageContext.getParameter("Fndcpschempick");
                        eAMPM = pageContext.getParameter("Fndcpscheampmradio");
                        endDT=prepareDate(eDate,eHour,eMin,eAMPM,pageContext);
                    }
                    // Interval count and unit are passed through as strings; start option "C" in
                    // FndcpschsdateradioGrp becomes "END", and any other value, including none,
                    // becomes "START".
                    String intUnit=pageContext.getParameter("Fndcpschperin");
                    String intUType=pageContext.getParameter("Fndcpschperiint");
                    String repeatType=pageContext.getParameter("FndcpschsdateradioGrp");
                    if(repeatType!=null && repeatType.equals("C"))
                       repeatType="END";
                    else
                        repeatType="START";


                    // With start "A", the recurring insertData gets a leading "A" and no start
                    // time; otherwise the five-argument form carries startDT first.
                    if ("A".equals(pageContext.getParameter("Fndcpschsdateradio"))) {
                        Serializable[] params = { "A",null,intUnit,intUType,"R",endDT,repeatType};
                        Class[] paramTypes= { String.class,Timestamp.class,String.class, String.class, String.class,Timestamp.class,String.class};
                        schVO.invokeMethod("insertData",params,paramTypes);
                    } else {
                        Serializable[] params = { startDT,intUnit,intUType,repeatType,endDT};
                        Class[] paramTypes= { Timestamp.class,String.class, String.class,String.class,Timestamp.class};
                        schVO.invokeMethod("insertData",params,paramTypes);
                    }


                } else if ("O".equals(pageContext.getParameter("Fndcpschsdateradio"))) {

                    if (!"".equals(startDT)) {
                        // One-time runs pass "O" with startDT, which is null when no date was
                        // entered, and no interval or end date.
                        Serializable[] params = { "O",startDT,null,null,"N",null };
                        Class[] paramTypes= { String.class, Timestamp.class, String.class,String.class, String.class,Timestamp.class};
                        schVO.invokeMethod("insertData",params,paramTypes);
                    }
                } else if ("A".equals(pageContext.getParameter("Fndcpschsdateradio"))) {
                    // As-soon-as-possible runs pass "A" with every time and interval argument
                    // null.
                    Serializable[] params = { "A",null,null,null,"N",null};
                    Class[] paramTypes= { String.class, Timestamp.class, String.class, String.class, String.class,Timestamp.class};
                    schVO.invokeMethod("insertData",params,paramTypes);
                }
                // The simple form uses its own save checkbox and name fields, with the same name
                // requirement and insertSchedule calls as the advanced branch.
                boolean saveSchedule = "on".equals(pageContext.getParameter("FndSaveSimpleSchChoice"));
                String scheduleName = pageContext.getParameter("FndCPSimpleScheduleName");
                String scheduleDesc = pageContext.getParameter("FNDCPSimpleScheduleDesc");
                if (saveSchedule) {
                    if (scheduleName==null || scheduleName.equals("")) {
                        throw new OAException("FND", "SCH-SCHEDULE NAME REQUIRED");
                    }
                    Serializable[] schParams={"Y",scheduleName,scheduleDesc};
                    Class[] schParamTypes= {String.class,String.class,String.class};
                    schVO.invokeMethod("insertSchedule",schParams,schParamTypes);

                } else {
                    Serializable[] schParams={"N",null,null};
                    Class[] schParamTypes= {String.class,String.class,String.class};
                    schVO.invokeMethod("insertSchedule",schParams,schParamTypes);

                }
            }
            // Every branch reaches this point. The hours and minutes read above, or the zero
            // defaults, become Integers and go to HoursMinsVO with both AM/PM values.
            Serializable [] params={toTimeField(sHour),toTimeField(sMin),toTimeField(eHour),toTimeField(eMin),sAMPM,eAMPM};
            Class[] paramTypes={Integer.class,Integer.class,Integer.class,Integer.class,String.class,String.class};
            hrsMinVO.invokeMethod("insert",params,paramTypes);
            // Only a target exactly one step before the current page moves back; any other target,
            // including Submit's 4, moves forward. On page 3, value 2 goes back and value 4 goes
            // forward.
            if (value==(pageValue-1)) {
                RequestStnProcess.moveToPreviousPage(pageContext, webBean,3,true);
            } else {
                RequestStnProcess.moveToNextPage(pageContext, webBean, 3,true);
            }
        }

    }

    /**
    *an empty or missing hour or minute counts as zero
    */
    private static Integer toTimeField(String value) {
        // A null or empty string gives 0 and "07" gives 7; any non-numeric text makes the Integer
        // constructor throw NumberFormatException.
        return new Integer((value == null || "".equals(value)) ? "0" : value);
    }

    /**
    *applies the hour, minute and AM/PM values to the date and returns it as a Timestamp
    */

    public Timestamp prepareDate(java.util.Date date,String hour,String min,String ampm,OAPageContext pageContext) {

        // A null date returns null, which the callers pass on as an absent start or end time.
        if (date !=null && (!"".equals(date))){
            // Blank hour or minute become "00", while a null one reaches Integer.parseInt and
            // throws.
            if ("".equals(hour)) hour="00";
            if ("".equals(min)) min="00";
            // PM adds 12 to the hour, so "5" with "P" becomes 17, and "00" with "P" becomes 12; the hour
            // 12 is noon with "P", as the step shows noon as 12.
            if ("P".equals(ampm) && "00".equals(hour)) hour="12";
            else if ("P".equals(ampm) && Integer.parseInt(hour) < 12) hour=String.valueOf(Integer.parseInt(hour)+12);
            // The given Date object is changed in place and keeps its original seconds and
            // milliseconds; with "A" the hour is used as entered, so "11" and "30" give 11:30.
            date.setHours(Integer.parseInt(hour));
            date.setMinutes(Integer.parseInt(min));
            // The Timestamp is built from the changed date's epoch milliseconds, so it carries the
            // same instant in the server's time zone.
            Timestamp resDate= new Timestamp(date.getTime());
            
            return resDate;
        }
        return null;
    }
}
