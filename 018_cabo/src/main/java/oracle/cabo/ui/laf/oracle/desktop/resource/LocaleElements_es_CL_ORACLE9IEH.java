/*
 * Supplies one fixed table of calendar and number-format strings through the ListResourceBundle
 * contract. getContents hands the bundle machinery that static table, and values are then looked
 * up by key, so the order of the rows does not matter but each key must appear only once. Each
 * value is a String array whose position, not its text, tells a reader what it means.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_es_CL_ORACLE9IEH extends ListResourceBundle {
    /**
     * Returns the shared static table instead of building a new one, so every instance serves the
     * same arrays.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Twelve entries with index 0 for the first month; the abbreviation array below differs from
     * this one only at index 5.
     */
    private static final String[] _arrayMonthNames = {"Muharram", "Safar", "Rabi' Awwal", "Rabi' Thani", "Jamada El Oula", "Jamada El Thaniah", "Rajab", "Sha'Ban", "Ramadan", "Shawwal", "Thoul Ki'Dah", "Thoul Hijjah"};
    private static final String[] _arrayMonthAbbreviations = {"Muharram", "Safar", "Rabi' Awwal", "Rabi' Thani", "Jamada El Oula", "Jamada El Thani", "Rajab", "Sha'Ban", "Ramadan", "Shawwal", "Thoul Ki'Dah", "Thoul Hijjah"};
    private static final String[] _arrayDateTimeElements = {"2", "1"};
    /**
     * Read in java.text symbol order, index 0 "," is the decimal separator and index 1 "." the
     * grouping separator.
     */
    private static final String[] _arrayNumberElements = {",", ".", ";", "%", "0", "#", "-", "E", "\u2030", "\u221e", "\uFFFD"};
    /**
     * Indexes 0–3 are time styles from full to short and 4–7 are date styles; index 8 joins them,
     * with {1} for the date text and {0} for the time text.
     */
    private static final String[] _arrayDateTimePatterns = {"hh:mm:ss a z", "hh:mm:ss a z", "hh:mm:ss a", "hh:mm a", "EEEE d\' de \'MMMM\' de \'yyyy", "d\' de \'MMMM\' de \'yyyy", "dd-MM-yyyy", "dd-MM-yy", "{1} {0}"};
    private static final String[] _arrayEras = {"BH", ""};
    /**
     * Index 0 stays empty so Calendar day constants can index directly: Calendar.MONDAY is 2,
     * which selects "Lunes".
     */
    private static final String[] _arrayDayNames = {"", "Domingo", "Lunes", "Martes", "Mi\u00E9rcoles", "Jueves", "Viernes", "S\u00E1bado"};
    private static final String[] _arrayDayAbbreviations = {"", "Dom", "Lun", "Mar", "Mi\u00E9", "Jue", "Vie", "S\u00E1b"};
    private static final String[] _arrayAmPmMarkers = {"AM", "PM"};

    /**
     * Each row pairs a key with its array, and a key missing here makes getObject throw
     * MissingResourceException unless a parent bundle has it.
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
