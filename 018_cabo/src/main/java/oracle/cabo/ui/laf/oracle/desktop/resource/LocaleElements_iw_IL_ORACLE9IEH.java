/*
 * Provides calendar and number text through ListResourceBundle, with English day names and
 * abbreviations and transliterated Hijri month names. The private arrays are tied to keys in
 * contents and handed to ListResourceBundle by getContents. Compared with the other bundles, the
 * decimal and grouping separators are "." and ",", and the combining pattern puts the time before
 * the date.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_iw_IL_ORACLE9IEH extends ListResourceBundle {
    public LocaleElements_iw_IL_ORACLE9IEH() {
    }

    /**
     * Both values are "1", where several other bundles have "2" as the first value.
     */
    private static final String[] _arrayDateTimeElements = {
        "1",
        "1",
    };
    private static final String[] _arrayMonthAbbreviations = {
        "Muharram",
        "Safar",
        "Rabi' Awwal",
        "Rabi' Thani",
        "Jamada El Oula",
        "Jamada El Thani",
        "Rajab",
        "Sha'Ban",
        "Ramadan",
        "Shawwal",
        "Thoul Ki'Dah",
        "Thoul Hijjah",
    };
    private static final String[] _arrayDayNames = {
        "",
        "Sunday",
        "Monday",
        "Tuesday",
        "Wednesday",
        "Thursday",
        "Friday",
        "Saturday",
    };
    /**
     * "." is the decimal separator and "," the grouping separator, so 1234.5 reads 1,234.5.
     */
    private static final String[] _arrayNumberElements = {
        ".",
        ",",
        ";",
        "%",
        "0",
        "#",
        "-",
        "E",
        "\u2030",
        "\u221E",
        "\uFFFD",
    };
    /**
     * "{0} {1}" puts the time first, so time T and date D combine as "T D". The short date
     * "dd/MM/yy" has two-digit years and the medium "dd/MM/yyyy" has four.
     */
    private static final String[] _arrayDateTimePatterns = {
        "HH:mm:ss z",
        "HH:mm:ss z",
        "HH:mm:ss",
        "HH:mm",
        "EEEE d MMMM yyyy",
        "d MMMM yyyy",
        "dd/MM/yyyy",
        "dd/MM/yy",
        "{0} {1}",
    };
    private static final String[] _arrayEras = {
        "BH",
        "",
    };
    private static final String[] _arrayAmPmMarkers = {
        "AM",
        "PM",
    };
    /**
     * English three-letter forms from index 1 onward; index 0 stays empty.
     */
    private static final String[] _arrayDayAbbreviations = {
        "",
        "Sun",
        "Mon",
        "Tue",
        "Wed",
        "Thu",
        "Fri",
        "Sat",
    };
    private static final String[] _arrayMonthNames = {
        "Muharram",
        "Safar",
        "Rabi' Awwal",
        "Rabi' Thani",
        "Jamada El Oula",
        "Jamada El Thaniah",
        "Rajab",
        "Sha'Ban",
        "Ramadan",
        "Shawwal",
        "Thoul Ki'Dah",
        "Thoul Hijjah",
    };

    static final Object[][] contents = new Object[][]{
        {"DateTimeElements", _arrayDateTimeElements },
        {"MonthAbbreviations", _arrayMonthAbbreviations },
        { "DayNames", _arrayDayNames },
        { "NumberElements", _arrayNumberElements },
        { "DateTimePatterns", _arrayDateTimePatterns },
        { "Eras", _arrayEras },
        { "AmPmMarkers", _arrayAmPmMarkers },
        { "DayAbbreviations", _arrayDayAbbreviations },
        { "MonthNames", _arrayMonthNames },
    };

    @Override
    public Object[][] getContents() {
        return contents;
    }
}
