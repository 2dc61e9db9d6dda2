/*
 * Builds the AM/PM choice for a schedule's start time and preselects it, and the minute, from the
 * stored repeat time, or else from the current time. processRequest reads the first row of
 * ScheduleVO and appends two cells to the row layout, each wrapping a table. Two radio buttons
 * share one name, so they post as one group with value "A" or "P". When Repeattime is missing or
 * empty, the current database date, passed through the user's NLS services, takes its place. The
 * minute and the half of the day are then read from that date, and the buttons go into the tables
 * only after one of them is selected.
 */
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
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;

public class AdvScheduleStartDateCO extends OAControllerImpl
{

    public AdvScheduleStartDateCO()
    {
    }

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        OAViewObject schVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ScheduleVO");
        // A missing view object stops rendering with the FND_VIEWOBJECT_NOT_FOUND message, whose
        // VONAME token names the object.
        if(schVO == null)
        {
            MessageToken errTokens[] = {
                new MessageToken("VONAME", "ScheduleVO")
            };
            throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
        }
        OAViewRowImpl schRow = (OAViewRowImpl)schVO.first();
        // The bean this controller is attached to must be a row layout, or this cast throws
        // ClassCastException.
        OARowLayoutBean row = (OARowLayoutBean)webBean;
        OAMessageChoiceBean minLB = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndspecsttimemin");
        OACellFormatBean amC = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT", null, null);
        OACellFormatBean pmC = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT", null, null);
        row.addIndexedChild(amC);
        row.addIndexedChild(pmC);
        OATableLayoutBean amT = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT", null, null);
        OATableLayoutBean pmT = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT", null, null);
        amC.addIndexedChild(amT);
        pmC.addIndexedChild(pmT);
        OAMessageRadioButtonBean amRGB = (OAMessageRadioButtonBean)createWebBean(pageContext, webBean, "Fndspecstartamradio");
        // Sharing the name "Fndspecstartradio" makes both buttons one radio group; the submitted
        // value is "A" or "P" from whichever button is selected.
        amRGB.setName("Fndspecstartradio");
        amRGB.setValue("A");
        OAMessageRadioButtonBean pmRGB = (OAMessageRadioButtonBean)createWebBean(pageContext, webBean, "Fndspecstartpmradio");
        pmRGB.setName("Fndspecstartradio");
        pmRGB.setValue("P");
        // Every path below assigns dtStart before the Calendar calls read it: from Repeattime when
        // it has text, otherwise from the current database date.
        Date dtStart = null;
        String strStartDt = null;
        if(schRow != null)
        {
            strStartDt = (String)schRow.getAttribute("Repeattime");
            if(strStartDt != null && !"".equals(strStartDt))
            {
                // The stored text must follow this year/month/day, 24-hour pattern; a time part of
                // 09:45:00 yields hour 9 and minute 45.
                SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                ParsePosition pos = new ParsePosition(0);
                dtStart = dtFormat.parse(strStartDt, pos);
            } else
            {
                // An empty Repeattime on an existing row falls back to the current database date
                // converted by getUserDate, so the page preselects the current minute and half of
                // the day.
                dtStart = pageContext.getOANLSServices().getUserDate(pageContext.getCurrentDBDate());
                strStartDt = pageContext.getOANLSServices().dateToString(dtStart);
            }
        } else
        if(strStartDt == null || "".equals(strStartDt))
        {
            dtStart = pageContext.getOANLSServices().getUserDate(pageContext.getCurrentDBDate());
            strStartDt = pageContext.getOANLSServices().dateToString(dtStart);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(dtStart);
        int mts = cal.get(Calendar.MINUTE);
        // The minute is used directly as a list position, so the list's entry at index n must
        // stand for minute n; for 09:45, index 45 is selected.
        if(minLB != null)
            minLB.setSelectedIndex(mts);
        String ampm = "A";
        // A fresh Calendar on the same date gives the hour that belongs with the minute read
        // above.
        cal = Calendar.getInstance();
        cal.setTime(dtStart);
        int hrs = cal.get(Calendar.HOUR_OF_DAY);
        int hrsInd = hrs + 1;
        // Noon and the hours after it select the PM radio button
        if(hrs == 12)
            ampm = "P";
        // For 17:00, hrs becomes 5, hrsInd becomes 6 and ampm is "P"; midnight (hour 0) gives
        // hrsInd 1 and stays "A".
        if(hrs > 12)
        {
            hrsInd = (hrs - 12) + 1;
            hrs -= 12;
            ampm = "P";
        }
        // Exactly one of the two buttons ends up selected.
        if(ampm.equalsIgnoreCase("A"))
        {
            pmRGB.setSelected(false);
            amRGB.setSelected(true);
        } else
        {
            amRGB.setSelected(false);
            pmRGB.setSelected(true);
        }
        // The buttons are attached to their tables only after their selected state is set, each in
        // its own cell.
        amRGB.setRendered(true);
        pmRGB.setRendered(true);
        amT.addIndexedChild(amRGB);
        pmT.addIndexedChild(pmRGB);
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
    }

    public static final String RCS_ID = "$Header: AdvScheduleStartDateCO.java 120.3.12010000.2 2009/08/12 15:23:54 devuser ship $";
    public static final boolean RCS_ID_RECORDED;

    static 
    {
        RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: AdvScheduleStartDateCO.java 120.3.12010000.2 2009/08/12 15:23:54 devuser ship $", "%packagename%");
    }
}
