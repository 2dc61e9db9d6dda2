/*
 * Repeats the fi_FI table of calendar and number-format strings as a ListResourceBundle.
 * getContents returns the static table, and values are read by key, so the rows can be in any
 * order while each key stays unique. The meaning of each String array entry is fixed by its
 * position.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_fi__ORACLE9IEH extends ListResourceBundle {
    /**
     * Hands back the same static array on every call.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }

    private static final String[] _arrayMonthNames = {"muharram", "safar", "rabi' awwal", "rabi' thani", "jamada el oula", "jamada el thaniah", "rajab", "sha'ban", "ramadan", "shawwal", "thoul ki'dah", "thoul hijjah"};
    private static final String[] _arrayMonthAbbreviations = {"muharram", "safar", "rabi' awwal", "rabi' thani", "jamada el oula", "jamada el thani", "rajab", "sha'ban", "ramadan", "shawwal", "thoul ki'dah", "thoul hijjah"};
    private static final String[] _arrayDateTimeElements = {"2", "4"};
    private static final String[] _arrayNumberElements = {",", "\u00A0", ";", "%", "0", "#", "-", "E", "\u2030", "\u221e", "\uFFFD"};
    /**
     * In "d. MMMM'ta 'yyyy" the quoted 'ta ' is literal text placed between the month name and the
     * year.
     */
    private static final String[] _arrayDateTimePatterns = {"H.mm.ss z", "\'klo \'H.mm.ss", "H:mm:ss", "H:mm", "d. MMMM\'ta \'yyyy", "d. MMMM\'ta \'yyyy", "d.M.yyyy", "d.M.yyyy", "{1} {0}"};
    private static final String[] _arrayEras = {"BH", ""};
    /**
     * The leading empty entry shifts the indexes so that Calendar.MONDAY (2) yields "maanantai".
     */
    private static final String[] _arrayDayNames = {"", "sunnuntai", "maanantai", "tiistai", "keskiviikko", "torstai", "perjantai", "lauantai"};
    private static final String[] _arrayDayAbbreviations = {"", "su", "ma", "ti", "ke", "to", "pe", "la"};
    /**
     * Index 0 marks the morning and index 1 the afternoon, in the same order as the AM and PM
     * markers of the other tables.
     */
    private static final String[] _arrayAmPmMarkers = {"ap.", "ip."};

    /**
     * Each key/array row is one lookup entry, and a key missing here is searched for only in the
     * parent bundles.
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
