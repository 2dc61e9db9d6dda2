package oracle.xdo.servlet.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;

import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.ChoiceBean;

/**
 * The time zones a user may choose from, named in the user's language.
 */
public class TimeZoneUtil
{
  private TimeZoneUtil()
  {
  }

  /**
   * Every time zone of the platform, by offset from GMT and then by id, shown as
   * "(GMT+01:00) name (id)".
   */
  public static List<TimeZoneBean> getTimeZone(HttpServletRequest request)
  {
    Locale locale = NLSUtils.getCurrentLocale(request);
    TimeZone[] zones;
    String[] ids = TimeZone.getAvailableIDs();
    zones = new TimeZone[ids.length];
    for (int i = 0; i < ids.length; i++)
      zones[i] = TimeZone.getTimeZone(ids[i]);
    Arrays.sort(zones, new Comparator<TimeZone>()
    {
      public int compare(TimeZone a, TimeZone b)
      {
        int d = a.getRawOffset() - b.getRawOffset();
        return d != 0 ? d : a.getID().compareTo(b.getID());
      }
    });
    List<TimeZoneBean> result = new ArrayList<TimeZoneBean>(zones.length);
    for (TimeZone zone : zones)
    {
      int minutes = Math.abs(zone.getRawOffset()) / 60000;
      String offset = String.format("(GMT%s%02d:%02d)", zone.getRawOffset() < 0 ? "-" : "+",
                                    minutes / 60, minutes % 60);
      result.add(new TimeZoneBean(zone.getID(), offset + " " +
                                  zone.getDisplayName(false, TimeZone.LONG, locale) +
                                  " (" + zone.getID() + ")"));
    }
    return result;
  }

  /**
   * A choice of the time zones ("job_tz") with the given one, else the server's, selected.
   */
  public static UINode getTimeZonePicker(HttpServletRequest request, String defaultTimeZoneID)
  {
    ChoiceBean bean = new ChoiceBean();
    bean.setName("job_tz");
    bean.setSelectedValue(defaultTimeZoneID != null ? defaultTimeZoneID
                                                    : TimeZone.getDefault().getID());
    for (TimeZoneBean zone : getTimeZone(request))
      bean.addOption(zone.getDisplayName(), zone.getValue());
    return bean;
  }
}
