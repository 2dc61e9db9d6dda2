/*
 * Supplies locale data for the el language, GR country and ORACLE10G variant through the
 * ListResourceBundle contract: contents pairs nine string keys with static arrays and getContents
 * returns that table. The entries mirror el_CY in names and markers but use unpadded date
 * patterns, 4 as the second week value, other era code points and an escaped not-a-number text.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_el_GR_ORACLE10G extends ListResourceBundle
{

  private static final String[] _arrayDateTimeElements = new String[]
    {"2","4"};

  private final static String[] _arrayMonthAbbreviations = new String[] 
  {"\u03B9\u03B1\u03BD",
   "\u03C6\u03B5\u03B2",
   "\u03BC\u03B1\u03C1",
   "\u03B1\u03C0\u03C1",
   "\u03BC\u03B1\u03CA",
   "\u03B9\u03BF\u03C5\u03BD",
   "\u03B9\u03BF\u03C5\u03BB",
   "\u03B1\u03C5\u03B3",
   "\u03C3\u03B5\u03C0",
   "\u03BF\u03ba\u03C4",
   "\u03BD\u03BF\u03B5",
   "\u03B4\u03B5\u03BA"};

  /**
   * Entry 0 is blank so names start at index 1, the java.util.Calendar number for Sunday.
   */
  private static final String[] _arrayDayNames = new String[] 
  {"",
   "\u03BA\u03C5\u03C1\u03B9\u03b1\u03BA\u03AE",
   "\u03B4\u03B5\u03c5\u03C4\u03AD\u03C1\u03B1",
   "\u03C4\u03C1\u03AF\u03c4\u03B7",
   "\u03C4\u03b5\u03c4\u03AC\u03c1\u03c4\u03B7",
   "\u03c0\u03AD\u03BC\u03c0\u03C4\u03b7",
   "\u03c0\u03b1\u03C1\u03b1\u03C3\u03BA\u03b5\u03C5\u03AE",
   "\u03C3\u03AC\u03b2\u03b2\u03b1\u03C4\u03BF"};
  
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
   * d/M/yyyy prints day 5 of month 3 as 5/3 before the year, where el_CY gives 05/03; EEEE in the
   * full form takes its text from DayNames.
   */
  private static final String[] _arrayDateTimePatterns = new String[]
    {"h:mm:ss a z",
     "h:mm:ss a z",
     "h:mm:ss a",
     "h:mm a",
     "EEEE, d MMMM yyyy",
     "d MMMM yyyy",
     "d MMM yyyy",
     "d/M/yyyy",
     "{1} {0}"
    };
  
  private static final String[] _arrayEras;
  static
  {
    _arrayEras = new String[2];
    _arrayEras[0] = "\u03A0\u0028"; // Pi(
    _arrayEras[1] = "\u039C\u0028"; // Mu(
  };
  
  
  /**
   * The pattern letter a prints index 0 before noon and index 1 after, so 13:05 shows as 1:05 with
   * the second entry.
   */
  private static final String[] _arrayAmPmMarkers = new String[]
  {"\u03A0\u039C",  // Pi Mu    
   "\u039C\u039C"}; // Mu Mu
  
  private static final String[] _arrayDayAbbreviations = new String[] 
  {"",
   "\u03BA\u03c5\u03c1",
   "\u03b4\u03b5\u03c5",
   "\u03c4\u03c1",
   "\u03c4\u03b5\u03c4",
   "\u03c0\u03b5\u03bc",
   "\u03c0\u03b1\u03c1",
   "\u03c3\u03b1\u03b2"};


  private static final String[] _arrayMonthNames = new String[] 
  {"\u03B9\u03B1\u03BD\u03BF\u03c5\u03AC\u03c1\u03b9\u03BF\u03C2",
   "\u03c6\u03b5\u03b2\u03c1\u03BF\u03c5\u03AC\u03c1\u03b9\u03BF\u03C2",
   "\u03BC\u03AC\u03c1\u03c4\u03b9\u03BF\u03c2",
   "\u03B1\u03c0\u03c1\u03AF\u03BB\u03b9\u03BF\u03c2",
   "\u03BC\u03AC\u03b9\u03BF\u03c2",
   "\u03b9\u03BF\u03cd\u03BD\u03b9\u03BF\u03c2",
   "\u03b9\u03BF\u03cd\u03BB\u03b9\u03BF\u03c2",
   "\u03b1\u03cd\u03b3\u03BF\u03c5\u03c3\u03c4\u03BF\u03c2",
   "\u03c3\u03B5\u03c0\u03C4\u03AD\u03BC\u03b2\u03c1\u03b9\u03BF\u03c2",
   "\u03BF\u03ba\u03C4\u03CE\u03b2\u03c1\u03b9\u03BF\u03c2",
   "\u03BD\u03BF\u03AD\u03BC\u03b2\u03c1\u03b9\u03BF\u03c2",
   "\u03B4\u03b5\u03BA\u03AD\u03BC\u03b2\u03c1\u03b9\u03BF\u03c2"};

  /**
   * Keys here must equal the names callers request exactly; an unknown one is looked for in a
   * parent bundle and otherwise raises MissingResourceException.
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

  /**
   * Hands back the shared static table, not a copy.
   */
  public Object[][] getContents()
  {    
    return contents;
  }
};
