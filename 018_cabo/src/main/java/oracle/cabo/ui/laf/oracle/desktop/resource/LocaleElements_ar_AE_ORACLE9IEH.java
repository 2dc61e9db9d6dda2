/*
 * Supplies calendar and number formatting data for the Arabic, United Arab Emirates locale as a
 * ListResourceBundle, using Hijri month names. The nine key/array pairs in contents are returned
 * as they are by getContents, and each array is read by position.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_ar_AE_ORACLE9IEH extends ListResourceBundle
{
  static private final String[] _arrayDateTimeElements =
  {
    "7",
    "1",
  };

  /**
   * Abbreviations repeat the full month names, except the sixth, which is shorter than its entry
   * in _arrayMonthNames.
   */
  static private final String[] _arrayMonthAbbreviations =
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
    "thoul hijjah",
  };

  /**
   * Index 0 is left empty so the seven day names sit at positions 1 to 7, the numbering
   * java.util.Calendar uses for days of the week.
   */
  static private final String[] _arrayDayNames =
  {
    "",
    "\u0627\u0644\u0623\u062d\u062f",
    "\u0627\u0644\u0625\u062b\u0646\u064a\u0646",
    "\u0627\u0644\u062b\u0644\u0627\u062b\u0627\u0621",
    "\u0627\u0644\u0623\u0631\u0628\u0639\u0627\u0621",
    "\u0627\u0644\u062e\u0645\u064a\u0633",
    "\u0627\u0644\u062c\u0645\u0639\u0629",
    "\u0627\u0644\u0633\u0628\u062a",
  };

  /**
   * These symbols are read by position, starting with the decimal, grouping and pattern
   * separators, so entries must not be reordered or dropped.
   */
  static private final String[] _arrayNumberElements =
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
    "\u221e",
    "\uFFFD",
  };

  /**
   * The first four entries are time patterns and the next four date patterns, each from longest to
   * shortest; the last joins them, with {1} as the date and {0} as the time.
   */
  static private final String[] _arrayDateTimePatterns =
  {
    "z hh:mm:ss a",
    "z hh:mm:ss a",
    "hh:mm:ss a",
    "hh:mm a",
    "dd MMMM, yyyy",
    "dd MMMM, yyyy",
    "dd/MM/yyyy",
    "dd/MM/yy",
    "{1} {0}",
  };

  static private final String[] _arrayEras =
  {
    "BH",
    "",
  };

  static private final String[] _arrayAmPmMarkers =
  {
    "\u0642.\u0638.",
    "\u0628.\u0638.",
  };

  static private final String[] _arrayDayAbbreviations =
  {
    "",
    "\u0627\u0644\u0623\u062d\u062f",
    "\u0627\u0644\u0625\u062b\u0646\u064a\u0646",
    "\u0627\u0644\u062b\u0644\u0627\u062b\u0627\u0621",
    "\u0627\u0644\u0623\u0631\u0628\u0639\u0627\u0621",
    "\u0627\u0644\u062e\u0645\u064a\u0633",
    "\u0627\u0644\u062c\u0645\u0639\u0629",
    "\u0627\u0644\u0633\u0628\u062a",
  };

  static private final String[] _arrayMonthNames =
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
    "thoul hijjah",
  };

  /**
   * Each row pairs a lookup key with one of the arrays above; ListResourceBundle serves these keys
   * through getObject.
   */
  static final Object[][] contents =
  {
    {
      "DateTimeElements",
      _arrayDateTimeElements,
    },
    {
      "MonthAbbreviations",
      _arrayMonthAbbreviations,
    },
    {
      "DayNames",
      _arrayDayNames,
    },
    {
      "NumberElements",
      _arrayNumberElements,
    },
    {
      "DateTimePatterns",
      _arrayDateTimePatterns,
    },
    {
      "Eras",
      _arrayEras,
    },
    {
      "AmPmMarkers",
      _arrayAmPmMarkers,
    },
    {
      "DayAbbreviations",
      _arrayDayAbbreviations,
    },
    {
      "MonthNames",
      _arrayMonthNames,
    },
  };

  public Object[][] getContents()
  {
    return contents;
  }
}
