package oracle.xdo.servlet.config.usercontext;

import oracle.xdo.servlet.security.UserContextSaver;

/**
 * The user context names taken over from an outside system's user preferences, each under the
 * same name there.
 */
public class UserContextMapHandler
{
  private static final UserContextMap[] s_maps = new UserContextMap[]
  {
    new UserContextMap(UserContextSaver.LOCALE, UserContextSaver.LOCALE),
    new UserContextMap(UserContextSaver.UI_LOCALE, UserContextSaver.UI_LOCALE),
    new UserContextMap(UserContextSaver.TIME_ZONE, UserContextSaver.TIME_ZONE),
    new UserContextMap(UserContextSaver.EMAIL_ADDRESS, UserContextSaver.EMAIL_ADDRESS)
  };

  public static UserContextMap[] getUserContextMaps()
  {
    return s_maps.clone();
  }
}
