package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

/**
 * Overrides for Locale data.
 */

public class LocaleElements_el__ORACLE10G extends ListResourceBundle
{
	/**
	 * Returns the shared static table itself, not a copy, so every caller sees the same arrays.
	 */
	public Object[][] getContents() {
		return contents;
	}
	/**
	 * Each row pairs a key with a positional array; a key left out here is looked up in the parent
	 * bundle.
	 */
	static final Object[][] contents = new Object[][] { 
		{"DateTimeElements", LocaleElements_el__ORACLE10G._arrayDateTimeElements},
		{"MonthAbbreviations", LocaleElements_el__ORACLE10G._arrayMonthAbbreviations},
		{"DayNames", LocaleElements_el__ORACLE10G._arrayDayNames},
		{"NumberElements", LocaleElements_el__ORACLE10G._arrayNumberElements},
		{"DateTimePatterns", LocaleElements_el__ORACLE10G._arrayDateTimePatterns},
		{"Eras", LocaleElements_el__ORACLE10G._arrayEras},
		{"AmPmMarkers", LocaleElements_el__ORACLE10G._arrayAmPmMarkers},
		{"DayAbbreviations", LocaleElements_el__ORACLE10G._arrayDayAbbreviations},
		{"MonthNames", LocaleElements_el__ORACLE10G._arrayMonthNames},
		};

	/**
	 * First day of week, then minimal days in week one: Monday first, four days needed.
	 */
	private static final String[] _arrayDateTimeElements =
	{
	"2",
	"4",
	};

	/**
	 * Twelve entries; index 0 is the first month, as Calendar months count from 0.
	 */
	private static final String[] _arrayMonthAbbreviations =
	{
	"ιαν", // Greek, ian
	"φεβ", // Greek, feb
	"μαρ", // Greek, mar
	"απρ", // Greek, apr
	"μαϊ", // Greek, mai
	"ιουν", // Greek, ioun
	"ιουλ", // Greek, ioul
	"αυγ", // Greek, avg
	"σεπ", // Greek, sep
	"οκτ", // Greek, okt
	"νοε", // Greek, noe
	"δεκ", // Greek, dek
	};

	/**
	 * Slot 0 stays empty so Calendar.SUNDAY, which is 1, picks the first name.
	 */
	private static final String[] _arrayDayNames =
	{
	"",
	"κυριακή", // Greek, Kyriaki.
	"δευτέρα", // Greek, Deutera.
	"τρίτη", // Greek, Triti.
	"τετάρτη", // Greek, Tetarti.
	"πέμπτη", // Greek, Pempti.
	"παρασκευή", // Greek, Paraskevi.
	"σάββατο", // Greek, Savvato.
	};

	/**
	 * Decimal separator first, grouping second, so 1234.5 shows as 1.234,5.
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
	 * Four time patterns, four date patterns, then the joiner with {1} as date and {0} as time.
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

	/**
	 * Index 0 is the era before, index 1 the era after.
	 */
	private static final String[] _arrayEras =
	{
	"Π(",
	"Μ(",
	};

	private static final String[] _arrayAmPmMarkers =
	{
	"ΠΜ", // Greek. PM
	"ΜΜ", // Greek, MM
	};

	private static final String[] _arrayDayAbbreviations =
	{
	"",
	"κυρ", // Greek, Kyr.
	"δευ", // Greek, Deu.
	"τρ", // Greek, Tri.
	"τετ", // Greek, Tet.
	"πεμ", // Greek, Pem.
	"παρ", // Greek, Par.
	"σαβ", // Greek, Sav.
	};

	private static final String[] _arrayMonthNames =
	{
	"ιανουάριος", // Greek, ianouarios
	"φεβρουάριος", // Greek, februarios
	"μάρτιος", // Greek, martios
	"απρίλιος", // Greek, aprilios
	"μάιος", // Greek, maios
	"ιούνιος", // Greek, iounios
	"ιούλιος", // Greek, ioulios
	"αύγουστος", // Greek, avgoustos
	"σεπτέμβριος", // Greek, septemvrios
	"οκτώβριος", // Greek, oktovrios
	"νοέμβριος", // Greek, noemvrios
	"δεκέμβριος", // Greek, dekemvrios
	};
}
