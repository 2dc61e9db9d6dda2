/*
 * Supplies Polish formatting data for Poland as a ListResourceBundle. Nine static arrays are
 * filled once, keyed in contents, and returned by getContents for ResourceBundle to serve. Every
 * consumer reads entries by position, so each array's order and length are fixed.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_pl_PL_ORACLE9IEH extends ListResourceBundle 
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
    // Week starts on Monday, slot 2 of the day arrays, and needs four days of a new year to count
    // as week 1.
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
      "niedziela", // 1:sunday
      "poniedzia\u0142ek", // 2:monday
      "wtorek", // 3:tuesday
      "\u015Broda", // 4:wednesday
      "czwartek", // 5:thursday
      "pi\u0105tek", // 6:friday
      "sobota" // 7:saturday
    };
    // Index order is fixed by the labels. With a comma decimal and a no-break space for grouping,
    // 1234.5 with grouping prints 1 234,5.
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
    // Times use the 24-hour HH field. The full date spells out the weekday and month, the medium
    // date is year-month-day with hyphens, and the short date dd.MM.yy renders day 7 of month 5 as
    // 07.05 plus a two-digit year.
    _arrayDateTimePatterns = new String[] {
      "HH:mm:ss z", // 0:full
      "HH:mm:ss z", // 1:long
      "HH:mm:ss", // 2:medium
      "HH:mm", // 3:short
      "EEEE, d MMMM yyyy", // 4:full
      "d MMMM yyyy", // 5:long
      "yyyy-MM-dd", // 6:medium
      "dd.MM.yy", // 7:short
      "{1} {0}" // 8:date-time
    };
    _arrayEras = new String[] {
      "bh", // 0: BC
      "" // 1: AD
    };
    // Index 0 is the marker for hours before noon and index 1 for the hours after. The patterns
    // above all use HH, so none of them pulls these markers in.
    _arrayAmPmMarkers = new String[] {
      "PRZED PO\u0141", // 0: AM
      "PO PO\u0141" // 1: PM
    };
    _arrayDayAbbreviations = new String[] {
      "", // 0:NULL
      "ndz", // 1:sunday
      "pon", // 2:monday
      "wto", // 3:tuesday
      "\u015Bro", // 4:wednesday
      "czw", // 5:thursday
      "pi\u0105", // 6:friday
      "sob" // 7:saturday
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
    // Comes after the arrays, whose references it stores. A null value would make
    // ListResourceBundle throw a NullPointerException while loading.
    contents = new Object[][] {
      { "DateTimeElements", LocaleElements_pl_PL_ORACLE9IEH._arrayDateTimeElements},
      { "MonthAbbreviations", LocaleElements_pl_PL_ORACLE9IEH._arrayMonthAbbreviations},
      { "DayNames", LocaleElements_pl_PL_ORACLE9IEH._arrayDayNames},
      { "NumberElements", LocaleElements_pl_PL_ORACLE9IEH._arrayNumberElements},
      { "DateTimePatterns", LocaleElements_pl_PL_ORACLE9IEH._arrayDateTimePatterns},
      { "Eras", LocaleElements_pl_PL_ORACLE9IEH._arrayEras},
      { "AmPmMarkers", LocaleElements_pl_PL_ORACLE9IEH._arrayAmPmMarkers},
      { "DayAbbreviations", LocaleElements_pl_PL_ORACLE9IEH._arrayDayAbbreviations},
      { "MonthNames", LocaleElements_pl_PL_ORACLE9IEH._arrayMonthNames}
    };
  }
  /**
   * Returns the shared static table itself.
   */
  public Object[][] getContents() { return contents; }
}
