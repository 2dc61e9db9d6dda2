/*
 * Holds the Hungarian text set for the language without a country: weekday names, abbreviations,
 * the "DE."/"DU." markers, and Hungarian date and number formats. The months are transliterated
 * Hijri names. ListResourceBundle obtains every value through getContents, which returns the
 * static key/array table built from the private arrays. The data is identical to the Hungarian
 * bundle that also names a country, so both need the same edit.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_hu__ORACLE9IEH extends ListResourceBundle {
    public LocaleElements_hu__ORACLE9IEH() {
    }

    /**
     * Both values are digits in string form; they stay strings because every array here is a
     * String array.
     */
    private static final String[] _arrayDateTimeElements = {
        "2",
        "1",
    };
    /**
     * The abbreviations equal the full names except at index 5, where "jamada el thani" replaces
     * "jamada el thaniah".
     */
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
    private static final String[] _arrayDayNames = {
        "",
        "vas\u00e1rnap",
        "h\u00e9tf\u0151",
        "kedd",
        "szerda",
        "cs\u00fct\u00f6rt\u00f6k",
        "p\u00e9ntek",
        "szombat",
    };
    /**
     * The slot order matches the other bundles: "," decimal, U+00A0 grouping and ";" pattern
     * separator, then percent, zero, digit, minus, exponent, per mille, infinity, and U+FFFD in
     * the not-a-number slot.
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
     * The last pattern "{1} {0}" puts the date text before the time text, so date D and time T
     * combine as "D T".
     */
    private static final String[] _arrayDateTimePatterns = {
        "H:mm:ss z",
        "H:mm:ss z",
        "H:mm:ss",
        "H:mm",
        "yyyy. MMMM d.",
        "yyyy. MMMM d.",
        "yyyy.MM.dd.",
        "yyyy.MM.dd.",
        "{1} {0}",
    };
    private static final String[] _arrayEras = {
        "bh",
        "",
    };
    private static final String[] _arrayAmPmMarkers = {
        "DE.",
        "DU.",
    };
    /**
     * The empty placeholder at index 0 lets a Calendar weekday constant index the array directly.
     */
    private static final String[] _arrayDayAbbreviations = {
        "",
        "v.",
        "h.",
        "k.",
        "sze",
        "cs.",
        "p.",
        "szo",
    };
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

    @Override
    public Object[][] getContents() {
        return contents;
    }
}
