/*
 * Provides calendar and number strings for language tr, an empty country and variant ORACLE9IEH
 * under the ResourceBundle base name LocaleElements, matching the TR-country class entry for
 * entry. It shares patterns, number symbols and AM/PM markers with the ORACLE10G classes but has
 * capitalized day names and different month and era arrays. ListResourceBundle reads the pairs in
 * contents through getContents.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_tr__ORACLE9IEH extends ListResourceBundle {
   private static final String[] _arrayDateTimeElements = {
      "2", "1"
   };
   private static final String[] _arrayMonthAbbreviations = {
      "Muharram", "Safar", "Rabi' Awwal", "Rabi' Thani", "Jamada El Oula", "Jamada El Thani", "Rajab", "Sha'Ban", "Ramadan", "Shawwal", "Thoul Ki'Dah", "Thoul Hijjah"
   };
   private static final String[] _arrayDayNames = {
      "", "Pazar", "Pazartesi", "Sal\u0131", "\u00C7ar\u015Famba", "Per\u015Fembe", "Cuma", "Cumartesi"
   };
   private static final String[] _arrayNumberElements = {
      ",", ".", ";", "%", "0", "#", "-", "E", "\u2030", "\u221E", "\uFFFD"
   };
   /**
    * MMMM prints a MonthNames entry and EEEE prints a DayNames entry. So "dd MMMM yyyy EEEE" with
    * day 5, month index 2 and day-of-week 2 gives 05 Rabi' Awwal, then the year, then Pazartesi.
    */
   private static final String[] _arrayDateTimePatterns = {
      "HH:mm:ss z", "HH:mm:ss z", "HH:mm:ss", "HH:mm", "dd MMMM yyyy EEEE", "dd MMMM yyyy EEEE", "dd.MMM.yyyy", "dd.MM.yyyy", "{1} {0}"
   };
   /**
    * Read by era index when a pattern contains G. Index 1 holds the empty string.
    */
   private static final String[] _arrayEras = {
      "BH", ""
   };
   private static final String[] _arrayAmPmMarkers = {
      "\u00D6\u00D6", "\u00D6S"
   };
   private static final String[] _arrayDayAbbreviations = {
      "", "Paz", "Pzt", "Sal", "\u00C7ar", "Per", "Cum", "Cmt"
   };
   private static final String[] _arrayMonthNames = {
      "Muharram", "Safar", "Rabi' Awwal", "Rabi' Thani", "Jamada El Oula", "Jamada El Thaniah", "Rajab", "Sha'Ban", "Ramadan", "Shawwal", "Thoul Ki'Dah", "Thoul Hijjah"
   };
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

   /**
    * Returns the static table directly, so every instance shares its arrays.
    */
   public Object[][] getContents() {
      return contents;
   }
}
