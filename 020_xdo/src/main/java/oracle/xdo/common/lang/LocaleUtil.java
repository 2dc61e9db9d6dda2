package oracle.xdo.common.lang;

import java.util.Locale;

/**
 * Locale strings of the form "language-COUNTRY" (or with "_").
 */
public class LocaleUtil
{
  private LocaleUtil()
  {
  }

  /** The Java runtime's default locale as "language-COUNTRY" (or "language"). */
  public static String getDefaultLocaleString()
  {
    Locale l = Locale.getDefault();
    return l.getCountry().length() == 0 ? l.getLanguage() : l.getLanguage() + "-" + l.getCountry();
  }

  /** The locale of a string like "en-US", "en_US" or "en". */
  public static Locale getLocale(String s)
  {
    String[] parts = s.trim().split("[-_]");
    if (parts.length == 1)
      return new Locale(parts[0]);
    if (parts.length == 2)
      return new Locale(parts[0], parts[1]);
    return new Locale(parts[0], parts[1], parts[2]);
  }

  /** Whether the language of the locale string is written right to left. */
  public static boolean isBidi(String locale)
  {
    if (locale == null || locale.length() == 0)
      return false;
    String lang = getLocale(locale).getLanguage();
    return "ar".equals(lang) || "he".equals(lang) || "iw".equals(lang) || "fa".equals(lang)
      || "ur".equals(lang) || "yi".equals(lang) || "ji".equals(lang);
  }
}
