/*
 * Provides fixed calendar and number text to ListResourceBundle, which calls getContents and
 * indexes the key-to-array rows of one static table built at class load. The name carries language
 * zh, country CN and a variant, so getBundle matches it for that full locale. Day and marker
 * strings are escaped Unicode, while the month keys hold twelve ASCII names.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_zh_CN_ORACLE9IEH extends ListResourceBundle
{

    /**
     * ResourceBundle.getBundle calls this public no-argument constructor reflectively.
     */
    public LocaleElements_zh_CN_ORACLE9IEH()
    {
    }

    public Object[][] getContents()
    {
        return contents;
    }

    private static final String _arrayDateTimeElements[] = {
        "1", "1"
    };
    private static final String _arrayMonthAbbreviations[] = {
        "Muharram", "Safar", "Rabi' Awwal", "Rabi' Thani", "Jamada El Oula", "Jamada El Thani", "Rajab", "Sha'Ban", "Ramadan", "Shawwal", 
        "Thoul Ki'Dah", "Thoul Hijjah"
    };
    private static final String _arrayDayNames[] = {
        "", "\u661F\u671F\u65E5", "\u661F\u671F\u4E00", "\u661F\u671F\u4E8C", "\u661F\u671F\u4E09", "\u661F\u671F\u56DB", "\u661F\u671F\u4E94", "\u661F\u671F\u516D"
    };
    /**
     * Read in the JDK's NumberElements order, "." is the decimal separator and "," the grouping
     * separator, so 1234.5 would print as 1,234.5.
     */
    private static final String _arrayNumberElements[] = {
        ".", ",", ";", "%", "0", "#", "-", "E", "\u2030", "\u221E", 
        "\uFFFD"
    };
    /**
     * Ends with "{1} {0}", which puts argument 1 first, then a space, then argument 0.
     */
    private static final String _arrayDateTimePatterns[] = {
        "ahh'\u65F6'mm'\u5206'ss'\u79D2' z", "ahh'\u65F6'mm'\u5206'ss'\u79D2'", "H:mm:ss", "ah:mm", "yyyy'\u5E74'M'\u6708'd'\u65E5' EEEE", "yyyy'\u5E74'M'\u6708'd'\u65E5'", "yyyy-M-d", "yy-M-d", "{1} {0}"
    };
    private static final String _arrayEras[] = {
        "BH", ""
    };
    /**
     * Two markers: index 0 for before noon and index 1 for after, matching Calendar.AM (0) and
     * Calendar.PM (1).
     */
    private static final String _arrayAmPmMarkers[] = {
        "\u4E0A\u5348", "\u4E0B\u5348"
    };
    private static final String _arrayDayAbbreviations[] = {
        "", "\u661F\u671F\u65E5", "\u661F\u671F\u4E00", "\u661F\u671F\u4E8C", "\u661F\u671F\u4E09", "\u661F\u671F\u56DB", "\u661F\u671F\u4E94", "\u661F\u671F\u516D"
    };
    private static final String _arrayMonthNames[] = {
        "Muharram", "Safar", "Rabi' Awwal", "Rabi' Thani", "Jamada El Oula", "Jamada El Thaniah", "Rajab", "Sha'Ban", "Ramadan", "Shawwal", 
        "Thoul Ki'Dah", "Thoul Hijjah"
    };
    /**
     * Placed after the arrays so that static initialization, which runs in text order, has already
     * filled them.
     */
    static final Object contents[][] = {
        {
            "DateTimeElements", _arrayDateTimeElements
        }, {
            "MonthAbbreviations", _arrayMonthAbbreviations
        }, {
            "DayNames", _arrayDayNames
        }, {
            "NumberElements", _arrayNumberElements
        }, {
            "DateTimePatterns", _arrayDateTimePatterns
        }, {
            "Eras", _arrayEras
        }, {
            "AmPmMarkers", _arrayAmPmMarkers
        }, {
            "DayAbbreviations", _arrayDayAbbreviations
        }, {
            "MonthNames", _arrayMonthNames
        }
    };

}
