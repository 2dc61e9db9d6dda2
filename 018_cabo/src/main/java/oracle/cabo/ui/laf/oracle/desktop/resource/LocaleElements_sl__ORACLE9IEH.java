/*
 * Holds the same values as the sl_SI bundle above, as nine string arrays keyed in a static table
 * for ListResourceBundle lookups. getContents returns that table directly, so every call sees the
 * same array instances. Position within each array gives an entry its meaning.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_sl__ORACLE9IEH extends ListResourceBundle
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

  /**
   * Index 0 is left blank so "nedelja" sits at index 1 and "sobota" at index 7.
   */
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

  private static final String[] _arrayAmPmMarkers =
  {
    "DOP.",
    "POP."
  };

  /**
   * Two-letter forms lined up with DayNames, again with an empty slot 0.
   */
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

  /**
   * Twelve transliterated Hijri month names, from index 0 "muharram" to index 11 "thoul hijjah";
   * only index 5 differs from the abbreviation list.
   */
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
   * A null key or value in these rows makes ListResourceBundle throw NullPointerException when it
   * loads the table.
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
