/*
 * Combines Indonesian weekday names and date formats with capitalised, transliterated Hijri month
 * names, exposed through ListResourceBundle. Each private array is mapped to its key in contents,
 * and getContents returns that table for ListResourceBundle to index. The number symbols and date
 * patterns equal those of the Indonesian bundle with Gregorian months; the months and eras differ.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_in_ID_ORACLE9IEH extends ListResourceBundle {
    public LocaleElements_in_ID_ORACLE9IEH() {
    }

    private static final String[] _arrayDateTimeElements = {
        "2",
        "1",
    };
    /**
     * Capitalised forms; index 5 is "Jamada El Thani" here but "Jamada El Thaniah" among the full
     * names.
     */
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
    /**
     * The capitalised day names start at index 1; index 0 stays empty for Calendar's 1-based
     * weekday numbers.
     */
    private static final String[] _arrayDayNames = {
        "",
        "Minggu",
        "Senin",
        "Selasa",
        "Rabu",
        "Kamis",
        "Jumat",
        "Sabtu",
    };
    private static final String[] _arrayNumberElements = {
        ",",
        ".",
        ";",
        "%",
        "0",
        "#",
        "-",
        "E",
        "\u2030",
        "\u221E",
        "NaN",
    };
    /**
     * "EEEE dd MMMM yyyy" prints the weekday name, a two-digit day, the full month name and the
     * year. "{1} {0}" then places that date before the time.
     */
    private static final String[] _arrayDateTimePatterns = {
        "H:mm:ss",
        "H:mm:ss",
        "H:mm:ss",
        "H:mm",
        "EEEE dd MMMM yyyy",
        "dd MMMM yyyy",
        "dd MMM yy",
        "dd/MM/yy",
        "{1} {0}",
    };
    /**
     * The second era slot is empty, so that era prints as nothing.
     */
    private static final String[] _arrayEras = {
        "BH",
        "",
    };
    private static final String[] _arrayAmPmMarkers = {
        "PAGI",
        "MALAM",
    };
    private static final String[] _arrayDayAbbreviations = {
        "",
        "Ming",
        "Sen",
        "Sel",
        "Rab",
        "Kam",
        "Jum",
        "Sab",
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
