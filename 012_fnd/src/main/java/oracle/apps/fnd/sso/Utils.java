package oracle.apps.fnd.sso;

import java.sql.Connection;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.StackTrace;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.i18n.util.NLSMapper;

/**
 * Helpers of the sign-on pages: logging through the context, its connection, and the language a
 * browser prefers.
 */
public class Utils
{
  /** The context this thread works in, from the first getAppsContext to releaseAppsContext. */
  private static final ThreadLocal<WebAppsContext> s_context = new ThreadLocal<WebAppsContext>();

  /** True when this thread already has a context. */
  public static boolean isAppsContextAvailable()
  {
    return s_context.get() != null;
  }

  /** The thread's context; a new one on the default DBC file when it has none yet. */
  public static WebAppsContext getAppsContext()
  {
    WebAppsContext ctx = s_context.get();
    if( ctx == null )
    {
      ctx = new WebAppsContext();
      s_context.set(ctx);
    }
    return ctx;
  }

  /** Frees the thread's context. */
  public static void releaseAppsContext()
  {
    WebAppsContext ctx = s_context.get();
    s_context.remove();
    if( ctx != null )
    {
      ctx.freeWebAppsContext();
    }
  }

  public static void writeToLog(String pModule, String pMessage, AppsContext pCtx)
  {
    writeToLog(pModule, pMessage, pCtx, Log.STATEMENT);
  }

  public static void writeToLog(String pModule, String pMessage, AppsContext pCtx, int pLevel)
  {
    if( pCtx == null )
    {
      return;
    }
    Log log = pCtx.getLog();
    if( log != null && log.test(pModule, pLevel) )
    {
      log.write(pModule, pMessage, pLevel);
    }
  }

  /** The connection of the thread's context. */
  public static Connection getConnection()
  {
    return getAppsContext().getJDBCConnection();
  }

  public static Connection getConnection(AppsContext pCtx)
  {
    return pCtx.getJDBCConnection();
  }

  public static String getExceptionStackTrace(Throwable pThrowable)
  {
    return StackTrace.getStackTrace(pThrowable);
  }

  /**
   * The language code (such as US) of the first language of an Accept-Language header, in the
   * browser's order of preference, that has one; else the context's current language.
   */
  public static String getPreferedLang(String pAcceptLanguage, AppsContext pCtx)
  {
    if( pAcceptLanguage != null )
    {
      String[] parts = pAcceptLanguage.split(",");
      String best = null;
      double bestQ = -1;
      for( int i = 0; i < parts.length; i++ )
      {
        String[] p = parts[i].trim().split(";");
        double q = 1;
        for( int j = 1; j < p.length; j++ )
        {
          String a = p[j].trim();
          if( a.startsWith("q=") )
          {
            try { q = Double.parseDouble(a.substring(2)); } catch( NumberFormatException e ) { q = 0; }
          }
        }
        String tag = p[0].trim();
        String code = NLSMapper.getLanguage(NLSMapper.LANGUAGE_TAG, NLSMapper.ORACLE_CODE, tag);
        if( code == null && tag.indexOf('-') > 0 )
        {
          code = NLSMapper.getLanguage(NLSMapper.LANGUAGE_TAG, NLSMapper.ORACLE_CODE,
                                       tag.substring(0, tag.indexOf('-')));
        }
        if( code != null && q > bestQ )
        {
          best = code;
          bestQ = q;
        }
      }
      if( best != null )
      {
        return best;
      }
    }
    return pCtx == null ? "US" : pCtx.getCurrLangCode();
  }

  /**
   * The name of the guest user (GUEST_USER_PWD of the DBC settings, user/password) of the thread's
   * context.
   */
  public static String getGuestUserName()
  {
    String guest = getAppsContext().getEnvironmentStore().getEnv(oracle.apps.fnd.common.Const.GUEST_USER_PWD);
    return guest == null ? null : new oracle.apps.fnd.security.UserPwd(guest).getUsername();
  }
}
