/*
 * Supplies date, time and number text for a ListResourceBundle lookup by gathering nine positional
 * string arrays under fixed keys in one static table. Readers pick entries by index, so the order
 * inside each array carries its meaning. All data is fixed when the class loads, and nothing is
 * computed.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_sh_ME_ORACLE9IEH extends ListResourceBundle
{
  /**
   * Hands back the shared static table itself, not a copy, and ListResourceBundle builds its key
   * lookup from it.
   */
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

  /**
   * Slot 0 stays empty so that nedelja lands at index 1; dropping the blank would shift every day
   * by one.
   */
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

  /**
   * Entries 0 to 3 are time patterns and 4 to 7 date patterns; for example "h:mm a" at 14:05
   * prints "2:05 PM", taking the marker from AmPmMarkers index 1.
   */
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
