/*
 * Supplies Albanian weekday names and markers, capitalized Hijri month names, number symbols and
 * numeric date patterns as a ListResourceBundle. Nine fixed string arrays are keyed in the static
 * contents table that getContents returns unchanged. Readers take entries by position, so array
 * order carries meaning.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_sq_AL_ORACLE9IEH extends ListResourceBundle
{
  @Override
  public Object[][] getContents()
  {
    return contents;
  }

  private static final String[] _arrayDateTimeElements =
  {
    "1",
    "1"
  };

  private static final String[] _arrayMonthAbbreviations =
  {
    "Muharram",
    "Safar",
    "Rabi' Awwal",
    "Rabi' Thani",
    "Jamada El Oula",
    "Jamada El Thani",
    "Rajab",
    "Sha'Ban",
    "Ramadan",
    "Shawwal",
    "Thoul Ki'Dah",
    "Thoul Hijjah"
  };

  /**
   * Blank slot 0 puts "e diel" at index 1; several names hold the escaped letter ë.
   */
  private static final String[] _arrayDayNames =
  {
    "",
    "e diel",
    "e h\u00EBn\u00EB",
    "e mart\u00EB",
    "e m\u00EBrkur\u00EB",
    "e enjte",
    "e premte",
    "e shtun\u00EB"
  };

  private static final String[] _arrayNumberElements =
  {
    ",",
    ".",
    ";",
    "%",
    "0",
    "#",
    "-",
    "E",
    "\u2030",
    "\u221E",
    "\uFFFD"
  };

  /**
   * Date patterns 4 to 7 are all numeric with the year first; time patterns use the 1-12 hour h
   * with the marker, so "h.mm.a" at 14:05 prints "2.05.MD".
   */
  private static final String[] _arrayDateTimePatterns =
  {
    "h.mm.ss.a z",
    "h.mm.ss.a z",
    "h:mm:ss.a",
    "h.mm.a",
    "yyyy-MM-dd",
    "yyyy-MM-dd",
    "yyyy-MM-dd",
    "yy-MM-dd",
    "{1} {0}"
  };

  private static final String[] _arrayEras =
  {
    "bh",
    ""
  };

  /**
   * Index 0 "PD" prints for morning times and index 1 "MD" for afternoon ones.
   */
  private static final String[] _arrayAmPmMarkers =
  {
    "PD",
    "MD"
  };

  private static final String[] _arrayDayAbbreviations =
  {
    "",
    "Die",
    "H\u00EBn",
    "Mar",
    "M\u00EBr",
    "Enj",
    "Pre",
    "Sht"
  };

  private static final String[] _arrayMonthNames =
  {
    "Muharram",
    "Safar",
    "Rabi' Awwal",
    "Rabi' Thani",
    "Jamada El Oula",
    "Jamada El Thaniah",
    "Rajab",
    "Sha'Ban",
    "Ramadan",
    "Shawwal",
    "Thoul Ki'Dah",
    "Thoul Hijjah"
  };

  static final Object[][] contents =
  {
    { "DateTimeElements", _arrayDateTimeElements },
    { "MonthAbbreviations", _arrayMonthAbbreviations },
    { "DayNames", _arrayDayNames },
    { "NumberElements", _arrayNumberElements },
    { "DateTimePatterns", _arrayDateTimePatterns },
    { "Eras", _arrayEras },
    { "AmPmMarkers", _arrayAmPmMarkers },
    { "DayAbbreviations", _arrayDayAbbreviations },
    { "MonthNames", _arrayMonthNames }
  };
}
