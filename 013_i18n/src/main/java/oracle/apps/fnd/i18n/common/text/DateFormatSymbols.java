package oracle.apps.fnd.i18n.common.text;

import java.time.chrono.HijrahChronology;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Locale;

import oracle.apps.fnd.i18n.common.util.HijrahCalendar;

/**
 * The date format symbols of a locale for a calendar: a Hijrah calendar has the Hijrah month
 * names, any other the Gregorian ones.
 */
public class DateFormatSymbols extends java.text.DateFormatSymbols
{
  public DateFormatSymbols(Locale locale, Calendar calendar)
  {
    super(locale);
    if (calendar instanceof HijrahCalendar)
    {
      setMonths(_hijrahMonths("MMMM", locale));
      setShortMonths(_hijrahMonths("MMM", locale));
    }
  }

  private static String[] _hijrahMonths(String pattern, Locale locale)
  {
    DateTimeFormatter format =
      DateTimeFormatter.ofPattern(pattern, locale).withChronology(HijrahChronology.INSTANCE);
    // the thirteenth, empty name as in the Gregorian symbols
    String[] months = new String[13];
    months[12] = "";
    for (int i = 0; i < 12; i++)
      months[i] = format.format(HijrahDate.of(1440, i + 1, 1));
    return months;
  }
}
