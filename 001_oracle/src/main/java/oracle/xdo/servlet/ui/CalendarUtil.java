package oracle.xdo.servlet.ui;

import javax.servlet.http.HttpServletRequest;

import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.ChoiceBean;

/**
 * The calendars a report may be formatted with, named in the user's language.
 */
public class CalendarUtil
{
  /** The calendars a job takes ("job_cal"); the first is the default. */
  private static final String[] CALENDARS = { "GREGORIAN", "ISO", "JAPANESE" };

  private static final String[] NAMES = { "Gregorian", "ISO", "Japanese" };

  private CalendarUtil()
  {
  }

  /**
   * A choice of the calendars ("job_cal") with the given one, else the Gregorian, selected.
   */
  public static UINode getCalendarPicker(HttpServletRequest request, String defaultCalendar)
  {
    ChoiceBean bean = new ChoiceBean();
    bean.setName("job_cal");
    bean.setSelectedValue(defaultCalendar != null ? defaultCalendar : CALENDARS[0]);
    for (int i = 0; i < CALENDARS.length; i++)
      bean.addOption(NLSUtils.getString(request, "CALENDAR_" + CALENDARS[i], NAMES[i]),
                     CALENDARS[i]);
    return bean;
  }
}
