/*
 * Supplies Slovenian weekday names, number symbols and H-based time patterns, together with twelve
 * Hijri month names, as a ListResourceBundle. Each kind of data is a fixed string array filed
 * under a key in the static contents table, and getContents returns that table. Readers take
 * entries by position, so order inside each array carries meaning.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_sl_SI_ORACLE9IEH extends ListResourceBundle
{
  @Override
  public Object[][] getContents()
  {
    return contents;
  }

  private static final String[] _arrayDateTimeElements =
  {
    "2",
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
    "ponedeljek",
    "torek",
    "sreda",
    "\u010Detrtek",
    "petek",
    "sobota"
  };

  /**
   * Positional list of eleven symbols with "," first and "." second; swapping them swaps their
   * roles for every reader.
   */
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
   * Time patterns 0 to 3 use the 0-23 hour H, so 09:30 prints as "9:30" under "H:mm".
   */
  private static final String[] _arrayDateTimePatterns =
  {
    "H:mm:ss z",
    "H:mm:ss z",
    "H:mm:ss",
    "H:mm",
    "EEEE, d MMMM yyyy",
    "EEEE, d MMMM yyyy",
    "d.M.yyyy",
    "d.M.y",
    "{1} {0}"
  };

  private static final String[] _arrayEras =
  {
    "BH",
    ""
  };

  /**
   * Index 0 is the before-noon marker and index 1 the after-noon one, though no pattern here
   * contains "a" to use them.
   */
  private static final String[] _arrayAmPmMarkers =
  {
    "DOP.",
    "POP."
  };

  private static final String[] _arrayDayAbbreviations =
  {
    "",
    "ne",
    "po",
    "to",
    "sr",
    "\u010De",
    "pe",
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
