/*
 * Supplies Latvian formatting data as a ListResourceBundle. Nine arrays are filled in the static
 * block and keyed in contents, which getContents returns for ResourceBundle to index. Each
 * consumer reads fixed positions, so an array's length and order are part of its meaning. Its
 * values match the lv bundle below line for line, and an edit made to one is not carried over to
 * the other.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_lv_LV_ORACLE9IEH extends ListResourceBundle 
{
  private static final String[] _arrayDateTimeElements;
  private static final String[] _arrayMonthAbbreviations;
  private static final String[] _arrayDayNames;
  private static final String[] _arrayNumberElements;
  private static final String[] _arrayDateTimePatterns;
  private static final String[] _arrayEras;
  private static final String[] _arrayAmPmMarkers;
  private static final String[] _arrayDayAbbreviations;
  private static final String[] _arrayMonthNames;
  static final Object[][] contents;
  static
  {
    // Value 1 for both entries makes Sunday, index 1 in the day arrays, the first day of the week.
    // Any week holding even a single day of a new year is counted as that year's week 1.
    _arrayDateTimeElements = new String[] {
      "1", // 0:FIRST_DAY_OF_WEEK
      "1" // 1:MIN_DAYS_IN_FIRST_WEEK
    };
    _arrayMonthAbbreviations = new String[] {
      "Muharram", // 0:jan
      "Safar", // 1:feb
      "Rabi\' Awwal", // 2:mar
      "Rabi\' Thani", // 3:apr
      "Jamada El Oula", // 4:may
      "Jamada El Thani", // 5:jun
      "Rajab", // 6:jul
      "Sha\'Ban", // 7:aug
      "Ramadan", // 8:sep
      "Shawwal", // 9:oct
      "Thoul Ki\'Dah", // 10:nov
      "Thoul Hijjah" // 11:dec
    };
    _arrayDayNames = new String[] {
      "", // 0:NULL
      "Sv\u0113tdiena", // 1:sunday
      "Pirmdiena", // 2:monday
      "Otrdiena", // 3:tuesday
      "Tre\u0161diena", // 4:wednesday
      "Ceturtdiena", // 5:thursday
      "Piektdiena", // 6:friday
      "Sestdiena" // 7:saturday
    };
    // Order is fixed by the index labels, and readers pick symbols by position. A comma decimal
    // separator with no-break-space grouping renders 1234.5 as 1 234,5 when grouping is on.
    _arrayNumberElements = new String[] {
      ",", // 0:decimal_separator
      "\u00a0", // 1:group_separator
      ";", // 2:list_separator
      "%", // 3:percent_sign
      "0", // 4:native_0_digit
      "#", // 5:pattern_digit (#)
      "-", // 6:minus_sign
      "E", // 7:exponential
      "\u2030", // 8:per_mille
      "\u221E", // 9:infinity
      "\uFFFD" // 10:not_a_number
    };
    // Date styles put the day before the month, and single-letter d and M are not padded. Day 7 of
    // month 5 in the short style ends in .7.5 after a two-digit year. Entry 8 places slot 1, then
    // a space, then slot 0.
    _arrayDateTimePatterns = new String[] {
      "HH:mm:ss z", // 0:full
      "HH:mm:ss z", // 1:long
      "HH:mm:ss", // 2:medium
      "HH:mm", // 3:short
      "EEEE, yyyy, d MMMM", // 4:full
      "EEEE, yyyy, d MMMM", // 5:long
      "yyyy.d.M", // 6:medium
      "yy.d.M", // 7:short
      "{1} {0}" // 8:date-time
    };
    _arrayEras = new String[] {
      "bh", // 0: BC
      "" // 1: AD
    };
    _arrayAmPmMarkers = new String[] {
      "PIRMS P.", // 0: AM
      "P\u0112C P." // 1: PM
    };
    _arrayDayAbbreviations = new String[] {
      "", // 0:NULL
      "Sv", // 1:sunday
      "Pr", // 2:monday
      "Ot", // 3:tuesday
      "Tr", // 4:wednesday
      "Ce", // 5:thursday
      "Pk", // 6:friday
      "Se" // 7:saturday
    };
    _arrayMonthNames = new String[] {
      "Muharram", // 0:jan
      "Safar", // 1:feb
      "Rabi\' Awwal", // 2:mar
      "Rabi\' Thani", // 3:apr
      "Jamada El Oula", // 4:may
      "Jamada El Thaniah", // 5:jun
      "Rajab", // 6:jul
      "Sha\'Ban", // 7:aug
      "Ramadan", // 8:sep
      "Shawwal", // 9:oct
      "Thoul Ki\'Dah", // 10:nov
      "Thoul Hijjah" // 11:dec
    };
    // Must come after the array assignments, since it stores references to them. A null value here
    // would make ListResourceBundle throw a NullPointerException when it loads.
    contents = new Object[][] {
      { "DateTimeElements", LocaleElements_lv_LV_ORACLE9IEH._arrayDateTimeElements},
      { "MonthAbbreviations", LocaleElements_lv_LV_ORACLE9IEH._arrayMonthAbbreviations},
      { "DayNames", LocaleElements_lv_LV_ORACLE9IEH._arrayDayNames},
      { "NumberElements", LocaleElements_lv_LV_ORACLE9IEH._arrayNumberElements},
      { "DateTimePatterns", LocaleElements_lv_LV_ORACLE9IEH._arrayDateTimePatterns},
      { "Eras", LocaleElements_lv_LV_ORACLE9IEH._arrayEras},
      { "AmPmMarkers", LocaleElements_lv_LV_ORACLE9IEH._arrayAmPmMarkers},
      { "DayAbbreviations", LocaleElements_lv_LV_ORACLE9IEH._arrayDayAbbreviations},
      { "MonthNames", LocaleElements_lv_LV_ORACLE9IEH._arrayMonthNames}
    };
  }
  /**
   * Returns the static table directly, so all callers share one array object.
   */
  public Object[][] getContents() { return contents; }
}
