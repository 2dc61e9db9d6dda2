/*
 * Holds one fixed set of month, day, era, marker, number and date-pattern strings and serves them
 * through ListResourceBundle, which calls getContents and indexes each key-to-array row. All
 * arrays are static finals filled at class load, so the data never differs between instances. The
 * empty country part of the class name lets getBundle match language vi plus the variant.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_vi__ORACLE9I extends ListResourceBundle
{

    /**
     * Kept public and argument-free because getBundle creates bundles by reflection.
     */
    public LocaleElements_vi__ORACLE9I()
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
        "th\u00e1ng m\u00f4\u0323t", "th\u00e1ng hai", "th\u00e1ng ba", "th\u00e1ng t\u01b0", "th\u00e1ng n\u0103m", "th\u00e1ng s\u00e1u", "th\u00e1ng ba\u0309y", "th\u00e1ng t\u00e1m", "th\u00e1ng ch\u00edn", "th\u00e1ng m\u01b0\u01a1\u0300i", 
        "nov", "dec"
    };
    /**
     * Eight slots with the first empty, so a Calendar day constant from 1 (Sunday) to 7 (Saturday)
     * indexes its name directly.
     */
    private static final String _arrayDayNames[] = {
        "", "chu\u0309nh\u00e2\u0323t", "th\u01b0\u0301hai", "th\u01b0\u0301ba", "th\u01b0\u0301t\u01b0", "th\u01b0\u0301n\u0103m", "th\u01b0\u0301s\u00e1u", "th\u01b0\u0301ba\u0309y"
    };
    /**
     * Eleven symbols. Read in the JDK's NumberElements order, "," is the decimal separator and "."
     * the grouping separator, so 1234.5 would print as 1.234,5.
     */
    private static final String _arrayNumberElements[] = {
        ",", ".", ";", "%", "0", "#", "-", "E", "\u2030", "\u221E", 
        "\uFFFD"
    };
    private static final String _arrayDateTimePatterns[] = {
        "HH:mm:ss z", "HH:mm:ss z", "HH:mm:ss", "HH:mm", "EEEE, 'ng\u00e0y' dd MMMM 'n\u0103m' yyyy", "'Ng\u00e0y' dd 'th\u00e1ng' M 'n\u0103m' yyyy", "dd-MM-yyyy", "dd/MM/yyyy", "{0} {1}"
    };
    private static final String _arrayEras[] = {
        "tr. CN", "sau CN"
    };
    private static final String _arrayAmPmMarkers[] = {
        "S\u00c1NG", "CHI\u00ca\u0300U"
    };
    private static final String _arrayDayAbbreviations[] = {
        "", "chu\u0309nh\u00e2\u0323t", "th\u01b0\u0301hai", "th\u01b0\u0301ba", "th\u01b0\u0301t\u01b0", "th\u01b0\u0301n\u0103m", "th\u01b0\u0301s\u00e1u", "th\u01b0\u0301ba\u0309y"
    };
    private static final String _arrayMonthNames[] = {
        "th\u00e1ng m\u00f4\u0323t", "th\u00e1ng hai", "th\u00e1ng ba", "th\u00e1ng t\u01b0", "th\u00e1ng n\u0103m", "th\u00e1ng s\u00e1u", "th\u00e1ng ba\u0309y", "th\u00e1ng t\u00e1m", "th\u00e1ng ch\u00edn", "th\u00e1ng m\u01b0\u01a1\u0300i", 
        "th\u00e1ng m\u01b0\u01a1\u0300i m\u00f4\u0323", "th\u00e1ng m\u01b0\u01a1\u0300i hai"
    };
    /**
     * Declared after every array it names, because moving it above them would be an illegal
     * forward reference.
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
