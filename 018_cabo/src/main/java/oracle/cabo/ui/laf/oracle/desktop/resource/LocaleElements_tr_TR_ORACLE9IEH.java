/*
 * Provides calendar and number strings for the ResourceBundle base name LocaleElements with
 * language tr, country TR and variant ORACLE9IEH. Its data is identical to the tr class without a
 * country. Compared with the ORACLE10G classes, it keeps the same patterns, number symbols and
 * AM/PM markers, but it capitalizes day names and uses different month and era arrays.
 * ListResourceBundle reads the keyed pairs in contents through getContents.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_tr_TR_ORACLE9IEH extends ListResourceBundle {
   private static final String[] _arrayDateTimeElements = {
      "2", "1"
   };
   private static final String[] _arrayMonthAbbreviations = {
      "Muharram", "Safar", "Rabi' Awwal", "Rabi' Thani", "Jamada El Oula", "Jamada El Thani", "Rajab", "Sha'Ban", "Ramadan", "Shawwal", "Thoul Ki'Dah", "Thoul Hijjah"
   };
   /**
    * The empty first slot keeps the names at indexes 1 to 7, matching Calendar's SUNDAY=1 through
    * SATURDAY=7.
    */
   private static final String[] _arrayDayNames = {
      "", "Pazar", "Pazartesi", "Sal\u0131", "\u00C7ar\u015Famba", "Per\u015Fembe", "Cuma", "Cumartesi"
   };
   private static final String[] _arrayNumberElements = {
      ",", ".", ";", "%", "0", "#", "-", "E", "\u2030", "\u221E", "\uFFFD"
   };
   private static final String[] _arrayDateTimePatterns = {
      "HH:mm:ss z", "HH:mm:ss z", "HH:mm:ss", "HH:mm", "dd MMMM yyyy EEEE", "dd MMMM yyyy EEEE", "dd.MMM.yyyy", "dd.MM.yyyy", "{1} {0}"
   };
   private static final String[] _arrayEras = {
      "BH", ""
   };
   private static final String[] _arrayAmPmMarkers = {
      "\u00D6\u00D6", "\u00D6S"
   };
   private static final String[] _arrayDayAbbreviations = {
      "", "Paz", "Pzt", "Sal", "\u00C7ar", "Per", "Cum", "Cmt"
   };
   /**
    * Index 5 is the only position where this array differs from the abbreviation array.
    */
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
    * Returns the static array itself rather than a copy, so all instances share it and a change to
    * any element would be seen by all.
    */
   public Object[][] getContents() {
      return contents;
   }
}
