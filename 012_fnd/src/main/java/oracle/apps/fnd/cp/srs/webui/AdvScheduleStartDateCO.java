/*
 * Adds AM/PM radio buttons to the start-time row of a schedule region and selects one of them.
 * processRequest takes the repeat start time from the first ScheduleVO row. If there is none, it
 * falls back to the current database time in the user's calendar and derives AM or PM from the
 * 24-hour hour. When a start time is saved, the flag comes instead from the first row of
 * HoursMinsVO. The buttons share the name Fndspecstartradio and submit A or P; processFormRequest
 * adds nothing beyond the superclass.
 */
package oracle.apps.fnd.cp.srs.webui;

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
import oracle.apps.fnd.i18n.common.util.Calendar;
import oracle.jbo.domain.Timestamp;

public class AdvScheduleStartDateCO extends OAControllerImpl
{
  public static final String  RCS_ID = "$Header: AdvScheduleStartDateCO.java 120.1.12010000.4 2009/08/28 07:57:30 asmith ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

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

    // The cast requires a row layout region; the AM and PM cells are appended after its existing
    // children.
    OARowLayoutBean row = (OARowLayoutBean)webBean;
    OAMessageChoiceBean minLB = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndspecsttimemin");

    // Same nesting as the end-time row: each cell holds a table layout, and each table holds one
    // radio button.
    OACellFormatBean amC =  (OACellFormatBean)createWebBean(pageContext,
                                                          "CELL_FORMAT",
                                                          null,
                                                          null);

    OACellFormatBean pmC =  (OACellFormatBean)createWebBean(pageContext,
                                                          "CELL_FORMAT",
                                                          null,
                                                          null);
    row.addIndexedChild(amC);
    row.addIndexedChild(pmC);

    OATableLayoutBean  amT = (OATableLayoutBean)createWebBean(pageContext,
                                                           "TABLE_LAYOUT",
                                                           null,
                                                           null);
    OATableLayoutBean pmT = (OATableLayoutBean)createWebBean(pageContext,
                                                           "TABLE_LAYOUT",
                                                           null,
                                                           null);

    amC.addIndexedChild(amT);
    pmC.addIndexedChild(pmT);

    OAMessageRadioButtonBean amRGB =
      (OAMessageRadioButtonBean)createWebBean(pageContext,
                                              webBean,
                                              "Fndspecstartamradio");

    // Sharing one name with the PM button makes the pair a single radio group whose submitted
    // value is A or P.
    amRGB.setName("Fndspecstartradio");
    amRGB.setValue("A");

    OAMessageRadioButtonBean pmRGB = (OAMessageRadioButtonBean)createWebBean(pageContext,
                                              webBean,
                                              "Fndspecstartpmradio");

    pmRGB.setName("Fndspecstartradio");
    pmRGB.setValue("P");

    
    Timestamp startDate = null;
    // AM is the default; only the fallback branch with an hour of 12 or more, or a saved flag,
    // changes it.
    String ampm = "A";
    int hrs=0;
    int mts=0;
    int hrsInd = 0;
    if(schRow != null)
    {
    
    // A missing ScheduleVO row and a row with no Repeattime both leave startDate null, which leads
    // to the fallback below.
    startDate = (Timestamp)schRow.getAttribute("Repeattime");

    }
    if(startDate == null)
    { 
      // Fallback: the current database date is turned into the user's date and placed in a
      // calendar of the type tied to the user's calendar, so the hour read below is in the user's
      // terms.
      startDate = new Timestamp((Date)pageContext.getCurrentDBDate());
      int calType = pageContext.getOANLSServices().getCalendarType(
      pageContext.getOANLSServices().getUserCalendar());
      Calendar cal = Calendar.getInstance(calType);
      try{
                Date userSDate = pageContext.getOANLSServices().getUserDate(startDate.dateValue());
                cal.setTime(userSDate);
      }
      catch(Exception e){}   
     
      // fields 11 and 12: hour of day and minute
      hrs = cal.get(Calendar.HOUR_OF_DAY);
      mts = cal.get(Calendar.MINUTE);
      hrsInd = hrs;
      // Converts 24-hour time to 12-hour time, so 15:30 gives hour 3 and "P". Hours from 12
      // switch to PM: 12:xx stays 12 with "P", and 00:xx gives 0 with "A".
      if(hrs > 12)
      {
        hrsInd = hrs - 12;
        hrs = hrs - 12;
        ampm = "P";
      }
      else if(hrs == 12)
        ampm = "P";
    }
    else{
            // With a saved start time, the display values come from the first row of HoursMinsVO
            // rather than from the Repeattime timestamp. That row must exist, and its startHour
            // and startMin must be non-null Integers.
            OAViewObject hoursMinsVO =
              (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("HoursMinsVO");
            OAViewRowImpl hoursMinsRow = (OAViewRowImpl)hoursMinsVO.first();
            hrsInd = ((Integer)hoursMinsRow.getAttribute("startHour")).intValue();
            mts = ((Integer)hoursMinsRow.getAttribute("startMin"));
            ampm = (String)hoursMinsRow.getAttribute("startAMPM");
        }   
    
    // A or a selects AM and any other flag selects PM; for example, a fallback time of 12:10 sets
    // ampm to P, so the PM button starts selected.
    if (ampm.equalsIgnoreCase("A"))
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

    // The buttons join their tables only after their selection is set; AM goes in the first cell
    // and PM in the second.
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
