/*
 * Supplies locale data for the da language, DK country and ORACLE9IEH variant as a
 * ListResourceBundle, pairing nine static arrays with string keys in contents; ResourceBundle
 * calls getContents once it needs entries and then resolves each key from that table.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_da_DK_ORACLE9IEH extends ListResourceBundle
{

  private static final String[] _arrayDateTimeElements = new String[]
    {"2","4"};

  private final static String[] _arrayMonthAbbreviations = new String[] 
  {"muharram","safar","rabi\' awwal","rabi\' thani","jamada el oula","jamada el thani","rajab","sha\'ban","ramadan","shawwal","thoul ki\'dah","thoul hijjah"};

  private static final String[] _arrayDayNames = new String[] 
  {"",
   "s\u00F8ndag",
   "mandag",
   "tirsdag",
   "onsdag",
   "torsdag",
   "fredag",
   "l\u00F8rdag"};
  
  private static final String[] _arrayNumberElements = new String[]
    {",",
     "."
    ,  ";"
    ,  "%"
    ,  "0"
    ,  "#"
    ,  "-"
    ,  "E"
    ,  "\u2030",
     "\u221E",
     "\uFFFD"};
  
  /**
   * HH pads hours, so 9:07 prints as 09:07, and dd-MM pads day 5 of month 3 to 05-03 ahead of the
   * year; in the last pattern {1} is the date, placed before the time {0}.
   */
  private static final String[] _arrayDateTimePatterns = new String[]
    {"HH:mm:ss z",
     "HH:mm:ss z",
     "HH:mm:ss",
     "HH:mm",
     "d. MMMM yyyy",
     "d. MMMM yyyy",
     "dd-MM-yyyy",
     "dd-MM-yy",
     "{1} {0}"
    };
  
  private static final String[] _arrayEras;
  static
  {
    _arrayEras = new String[2];
    _arrayEras[0] = "BH";
    _arrayEras[1] = "";
  };
  
  
  private static final String[] _arrayAmPmMarkers = new String[]
  {"AM",
   "PM"};
  
  private static final String[] _arrayDayAbbreviations = new String[] 
  {"",
   "s\u00F8n",
   "man",
   "tir",
   "ons",
   "tor",
   "fre",
   "l\u00F8r"};


  private static final String[] _arrayMonthNames = new String[] 
  {"muharram","safar","rabi\' awwal","rabi\' thani","jamada el oula","jamada el thaniah","rajab","sha\'ban","ramadan","shawwal","thoul ki\'dah","thoul hijjah"};

  /**
   * Each key must match what callers pass to getObject exactly; a misspelled key falls through to
   * a parent bundle or ends in MissingResourceException.
   */
  static final Object[][] contents = new Object[][]
    {
     {"DateTimeElements",_arrayDateTimeElements},
     {"MonthAbbreviations",_arrayMonthAbbreviations},
     {"DayNames",_arrayDayNames},
     {"NumberElements",_arrayNumberElements},
     {"DateTimePatterns",_arrayDateTimePatterns},
     {"Eras",_arrayEras},
     {"AmPmMarkers",_arrayAmPmMarkers},
     {"DayAbbreviations",_arrayDayAbbreviations},
     {"MonthNames",_arrayMonthNames},
    };

  public Object[][] getContents()
  {    
    return contents;
  }
};
