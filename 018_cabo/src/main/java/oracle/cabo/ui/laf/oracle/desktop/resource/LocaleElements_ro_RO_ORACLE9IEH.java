/*
 * Holds Romanian data for Romania with the ORACLE9IEH variant as a keyed ListResourceBundle table.
 * Every array matches the language-only Romanian bundle entry for entry, so changing one of the
 * two without the other makes the country and no-country lookups disagree.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_ro_RO_ORACLE9IEH extends ListResourceBundle {
    private static final String[] _arrayDateTimeElements = {"2", "1"};
    private static final String[] _arrayMonthAbbreviations = {"muharram", "safar", "rabi' awwal", "rabi' thani",
            "jamada el oula", "jamada el thani", "rajab", "sha'ban", "ramadan", "shawwal", "thoul ki'dah",
            "thoul hijjah"};
    private static final String[] _arrayDayNames = {"", "duminic\u0103", "luni", "mar\u0163i", "miercuri", "joi",
            "vineri", "s\u00E2mb\u0103t\u0103"};
    private static final String[] _arrayNumberElements = {",", ".", ";", "%", "0", "#", "-", "E", "\u2030", "\u221E",
            "\uFFFD"};
    /**
     * Letters follow SimpleDateFormat rules: "HH:mm" is a zero-padded 24-hour clock, so 9:05 in
     * the morning prints as "09:05". None of these patterns contains 'a', so the AmPm markers go
     * unused by them.
     */
    private static final String[] _arrayDateTimePatterns = {"HH:mm:ss z", "HH:mm:ss z", "HH:mm:ss", "HH:mm",
            "dd MMMM yyyy", "dd MMMM yyyy", "dd.MM.yyyy", "dd.MM.yyyy", "{1} {0}"};
    private static final String[] _arrayEras = {"BH", ""};
    private static final String[] _arrayAmPmMarkers = {"AM", "PM"};
    private static final String[] _arrayDayAbbreviations = {"", "dum", "lun", "mar", "mie", "joi", "vin", "s\u00E2m"};
    private static final String[] _arrayMonthNames = {"muharram", "safar", "rabi' awwal", "rabi' thani",
            "jamada el oula", "jamada el thaniah", "rajab", "sha'ban", "ramadan", "shawwal", "thoul ki'dah",
            "thoul hijjah"};
    static final Object[][] contents =
    { { "DateTimeElements", _arrayDateTimeElements }, { "MonthAbbreviations", _arrayMonthAbbreviations }, { "DayNames", _arrayDayNames }, { "NumberElements", _arrayNumberElements }, { "DateTimePatterns", _arrayDateTimePatterns }, { "Eras", _arrayEras }, { "AmPmMarkers", _arrayAmPmMarkers }, { "DayAbbreviations", _arrayDayAbbreviations }, { "MonthNames", _arrayMonthNames } };

    /**
     * Returns the shared static array itself rather than a copy, so writing into it or into its
     * nested arrays would change the data for every instance.
     */
    public Object[][] getContents() {
        return contents;
    }
}
