/*
 * Supplies English locale overrides as a java.util.ListResourceBundle; getContents returns one
 * static table pairing keys such as NumberElements and DateTimePatterns with the positional String
 * arrays declared below.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

/**
 * Overrides for Locale data.
 */

public class LocaleElements_en_AU_ORACLE9IEH extends ListResourceBundle
{
	public Object[][] getContents() {
		return contents;
	}
	static final Object[][] contents = new Object[][] { 
		{"DateTimeElements", LocaleElements_en_AU_ORACLE9IEH._arrayDateTimeElements},
		{"MonthAbbreviations", LocaleElements_en_AU_ORACLE9IEH._arrayMonthAbbreviations},
		{"DayNames", LocaleElements_en_AU_ORACLE9IEH._arrayDayNames},
		{"NumberElements", LocaleElements_en_AU_ORACLE9IEH._arrayNumberElements},
		{"DateTimePatterns", LocaleElements_en_AU_ORACLE9IEH._arrayDateTimePatterns},
		{"Eras", LocaleElements_en_AU_ORACLE9IEH._arrayEras},
		{"AmPmMarkers", LocaleElements_en_AU_ORACLE9IEH._arrayAmPmMarkers},
		{"DayAbbreviations", LocaleElements_en_AU_ORACLE9IEH._arrayDayAbbreviations},
		{"MonthNames", LocaleElements_en_AU_ORACLE9IEH._arrayMonthNames},
		};

	private static final String[] _arrayDateTimeElements =
	{
	"1",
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
	"Sunday",
	"Monday",
	"Tuesday",
	"Wednesday",
	"Thursday",
	"Friday",
	"Saturday",
	};

	/**
	 * Period first and comma second, the reverse of the Greek tables, so 1234.5 prints as 1,234.5.
	 */
	private static final String[] _arrayNumberElements =
	{
	".",
	",",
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
	 * The medium date pads day and month ('dd/MM/yyyy') while the short one pads only the month
	 * ('d/MM/yy'): day 5 of month 3 gives 05/03/ plus four year digits versus 5/03/ plus two.
	 */
	private static final String[] _arrayDateTimePatterns =
	{
	"h:mm:ss a z",
	"h:mm:ss a",
	"h:mm:ss a",
	"h:mm a",
	"EEEE, d MMMM yyyy",
	"d MMMM yyyy",
	"dd/MM/yyyy",
	"d/MM/yy",
	"{1} {0}",
	};

	private static final String[] _arrayEras =
	{
	"BH",
	"",
	};

	/**
	 * Slot 0 is the marker for hours before noon and slot 1 for hours after, the order
	 * DateFormatSymbols uses.
	 */
	private static final String[] _arrayAmPmMarkers =
	{
	"AM",
	"PM",
	};

	/**
	 * Blank first slot again, so the abbreviations line up with Calendar's 1-based weekday
	 * numbers.
	 */
	private static final String[] _arrayDayAbbreviations =
	{
	"",
	"Sun",
	"Mon",
	"Tue",
	"Wed",
	"Thu",
	"Fri",
	"Sat",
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
