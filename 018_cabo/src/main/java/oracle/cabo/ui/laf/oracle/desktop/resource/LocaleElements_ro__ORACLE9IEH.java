/*
 * Provides the same Romanian data as the Romania bundle, but is keyed by language and the
 * ORACLE9IEH variant with an empty country, shown by the double underscore. ResourceBundle reads
 * the keyed pairs through getContents.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_ro__ORACLE9IEH extends ListResourceBundle {
    private static final String[] _arrayDateTimeElements = {"2", "1"};
    private static final String[] _arrayMonthAbbreviations = {"muharram", "safar", "rabi' awwal", "rabi' thani",
            "jamada el oula", "jamada el thani", "rajab", "sha'ban", "ramadan", "shawwal", "thoul ki'dah",
            "thoul hijjah"};
    private static final String[] _arrayDayNames = {"", "duminic\u0103", "luni", "mar\u0163i", "miercuri", "joi",
            "vineri", "s\u00E2mb\u0103t\u0103"};
    private static final String[] _arrayNumberElements = {",", ".", ";", "%", "0", "#", "-", "E", "\u2030", "\u221E",
            "\uFFFD"};
    private static final String[] _arrayDateTimePatterns = {"HH:mm:ss z", "HH:mm:ss z", "HH:mm:ss", "HH:mm",
            "dd MMMM yyyy", "dd MMMM yyyy", "dd.MM.yyyy", "dd.MM.yyyy", "{1} {0}"};
    private static final String[] _arrayEras = {"BH", ""};
    private static final String[] _arrayAmPmMarkers = {"AM", "PM"};
    private static final String[] _arrayDayAbbreviations = {"", "dum", "lun", "mar", "mie", "joi", "vin", "s\u00E2m"};
    /**
     * The twelve transliterated Hijri month names here match the abbreviations array except at
     * index 5, where the full form ends in "thaniah".
     */
    private static final String[] _arrayMonthNames = {"muharram", "safar", "rabi' awwal", "rabi' thani",
            "jamada el oula", "jamada el thaniah", "rajab", "sha'ban", "ramadan", "shawwal", "thoul ki'dah",
            "thoul hijjah"};
    static final Object[][] contents =
    { { "DateTimeElements", _arrayDateTimeElements }, { "MonthAbbreviations", _arrayMonthAbbreviations }, { "DayNames", _arrayDayNames }, { "NumberElements", _arrayNumberElements }, { "DateTimePatterns", _arrayDateTimePatterns }, { "Eras", _arrayEras }, { "AmPmMarkers", _arrayAmPmMarkers }, { "DayAbbreviations", _arrayDayAbbreviations }, { "MonthNames", _arrayMonthNames } };

    public Object[][] getContents() {
        return contents;
    }
}
