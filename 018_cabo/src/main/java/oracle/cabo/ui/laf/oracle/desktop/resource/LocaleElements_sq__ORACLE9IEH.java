/*
 * Supplies fixed calendar and number strings to Java's ResourceBundle lookup under the base name
 * LocaleElements, for language sq with an empty country (the double underscore) and variant
 * ORACLE9IEH. Each private array is paired with a string key in contents. ListResourceBundle reads
 * that table through getContents, so getObject("DayNames") hands back the array itself.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_sq__ORACLE9IEH extends ListResourceBundle {
   private static final String[] _arrayDateTimeElements = {
      "1", "1"
   };
   private static final String[] _arrayMonthAbbreviations = {
      "Muharram", "Safar", "Rabi' Awwal", "Rabi' Thani", "Jamada El Oula", "Jamada El Thani", "Rajab", "Sha'Ban", "Ramadan", "Shawwal", "Thoul Ki'Dah", "Thoul Hijjah"
   };
   /**
    * The empty first slot leaves seven names at indexes 1 to 7, matching Calendar's day constants
    * SUNDAY=1 through SATURDAY=7.
    */
   private static final String[] _arrayDayNames = {
      "", "e diel", "e h\u00ebn\u00eb", "e mart\u00eb", "e m\u00ebrkur\u00eb", "e enjte", "e premte", "e shtun\u00eb"
   };
   private static final String[] _arrayNumberElements = {
      ",", ".", ";", "%", "0", "#", "-", "E", "\u2030", "\u221e", "\uFFFD"
   };
   /**
    * Patterns use SimpleDateFormat letters. In the first, h is the 1-12 hour and a takes
    * AmPmMarkers[1] for Calendar.PM, so 15:05:09 prints as 3.05.09.MD followed by the zone.
    */
   private static final String[] _arrayDateTimePatterns = {
      "h.mm.ss.a z", "h.mm.ss.a z", "h:mm:ss.a", "h.mm.a", "yyyy-MM-dd", "yyyy-MM-dd", "yyyy-MM-dd", "yy-MM-dd", "{1} {0}"
   };
   private static final String[] _arrayEras = {
      "bh", ""
   };
   private static final String[] _arrayAmPmMarkers = {
      "PD", "MD"
   };
   private static final String[] _arrayDayAbbreviations = {
      "", "Die", "H\u00ebn", "Mar", "M\u00ebr", "Enj", "Pre", "Sht"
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
    * Returns the static table itself rather than a copy, so every instance shares the same arrays.
    */
   public Object[][] getContents() {
      return contents;
   }
}
