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
 * Controller for the end-time row. It adds AM/PM radio buttons and preselects the hour, minute and
 * AM/PM from the schedule row's Repeatendtime.
 */
public class ScheduleEndDateCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ScheduleEndDateCO.java 120.0.12010000.1 2009/08/12 09:43:44 jdoe noship $";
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
    // Only the first ScheduleVO row is read. With no row, the hour and minute lists stay unset and
    // AM is selected.
    OAViewRowImpl schRow = (OAViewRowImpl)schVO.first();

    // Cast the current row to row layout bean to be able to add indexed children
    OARowLayoutBean row = (OARowLayoutBean)webBean;


    OAMessageChoiceBean minLB = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndspecendtimemin");
     /*For the message layout...we create the following structure:

              cellFormat1----------tableLayout1----------RadioButton

              cellFormat2----------tableLayout2----------RadioButton*/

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
           pageContext,webBean,"Fndspecendamradio");

        // Both buttons share one name so they form a single group that posts "A" or "P".
        amRGB.setName("Fndspecendradio");
        amRGB.setValue("A");

      OAMessageRadioButtonBean pmRGB = (OAMessageRadioButtonBean)createWebBean(
           pageContext,webBean,"Fndspecendpmradio");

        pmRGB.setName("Fndspecendradio");
        pmRGB.setValue("P");

        amRGB.setRendered(true);
        pmRGB.setRendered(true);

     amT.addIndexedChild(amRGB);
     pmT.addIndexedChild(pmRGB);


     // Get the EndDate

     Date dtEnd = null;
     String strEndDt = null;
     String ampm = "A";
     if(schRow != null)
     {
     strEndDt =(String)schRow.getAttribute("Repeatendtime");
     if(strEndDt != null && !"".equals(strEndDt))
     {
       SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
       ParsePosition pos = new ParsePosition(0);
       // Stored text must follow yyyy/MM/dd HH:mm:ss on a 24-hour clock.
       dtEnd = dtFormat.parse(strEndDt,pos);
     }
     if(dtEnd != null)
     {

     //Get the hours and minutes and populate dropdowns
     Calendar cal = Calendar.getInstance();
     cal.setTime(dtEnd);

     int hrs = cal.get(Calendar.HOUR_OF_DAY);
     int mts =cal.get(Calendar.MINUTE);

     // The minute list index equals the minute, so 07 selects index 7.
     if(minLB != null)
     minLB.setSelectedIndex(mts);

     // The hour index is the hour plus one. For example, 09:xx selects index 10, while 15:xx
     // becomes 3, selects index 4 and marks "P".
     int hrsInd = hrs+1 ;
     if(hrs > 12)
     {
      hrsInd = hrs-12 + 1;
      hrs = hrs - 12;
      ampm ="P";

     }

     OAMessageChoiceBean hrsLB = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndspecendtimehr");
     if(hrsLB != null)
     hrsLB.setSelectedIndex(hrsInd);
  }
  }
  // Exactly one button ends up selected. AM is the default when no end time is stored.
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
