/*
 * Exposes one constant table of calendar and number-format strings as a ListResourceBundle.
 * getContents returns that static table, and callers read values by key, so the row order is
 * irrelevant while each key must appear only once. Inside each String array, the position of an
 * entry decides its role.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_et_EE_ORACLE9IEH extends ListResourceBundle {
    /**
     * Hands out the shared static table without copying it.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }

    private static final String[] _arrayMonthNames = {"Muharram", "Safar", "Rabi' Awwal", "Rabi' Thani", "Jamada El Oula", "Jamada El Thaniah", "Rajab", "Sha'Ban", "Ramadan", "Shawwal", "Thoul Ki'Dah", "Thoul Hijjah"};
    private static final String[] _arrayMonthAbbreviations = {"Muharram", "Safar", "Rabi' Awwal", "Rabi' Thani", "Jamada El Oula", "Jamada El Thani", "Rajab", "Sha'Ban", "Ramadan", "Shawwal", "Thoul Ki'Dah", "Thoul Hijjah"};
    /**
     * Differs from the Spanish tables here, with "4" in place of "1" at index 1.
     */
    private static final String[] _arrayDateTimeElements = {"2", "4"};
    private static final String[] _arrayNumberElements = {",", "\u00A0", ";", "%", "0", "#", "-", "E", "\u2030", "\u221e", "\uFFFD"};
    /**
     * Time styles use H, a 0–23 hour with no AM/PM marker; index 5 ends with a quoted literal a,
     * which prints as plain text.
     */
    private static final String[] _arrayDateTimePatterns = {"H:mm:ss z", "H:mm:ss z", "H:mm:ss", "H:mm", "EEEE, d. MMMM yyyy", "EEEE, d. MMMM yyyy. \'a\'", "d.MM.yyyy", "d.MM.yy", "{1} {0}"};
    private static final String[] _arrayEras = {"bh", ""};
    private static final String[] _arrayDayNames = {"", "P\u00FChap\u00E4ev", "Esmasp\u00E4ev", "Teisip\u00E4ev", "Kolmap\u00E4ev", "Neljap\u00E4ev", "Reede", "Laup\u00E4ev"};
    /**
     * Single-letter day abbreviations, with index 0 empty so that Calendar.SUNDAY (1) maps to "P".
     */
    private static final String[] _arrayDayAbbreviations = {"", "P", "E", "T", "K", "N", "R", "L"};
    private static final String[] _arrayAmPmMarkers = {"AM", "PM"};

    /**
     * Each key must be spelled exactly as callers request it, since an unmatched key fails the
     * lookup.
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
