/*
 * Caches profile option values for one context in a hashtable and reads or writes them through
 * PL/SQL calls, each on a connection borrowed from the context and released afterwards. getProfile
 * reads the cache first, fetches misses from the database and caches any non-null result.
 * setProfile writes the value to the database and then caches it, while saveSpecificProfile drops
 * the cached entry when the save reports success. Specific and multi-profile lookups always go to
 * the database and bypass the cache. SQL and number-format failures are recorded on the context's
 * error stack rather than thrown, so callers see null or false.
 */
package oracle.apps.fnd.common;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.profiles.ProfileOptionLevel;
import oracle.jdbc.OracleCallableStatement;

/** This is the database-backed Profile Store implementation. <br>
*/
public class AppsProfileStore implements ProfileStore, AOLCloneable,
                                         DatabaseClass
{
  public static final String RCS_ID="$Header: AppsProfileStore.java 120.2 2007/07/23 14:49:25 jdoe ship $";
  /**
   * Evaluated once when the class is initialised, registering the header string under the package
   * name.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /**
   * Supplies the connections and the error stack used by every method.
   */
  AppsContext mCtx;
  /**
   * Maps profile name to value, keyed by the exact name string passed in.
   */
  Hashtable mProfiles;

  public AppsProfileStore(AppsContext pCtx)
  {
    mCtx = pCtx;
    mProfiles = new Hashtable();
  }

  protected AppsProfileStore(AppsContext pCtx, AppsProfileStore store)
  {
    mCtx = pCtx;
    // Hashtable.clone gives a shallow copy, so later puts or removes on either store do not affect
    // the other; the String values themselves are immutable.
    mProfiles = (Hashtable)store.mProfiles.clone();
  }

  /** This method gets a profile value with the specified profile name.
  */
  public String getProfile(String pName)
  {
    // Handled up front because Hashtable.get throws NullPointerException on a null key.
    if (pName == null)
      return null;

    String value = null;

    // look up the cached profile value first
    value = (String) mProfiles.get(pName);

    // Only misses reach the database. A name whose database value is null is never cached, so
    // every lookup for it queries again.
    if (value == null)
    {
      Connection localConn = mCtx.getLocalJDBCConnection(this);
      value = getProfileFromDB(pName, localConn);
      mCtx.releaseLocalJDBCConnection(localConn);

      if (value != null)
        mProfiles.put(pName, value);
    }

    return value;
  }

  /** This method gets a specific profile with the specified name, user,
      application and resp values.
  */
  public String getSpecificProfile(String pName, String pUserId,
                                   String pAppId, String pRespId)
  {
    // Not read from or written to the cache, because the result depends on the user, application
    // and responsibility passed in.
    Connection localConn =
                mCtx.getLocalJDBCConnection(
                "AppsProfileStore.getSpecificProfile");
    String value = getSpecificProfileFromDB(pName, pUserId, pAppId, pRespId, localConn);
    mCtx.releaseLocalJDBCConnection(localConn);
    return value;
  }

   /** This method saves a specific profile with the specified name at the
      specific levels
  */
  public boolean saveSpecificProfile(String pName, String pValue, 
                                  String pLevelName,
                                  String pLevelValue,
                                  String pLevelValueAppId)
  {
    String sql;
    // FND_PROFILE.SAVE returns a PL/SQL boolean, so the block turns it into 'Y' or 'N' and hands
    // that back as a one-character string through :6.
    sql = "DECLARE" +
          " res boolean; char_res varchar2(1);"+
          " BEGIN res:=FND_PROFILE.SAVE(:1,:2,:3,:4,:5);"+
          " IF (res) THEN char_res:='Y'; ELSE char_res:='N'; END IF;" +
          ":6:=char_res; END;";

    boolean retval = false;
    OracleCallableStatement cStmt = null;
    Connection localConn =
                mCtx.getLocalJDBCConnection(
                "AppsProfileStore.saveSpecificProfile");
    if (localConn != null)
    {
      try
      {
        cStmt = (OracleCallableStatement) localConn.prepareCall(sql);
        cStmt.setString(1, pName);
        cStmt.setString(2, pValue);
        cStmt.setString(3, pLevelName);
  
        // A null level value is bound as a typed SQL NULL rather than passed to setString.
        if (pLevelValue != null)
          cStmt.setString(4, pLevelValue);
        else
          cStmt.setNull(4, java.sql.Types.VARCHAR);
  
        if (pLevelValueAppId != null)
          cStmt.setString(5, pLevelValueAppId);
        else
          cStmt.setNull(5, java.sql.Types.VARCHAR);
  
        cStmt.registerOutParameter(6, java.sql.Types.VARCHAR, 0, 1);
    
        cStmt.execute();

        // On 'Y' the cached entry is removed so the next getProfile re-reads the saved value. On
        // 'N' the cache is left alone and false is returned.
        if(cStmt.getString(6).equals("Y"))
        {
          mProfiles.remove(pName);
          retval = true;
        }
      }
      catch (SQLException e)
      {
        getES().addMessage("FND", "SQL_PLSQL_ERROR");
        getES().addToken("ERRNO", e.getErrorCode());
        getES().addToken("REASON", e.toString());
        getES().addToken("ROUTINE", "ProfileStore.saveSpecificProfile");
        getES().addStackTrace(e);
  
        retval = false;
      }
      finally
      {
        try
        {
          if (cStmt != null)
          cStmt.close();
        }
        catch (SQLException e)
        {
        }
      }
    }
    // Reached on success, on SQL failure and when no connection was obtained.
    mCtx.releaseLocalJDBCConnection(localConn);
    return retval;
  }

  /** This method gets a specific profile (with user, resp and app id) 
      from the DB for potentially more than one profile option name
  */
  public String getMultiSpecificProfileFromDB(int numOfNames, 
                                 String pNames, String pUserId,
                                 String pAppId, String pRespId,
                                 Connection pConn)
  {
    String sql;
    // The result is a single string, registered below with a maximum length of 128.
    sql = "BEGIN :1:=FND_AOLJ_UTIL.MULTI_PROFILE_VALUE_SPECIFIC(:2,:3,:4,:5,:6); END;";

    String value = null;
    OracleCallableStatement cStmt = null;

    if (pConn != null)
    {
      try
      {
        cStmt = (OracleCallableStatement) pConn.prepareCall(sql);

        // Binding order here is :4 user, :5 application, :6 responsibility, unlike
        // getSpecificProfileFromDB.
        cStmt.setInt(2, numOfNames);
        cStmt.setString(3, pNames);
        if (pUserId != null)
        {
          // A non-numeric id such as "12a" makes parseInt throw NumberFormatException, which is
          // caught below and yields null.
          int userId = Integer.parseInt(pUserId);
          cStmt.setInt(4, userId);
        }
        else
          cStmt.setNull(4, java.sql.Types.INTEGER);
        if (pAppId != null)
        {
          int appId = Integer.parseInt(pAppId);
          cStmt.setInt(5, appId);
        }
        else
          cStmt.setNull(5, java.sql.Types.INTEGER);
        if (pRespId != null)
        {
          int respId = Integer.parseInt(pRespId);
          cStmt.setInt(6, respId);
        }
        else
          cStmt.setNull(6, java.sql.Types.INTEGER);

        // Out parameter with scale 0 and maximum length 128.
        cStmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 128);

        cStmt.execute();

        value = cStmt.getString(1);

      }
      catch (SQLException e)
      {
        getES().addMessage("FND", "SQL_PLSQL_ERROR");
        getES().addToken("ERRNO", e.getErrorCode());
        getES().addToken("REASON", e.toString());
        getES().addToken("ROUTINE", "ProfileStore.getSpecificProfile");
        getES().addStackTrace(e);

        value = null;
      }
      catch (NumberFormatException nf)
      {
        // Argument errors are recorded without ERRNO or REASON tokens, only the routine name and
        // the stack trace.
        getES().addMessage("FND",
                           "SYSTEM-INVALID ARGS");
        getES().addToken("ROUTINE", "ProfileStore.getSpecificProfile");
        getES().addStackTrace(nf);

        value = null;
      }
      finally
      {
        try
        {
          if (cStmt != null)
            cStmt.close();
        }
        catch (SQLException e)
        {
        }
      }
    }

    return value;
  }

  /** This method gets a specific profile (with user, resp and app id) 
      from the DB
  */
  public String getSpecificProfileFromDB(String pName, String pUserId,
                                 String pAppId, String pRespId,
                                 Connection pConn)
  {
    String sql;
    // Positions after the name are user, then responsibility, then application.
    sql = "BEGIN :1:=FND_PROFILE.VALUE_SPECIFIC(:2,:3,:4,:5); END;";

    String value = null;
    OracleCallableStatement cStmt = null;

    if (pConn != null)
    {
      try
      {
        cStmt = (OracleCallableStatement) pConn.prepareCall(sql);

        cStmt.setString(2, pName);
        if (pUserId != null)
        {
          int userId = Integer.parseInt(pUserId);
          cStmt.setInt(3, userId);
        }
        else
          cStmt.setNull(3, java.sql.Types.INTEGER);
        // The responsibility id goes to :4 and the application id to :5 to match the SQL, although
        // the method parameters list the application first.
        if (pRespId != null)
        {
          int respId = Integer.parseInt(pRespId);
          cStmt.setInt(4, respId);
        }
        else
          cStmt.setNull(4, java.sql.Types.INTEGER);
        if (pAppId != null)
        {
          int appId = Integer.parseInt(pAppId);
          cStmt.setInt(5, appId);
        }
        else
          cStmt.setNull(5, java.sql.Types.INTEGER);

        // Out parameter with scale 0 and maximum length 255.
        cStmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 255);

        cStmt.execute();

        value = cStmt.getString(1);

      }
      catch (SQLException e)
      {
        getES().addMessage("FND", "SQL_PLSQL_ERROR");
        getES().addToken("ERRNO", e.getErrorCode());
        getES().addToken("REASON", e.toString());
        getES().addToken("ROUTINE", "ProfileStore.getSpecificProfile");
        getES().addStackTrace(e);

        value = null;
      }
      catch (NumberFormatException nf)
      {
        getES().addMessage("FND",
                           "SYSTEM-INVALID ARGS");
        getES().addToken("ROUTINE", "ProfileStore.getSpecificProfile");
        getES().addStackTrace(nf);

        value = null;
      }
      finally
      {
        try
        {
          if (cStmt != null)
            cStmt.close();
        }
        catch (SQLException e)
        {
        }
      }
    }

    return value;
  }
    
  /** This method gets the profile value with a specified profile name from 
      the DB
  */
  private String getProfileFromDB(String pName, Connection pConn)
  {
    String sql;
    // The value comes back through out parameter :2 and is null when the procedure leaves it
    // unset.
    sql = "BEGIN FND_PROFILE.GET(:1,:2); END;";

    String value = null;
    OracleCallableStatement cStmt = null;

    if (pConn != null)
    {
      try
      {
        cStmt = (OracleCallableStatement) pConn.prepareCall(sql);

        cStmt.setString(1, pName);
        cStmt.registerOutParameter(2, java.sql.Types.VARCHAR, 0, 255);

        cStmt.execute();

        value = cStmt.getString(2);


      }
      catch (SQLException e)
      {
        getES().addMessage("FND", "SQL_PLSQL_ERROR");
        getES().addToken("ERRNO", e.getErrorCode());
        getES().addToken("REASON", e.toString());
        getES().addToken("ROUTINE", "ProfileStore.getProfile");
        getES().addStackTrace(e);

        value = null;
      }
      finally
      {
        try
        {
          if (cStmt != null)
            cStmt.close();
        }
        catch (SQLException e)
        {
        }
      }
    }

    return value;
  }
    
  /**
   * Every failure path writes its message, tokens and stack trace here, so the error stack belongs
   * to whichever context this store was built or cloned for.
   */
  private ErrorStack getES()
  {
    return mCtx.getErrorStack();
  }

  /**
   * Empties only the cache; the database is untouched, and later getProfile calls query it again.
   */
  public void clear()
  {
    mProfiles.clear();
  }

  public boolean setProfile(String pProfName, String pProfValue)
  {
    Connection localConn = mCtx.getLocalJDBCConnection(
                "AppsProfileStore.setProfile");
    // The package-private overload does the work; this method only borrows the connection and
    // returns it afterwards.
    boolean res = setProfile(pProfName, pProfValue, localConn);
    mCtx.releaseLocalJDBCConnection(localConn);
    return res;
  }

  boolean setProfile(String pProfName, String pProfValue, Connection pConn)
  {
    String sql;
    sql = "BEGIN FND_PROFILE.PUT(:1,:2); END;";

    boolean retval = false;
    CallableStatement cStmt = null;

    if (pConn != null)
    {
      try
      {
        cStmt = pConn.prepareCall(sql);

        cStmt.setString(1, pProfName);
        cStmt.setString(2, pProfValue);
        cStmt.execute();
        // Reached only after execute succeeds, so a failed PUT leaves the cache unchanged and
        // getProfile keeps returning the old value.
        mProfiles.put(pProfName, pProfValue);
        retval = true;
      }
      catch (SQLException e)
      {
        getES().addMessage("FND", "SQL_PLSQL_ERROR");
        getES().addToken("ERRNO", e.getErrorCode());
        getES().addToken("REASON", e.toString());
        getES().addToken("ROUTINE", "ProfileStore.setProfile");
        getES().addStackTrace(e);

        retval = false;
      }
      finally
      {
        try
        {
          if (cStmt != null)
            cStmt.close();
        }
        catch (SQLException e)
        {
        }
      }
    }

    return retval;
  }

  public Object clone(Context ctx)
  {
    // Returns null for a null context or this store's own context, so the caller gets no copy.
    // Otherwise the new store is bound to the given context and starts from a copy of this cache.
    if ((ctx == null) || (ctx == mCtx))
      return null;
    else
      return new AppsProfileStore((AppsContext)ctx, this);
  }

  public void clearSpecificProfile(String name, ProfileOptionLevel level, String levelValue, String levelValueApplID, String levelValue2) {
    // Always throws, whatever the arguments.
    throw new RuntimeException("unsupported operation");
  }
}
