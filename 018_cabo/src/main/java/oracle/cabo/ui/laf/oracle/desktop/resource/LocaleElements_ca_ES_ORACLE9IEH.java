/*
 * Serves day names, two-letter day abbreviations, month names, number symbols with a comma first
 * and date/time patterns through ListResourceBundle. The static arrays are fixed at class load and
 * keyed in contents. getContents returns that same table. The order of each array carries meaning,
 * so entries must stay at their indexes.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_ca_ES_ORACLE9IEH
extends ListResourceBundle
{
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
  /**
   * Slot 0 is a comma and slot 1 a period, the reverse of the period-first arrays in the ar
   * bundles.
   */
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
   * Text inside single quotes is literal, so d' / 'MMMM' / 'yyyy prints day 5 of the second month
   * as 5 / safar / followed by the year.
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
    
  private static final String[] _arrayAmPmMarkers = { "AM", "PM", };
  /**
   * Two-letter abbreviations sit at indexes 1 to 7 and are chosen when a pattern has fewer than
   * four E letters.
   */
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
