/*
 * Administers a search server from the application tier: it reads and writes FND profile options
 * and vault entries through anonymous PL/SQL blocks, drives crawl schedules and index maintenance
 * through a SOAP admin client, and deploys searchable-object metadata. Static caches hold the
 * admin endpoint, the admin credentials and the admin session timeout. initialize fills the first
 * two and getSESSession the last. The deploy and version-check methods call initialize directly,
 * while getSESSession calls it only before building a new admin login. Instance methods take the
 * session bound to a SearchContext and log in again when that session reports its admin session
 * timed out. The setters and the vault reader commit before releasing the borrowed JDBC
 * connection, so each profile or vault write is its own transaction.
 */
package oracle.apps.fnd.search.ses.admin;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Iterator;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.SearchException;
import oracle.apps.fnd.search.SearchSecurityException;
import oracle.apps.fnd.search.meta.DeployManager;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.meta.impl.MetaDataManager;
import oracle.apps.fnd.search.ses.impl.SESSessionObject;
import oracle.apps.fnd.search.ses.impl.SearcherImpl;
import oracle.apps.fnd.search.util.EbsCommonUtil;
import oracle.apps.fnd.search.util.EbsUtil;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleTypes;
import oracle.search.admin.ws.client.SearchAdminClient;

public class SESAdmin
{

  public static final String RCS_ID =
    "$Header: SESAdmin.java 120.30.12010000.7 2010/03/11 11:45:25 jdoe ship $";


  //SES url, username and password are cached in order to avoid
  //lookup from FND data-store.  They are initialized the
  //first time initialize() succeeds.
  //
  public static final String CONTEXT_ROOT = "/webservices/AppSearch/";
  /**
   * Admin session timeout as read from the FND_SEARCH_ADMIN_SESSION_TIMEOUT profile. The empty
   * string means not yet loaded; getSESSession fills it once under the class lock and uses "1200"
   * when the profile returns null. Being public and non-final, it can be overwritten by any
   * caller.
   */
  public static String SESSION_TIMEOUT = "";
  /**
   * Anonymous block calling fnd_profile.get: bind 1 is the profile name going in, and bind 2 is
   * the value coming out.
   */
  private static String GET_PROFILE_STMT =
    "begin fnd_profile.get(:1, :2); end;";
  /**
   * The save result is bound back through the third bind as 'T' or 'F'. Values are saved at SITE
   * level.
   */
  private static String PUT_PROFILE_STMT =
      "declare " +
      "    dummyTxt varchar2(1); " +
      "begin " +
      "    dummyTxt:= 'F';" +
      "    if(fnd_profile.save(:1,:2,'SITE')) then " +
      "        dummyTxt:='T';" +
      "    end if; " +
      "    :3:=dummyTxt; " +
      "end;";


  /**
   * Admin web-service endpoint, built by initialize from the FND_SEARCH_SES_URL profile. It stays
   * empty until the first successful lookup and is never reset in this class, so a later
   * setSESEndpoint does not change it once it is non-empty.
   */
  static String ADMIN_SOAP_URL             = "";
  /**
   * Admin credentials copied from the vault by getProxyCredentials; initialize reloads both only
   * while this username is empty.
   */
  static String SES_ADMIN_USERNAME         = "";
  static String SES_ADMIN_PASSWORD         = "";

  /**
   * Set only after initialize has filled both the endpoint and the credentials. It is read without
   * the class lock as a fast exit, so a stale false only costs a second pass through the locked
   * checks.
   */
  private static boolean initialized       = false;
  /**
   * Anonymous block calling fnd_vault.put, with the service name, variable name and value bound in
   * that order.
   */
  private static String PUT_VAULT_STMT =
    "begin fnd_vault.put(:1,:2,:3); end;";
  
  /**
   * Function-call block: bind 1 receives the return value of fnd_vault.get, so the service and
   * variable names shift to binds 2 and 3.
   */
  private static String GET_VAULT_STMT =
    "begin :1:=fnd_vault.get(:2,:3); end;";

  /**
   * Logger key for the static methods, which have no instance to pass to Log.
   */
  private static final String CLASS_NAME = 
    "oracle.apps.fnd.search.ses.admin.SESAdmin";
  
  /**
   * Name of the global profile whose value startSchedule strips from crawl source names; the field
   * holds the profile name, not the suffix itself.
   */
  private String NAME_SUFFIX = "FND_SEARCH_NAME_SUFFIX";
  /**
   * Cached index fragmentation estimate. -1 marks it as not yet fetched, so a server reply of -1
   * is never served from the cache.
   */
  private int estimateFragmentation = -1;
  
  /**
   * Saves a profile value at SITE level and reports whether fnd_profile.save returned true, read
   * back from bind 3 as "T". Any other value, including null, yields false.
   */
  private static boolean setProfileValue(String name, String value, WebAppsContext webCtx)
      throws SQLException
  {
    Connection conn = webCtx.getJDBCConnection();
    OracleCallableStatement cs = null;

    try
    {
      cs = (OracleCallableStatement) conn.prepareCall(PUT_PROFILE_STMT);
      cs.setString(1, name);
      cs.setString(2, value);
      cs.registerOutParameter(3, OracleTypes.VARCHAR);
      cs.execute();
      return "T".equals(cs.getString(3));
    }
    finally
    {
      // Cleanup runs on success and on failure: the statement is closed and the work committed,
      // and the inner finally still releases the borrowed connection if the commit throws.
      if (cs != null)
        cs.close();
      try
      {
        conn.commit();
      }
      finally
      {
        if (webCtx != null)
          webCtx.releaseJDBCConnection();
      }
    }

  }


  /**
   * Reads one profile value through fnd_profile.get and returns it as bound by the database;
   * callers treat null as an unset option. No commit is issued here, only the release of the
   * connection.
   */
  public static String getProfileValue(String name, WebAppsContext webCtx)
      throws SQLException
  {
    Connection conn = webCtx.getJDBCConnection();
    OracleCallableStatement cs = null;

    try
    {
      cs = (OracleCallableStatement) conn.prepareCall(GET_PROFILE_STMT);
      cs.setString(1, name);
      // The out bind is declared VARCHAR with scale 0 and a maximum length of 200 characters.
      cs.registerOutParameter(2, OracleTypes.VARCHAR, 0, 200);
      cs.executeQuery();
      return cs.getString(2);
    }
    finally
    {
      if (cs != null)
        cs.close();
      if (webCtx != null)
        webCtx.releaseJDBCConnection();
    }
  }


  /**
   * Stores one vault entry with fnd_vault.put. It returns true whenever no SQLException is raised,
   * so callers that combine its result get their false only from their other steps.
   */
  private static boolean setVaultValue(String serviceName, String variableName,
                                       String value, WebAppsContext webCtx)
      throws SQLException
  {
    Log log = webCtx.getLog();
    if (log.test(CLASS_NAME, Log.PROCEDURE))
    {
      log.write(CLASS_NAME, "Start setVaultValue(String,String,String)",
                Log.PROCEDURE);
    }
    Connection conn = null;
    OraclePreparedStatement ps = null;
    try
    {
      conn = webCtx.getJDBCConnection();
      ps = (OraclePreparedStatement) conn.prepareCall(PUT_VAULT_STMT);
    
      ps.setString(1, serviceName);
      ps.setString(2, variableName);
      ps.setString(3, value);
      ps.execute();
      return true;
    }
    catch (SQLException e)
    {
      // The failure is logged at EXCEPTION level and rethrown unchanged, so callers see the
      // original SQLException after the finally block has run.
      if (log.test(CLASS_NAME, Log.EXCEPTION))
      {
        log.write(CLASS_NAME, "Failed setVaultValue: " + e, Log.EXCEPTION);
      }
      throw e;
    }
    finally
    {
      if(ps != null )
        ps.close();
      // The commit runs whether or not the put succeeded. The inner finally releases the
      // connection regardless of how the commit ends.
      try
      {
        if(conn != null )
          conn.commit();
        if (log.test(CLASS_NAME, Log.PROCEDURE))
        {
          log.write(CLASS_NAME, "End setVaultValue(String,String,String)",
                    Log.PROCEDURE);
        }
      }
      finally
      {
        if (webCtx != null)
          webCtx.releaseJDBCConnection();
      }
    }
  }

  /**
   * Reads one vault entry and returns the function result, or null when the database binds none.
   * Like the writer, it logs and rethrows SQLExceptions, then commits and releases the connection.
   */
  public static String getVaultValue(String serviceName, String variableName,
                                     WebAppsContext webCtx) throws SQLException
  {
    Log log = webCtx.getLog();
    if (log.test(CLASS_NAME, Log.PROCEDURE))
    {
      log.write(CLASS_NAME, "Start getVaultValue(String,String,WebAppsContext)",
                Log.PROCEDURE);
    }
    Connection conn = null;
    OracleCallableStatement cs = null;

    try
    {
      conn = webCtx.getJDBCConnection();
   
      cs = (OracleCallableStatement)conn.prepareCall(GET_VAULT_STMT);
      // The 200-character output is registered on bind 1, the function's return value, before the
      // two name inputs are set.
      cs.registerOutParameter(1, OracleTypes.VARCHAR, 0, 200);
      cs.setString(2, serviceName);
      cs.setString(3, variableName);
      cs.executeQuery();
      return cs.getString(1);
    }
    catch (SQLException e)
    {
      if (log.test(CLASS_NAME, Log.EXCEPTION))
      {
        log.write(CLASS_NAME, "Failed getVaultValue: " + e, Log.EXCEPTION);
      }
      throw e;
    }
    finally
    {
      if(cs != null )
        cs.close();
      try
      {
        if(conn != null )
          conn.commit();
        if (log.test(CLASS_NAME, Log.PROCEDURE))
        {
          log.write(CLASS_NAME,
                    "End getVaultValue(String,String,WebAppsContext)",
                    Log.PROCEDURE);
        }
      }
      finally
      {
        if (webCtx != null)
          webCtx.releaseJDBCConnection();
      }
    }
    }


  //--------------private methods-------------///

  private static void getProxyCredentials(WebAppsContext webCtx)
      throws SearchSecurityException, SQLException
  {
    // Both admin values must be non-null and non-empty, or a SearchSecurityException is thrown
    // and the static caches stay empty (so a later call reads the vault again).
    String username = getVaultValue("FND_SEARCH_ADMIN_USERNAME", "USERNAME", webCtx);

    if (username == null || username.equals(""))
    {
      throw new SearchSecurityException("FND vault option " +
        "FND_ADMIN_USERNAME not set.");
    }
    String password = getVaultValue("FND_SEARCH_ADMIN_PASSWORD", "PASSWORD", webCtx);
    if (password == null || password.equals(""))
    {
      throw new SearchSecurityException("FND vault option " +
        "FND_ADMIN_PASSWORD not set.");
    }
    // initialize decides whether to reload by testing only the username. Assigning it after the
    // password means a non-empty cached username implies that the password was already stored.
    SES_ADMIN_PASSWORD = password;
    SES_ADMIN_USERNAME = username;
  }


  /**
   * Returns the session bound to the search context, carrying a logged-in admin proxy, after
   * lazily loading the admin session timeout. Callers then take the proxy from the returned
   * session.
   */
  private SESSessionObject getSESSession(SearchContext ctx)
      throws SearchException
  {
    
    
    AppsContext appsCtx = (AppsContext)ctx.getAppsContext();
    Log log = appsCtx.getLog();
    if (log.test(this, Log.PROCEDURE))
    {
      log.write(this, "Start getSESSession(SearchContext)", Log.PROCEDURE);
    }
    try
    {
      //Get the session timeout value from the profile.
      synchronized (SESAdmin.class)
      {
        // Checked and set inside the class lock, so concurrent first calls read the profile only
        // once. An empty profile value leaves the field empty, and it is re-read on the next call.
        if (SESSION_TIMEOUT.length() == 0)
        {
          String timeout =
            getProfileValue("FND_SEARCH_ADMIN_SESSION_TIMEOUT",
                            (WebAppsContext) appsCtx);
          if (timeout == null)
          {
            // 1200 is the default when the profile is unset; getQueryProxyInfo and
            // getAdminProxyInfo use the same figure.
            timeout = "1200";
          }
          SESSION_TIMEOUT = timeout;
        }

      }

      SearchAdminClient proxy = null;
      SESSessionObject sesSession =
        (SESSessionObject)ctx.getSession();

      // A context without a bound session cannot carry an admin proxy, so the call fails here
      // before any login is attempted.
      if (sesSession == null)
      {     
        //Just thow an exeception
        throw new SearchException("No session is not bound to the context");
      }

      // The session object decides when its admin login has expired. Only then are the endpoint
      // and credentials loaded and a new proxy logged in; otherwise the proxy already stored in
      // the session is reused.
      if (sesSession.isAdminSessionTimeOut())
      {
        //Re-login and cache the proxy.
        //The admin session timed out;  create an admin proxy again.
        initialize(ctx);
        // initialize must run before this line because the endpoint and credentials it caches stay
        // empty until then. Session maintenance is switched on so the login carries over to later
        // calls on the same proxy.
        proxy = new SearchAdminClient();
        proxy.setEndpoint(ADMIN_SOAP_URL);
        proxy.setMaintainSession(true);
        if (log.test(this, Log.STATEMENT))
        {
          log.write(this, "Call proxy.proxyLogin", Log.STATEMENT);
        }
        proxy.login(SES_ADMIN_USERNAME,SES_ADMIN_PASSWORD);
        // The new proxy is stored in the session only after login succeeds. A failed login leaves
        // the old proxy in place and surfaces as a SearchException.
        sesSession.setAdminProxy(proxy);         
      }
      return sesSession;
    }
    catch (Exception e)
    {
      if (log.test(this, Log.EXCEPTION))
      {
        log.write(this, "Failed admin login: " + e, Log.EXCEPTION);
      }
      // SearchExceptions, including the unbound-session case, pass through unchanged; anything
      // else, such as a login error, is wrapped once.
      if (e instanceof SearchException)
      {
        //Re throw SearchException
        throw ((SearchException)e);
      }
      throw new SearchException(e);
    }
    finally
    {
      if (log.test(this, Log.PROCEDURE))
      {
        log.write(this, "End getSESSession(SearchContext)",
                  Log.PROCEDURE);
      }
    }

  }

  /**
   * Copies the error log, the last and next crawl times, the raw status and the translated status
   * from the web-service status into a new ScheduleStatus of this package. A null status throws
   * NullPointerException.
   */
  private ScheduleStatus wrapStatus(oracle.search.admin.ws.client.ScheduleStatus status) {
      ScheduleStatus wStatus = new ScheduleStatus();
      wStatus.setErrorLog(status.getErrorLog());
      wStatus.setLastCrawled(status.getLastCrawled());
      wStatus.setNextCrawl(status.getNextCrawl());
      wStatus.setStatus(status.getStatus());
      wStatus.setTranslatedStatus(status.getTranslatedStatus());
      return wStatus;
  }
  

//----------------------public methods--------------------------------//
  public static boolean setSESEndpoint(String endpoint, WebAppsContext webCtx)
      throws SearchException
  {
    // Saves the search-server base URL to FND_SEARCH_SES_URL at SITE level and returns the save
    // result. initialize reads the same profile only while its cached endpoint is empty, so a new
    // value here does not change an endpoint already cached.
    Log log = webCtx.getLog();
    if (log.test(CLASS_NAME, Log.PROCEDURE))
    {
      log.write(CLASS_NAME, "Start setSESURL(String,WebAppsContext)",
                Log.PROCEDURE);
    }
    try
    {
      return setProfileValue("FND_SEARCH_SES_URL", endpoint,
                             webCtx);
    }
    catch (SQLException e)
    {
      if (log.test(CLASS_NAME, Log.EXCEPTION))
      {
        log.write(CLASS_NAME, "Failed setSESURL :" + e.getMessage(),
                  Log.EXCEPTION);
      }
      throw new SearchException(e);
    }
    finally {
      if (log.test(CLASS_NAME, Log.PROCEDURE))
      {
        log.write(CLASS_NAME, "End setSESURL(String,WebAppsContext)",
                  Log.PROCEDURE);
      }
    }
    }


  /**
   * Returns the raw FND_SEARCH_SES_URL profile value, or null when it is unset. Unlike initialize,
   * it appends no admin service path, and SQL failures come back wrapped in SearchException.
   */
  public static String getSESEndpoint(WebAppsContext webCtx)
      throws SearchException
  {
    Log log = webCtx.getLog();
    if (log.test(CLASS_NAME, Log.PROCEDURE))
    {
      log.write(CLASS_NAME, "Start getSESURL(WebAppsContext)", Log.PROCEDURE);
    }
    try
    {
      return getProfileValue("FND_SEARCH_SES_URL", webCtx);
    }
    catch (SQLException e)
    {
      if (log.test(CLASS_NAME, Log.EXCEPTION))
      {
        log.write(CLASS_NAME, "Failed getSESURL :" + e.getMessage(),
                  Log.EXCEPTION);
      }
      throw new SearchException(e);
    }
    finally {
      if (log.test(CLASS_NAME, Log.PROCEDURE))
      {
        log.write(CLASS_NAME, "End getSESURL(WebAppsContext)",
                  Log.PROCEDURE);
      }
    }
    
  }

  public static boolean setSESVersion(String version, WebAppsContext webCtx)
      throws SearchException
  {
    // Saves the version string to FND_SEARCH_SES_VERSION at SITE level; within this class only
    // getSESVersion reads it back.
    Log log = webCtx.getLog();
    if (log.test(CLASS_NAME, Log.PROCEDURE))
    {
      log.write(CLASS_NAME,
                "Start setSESVersion(String,WebAppsContext) Version: " + version,
                Log.PROCEDURE);
    }
    try
    {
      return setProfileValue("FND_SEARCH_SES_VERSION", version, webCtx);
    }
    catch (SQLException e)
    {
      if (log.test(CLASS_NAME, Log.EXCEPTION))
      {
        log.write(CLASS_NAME, "Failed setSESVersion :" + e.getMessage(),
                  Log.EXCEPTION);
      }
      throw new SearchException(e);
    }
    finally {
      if (log.test(CLASS_NAME, Log.PROCEDURE))
      {
        log.write(CLASS_NAME,
                  "End setSESVersion(String,WebAppsContext)",
                  Log.PROCEDURE);
      }
    }
    
  }


  public static String getSESVersion(WebAppsContext webCtx)
      throws SearchException
  {
    // Returns the FND_SEARCH_SES_VERSION profile exactly as stored, or null when it is unset.
    Log log = webCtx.getLog();
    if (log.test(CLASS_NAME, Log.PROCEDURE))
    {
      log.write(CLASS_NAME, "Start getSESVersion(WebAppsContext)", Log.PROCEDURE);
    }
    try
    {
      return getProfileValue("FND_SEARCH_SES_VERSION", webCtx);
    }
    catch (SQLException e)
    {
      if (log.test(CLASS_NAME, Log.EXCEPTION))
      {
        log.write(CLASS_NAME, "Failed getSESVersion :" + e.getMessage(),
                  Log.EXCEPTION);
      }
      throw new SearchException(e);
    }
    finally {
      if (log.test(CLASS_NAME, Log.PROCEDURE))
      {
        log.write(CLASS_NAME, "End getSESVersion(WebAppsContext)",
                  Log.PROCEDURE);
      }
    }
    
  }

  public static boolean setQueryProxyInfo(String username, String password,
                                          int timeout, WebAppsContext webCtx)
      throws SearchException
  {
    // Stores the query proxy's username and password as vault entries and its session timeout as a
    // profile, in that order. Each write commits on its own, so a failure at a later step leaves
    // the earlier entries saved.
    Log log = webCtx.getLog();
    if (log.test(CLASS_NAME, Log.PROCEDURE))
    {
      log.write(CLASS_NAME ,
                "Start setQueryProxyInfo",
                Log.PROCEDURE);
    }

    try
    {
      boolean ret1 =
        setVaultValue("FND_SEARCH_USERNAME", "USERNAME", username, webCtx);
      boolean ret2 =
        setVaultValue("FND_SEARCH_PASSWORD", "PASSWORD", password, webCtx);
      // The timeout is stored as decimal text, so 900 becomes "900". Because the vault writes
      // return true or throw, the combined result is false only when this profile save reports
      // failure.
      boolean ret3 =
          setProfileValue("FND_SEARCH_SESSION_TIMEOUT", "" + timeout,
                          webCtx);
      return ret1 && ret2 && ret3;
    }
    catch (SQLException e)
    {
      if (log.test(CLASS_NAME, Log.EXCEPTION))
      {
        log.write(CLASS_NAME,
                  "Failed setQueryProxyInfo(String,String,int,WebAppsContext) :" +
                  e.getMessage(), Log.EXCEPTION);
      }
      throw new SearchException(e);
    }
    finally {
      if (log.test(CLASS_NAME, Log.PROCEDURE))
      {
        log.write(CLASS_NAME,
                  "End setQueryProxyInfo",
                  Log.PROCEDURE);
      }
    }
    
  }


  public static ProxyInfo getQueryProxyInfo(WebAppsContext webCtx)
      throws SearchException
  {
    // Reads back the settings written by setQueryProxyInfo and packs them into a ProxyInfo. The
    // username or password may be null when the vault entry is missing.
    Log log = webCtx.getLog();
    if (log.test(CLASS_NAME, Log.PROCEDURE))
    {
      log.write(CLASS_NAME, "Start getQueryProxyInfo", Log.PROCEDURE);
    }
    try
    {
      String username =
        getVaultValue("FND_SEARCH_USERNAME", "USERNAME", webCtx);
      String password =
        getVaultValue("FND_SEARCH_PASSWORD", "PASSWORD", webCtx);
      String timeoutStr =
        getProfileValue("FND_SEARCH_SESSION_TIMEOUT", webCtx);
      
      // An unset timeout becomes 1200, and a stored "900" parses to 900. Non-numeric text throws
      // NumberFormatException, which the SQLException handler below does not catch.
      int timeout = 
        timeoutStr == null?1200:Integer.parseInt(timeoutStr);
    
      return new ProxyInfo(username, password, timeout);
    }
    catch (SQLException e)
    {
      if (log.test(CLASS_NAME, Log.EXCEPTION))
      {
        log.write(CLASS_NAME,
                  "Failed getQueryProxyInfo(WebAppsContext) :" +
                  e.getMessage(), Log.EXCEPTION);
      }
      throw new SearchException(e);
    }
    finally {
      if (log.test(CLASS_NAME, Log.PROCEDURE))
      {
        log.write(CLASS_NAME, "End getQueryProxyInfo", Log.PROCEDURE);
      }
    }
    
  }



  public static boolean setAdminProxyInfo(String username, String password,
                                          int timeout, WebAppsContext webCtx)
      throws SearchException
  {
    // Same three-step write as setQueryProxyInfo, but for the admin entries. SES_ADMIN_USERNAME,
    // SES_ADMIN_PASSWORD and SESSION_TIMEOUT are not refreshed here, so running code keeps the
    // cached values once they are loaded.
    Log log = webCtx.getLog();
    if (log.test(CLASS_NAME, Log.PROCEDURE))
    {
      log.write(CLASS_NAME, "Start setAdminProxyInfo", Log.PROCEDURE);
    }

    try
    {
      boolean ret1 =
        setVaultValue("FND_SEARCH_ADMIN_USERNAME", "USERNAME", username,
                      webCtx);
      boolean ret2 =
        setVaultValue("FND_SEARCH_ADMIN_PASSWORD", "PASSWORD", password,
                      webCtx);
      boolean ret3 =
          setProfileValue("FND_SEARCH_ADMIN_SESSION_TIMEOUT", "" + timeout,
                          webCtx);
      return ret1 && ret2 && ret3;
    }
    catch (SQLException e)
    {
      if (log.test(CLASS_NAME, Log.EXCEPTION))
      {
        log.write(CLASS_NAME,
                  "Failed setAdminProxyInfo(String,String,int,WebAppsContext) :" +
                  e.getMessage(), Log.EXCEPTION);
      }
      throw new SearchException(e);
    }
    finally {
      if (log.test(CLASS_NAME, Log.PROCEDURE))
      {
        log.write(CLASS_NAME, "End setAdminProxyInfo", Log.PROCEDURE);
      }
    }
    }


  public static ProxyInfo getAdminProxyInfo(WebAppsContext webCtx)
      throws SearchException
  {
    // Reads the admin username, password and session timeout straight from the vault and profile,
    // bypassing the static caches, with 1200 as the timeout when it is unset.
    Log log = webCtx.getLog();
    if (log.test(CLASS_NAME, Log.PROCEDURE))
    {
      log.write(CLASS_NAME, "Start getAminProxyInfo", Log.PROCEDURE);
    }
    try
    {
      String username =
        getVaultValue("FND_SEARCH_ADMIN_USERNAME", "USERNAME", webCtx);
      String password =
        getVaultValue("FND_SEARCH_ADMIN_PASSWORD", "PASSWORD", webCtx);
      String timeoutStr =
        getProfileValue("FND_SEARCH_ADMIN_SESSION_TIMEOUT", webCtx);
   
      int timeout =
        timeoutStr == null?1200:Integer.parseInt(timeoutStr);
      
      return new ProxyInfo(username, password, timeout);
    }
    catch (SQLException e)
    {
      if (log.test(CLASS_NAME, Log.EXCEPTION))
      {
        log.write(CLASS_NAME,
                  "Failed getAminProxyInfo(WebAppsContext) :" +
                  e.getMessage(), Log.EXCEPTION);
      }
      throw new SearchException(e);
    }
    finally {
      if (log.test(CLASS_NAME, Log.PROCEDURE))
      {
        log.write(CLASS_NAME, "End getAdminProxyInfo", Log.PROCEDURE);
      }
    }
    }

  // Schedules

  public ScheduleStatus getScheduleStatus(String scheduleName,
                                          SearchContext ctx)
      throws SearchException
  {
    // Passes the user's current language code, not the fixed "en" that startSchedule and
    // stopSchedule use for their state checks.
    WebAppsContext webCtx = (WebAppsContext)ctx.getAppsContext();
    String lang = webCtx.getCurrLangCode();
    Log log = webCtx.getLog();

    if (log.test(this, Log.PROCEDURE))
    {
      log.write(this, "Start getScheduleStatus(String,SearchContext)",
                Log.PROCEDURE);
    }
  
    //Get session
    SESSessionObject sesSession =
      getSESSession(ctx);
    // The session is fetched outside the try, so its SearchException reaches the caller without
    // this method's failure log.
    SearchAdminClient proxy = sesSession.getAdminProxy();

    try
    {
        oracle.search.admin.ws.client.ScheduleStatus status =
            proxy.getScheduleStatus(scheduleName, lang);
      //Update the timestamp
        sesSession.updateAdminTimestamp();
        // The admin timestamp is updated only after the server call returns, so a failed call
        // leaves it unchanged.
        return wrapStatus(status);
    }
    catch (Exception e)
    {
      if (log.test(this, Log.EXCEPTION))
      {
        log.write(this, "Failed getScheduleStatus: " + e, Log.EXCEPTION);
      }
      if( e instanceof SearchException) {
        throw (SearchException)e;
      }
      throw new SearchException(e);
    }
    finally
    {
      if (log.test(this, Log.PROCEDURE))
      {
        log.write(this, "End getScheduleStatus(String,SearchContext",
                  Log.PROCEDURE);
      }
    }
    }

  /**
   * Builds an array of this package's Schedule objects, one per server schedule at the same index,
   * each carrying the assigned sources, the name and a wrapped current status. An empty input
   * yields an empty array.
   */
  private Schedule[] wrapSchedules( oracle.search.admin.ws.client.Schedule[] schedules)
  {
      Schedule[] wSchedules = new Schedule[schedules.length];
      for (int i = 0; i < schedules.length; i++) {
          wSchedules[i] = new Schedule();
          wSchedules[i].setAssignedSources(schedules[i].getAssignedSources());
          wSchedules[i].setCurrentStatus(wrapStatus(schedules[i].getCurrentStatus()));
          wSchedules[i].setName(schedules[i].getName());
      }
      return wSchedules;
  }
    
  public Schedule[] getSchedules(SearchContext ctx)
      throws SearchException
  {
    // Lists every schedule from the server in the current language, updates the admin timestamp on
    // success and wraps failures that are not SearchExceptions.
    WebAppsContext webCtx = (WebAppsContext)ctx.getAppsContext();
    String lang = webCtx.getCurrLangCode();
    Log log = webCtx.getLog();

    if (log.test(this, Log.PROCEDURE))
    {
      log.write(this, "Start getSchedules(SearchContext)",
                Log.PROCEDURE);
    }
  
    //Get session
    SESSessionObject sesSession =
      getSESSession(ctx);
    SearchAdminClient proxy = sesSession.getAdminProxy();

    try
    {
        oracle.search.admin.ws.client.Schedule[] schedules = proxy.getSchedules(lang);
      //Update the timestamp
        sesSession.updateAdminTimestamp();
        return wrapSchedules(schedules);
    }
    catch (Exception e)
    {
      if (log.test(this, Log.EXCEPTION))
      {
        log.write(this, "Failed getSchedules: " + e, Log.EXCEPTION);
      }
        if( e instanceof SearchException) {
            throw (SearchException)e;
        }
      throw new SearchException(e);
    }
    finally
    {
      if (log.test(this, Log.PROCEDURE))
      {
        log.write(this, "End getSchedules(SearchContext",
                  Log.PROCEDURE);
      }
    }
    }
    
    public Schedule getSchedule(SearchContext ctx, String scheduleName) throws SearchException {
        // Finds a schedule by exact, case-sensitive name. It fetches the whole list from the
        // server on each call and scans it in order, returning the first match when names repeat
        // and null when none matches.
        WebAppsContext webCtx = (WebAppsContext)ctx.getAppsContext();
        Log log = webCtx.getLog();

        if (log.test(this, Log.PROCEDURE))
        {
          log.write(this, "Start getSchedule(String,SearchContext)",
                    Log.PROCEDURE);
        }

        try {        
            Schedule sesSchdules[] = getSchedules(ctx);
            for (int i = 0; i < sesSchdules.length; i++) {
                Schedule  schedule = sesSchdules[i];
                if( schedule.getName().equals(scheduleName)) return schedule;           
            }
            return null;
        } finally {
            if (log.test(this, Log.PROCEDURE)) {
                  log.write(this, "Done getSchedule(String,SearchContext)",
                  Log.PROCEDURE);
            }
        }
    }

  public boolean startSchedule(SearchContext ctx, String scheduleName, boolean forceInitialCrawl)
      throws SearchException, SQLException
  {
    // Optionally clears the last-crawled time of each searchable object behind the schedule's
    // sources, then delegates to the two-argument overload. It returns false without touching
    // anything when the schedule name is unknown.
    WebAppsContext webCtx = (WebAppsContext)ctx.getAppsContext();
    Log log = webCtx.getLog();

    if (log.test(this, Log.PROCEDURE))
    {
      log.write(this, "Start startSchedule(String,SearchContext)",
                Log.PROCEDURE);
    }

    Schedule schedule = getSchedule(ctx, scheduleName);
    if( schedule == null) { 
        return false;
    }
    
    if( forceInitialCrawl){
        String[] sourceNames = schedule.getAssignedSources();
        // Source names may carry ":" followed by the value of the global suffix profile, and that
        // part is cut off before the name is looked up as a searchable object.
        String   sesSuffix = EbsCommonUtil.getGlobalProfileValue(ctx, NAME_SUFFIX);
        String sourceName ="";
        for( int i = 0; i < sourceNames.length; i++){
            sourceName = sourceNames[i];
            // With suffix "PRD", source "EMP:PRD" becomes "EMP". The cut is made at the last
            // occurrence wherever it sits, so "EMP:PRD:X" also becomes "EMP". A null or empty
            // suffix leaves names unchanged.
            if (sesSuffix != null && !"".equals(sesSuffix) && 
                    sourceName.lastIndexOf(":"+sesSuffix) != -1) { 
                sourceName = sourceName.substring(0, sourceName.lastIndexOf(":"+sesSuffix));
            }
            // The object is looked up in the context returned by EbsUtil.getSearchContext(), not
            // in ctx. Sources with no matching object are skipped; the rest get a null
            // last-crawled time, set through ctx.
            SearchableObject so = MetaDataManager.getSearchableObject(EbsUtil.getSearchContext(), sourceName);
            if( so != null && forceInitialCrawl) {
                so.setLastTimeCrawled(null,ctx);
            }            
        }
    }
    // Crawl times are cleared before the overload checks the schedule's state, so they stay
    // cleared even if the overload then returns false for a busy schedule.
    return startSchedule(scheduleName, ctx);
  }


  public boolean startSchedule(String scheduleName, SearchContext ctx)
     throws SearchException
   {
     // Starts a schedule unless it is already launching, executing or stopping. It returns false
     // in those states and true once the start request has been sent.
     WebAppsContext webCtx = (WebAppsContext)ctx.getAppsContext();
     Log log = webCtx.getLog();
     
     
     if (log.test(this, Log.PROCEDURE))
     {
       log.write(this, "Start startSchedule(String,SearchContext)",
                 Log.PROCEDURE);
     }
 
     //Get session
     SESSessionObject sesSession =
       getSESSession(ctx);
     SearchAdminClient proxy = sesSession.getAdminProxy();
     //Start Schedule if not running
     try
     {
        // The status is requested in English because the checks below compare the translated text
        // with English words. A null translated status throws, and the error is wrapped in
        // SearchException.
        oracle.search.admin.ws.client.ScheduleStatus status =
             proxy.getScheduleStatus(scheduleName, "en");
         String statusString = status.getTranslatedStatus();
         if (statusString.equals("Launching") || 
           statusString.equals("Executing") || 
           statusString.equals("Stopping"))
       {
         //Cannot start.
         return false;
       }
       // The timestamp is updated only when a start request is actually sent; the early false
       // return leaves it unchanged.
       proxy.startSchedule(scheduleName);
       //Update the timestamp
       sesSession.updateAdminTimestamp();
       return true;
     }
     catch (Exception e)
     {
       if (log.test(this, Log.EXCEPTION))
       {
         log.write(this, "Failed startSchedule: " + e, Log.EXCEPTION);
       }
       if( e instanceof SearchException) {
           throw (SearchException)e;
       }
       throw new SearchException(e);
     }
     finally
     {
       if (log.test(this, Log.PROCEDURE))
       {
         log.write(this, "End startSchedule(String,SearchContext)",
                   Log.PROCEDURE);
       }
     }
     }


  public boolean stopSchedule(String scheduleName, SearchContext ctx)
      throws SearchException
  {
    // Stops a schedule unless its status is stopping, scheduled or failed, which return false. Any
    // other state, such as executing, leads to a stop request and true.
    WebAppsContext webCtx = (WebAppsContext)ctx.getAppsContext();
    Log log = webCtx.getLog();

    if (log.test(this, Log.PROCEDURE))
    {
      log.write(this, "Start stopSchedule(String,SearchContext)",
                Log.PROCEDURE);
    }

    //Get session
    SESSessionObject sesSession =
      getSESSession(ctx);
    SearchAdminClient proxy = sesSession.getAdminProxy();
    //Stop Schedule if running
    try
    {
        oracle.search.admin.ws.client.ScheduleStatus status = proxy.getScheduleStatus(scheduleName, "en");
        String statusString = status.getTranslatedStatus();
        if (statusString.equals("Stopping") ||
          statusString.equals("Scheduled") || 
          statusString.equals("Failed"))
      {
        //Cannot stop
        return false;
      }
      proxy.stopSchedule(scheduleName);
      //Update the timestamp
      sesSession.updateAdminTimestamp();
      return true;
    }
    catch (Exception e)
    {
      if (log.test(this, Log.EXCEPTION))
      {
        log.write(this, "Failed stopSchedule: " + e, Log.EXCEPTION);
      }
        if( e instanceof SearchException) {
            throw (SearchException)e;
        }
      throw new SearchException(e);
    }
    finally
    {
      if (log.test(this, Log.PROCEDURE))
      {
        log.write(this, "End stopSchedule(String,SearchContext)",
                  Log.PROCEDURE);
      }
    }
    }


//Index

  public void optimizeIndex(SearchContext ctx)
      throws SearchException
  {
    // Asks the server to optimize the index at once. Nothing is returned, and failures other than
    // SearchException are wrapped.
    WebAppsContext webCtx = (WebAppsContext)ctx.getAppsContext();
    Log log = webCtx.getLog();

    if (log.test(this, Log.PROCEDURE))
    {
      log.write(this, "Start optimizeIndex(SearchContext)", Log.PROCEDURE);
    }

    //Get session
    SESSessionObject sesSession =
      getSESSession(ctx);
    SearchAdminClient proxy = sesSession.getAdminProxy();
 
    try
    {
        proxy.optimizeIndexNow();
      
    }
    catch (Exception e)
    {
      if (log.test(this, Log.EXCEPTION))
      {
        log.write(this, "Failed optimizeIndex: " + e, Log.EXCEPTION);
      }
        if( e instanceof SearchException) {
            throw (SearchException)e;
        }
      throw new SearchException(e);
    }
    finally
    {
      if (log.test(this, Log.PROCEDURE))
      {
        log.write(this, "End optimizeIndex(SearchContext)", Log.PROCEDURE);
      }
    }
    }

  // Returns the cached fragmentation estimate unless it is unset or a refresh is requested.
  public int getIndexFragmentation(SearchContext ctx, boolean refresh)throws SearchException {
 
    // The fast path reads the cache without the lock. With refresh false and a cached 12, the call
    // returns 12 with no server call; a cached -1, or refresh true, falls through to fetch a new
    // estimate.
    if (estimateFragmentation != -1 && !refresh) {
        return estimateFragmentation;
    }
    
    // Locking on this instance serializes fetches, so each refresh stores its result before the
    // next one starts.
    synchronized(this){
        WebAppsContext webCtx = (WebAppsContext)ctx.getAppsContext();
        Log log = webCtx.getLog();

        if (log.test(this, Log.PROCEDURE))
        {
          log.write(this, "Start getIndexFragmentation(SearchContext)", Log.PROCEDURE);
        }

        //Get session
        SESSessionObject sesSession =
          getSESSession(ctx);
        SearchAdminClient proxy = sesSession.getAdminProxy();
        try
        {
     
            // The server's estimate replaces the cache before it is returned, so later non-refresh
            // calls reuse it.
            estimateFragmentation = proxy.getEstimatedIndexFragmentation();
            return estimateFragmentation;
        }
        catch (Exception e)
        {
          if (log.test(this, Log.EXCEPTION))
          {
            log.write(this, "Failed to get index fragmentation " + e, Log.EXCEPTION);
          }
     
            if( e instanceof SearchException) {
                throw (SearchException)e;
            }
       
          throw new SearchException(e);
        }
        finally
        {    
          if (log.test(this, Log.PROCEDURE))
          {
            log.write(this, "End getIndexFragmentation(SearchContext)", Log.PROCEDURE);
          }
        }
    }
   }

  // Loads and caches the SES admin endpoint and admin credentials.
  private static void initialize(SearchContext ctx) throws SearchException
  {
    // Fast exit without the lock. When two threads both pass it, the second finds the fields
    // already filled and skips the lookups.
    if( initialized) return;
    synchronized(SESAdmin.class) {
        WebAppsContext webCtx = (WebAppsContext)ctx.getAppsContext();
        Log log = webCtx.getLog();
        try
        {
          // The endpoint is built only when it is missing, by appending
          // /search/ws/admin/SearchAdmin to the FND_SEARCH_SES_URL value. An unset profile throws
          // RuntimeException, which the SQLException handler does not catch, so it reaches the
          // caller unwrapped.
          if (ADMIN_SOAP_URL.length() == 0)
          {
            String sesUrl = getProfileValue("FND_SEARCH_SES_URL", webCtx);

            if (sesUrl == null)
            {
              throw new RuntimeException("FND profile value " +
                                         "FND_SEARCH_SES_URL not set");
            }
            ADMIN_SOAP_URL = sesUrl + "/search/ws/admin/SearchAdmin";
          }

          // Credentials are reloaded only while the cached username is empty. A missing vault
          // entry throws from getProxyCredentials and leaves initialized false.
          if (SES_ADMIN_USERNAME.length() == 0)
          {
            getProxyCredentials(webCtx);
          }
            // Reached only when both steps succeeded. On failure, caches already filled stay
            // filled, so the next call retries only what is missing.
            initialized = true;
            
        }
        catch (SQLException e)
        {
          if (log.test(CLASS_NAME, Log.EXCEPTION))
          {
            log.write(CLASS_NAME, "Failed stopSchedule: " + e, Log.EXCEPTION);
          }
          throw new SearchException(e);
        }
    }
  
  }

    public static void synchSES(SearchContext ctx) throws SearchException
    {
      // Redeploys the whole search setup. In order, it runs initialize, reloads metadata, builds a
      // deploy manager with the cached admin endpoint and credentials, creates the secure crawler,
      // registers the identity plugin, deploys each searchable object and then each group, and
      // finally syncs searcher metadata.
      WebAppsContext webCtx = (WebAppsContext)ctx.getAppsContext();
      Log log = webCtx.getAppsLog();

      if (log.test(CLASS_NAME, Log.PROCEDURE))
      {
        log.write(CLASS_NAME, "Enter synchSES(SearchContext)",
                  Log.PROCEDURE);
      }
     
      try
      {
        //Get SES URL, username and password.
          initialize(ctx);
          // The metadata cache is flushed and reloaded first, so the iterations below walk the
          // objects and groups as currently stored.
          MetaDataManager.flushCache();
          MetaDataManager.forceReload(ctx);
        //Deploy crawlers to SES.
        DeployManager dm = new
            DeployManager(ADMIN_SOAP_URL, SES_ADMIN_USERNAME, 
                          SES_ADMIN_PASSWORD);
        //Get the FND framework url
        String localEndPoint = getProfileValue("APPS_FRAMEWORK_AGENT",
                                               webCtx);
        // A missing framework agent profile raises RuntimeException, which the generic handler
        // below wraps in SearchException.
        if (localEndPoint == null)
        {
          throw new RuntimeException("Profile option " +
                                     "FND_FRAMEWORK_URL not set");
        }

        // An agent value A becomes A followed by /webservices/AppSearch/, which is the endpoint
        // passed to the plugin and deploy calls.
        localEndPoint += CONTEXT_ROOT;

        //Get the username and password of FND plugin.
        String username =
          getVaultValue("FND_SEARCH_USERNAME", "USERNAME", webCtx);

        // Only null is rejected for these plugin credentials, whereas getProxyCredentials also
        // rejects empty admin values.
        if (username == null)
        {
          throw new SearchSecurityException("FND_VAULT option " +
            "FND_SEARCH_USERNAME not set.");
        }
        String password =
          getVaultValue("FND_SEARCH_PASSWORD", "PASSWORD", webCtx);
        if (password == null)
        {
          throw new SearchSecurityException("FND_VAULT option " +
            "FND_SEARCH_PASSWORD not set.");
        }

        //deploy secure crawler Now.
        dm.createR12SecureCrawler(ctx);

        //deploy the identity plugin.
        dm.registerIdentityPlugin(ctx, localEndPoint, username, password);

        //Deploy all the searchable objects in the metadata repository first
        Iterator iter = MetaDataManager.getSearchObjects().iterator();
        // Objects are deployed without forcing. A SearchException for one object is logged at
        // EVENT level and skipped, so the rest still deploy.
        while (iter.hasNext())
        {
          SearchableObject obj = (SearchableObject)iter.next();
            try {
                dm.deploySearchableObject(ctx, obj, localEndPoint, username, password, false, null);
            } catch (SearchException e){
                if (log.test(CLASS_NAME, Log.EVENT)) {
                    log.write(CLASS_NAME, e.getMessage(), Log.EVENT);
                }
            }
        }

        //Then deploy the searchable object groups
        iter = MetaDataManager.getSearchableObjectGroups().iterator();
        // Groups are deployed with forcing on and without a per-item handler, so the first group
        // failure aborts the method before SearcherImpl.synchMetaData runs.
        while (iter.hasNext())
        {
          SearchableObject obj = (SearchableObject)iter.next();
          dm.deploySearchableObject(ctx, obj, localEndPoint, username, password, true, null);
        }
         
        SearcherImpl.synchMetaData(ctx);

      }
      catch (SearchException e)
      {
        // SearchExceptions are logged and rethrown as they are; SQLExceptions and all other
        // exceptions are logged and wrapped.
        if (log.test(CLASS_NAME, Log.EXCEPTION))
        {
          log.write(CLASS_NAME, e.getMessage(), Log.EXCEPTION);
        }
        throw e;
      }
      catch (SQLException e)
      {
        if (log.test(CLASS_NAME, Log.EXCEPTION))
        {
          log.write(CLASS_NAME, e.getMessage(), Log.EXCEPTION);
        }
        throw new SearchException(e);
      }
      catch (Exception e)
      {
        if (log.test(CLASS_NAME, Log.EXCEPTION))
        {
          log.write(CLASS_NAME, e.getMessage(), Log.EXCEPTION);
        }
        
        throw new SearchException(e);
      }
    finally {
      if (log.test(CLASS_NAME, Log.PROCEDURE))
      {
        log.write(CLASS_NAME, "Exit synchSES(SearchContext)",
                  Log.PROCEDURE);
      }
    }
    }

    public static void deploySearchObject(SearchContext ctx,
        String soName, boolean forceDeploy) throws SearchException {
        
        // Deploys one named searchable object after the same initialize, reload, endpoint lookup
        // and credential lookup as synchSES. When the deploy call reports true, every group is
        // then redeployed with forcing on.
        WebAppsContext webCtx = (WebAppsContext) ctx.getAppsContext();
        Log log = webCtx.getAppsLog();

        if (log.test(CLASS_NAME, Log.PROCEDURE)) {
            log.write(CLASS_NAME, "Enter deploySearchObject(SearchContext, String, boolean)",
                    Log.PROCEDURE);
        }   
        try {
            // Get SES URL, username and password.
            initialize(ctx);
            MetaDataManager.flushCache();
            MetaDataManager.forceReload(ctx);
            // Deploy crawler to SES.
            DeployManager dm = new DeployManager(ADMIN_SOAP_URL,
                    SES_ADMIN_USERNAME, SES_ADMIN_PASSWORD);
            // Get the FND framework url
            String localEndPoint = getProfileValue("APPS_FRAMEWORK_AGENT",
                    webCtx);
            if (localEndPoint == null) {
                throw new RuntimeException("Profile option " + "FND_FRAMEWORK_URL not set");
            }

            localEndPoint += CONTEXT_ROOT;
            // Get the username and password of FND plugin.
            String username = 
                getVaultValue("FND_SEARCH_USERNAME", "USERNAME", webCtx);

            if (username == null) {
                throw new SearchSecurityException("FND_VAULT option " +
                    "FND_SEARCH_USERNAME not set.");
            }
            String password = 
                getVaultValue("FND_SEARCH_PASSWORD", "PASSWORD", webCtx);

            if (password == null) {
                throw new SearchSecurityException("FND_VAULT option " +
                    "FND_SEARCH_PASSWORD not set.");
            }

           
            // Look up the searchable object and deploy it.
            SearchableObject obj =
                MetaDataManager.getSearchableObject(EbsUtil.getSearchContext(), soName);
            // A missing object throws SearchException, but the catch-all handler below wraps it
            // again, so callers receive it as the cause of another SearchException.
            if (obj == null) {
                throw new SearchException("Failed to find searchable object " +
                    soName);
            }
            // The boolean from DeployManager gates the group pass; when it is false, no group is
            // touched.
            if (dm.deploySearchableObject(ctx, obj, localEndPoint, username, password, forceDeploy, null)) {
                Iterator iter =
                    MetaDataManager.getSearchableObjectGroups().iterator();
                while (iter.hasNext()) {
                    obj = (SearchableObject)iter.next();
                    //redeploy every group
                    dm.deploySearchableObject(ctx, obj, localEndPoint, username, password, true, null);
                }
            }
        } catch (SQLException e) {
            if (log.test(CLASS_NAME, Log.EXCEPTION)) {
                log.write(CLASS_NAME, e.getMessage(), Log.EXCEPTION);
            }
            throw new SearchException(e);
        } catch (Exception e) {
            if (log.test(CLASS_NAME, Log.EXCEPTION)) {
                log.write(CLASS_NAME, e.getMessage(), Log.EXCEPTION);
            }
            throw new SearchException(e);
        }finally{
            if (log.test(CLASS_NAME, Log.EXCEPTION)) {
                log.write(CLASS_NAME, "Exit deploySearchObject(SearchContext, String, boolean)", Log.EXCEPTION);
            }  
        }
    }   
    
    public static void deploySearchObjectGroup(SearchContext ctx,
        String soName, boolean forceDeploy) throws SearchException {
        
        // Like deploySearchObject, but after a reported deploy it redeploys only the groups that
        // list the named object among their direct children.
        WebAppsContext webCtx = (WebAppsContext) ctx.getAppsContext();
        Log log = webCtx.getAppsLog();

        if (log.test(CLASS_NAME, Log.PROCEDURE)) {
            log.write(CLASS_NAME, "Enter deploySearchObjectGroup(SearchContext, String, boolean)",
                    Log.PROCEDURE);
        }   
        try {
            // Get SES URL, username and password.
            initialize(ctx);
            MetaDataManager.flushCache();
            MetaDataManager.forceReload(ctx);
            // Deploy crawler to SES.
            DeployManager dm = new DeployManager(ADMIN_SOAP_URL,
                    SES_ADMIN_USERNAME, SES_ADMIN_PASSWORD);
            // Get the FND framework url
            String localEndPoint = getProfileValue("APPS_FRAMEWORK_AGENT",
                    webCtx);
            if (localEndPoint == null) {
                throw new RuntimeException("Profile option " + "FND_FRAMEWORK_URL not set");
            }

            localEndPoint += CONTEXT_ROOT;
            // Get the username and password of FND plugin.
            String username = 
                getVaultValue("FND_SEARCH_USERNAME", "USERNAME", webCtx);

            if (username == null) {
                throw new SearchSecurityException("FND_VAULT option " +
                    "FND_SEARCH_USERNAME not set.");
            }
            String password = 
                getVaultValue("FND_SEARCH_PASSWORD", "PASSWORD", webCtx);

            if (password == null) {
                throw new SearchSecurityException("FND_VAULT option " +
                    "FND_SEARCH_PASSWORD not set.");
            }           
            // Look up the searchable object and deploy it.
            SearchableObject obj =
                MetaDataManager.getSearchableObject(EbsUtil.getSearchContext(), soName);
            if (obj == null) {
                throw new SearchException("Failed to find searchable object " +
                    soName);
            }
            if (dm.deploySearchableObject(ctx, obj, localEndPoint, username, password, forceDeploy, null)) {
                Iterator iter =
                    MetaDataManager.getSearchableObjectGroups().iterator();
                while (iter.hasNext()) {
                    obj = (SearchableObject)iter.next();
                    // Entries that are not groups are skipped. Children are matched by name
                    // ignoring case, so a child "emp" matches soName "EMP", and the scan stops at
                    // the first match.
                    if (obj.isGroup()) {
                        // check if it is a parent for deploySearchObject
                        boolean isParentGroup = false;
                        // children() yields one level only, so a group that reaches the object
                        // only through a nested group is not redeployed.
                        Enumeration children = obj.children();
                        while (children.hasMoreElements()) {
                            SearchableObject child =
                                (SearchableObject)children.nextElement();
                            if (child.getName().equalsIgnoreCase(soName)) {
                                isParentGroup = true;
                                break;
                            }
                        }
                        if (isParentGroup)
                            dm.deploySearchableObject(ctx, obj,
                                                      localEndPoint, username,
                                                      password, true, null);
                    }
                }
            }
        } catch (SQLException e) {
            if (log.test(CLASS_NAME, Log.EXCEPTION)) {
                log.write(CLASS_NAME, e.getMessage(), Log.EXCEPTION);
            }
            throw new SearchException(e);
        } catch (Exception e) {
            if (log.test(CLASS_NAME, Log.EXCEPTION)) {
                log.write(CLASS_NAME, e.getMessage(), Log.EXCEPTION);
            }
            throw new SearchException(e);
        }finally{
            if (log.test(CLASS_NAME, Log.EXCEPTION)) {
                log.write(CLASS_NAME, "Exit deploySearchObject(SearchContext, String, boolean)", Log.EXCEPTION);
            }  
        }
    }
    
    public static void checkDeployedVersion(SearchContext ctx, String soName) throws SearchException {
        
        // Reloads metadata, finds the named searchable object and asks DeployManager to check its
        // deployed version. An unknown name throws SearchException.
        WebAppsContext webCtx = (WebAppsContext) ctx.getAppsContext();
        Log log = webCtx.getAppsLog();

        if (log.test(CLASS_NAME, Log.PROCEDURE)) {
            log.write(CLASS_NAME, "Enter checkDeployedVersion(SearchContext, String)",
                    Log.PROCEDURE);
        }   
        try {
            initialize(ctx);
            MetaDataManager.flushCache();
            MetaDataManager.forceReload(ctx);            
            SearchableObject obj =
                MetaDataManager.getSearchableObject(EbsUtil.getSearchContext(), soName); 
            if (obj == null) {
                throw new SearchException("Failed to find searchable object " + soName);                            
            }
            DeployManager dm = new DeployManager(ADMIN_SOAP_URL,
                                            SES_ADMIN_USERNAME, SES_ADMIN_PASSWORD);
            dm.checkDeployedVersion(ctx, obj);
        } catch (SearchException se){
            // SearchExceptions, including the missing-object case, are rethrown unchanged here,
            // whereas the deploy methods wrap them.
            throw se;
        } catch (Exception e) {
            if (log.test(CLASS_NAME, Log.EXCEPTION)) {
                log.write(CLASS_NAME, e.getMessage(), Log.EXCEPTION);
            }
            throw new SearchException(e);
        }finally{
            if (log.test(CLASS_NAME, Log.EXCEPTION)) {
                log.write(CLASS_NAME, "Exit checkDeployedVersion(SearchContext, String)", Log.EXCEPTION);
            }  
        }
    }
    
    public static void checkDeployedVersion(SearchContext ctx) throws SearchException {
        
        // Runs the version check for all objects through DeployManager after the same initialize
        // and reload. Every exception, SearchException included, is wrapped in a new
        // SearchException.
        WebAppsContext webCtx = (WebAppsContext) ctx.getAppsContext();
        Log log = webCtx.getAppsLog();

        if (log.test(CLASS_NAME, Log.PROCEDURE)) {
            log.write(CLASS_NAME, "Enter checkDeployedVersion(SearchContext)",
                    Log.PROCEDURE);
        }   
        try {
            initialize(ctx);
            MetaDataManager.flushCache();
            MetaDataManager.forceReload(ctx);            
            DeployManager dm = new DeployManager(ADMIN_SOAP_URL,
                                            SES_ADMIN_USERNAME, SES_ADMIN_PASSWORD);
            dm.checkDeployedVersion(ctx);
        } catch (Exception e) {
            if (log.test(CLASS_NAME, Log.EXCEPTION)) {
                log.write(CLASS_NAME, e.getMessage(), Log.EXCEPTION);
            }
            throw new SearchException(e);
        }finally{
            if (log.test(CLASS_NAME, Log.EXCEPTION)) {
                log.write(CLASS_NAME, "Exit checkDeployedVersion(SearchContext)", Log.EXCEPTION);
            }  
        }
    }
}
