/*
 * Carries the same date, time and number symbol data as the class for country TH. It is registered
 * instead for language th with an empty country (the double underscore) and variant ORACLE9IEH
 * under the ResourceBundle base name LocaleElements. The arrays are keyed in contents and passed
 * to ListResourceBundle through getContents, which uses them to answer lookups by key.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_th__ORACLE9IEH extends ListResourceBundle {
   private static final String[] _arrayDateTimeElements = {
      "1", "1"
   };
   private static final String[] _arrayMonthAbbreviations = {
      "muharram", "safar", "rabi' awwal", "rabi' thani", "jamada el oula", "jamada el thani", "rajab", "sha'ban", "ramadan", "shawwal", "thoul ki'dah", "thoul hijjah"
   };
   /**
    * The empty first slot leaves the seven names at indexes 1 to 7, matching Calendar's day
    * constants SUNDAY=1 through SATURDAY=7.
    */
   private static final String[] _arrayDayNames = {
      "", "\u0e2d\u0e32\u0e17\u0e34\u0e15\u0e22\u0e4c", "\u0e08\u0e31\u0e19\u0e17\u0e23\u0e4c", "\u0e2d\u0e31\u0e07\u0e04\u0e32\u0e23", "\u0e1e\u0e38\u0e18", "\u0e1e\u0e24\u0e2b\u0e31\u0e2a\u0e1a\u0e14\u0e35", "\u0e28\u0e38\u0e01\u0e23\u0e4c", "\u0e40\u0e2a\u0e32\u0e23\u0e4c"
   };
   private static final String[] _arrayNumberElements = {
      ".", ",", ";", "%", "0", "#", "-", "E", "\u2030", "\u221e", "\uFFFD"
   };
   /**
    * In the fifth pattern, G prints the Eras entry for the calendar's era value. An era value of 1
    * selects the empty second entry, which leaves two spaces between the month and the year.
    */
   private static final String[] _arrayDateTimePatterns = {
      "H' \u0E19\u0E32\u0E2C\u0E34\u0E01\u0E32 'm' \u0E19\u0E32\u0E17\u0E35 'ss' \u0E27\u0E34\u0E19\u0E32\u0E17\u0E35'", "H' \u0E19\u0E32\u0E2C\u0E34\u0E01\u0E32 'm' \u0E19\u0E32\u0E17\u0E35'",
      "H:mm:ss", "H:mm' \u0E19.'",
      "EEEE'\u0E17\u0E35\u0E48 'd MMMM G yyyy", "d MMMM yyyy",
      "d MMM yyyy", "d/M/yyyy",
      "{1}, {0}"
   };
   private static final String[] _arrayEras = {
      "BH", ""
   };
   private static final String[] _arrayAmPmMarkers = {
      "AM", "PM"
   };
   private static final String[] _arrayDayAbbreviations = {
      "", "\u0e2d\u0e32.", "\u0e08.", "\u0e2d.", "\u0e1e.", "\u0e1e\u0e24.", "\u0e28.", "\u0e2a."
   };
   private static final String[] _arrayMonthNames = {
      "muharram", "safar", "rabi' awwal", "rabi' thani", "jamada el oula", "jamada el thaniah", "rajab", "sha'ban", "ramadan", "shawwal", "thoul ki'dah", "thoul hijjah"
   };
   /**
    * Each row is a key followed by its value. ListResourceBundle throws NullPointerException when
    * it builds its lookup if either is null.
    */
   static final Object[][] contents = {
      {
         "DateTimeElements", _arrayDateTimeElements
      },
      {
         "MonthAbbreviations", _arrayMonthAbbreviations
      },
      {
         "DayNames", _arrayDayNames
      },
      {
         "NumberElements", _arrayNumberElements
      },
      {
         "DateTimePatterns", _arrayDateTimePatterns
      },
      {
         "Eras", _arrayEras
      },
      {
         "AmPmMarkers", _arrayAmPmMarkers
      },
      {
         "DayAbbreviations", _arrayDayAbbreviations
      },
      {
         "MonthNames", _arrayMonthNames
      },
   };

   public Object[][] getContents() {
      return contents;
   }
}
