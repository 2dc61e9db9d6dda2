/*
 * Serves a fixed table of calendar and number-format strings through ListResourceBundle, keyed by
 * the names in contents. getContents returns that single static table, and the bundle machinery
 * looks values up by key, so the row order is free but each key must be unique. Each value is a
 * String array read by position.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_es_DO_ORACLE9IEH extends ListResourceBundle {
    /**
     * Gives back the shared static table, so all instances expose the same arrays.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }

    private static final String[] _arrayMonthNames = {"Muharram", "Safar", "Rabi' Awwal", "Rabi' Thani", "Jamada El Oula", "Jamada El Thaniah", "Rajab", "Sha'Ban", "Ramadan", "Shawwal", "Thoul Ki'Dah", "Thoul Hijjah"};
    private static final String[] _arrayMonthAbbreviations = {"Muharram", "Safar", "Rabi' Awwal", "Rabi' Thani", "Jamada El Oula", "Jamada El Thani", "Rajab", "Sha'Ban", "Ramadan", "Shawwal", "Thoul Ki'Dah", "Thoul Hijjah"};
    private static final String[] _arrayDateTimeElements = {"2", "1"};
    /**
     * Index 0 "." is the decimal separator and index 1 "," the grouping separator, which is the
     * reverse of the es_CL table.
     */
    private static final String[] _arrayNumberElements = {".", ",", ";", "%", "0", "#", "-", "E", "\u2030", "\u221e", "\uFFFD"};
    /**
     * Short date styles at indexes 6 and 7 put the month first, so month 3 day 5 renders as
     * "03/05/" followed by the year.
     */
    private static final String[] _arrayDateTimePatterns = {"hh:mm:ss a z", "hh:mm:ss a z", "hh:mm:ss a", "hh:mm a", "EEEE d\' de \'MMMM\' de \'yyyy", "d\' de \'MMMM\' de \'yyyy", "MM/dd/yyyy", "MM/dd/yy", "{1} {0}"};
    private static final String[] _arrayEras = {"BH", ""};
    /**
     * The empty slot at index 0 lines up indexes 1 to 7 with Calendar.SUNDAY through
     * Calendar.SATURDAY.
     */
    private static final String[] _arrayDayNames = {"", "Domingo", "Lunes", "Martes", "Mi\u00E9rcoles", "Jueves", "Viernes", "S\u00E1bado"};
    private static final String[] _arrayDayAbbreviations = {"", "Dom", "Lun", "Mar", "Mi\u00E9", "Jue", "Vie", "S\u00E1b"};
    private static final String[] _arrayAmPmMarkers = {"AM", "PM"};

    /**
     * The key strings must match exactly what callers request, because lookup by a misspelled key
     * fails with MissingResourceException.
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
