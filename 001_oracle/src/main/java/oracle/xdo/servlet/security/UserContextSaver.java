package oracle.xdo.servlet.security;

import java.io.IOException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.resources.XdoProfileService;
import oracle.xdo.servlet.resources.XdoProfileServiceFactory;

/**
 * The preferences of the current user (report locale, interface locale, report time zone, e-mail
 * address), kept in the user's profile. Values set on the user's principal for the session
 * (USER_REPORT_LOCALE, USER_UI_LOCALE) take precedence over the saved ones.
 */
public class UserContextSaver
{
  public static final String LOCALE = "locale";
  public static final String UI_LOCALE = "uilocale";
  public static final String TIME_ZONE = "timezone";
  public static final String EMAIL_ADDRESS = "email";

  private final XDOPrincipal m_user;
  private final XdoProfileService m_profile;

  private UserContextSaver(XDOPrincipal user, XdoProfileService profile)
  {
    m_user = user;
    m_profile = profile;
  }

  /**
   * The saver of the user of the current request.
   */
  public static UserContextSaver getUserContextSaver()
  {
    Object user = GlobalUser.get();
    return new UserContextSaver(user instanceof XDOPrincipal ? (XDOPrincipal) user : null,
                                XdoProfileServiceFactory.getInstance());
  }

  private String get(String principalKey, String profileKey)
  {
    String value = m_user == null || principalKey == null ? null : m_user.getProperty(principalKey);
    if(value == null || value.length() == 0)
      value = m_profile.getValue(profileKey);
    return value == null || value.length() == 0 ? null : value;
  }

  public String getLocale()
  {
    return get("USER_REPORT_LOCALE", LOCALE);
  }

  public String getUILocale()
  {
    return get("USER_UI_LOCALE", UI_LOCALE);
  }

  public String getReportTimeZoneId()
  {
    return get(null, TIME_ZONE);
  }

  public void setUserEmailAddress(String email)
  {
    m_profile.setValue(EMAIL_ADDRESS, email);
  }

  public void setUserContext(String name, String value)
  {
    m_profile.setValue(name, value);
  }

  /**
   * Writes the profile; a failure is logged.
   */
  public void saveUserContext()
  {
    try
    {
      m_profile.saveProfile();
    }
    catch(IOException e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
  }
}
