/*
 * Supplies Lithuanian weekday names and abbreviations with Lithuanian time and date patterns, plus
 * transliterated Hijri month names, as a ListResourceBundle. getContents returns a static table
 * that links fixed keys to the private arrays, and ListResourceBundle reads it to answer key
 * lookups. The second value under DateTimeElements is "4", unlike every other bundle shown.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_lt_LT_ORACLE9IEH extends ListResourceBundle {
    public LocaleElements_lt_LT_ORACLE9IEH() {
    }

    private static final String[] _arrayDateTimeElements = {
        "2",
        "4",
    };
    private static final String[] _arrayMonthAbbreviations = {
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
     * Index 0 is a placeholder, so sekmadienis at 1 through šeštadienis at 7 follow
     * Calendar.SUNDAY through SATURDAY.
     */
    private static final String[] _arrayDayNames = {
        "",
        "sekmadienis",
        "pirmadienis",
        "antradienis",
        "tre\u010Diadienis",
        "ketvirtadienis",
        "penktadienis",
        "\u0161e\u0161tadienis",
    };
    /**
     * U+00A0 groups the digits and "," marks the decimal, so 1234567.5 reads 1 234 567,5.
     */
    private static final String[] _arrayNumberElements = {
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
        "\uFFFD",
    };
    /**
     * Times use "." between fields, so 14:05:09 prints as 14.05.09. The short date "yy.M.d" leaves
     * month 3 and day 4 unpadded, while the medium "yyyy-MM-dd" pads them to 03 and 04.
     */
    private static final String[] _arrayDateTimePatterns = {
        "HH.mm.ss z",
        "HH.mm.ss z",
        "HH.mm.ss",
        "HH.mm",
        "EEEE, yyyy, MMMM d",
        "EEEE, yyyy, MMMM d",
        "yyyy-MM-dd",
        "yy.M.d",
        "{1} {0}",
    };
    private static final String[] _arrayEras = {
        "BH",
        "",
    };
    private static final String[] _arrayAmPmMarkers = {
        "AM",
        "PM",
    };
    /**
     * Two-letter abbreviations occupy indexes 1 to 7 after the empty slot at 0.
     */
    private static final String[] _arrayDayAbbreviations = {
        "",
        "sk",
        "pr",
        "an",
        "tr",
        "kt",
        "pn",
        "\u0161t",
    };
    /**
     * The full names equal the abbreviations except at index 5, which ends in "thaniah".
     */
    private static final String[] _arrayMonthNames = {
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

    static final Object[][] contents = new Object[][]{
        {"DateTimeElements", _arrayDateTimeElements },
        {"MonthAbbreviations", _arrayMonthAbbreviations },
        { "DayNames", _arrayDayNames },
        { "NumberElements", _arrayNumberElements },
        { "DateTimePatterns", _arrayDateTimePatterns },
        { "Eras", _arrayEras },
        { "AmPmMarkers", _arrayAmPmMarkers },
        { "DayAbbreviations", _arrayDayAbbreviations },
        { "MonthNames", _arrayMonthNames },
    };

    /**
     * Returns the single static table, so every instance hands ListResourceBundle the same data.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }
}
