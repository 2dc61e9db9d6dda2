/*
 * Builds the AM/PM choice for a schedule's end time and preselects it, and the minute, from the
 * stored repeat end time. processRequest reads the first row of ScheduleVO and appends two cells
 * to the row layout, each wrapping a table that holds one radio button. Both buttons share one
 * name, so they post as one group with value "A" or "P". The stored Repeatendtime is then parsed,
 * its minute selected in the minute list and PM chosen for hours 12 to 23. Finally the view
 * object's cache is cleared.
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

public class AdvScheduleEndDateCO extends OAControllerImpl
{

    public AdvScheduleEndDateCO()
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
        // With no rows this is null; the check further down then keeps the AM default.
        OAViewRowImpl schRow = (OAViewRowImpl)schVO.first();
        // The bean this controller is attached to must be a row layout, or this cast throws
        // ClassCastException.
        OARowLayoutBean row = (OARowLayoutBean)webBean;
        OAMessageChoiceBean minLB = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndspecendtimemin");
        // Each radio button sits in its own table inside its own cell, so the two buttons show
        // side by side as two extra cells of the row.
        OACellFormatBean amC = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT", null, null);
        OACellFormatBean pmC = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT", null, null);
        row.addIndexedChild(amC);
        row.addIndexedChild(pmC);
        OATableLayoutBean amT = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT", null, null);
        OATableLayoutBean pmT = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT", null, null);
        amC.addIndexedChild(amT);
        pmC.addIndexedChild(pmT);
        OAMessageRadioButtonBean amRGB = (OAMessageRadioButtonBean)createWebBean(pageContext, webBean, "Fndspecendamradio");
        // Sharing the name "Fndspecendradio" makes both buttons one radio group; the submitted
        // value is "A" or "P", taken from whichever button is selected.
        amRGB.setName("Fndspecendradio");
        amRGB.setValue("A");
        OAMessageRadioButtonBean pmRGB = (OAMessageRadioButtonBean)createWebBean(pageContext, webBean, "Fndspecendpmradio");
        pmRGB.setName("Fndspecendradio");
        pmRGB.setValue("P");
        amRGB.setRendered(true);
        pmRGB.setRendered(true);
        amT.addIndexedChild(amRGB);
        pmT.addIndexedChild(pmRGB);
        Date dtEnd = null;
        String strEndDt = null;
        // "A" stays the default when there is no row, no end time or an hour before 12.
        String ampm = "A";
        if(schRow != null)
        {
            strEndDt = (String)schRow.getAttribute("Repeatendtime");
            if(strEndDt != null && !"".equals(strEndDt))
            {
                // The stored text must follow this year/month/day, 24-hour pattern; a time part of
                // 14:05:00 yields hour 14 and minute 5.
                SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                ParsePosition pos = new ParsePosition(0);
                dtEnd = dtFormat.parse(strEndDt, pos);
                Calendar cal = Calendar.getInstance();
                cal.setTime(dtEnd);
                int hrs = cal.get(Calendar.HOUR_OF_DAY);
                int mts = cal.get(Calendar.MINUTE);
                // The minute is used directly as a list position, so the list's entry at index n
                // must stand for minute n; for 14:05, index 5 is selected.
                if(minLB != null)
                    minLB.setSelectedIndex(mts);
                int hrsInd = hrs + 1;
                // Hours from 12 on select the PM radio button
                if(hrs >= 12)
                    ampm = "P";
                // For hour 14, hrs becomes 2, hrsInd becomes 3 and ampm is "P"; for 12:30 only the
                // check above sets "P" and hrs stays 12.
                if(hrs > 12)
                {
                    hrsInd = (hrs - 12) + 1;
                    hrs -= 12;
                    ampm = "P";
                }
            }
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
        // Runs last, after the end time has already been copied from the row into the beans.
        schVO.clearCache();
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
    }

    public static final String RCS_ID = "$Header: AdvScheduleEndDateCO.java 120.1.12010000.2 2009/08/12 15:24:30 devuser ship $";
    public static final boolean RCS_ID_RECORDED;

    static 
    {
        RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: AdvScheduleEndDateCO.java 120.1.12010000.2 2009/08/12 15:24:30 devuser ship $", "%packagename%");
    }
}
