/*
 * Returns, through ListResourceBundle, nine keyed arrays of date, number and name strings. They
 * include Cyrillic weekday names with two-letter abbreviations, a comma decimal mark with a
 * no-break-space grouping separator, and 24-hour patterns. The arrays are static and set up at
 * class load, and contents exposes them directly through getContents. Index order is what gives
 * each string its role.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_bg__ORACLE9IEH
extends ListResourceBundle
{
  private static final String[] _arrayDateTimeElements = { "1", "1", };
  private static final String[] _arrayMonthAbbreviations = {
    "Muharram",
    "Safar",            
    "Rabi' Awwal", 
    "Rabi' Thani", 
    "Jamada El Oula",
    "Jamada El Thani",      
    "Rajab",   
    "Sha'Ban", 
    "Ramadan",            
    "Shawwal",            
    "Thoul Ki'Dah", 
    "Thoul Hijjah", 
  };
  private static final String[] _arrayDayNames = { 
    "", 
    "Неделя",      // Sunday
    "Понеделник",  // Monday
    "Вторник",     // Tuesday
    "Сряда",       // Wednesday
    "Четвъртък",   // Thursday
    "Петък",       // Friday
    "Събота"       // Saturday
  };
  /**
   * The last three slots hold the per mille sign, infinity and U+FFFD.
   */
  private static final String[] _arrayNumberElements =  
  { 
    ",", 
    "\u00A0", // grouping separator
    ";", 
    "%", 
    "0", 
    "#", 
    "-", 
    "E", 
    "\u2030", 
    "\u221E", 
    "\uFFFD", 
  };
  /**
   * With yyyy-M-d the month has no padding, so the third month prints as -3- rather than -03-.
   */
  private static final String[] _arrayDateTimePatterns = {
    "HH:mm:ss z",       // full time pattern
    "HH:mm:ss z",     // long time pattern
    "H:mm:ss",    // medium time pattern
    "H:mm",           // short time pattern
    "EEEE, yyyy, MMMM d",      // full date pattern
    "EEEE, yyyy, MMMM d",      // long date pattern
    "yyyy-M-d",   // medium date pattern
    "yy-M-d", // short date pattern
    "{1} {0}"         // date-time pattern
   };
   private static final String[] _arrayEras =         { "bh", "", };
    
  /**
   * Latin markers at index 0 and 1, used wherever a pattern has the letter a; none of the patterns
   * in this class uses it.
   */
  private static final String[] _arrayAmPmMarkers = { "AM", "PM", };
  private static final String[] _arrayDayAbbreviations = { 
    "", 
    "Нд",       // Sunday
    "Пн",     // Monday
    "Вт",    // Tuesday
    "Ср",    // Wednesday
    "Чт",      // Thursday
    "Пт",      // Friday
    "Сб", // Saturday
  };
  /**
   * MMMM reads this array; only index 5 differs from the abbreviations.
   */
  private static final String[] _arrayMonthNames =   {  
    "Muharram",
    "Safar",            
    "Rabi' Awwal", 
    "Rabi' Thani", 
    "Jamada El Oula",
    "Jamada El Thaniah",      
    "Rajab",   
    "Sha'Ban", 
    "Ramadan",            
    "Shawwal",            
    "Thoul Ki'Dah", 
    "Thoul Hijjah", 

  };

  static final Object[][] contents = {
    {"DateTimeElements", _arrayDateTimeElements},
    {"MonthAbbreviations", _arrayMonthAbbreviations},
    {"DayNames", _arrayDayNames},
    {"NumberElements", _arrayNumberElements},
    {"DateTimePatterns", _arrayDateTimePatterns},
    {"Eras", _arrayEras},
    {"AmPmMarkers", _arrayAmPmMarkers},
    {"DayAbbreviations", _arrayDayAbbreviations},
    {"MonthNames", _arrayMonthNames},
  };

  public Object[][] getContents()
  {
    return contents;
  }
}
