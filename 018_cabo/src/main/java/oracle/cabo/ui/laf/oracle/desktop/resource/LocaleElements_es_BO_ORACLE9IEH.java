/*
 * Supplies Spanish locale overrides as a java.util.ListResourceBundle; getContents returns one
 * static table whose rows pair keys such as DayNames and DateTimePatterns with the positional
 * String arrays below.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

/**
 * Overrides for Locale data.
 */

public class LocaleElements_es_BO_ORACLE9IEH extends ListResourceBundle
{
	public Object[][] getContents() {
		return contents;
	}
	static final Object[][] contents = new Object[][] { 
		{"DateTimeElements", LocaleElements_es_BO_ORACLE9IEH._arrayDateTimeElements},
		{"MonthAbbreviations", LocaleElements_es_BO_ORACLE9IEH._arrayMonthAbbreviations},
		{"DayNames", LocaleElements_es_BO_ORACLE9IEH._arrayDayNames},
		{"NumberElements", LocaleElements_es_BO_ORACLE9IEH._arrayNumberElements},
		{"DateTimePatterns", LocaleElements_es_BO_ORACLE9IEH._arrayDateTimePatterns},
		{"Eras", LocaleElements_es_BO_ORACLE9IEH._arrayEras},
		{"AmPmMarkers", LocaleElements_es_BO_ORACLE9IEH._arrayAmPmMarkers},
		{"DayAbbreviations", LocaleElements_es_BO_ORACLE9IEH._arrayDayAbbreviations},
		{"MonthNames", LocaleElements_es_BO_ORACLE9IEH._arrayMonthNames},
		};

	private static final String[] _arrayDateTimeElements =
	{
	"2",
	"1",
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
	"Domingo",
	"Lunes",
	"Martes",
	"Mi\u00E9rcoles",	// UTF-8, Miercoles
	"Jueves",
	"Viernes",
	"S\u00E1bado",	// UTF-8, Sabado
	};

	/**
	 * Comma first and period second, as in the Greek tables, so 1234.5 prints as 1.234,5.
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
	 * 'hh' pads the hour to two digits, so 9:05 in the morning prints 09:05. The escaped quotes
	 * are plain apostrophes, and SimpleDateFormat prints the text between a pair literally, so '
	 * de ' appears as is instead of d being read as a day field.
	 */
	private static final String[] _arrayDateTimePatterns =
	{
	"hh:mm:ss a z",
	"hh:mm:ss a z",
	"hh:mm:ss a",
	"hh:mm a",
	"EEEE d\' de \'MMMM\' de \'yyyy",
	"d\' de \'MMMM\' de \'yyyy",
	"dd-MM-yyyy",
	"dd-MM-yy",
	"{1} {0}",
	};

	private static final String[] _arrayEras =
	{
	"BH",
	"",
	};

	private static final String[] _arrayAmPmMarkers =
	{
	"AM",
	"PM",
	};

	/**
	 * The accented entries use the same Unicode escapes as the full day names, and slot 0 stays
	 * blank so slots 1 to 7 follow Calendar's weekday numbers.
	 */
	private static final String[] _arrayDayAbbreviations =
	{
	"",
	"Dom",
	"Lun",
	"Mar",
	"Mi\u00E9",
	"Jue",
	"Vie",
	"S\u00E1b",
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
