/*
 * Supplies data for the sh language in Bosnia and Herzegovina with the ORACLE9IEH variant. The day
 * names are in Latin script, while the date patterns use a month-first, 12-hour layout. Its keyed
 * array table reaches ResourceBundle through getContents.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_sh_BA_ORACLE9IEH extends ListResourceBundle {
    private static final String[] _arrayDateTimeElements = {"1", "1"};
    private static final String[] _arrayMonthAbbreviations = {"muharram", "safar", "rabi' awwal", "rabi' thani",
            "jamada el oula", "jamada el thani", "rajab", "sha'ban", "ramadan", "shawwal", "thoul ki'dah",
            "thoul hijjah"};
    private static final String[] _arrayDayNames = {"", "nedelja", "ponedeljak", "utorak", "sreda", "\u010Detvrtak",
            "petak", "subota"};
    /**
     * The first two symbols are swapped compared with the Polish, Romanian and Russian bundles:
     * index 0 is the period and index 1 the comma.
     */
    private static final String[] _arrayNumberElements = {".", ",", ";", "%", "0", "#", "-", "E", "\u2030", "\u221E",
            "\uFFFD"};
    /**
     * Under SimpleDateFormat rules, "h" is a 1 to 12 hour and "a" inserts an AmPm marker, so 13:05
     * prints as "1:05 PM", taking index 1 of the marker array.
     */
    private static final String[] _arrayDateTimePatterns = {"h:mm:ss a z", "h:mm:ss a z", "h:mm:ss a", "h:mm a",
            "EEEE, MMMM d, yyyy", "MMMM d, yyyy", "MMM d, yyyy", "M/d/yy", "{1} {0}"};
    private static final String[] _arrayEras = {"bh", ""};
    private static final String[] _arrayAmPmMarkers = {"AM", "PM"};
    private static final String[] _arrayDayAbbreviations = {"", "ned", "pon", "uto", "sre", "\u010Det", "pet", "sub"};
    private static final String[] _arrayMonthNames = {"muharram", "safar", "rabi' awwal", "rabi' thani",
            "jamada el oula", "jamada el thaniah", "rajab", "sha'ban", "ramadan", "shawwal", "thoul ki'dah",
            "thoul hijjah"};
    static final Object[][] contents =
    { { "DateTimeElements", _arrayDateTimeElements }, { "MonthAbbreviations", _arrayMonthAbbreviations }, { "DayNames", _arrayDayNames }, { "NumberElements", _arrayNumberElements }, { "DateTimePatterns", _arrayDateTimePatterns }, { "Eras", _arrayEras }, { "AmPmMarkers", _arrayAmPmMarkers }, { "DayAbbreviations", _arrayDayAbbreviations }, { "MonthNames", _arrayMonthNames } };

    public Object[][] getContents() {
        return contents;
    }
}
