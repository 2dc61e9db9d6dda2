/*
 * Holds the same data as the sk_SK bundle above: nine fixed string arrays keyed in one static
 * table, returned unchanged by getContents so that ListResourceBundle can answer lookups for keys
 * such as DayNames and DateTimePatterns. Arrays are read by index, so their order matters.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_sk__ORACLE9IEH extends ListResourceBundle
{
  @Override
  public Object[][] getContents()
  {
    return contents;
  }

  private static final String[] _arrayDateTimeElements =
  {
    "2",
    "4"
  };

  private static final String[] _arrayMonthAbbreviations =
  {
    "muharram",
    "safar",
    "rabi' awwal",
    "rabi' thani",
    "jamada el oula",
    "jamada el thani",
    "rajab",
    "sha'ban",
    "ramadan",
    "shawwal",
    "thoul ki'dah",
    "thoul hijjah"
  };

  /**
   * Blank slot 0 puts nedela at index 1 and sobota at index 7.
   */
  private static final String[] _arrayDayNames =
  {
    "",
    "nedela",
    "pondelok",
    "utorok",
    "streda",
    "\u0161tvrtok",
    "piatok",
    "sobota"
  };

  private static final String[] _arrayNumberElements =
  {
    ",",
    "\u00A0",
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
   * Entries 4 and 5 share "EEEE, yyyy, MMMM d", and 6 and 7 share "d.M.yyyy"; "EEEE" prints the
   * full weekday name.
   */
  private static final String[] _arrayDateTimePatterns =
  {
    "H:mm:ss z",
    "H:mm:ss z",
    "H:mm:ss",
    "H:mm",
    "EEEE, yyyy, MMMM d",
    "EEEE, yyyy, MMMM d",
    "d.M.yyyy",
    "d.M.yyyy",
    "{1} {0}"
  };

  private static final String[] _arrayEras =
  {
    "bh",
    ""
  };

  private static final String[] _arrayAmPmMarkers =
  {
    "DOPOLUDNIE",
    "POPOLUDNIE"
  };

  private static final String[] _arrayDayAbbreviations =
  {
    "",
    "ne",
    "po",
    "ut",
    "st",
    "\u0161t",
    "pi",
    "so"
  };

  private static final String[] _arrayMonthNames =
  {
    "muharram",
    "safar",
    "rabi' awwal",
    "rabi' thani",
    "jamada el oula",
    "jamada el thaniah",
    "rajab",
    "sha'ban",
    "ramadan",
    "shawwal",
    "thoul ki'dah",
    "thoul hijjah"
  };

  /**
   * getContents returns this very array; ListResourceBundle throws NullPointerException if a row
   * holds a null key or value.
   */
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
