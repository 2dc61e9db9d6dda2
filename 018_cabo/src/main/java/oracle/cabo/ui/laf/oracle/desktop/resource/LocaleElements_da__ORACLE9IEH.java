/*
 * Holds for the da language with an empty country slot and the ORACLE9IEH variant exactly the
 * entries of the da_DK bundle, exposing them through getContents for key lookup by ResourceBundle.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_da__ORACLE9IEH extends ListResourceBundle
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
  /**
   * contents reads this blank final array, so the static block has to stay above it: Java runs
   * static initializers in textual order and rejects a read before the assignment.
   */
  static
  {
    _arrayEras = new String[2];
    _arrayEras[0] = "BH";
    _arrayEras[1] = "";
  };
  
  
  /**
   * Only a pattern letter a would print these, and every pattern here uses HH, so they stay unused
   * in formatting.
   */
  private static final String[] _arrayAmPmMarkers = new String[]
  {"AM",
   "PM"};
  
  /**
   * Empty index 0 keeps the abbreviations aligned with DayNames.
   */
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

  /**
   * Returns the shared static table itself, so every instance hands out the same arrays.
   */
  public Object[][] getContents()
  {    
    return contents;
  }
};
