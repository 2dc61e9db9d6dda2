package oracle.apps.fnd.cp.rset.webui;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.Row;

/**
 * The request set's schedule step: when the step is left (goto), the schedule posted on it
 * becomes the row of ScheduleVO that the review shows and the submission applies. A new simple
 * schedule runs as soon as possible (A) or once (O) at its start, and with recurrence R every
 * interval; the advanced one (tSPECIFICREGION Y) runs on the months, days of the month, weekdays
 * and week checked, its map laid out as ScheduleVO's Repeattype holds it (31 days and the last
 * day, 7 weekdays, 5 weeks, 12 months). While a saved schedule is asked for and none is chosen
 * (tSCHEDULETYPE S), ScheduleVO is left as it is; a chosen one fills the step's fields, which are
 * stored as a new one. Times are kept as yyyy/MM/dd HH:mm:ss, as the review and the submission read
 * them.
 */
public class RSetScheduleCO extends OAControllerImpl
{
  /**
   * An advanced schedule chosen before (ScheduleVO's type S) shows its months (all months alone when
   * all twelve), days, weekdays and week again, as the submission's schedule step shows them.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAViewObject schVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ScheduleVO");
    Row schRow = schVO == null ? null : schVO.first();
    String map = schRow == null || !"S".equals(schRow.getAttribute("Scheduletype")) ? null : (String)schRow.getAttribute("Repeattype");
    if (map == null || map.length() < 56)
      return;
    boolean allMonths = map.endsWith("111111111111");
    webBean.findIndexedChildRecursive("Allmonths").setChecked(allMonths);
    for (int pos = 1; pos <= 56; pos++)
      if (map.charAt(pos - 1) == '1' && (pos < 40 || (pos > 44 && !allMonths)))
        webBean.findIndexedChildRecursive(pos < 32 ? "Day" + pos : pos == 32 ? "Lastdayofmonth"
          : pos < 40 ? "Weekday" + (pos - 32) : "Month" + (pos - 44)).setChecked(true);
    String weeks = map.substring(39, 44);
    if (weeks.indexOf('1') >= 0)
      webBean.findIndexedChildRecursive("Fndcpweekpick").setValue(pageContext, "11111".equals(weeks) ? "6"
        : String.valueOf(weeks.lastIndexOf('1') + 1));
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    if (!"goto".equals(pageContext.getParameter("event"))
        || "S".equals(pageContext.getTransactionValue("tSCHEDULETYPE")))
      return;
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject schVO = (OAViewObject)am.findViewObject("ScheduleVO");
    if (schVO == null)
    {
      MessageToken[] errTokens = { new MessageToken("VONAME", "ScheduleVO") };
      throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    if ("Y".equals(pageContext.getTransactionValue("tSPECIFICREGION")))
    {
      String start = dateTime(pageContext, "Fndspecstartdate", "Fndspecsttimehr", "Fndspecsttimemin", "Fndspecstartradio");
      if (start == null)
        throw new OAException("FND", "SCH-START DATE REQUIRED");
      String end = dateTime(pageContext, "Fndspecenddate", "Fndspecendtimehr", "Fndspecendtimemin", "Fndspecendradio");
      String days = checked(pageContext, "Day", 31) + ("on".equals(pageContext.getParameter("Lastdayofmonth")) ? "1" : "0");
      String weekdays = checked(pageContext, "Weekday", 7);
      String week = pageContext.getParameter("Fndcpweekpick");
      StringBuffer weeks = new StringBuffer("00000");
      if ("6".equals(week))
        weeks = new StringBuffer("11111");
      else if (week != null && week.matches("[1-5]"))
        weeks.setCharAt(Integer.parseInt(week) - 1, '1');
      String months = "on".equals(pageContext.getParameter("Allmonths")) ? "111111111111" : checked(pageContext, "Month", 12);
      if (months.indexOf('1') < 0 || (days.indexOf('1') < 0 && (weeks.indexOf("1") < 0 || weekdays.indexOf('1') < 0)))
        throw new OAException("FND", "SCH-ADV-CONSTRAINT");
      schVO.clearCache();
      Serializable[] params = { start, end, days + weekdays + weeks + months, "S" };
      Class[] types = { String.class, String.class, String.class, String.class };
      schVO.invokeMethod("insertData", params, types);
      return;
    }
    String start = "A".equals(pageContext.getParameter("Fndcpschsdateradio")) ? null
      : dateTime(pageContext, "Fndcpschsdate", "Fndcpschshpick", "Fndcpschsmpick", "Fndcpschsampmradio");
    schVO.clearCache();
    if ("R".equals(pageContext.getParameter("Fndcpschrecurtype")))
    {
      String end = dateTime(pageContext, "Fndcpschedate", "Fndcpschehpick", "Fndcpschempick", "Fndcpscheampmradio");
      String interval = pageContext.getParameter("Fndcpschperin");
      // the interval is shown as a number such as 1.0; it repeats in whole units
      interval = interval == null || "".equals(interval) ? null : String.valueOf(Double.valueOf(interval).intValue());
      String unit = pageContext.getParameter("Fndcpschperiint");
      String from = "C".equals(pageContext.getParameter("FndcpschsdateradioGrp")) ? "END" : "START";
      if (start == null)
      {
        Serializable[] params = { "A", null, interval, unit, "R", end };
        Class[] types = { String.class, String.class, String.class, String.class, String.class, String.class };
        schVO.invokeMethod("insertData", params, types);
      }
      else
      {
        Serializable[] params = { start, interval, unit, from, end };
        Class[] types = { String.class, String.class, String.class, String.class, String.class };
        schVO.invokeMethod("insertData", params, types);
      }
    }
    else if (start != null)
    {
      Serializable[] params = { "O", start };
      Class[] types = { String.class, String.class };
      schVO.invokeMethod("insertData", params, types);
    }
    else
    {
      Serializable[] params = { "A", null, null, null, "N", null };
      Class[] types = { String.class, String.class, String.class, String.class, String.class, String.class };
      schVO.invokeMethod("insertData", params, types);
    }
  }

  /**
   * The date typed (the user's format) at the hour (0-12, A or P) and minute, or null with no date. The
   * hour 12 is noon with A, as the step shows noon, and with P.
   */
  private static String dateTime(OAPageContext pageContext, String date, String hour, String minute, String ampm)
  {
    String typed = pageContext.getParameter(date);
    Date day = typed == null || "".equals(typed.trim()) ? null : pageContext.getOANLSServices().stringToDate(typed.trim());
    if (day == null)
      return null;
    Calendar cal = Calendar.getInstance();
    cal.setTime(day);
    int h = number(pageContext.getParameter(hour));
    cal.set(Calendar.HOUR_OF_DAY, h % 12 + (h == 12 || "P".equals(pageContext.getParameter(ampm)) ? 12 : 0));
    cal.set(Calendar.MINUTE, number(pageContext.getParameter(minute)));
    cal.set(Calendar.SECOND, 0);
    return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(cal.getTime());
  }

  private static int number(String s)
  {
    return s == null || "".equals(s.trim()) ? 0 : Integer.parseInt(s.trim());
  }

  /** The flags (1 checked, else 0) of the check boxes name1 to nameN. */
  private static String checked(OAPageContext pageContext, String name, int n)
  {
    StringBuffer flags = new StringBuffer();
    for (int i = 1; i <= n; i++)
      flags.append("on".equals(pageContext.getParameter(name + i)) ? '1' : '0');
    return flags.toString();
  }
}
