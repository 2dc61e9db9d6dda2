/*
 * Supplies Norwegian formatting data for Norway as a ListResourceBundle. The static block sets
 * nine arrays and keys them in contents, which getContents returns for ResourceBundle lookups.
 * Consumers index into each array, so positions are fixed. The no bundle below holds identical
 * strings, and the two must be edited together.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_no_NO_ORACLE9IEH extends ListResourceBundle 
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
    // Value 2 starts the week on Monday, slot 2 of the day arrays. A minimum of 4 means a week
    // with three or fewer days of a new year belongs to the previous year's numbering.
    _arrayDateTimeElements = new String[] {
      "2", // 0:FIRST_DAY_OF_WEEK
      "4" // 1:MIN_DAYS_IN_FIRST_WEEK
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
      "s\u00F8ndag", // 1:sunday
      "mandag", // 2:monday
      "tirsdag", // 3:tuesday
      "onsdag", // 4:wednesday
      "torsdag", // 5:thursday
      "fredag", // 6:friday
      "l\u00F8rdag" // 7:saturday
    };
    // Positions follow the index labels. With a comma decimal point and no-break-space grouping,
    // 1234.5 prints as 1 234,5.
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
    // Single quotes mark literal text, so the full time style puts kl and a space before the hour,
    // and 14:05 renders kl 14.05 followed by the zone. The other time styles use colons. Entry 8
    // places slot 1, then a space, then slot 0.
    _arrayDateTimePatterns = new String[] {
      "\'kl \'HH.mm z", // 0:full
      "HH:mm:ss z", // 1:long
      "HH:mm:ss", // 2:medium
      "HH:mm", // 3:short
      "d. MMMM yyyy", // 4:full
      "d. MMMM yyyy", // 5:long
      "dd.MMM.yyyy", // 6:medium
      "dd.MM.yy", // 7:short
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
      "s\u00F8n", // 1:sunday
      "man", // 2:monday
      "tir", // 3:tuesday
      "ons", // 4:wednesday
      "tor", // 5:thursday
      "fre", // 6:friday
      "l\u00F8r" // 7:saturday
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
    // Built after the arrays because it holds their references. A null value would make
    // ListResourceBundle throw a NullPointerException on load.
    contents = new Object[][] {
      { "DateTimeElements", LocaleElements_no_NO_ORACLE9IEH._arrayDateTimeElements},
      { "MonthAbbreviations", LocaleElements_no_NO_ORACLE9IEH._arrayMonthAbbreviations},
      { "DayNames", LocaleElements_no_NO_ORACLE9IEH._arrayDayNames},
      { "NumberElements", LocaleElements_no_NO_ORACLE9IEH._arrayNumberElements},
      { "DateTimePatterns", LocaleElements_no_NO_ORACLE9IEH._arrayDateTimePatterns},
      { "Eras", LocaleElements_no_NO_ORACLE9IEH._arrayEras},
      { "AmPmMarkers", LocaleElements_no_NO_ORACLE9IEH._arrayAmPmMarkers},
      { "DayAbbreviations", LocaleElements_no_NO_ORACLE9IEH._arrayDayAbbreviations},
      { "MonthNames", LocaleElements_no_NO_ORACLE9IEH._arrayMonthNames}
    };
  }
  /**
   * Hands back the static table itself, shared by every caller.
   */
  public Object[][] getContents() { return contents; }
}
