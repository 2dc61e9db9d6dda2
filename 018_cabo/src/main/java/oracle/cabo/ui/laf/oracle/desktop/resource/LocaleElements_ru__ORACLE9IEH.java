/*
 * Holds the Russian data for the language with the ORACLE9IEH variant and no country, shown by the
 * double underscore in the name. The values are the same as in the Russia bundle and are exposed
 * to ResourceBundle as key and array rows through getContents. Keeping the array order and lengths
 * unchanged matters, because entries are read by index.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_ru__ORACLE9IEH extends ListResourceBundle {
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
     * Nine patterns: four time patterns, then four date patterns, each going from longest to
     * shortest, followed by a combining pattern.
     */
    private static final String[] _arrayDateTimePatterns = {"H:mm:ss z", "H:mm:ss z", "H:mm:ss", "H:mm",
            "d MMMM yyyy '\u0433.'", "d MMMM yyyy '\u0433.'", "dd.MM.yyyy", "dd.MM.yy", "{1} {0}"};
    private static final String[] _arrayEras = {"bh", ""};
    private static final String[] _arrayAmPmMarkers = {"AM", "PM"};
    /**
     * Index 0 is left empty so that the seven abbreviations sit at indices 1 to 7, matching the
     * Calendar day-of-week constants from Sunday to Saturday.
     */
    private static final String[] _arrayDayAbbreviations = {"", "\u0432\u0441\u043A", "\u043F\u043D\u0434",
            "\u0432\u0442\u043D", "\u0441\u0440\u0434", "\u0447\u0442\u0432", "\u043F\u0442\u043D",
            "\u0441\u0431\u0442"};
    private static final String[] _arrayMonthNames = {"muharram", "safar", "rabi' awwal", "rabi' thani",
            "jamada el oula", "jamada el thaniah", "rajab", "sha'ban", "ramadan", "shawwal", "thoul ki'dah",
            "thoul hijjah"};
    static final Object[][] contents =
    { { "DateTimeElements", _arrayDateTimeElements }, { "MonthAbbreviations", _arrayMonthAbbreviations }, { "DayNames", _arrayDayNames }, { "NumberElements", _arrayNumberElements }, { "DateTimePatterns", _arrayDateTimePatterns }, { "Eras", _arrayEras }, { "AmPmMarkers", _arrayAmPmMarkers }, { "DayAbbreviations", _arrayDayAbbreviations }, { "MonthNames", _arrayMonthNames } };

    public Object[][] getContents() {
        return contents;
    }
}
