package oracle.apps.fnd.cp.schedule.webui;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;

/**
 * Controller for the start-time row. It uses the same AM/PM layout as the end-time row, reads
 * Repeattime, and falls back to the current database date.
 */
public class ScheduleStartDateCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ScheduleStartDateCO.java 120.0.12010000.1 2009/08/12 09:43:49 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // Get the view object and the row instance
    OAViewObject schVO =
      (OAViewObject)pageContext.getApplicationModule(webBean).
        findViewObject("ScheduleVO");
    OAViewRowImpl schRow = (OAViewRowImpl)schVO.first();
    OAMessageChoiceBean minLB = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndspecsttimemin");
    // Cast the current row to row layout bean to be able to add indexed children
    OARowLayoutBean row = (OARowLayoutBean)webBean;


     /*For the message layout...we create the following structure:

              cellFormat1

              cellFormat2*/

     OACellFormatBean amC = (OACellFormatBean) createWebBean(pageContext, "CELL_FORMAT",null,null);
     OACellFormatBean pmC = (OACellFormatBean) createWebBean(pageContext, "CELL_FORMAT",null,null);

     // The cells are appended after the row's declared children, so the radio buttons follow the
     // hour and minute lists.
     row.addIndexedChild(amC);
     row.addIndexedChild(pmC);

     OATableLayoutBean amT = (OATableLayoutBean) createWebBean(pageContext, "TABLE_LAYOUT",null,null);
     OATableLayoutBean pmT = (OATableLayoutBean) createWebBean(pageContext, "TABLE_LAYOUT",null,null);

     amC.addIndexedChild(amT);
     pmC.addIndexedChild(pmT);


     OAMessageRadioButtonBean amRGB = (OAMessageRadioButtonBean)createWebBean(
           pageContext,webBean,"Fndspecstartamradio");

        // Both buttons share this name so they form one group posting "A" or "P".
        amRGB.setName("Fndspecstartradio");
        amRGB.setValue("A");

      OAMessageRadioButtonBean pmRGB = (OAMessageRadioButtonBean)createWebBean(
           pageContext,webBean,"Fndspecstartpmradio");

        pmRGB.setName("Fndspecstartradio");
        pmRGB.setValue("P");

     // Get the StartDate
     Date dtStart = null;
     String strStartDt = null;
     if(schRow != null)
     {
     strStartDt =(String)schRow.getAttribute("Repeattime");
     if(strStartDt != null && !"".equals(strStartDt))
     {
       SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
       ParsePosition pos = new ParsePosition(0);
       // Stored text must follow yyyy/MM/dd HH:mm:ss on a 24-hour clock.
       dtStart = dtFormat.parse(strStartDt,pos);
     }
     else
     {
       //Default Start Date to Current DB date
       dtStart = pageContext.getOANLSServices().getUserDate(pageContext.getCurrentDBDate());
       strStartDt = pageContext.getOANLSServices().dateToString(dtStart);
     }
     }
     else if(strStartDt == null || "".equals(strStartDt))
      {
         //Default Start Date to Current DB date
         dtStart = pageContext.getOANLSServices().getUserDate(pageContext.getCurrentDBDate());
         strStartDt = pageContext.getOANLSServices().dateToString(dtStart);
     }

     //Get the hours and minutes and populate dropdowns
     Calendar cal = Calendar.getInstance();
     // Calendar.getInstance uses the JVM default time zone and locale to split the date into
     // fields.
     cal.setTime(dtStart);

     int mts =cal.get(Calendar.MINUTE);
     // The minute list index equals the minute, so 45 selects index 45.
     if(minLB != null)
     minLB.setSelectedIndex(mts);

     String ampm = "A";
     cal = Calendar.getInstance();
     cal.setTime(dtStart);
     int hrs = cal.get(Calendar.HOUR_OF_DAY);
     // The hour index is the hour plus one. For example, 08:xx selects index 9, while 17:xx
     // becomes 5, selects index 6 and marks "P".
     int hrsInd = hrs+1 ;
     if(hrs > 12)
     {
      hrsInd = hrs-12 + 1;
      hrs = hrs - 12;
      ampm ="P";

     }

     OAMessageChoiceBean hrsLB = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndspecsttimehr");
     if(hrsLB != null)
     hrsLB.setSelectedIndex(hrsInd);

     if(ampm.equalsIgnoreCase("A"))
     {
     pmRGB.setSelected(false);
     amRGB.setSelected(true);
     }
     else
     {
     amRGB.setSelected(false);
     pmRGB.setSelected(true);
     }

     amRGB.setRendered(true);
     pmRGB.setRendered(true);

     // The buttons are attached to their table layouts only after their selection state has been
     // set.
     amT.addIndexedChild(amRGB);
     pmT.addIndexedChild(pmRGB);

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
