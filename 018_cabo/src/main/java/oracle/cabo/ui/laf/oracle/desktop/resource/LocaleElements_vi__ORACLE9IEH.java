/*
 * Provides a constant lookup table of calendar and numeric text for ListResourceBundle. Nine
 * string arrays are created once when the class loads, keyed by name in contents and returned by
 * getContents. The month keys carry the twelve names muharram through thoul hijjah.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_vi__ORACLE9IEH extends ListResourceBundle
{

    /**
     * Public and empty because ResourceBundle.getBundle builds the instance by reflection.
     */
    public LocaleElements_vi__ORACLE9IEH()
    {
    }

    public Object[][] getContents()
    {
        return contents;
    }

    private static final String _arrayDateTimeElements[] = {
        "1", "1"
    };
    /**
     * Twelve entries, indexed 0 to 11.
     */
    private static final String _arrayMonthAbbreviations[] = {
        "muharram", "safar", "rabi' awwal", "rabi' thani", "jamada el oula", "jamada el thani", "rajab", "sha'ban", "ramadan", "shawwal", 
        "thoul ki'dah", "thoul hijjah"
    };
    private static final String _arrayDayNames[] = {
        "", "chu\u0309nh\u00e2\u0323t", "th\u01b0\u0301hai", "th\u01b0\u0301ba", "th\u01b0\u0301t\u01b0", "th\u01b0\u0301n\u0103m", "th\u01b0\u0301s\u00e1u", "th\u01b0\u0301ba\u0309y"
    };
    private static final String _arrayNumberElements[] = {
        ",", ".", ";", "%", "0", "#", "-", "E", "\u2030", "\u221E", 
        "\uFFFD"
    };
    /**
     * The final "{0} {1}" joins two parts MessageFormat-style: argument 0, one space, then
     * argument 1.
     */
    private static final String _arrayDateTimePatterns[] = {
        "HH:mm:ss z", "HH:mm:ss z", "HH:mm:ss", "HH:mm", "EEEE, 'ng\u00e0y' dd MMMM 'n\u0103m' yyyy", "'Ng\u00e0y' dd 'th\u00e1ng' M 'n\u0103m' yyyy", "dd-MM-yyyy", "dd/MM/yyyy", "{0} {1}"
    };
    /**
     * Two entries indexed by era value 0 and 1. The second is an empty string, so a lookup of era
     * 1 yields empty text.
     */
    private static final String _arrayEras[] = {
        "BH", ""
    };
    private static final String _arrayAmPmMarkers[] = {
        "S\u00c1NG", "CHI\u00ca\u0300U"
    };
    private static final String _arrayDayAbbreviations[] = {
        "", "chu\u0309nh\u00e2\u0323t", "th\u01b0\u0301hai", "th\u01b0\u0301ba", "th\u01b0\u0301t\u01b0", "th\u01b0\u0301n\u0103m", "th\u01b0\u0301s\u00e1u", "th\u01b0\u0301ba\u0309y"
    };
    private static final String _arrayMonthNames[] = {
        "muharram", "safar", "rabi' awwal", "rabi' thani", "jamada el oula", "jamada el thaniah", "rajab", "sha'ban", "ramadan", "shawwal", 
        "thoul ki'dah", "thoul hijjah"
    };
    /**
     * Rows pair a key with its array. The table must follow the arrays because Java forbids a
     * simple-name forward reference in a static initializer.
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
