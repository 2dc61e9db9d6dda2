package oracle.cabo.ui.jsps;

import javax.servlet.ServletRequest;

import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.MarlinBean;

/**
 * Builds the "hijrahCalendar" bean from request parameters. Only parameters that are present are
 * set.
 */
class HijrahCalendarUtils
{
  /**
   * Private constructor to prevent instantiation of this class
   */
  private HijrahCalendarUtils()
  {
  }

  public static MarlinBean createCalendar(ServletRenderingContext context)
  {
    ServletRequest request = context.getServletRequest();

    MarlinBean calendar = new MarlinBean( "hijrahCalendar" );
    String source;

    // only add the ID if it's non-null
    source = request.getParameter("source");
    if (source != null)
      calendar.setAttributeValue(UIConstants.ID_ATTR, source);

    // the min value needs to be parsed into its Long representation
    String minVal = request.getParameter(UIConstants.MIN_VALUE_ATTR.getAttributeName());
    Long minValLong;
    if (minVal != null)
    {
      // Number format errors from parseTime are not caught and leave createCalendar.
      minValLong = parseTime(minVal);
      calendar.setAttributeValue(UIConstants.MIN_VALUE_ATTR,
                                 minValLong);
    }

    // the max value needs to be parsed into its Long representation
    String maxVal = request.getParameter(UIConstants.MAX_VALUE_ATTR.getAttributeName());
    Long maxValLong;
    if (maxVal != null)
    {
      maxValLong = parseTime(maxVal);
      calendar.setAttributeValue(UIConstants.MAX_VALUE_ATTR,
                                 maxValLong);
    }
    String value = request.getParameter(UIConstants.VALUE_ATTR.getAttributeName());
    Long valueLong;
    if (value != null)
    {
      valueLong = parseTime(value);
      calendar.setAttributeValue(UIConstants.VALUE_ATTR,
                                 valueLong);
    }
    String scrolled =
      request.getParameter(UIConstants.SCROLLED_VALUE_ATTR.getAttributeName());
    if (scrolled != null)
    {
      // The scrolled value is parsed directly, without the "<id>:<rest>" rewrite.
      calendar.setAttributeValue(UIConstants.SCROLLED_VALUE_ATTR,
                                 Long.valueOf(scrolled));
    }

    return calendar;
  }

  /**
   * Returns the Long value representing the time specified by the
   * String time parameter.
   */
  private static Long parseTime(String time)
  {
    // A value of the form "<id>:<rest>" is rewritten as <id + 1>
    // followed by "0" and <rest> before being parsed.
    if (time != null)
    {
      // A colon at index 0 is not rewritten, so ":5" fails to parse.
      int colon = time.indexOf(':');
      if (colon > 0)
      {
        long timeLong = Long.parseLong(time.substring(0, colon));
        // Example: "7:123" becomes "8" + "0" + "123", which parses to 80123, and "-1:5" becomes
        // "005", which is 5.
        time = Long.toString(timeLong+1)+"0"+time.substring(colon+1);
      }

      return Long.valueOf(time);
    }
    else
    {
      return null;
    }
  }
}
