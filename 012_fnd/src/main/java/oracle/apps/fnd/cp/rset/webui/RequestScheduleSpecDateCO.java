package oracle.apps.fnd.cp.rset.webui;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;

/*===========================================================================
 |   File RequestScheduleSpecDateCO.java
 |
 |   Description:	Control class for the RequestScheduleSpecDatePG page.
 |                  Initializes the date,hour,minutes fields on this page.
 +===========================================================================*/


public class RequestScheduleSpecDateCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RequestScheduleSpecDateCO.java 120.3 2008/01/15 10:36:18 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
     VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // initialize the end date/time fields with the values stored in
    // the db for repeat end time
    // initialize start date and time with current date time
    // or with db values for repeattime

    OAViewObject schVO =
      (OAViewObject)pageContext.getApplicationModule(webBean)
      .findViewObject("ScheduleVO");
    if (schVO == null)
    {
      MessageToken[] errTokens = { new MessageToken("VONAME", "ScheduleVO") };
      throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }

    // A null row means ScheduleVO has no rows. In that case the start falls back to the current
    // time.
    OAViewRowImpl schRow = (OAViewRowImpl)schVO.first();
    Date dtStart = null;
    Date dtEnd = null;
    String strStartDt = null;
    String strEndDt = null;
    if (schRow != null)
    {
      // Get the reperattime which represents the start of the request.
      // Use this to set the start date of request
      strStartDt = (String)schRow.getAttribute("Repeattime");
      // The stored text uses the same yyyy/MM/dd HH:mm:ss pattern as the summary page.
      if (strStartDt != null && !"".equals(strStartDt))
      {
        SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        // On text that does not match, parse returns null instead of throwing.
        dtStart = dtFormat.parse(strStartDt, pos);
      }
      else
      {
        // the schedule date  wasn't set on the schedule page set it to current
        // date time
      dtStart = pageContext.getOANLSServices().getUserDate(pageContext.getCurrentDBDate());
      strStartDt = pageContext.getOANLSServices().dateToString(dtStart);
      }

      // same way get the end time
      strEndDt = (String)schRow.getAttribute("Repeatendtime");
      if (strEndDt != null && !"".equals(strEndDt))
      {
        SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        dtEnd = dtFormat.parse(strEndDt, pos);

        OAMessageDateFieldBean sEndDt =
          (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("Fndspecenddate");
        // The end field is left unset when parsing failed.
        if (dtEnd != null)
        {
          sEndDt.setValue(pageContext, dtEnd);
        }

        /*
        * render the end hr, timing according to dtEnd set above
        */
        Calendar cal = Calendar.getInstance();
        if (dtEnd != null)
        {
          cal.setTime(dtEnd);
        }
        int hrs = cal.get(Calendar.HOUR_OF_DAY);
        // The list index is the hour plus one, folded past noon. For example, hour 9 gives index
        // 10 and hour 15 gives 15 - 12 + 1 = 4.
        int hrsInd = hrs + 1;
        if (hrs > 12)
        {
          hrsInd = hrs - 12 + 1;
          hrs -= 12;
        }

        // Set the hrs values to correspond to the hrs from date
        OAMessageChoiceBean hrsLB =
          (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndspecendtimehr");
        if (hrsLB != null && dtEnd != null)
        {
          hrsLB.setSelectedIndex(hrsInd);
        }
      }
    } // end if schRow != null
    else
    {
      // the schedule date  wasn't set on the schedule page set it to current
      // date time
      if (strStartDt == null || "".equals(strStartDt))
      {
        // Without a row, strStartDt is still null here, so the start is always the current time.
        dtStart = pageContext.getOANLSServices().getUserDate(pageContext.getCurrentDBDate());
        strStartDt = pageContext.getOANLSServices().dateToString(dtStart);
      }
    }

    // set start date
    OAMessageDateFieldBean sDt =
      (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("Fndspecstartdate");
    if (sDt != null)
    {
      sDt.setValue(pageContext, dtStart);
    }

    // set the hrs,minutes according to values from dtStart
    String ampm = "A";
    Calendar dtStartCal = Calendar.getInstance();
    // When dtStart is null, the calendar keeps the current time from getInstance, and the time
    // lists show that time.
    if (dtStart != null)
    {
      dtStartCal.setTime(dtStart);
    }
    int hrs = dtStartCal.get(Calendar.HOUR_OF_DAY);
    int hrsInd = hrs + 1;
    if (hrs > 12)
    {
      hrsInd = hrs - 12 + 1;
      hrs -= 12;
      ampm = "P";
    }
    int mts = dtStartCal.get(Calendar.MINUTE);

    // Set the hrs values to correspond to the hrs from date
    OAMessageChoiceBean hrsLB =
      (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndspecsttimehr");
    if (hrsLB != null)
    {
      hrsLB.setSelectedIndex(hrsInd);
    }

    // Set the minutes values to correspond to the minutes from date
    OAMessageChoiceBean minLB =
      (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndspecsttimemin");
    if (minLB != null)
    {
      // Minutes 0-59 are used directly as the index, with no offset. For example, minute 30
      // selects index 30.
      minLB.setSelectedIndex(mts);
    }
  }

  /**
   * Processes posted form data.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // No events are handled on this page beyond the framework default.
    super.processFormRequest(pageContext, webBean);
  }
}
