/*
 * Gives the ResourceBundle base name LocaleElements a fixed set of Turkish calendar and number
 * strings for language tr, country TR and variant ORACLE10G. Its data is identical to the tr class
 * that has no country. The arrays are gathered under string keys in contents, which
 * ListResourceBundle obtains from getContents to serve lookups.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_tr_TR_ORACLE10G extends ListResourceBundle {
   private static final String[] _arrayDateTimeElements = {
      "2", "1"
   };
   /**
    * Twelve entries at indexes 0 to 11 line up with Calendar.JANUARY=0 through DECEMBER=11.
    */
   private static final String[] _arrayMonthAbbreviations = {
      "oca", "\u015Fub", "mar", "nis", "may", "haz", "tem", "a\u011Fu", "eyl", "eki", "kas", "ara"
   };
   private static final String[] _arrayDayNames = {
      "", "pazar", "pazartesi", "sal\u0131", "\u00E7ar\u015Famba", "per\u015Fembe", "cuma", "cumartesi"
   };
   private static final String[] _arrayNumberElements = {
      ",", ".", ";", "%", "0", "#", "-", "E", "\u2030", "\u221E", "\uFFFD"
   };
   /**
    * Every time pattern uses HH, the 00-23 hour, so 15:05 prints as 15:05 under HH:mm. Under
    * dd.MM.yyyy, day 5 of month index 2 prints as 05.03 followed by the four-digit year.
    */
   private static final String[] _arrayDateTimePatterns = {
      "HH:mm:ss z", "HH:mm:ss z", "HH:mm:ss", "HH:mm", "dd MMMM yyyy EEEE", "dd MMMM yyyy EEEE", "dd.MMM.yyyy", "dd.MM.yyyy", "{1} {0}"
   };
   private static final String[] _arrayEras = {
      "M\u00D6", "MS"
   };
   private static final String[] _arrayAmPmMarkers = {
      "\u00D6\u00D6", "\u00D6S"
   };
   private static final String[] _arrayDayAbbreviations = {
      "", "paz", "pzt", "sal", "\u00E7ar", "per", "cum", "cmt"
   };
   private static final String[] _arrayMonthNames = {
      "ocak", "\u015Fubat", "mart", "nisan", "may\u0131s", "haziran", "temmuz", "a\u011Fustos", "eyl\u00FCl", "ekim", "kas\u0131m", "aral\u0131k"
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
    * Returns the shared static table rather than a copy.
    */
   public Object[][] getContents() {
      return contents;
   }
}
