/*
 * Supplies formatting strings as a ListResourceBundle chosen for locale vi_VN with variant
 * ORACLE9ITB. All arrays except Eras hold the same strings as the vi_VN ORACLE9I bundle, so a
 * change to shared month, day or pattern text there needs the same change here. getContents
 * returns the static key table for ListResourceBundle to look up.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_vi_VN_ORACLE9ITB extends ListResourceBundle
{
  /**
   * Digit strings, both 1, as in the other vi bundles.
   */
  private static final String[] _arrayDateTimeElements = {"1","1"};
  private static final String[] _arrayMonthAbbreviations = {"th\u00E1ng m\u00F4\u0323t","th\u00E1ng hai","th\u00E1ng ba","th\u00E1ng t\u01B0","th\u00E1ng n\u0103m","th\u00E1ng s\u00E1u","th\u00E1ng ba\u0309y","th\u00E1ng t\u00E1m","th\u00E1ng ch\u00EDn","th\u00E1ng m\u01B0\u01A1\u0300i","nov","dec"};
  private static final String[] _arrayDayNames = {"","chu\u0309nh\u00E2\u0323t","th\u01B0\u0301hai","th\u01B0\u0301ba","th\u01B0\u0301t\u01B0","th\u01B0\u0301n\u0103m","th\u01B0\u0301s\u00E1u","th\u01B0\u0301ba\u0309y"};
  private static final String[] _arrayNumberElements = {",",".",";","%","0","#","-","E","\u2030","\u221E","\uFFFD"};
  /**
   * The first two patterns are identical, both ending in the zone field z; the template {0} {1}
   * prints argument 0 before argument 1.
   */
  private static final String[] _arrayDateTimePatterns = {"HH:mm:ss z","HH:mm:ss z","HH:mm:ss","HH:mm","EEEE, 'ng\u00E0y' dd MMMM 'n\u0103m' yyyy","'Ng\u00E0y' dd 'th\u00E1ng' M 'n\u0103m' yyyy","dd-MM-yyyy","dd/MM/yyyy","{0} {1}"};
  /**
   * The only array that differs from the ORACLE9I bundle; index 0 and 1 follow
   * GregorianCalendar.BC and AD.
   */
  private static final String[] _arrayEras = {"B.B.","B.E."};
  private static final String[] _arrayAmPmMarkers = {"S\u00C1NG","CHI\u00CA\u0300U"};
  private static final String[] _arrayDayAbbreviations = {"","chu\u0309nh\u00E2\u0323t","th\u01B0\u0301hai","th\u01B0\u0301ba","th\u01B0\u0301t\u01B0","th\u01B0\u0301n\u0103m","th\u01B0\u0301s\u00E1u","th\u01B0\u0301ba\u0309y"};
  /**
   * Twelve entries, in the order of Calendar.JANUARY through Calendar.DECEMBER.
   */
  private static final String[] _arrayMonthNames = {"th\u00E1ng m\u00F4\u0323t","th\u00E1ng hai","th\u00E1ng ba","th\u00E1ng t\u01B0","th\u00E1ng n\u0103m","th\u00E1ng s\u00E1u","th\u00E1ng ba\u0309y","th\u00E1ng t\u00E1m","th\u00E1ng ch\u00EDn","th\u00E1ng m\u01B0\u01A1\u0300i","th\u00E1ng m\u01B0\u01A1\u0300i m\u00F4\u0323","th\u00E1ng m\u01B0\u01A1\u0300i hai"};

  /**
   * Each row pairs a String key with its array.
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
   * Returns the shared static table itself.
   */
  public Object[][] getContents() 
  {
    return contents;
  }

}
