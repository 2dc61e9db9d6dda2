package oracle.apps.fnd.search.meta.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.StripedHashMap;
import oracle.apps.fnd.search.meta.LocaleHelper;
import oracle.apps.fnd.search.util.SearchUtil;

public class LocaleHelperImpl
        implements LocaleHelper
{
  /**
   * This holds the version information.
   */
  public static final String RCS_ID = "$Header: LocaleHelperImpl.java 120.7.12010000.3 2009/04/14 13:23:49 vsoolapa ship $";

  /**
   * Retrieve all the supported locales from the database.
   */
  private static String m_locale = "SELECT language_code, " +
                                   "installed_flag, " +
                                   "lower(iso_language), " +
                                   "upper(iso_territory) " +
                                   "FROM   fnd_languages " +
                                   "WHERE  installed_flag in ('I', 'B')" ;

  /**
   * The Striped hashMap to hold the available Locale's
   */
  private static Map m_localeMap;

  /**
   * Default Locale Map
   */
  private static Map m_defLocale;
  private static Map _inited;

  /**
   * Lock object for the per-namespace initialization
   */
  private static final String syncOnThis = "";

  /**
   * Default Constructor
   */
  public LocaleHelperImpl()
  {
    // The maps are static and shared by all instances. Each is created only when it is still null.
    synchronized (syncOnThis)
    {
      if ( m_localeMap == null)
      {
        m_localeMap = new StripedHashMap();
      }

      if (m_defLocale == null)
      {
        m_defLocale= new HashMap();
      }

      if (_inited == null)
      {
        _inited = new HashMap();
      }
    }
  }


  /**
   * Retrieves the Default Locale.
   *
   * @param sCtx The search context.
   * @return Locale   : The default locale.
   *
   * @see #getLocale(SearchContext, String)
   * @see #getSupportedLocales(SearchContext)
   */
  public Locale getDefaultLocale(SearchContext sCtx)
  {
    Log log = SearchUtil.getLogger(sCtx);
    if (log.test(this, Log.PROCEDURE))
    {
      log.write(this, "Start & End getDefaultLocale()", Log.PROCEDURE);
    }

    // The namespace is loaded on first use, and the default is then looked up by target namespace.
    _init(sCtx);

    synchronized (syncOnThis)
    {
      return (Locale) m_defLocale.get(sCtx.getTargetNameSpace());
    }
  }

  /**
   * Retrieves the Locale for the specified LanguageCode.
   *
   * @param sCtx The search context.
   * @param langCode The language code.
   * @return Locale  The locale for the language code.
   *
   * @see #getDefaultLocale(SearchContext)
   * @see #getSupportedLocales(SearchContext)
   */
  public Locale getLocale(SearchContext sCtx, String langCode)
  {
    Log log = SearchUtil.getLogger(sCtx);
    if (log.test(this, Log.PROCEDURE))
    {
      log.write(this, "Start getLocale(String)", Log.PROCEDURE);
    }

    // langCode must not be null; this is checked before any loading.
    SearchUtil.assertNotNull(this, langCode, "String langCode");

    _init(sCtx);

    Locale locale = (Locale) ((StripedHashMap) m_localeMap).get(sCtx.getTargetNameSpace(), langCode);

    if (log.test(this, Log.PROCEDURE))
    {
      log.write(this, "End getLocale(String)", Log.PROCEDURE);
    }

    return locale;
  }

  /**
   * Retrieve the supported Locale's
   *
   * @param sCtx The search context.
   * @return Locale[] : Array of supported Locales
   *
   * @see #getDefaultLocale(SearchContext)
   * @see #getLocale(SearchContext, String)
   */
  public Locale[] getSupportedLocales(SearchContext sCtx)
  {
    Log log = SearchUtil.getLogger(sCtx);
    if (log.test(this, Log.PROCEDURE))
    {
      log.write(this, "Start getSupportedLocales()", Log.PROCEDURE);
    }

    _init(sCtx);

    Map aMap = ((StripedHashMap) m_localeMap).getMap(sCtx.getTargetNameSpace(), false);

    // A namespace with no locale map gives null, not an empty array.
    if (aMap == null)
    {
      return null;
    }

    Locale[] allLocales = (Locale[]) aMap.values().toArray(new Locale[aMap.size()]);

    if (log.test(this, Log.PROCEDURE))
    {
      log.write(this, "End getSupportedLocales()", Log.PROCEDURE);
    }

    return allLocales;
  }

  /**
   * Loads the installed locales once per target namespace.
   *
   * @param sCtx The search context.
   */
  private void _init(SearchContext sCtx)
  {
    // One lock serializes loading for all namespaces. The check and the load therefore happen
    // together, and each namespace is queried once.
    synchronized (syncOnThis)
    {
      if (_inited.get(sCtx.getTargetNameSpace()) != null)
      {
        return;
      }

      Log log = SearchUtil.getLogger(sCtx);
      if (log.test(this, Log.PROCEDURE))
      {
        log.write(this, "Start _init()", Log.PROCEDURE);
      }

      Connection conn = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;

      try
      {
        conn = sCtx.getConnection();
        stmt = conn.prepareStatement(m_locale);

        rs = stmt.executeQuery();

        while (rs.next())
        {
          String langCode = rs.getString(1);
          String installFlag = rs.getString(2);
          String language = rs.getString(3);
          String country = rs.getString(4);

          // Locales are built from the lowercased ISO language and uppercased ISO territory
          // returned by the query. Each is stored under the namespace and the language code.
          Locale locale = new Locale(language, country);
          ((StripedHashMap) m_localeMap).put(sCtx.getTargetNameSpace(), langCode, locale);

          // The row flagged B becomes the namespace default. If several rows are flagged B, the
          // last one read wins. If none is, getDefaultLocale returns null.
          if ("B".equals(installFlag))
          {
            m_defLocale.put(sCtx.getTargetNameSpace(), locale);
          }
        }
      }
      catch (SQLException sqle)
      {
        if (log.test(this, Log.EXCEPTION))
        {
          log.write(this, "Failed to execute sql " + m_locale, Log.EXCEPTION);
        }

        throw new RuntimeException(sqle.getMessage());
      }
      finally
      {
        if (rs != null)
        {
          try
          {
            rs.close();
          }
          catch (Exception e)
          {
          }
          rs = null;
        }

        if (stmt != null)
        {
          try
          {
            stmt.close();
          }
          catch (Exception e)
          {
          }
          stmt = null;
        }

        sCtx.releaseConnection(conn);
      }

      if (log.test(this, Log.PROCEDURE))
      {
        log.write(this, "End _init()", Log.PROCEDURE);
      }

      // The marker is set only after a successful load. If the query fails, a RuntimeException is
      // thrown and the next call for that namespace retries.
      _inited.put(sCtx.getTargetNameSpace(), "true");

    }
  }


}
