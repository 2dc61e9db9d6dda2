package oracle.cabo.ui.laf.base.xhtml;

import java.io.IOException;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;

/**
 * Renders a calendar: one month in a grid of weeks, starting on the
 * locale's first day of the week, with links to the months before and
 * after.  The month shown is that of the scrolled value, else of the
 * value, else of today; the value's day is marked.  Days outside the
 * minimum and maximum value are not links.  A day links to the
 * destination with the day's time in the "value" parameter; when the bean
 * picks for a field ("pickFor" set), choosing a day writes the date, in
 * the pick pattern or else the locale's short date format, into that field of the window that
 * opened the calendar and closes it.  The month links go to the scroll
 * URL, or else the destination, with "scrolledValue".
 */
public class CalendarRenderer extends XhtmlLafRenderer
{
  /** The id of the field of the opening window that a picked date goes to. */
  public static final String PICK_FOR_PROPERTY = "calendarPickFor";

  /** The date pattern a picked date is written in, when it is not the short date format. */
  public static final String PICK_PATTERN_PROPERTY = "calendarPickPattern";

  /** The URL the month links go to, when it is not the destination. */
  public static final String SCROLL_URL_PROPERTY = "calendarScrollURL";

  @Override
  protected void renderContent(RenderingContext context, UINode node) throws IOException
  {
    LocaleContext lc = context.getLocaleContext();
    Locale locale = lc.getFormattingLocale();
    TimeZone zone = lc.getTimeZone();

    Long value = _getTime(context, node, VALUE_ATTR);
    Long scrolled = _getTime(context, node, SCROLLED_VALUE_ATTR);
    Long min = _getTime(context, node, MIN_VALUE_ATTR);
    Long max = _getTime(context, node, MAX_VALUE_ATTR);

    Calendar month = Calendar.getInstance(zone, locale);
    month.setTimeInMillis((scrolled != null) ? scrolled.longValue()
                          : (value != null) ? value.longValue()
                          : System.currentTimeMillis());
    month.set(Calendar.DAY_OF_MONTH, 1);
    _startOfDay(month);

    int firstDayOfWeek =
      lc.getFirstDayOfWeekContext().getFirstDayOfWeek().intValue();
    Calendar selected = null;
    if (value != null)
    {
      selected = Calendar.getInstance(zone, locale);
      selected.setTimeInMillis(value.longValue());
    }

    String destination = getString(context, node, DESTINATION_ATTR);
    String pickFor = (String)context.getProperty(MARLIN_NAMESPACE, PICK_FOR_PROPERTY);
    String scrollURL = (String)context.getProperty(MARLIN_NAMESPACE, SCROLL_URL_PROPERTY);
    if (scrollURL == null)
      scrollURL = destination;
    String pattern = (String)context.getProperty(MARLIN_NAMESPACE, PICK_PATTERN_PROPERTY);
    DateFormat dayFormat = (pattern == null)
      ? DateFormat.getDateInstance(DateFormat.SHORT, locale)
      : new SimpleDateFormat(pattern, locale);
    dayFormat.setTimeZone(zone);

    OutputMethod out = context.getOutputMethod();
    out.startElement("table");
    out.writeAttribute("id", getID(context, node));
    out.writeAttribute("class", "OraCalendar");
    out.writeAttribute("summary", node.getAttributeValue(context, SHORT_DESC_ATTR));

    // the month, between the links to the months before and after
    out.startElement("tr");
    out.startElement("th");
    Calendar previous = (Calendar)month.clone();
    previous.add(Calendar.MONTH, -1);
    if ((min == null) || (_endOfMonth(previous) >= min.longValue()))
      _renderLink(context, scrollURL, "scrolledValue",
                  previous.getTimeInMillis(), "\u00ab", null);
    out.endElement("th");
    out.startElement("th");
    out.writeAttribute("colspan", "5");
    SimpleDateFormat title = new SimpleDateFormat("MMMM yyyy", locale);
    title.setTimeZone(zone);
    out.writeText(title.format(month.getTime()));
    out.endElement("th");
    out.startElement("th");
    Calendar next = (Calendar)month.clone();
    next.add(Calendar.MONTH, 1);
    if ((max == null) || (next.getTimeInMillis() <= max.longValue()))
      _renderLink(context, scrollURL, "scrolledValue",
                  next.getTimeInMillis(), "\u00bb", null);
    out.endElement("th");
    out.endElement("tr");

    // the names of the days
    String[] dayNames = new DateFormatSymbols(locale).getShortWeekdays();
    out.startElement("tr");
    for (int i = 0; i < 7; i++)
    {
      out.startElement("th");
      out.writeAttribute("scope", "col");
      out.writeText(dayNames[(firstDayOfWeek - 1 + i) % 7 + 1]);
      out.endElement("th");
    }
    out.endElement("tr");

    // the weeks
    Calendar day = (Calendar)month.clone();
    int lead = (day.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
    day.add(Calendar.DAY_OF_MONTH, -lead);
    int thisMonth = month.get(Calendar.MONTH);
    do
    {
      out.startElement("tr");
      for (int i = 0; i < 7; i++)
      {
        out.startElement("td");
        if (day.get(Calendar.MONTH) == thisMonth)
        {
          boolean isSelected = (selected != null) &&
            (selected.get(Calendar.YEAR) == day.get(Calendar.YEAR)) &&
            (selected.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR));
          if (isSelected)
            out.writeAttribute("class", "OraTabSelected");
          long time = day.getTimeInMillis();
          String text = Integer.toString(day.get(Calendar.DAY_OF_MONTH));
          boolean enabled = ((min == null) || (time + _DAY >= min.longValue() + 1)) &&
                            ((max == null) || (time <= max.longValue()));
          if (!enabled)
            out.writeText(text);
          else if (pickFor != null)
            _renderLink(context, null, null, time, text,
                        "var f=window.opener&&window.opener.document.getElementById('" +
                        FormRenderer.escapeJS(pickFor) + "');if(f){f.value='" +
                        FormRenderer.escapeJS(dayFormat.format(new Date(time))) +
                        "';}window.close();return false;");
          else
            _renderLink(context, destination, "value", time, text, null);
        }
        out.endElement("td");
        day.add(Calendar.DAY_OF_MONTH, 1);
      }
      out.endElement("tr");
    }
    while (day.get(Calendar.MONTH) == thisMonth);
    out.endElement("table");
  }

  private void _renderLink(RenderingContext context, String destination,
                           String param, long time, String text, String script)
    throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("a");
    out.writeAttribute("class", "OraLink");
    if ((destination != null) && (param != null))
    {
      String url = destination + ((destination.indexOf('?') >= 0) ? '&' : '?') +
                   param + "=" + time;
      out.writeURIAttribute("href", context.getURLEncoder().encodeURL(url));
    }
    else
    {
      out.writeURIAttribute("href", "#");
    }
    out.writeAttribute("onclick", script);
    out.writeText(text);
    out.endElement("a");
  }

  /**
   * True for a calendar shown in a page rather than in the calendar
   * dialog: it has no destination, its months are browsed in place.
   */
  protected static boolean isInline(RenderingContext context, UINode node)
  {
    return node.getAttributeValue(context, DESTINATION_ATTR) == null;
  }

  /**
   * Writes the cell of the link to the previous or next month: an arrow,
   * linked where that month may be shown.
   */
  protected void renderNextPrev(RenderingContext context, UINode component,
                                boolean isPrev, boolean link, String align,
                                Object tooltip, String uri, String javascript)
    throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("td");
    out.writeAttribute("align", align);
    if (link)
    {
      out.startElement("a");
      renderEncodedURIAttribute(context, "href", uri);
      out.writeAttribute("onclick", javascript);
      out.writeAttribute("title", tooltip);
    }
    out.writeText(isPrev ? "\u00ab" : "\u00bb");
    if (link)
      out.endElement("a");
    out.endElement("td");
  }

  private static Long _getTime(RenderingContext context, UINode node,
                               oracle.cabo.ui.AttributeKey key)
  {
    Object value = node.getAttributeValue(context, key);
    if (value instanceof Date)
      return Long.valueOf(((Date)value).getTime());
    if (value instanceof Number)
      return Long.valueOf(((Number)value).longValue());
    return null;
  }

  private static void _startOfDay(Calendar calendar)
  {
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
  }

  private static long _endOfMonth(Calendar month)
  {
    Calendar end = (Calendar)month.clone();
    end.add(Calendar.MONTH, 1);
    return end.getTimeInMillis() - 1;
  }

  private static final long _DAY = 24L * 60 * 60 * 1000;
}
