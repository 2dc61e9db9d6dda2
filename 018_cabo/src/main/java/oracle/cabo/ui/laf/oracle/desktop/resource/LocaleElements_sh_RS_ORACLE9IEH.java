/*
 * Holds the same formatting data as the sh_ME bundle above: nine fixed string arrays, each filed
 * under a key in the contents table that getContents returns. Position within an array is what
 * gives an entry its meaning, so entries must not be reordered. The class has no state beyond
 * these constants.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_sh_RS_ORACLE9IEH extends ListResourceBundle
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

  /**
   * Positional list of eleven symbols; here "." comes first and "," second, and the last three are
   * the per-mille sign, the infinity sign and the Unicode replacement character.
   */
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
   * Each row pairs a key with its array; ListResourceBundle rejects a null key or value with
   * NullPointerException when it loads this table.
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
