/*
 * Carries the same nine arrays, value for value, as the uk_UA ORACLE9IEH bundle. Its empty country
 * segment makes it the getBundle match for a locale with language uk, no country and variant
 * ORACLE9IEH. getContents hands ListResourceBundle the static key table built from those arrays.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_uk__ORACLE9IEH extends ListResourceBundle
{
  /**
   * Digit strings, matching the uk_UA bundle.
   */
  private static final String[] _arrayDateTimeElements = {"2","1"};
  /**
   * Twelve entries at indexes 0 through 11, the range of Calendar.JANUARY through
   * Calendar.DECEMBER; the full names below follow the same order.
   */
  private static final String[] _arrayMonthAbbreviations = {"muharram","safar","rabi' awwal","rabi' thani","jamada el oula","jamada el thani","rajab","sha'ban","ramadan","shawwal","thoul ki'dah","thoul hijjah"};
  private static final String[] _arrayDayNames = {"","\u043D\u0435\u0434\u0456\u043B\u044F","\u043F\u043E\u043D\u0435\u0434\u0456\u043B\u043E\u043A","\u0432\u0456\u0432\u0442\u043E\u0440\u043E\u043A","\u0441\u0435\u0440\u0435\u0434\u0430","\u0447\u0435\u0442\u0432\u0435\u0440","\u043F\'\u044F\u0442\u043D\u0438\u0446\u044F","\u0441\u0443\u0431\u043E\u0442\u0430"};
  /**
   * Matches the vi bundles' list in every entry except the second.
   */
  private static final String[] _arrayNumberElements = {",","\u00A0",";","%","0","#","-","E","\u2030","\u221E","\uFFFD"};
  private static final String[] _arrayDateTimePatterns = {"H:mm:ss z","H:mm:ss z","H:mm:ss","H:mm","EEEE, d MMMM yyyy \u0440.","d MMMM yyyy","d MMM yyyy","dd.MM.yy","{1} {0}"};
  /**
   * Two entries, at the indexes of GregorianCalendar.BC (0) and GregorianCalendar.AD (1).
   */
  private static final String[] _arrayEras = {"bh",""};
  /**
   * Index 0 and 1 line up with Calendar.AM and Calendar.PM.
   */
  private static final String[] _arrayAmPmMarkers = {"AM","PM"};
  private static final String[] _arrayDayAbbreviations = {"","\u043D\u0434.","\u043F\u043D.","\u0432\u0442.","\u0441\u0440.","\u0447\u0442.","\u043F\u0442.","\u0441\u0431."};
  private static final String[] _arrayMonthNames = {"muharram","safar","rabi' awwal","rabi' thani","jamada el oula","jamada el thaniah","rajab","sha'ban","ramadan","shawwal","thoul ki'dah","thoul hijjah"};

  /**
   * Keys must stay exactly as spelled, because lookups match them by string equality.
   */
  static final Object[][] contents = 
  {
    {"DateTimeElements",                         _arrayDateTimeElements},
    {"MonthAbbreviations",                       _arrayMonthAbbreviations},
    {"DayNames",                                 _arrayDayNames},
    {"NumberElements",                           _arrayNumberElements},
    {"DateTimePatterns",                         _arrayDateTimePatterns},
    {"Eras",                                     _arrayEras},
    {"AmPmMarkers",                              _arrayAmPmMarkers},
    {"DayAbbreviations",                         _arrayDayAbbreviations},
    {"MonthNames",                               _arrayMonthNames}
  };

  public Object[][] getContents() 
  {
    return contents;
  }

}
