/*
 * Supplies Russian data for Russia with the ORACLE9IEH variant as one table of key and array pairs
 * that ResourceBundle reads through getContents. Each array has the same length and order as in
 * the other bundles, because consumers index into them by position. The content matches the
 * language-only Russian bundle exactly.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_ru_RU_ORACLE9IEH extends ListResourceBundle {
    private static final String[] _arrayDateTimeElements = {"2", "1"};
    private static final String[] _arrayMonthAbbreviations = {"muharram", "safar", "rabi' awwal", "rabi' thani",
            "jamada el oula", "jamada el thani", "rajab", "sha'ban", "ramadan", "shawwal", "thoul ki'dah",
            "thoul hijjah"};
    private static final String[] _arrayDayNames = {"", "\u0432\u043E\u0441\u043A\u0440\u0435\u0441\u0435\u043D\u044C\u0435",
            "\u043F\u043E\u043D\u0435\u0434\u0435\u043B\u044C\u043D\u0438\u043A", "\u0432\u0442\u043E\u0440\u043D\u0438\u043A",
            "\u0441\u0440\u0435\u0434\u0430", "\u0447\u0435\u0442\u0432\u0435\u0440\u0433",
            "\u043F\u044F\u0442\u043D\u0438\u0446\u0430", "\u0441\u0443\u0431\u0431\u043E\u0442\u0430"};
    private static final String[] _arrayNumberElements = {",", "\u00A0", ";", "%", "0", "#", "-", "E", "\u2030",
            "\u221E", "\uFFFD"};
    /**
     * Unlike the Romanian "HH", "H" is not zero-padded, so 9:05 prints as "9:05". The
     * single-quoted escape and period in the long date patterns are copied as literal text after
     * the year rather than being read as pattern letters.
     */
    private static final String[] _arrayDateTimePatterns = {"H:mm:ss z", "H:mm:ss z", "H:mm:ss", "H:mm",
            "d MMMM yyyy '\u0433.'", "d MMMM yyyy '\u0433.'", "dd.MM.yyyy", "dd.MM.yy", "{1} {0}"};
    private static final String[] _arrayEras = {"bh", ""};
    private static final String[] _arrayAmPmMarkers = {"AM", "PM"};
    private static final String[] _arrayDayAbbreviations = {"", "\u0432\u0441\u043A", "\u043F\u043D\u0434",
            "\u0432\u0442\u043D", "\u0441\u0440\u0434", "\u0447\u0442\u0432", "\u043F\u0442\u043D",
            "\u0441\u0431\u0442"};
    private static final String[] _arrayMonthNames = {"muharram", "safar", "rabi' awwal", "rabi' thani",
            "jamada el oula", "jamada el thaniah", "rajab", "sha'ban", "ramadan", "shawwal", "thoul ki'dah",
            "thoul hijjah"};
    /**
     * Each row pairs a unique key with its array; ListResourceBundle rejects a null key or value
     * with a NullPointerException when it builds its lookup table.
     */
    static final Object[][] contents =
    { { "DateTimeElements", _arrayDateTimeElements }, { "MonthAbbreviations", _arrayMonthAbbreviations }, { "DayNames", _arrayDayNames }, { "NumberElements", _arrayNumberElements }, { "DateTimePatterns", _arrayDateTimePatterns }, { "Eras", _arrayEras }, { "AmPmMarkers", _arrayAmPmMarkers }, { "DayAbbreviations", _arrayDayAbbreviations }, { "MonthNames", _arrayMonthNames } };

    public Object[][] getContents() {
        return contents;
    }
}
