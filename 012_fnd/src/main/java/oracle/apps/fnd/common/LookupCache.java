/*
 * Wraps one shared application cache of lookup codes, plus loaders that fill it from the database.
 * get, put and remove pass this instance's context along with each cache call. load parses a
 * tab-separated key and sends it to one of two loaders: view application id "0" reads FND_LOOKUPS,
 * any other value reads FND_LOOKUP_VALUES in one language. Each loader reads enabled rows that are
 * active today into a table from lookup code to LookupObject. Under a lock on the cache, it then
 * stores that table in a per-type row keyed by security group id. A constructor must run first,
 * because every method reads the context it saves; errors go on the context's error stack and the
 * loader returns false.
 */
package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;

import oracle.apps.fnd.cache.AppsCache;
import oracle.jdbc.OraclePreparedStatement;

public class LookupCache
{
  public static final String RCS_ID="$Header: LookupCache.java 120.1 2005/10/26 05:21:27 asmith ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");	

  private static final String ENABLED = "Y";
  private static final String DISABLED = "N";

  /**
   * One cache instance is shared by every LookupCache in the JVM, so entries loaded through one
   * context can be seen through any other.
   */
  private static AppsCache s_cache = new AppsCache("FND", "LOOKUP_CACHE");

  private AppsContext mCtx;
  private ErrorStack mES;

  public LookupCache(AppsContext pCtx)
  {
    init(pCtx);
  }

  /**
   * initSize, maxsize, expiration and freq are accepted but never read, so this constructor
   * behaves exactly like the one-argument form.
   */
  public LookupCache(AppsContext pCtx,
                     int initSize,
                     int maxsize,
                     int expiration,
                     int freq)
  {
    // the sizing parameters are ignored; the shared cache is used
    init(pCtx);
  }

  private void init(AppsContext pCtx)
  {
    mCtx = pCtx;
    // The error stack is fetched once here, so later messages go to the stack the context returned
    // at construction time.
    mES = mCtx.getErrorStack();
  } // init

  Object get(Object key)
  {
    return s_cache.get(key, mCtx);
  }

  /**
   * The cache's outcome is not checked: put and remove report true whatever it does with the
   * entry.
   */
  boolean put(Object key, Object value)
  {
    s_cache.put(key, value, mCtx);
    return true;
  }

  boolean remove(Object key)
  {
    s_cache.remove(key, mCtx);
    return true;
  }

  boolean load(Object lookupTypeObj)
  {
    return load(lookupTypeObj, null);
  }

  /**
   * The key must hold at least three tabs, because the third one ends the security group part. For
   * example "YES_NO\t200\t0\tUS" gives type "YES_NO", view application id "200" and security group
   * "0", and goes to FND_LOOKUP_VALUES. Both numeric parts are parsed with new Integer, which
   * throws NumberFormatException on non-digits.
   */
  boolean load(Object lookupTypeObj, String langCode)
  {
    String lookupTypeStr = (String)lookupTypeObj;

    // key format: lookupType \t viewAppId \t secGrpId \t ...
    int colon1 = lookupTypeStr.indexOf("\t");
    int colon2 = lookupTypeStr.indexOf("\t", colon1 + 1);
    int colon3 = lookupTypeStr.indexOf("\t", colon2 + 1);
    String lookupType = lookupTypeStr.substring(0, colon1);
    String view_app_id = lookupTypeStr.substring(colon1 + 1, colon2);
    String sec_grp_id = lookupTypeStr.substring(colon2 + 1, colon3);

    // This is an exact string match, so "00" goes down the FND_LOOKUP_VALUES branch. On the
    // FND_LOOKUPS branch langCode is not used.
    if( view_app_id.equals("0") )
    {
      return loadFromFNDLookups(lookupType, new Integer(sec_grp_id));
    }
    else
    {
      return loadFromFNDLookupValues(lookupType, new Integer(view_app_id), new Integer(sec_grp_id), langCode);
    } // if (view_app_id.equals("0"))
  } // load

  private boolean loadFromFNDLookups(
                                      String lookupType,
                                      int sec_grp_id
                                    )
  {
    boolean result = false;
    // The local connection is handed back in the finally block on every path that gets past the
    // null check.
    Connection conn = mCtx.getLocalJDBCConnection();

    if (conn == null)
    {
      mES.addMessage("FND", "getJDBCConnection return null");
      return false;
    }

    OraclePreparedStatement stmt = null;
    ResultSet rset = null;

    try
    {
      // A row is active when start_date_active is null or before SYSDATE, and end_date_active is
      // null or after it. Both comparisons are strict.
      String sqlStmt = " SELECT t.LOOKUP_CODE, t.MEANING, t.DESCRIPTION " +
                       " FROM FND_LOOKUPS t " +
                       " WHERE t.LOOKUP_TYPE = :1 AND " +
                       " t.enabled_flag = :2 " +
                       "AND (SYSDATE>start_date_active or start_date_active IS NULL) " +
                       "AND (end_date_active IS NULL or SYSDATE<end_date_active)";
      stmt = (OraclePreparedStatement) conn.prepareStatement(sqlStmt);
      String lookupCode, meaning, description;
      // These Oracle column definitions fix the fetch types and maximum widths: 30 for the code,
      // 80 for the meaning and 240 for the description.
      stmt.defineColumnType(1, Types.VARCHAR , 30);
      stmt.defineColumnType(2, Types.VARCHAR, 80);
      stmt.defineColumnType(3, Types.VARCHAR, 240);

      stmt.setString(1, lookupType);
      stmt.setString(2, ENABLED);
      rset = stmt.executeQuery();

      // If two rows share a lookup code, the later row replaces the earlier one in this table.
      Hashtable sub_table = new Hashtable();
      boolean hasResult = false;
      while (rset.next())
      {        
        hasResult = true;
        LookupObject fndObj;

        lookupCode = rset.getString(1);
        meaning = rset.getString(2);
        description = rset.getString(3);

        // generate a new lookupObject      
        fndObj = new LookupObject(lookupType,
                                  lookupCode,
                                  meaning,
                                  description);

        // index by lookup code
        sub_table.put(lookupCode, fndObj);
      }

      stmt.close();

      // When there are no rows nothing is cached and false is returned, so an empty lookup type
      // looks the same as a failure to the caller.
      if( hasResult )
      {
        // The read, merge and write-back happen under one lock, so two loads of the same type for
        // different security groups keep both entries. For example, a row {0 -> A} plus a load for
        // group 5 becomes {0 -> A, 5 -> B}.
        synchronized (s_cache)
        {
          // This key uses the context's current language even though FND_LOOKUPS is queried
          // without one, e.g. "YES_NO\t0\tUS".
          Hashtable typeRow = (Hashtable)get(buildKey(lookupType, 0));

          if(typeRow == null) typeRow = new Hashtable();

          typeRow.put(new Integer(sec_grp_id), sub_table);      

          put(buildKey(lookupType, 0), typeRow);
        }

        result = true;
      }
  }
  catch (SQLException e)
  {
    // A SQL failure records the error code, the message text and a routine name as tokens on the
    // error stack, and the method returns false.
    mES.addMessage("FND","SQL_PLSQL_ERROR");
    mES.addToken("ERRNO",e.getErrorCode());
    mES.addToken("REASON",e.toString());
    mES.addToken("ROUTINE", "Lookups.getLookupObjects");
    mES.addStackTrace(e);
  }

  finally
  {
    try
    {
      if (rset != null) rset.close();
      if (stmt != null) stmt.close();
    }
    catch (Exception x)
    {
    }
    mCtx.releaseLocalJDBCConnection(conn);
  }

  return result;
  }


  private boolean loadFromFNDLookupValues(
                                           String lookupType,
                                           int view_app_id,
                                           int sec_grp_id,
                                           String langCode
                                         )
  {
    boolean result = false;
    Connection conn = mCtx.getLocalJDBCConnection();
    ErrorStack mES = mCtx.getErrorStack();
    Hashtable sub_table = new Hashtable();

    if (conn == null)
    {
      mES.addMessage("FND", "getJDBCConnection return null");
      return false;
    }

    OraclePreparedStatement stmt = null;
    ResultSet rset = null;

    try
    {
      // The security group filter is computed inside SQL by fnd_global.lookup_security_group. The
      // sec_grp_id argument is used only as the key within the cached type row.
      String sqlStmt = " SELECT t.LOOKUP_CODE, t.MEANING, t.DESCRIPTION " +
                       " FROM FND_LOOKUP_VALUES t " +
                       " WHERE t.LOOKUP_TYPE = :1 AND " +
                       " VIEW_APPLICATION_ID = :2 AND " +
                       " SECURITY_GROUP_ID =  fnd_global.lookup_security_group(t.LOOKUP_TYPE, t.VIEW_APPLICATION_ID) AND " +
                       " t.enabled_flag = :3 AND " +
                       " t.language = nvl(:4,userenv('LANG')) " +
                       "AND (SYSDATE>start_date_active or start_date_active IS NULL) " +
                       "AND (end_date_active IS NULL or SYSDATE<end_date_active)";

      stmt = (OraclePreparedStatement) conn.prepareStatement(sqlStmt);
      String lookupCode, meaning, description;

      stmt.defineColumnType(1, Types.VARCHAR , 30);
      stmt.defineColumnType(2, Types.VARCHAR, 80);
      stmt.defineColumnType(3, Types.VARCHAR, 240);

      stmt.setString(1, lookupType);
      stmt.setInt(2, view_app_id);
      stmt.setString(3, ENABLED);

      // The language is chosen in this order: the argument, then the context's current language,
      // then a NULL bind. On a NULL bind, nvl in the SQL falls back to the session's
      // userenv('LANG').
      if( langCode == null )
      {
        langCode = mCtx.getCurrLangCode();  
      }

      if( langCode == null )
      {
        stmt.setNull(4, Types.VARCHAR);
      }  
      else
      {
        stmt.setString(4, langCode);
      }

      rset = stmt.executeQuery();
      boolean hasResult = false;
      while (rset.next())
      {        
        hasResult = true;
        LookupObject fndObj;

        lookupCode = rset.getString(1);
        meaning = rset.getString(2);
        description = rset.getString(3);

        // generate a new lookupObject      
        fndObj = new LookupObject(lookupType,
                                  lookupCode,
                                  meaning,
                                  description);

        // index by lookup code
        sub_table.put(lookupCode, fndObj);
      }

      if( hasResult )
      {
        synchronized (s_cache)
        {
          // The key uses the language resolved above, so a null argument is stored under the
          // context's language, e.g. "ITEM_TYPE\t200\tUS". If both are null, concatenation writes
          // the text "null".
          Hashtable typeRow = (Hashtable)get(buildKey(lookupType, view_app_id, langCode));

          if(typeRow == null) typeRow = new Hashtable();

          typeRow.put(new Integer(sec_grp_id), sub_table);      

          put(buildKey(lookupType, view_app_id, langCode), typeRow);
        }

        stmt.close();
        result = true;
      }
    }
    catch (SQLException e)
    {
      mES.addMessage("FND","SQL_PLSQL_ERROR");
      mES.addToken("ERRNO",e.getErrorCode());
      mES.addToken("REASON",e.toString());
      mES.addToken("ROUTINE", "Lookups.getLookupObjects");

      mES.addStackTrace(e);
    }
    finally
    {
      try
      {
        if (rset != null) rset.close();
        if (stmt != null) stmt.close();
      }
      catch (Exception x)
      {
      }
      mCtx.releaseLocalJDBCConnection(conn);
    }

    return result;
  }

  /**
   * Joins the type, the view application id and the context's current language with tabs, e.g.
   * ("YES_NO", 0) with language "US" gives "YES_NO\t0\tUS".
   */
  String buildKey(String lookupType, int view_app_id)
  {
    return lookupType + "\t" + view_app_id + "\t" + mCtx.getCurrLangCode();
  }

  /**
   * Adds the security group as a fourth part, before the language: ("YES_NO", 0, 5) gives
   * "YES_NO\t0\t5\tUS".
   */
  String buildKey(String lookupType, int view_app_id, int sec_grp_id)
  {
    return lookupType + "\t" + view_app_id + "\t" + sec_grp_id + "\t" + mCtx.getCurrLangCode();
  }

  /**
   * Type, view application id and the given language, joined by tabs.
   */
  private String buildKey(String lookupType, int view_app_id, String langCode)
  {
    return lookupType + "\t" + view_app_id + "\t" + langCode;
  }


} // LookupCache
