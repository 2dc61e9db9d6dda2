/*
 * Defines locale strings for a ListResourceBundle: eras, AM/PM markers, day and month names,
 * number symbols and nine date/time patterns. The static arrays are created at class load and
 * listed with their keys in contents. getContents returns that table unchanged, and
 * ListResourceBundle indexes it on the first lookup. Callers fetching a key receive the stored
 * array, so the order and length of each array are part of what they rely on.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_ar__ORACLE9IEH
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
   * Index 0 is blank so the days start at 1 with Sunday, as java.util.Calendar numbers them.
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
   * Four time patterns come first, then four date patterns, then the combining one; for example,
   * dd/MM/yy prints the fifth day of the third month as 05/03/ followed by a two-digit year.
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
  /**
   * Holds the same strings as DayNames, so EEE and EEEE render alike.
   */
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

  public Object[][] getContents()
  {
    return contents;
  }
}
