/*
 * Looks up message and label texts in the database by application short name, message name and
 * language, and keeps each row it finds in a cache of its own so later lookups skip the query.
 * When no language is given it uses the context's LANG_CODE environment value, or "US" when that
 * is unset. A missing row or a SQL failure yields null and is not cached, so the next call queries
 * again. clone binds a new store to the given context and starts it with the cached entries.
 */
package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * Messages and labels read from the message table (FND_NEW_MESSAGES) in the language of the
 * context, cached by application, name and language.
 */
public class DBResourceStore implements ResourceStore, AOLCloneable, DatabaseClass
{
  /**
   * The join to the application table lets callers pass the short name; the three binds are short
   * name, message name and language, in that order.
   */
  private static final String SQL =
    "SELECT m.message_text, m.message_number, m.type, m.fnd_log_severity, m.category, m.severity" +
    " FROM fnd_new_messages m, fnd_application a" +
    " WHERE m.application_id = a.application_id AND a.application_short_name = ?" +
    " AND m.message_name = ? AND m.language_code = ?";

  private AppsContext mCtx;
  /**
   * Keys come from key(), and only non-null results are stored.
   */
  private Hashtable mCache = new Hashtable();

  public DBResourceStore(AppsContext pCtx)
  {
    mCtx = pCtx;
  }

  public AppsContext getAppsContext()
  {
    return mCtx;
  }

  private String language()
  {
    String lang = mCtx.getEnvStore().getEnv(Const.LANG_CODE);
    // A context without LANG_CODE reads messages in "US".
    return lang == null ? "US" : lang;
  }

  private static String key(String pAppName, String pResName, String pLang)
  {
    // The NUL separator keeps the parts apart, so ("FND","AB","US") and ("FNDA","B","US") give
    // different keys.
    return pAppName + "\0" + pResName + "\0" + pLang;
  }

  public ResObject getResource(String pAppName, String pResName)
  {
    return getResource(pAppName, pResName, language());
  }

  public ResObject getResource(String pAppName, String pResName, String pLanguage)
  {
    // A null language is replaced before the key is built, so a cache entry always records a real
    // language.
    if( pLanguage == null )
    {
      pLanguage = language();
    }
    String k = key(pAppName, pResName, pLanguage);
    ResObject r = (ResObject)mCache.get(k);
    if( r == null )
    {
      r = load(pAppName, pResName, pLanguage);
      // Misses are not stored, so a message absent from the table is queried again on each call.
      if( r != null )
      {
        mCache.put(k, r);
      }
    }
    return r;
  }

  private ResObject load(String pAppName, String pResName, String pLanguage)
  {
    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try
    {
      // The connection comes from the context and is left open; only the statement and result set
      // are closed below.
      conn = mCtx.getJDBCConnection();
      if( conn == null )
      {
        return null;
      }
      stmt = conn.prepareStatement(SQL);
      stmt.setString(1, pAppName);
      stmt.setString(2, pResName);
      stmt.setString(3, pLanguage);
      rs = stmt.executeQuery();
      // If several rows match, only the first is used.
      if( !rs.next() )
      {
        return null;
      }
      // The getters follow the SELECT order: text, number, type, log severity as an int, category,
      // severity.
      return new ResObject(rs.getString(1), rs.getString(2), rs.getString(3), rs.getInt(4),
                           rs.getString(5), rs.getString(6));
    }
    catch( SQLException e )
    {
      // A SQL error looks the same to callers as a missing row.
      return null;
    }
    finally
    {
      try { if( rs != null ) rs.close(); } catch( SQLException e ) { }
      try { if( stmt != null ) stmt.close(); } catch( SQLException e ) { }
    }
  }

  public int getResourceID(String pAppName, String pResName)
  {
    ResObject r = getResource(pAppName, pResName);
    // Gives -1 when there is no resource, it has no number, or the number is not an integer (for
    // example "abc").
    if( r == null || r.getResID() == null )
    {
      return -1;
    }
    try
    {
      return Integer.parseInt(r.getResID());
    }
    catch( NumberFormatException e )
    {
      return -1;
    }
  }

  /**
   * The text of a resource, or its name when there is no such resource.
   */
  public String getResourceText(String pAppName, String pResName)
  {
    return getResourceText(pAppName, pResName, language());
  }

  public String getResourceText(String pAppName, String pResName, String pLanguage)
  {
    ResObject r = getResource(pAppName, pResName, pLanguage);
    // Falls back to the name itself, so a non-null name always yields non-null text.
    return (r == null || r.getResText() == null) ? pResName : r.getResText();
  }

  public void loadResource(String pAppName, String pResName)
  {
    getResource(pAppName, pResName);
  }

  public void loadResources(Resource[] pResources)
  {
    loadResources(pResources, language());
  }

  public void loadResources(Resource[] pResources, String pLanguage)
  {
    // A null array or null entries are skipped; each lookup only fills the cache.
    for( int i = 0; pResources != null && i < pResources.length; i++ )
    {
      if( pResources[i] != null )
      {
        getResource(pResources[i].getAppShortName(), pResources[i].getResourceName(), pLanguage);
      }
    }
  }

  /**
   * The first column of the first row of a query, as text (the value of a SQL message token).
   */
  public String getDynamicValue(String pSQL)
  {
    Statement stmt = null;
    ResultSet rs = null;
    try
    {
      Connection conn = mCtx.getJDBCConnection();
      stmt = conn.createStatement();
      rs = stmt.executeQuery(pSQL);
      // Only the first column of the first row is returned; no rows gives null.
      return rs.next() ? rs.getString(1) : null;
    }
    catch( SQLException e )
    {
      return null;
    }
    finally
    {
      try { if( rs != null ) rs.close(); } catch( SQLException e ) { }
      try { if( stmt != null ) stmt.close(); } catch( SQLException e ) { }
    }
  }

  public Object clone(Context ctx)
  {
    DBResourceStore s = new DBResourceStore((AppsContext)ctx);
    // The table is new, but the cached ResObject values are the same objects as in this store.
    s.mCache.putAll(mCache);
    return s;
  }
}
