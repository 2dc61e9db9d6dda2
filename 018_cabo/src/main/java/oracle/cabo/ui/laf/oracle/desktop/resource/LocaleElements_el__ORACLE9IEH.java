/*
 * Supplies Greek-language locale overrides as a java.util.ListResourceBundle whose getContents
 * returns a single static table; each row names a key and one of the positional String arrays
 * below, where slot order, not any label, decides what a value means.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

/**
 * Overrides for Locale data.
 */

public class LocaleElements_el__ORACLE9IEH extends ListResourceBundle
{
	public Object[][] getContents() {
		return contents;
	}
	static final Object[][] contents = new Object[][] { 
		{"DateTimeElements", LocaleElements_el__ORACLE9IEH._arrayDateTimeElements},
		{"MonthAbbreviations", LocaleElements_el__ORACLE9IEH._arrayMonthAbbreviations},
		{"DayNames", LocaleElements_el__ORACLE9IEH._arrayDayNames},
		{"NumberElements", LocaleElements_el__ORACLE9IEH._arrayNumberElements},
		{"DateTimePatterns", LocaleElements_el__ORACLE9IEH._arrayDateTimePatterns},
		{"Eras", LocaleElements_el__ORACLE9IEH._arrayEras},
		{"AmPmMarkers", LocaleElements_el__ORACLE9IEH._arrayAmPmMarkers},
		{"DayAbbreviations", LocaleElements_el__ORACLE9IEH._arrayDayAbbreviations},
		{"MonthNames", LocaleElements_el__ORACLE9IEH._arrayMonthNames},
		};

	private static final String[] _arrayDateTimeElements =
	{
	"2",
	"4",
	};

	private static final String[] _arrayMonthAbbreviations =
	{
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

	private static final String[] _arrayDayNames =
	{
	"",
	"\u039A\u03C5\u03C1\u03B9\u03B1\u03BA\u03AE", // Greek, Kyriaki.
	"\u0394\u03B5\u03C5\u03C4\u03AD\u03C1\u03B1", // Greek, Deutera.
	"\u03A4\u03C1\u03AF\u03C4\u03B7", // Greek, Triti.
	"\u03A4\u03B5\u03C4\u03AC\u03C1\u03C4\u03B7", // Greek, Tetarti.
	"\u03A0\u03AD\u03BC\u03C0\u03C4\u03B7", // Greek, Pempti.
	"\u03A0\u03B1\u03C1\u03B1\u03C3\u03BA\u03B5\u03C5\u03AE", // Greek, Paraskevi.
	"\u03A3\u03AC\u03B2\u03B2\u03B1\u03C4\u03BF", // Greek, Savvato.
	};

	/**
	 * Eleven symbols in the order older JDK locale tables used: decimal separator, grouping
	 * separator, pattern separator, percent, zero digit, digit placeholder, minus, exponent,
	 * per-mille, infinity, NaN. With the comma first and the period second, 1234.5 comes out as
	 * 1.234,5.
	 */
	private static final String[] _arrayNumberElements =
	{
	",",
	".",
	";",
	"%",
	"0",
	"#",
	"-",
	"E",
	"\u2030",
	"\u221E",  // infinity
	"\uFFFD",  // NaN
	};

	/**
	 * Four time styles (full, long, medium, short), four date styles in the same order, then the
	 * joiner where {0} is the time and {1} the date. For instance 'd/M/yyyy' leaves day and month
	 * unpadded, so day 5 of month 3 prints as 5/3/ followed by the year.
	 */
	private static final String[] _arrayDateTimePatterns =
	{
	"h:mm:ss a z",
	"h:mm:ss a z",
	"h:mm:ss a",
	"h:mm a",
	"EEEE, d MMMM yyyy",
	"d MMMM yyyy",
	"d MMM yyyy",
	"d/M/yyyy",
	"{1} {0}",
	};

	private static final String[] _arrayEras =
	{
	"BH",
	"",
	};

	private static final String[] _arrayAmPmMarkers =
	{
	"\u03A0\u039C", // Greek. PM
	"\u039C\u039C", // Greek, MM
	};

	private static final String[] _arrayDayAbbreviations =
	{
	"",
	"\u039A\u03C5\u03C1", // Greek, Kyr.
	"\u0394\u03B5\u03C5", // Greek, Deu.
	"\u03A4\u03C1", // Greek, Tri.
	"\u03A4\u03B5\u03C4", // Greek, Tet.
	"\u03A0\u03B5\u03BC", // Greek, Pem.
	"\u03A0\u03B1\u03C1", // Greek, Par.
	"\u03A3\u03AC\u03B2", // Greek, Sav.
	};

	private static final String[] _arrayMonthNames =
	{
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
}
