package oracle.xdo.servlet.ui;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.xdo.servlet.IPGLocale;
import oracle.xdo.servlet.security.XDOPrincipal;

/**
 * Locales of the user interface and of reports, and the messages of the
 * pages: a message is its default text with its tokens {0}, {1}... filled in.
 */
public class NLSUtils
{
  /** language, or locale, as sent by a browser, to the locale the server uses for it */
  public static final Map<String, String> localeMappings = new HashMap<String, String>();

  private static final Locale[] UI_LOCALES = new Locale[] { Locale.US };

  static
  {
    localeMappings.put("en", "en_US");
    localeMappings.put("fr", "fr_FR");
    localeMappings.put("de", "de_DE");
    localeMappings.put("es", "es_ES");
    localeMappings.put("it", "it_IT");
    localeMappings.put("ja", "ja_JP");
    localeMappings.put("ko", "ko_KR");
    localeMappings.put("pt", "pt_BR");
    localeMappings.put("zh", "zh_CN");
  }

  private NLSUtils()
  {
  }

  public static String getString(HttpServletRequest request, String key, String defaultValue)
  {
    return format(defaultValue, null);
  }

  public static String getString(HttpServletRequest request, String key, String defaultValue,
                                 Object[] tokens)
  {
    return format(defaultValue, tokens);
  }

  public static String getString(Locale locale, String key, String defaultValue)
  {
    return format(defaultValue, null);
  }

  public static String getString(Locale locale, String key, String defaultValue,
                                 Object[] tokens)
  {
    return format(defaultValue, tokens);
  }

  private static String format(String text, Object[] tokens)
  {
    if (text == null || tokens == null)
      return text;
    StringBuilder sb = new StringBuilder(text);
    for (int i = 0; i < tokens.length; i++)
    {
      String mark = "{" + i + "}";
      String value = String.valueOf(tokens[i]);
      int pos;
      int from = 0;
      while ((pos = sb.indexOf(mark, from)) >= 0)
      {
        sb.replace(pos, pos + mark.length(), value);
        from = pos + value.length();
      }
    }
    return sb.toString();
  }

  /**
   * The user interface's locale of this request: the session's (_xuil),
   * else the browser's when the interface has it, else en_US.
   */
  public static Locale getCurrentLocale(HttpServletRequest request)
  {
    if (request != null)
    {
      Object attr = request.getAttribute("_xuil");
      if (attr instanceof Locale)
        return (Locale)attr;
      HttpSession session = request.getSession(false);
      if (session != null && session.getAttribute("_xuil") instanceof Locale)
        return (Locale)session.getAttribute("_xuil");
      Locale browser = request.getLocale();
      if (browser != null && existsInUILocales(browser))
        return getUILocale(browser.toString());
    }
    return UI_LOCALES[0];
  }

  /**
   * Builds a locale from "ll", "ll_CC", "ll-CC" or "ll_CC_variant".
   */
  public static Locale buildLocale(String locale)
  {
    if (locale == null || (locale = locale.trim()).length() == 0)
      return null;
    String[] parts = locale.replace('-', '_').split("_", 3);
    if (parts.length == 1)
      return new Locale(parts[0]);
    if (parts.length == 2)
      return new Locale(parts[0], parts[1]);
    return new Locale(parts[0], parts[1], parts[2]);
  }

  /**
   * The interface locale nearest to the one named: the same locale, else one
   * of the same language, else en_US.
   */
  public static Locale getUILocale(String locale)
  {
    Locale l = buildLocale(locale);
    if (l == null)
      return UI_LOCALES[0];
    for (Locale ui : UI_LOCALES)
      if (ui.equals(l))
        return ui;
    for (Locale ui : UI_LOCALES)
      if (ui.getLanguage().equals(l.getLanguage()))
        return ui;
    return UI_LOCALES[0];
  }

  public static boolean existsInUILocales(Locale locale)
  {
    if (locale == null)
      return false;
    for (Locale ui : UI_LOCALES)
      if (ui.getLanguage().equals(locale.getLanguage()))
        return true;
    return false;
  }

  public static boolean existsInIPGLocales(Locale locale)
  {
    if (locale == null)
      return false;
    IPGLocale[] locales = IPGLocale.getAvailableLocales(null);
    for (int i = 0; i < locales.length; i++)
      if (locales[i].toString().equals(locale.toString()))
        return true;
    return false;
  }

  public static Locale[] getAvailableUILocales()
  {
    return UI_LOCALES.clone();
  }

  public static String[] getLocaleDisplayNames(Locale[] locales)
  {
    if (locales == null)
      return new String[0];
    String[] names = new String[locales.length];
    for (int i = 0; i < locales.length; i++)
      names[i] = locales[i].getDisplayName(locales[i]);
    return names;
  }

  /**
   * The locale a single sign-on server passes in its header, if any.
   */
  public static Locale getSSOLocale(HttpServletRequest request)
  {
    String value = request.getHeader("Accept-Language");
    if (value == null || request.getHeader("Osso-User-Dn") == null)
      return null;
    int comma = value.indexOf(',');
    if (comma > 0)
      value = value.substring(0, comma);
    return buildLocale(value);
  }

  /**
   * Keeps the user's report locale and interface locale in its properties.
   */
  public static void bindUserLocales(XDOPrincipal user, String locale, String uiLocale)
  {
    if (user == null)
      return;
    bindReportLocale(user, locale);
    if (uiLocale != null)
      user.setProperty("USER_UI_LOCALE", uiLocale);
  }

  public static void bindReportLocale(XDOPrincipal user, String locale)
  {
    if (user != null && locale != null)
      user.setProperty("USER_REPORT_LOCALE", locale);
  }
}
