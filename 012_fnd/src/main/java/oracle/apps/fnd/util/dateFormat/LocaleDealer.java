/*
 * Builds localized weekday and month names, in full and abbreviated form, with SimpleDateFormat
 * for one locale. It then pads each list with trailing spaces so every name in it has the same
 * length. Both constructors fill the weekdays and then the months, and the getters return those
 * prepared arrays.
 */
package oracle.apps.fnd.util.dateFormat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class holds all the week day names and month names.
 * The users can easily get the day names and month name
 * according to the local settings.
 *
 */
class LocaleDealer
{
  /** RCS ID */
  public static final String RCS_ID = "$Header: LocaleDealer.java 120.0 2005/05/07 11:20:25 appldev ship $";
  /** RCS Recorded */
  public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID,
                                           "oracle.apps.fnd.util.dateFormat");

   /**
    * The locale must be stored before the fill calls, since they format with theLocale.
    */
   public LocaleDealer(Locale loc)
   {
   	theLocale = loc;

   	fillWeekDays();

   	fillMonth();
   }

   /**
    * Uses the default locale, which the field initializer sets before this body runs.
    */
   public LocaleDealer()
   {
   	fillWeekDays();

   	fillMonth();
   }

   /**
    * Returns the internal array itself, not a copy, so a caller's change alters the names this
    * instance hands out.
    */
   public String[] getWeekDayName(boolean inAbbreviation)
   {
   	if(inAbbreviation)
   	  return WeekDayInAbbr;
   	else
   	  return WeekDayInFull;
   }


   public String[] getMonthName(boolean inAbbreviation)
   {
   	if(inAbbreviation)
   	  return MonthAbbr;
   	else
   	  return MonthNameInFull;
   }

   private void fillWeekDays()
   {
   	DateFormat fFull = new SimpleDateFormat("EEEE", theLocale);
   	DateFormat fAbbr = new SimpleDateFormat("EEE", theLocale);

   	// Index 0 is the locale's first weekday. 1 November 1998 was a Sunday, so Sunday-first locales
   	// start there; every other locale starts from Monday, 2 November.
   	for(int i=0; i<7; i++)
   	{
   	  Calendar cal =
   	    new GregorianCalendar(theLocale);

   	  if(cal.getFirstDayOfWeek() == Calendar.SUNDAY)
   	    cal.set(1998, Calendar.NOVEMBER, i+1);
   	  else
   	    cal.set(1998, Calendar.NOVEMBER, i+2);

   	  Date theDate = cal.getTime();

   	  WeekDayInFull[i] = fFull.format(theDate);

   	  // Track the longest name so adjustLength can pad the rest to it.
   	  if(WeekDayInFull[i].length() > weekDayFullMax)
   	    weekDayFullMax = WeekDayInFull[i].length();

   	  WeekDayInAbbr[i] = fAbbr.format(theDate);
   	  if(WeekDayInAbbr[i].length() > weekDayAbbrMax)
   	    weekDayAbbrMax = WeekDayInAbbr[i].length();
   	}

   	adjustLength(WeekDayInFull, weekDayFullMax, 7);
   	adjustLength(WeekDayInAbbr, weekDayAbbrMax, 7);
   }

   private void fillMonth()
   {
   	DateFormat fFull = new SimpleDateFormat("MMMM", theLocale);
   	DateFormat fAbbr = new SimpleDateFormat("MMM", theLocale);

   	for(int i=0; i<12; i++)
   	{
   	  // Only the month field matters here: the first of each month in 1999 gives index 0 for
   	  // January through 11 for December.
   	  Calendar cal =
   	    new GregorianCalendar(1999, i, 1);

  	  Date theDate = cal.getTime();
  	  MonthNameInFull[i] = fFull.format(theDate);

   	  if(MonthNameInFull[i].length() > monthFullMax)
   	    monthFullMax = MonthNameInFull[i].length();

   	  MonthAbbr[i] = fAbbr.format(theDate);
   	  if(MonthAbbr[i].length() > monthAbbrMax)
   	    monthAbbrMax = MonthAbbr[i].length();
   	}

   	adjustLength(MonthNameInFull, monthFullMax, 12);
   	adjustLength(MonthAbbr, monthAbbrMax, 12);
   }

   /**
    * Right-pads each of the first arrLen entries with spaces up to maxLen. With English full month
    * names the longest is September, at 9 chars, so May becomes May plus 6 spaces. Entries already
    * at maxLen are left alone.
    */
   private void adjustLength(String[] arr, int maxLen, int arrLen)
   {
   	for(int i=0; i<arrLen; i++)
   	{
   	  int theLen = arr[i].length();

   	  if(theLen < maxLen)
   	  {
   	    int diff = maxLen - theLen;

   	    StringBuffer temp = new StringBuffer(theLen + diff);
   	    temp.append(arr[i]);

   	    for(int j=0; j<diff; j++)
   	      temp.append(" ");

   	    arr[i]=temp.toString();
   	  }
   	}
   }

   private String[] MonthAbbr =
   {
     null,
     null,
     null,
     null,
     null,
     null,
     null,
     null,
     null,
     null,
     null,
     null,
     null,
     null,
     null,
     null
   };

   private String[] WeekDayInFull =
   {
     null,
     null,
     null,
     null,
     null,
     null,
     null
   };

   private String[] WeekDayInAbbr =
   {
     null,
     null,
     null,
     null,
     null,
     null,
     null
   };

   private String[] MonthNameInFull =
   {
     null,
     null,
     null,
     null,
     null,
     null,
     null,
     null,
     null,
     null,
     null,
     null,
     null,
     null,
     null,
     null
   };

    private Locale theLocale = Locale.getDefault();
    private int weekDayFullMax = 0;
    private int weekDayAbbrMax = 0;
    private int monthFullMax = 0;
    private int monthAbbrMax = 0;
}
