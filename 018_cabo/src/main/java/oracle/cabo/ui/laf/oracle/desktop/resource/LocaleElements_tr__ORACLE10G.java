/*
 * Supplies Turkish calendar and number strings for the ResourceBundle base name LocaleElements
 * with language tr, an empty country (the double underscore) and variant ORACLE10G. Its data
 * matches the TR-country class exactly. ListResourceBundle obtains the key and array pairs in
 * contents through getContents and answers lookups from them.
 */
package oracle.cabo.ui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

public class LocaleElements_tr__ORACLE10G extends ListResourceBundle {
   private static final String[] _arrayDateTimeElements = {
      "2", "1"
   };
   /**
    * Three-letter forms at the same indexes 0 to 11 as MonthNames, which the MMM letter in
    * dd.MMM.yyyy selects.
    */
   private static final String[] _arrayMonthAbbreviations = {
      "oca", "\u015Fub", "mar", "nis", "may", "haz", "tem", "a\u011Fu", "eyl", "eki", "kas", "ara"
   };
   private static final String[] _arrayDayNames = {
      "", "pazar", "pazartesi", "sal\u0131", "\u00E7ar\u015Famba", "per\u015Fembe", "cuma", "cumartesi"
   };
   /**
    * Symbols are read by position, so reordering these entries changes which symbol fills which
    * role.
    */
   private static final String[] _arrayNumberElements = {
      ",", ".", ";", "%", "0", "#", "-", "E", "\u2030", "\u221E", "\uFFFD"
   };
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
   /**
    * Key strings must match the lookup names exactly, because ListResourceBundle matches keys by
    * string equality.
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

   /**
    * Hands back the shared static table, not a copy.
    */
   public Object[][] getContents() {
      return contents;
   }
}
