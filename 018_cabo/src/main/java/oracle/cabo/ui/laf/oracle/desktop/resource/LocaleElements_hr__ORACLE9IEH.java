/*
 * Supplies Croatian-language calendar and number-format text as a ListResourceBundle. The day
 * names and abbreviations are Croatian, while both month lists hold transliterated Hijri month
 * names. Each private array is bound to a fixed key in contents, and getContents hands that table
 * to ListResourceBundle, which answers lookups by key. Nothing is computed, and all data is static
 * and final, so every instance serves the same arrays.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_hr__ORACLE9IEH extends ListResourceBundle {
    /**
     * ResourceBundle.getBundle creates class-based bundles through a public no-argument
     * constructor, so this constructor must stay public and take no arguments.
     */
    public LocaleElements_hr__ORACLE9IEH() {
    }

    /**
     * Two numeric values stored as strings; whatever reads them must parse them, and the count of
     * two entries must stay.
     */
    private static final String[] _arrayDateTimeElements = {
        "2",
        "1",
    };
    /**
     * Twelve entries at indexes 0 to 11, matching Calendar month numbering that starts at 0. Only
     * index 5 differs from the full month names.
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
    /**
     * Index 0 is empty because Calendar numbers weekdays from SUNDAY = 1 to SATURDAY = 7, so
     * nedjelja sits at index 1 and subota at index 7.
     */
    private static final String[] _arrayDayNames = {
        "",
        "nedjelja",
        "ponedjeljak",
        "utorak",
        "srijeda",
        "\u010Detvrtak",
        "petak",
        "subota",
    };
    /**
     * The slots follow the JDK symbol order: decimal separator, grouping, pattern separator,
     * percent, zero digit, digit, minus, exponent, per mille, infinity and the not-a-number text.
     * With "," as decimal and "." as grouping, 1234.5 formatted as #,##0.0 reads 1.234,5.
     */
    private static final String[] _arrayNumberElements = {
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
        "\uFFFD",
    };
    /**
     * Indexes 0 to 3 are time styles from full to short and 4 to 7 are date styles. Index 8 joins
     * them as a MessageFormat where {0} is the time and {1} the date, so the date prints first.
     */
    private static final String[] _arrayDateTimePatterns = {
        "HH:mm:ss z",
        "HH:mm:ss z",
        "HH:mm:ss",
        "HH:mm",
        "yyyy. MMMM dd",
        "yyyy. MMMM dd",
        "yyyy.MM.dd",
        "yyyy.MM.dd",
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
    private static final String[] _arrayDayAbbreviations = {
        "",
        "ned",
        "pon",
        "uto",
        "sri",
        "\u010Det",
        "pet",
        "sub",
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
     * Key and array pairs read by ListResourceBundle. Keys must match the lookup names exactly,
     * and each value refers to the shared static array.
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

    /**
     * Returns the same static table on every call; ListResourceBundle reads it when it first
     * builds its key lookup.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }
}
