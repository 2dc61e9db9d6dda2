/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.framework.server.OADBTransaction;

/**
 * Formats and parses dates and numbers as the user's preferences ask: the date mask of the profile
 * ICX_DATE_FORMAT_MASK (DD-MON-RRRR when unset), decimal point and group separator of ICX_NUMERIC_CHARACTERS.
 */
public class OANLSServices
{
  private final OADBTransaction transaction;
  private final AppsContext context;

  public OANLSServices(OADBTransaction transaction)
  {
    this.transaction = transaction;
    this.context = null;
  }

  /** The services of a runtime context outside a page: its profile store gives the preferences. */
  public OANLSServices(AppsContext context)
  {
    this.transaction = null;
    this.context = context;
  }

  private String profile(String name, String dflt)
  {
    String v = transaction != null ? transaction.getProfile(name)
      : context != null && context.getProfileStore() != null ? context.getProfileStore().getProfile(name) : null;
    return v == null || v.length() == 0 ? dflt : v;
  }

  public String getUserJavaDateFormat()
  {
    return OACommonUtils.oracleToJavaDateFormat(profile("ICX_DATE_FORMAT_MASK", "DD-MON-RRRR"), false);
  }

  public boolean isNumericDateLanguage()
  {
    return false;
  }

  public String getUserOracleNumericCharacters()
  {
    return profile("ICX_NUMERIC_CHARACTERS", ".,");
  }

  /** The user's locale, whose number format takes its separators from ICX_NUMERIC_CHARACTERS. */
  public oracle.cabo.share.nls.LocaleContext getUserLocaleContext()
  {
    final String chars = getUserOracleNumericCharacters();
    final java.util.Locale locale = java.util.Locale.getDefault();
    return new oracle.cabo.share.nls.LocaleContext(locale)
    {
      public oracle.cabo.share.nls.DecimalFormatContext getDecimalFormatContext()
      {
        return new oracle.cabo.share.nls.DecimalFormatContext(locale)
        {
          public char getGroupingSeparator()
          {
            return chars.length() > 1 ? chars.charAt(1) : super.getGroupingSeparator();
          }

          public char getDecimalSeparator()
          {
            return chars.length() > 0 ? chars.charAt(0) : super.getDecimalSeparator();
          }
        };
      }
    };
  }

  public String getOracleCurrencySymbol()
  {
    return java.util.Currency.getInstance(java.util.Locale.getDefault()).getSymbol();
  }

  public java.sql.Date stringToDate(String s)
  {
    if (s == null || s.trim().length() == 0)
      return null;
    try
    {
      return new java.sql.Date(new SimpleDateFormat(getUserJavaDateFormat()).parse(s.trim()).getTime());
    }
    catch (ParseException e)
    {
      throw new OAException("FND", "FND_INVALID_DATE");
    }
  }

  public String dateToString(java.util.Date date)
  {
    return dateToString(date, getUserJavaDateFormat());
  }

  public String dateToString(java.util.Date date, String javaFormat)
  {
    return date == null ? null : new SimpleDateFormat(javaFormat).format(date);
  }

  /** The user's and the server's clocks are the same here. */
  public java.util.Date getUserDate(oracle.jbo.domain.Date date)
  {
    return date == null ? null : new java.util.Date(date.timestampValue().getTime());
  }

  public java.util.Date getUserDate(java.util.Date date)
  {
    return date;
  }

  public java.util.Date getServerDate(java.util.Date date)
  {
    return date;
  }

  public String bigDecimalToString(BigDecimal value, String javaFormat)
  {
    return value == null ? null : new DecimalFormat(javaFormat).format(value);
  }

  public String NumberToString(Number value, String javaFormat)
  {
    return value == null ? null : new DecimalFormat(javaFormat).format(value);
  }

  /** The calendar the user's dates are shown in (profile FND_FORMS_USER_CALENDAR, GREGORIAN when unset). */
  public String getUserCalendar()
  {
    return profile("FND_FORMS_USER_CALENDAR", "GREGORIAN");
  }

  /** The type number of a calendar: 0 for the Gregorian one, which is the one this stand-in has. */
  public int getCalendarType(String calendar)
  {
    return 0;
  }

  public String dateTimeToString(java.util.Date date)
  {
    return dateToString(date, getUserJavaDateFormat() + " HH:mm:ss");
  }

  public String dateTimeToString(java.util.Date date, String javaFormat)
  {
    return dateToString(date, javaFormat);
  }

  public String getJAVAClientEncoding()
  {
    return "UTF-8";
  }

  public String dateToString(java.util.Date date, String javaFormat, String timeZone)
  {
    if (date == null)
      return null;
    java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(javaFormat);
    if (timeZone != null)
      f.setTimeZone(java.util.TimeZone.getTimeZone(timeZone));
    return f.format(date);
  }
}
