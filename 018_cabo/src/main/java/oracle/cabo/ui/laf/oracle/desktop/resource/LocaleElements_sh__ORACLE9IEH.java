/*
 * Provides the locale text a formatter looks up by key: weekday and month names, eras, AM/PM
 * markers, number symbols and date-time patterns, each as a fixed string array. getContents
 * exposes them through one static key/value table, and the values match those of the sh_ME and
 * sh_RS bundles entry for entry. Index order inside each array is significant.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_sh__ORACLE9IEH extends ListResourceBundle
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

  /**
   * Twelve transliterated Hijri month names; this short list differs from MonthNames only at index
   * 5, "jamada el thani" against "jamada el thaniah".
   */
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
    "nedelja",
    "ponedeljak",
    "utorak",
    "sreda",
    "\u010Detvrtak",
    "petak",
    "subota"
  };

  private static final String[] _arrayNumberElements =
  {
    ".",
    ",",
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

  private static final String[] _arrayDateTimePatterns =
  {
    "h:mm:ss a z",
    "h:mm:ss a z",
    "h:mm:ss a",
    "h:mm a",
    "EEEE, MMMM d, yyyy",
    "MMMM d, yyyy",
    "MMM d, yyyy",
    "M/d/yy",
    "{1} {0}"
  };

  private static final String[] _arrayEras =
  {
    "bh",
    ""
  };

  private static final String[] _arrayAmPmMarkers =
  {
    "AM",
    "PM"
  };

  /**
   * Index 0 is blank, as in DayNames, so "ned" at index 1 lines up with "nedelja".
   */
  private static final String[] _arrayDayAbbreviations =
  {
    "",
    "ned",
    "pon",
    "uto",
    "sre",
    "\u010Det",
    "pet",
    "sub"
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
   * Row order here does not matter to lookups by key; only the order inside each array does.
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
