/*
 * Supplies fixed calendar, day, month, number-symbol and date/time-pattern strings as a
 * ListResourceBundle. The private arrays are built once when the class loads, paired with string
 * keys in contents, and handed out by getContents, so a lookup by key returns the stored array
 * itself. Meaning lies in each slot's position, so inserting or reordering entries shifts the role
 * of every later one.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_ar_TN_ORACLE9IEH
extends ListResourceBundle
{
  private static final String[] _arrayDateTimeElements = { "7", "1", };
  private static final String[] _arrayMonthAbbreviations = {
    "muharram",
    "safar",            
    "rabi' awwal", 
    "rabi' thani", 
    "jamada el oula",
    "jamada el thani",      
    "rajab",   
    "sha'ban", 
    "ramadan",            
    "shawwal",            
    "thoul ki'dah", 
    "thoul hijjah", 
  };
  /**
   * Slot 0 stays empty so Sunday lands at index 1 and Saturday at 7, the 1-based day numbers of
   * java.util.Calendar.
   */
  private static final String[] _arrayDayNames = { 
    "", 
    "الأحد",       // Sunday
    "الإثنين",     // Monday
    "الثلاثاء",    // Tuesday
    "الأربعاء",    // Wednesday
    "الخميس",      // Thursday
    "الجمعة",      // Friday
    "السبت",       // Saturday
  };
  private static final String[] _arrayNumberElements =  
  { 
    ".", 
    ",", 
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
   * These are SimpleDateFormat patterns: hh is a 12-hour clock and a picks from AmPmMarkers, so
   * 14:05:09 prints as 02:05:09 followed by the index 1 marker.
   */
  private static final String[] _arrayDateTimePatterns = {
    "z hh:mm:ss a",   // full time pattern
    "z hh:mm:ss a",   // long time pattern
    "hh:mm:ss a",     // medium time pattern
    "hh:mm a",        // short time pattern
    "dd MMMM, yyyy",  // full date pattern
    "dd MMMM, yyyy",  // long date pattern
    "dd/MM/yyyy",     // medium date pattern
    "dd/MM/yy",       // short date pattern
    "{1} {0}"         // date-time pattern
   };
  private static final String[] _arrayEras =       { "BH",  "", }; 
  private static final String[] _arrayAmPmMarkers = {
    "ق.ظ.", 
     "ب.ظ.", 

    
  };
  private static final String[] _arrayDayAbbreviations = { 
    "", 
    "الأحد",       // Sunday
    "الإثنين",     // Monday
    "الثلاثاء",    // Tuesday
    "الأربعاء",    // Wednesday
    "الخميس",      // Thursday
    "الجمعة",      // Friday
    "السبت",       // Saturday

  };
  /**
   * Differs from MonthAbbreviations only at index 5, which has the longer ending; MMMM reads this
   * array and MMM reads the abbreviations.
   */
  private static final String[] _arrayMonthNames =   {  
    "muharram",
    "safar",            
    "rabi' awwal", 
    "rabi' thani", 
    "jamada el oula",
    "jamada el thaniah",      
    "rajab",   
    "sha'ban", 
    "ramadan",            
    "shawwal",            
    "thoul ki'dah", 
    "thoul hijjah", 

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

  /**
   * Returns the shared static table itself, not a copy.
   */
  public Object[][] getContents()
  {
    return contents;
  }
}
