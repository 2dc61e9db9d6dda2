/*
 * Supplies fixed calendar and number-formatting strings to ResourceBundle lookups. Nine arrays are
 * built once at class load, paired with their keys in one static table, and handed to
 * ListResourceBundle through getContents. The class name has an empty country part, so getBundle
 * picks it for language vi together with the variant in its name.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_vi__ORACLE10G extends ListResourceBundle
{

    /**
     * ResourceBundle.getBundle instantiates bundles by reflection, which needs this public
     * no-argument constructor.
     */
    public LocaleElements_vi__ORACLE10G()
    {
    }

    /**
     * Returns the static table itself, not a copy, so every instance serves the same arrays.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    private static final String _arrayDateTimeElements[] = {
        "1", "1"
    };
    private static final String _arrayMonthAbbreviations[] = {
        "th\u00e1ng m\u00f4\u0323t", "th\u00e1ng hai", "th\u00e1ng ba", "th\u00e1ng t\u01b0", "th\u00e1ng n\u0103m", "th\u00e1ng s\u00e1u", "th\u00e1ng ba\u0309y", "th\u00e1ng t\u00e1m", "th\u00e1ng ch\u00edn", "th\u00e1ng m\u01b0\u01a1\u0300i", 
        "th\u00e1ng m\u01b0\u1eddi m\u1ed9t", "th\u00e1ng m\u01b0\u1eddi hai"
    };
    /**
     * Index 0 is empty, so indexes 1 to 7 match Calendar.SUNDAY (1) through Calendar.SATURDAY (7).
     */
    private static final String _arrayDayNames[] = {
        "", "ch\u1ee7 nh\u1eadt", "th\u1ee9 hai", "th\u1ee9 ba", "th\u1ee9 t\u01b0", "th\u1ee9 n\u0103m", "th\u1ee9 s\u00e1u", "th\u1ee9 b\u1ea3y"
    };
    private static final String _arrayNumberElements[] = {
        ",", ".", ";", "%", "0", "#", "-", "E", "\u2030", "\u221E", 
        "\uFFFD"
    };
    /**
     * Four time patterns and four date patterns, then "{0} {1}", which places argument 0, a space,
     * then argument 1.
     */
    private static final String _arrayDateTimePatterns[] = {
        "HH:mm:ss z", "HH:mm:ss z", "HH:mm:ss", "HH:mm", "EEEE, 'ng\u00e0y' dd MMMM 'n\u0103m' yyyy", "'Ng\u00e0y' dd 'th\u00e1ng' M 'n\u0103m' yyyy", "dd-MM-yyyy", "dd/MM/yyyy", "{0} {1}"
    };
    private static final String _arrayEras[] = {
        "BC", "AD"
    };
    private static final String _arrayAmPmMarkers[] = {
        "S\u00c1NG", "CHI\u00ca\u0300U"
    };
    private static final String _arrayDayAbbreviations[] = {
        "", "ch\u1ee7 nh\u1eadt", "th\u1ee9 hai", "th\u1ee9 ba", "th\u1ee9 t\u01b0", "th\u1ee9 n\u0103m", "th\u01b0 \u0301s\u00e1u", "th\u01b0 \u0301b\u1ea3y"
    };
    private static final String _arrayMonthNames[] = {
        "th\u00e1ng m\u00f4\u0323t", "th\u00e1ng hai", "th\u00e1ng ba", "th\u00e1ng t\u01b0", "th\u00e1ng n\u0103m", "th\u00e1ng s\u00e1u", "th\u00e1ng ba\u0309y", "th\u00e1ng t\u00e1m", "th\u00e1ng ch\u00edn", "th\u00e1ng m\u01b0\u01a1\u0300i", 
        "th\u00e1ng m\u01b0\u01a1\u0300i m\u00f4\u0323t", "th\u00e1ng m\u01b0\u01a1\u0300i hai"
    };
    /**
     * Must stay below the arrays, since static fields initialize in text order and Java rejects a
     * simple-name forward reference here.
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
