/*
 * Provides a fixed table of calendar and number-format strings through the ListResourceBundle
 * contract. getContents returns the static table, and values are found by key, so row order does
 * not matter but keys must not repeat. Each value is a String array read by position.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_hr_HR_ORACLE9IEH extends ListResourceBundle {
    /**
     * Returns the shared static table.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }

    private static final String[] _arrayMonthNames = {"muharram", "safar", "rabi' awwal", "rabi' thani", "jamada el oula", "jamada el thaniah", "rajab", "sha'ban", "ramadan", "shawwal", "thoul ki'dah", "thoul hijjah"};
    private static final String[] _arrayMonthAbbreviations = {"muharram", "safar", "rabi' awwal", "rabi' thani", "jamada el oula", "jamada el thani", "rajab", "sha'ban", "ramadan", "shawwal", "thoul ki'dah", "thoul hijjah"};
    private static final String[] _arrayDateTimeElements = {"2", "1"};
    /**
     * Index 0 "," is the decimal separator and index 1 "." the grouping separator, so one thousand
     * and a half prints as "1.000,5".
     */
    private static final String[] _arrayNumberElements = {",", ".", ";", "%", "0", "#", "-", "E", "\u2030", "\u221e", "\uFFFD"};
    /**
     * The date styles at indexes 6 and 7 end with a trailing literal dot, and the full and long
     * styles at 4 and 5 put the year first.
     */
    private static final String[] _arrayDateTimePatterns = {"HH:mm:ss z", "HH:mm:ss z", "HH:mm:ss", "HH:mm", "yyyy. MMMM dd", "yyyy. MMMM dd", "dd.MM.yyyy.", "dd.MM.yy.", "{1} {0}"};
    private static final String[] _arrayEras = {"BH", ""};
    /**
     * Index 0 is empty so that Calendar.THURSDAY (5) selects "četvrtak".
     */
    private static final String[] _arrayDayNames = {"", "nedjelja", "ponedjeljak", "utorak", "srijeda", "\u010Detvrtak", "petak", "subota"};
    private static final String[] _arrayDayAbbreviations = {"", "ned", "pon", "uto", "sri", "\u010Det", "pet", "sub"};
    private static final String[] _arrayAmPmMarkers = {"AM", "PM"};

    /**
     * The rows must use exactly the key strings callers ask for; a mismatch makes getObject throw
     * MissingResourceException.
     */
    static final Object[][] contents = {{ "DateTimeElements", _arrayDateTimeElements }, 
    { "MonthAbbreviations", _arrayMonthAbbreviations }, 
    { "DayNames", _arrayDayNames }, 
    { "NumberElements", _arrayNumberElements }, 
    { "DateTimePatterns", _arrayDateTimePatterns }, 
    { "Eras", _arrayEras }, 
    { "AmPmMarkers", _arrayAmPmMarkers }, 
    { "DayAbbreviations", _arrayDayAbbreviations }, 
    { "MonthNames", _arrayMonthNames } };
}
