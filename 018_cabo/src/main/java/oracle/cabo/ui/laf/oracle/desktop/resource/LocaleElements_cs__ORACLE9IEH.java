/*
 * Carries for the cs language, an empty country slot and the ORACLE9IEH variant the same nine key
 * and array pairs as the cs_CZ bundle; getContents returns them so ResourceBundle can look each
 * one up by key.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_cs__ORACLE9IEH extends ListResourceBundle
{

  private static final String[] _arrayDateTimeElements = new String[]
    {"2","4"};

  private final static String[] _arrayMonthAbbreviations = new String[] 
  {"muharram","safar","rabi\' awwal","rabi\' thani","jamada el oula","jamada el thani","rajab","sha\'ban","ramadan","shawwal","thoul ki\'dah","thoul hijjah"};

  private static final String[] _arrayDayNames = new String[] 
  {"",
   "ned\u011Ble",
   "pond\u011Bl\u00ED",
   "\u00FAter\u00FD",
   "st\u0159eda",
   "\u010Dtvrtek",
   "p\u00E1tek",
   "sobota"};
  
  /**
   * Slots keep a fixed order: the two number separators, then the list separator, percent, zero
   * digit, digit placeholder, minus, exponent, per-mille, infinity and not-a-number texts, so no
   * entry may be moved or dropped.
   */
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
  
  
  /**
   * Index 0 labels the morning half and index 1 the afternoon half, though the H-based patterns in
   * this bundle never print either.
   */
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


  /**
   * Matches MonthAbbreviations except at index 5.
   */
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
