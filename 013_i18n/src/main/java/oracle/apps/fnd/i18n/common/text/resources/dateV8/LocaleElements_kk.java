/*
 * Supplies a fixed table of date-formatting resources through the standard ListResourceBundle key
 * lookup: month and weekday names, AM/PM markers, a two-digit-year start and a leniency flag. When
 * the class initializes, it also records its header string with VersionInfo.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV8;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_kk extends ListResourceBundle
{

    /**
     * Kept public and argument-free because ResourceBundle.getBundle creates bundle classes
     * reflectively through such a constructor.
     */
    public LocaleElements_kk()
    {
    }

    /**
     * ListResourceBundle calls this on the first key lookup and caches the pairs, so later lookups
     * read the cache rather than a new array.
     */
    public Object[][] getContents()
    {
        // Every value is a String array, even single settings such as "1950" and "false", so
        // getStringArray serves all keys and single values sit at index 0. In both day arrays
        // index 0 is an empty string, so the seven names occupy indexes 1 to 7.
        return new Object[][] {
            {
                "ShortMonth", new String[] {
                    "\u049A\u0430\u04A3", "\u0410\u049B\u043F", "\u041D\u0430\u0443", "\u0421\u04D9\u0443", "\u041C\u0430\u043C", "\u041C\u0430\u0443", "\u0428\u0456\u043B", "\u0422\u0430\u043C", "\u049A\u044B\u0440", "\u049A\u0430\u0437", 
                    "\u049A\u0430\u0440", "\u0416\u0435\u043B"
                }
            }, {
                "LongMonth", new String[] {
                    "\u049B\u0430\u04A3\u0442\u0430\u0440", "\u0430\u049B\u043F\u0430\u043D", "\u043D\u0430\u0443\u0440\u044B\u0437", "\u0441\u04D9\u0443\u0456\u0440", "\u043C\u0430\u043C\u044B\u0440", "\u043C\u0430\u0443\u0441\u044B\u043C", "\u0448\u0456\u043B\u0434\u0435", "\u0442\u0430\u043C\u044B\u0437", "\u049B\u044B\u0440\u043A\u04AF\u0439\u0435\u043A", "\u049B\u0430\u0437\u0430\u043D", 
                    "\u049B\u0430\u0440\u0430\u0448\u0430", "\u0436\u0435\u043B\u0442\u043E\u049B\u0441\u0430\u043D"
                }
            }, {
                "ShortDay", new String[] {
                    "", "\u0416\u043A", "\u0414\u0441", "\u0421\u0441", "\u0421\u0440", "\u0411\u0441", "\u0416\u043C", "\u0421\u043D"
                }
            }, {
                "LongDay", new String[] {
                    "", "\u0416\u0435\u043A\u0441\u0435\u043D\u0431\u0456", "\u0414\u04AF\u0439\u0441\u0435\u043D\u0431\u0456", "\u0421\u0435\u0439\u0441\u0435\u043D\u0431\u0456", "\u0421\u04D9\u0440\u0441\u0435\u043D\u0431\u0456", "\u0411\u0435\u0439\u0441\u0435\u043D\u0431\u0456", "\u0416\u04B1\u043C\u0430", "\u0421\u0435\u043D\u0431\u0456"
                }
            }, {
                "AmPm", new String[] {
                    "AM", "PM"
                }
            }, {
                "AmPmPeriod", new String[] {
                    "AM", "PM"
                }
            }, {
                "twoDigitYearStart", new String[] {
                    "1950"
                }
            }, {
                "isLenient", new String[] {
                    "false"
                }
            }
        };
    }

    public static final String RCS_ID = "$Header: LocaleElements_kk.java 120.0 2012/09/10 22:46:59 devuser noship $";
    public static final boolean RCS_ID_RECORDED;

    static 
    {
        // Runs once, when the class initializes. It assigns the blank final by passing the header
        // text and this package name to VersionInfo.recordClassVersion and keeping the boolean it
        // returns.
        RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: LocaleElements_kk.java 120.0 2012/09/10 22:46:59 devuser noship $", "oracle.apps.fnd.i18n.common.text.resources.dateV8");
    }
}
