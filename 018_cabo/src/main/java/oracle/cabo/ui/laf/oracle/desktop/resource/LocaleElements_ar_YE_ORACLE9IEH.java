/*
 * Holds calendar, number-symbol and date/time-pattern strings that a ListResourceBundle serves by
 * key. Nine private arrays are fixed when the class loads, and contents pairs each one with its
 * key. getContents passes that table to ListResourceBundle, which builds its lookup from it.
 * Entries carry meaning by index, so any edit must keep every array's order and length.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_ar_YE_ORACLE9IEH
extends ListResourceBundle
{
  /**
   * Exactly two values; the trailing comma does not add an empty third element.
   */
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
  /**
   * Roles are positional, and the final three slots are the per mille sign, infinity and the
   * Unicode replacement character U+FFFD.
   */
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
   * The final entry joins two patterns as MessageFormat arguments: argument 1 first, then a space,
   * then argument 0.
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
   
  /**
   * Index 0 is the before-noon marker and index 1 the after-noon one, chosen wherever a pattern
   * uses the letter a.
   */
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

  /**
   * ListResourceBundle throws NullPointerException if any key or value in this table is null.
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
