/*
 * Supplies Polish locale data as a ListResourceBundle. Nine static String arrays are paired with
 * their keys in one table, and getContents hands that table to ResourceBundle, which then looks
 * values up by key. The double underscore in the class name marks an empty country, so
 * ResourceBundle.getBundle picks this class for Polish with the ORACLE9IEH variant when no country
 * is set.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_pl__ORACLE9IEH extends ListResourceBundle {
    private static final String[] _arrayDateTimeElements = {"2", "4"};
    private static final String[] _arrayMonthAbbreviations = {"muharram", "safar", "rabi' awwal", "rabi' thani",
            "jamada el oula", "jamada el thani", "rajab", "sha'ban", "ramadan", "shawwal", "thoul ki'dah",
            "thoul hijjah"};
    /**
     * Index 0 stays empty so that indices 1 to 7 line up with Calendar.SUNDAY through
     * Calendar.SATURDAY, putting niedziela at 1 and sobota at 7.
     */
    private static final String[] _arrayDayNames = {"", "niedziela", "poniedzia\u0142ek", "wtorek", "\u015broda",
            "czwartek", "pi\u0105tek", "sobota"};
    /**
     * Entries are read by position, so inserting one shifts every later meaning; index 0 is a
     * comma and index 1 a no-break space.
     */
    private static final String[] _arrayNumberElements = {",", "\u00A0", ";", "%", "0", "#", "-", "E", "\u2030",
            "\u221E", "\uFFFD"};
    private static final String[] _arrayDateTimePatterns = {"HH:mm:ss z", "HH:mm:ss z", "HH:mm:ss", "HH:mm",
            "EEEE, d MMMM yyyy", "d MMMM yyyy", "yyyy-MM-dd", "yy-MM-dd", "{1} {0}"};
    private static final String[] _arrayEras = {"bh", ""};
    private static final String[] _arrayAmPmMarkers = {"PRZED PO\u0141", "PO PO\u0141"};
    private static final String[] _arrayDayAbbreviations = {"", "ndz", "pon", "wto", "\u015bro", "czw", "pi\u0105",
            "sob"};
    private static final String[] _arrayMonthNames = {"muharram", "safar", "rabi' awwal", "rabi' thani",
            "jamada el oula", "jamada el thaniah", "rajab", "sha'ban", "ramadan", "shawwal", "thoul ki'dah",
            "thoul hijjah"};
    static final Object[][] contents =
    { { "DateTimeElements", _arrayDateTimeElements }, { "MonthAbbreviations", _arrayMonthAbbreviations }, { "DayNames", _arrayDayNames }, { "NumberElements", _arrayNumberElements }, { "DateTimePatterns", _arrayDateTimePatterns }, { "Eras", _arrayEras }, { "AmPmMarkers", _arrayAmPmMarkers }, { "DayAbbreviations", _arrayDayAbbreviations }, { "MonthNames", _arrayMonthNames } };

    public Object[][] getContents() {
        return contents;
    }
}
