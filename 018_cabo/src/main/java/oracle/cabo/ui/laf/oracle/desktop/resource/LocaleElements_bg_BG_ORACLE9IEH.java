/*
 * Provides a ListResourceBundle whose arrays give Cyrillic day names, Latin-script month names,
 * number symbols and 24-hour date/time patterns. Each array is built once when the class loads and
 * paired with its key in contents. ListResourceBundle reads the table through getContents to build
 * its key lookup. Slots are positional, so an edited entry must keep its index.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_bg_BG_ORACLE9IEH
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
  /**
   * The last entry has no trailing comma, but the array still has eight slots, with slot 0 empty
   * so Sunday is day 1.
   */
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
   * Slot 0 is a comma, and slot 1 is U+00A0, a no-break space, so a line break never falls between
   * digit groups.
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
   * H and HH give a 0-23 hour, but H omits padding, so 09:05 prints as 9:05 under H:mm. EEEE and
   * MMMM take full names from DayNames and MonthNames.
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

  /**
   * Each row maps one key to its array.
   */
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
