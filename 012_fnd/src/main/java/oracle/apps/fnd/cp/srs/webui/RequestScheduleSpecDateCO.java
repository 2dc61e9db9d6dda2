package oracle.apps.fnd.cp.srs.webui;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.i18n.common.util.Calendar;
import oracle.jbo.domain.Timestamp;

/**
 * Fills the specific-date schedule fields from the first rows of ScheduleVO and HoursMinsVO,
 * falling back to the current time when no start time is stored.
 */
public class RequestScheduleSpecDateCO extends OAControllerImpl
{


  
  public static final String RCS_ID="$Header: RequestScheduleSpecDateCO.java 120.2.12010000.3 2009/08/28 08:58:51 devuser ship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

/**
 * Layout and page setup logic for a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
      OAViewObject schVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ScheduleVO"); 
      OAViewRowImpl schRow = (OAViewRowImpl)schVO.first();
      Timestamp startDate=null;
      Timestamp endDate=null;
      // These hold the end hour and minute first and are then reused for the start values, so the
      // end hour list must be set before they are overwritten.
      int hrsInd = 0;
      int mts=0;
         if (schRow != null){
        //Start Date to use for the startdate
      startDate = (Timestamp)schRow.getAttribute("Repeattime");
        //EndDate to use for the enddate
      endDate = (Timestamp)schRow.getAttribute("Repeatendtime");
      if (endDate != null){
      // first update the end date and end hours value
    OAMessageDateFieldBean sEndDt = (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("Fndspecenddate");
    try{
         sEndDt.setValue(pageContext,endDate.dateValue());
        OAViewObject hoursMinsVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("HoursMinsVO");
         OAViewRowImpl hoursMinsRow = (OAViewRowImpl)hoursMinsVO.first();
        hrsInd = ((Integer)hoursMinsRow.getAttribute("endHour")).intValue();
           mts = ((Integer)hoursMinsRow.getAttribute("endMin")).intValue();
        OAMessageChoiceBean hrsLB = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndspecendtimehr");
           if (hrsLB != null)  hrsLB.setSelectedIndex(hrsInd);
        OAMessageChoiceBean minLB = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndspecendtimemin");
           if (minLB != null)  minLB.setSelectedIndex(mts);
    } catch (SQLException e){;}
      }
      }

      //if startdate is null, then use the current date as the repeattime
      if(startDate==null) {
          // With no stored start, the database's current time is shifted into the user's calendar.
          // If that conversion throws, cal keeps the time it was created with.
          startDate = new Timestamp((java.util.Date)pageContext.getCurrentDBDate());
    int calType = pageContext.getOANLSServices().getCalendarType(pageContext.getOANLSServices().getUserCalendar());
      Calendar cal = Calendar.getInstance(calType);
    try{
    java.util.Date userSDate = pageContext.getOANLSServices().getUserDate((java.util.Date)startDate.dateValue()); 
        cal.setTime(userSDate);
    } catch(Exception E){;}
      // The hour (0–23) and minute (0–59) are used directly as list positions, so the lists must
      // start at 0 and have one entry per unit. For example, 14:05 selects index 14 and index 5.
      hrsInd = cal.get(java.util.Calendar.HOUR_OF_DAY);
      mts= cal.get(java.util.Calendar.MINUTE);
      } else {
      // The start hour and minute come from HoursMinsVO, not from the Repeattime timestamp.
      OAViewObject hoursMinsVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("HoursMinsVO");
      // if start date is present, then use the start hours and mins of repeattime
      OAViewRowImpl hoursMinsRow = (OAViewRowImpl)hoursMinsVO.first();
      hrsInd = ((Integer)hoursMinsRow.getAttribute("startHour")).intValue();
      mts = ((Integer)hoursMinsRow.getAttribute("startMin")).intValue();
      } 
      //update the startdate with repeattime
    OAMessageDateFieldBean sDt = (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("Fndspecstartdate");
   
    if (sDt != null){
    try{
      if (startDate != null)
    sDt.setValue(pageContext,startDate.dateValue());
    } catch (SQLException e){;}
      }
      //update the hours and mins
  OAMessageChoiceBean hrsLB = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndspecsttimehr");
      if (hrsLB != null)   hrsLB.setSelectedIndex(hrsInd);
   OAMessageChoiceBean minLB = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndspecsttimemin");
      if (minLB != null) minLB.setSelectedIndex(mts);

  }

/**
 * Procedure to handle form submissions for form elements in
 * a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
