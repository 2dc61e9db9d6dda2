/*
 * Supplies locale data for the cs language, CZ country and ORACLE9IEH variant as a
 * ListResourceBundle: nine static arrays are paired with fixed string keys in contents, and
 * getContents hands that table to ResourceBundle, which answers lookups by key and passes unknown
 * keys on to any parent bundle.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_cs_CZ_ORACLE9IEH extends ListResourceBundle
{

  private static final String[] _arrayDateTimeElements = new String[]
    {"2","4"};

  private final static String[] _arrayMonthAbbreviations = new String[] 
  {"muharram","safar","rabi\' awwal","rabi\' thani","jamada el oula","jamada el thani","rajab","sha\'ban","ramadan","shawwal","thoul ki\'dah","thoul hijjah"};

  /**
   * Index 0 stays empty so the seven names sit at 1 through 7, matching java.util.Calendar day
   * numbers where Sunday is 1.
   */
  private static final String[] _arrayDayNames = new String[] 
  {"",
   "ned\u011Ble",
   "pond\u011Bl\u00ED",
   "\u00FAter\u00FD",
   "st\u0159eda",
   "\u010Dtvrtek",
   "p\u00E1tek",
   "sobota"};
  
  private static final String[] _arrayNumberElements = new String[]
    {",",
     "\u00A0"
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
   * Time patterns run from longest to shortest, then the date patterns do the same, then comes the
   * joining pattern, where {1} is the date and {0} the time; H leaves hours unpadded, so 9:07
   * stays 9:07.
   */
  private static final String[] _arrayDateTimePatterns = new String[]
    {"H:mm:ss z",
     "H:mm:ss z",
     "H:mm:ss",
     "H:mm",
     "EEEE, d. MMMM yyyy",
     "d. MMMM yyyy",
     "d.M.yyyy",
     "d.M.yy",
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
  {"dopoledne",
   "odpoledne"};
  
  private static final String[] _arrayDayAbbreviations = new String[] 
  {"",
   "ne",
   "po",
   "\u00FAt",
   "st",
   "\u010Dt",
   "p\u00E1",
   "so"};


  private static final String[] _arrayMonthNames = new String[] 
  {"muharram","safar","rabi\' awwal","rabi\' thani","jamada el oula","jamada el thaniah","rajab","sha\'ban","ramadan","shawwal","thoul ki\'dah","thoul hijjah"};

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
