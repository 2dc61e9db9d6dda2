/*
 * Stand-in for the maker's shared utility library (oracle.bali.share), which is not
 * served: only the members the project calls, written from its callers.
 */
package oracle.bali.share.nls;

import java.util.Locale;

/**
 * Locale helpers.
 */
public final class LocaleUtils
{
  /**
   * Parses an IANA locale string such as "en-US" or "en_US"; null for null.
   */
  public static Locale getLocaleForIANAString(String iana)
  {
    if (iana == null)
      return null;
    String[] parts = iana.trim().split("[-_]");
    if (parts.length == 1)
      return new Locale(parts[0]);
    if (parts.length == 2)
      return new Locale(parts[0], parts[1]);
    return new Locale(parts[0], parts[1], parts[2]);
  }

  /**
   * Returns the locale with a country: the locale itself when it has one,
   * else the language with the country it is most used in, as far as the
   * JVM knows it.
   */
  public static Locale getLocaleWithCountry(Locale locale)
  {
    if ((locale == null) || (locale.getCountry().length() > 0))
      return locale;
    Locale[] available = Locale.getAvailableLocales();
    String language = locale.getLanguage();
    String upper = language.toUpperCase(Locale.ENGLISH);
    Locale first = null;
    for (int i = 0; i < available.length; i++)
    {
      Locale l = available[i];
      if (!language.equals(l.getLanguage()) || (l.getCountry().length() == 0) ||
          (l.getVariant().length() > 0))
        continue;
      if (upper.equals(l.getCountry()))
        return l;
      if ((first == null) || (l.getCountry().compareTo(first.getCountry()) < 0))
        first = l;
    }
    return (first == null) ? locale : first;
  }

  private LocaleUtils()
  {
  }
}
