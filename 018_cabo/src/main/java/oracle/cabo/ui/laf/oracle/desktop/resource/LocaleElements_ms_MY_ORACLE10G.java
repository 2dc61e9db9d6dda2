/*
 * Supplies Malay formatting data for Malaysia as a ListResourceBundle. Static arrays are set once,
 * listed under fixed keys in contents, and returned by getContents for ResourceBundle to look up.
 * Unlike the bundles around it, its time patterns use a 12-hour clock, so the AM/PM markers take
 * part in formatting.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_ms_MY_ORACLE10G extends ListResourceBundle 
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
    // Week starts on Monday, slot 2 in the day arrays, and a new year's first week needs only one
    // of its days.
    _arrayDateTimeElements = new String[] {
      "2", // 0:FIRST_DAY_OF_WEEK
      "1" // 1:MIN_DAYS_IN_FIRST_WEEK
    };
    _arrayMonthAbbreviations = new String[] {
      "jan", // 0:jan
      "feb", // 1:feb
      "mac", // 2:mar
      "apr", // 3:apr
      "mei", // 4:may
      "jun", // 5:jun
      "jul", // 6:jul
      "ogo", // 7:aug
      "sep", // 8:sep
      "okt", // 9:oct
      "nov", // 10:nov
      "dis" // 11:dec
    };
    _arrayDayNames = new String[] {
      "", // 0:NULL
      "ahad", // 1:sunday
      "isnin", // 2:monday
      "selasa", // 3:tuesday
      "rabu", // 4:wednesday
      "khamis", // 5:thursday
      "jumaat", // 6:friday
      "sabtu" // 7:saturday
    };
    // Dot decimal and comma grouping: 1234.5 with grouping prints 1,234.5. Not-a-number prints as
    // the text NaN. Positions must keep their labelled order.
    _arrayNumberElements = new String[] {
      ".", // 0:decimal_separator
      ",", // 1:group_separator
      ";", // 2:list_separator
      "%", // 3:percent_sign
      "0", // 4:native_0_digit
      "#", // 5:pattern_digit (#)
      "-", // 6:minus_sign
      "E", // 7:exponential
      "\u2030", // 8:per_mille
      "\u221E", // 9:infinity
      "NaN" // 10:not_a_number
    };
    // The h field counts 1 to 12 and a inserts a marker from AmPmMarkers, so 14:05:09 in the
    // medium style prints 2:05:09 PTG/MLM. The short time style has no a. The short date pads day
    // and month to two digits, so day 7 of month 5 starts 07/05/.
    _arrayDateTimePatterns = new String[] {
      "h:mm:ss a z", // 0:full
      "h:mm:ss a z", // 1:long
      "h:mm:ss a", // 2:medium
      "h:mm", // 3:short
      "EEEE dd MMM yyyy", // 4:full
      "dd MMMM yyyy", // 5:long
      "dd MMMM yyyy", // 6:medium
      "dd/MM/yyyy", // 7:short
      "{1} {0}" // 8:date-time
    };
    _arrayEras = new String[] {
      "SM", // 0: BC
      "MASIHI" // 1: AD
    };
    // Index 0 covers hours before noon and index 1 the hours after, and the a pattern letter picks
    // between them.
    _arrayAmPmMarkers = new String[] {
      "PG", // 0: AM
      "PTG/MLM" // 1: PM
    };
    _arrayDayAbbreviations = new String[] {
      "", // 0:NULL
      "ahad", // 1:sunday
      "isnin", // 2:monday
      "selasa", // 3:tuesday
      "rabu", // 4:wednesday
      "khamis", // 5:thursday
      "jumaat", // 6:friday
      "sabtu" // 7:saturday
    };
    _arrayMonthNames = new String[] {
      "januari", // 0:jan
      "februari", // 1:feb
      "mac", // 2:mar
      "april", // 3:apr
      "mei", // 4:may
      "jun", // 5:jun
      "julai", // 6:jul
      "ogos", // 7:aug
      "september", // 8:sep
      "oktober", // 9:oct
      "november", // 10:nov
      "disember" // 11:dec
    };
    // Runs after every array is set, because it captures their references. A null value would make
    // ListResourceBundle throw when it builds its lookup.
    contents = new Object[][] {
      { "DateTimeElements", LocaleElements_ms_MY_ORACLE10G._arrayDateTimeElements},
      { "MonthAbbreviations", LocaleElements_ms_MY_ORACLE10G._arrayMonthAbbreviations},
      { "DayNames", LocaleElements_ms_MY_ORACLE10G._arrayDayNames},
      { "NumberElements", LocaleElements_ms_MY_ORACLE10G._arrayNumberElements},
      { "DateTimePatterns", LocaleElements_ms_MY_ORACLE10G._arrayDateTimePatterns},
      { "Eras", LocaleElements_ms_MY_ORACLE10G._arrayEras},
      { "AmPmMarkers", LocaleElements_ms_MY_ORACLE10G._arrayAmPmMarkers},
      { "DayAbbreviations", LocaleElements_ms_MY_ORACLE10G._arrayDayAbbreviations},
      { "MonthNames", LocaleElements_ms_MY_ORACLE10G._arrayMonthNames}
    };
  }
  /**
   * Returns the shared static table rather than a fresh copy.
   */
  public Object[][] getContents() { return contents; }
}
