/*
 * Supplies Lithuanian-labelled formatting data through the standard ListResourceBundle contract.
 * The static initializer fills nine String arrays, pairs each with a fixed key in contents, and
 * getContents hands that table to ResourceBundle, which serves lookups by key. Callers then read
 * entries by position, so the order inside each array carries as much meaning as the strings do.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_lt__ORACLE9IEH extends ListResourceBundle 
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
    // First-day value 2 is Monday under the numbering the day arrays below use, where 1 is Sunday.
    // A minimum of 4 means a week holding only three days of a new year does not count as that
    // year's first week.
    _arrayDateTimeElements = new String[] {
      "2", // 0:FIRST_DAY_OF_WEEK
      "4" // 1:MIN_DAYS_IN_FIRST_WEEK
    };
    _arrayMonthAbbreviations = new String[] {
      "muharram", // 0:jan
      "safar", // 1:feb
      "rabi\' awwal", // 2:mar
      "rabi\' thani", // 3:apr
      "jamada el oula", // 4:may
      "jamada el thani", // 5:jun
      "rajab", // 6:jul
      "sha\'ban", // 7:aug
      "ramadan", // 8:sep
      "shawwal", // 9:oct
      "thoul ki\'dah", // 10:nov
      "thoul hijjah" // 11:dec
    };
    _arrayDayNames = new String[] {
      "", // 0:NULL
      "sekmadienis", // 1:sunday
      "pirmadienis", // 2:monday
      "antradienis", // 3:tuesday
      "tre\u010Diadienis", // 4:wednesday
      "ketvirtadienis", // 5:thursday
      "penktadienis", // 6:friday
      "\u0161e\u0161tadienis" // 7:saturday
    };
    // Symbols are read by index, so swapping two lines swaps their roles. With a comma decimal
    // separator and a no-break space for grouping, 1234.5 under a grouping pattern prints as 1
    // 234,5.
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
    // Indexes 0 to 3 are time styles and 4 to 7 are date styles, each running from full to short.
    // The time fields are split by dots, so 14:05 in the short style reads 14.05. Entry 8 puts
    // whatever fills slot 1, then a space, then slot 0.
    _arrayDateTimePatterns = new String[] {
      "HH.mm.ss z", // 0:full
      "HH.mm.ss z", // 1:long
      "HH.mm.ss", // 2:medium
      "HH.mm", // 3:short
      "EEEE, yyyy, MMMM d", // 4:full
      "EEEE, yyyy, MMMM d", // 5:long
      "yyyy-MM-dd", // 6:medium
      "yy.M.d", // 7:short
      "{1} {0}" // 8:date-time
    };
    _arrayEras = new String[] {
      "BH", // 0: BC
      "" // 1: AD
    };
    _arrayAmPmMarkers = new String[] {
      "AM", // 0: AM
      "PM" // 1: PM
    };
    _arrayDayAbbreviations = new String[] {
      "", // 0:NULL
      "sk", // 1:sunday
      "pr", // 2:monday
      "an", // 3:tuesday
      "tr", // 4:wednesday
      "kt", // 5:thursday
      "pn", // 6:friday
      "\u0161t" // 7:saturday
    };
    _arrayMonthNames = new String[] {
      "muharram", // 0:jan
      "safar", // 1:feb
      "rabi\' awwal", // 2:mar
      "rabi\' thani", // 3:apr
      "jamada el oula", // 4:may
      "jamada el thaniah", // 5:jun
      "rajab", // 6:jul
      "sha\'ban", // 7:aug
      "ramadan", // 8:sep
      "shawwal", // 9:oct
      "thoul ki\'dah", // 10:nov
      "thoul hijjah" // 11:dec
    };
    // Built last because it reads every array above. Built earlier, it would hold nulls, and
    // ListResourceBundle rejects a null value with a NullPointerException when it loads the table.
    contents = new Object[][] {
      { "DateTimeElements", LocaleElements_lt__ORACLE9IEH._arrayDateTimeElements},
      { "MonthAbbreviations", LocaleElements_lt__ORACLE9IEH._arrayMonthAbbreviations},
      { "DayNames", LocaleElements_lt__ORACLE9IEH._arrayDayNames},
      { "NumberElements", LocaleElements_lt__ORACLE9IEH._arrayNumberElements},
      { "DateTimePatterns", LocaleElements_lt__ORACLE9IEH._arrayDateTimePatterns},
      { "Eras", LocaleElements_lt__ORACLE9IEH._arrayEras},
      { "AmPmMarkers", LocaleElements_lt__ORACLE9IEH._arrayAmPmMarkers},
      { "DayAbbreviations", LocaleElements_lt__ORACLE9IEH._arrayDayAbbreviations},
      { "MonthNames", LocaleElements_lt__ORACLE9IEH._arrayMonthNames}
    };
  }
  /**
   * Returns the shared static table itself, not a copy, so any change a caller makes to it is seen
   * by every later lookup.
   */
  public Object[][] getContents() { return contents; }
}
