package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

/**
 * Language-only Malay bundle. Values are positional arrays, so slot order carries meaning.
 */
public class LocaleElements_ms__ORACLE10G extends ListResourceBundle 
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
    // Calendar.SUNDAY starts the week. A minimum of 1 makes the week containing January 1 week 1.
    _arrayDateTimeElements = new String[] {
      "1", // 0:FIRST_DAY_OF_WEEK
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
    // Slot 0 is empty so that indexes 1 to 7 match Calendar.SUNDAY through Calendar.SATURDAY.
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
    // 1234.5 with grouping prints "1,234.5". Not-a-number prints as the word NaN.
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
    // 24-hour times with no marker. "yy/MM/dd" turns 5 March 2004 into "04/03/05". EEEE reads
    // DayNames, MMMM reads MonthNames and MMM reads MonthAbbreviations.
    _arrayDateTimePatterns = new String[] {
      "HH:mm:ss z", // 0:full
      "HH:mm:ss z", // 1:long
      "HH:mm:ss", // 2:medium
      "HH:mm", // 3:short
      "EEEE, yyyy MMMM dd", // 4:full
      "yyyy MMMM d", // 5:long
      "yyyy MMM d", // 6:medium
      "yy/MM/dd", // 7:short
      "{1} {0}" // 8:date-time
    };
    // Printed for the G letter: index 0 before year 1, index 1 after.
    _arrayEras = new String[] {
      "SM", // 0: BC
      "MASIHI" // 1: AD
    };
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
    // Must come after the array assignments, since it captures their references.
    contents = new Object[][] {
      { "DateTimeElements", LocaleElements_ms__ORACLE10G._arrayDateTimeElements},
      { "MonthAbbreviations", LocaleElements_ms__ORACLE10G._arrayMonthAbbreviations},
      { "DayNames", LocaleElements_ms__ORACLE10G._arrayDayNames},
      { "NumberElements", LocaleElements_ms__ORACLE10G._arrayNumberElements},
      { "DateTimePatterns", LocaleElements_ms__ORACLE10G._arrayDateTimePatterns},
      { "Eras", LocaleElements_ms__ORACLE10G._arrayEras},
      { "AmPmMarkers", LocaleElements_ms__ORACLE10G._arrayAmPmMarkers},
      { "DayAbbreviations", LocaleElements_ms__ORACLE10G._arrayDayAbbreviations},
      { "MonthNames", LocaleElements_ms__ORACLE10G._arrayMonthNames}
    };
  }
  /**
   * Returns the static array itself, so callers must not modify it.
   */
  public Object[][] getContents() { return contents; }
}
