/*
 * Supplies date, time and number text for a ListResourceBundle, pairing Slovak weekday names,
 * AM/PM markers and number symbols with twelve Hijri month names. Nine string arrays are filed
 * under keys in the static contents table, and getContents returns that table as is. Each array is
 * read by position.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_sk_SK_ORACLE9IEH extends ListResourceBundle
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

  /**
   * The second symbol is a no-break space rather than an ordinary space, so text built with it
   * cannot break at that point.
   */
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
   * All time patterns use H, the 0-23 hour, so 14:05 prints as "14:05" and none of these patterns
   * draws on the AmPmMarkers entries.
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
