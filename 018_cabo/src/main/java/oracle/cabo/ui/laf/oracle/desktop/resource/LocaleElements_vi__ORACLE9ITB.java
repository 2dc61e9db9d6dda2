/*
 * Holds a fixed table of calendar and number strings served through ListResourceBundle.
 * getContents returns one static array of key-and-array rows, all built at class load and shared
 * by every instance. The class name keeps an empty country part, so getBundle matches it for
 * language vi and the variant it names.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_vi__ORACLE9ITB extends ListResourceBundle
{

    /**
     * Needed by getBundle, which instantiates bundles reflectively through a public no-argument
     * constructor.
     */
    public LocaleElements_vi__ORACLE9ITB()
    {
    }

    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Both values are "1". In the JDK's layout for this key, these are the first day of the week
     * and the minimal days counted in the first week.
     */
    private static final String _arrayDateTimeElements[] = {
        "1", "1"
    };
    private static final String _arrayMonthAbbreviations[] = {
        "th\u00e1ng m\u00f4\u0323t", "th\u00e1ng hai", "th\u00e1ng ba", "th\u00e1ng t\u01b0", "th\u00e1ng n\u0103m", "th\u00e1ng s\u00e1u", "th\u00e1ng ba\u0309y", "th\u00e1ng t\u00e1m", "th\u00e1ng ch\u00edn", "th\u00e1ng m\u01b0\u01a1\u0300i", 
        "nov", "dec"
    };
    private static final String _arrayDayNames[] = {
        "", "chu\u0309nh\u00e2\u0323t", "th\u01b0\u0301hai", "th\u01b0\u0301ba", "th\u01b0\u0301t\u01b0", "th\u01b0\u0301n\u0103m", "th\u01b0\u0301s\u00e1u", "th\u01b0\u0301ba\u0309y"
    };
    private static final String _arrayNumberElements[] = {
        ",", ".", ";", "%", "0", "#", "-", "E", "\u2030", "\u221E", 
        "\uFFFD"
    };
    private static final String _arrayDateTimePatterns[] = {
        "HH:mm:ss z", "HH:mm:ss z", "HH:mm:ss", "HH:mm", "EEEE, 'ng\u00e0y' dd MMMM 'n\u0103m' yyyy", "'Ng\u00e0y' dd 'th\u00e1ng' M 'n\u0103m' yyyy", "dd-MM-yyyy", "dd/MM/yyyy", "{0} {1}"
    };
    /**
     * Two era labels, one at index 0 and one at index 1, each a dotted abbreviation.
     */
    private static final String _arrayEras[] = {
        "B.B.", "B.E."
    };
    private static final String _arrayAmPmMarkers[] = {
        "S\u00c1NG", "CHI\u00ca\u0300U"
    };
    /**
     * Slot 0 is blank, so slots 1 to 7 line up with Calendar's day constants, with Sunday as 1.
     */
    private static final String _arrayDayAbbreviations[] = {
        "", "chu\u0309nh\u00e2\u0323t", "th\u01b0\u0301hai", "th\u01b0\u0301ba", "th\u01b0\u0301t\u01b0", "th\u01b0\u0301n\u0103m", "th\u01b0\u0301s\u00e1u", "th\u01b0\u0301ba\u0309y"
    };
    private static final String _arrayMonthNames[] = {
        "th\u00e1ng m\u00f4\u0323t", "th\u00e1ng hai", "th\u00e1ng ba", "th\u00e1ng t\u01b0", "th\u00e1ng n\u0103m", "th\u00e1ng s\u00e1u", "th\u00e1ng ba\u0309y", "th\u00e1ng t\u00e1m", "th\u00e1ng ch\u00edn", "th\u00e1ng m\u01b0\u01a1\u0300i", 
        "th\u00e1ng m\u01b0\u01a1\u0300i m\u00f4\u0323", "th\u00e1ng m\u01b0\u01a1\u0300i hai"
    };
    /**
     * Order matters: the arrays above must be initialized before this table reads them, and Java
     * enforces that for simple-name references.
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
