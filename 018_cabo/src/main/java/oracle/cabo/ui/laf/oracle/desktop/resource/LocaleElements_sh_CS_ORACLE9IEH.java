/*
 * Provides the same sh data as the Bosnia and Herzegovina bundle, keyed instead by country CS with
 * the ORACLE9IEH variant. Every array matches that bundle entry for entry, and getContents hands
 * the keyed table to ResourceBundle.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_sh_CS_ORACLE9IEH extends ListResourceBundle {
    private static final String[] _arrayDateTimeElements = {"1", "1"};
    private static final String[] _arrayMonthAbbreviations = {"muharram", "safar", "rabi' awwal", "rabi' thani",
            "jamada el oula", "jamada el thani", "rajab", "sha'ban", "ramadan", "shawwal", "thoul ki'dah",
            "thoul hijjah"};
    private static final String[] _arrayDayNames = {"", "nedelja", "ponedeljak", "utorak", "sreda", "\u010Detvrtak",
            "petak", "subota"};
    private static final String[] _arrayNumberElements = {".", ",", ";", "%", "0", "#", "-", "E", "\u2030", "\u221E",
            "\uFFFD"};
    /**
     * The last entry "{1} {0}" fills in argument 1, then a space, then argument 0, which joins a
     * date and a time into one string.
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

    /**
     * Returns the shared static table without copying it, so any change made through the result
     * would be seen by every instance.
     */
    public Object[][] getContents() {
        return contents;
    }
}
