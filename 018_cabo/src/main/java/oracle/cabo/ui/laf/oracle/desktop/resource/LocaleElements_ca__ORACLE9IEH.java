/*
 * Gives ListResourceBundle a table of nine keyed string arrays covering weekdays, months, eras,
 * AM/PM markers, number symbols and date/time patterns. The arrays are created once when the class
 * loads and stored in contents. getContents returns that table, and a key lookup yields the stored
 * array. Because roles depend on index, reordering or adding entries changes what each slot means.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_ca__ORACLE9IEH
extends ListResourceBundle
{
  /**
   * Two values only; the trailing comma adds no third element.
   */
  private static final String[] _arrayDateTimeElements = { "2", "4", };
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
    "diumenge",    // Sunday
    "dilluns",    // Monday
    "dimarts",    // Tuesday
    "dimecres",     // Wednesday
    "dijous",    // Thursday
    "divendres",    // Friday
    "dissabte",		// Saturday
  };
  private static final String[] _arrayNumberElements =  
  { 
    ",",
		".",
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
   * HH is a padded 0-23 hour, so 9:05 in the morning prints as 09:05 under HH:mm. The full date
   * pattern adds the weekday name through EEEE.
   */
  private static final String[] _arrayDateTimePatterns = {
	"HH:mm:ss z",
	"HH:mm:ss z",
	"HH:mm:ss",			
	"HH:mm",			
	"EEEE, d' / 'MMMM' / 'yyyy",	
	"d' / 'MMMM' / 'yyyy",	
	"dd/MM/yyyy",		
	"dd/MM/yy",	
	"{1} {0}"	
};
  private static final String[] _arrayEras =         { "BH", "", };
    
  /**
   * No pattern in this class contains the letter a, so these patterns never print these markers.
   */
  private static final String[] _arrayAmPmMarkers = { "AM", "PM", };
  private static final String[] _arrayDayAbbreviations = { 
    "", 
    "dg",    // Sunday
    "dl",    // Monday
    "dm",    // Tuesday
    "dc",     // Wednesday
    "dj",    // Thursday
    "dv",    // Friday
    "ds",		// Saturday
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
