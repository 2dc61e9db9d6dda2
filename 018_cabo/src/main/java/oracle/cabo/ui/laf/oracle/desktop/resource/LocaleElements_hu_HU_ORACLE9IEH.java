/*
 * Provides Hungarian day names, weekday abbreviations, AM/PM markers and date patterns through
 * ListResourceBundle, paired with Hijri month names in Latin transliteration. The static arrays
 * are wired to lookup keys in contents, and getContents passes that table to ListResourceBundle,
 * which serves getObject calls by key. Its values equal those of the language-only Hungarian
 * bundle, so a change in one is not picked up by the other.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_hu_HU_ORACLE9IEH extends ListResourceBundle {
    /**
     * Left public and empty so ResourceBundle.getBundle can instantiate the class reflectively.
     */
    public LocaleElements_hu_HU_ORACLE9IEH() {
    }

    private static final String[] _arrayDateTimeElements = {
        "2",
        "1",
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
     * Index 0 is unused, so Calendar.SUNDAY (1) maps to vasárnap and Calendar.SATURDAY (7) maps to
     * szombat.
     */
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
     * The grouping separator is a no-break space (U+00A0), so 1234567 groups as 1 234 567 and the
     * number cannot wrap at a separator. The decimal separator stays ",".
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
     * Hours use H rather than HH, so 9:05 prints as 9:05 instead of 09:05. The date styles end
     * with a period after the day.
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
    /**
     * Index 0 is the before-noon marker and index 1 the after-noon marker; swapping them reverses
     * the output.
     */
    private static final String[] _arrayAmPmMarkers = {
        "DE.",
        "DU.",
    };
    /**
     * Widths are mixed, one letter plus a period or three letters, so layout code must not assume
     * equal lengths.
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

    /**
     * Nine keys from which ListResourceBundle builds its map. A key missing here is looked up in
     * the parent bundle, if one is set.
     */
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
