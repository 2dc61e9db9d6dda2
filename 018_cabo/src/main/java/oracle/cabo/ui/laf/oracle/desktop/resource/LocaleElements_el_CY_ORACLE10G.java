/*
 * Supplies locale data for the el language, CY country and ORACLE10G variant as a
 * ListResourceBundle, with nine keyed arrays in contents returned by getContents. Its month and
 * day names match the el_GR bundle, but the week settings, not-a-number text, era strings and date
 * patterns differ, so the two must be edited separately.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_el_CY_ORACLE10G extends ListResourceBundle
{

  /**
   * Two numeric values are kept as strings; the second is 1 here but 4 in el_GR, and whatever
   * reads this key has to parse them.
   */
  private static final String[] _arrayDateTimeElements = new String[]
    {"2","1"};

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
   "\u03BF\u03BA\u03C4",
   "\u03BD\u03BF\u03B5",
   "\u03B4\u03B5\u03BA"};

  private static final String[] _arrayDayNames = new String[] 
  {"",
   "\u03BA\u03C5\u03C1\u03B9\u03b1\u03BA\u03AE",
   "\u03B4\u03B5\u03c5\u03C4\u03AD\u03C1\u03B1",
   "\u03C4\u03C1\u03AF\u03c4\u03B7",
   "\u03C4\u03b5\u03c4\u03AC\u03c1\u03c4\u03B7",
   "\u03c0\u03AD\u03BC\u03c0\u03C4\u03b7",
   "\u03c0\u03b1\u03C1\u03b1\u03C3\u03BA\u03b5\u03C5\u03AE",
   "\u03C3\u03AC\u03b2\u03b2\u03b1\u03C4\u03BF"};
  
  /**
   * The last slot holds the literal text NaN, where el_GR keeps an escaped code point instead.
   */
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
     "NaN"};
  
  /**
   * h with a gives a 12-hour clock, so 13:05:09 prints as 1:05:09 followed by the second
   * AmPmMarkers entry; dd pads day 5 of month 3 to 05.
   */
  private static final String[] _arrayDateTimePatterns = new String[]
    {"h:mm:ss a z",
     "h:mm:ss a z",
     "h:mm:ss a",
     "h:mm a",
     "EEEE, dd MMMM yyyy",
     "dd MMMM yyyy",
     "dd MMM yyyy",
     "dd/MM/yyyy",
     "{1} {0}"
    };
  
  private static final String[] _arrayEras;
  static
  {
    // These two code points differ from the era strings in el_GR.
    _arrayEras = new String[2];
    _arrayEras[0] = "\u03C0\u0028"; // Pi(
    _arrayEras[1] = "\u03BC\u0028"; // Mu(
  };
  
  
  private static final String[] _arrayAmPmMarkers = new String[]
  {"\u03A0\u039C",  // Pi Mu    
   "\u039C\u039C"}; // Mu Mu
  
  /**
   * Index 0 stays empty to line up with DayNames.
   */
  private static final String[] _arrayDayAbbreviations = new String[] 
  {"",
   "\u03BA\u03c5\u03c1",
   "\u03b4\u03b5\u03c5",
   "\u03c4\u03c1",
   "\u03c4\u03b5\u03c4",
   "\u03c0\u03b5\u03bc",
   "\u03c0\u03b1\u03c1",
   "\u03c3\u03b1\u03b2"};


  /**
   * Twelve entries, index 0 for the first month, in the same order as MonthAbbreviations.
   */
  private static final String[] _arrayMonthNames = new String[] 
  {"\u03B9\u03B1\u03BD\u03BF\u03c5\u03AC\u03c1\u03b9\u03BF\u03C2",
   "\u03c6\u03b5\u03b2\u03c1\u03BF\u03c5\u03AC\u03c1\u03b9\u03BF\u03c2",
   "\u03BC\u03AC\u03c1\u03c4\u03b9\u03BF\u03c2",
   "\u03B1\u03c0\u03c1\u03AF\u03BB\u03b9\u03BF\u03c2",
   "\u03BC\u03AC\u03b9\u03BF\u03c2",
   "\u03b9\u03BF\u03cd\u03BD\u03b9\u03BF\u03c2",
   "\u03b9\u03BF\u03cd\u03BB\u03b9\u03BF\u03c2",
   "\u03b1\u03cd\u03b3\u03BF\u03c5\u03c3\u03C4\u03BF\u03c2",
   "\u03c3\u03B5\u03c0\u03C4\u03AD\u03BC\u03b2\u03c1\u03b9\u03BF\u03c2",
   "\u03BF\u03ba\u03C4\u03CE\u03b2\u03c1\u03b9\u03BF\u03c2",
   "\u03BD\u03BF\u03AD\u03BC\u03b2\u03c1\u03b9\u03BF\u03c2",
   "\u03B4\u03b5\u03BA\u03AD\u03BC\u03b2\u03c1\u03b9\u03BF\u03c2"};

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
