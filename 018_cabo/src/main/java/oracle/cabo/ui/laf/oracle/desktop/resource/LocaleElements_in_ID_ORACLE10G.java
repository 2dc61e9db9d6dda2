/*
 * Supplies Indonesian calendar and number text as a ListResourceBundle. Unlike the other bundles
 * shown, its months are Gregorian months named in Indonesian, and both eras have text. getContents
 * returns the static table that maps fixed keys to the private arrays, and ListResourceBundle
 * answers lookups from it. No value is computed at run time.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_in_ID_ORACLE10G extends ListResourceBundle {
    public LocaleElements_in_ID_ORACLE10G() {
    }

    private static final String[] _arrayDateTimeElements = {
        "2",
        "1",
    };
    /**
     * Twelve Indonesian abbreviations, "jan" to "des", at indexes 0 to 11; "peb" and "nop" are
     * spelled as given.
     */
    private static final String[] _arrayMonthAbbreviations = {
        "jan",
        "peb",
        "mar",
        "apr",
        "mei",
        "jun",
        "jul",
        "agt",
        "sep",
        "okt",
        "nop",
        "des",
    };
    private static final String[] _arrayDayNames = {
        "",
        "minggu",
        "senin",
        "selasa",
        "rabu",
        "kamis",
        "jumat",
        "sabtu",
    };
    /**
     * The last slot holds the literal "NaN" rather than U+FFFD. With "," as decimal and "." as
     * grouping, 1234.5 reads 1.234,5.
     */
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
     * No time pattern has a zone field, so the full and long time styles both print like 14:05:09.
     * The short date "dd/MM/yy" keeps only two year digits.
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
     * Both eras are non-empty: index 0 is the GregorianCalendar.BC slot and index 1 the AD slot.
     */
    private static final String[] _arrayEras = {
        "SM",
        "M",
    };
    /**
     * "PAGI" fills the AM slot and "MALAM" the PM slot; the index order decides which marker is
     * shown.
     */
    private static final String[] _arrayAmPmMarkers = {
        "PAGI",
        "MALAM",
    };
    /**
     * Index 0 is empty so that "ming" at index 1 lines up with Calendar.SUNDAY.
     */
    private static final String[] _arrayDayAbbreviations = {
        "",
        "ming",
        "sen",
        "sel",
        "rab",
        "kam",
        "jum",
        "sab",
    };
    private static final String[] _arrayMonthNames = {
        "januari",
        "februari",
        "maret",
        "april",
        "mei",
        "juni",
        "juli",
        "agustus",
        "september",
        "oktober",
        "nopember",
        "desember",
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
