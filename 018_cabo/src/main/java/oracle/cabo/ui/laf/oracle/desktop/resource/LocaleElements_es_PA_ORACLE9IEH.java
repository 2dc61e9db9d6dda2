/*
 * Provides a constant table of calendar and number-format strings through the ListResourceBundle
 * contract. getContents returns the one static table, and lookups go by key, so the rows can
 * appear in any order as long as no key repeats. The meaning of each value comes from its position
 * within its String array.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_es_PA_ORACLE9IEH extends ListResourceBundle {
    /**
     * Returns the static table directly, so every instance shares it.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }

    private static final String[] _arrayMonthNames = {"Muharram", "Safar", "Rabi' Awwal", "Rabi' Thani", "Jamada El Oula", "Jamada El Thaniah", "Rajab", "Sha'Ban", "Ramadan", "Shawwal", "Thoul Ki'Dah", "Thoul Hijjah"};
    private static final String[] _arrayMonthAbbreviations = {"Muharram", "Safar", "Rabi' Awwal", "Rabi' Thani", "Jamada El Oula", "Jamada El Thani", "Rajab", "Sha'Ban", "Ramadan", "Shawwal", "Thoul Ki'Dah", "Thoul Hijjah"};
    /**
     * Index 0 is the decimal separator "." and index 1 the grouping separator ","; the later
     * entries keep the same order as the other tables.
     */
    private static final String[] _arrayDateTimeElements = {"2", "1"};
    private static final String[] _arrayNumberElements = {".", ",", ";", "%", "0", "#", "-", "E", "\u2030", "\u221e", "\uFFFD"};
    /**
     * Index 8 "{1} {0}" combines a formatted date D and a formatted time T into "D T".
     */
    private static final String[] _arrayDateTimePatterns = {"hh:mm:ss a z", "hh:mm:ss a z", "hh:mm:ss a", "hh:mm a", "EEEE d\' de \'MMMM\' de \'yyyy", "d\' de \'MMMM\' de \'yyyy", "MM/dd/yyyy", "MM/dd/yy", "{1} {0}"};
    private static final String[] _arrayEras = {"BH", ""};
    /**
     * Position 0 is blank so that Calendar.SATURDAY, which is 7, lands on "Sábado".
     */
    private static final String[] _arrayDayNames = {"", "Domingo", "Lunes", "Martes", "Mi\u00E9rcoles", "Jueves", "Viernes", "S\u00E1bado"};
    private static final String[] _arrayDayAbbreviations = {"", "Dom", "Lun", "Mar", "Mi\u00E9", "Jue", "Vie", "S\u00E1b"};
    private static final String[] _arrayAmPmMarkers = {"AM", "PM"};

    /**
     * Key-to-array rows; the bundle builds its key lookup from these, and a duplicate key would
     * let one row hide another.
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
