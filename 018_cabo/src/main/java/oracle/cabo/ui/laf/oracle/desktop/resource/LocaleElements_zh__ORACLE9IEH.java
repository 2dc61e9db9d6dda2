/*
 * Serves one static table of calendar and number strings through ListResourceBundle. getContents
 * returns that table, and every instance shares the same arrays built at class load. With an empty
 * country part in the name, getBundle picks it for language zh with the variant.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_zh__ORACLE9IEH extends ListResourceBundle
{

    /**
     * Public no-argument constructor that getBundle needs to create the bundle by reflection.
     */
    public LocaleElements_zh__ORACLE9IEH()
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
    /**
     * Seven names sit behind an empty slot 0, so Calendar.SUNDAY (1) to Calendar.SATURDAY (7)
     * index them directly.
     */
    private static final String _arrayDayNames[] = {
        "", "\u661F\u671F\u65E5", "\u661F\u671F\u4E00", "\u661F\u671F\u4E8C", "\u661F\u671F\u4E09", "\u661F\u671F\u56DB", "\u661F\u671F\u4E94", "\u661F\u671F\u516D"
    };
    private static final String _arrayNumberElements[] = {
        ".", ",", ";", "%", "0", "#", "-", "E", "\u2030", "\u221E", 
        "\uFFFD"
    };
    /**
     * Four time patterns and four date patterns, then "{1} {0}", which emits argument 1, a space,
     * then argument 0.
     */
    private static final String _arrayDateTimePatterns[] = {
        "ahh'\u65F6'mm'\u5206'ss'\u79D2' z", "ahh'\u65F6'mm'\u5206'ss'\u79D2'", "H:mm:ss", "ah:mm", "yyyy'\u5E74'M'\u6708'd'\u65E5' EEEE", "yyyy'\u5E74'M'\u6708'd'\u65E5'", "yyyy-M-d", "yy-M-d", "{1} {0}"
    };
    /**
     * Era 0 maps to "BH" and era 1 to an empty string.
     */
    private static final String _arrayEras[] = {
        "BH", ""
    };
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
     * Must come after the arrays: Java rejects forward references by simple name in static
     * initializers, and initialization runs top to bottom.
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
