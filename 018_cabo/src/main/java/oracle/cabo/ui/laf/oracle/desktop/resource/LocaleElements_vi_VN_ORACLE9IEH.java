/*
 * Supplies formatting strings as a ListResourceBundle chosen for locale vi_VN with variant
 * ORACLE9IEH. Day names, number elements, date-time patterns and AM/PM markers match the vi_VN
 * ORACLE9I bundle. Month names and abbreviations are the same strings as in the uk ORACLE9IEH
 * bundles. getContents returns the static key table pairing each array with its key.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_vi_VN_ORACLE9IEH extends ListResourceBundle
{
  /**
   * Digit strings, both 1.
   */
  private static final String[] _arrayDateTimeElements = {"1","1"};
  /**
   * Indexes 0 through 11 follow Calendar.JANUARY through Calendar.DECEMBER.
   */
  private static final String[] _arrayMonthAbbreviations = {"muharram","safar","rabi' awwal","rabi' thani","jamada el oula","jamada el thani","rajab","sha'ban","ramadan","shawwal","thoul ki'dah","thoul hijjah"};
  private static final String[] _arrayDayNames = {"","chu\u0309nh\u00E2\u0323t","th\u01B0\u0301hai","th\u01B0\u0301ba","th\u01B0\u0301t\u01B0","th\u01B0\u0301n\u0103m","th\u01B0\u0301s\u00E1u","th\u01B0\u0301ba\u0309y"};
  private static final String[] _arrayNumberElements = {",",".",";","%","0","#","-","E","\u2030","\u221E","\uFFFD"};
  /**
   * The seventh and eighth patterns differ only in separator: day 5 of month 3 gives 05-03 or
   * 05/03, followed by the four-digit year.
   */
  private static final String[] _arrayDateTimePatterns = {"HH:mm:ss z","HH:mm:ss z","HH:mm:ss","HH:mm","EEEE, 'ng\u00E0y' dd MMMM 'n\u0103m' yyyy","'Ng\u00E0y' dd 'th\u00E1ng' M 'n\u0103m' yyyy","dd-MM-yyyy","dd/MM/yyyy","{0} {1}"};
  /**
   * Index 0 and 1 follow GregorianCalendar.BC and AD.
   */
  private static final String[] _arrayEras = {"BH",""};
  private static final String[] _arrayAmPmMarkers = {"S\u00C1NG","CHI\u00CA\u0300U"};
  private static final String[] _arrayDayAbbreviations = {"","chu\u0309nh\u00E2\u0323t","th\u01B0\u0301hai","th\u01B0\u0301ba","th\u01B0\u0301t\u01B0","th\u01B0\u0301n\u0103m","th\u01B0\u0301s\u00E1u","th\u01B0\u0301ba\u0309y"};
  private static final String[] _arrayMonthNames = {"muharram","safar","rabi' awwal","rabi' thani","jamada el oula","jamada el thaniah","rajab","sha'ban","ramadan","shawwal","thoul ki'dah","thoul hijjah"};

  /**
   * Keys must stay exactly as spelled for lookups to find them.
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

  /**
   * Returns the shared static table unchanged.
   */
  public Object[][] getContents() 
  {
    return contents;
  }

}
