/*
 * Carries the same data as the other iw bundle: English weekday text, transliterated Hijri months,
 * "." decimal with "," grouping, and time before date in the combined pattern. All of it reaches
 * ListResourceBundle through getContents. The static arrays are shared by every instance and are
 * referenced only from contents. The two iw bundles are separate copies, so an edit must be made
 * in both to keep them equal.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_iw__ORACLE9IEH extends ListResourceBundle {
    public LocaleElements_iw__ORACLE9IEH() {
    }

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
     * Same separators as the other iw bundle; the order of the slots must not change, because
     * consumers read them by position.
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
     * Index 4, "EEEE d MMMM yyyy", uses a single d, so day 5 prints as 5, while index 6,
     * "dd/MM/yyyy", pads it to 05.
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
    /**
     * Index 5 reads "Jamada El Thaniah" here, against "Jamada El Thani" in the abbreviations.
     */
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
