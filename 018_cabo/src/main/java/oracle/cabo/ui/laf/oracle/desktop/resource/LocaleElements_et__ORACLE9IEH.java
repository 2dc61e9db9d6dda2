/*
 * Holds the same calendar and number-format table as the et_EE bundle, served through the
 * ListResourceBundle contract. getContents returns the static table, and values are found by key,
 * so row order is free but keys must not repeat. Every value is a String array whose entries are
 * read by position.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_et__ORACLE9IEH extends ListResourceBundle {
    /**
     * Returns the one shared static table.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }

    private static final String[] _arrayMonthNames = {"Muharram", "Safar", "Rabi' Awwal", "Rabi' Thani", "Jamada El Oula", "Jamada El Thaniah", "Rajab", "Sha'Ban", "Ramadan", "Shawwal", "Thoul Ki'Dah", "Thoul Hijjah"};
    private static final String[] _arrayMonthAbbreviations = {"Muharram", "Safar", "Rabi' Awwal", "Rabi' Thani", "Jamada El Oula", "Jamada El Thani", "Rajab", "Sha'Ban", "Ramadan", "Shawwal", "Thoul Ki'Dah", "Thoul Hijjah"};
    private static final String[] _arrayDateTimeElements = {"2", "4"};
    /**
     * Index 0 "," is the decimal separator and index 1, a no-break space, the grouping separator,
     * so twelve thousand five hundred prints with a no-break space between "12" and "500".
     */
    private static final String[] _arrayNumberElements = {",", "\u00A0", ";", "%", "0", "#", "-", "E", "\u2030", "\u221e", "\uFFFD"};
    /**
     * Index 4 is the full date form, such as "EEEE, d. MMMM yyyy", where d prints without zero
     * padding.
     */
    private static final String[] _arrayDateTimePatterns = {"H:mm:ss z", "H:mm:ss z", "H:mm:ss", "H:mm", "EEEE, d. MMMM yyyy", "EEEE, d. MMMM yyyy. \'a\'", "d.MM.yyyy", "d.MM.yy", "{1} {0}"};
    private static final String[] _arrayEras = {"bh", ""};
    /**
     * Position 0 is intentionally empty, and Calendar.WEDNESDAY (4) selects "Kolmapäev".
     */
    private static final String[] _arrayDayNames = {"", "P\u00FChap\u00E4ev", "Esmasp\u00E4ev", "Teisip\u00E4ev", "Kolmap\u00E4ev", "Neljap\u00E4ev", "Reede", "Laup\u00E4ev"};
    private static final String[] _arrayDayAbbreviations = {"", "P", "E", "T", "K", "N", "R", "L"};
    private static final String[] _arrayAmPmMarkers = {"AM", "PM"};

    /**
     * These key/array rows define everything the bundle itself can answer; any other key falls
     * through to the parent bundle or throws MissingResourceException.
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
