package oracle.apps.fnd.security;

import java.lang.reflect.Method;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsException;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.Pool;
import oracle.apps.fnd.common.PoolException;
import oracle.apps.fnd.common.Poolable;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.pool.event.PoolHarvestEvent;
import oracle.apps.fnd.common.pool.event.PoolHarvestListener;
import oracle.apps.fnd.common.pool.event.PoolHarvestNotifier;
import oracle.apps.fnd.common.pool.event.PoolListener;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.util.JDBC;
import oracle.apps.fnd.common.Log;

/**
 * A DBConnObj is a logical connection to the database server. It can
 * be thought of as a database session. A DBConnObj also contains information
 * about the user that owns it, and what Apps client process it is associated with.
 *
 */
public class DBConnObj extends DBConnectionObj
  implements Poolable,
             PoolHarvestNotifier,
             DatabaseClass
{

  public static final Class SELF = DBConnObj.class;
  public static final String RCS_ID=
    VersionInfo.recordVersion("$Header: DBConnObj.java 120.7.12010000.2 2009/06/17 15:15:51 devuser ship $",
				     DBConnObj.class);

  // Thread currently using this connection
  private Thread mBorrowingThread;
  
  // Shared connection pool
  private static final DBConnObjPool mPool = DBConnObjPool.getInstance();
  private Hashtable mListeners; // Listeners mapped to their AppsContext
  private int mReleaseLevel = 0;
  private long mLastAccessMillis = System.currentTimeMillis();

  // Cache the AppsLog. each DBConnObj will have one. 
  private AppsLog mLog;

  // For leak detection/report  
  private CallStack    m_call_stack;
  // Leak disposal and ignore stack trace settings 
  private static final boolean s_leak_disposal = Pool.LeakSettings.getMode(0); 
  private static final Pattern s_dispose_ignore = Pool.LeakSettings.getIgnorePattern();

  /**
   * ConnectionLocalStore class and its put/remove methods, or null when
   * the class is not available.
   */
  private static final Class  s_cls_class;
  private static final Method s_method_cls_put;
  private static final Method s_method_cls_remove;
  private static final Cost [] mCosts;

  /**
   * Cost of re-establishing one session setting, keyed by environment name. plsqlReset marks
   * settings that are always charged once PL/SQL reset is on. ignoreNull skips the setting when
   * the request has no value for it.
   */
  private static class Cost {
    private String name;
    private int cost;
    private boolean plsqlReset;
    private boolean ignoreNull;
    public Cost(String name, int cost, boolean plsqlReset, boolean ignoreNull) {
      this.name      = name;
      this.cost      = cost;
      this.plsqlReset = plsqlReset;
      this.ignoreNull  = ignoreNull;
    }
    public String getName() {
       return name;
    }
    public int getCost() {
      return cost;
    }
    public boolean plsqlReset() {
      return plsqlReset;
    }
    public boolean ignoreNull() {
      return ignoreNull;
    }
  }

  static {
    // Load ConnectionLocalStore class if available
    ClassLoader l = Thread.currentThread().getContextClassLoader(); 
    Class cls = null;
    try {
      // When the class cannot be loaded, s_cls_class stays null and every local store call becomes
      // a no-op.
      cls = l.loadClass("oracle.apps.fnd.security.ConnectionLocalStore");
    } catch (Exception e) {
      // Working outside Apps 
    }
    s_cls_class = cls;
    // Get ConnectionLocalStore.put & .remove Methods 
    Method putMethod      = null;
    Method removeMethod   = null;
    try {
      // Both methods are resolved together and reset together on failure, so either both are
      // available or neither is.
      if (null != s_cls_class) {
        Class [] args = new Class [] {Connection.class}; 
        putMethod    = s_cls_class.getDeclaredMethod("put",    args); 
        removeMethod = s_cls_class.getDeclaredMethod("remove", args); 
      }
    } catch (Throwable t) {
      putMethod      = null;
      removeMethod   = null;
    }
    s_method_cls_put      = putMethod;
    s_method_cls_remove   = removeMethod;

    // Parameterize each database session characteristic cost
    mCosts = new Cost [] {
          new Cost(Const.NLS_LANGUAGE,  Integer.getInteger(Const.FND_POOL_COST_NLS,32),false, false)
        , new Cost(Const.SECURITY_GROUP_ID,  Integer.getInteger(Const.FND_POOL_COST_SECGRP_ID,16),false,false)
        , new Cost(Const.APPLICATION_ID,  Integer.getInteger(Const.FND_POOL_COST_APP_ID,8),false, true)
        , new Cost(Const.RESP_APPL_ID,  Integer.getInteger(Const.FND_POOL_COST_RESPAPPL_ID,3),true,false)
        , new Cost(Const.RESP_ID,  Integer.getInteger(Const.FND_POOL_COST_RESP_ID,2),true,false)
        , new Cost(Const.USER_ID,  Integer.getInteger(Const.FND_POOL_COST_USER_ID,1),true,false)
    };    
  }
  
  public DBConnObj (Hashtable initAttributes)
    throws PoolException
  {
    super((Connection) null);
    String methodName = "DBConnObj(Hashtable)";

    AppsConnectionManager acm = (AppsConnectionManager)
      initAttributes.get(Const.CONNECTION_MANAGER);

    if (null == acm) {
      throw new NullPointerException("null CONNECTION_MANAGER attribute");
    }

    // Store log
    mLog = (AppsLog) acm.getLog();
    // The connection manager may return no log, so a default AppsLog is used and mLog is never
    // null afterwards.
    if ((null == mLog ) ||
        !(mLog instanceof AppsLog)) {
      mLog = new AppsLog ();
    }

    if (isLoggingEnabled(Log.PROCEDURE)) {
       log(methodName, "Constructed new DBConnObj", Log.PROCEDURE);
    }
    listenerInit();

    // Guest connections are created while holding the log's AppsContext lock when there is one.
    if ( mLog != null && mLog.mAppsContext != null ) {
       synchronized (mLog.mAppsContext) {
         mConn = acm.makeGuestConnection();
       }
    } else {
         mConn = acm.makeGuestConnection();
    }

    // The most specific cause is reported: the root message's exception, then its text, then a
    // generic failure.
    if (mConn == null) {
      ErrorStack es = acm.getErrorStack();
      if ( es != null) {
        Exception e = null;
        Message m = es.peekRootMessageObject();
        if ( m != null ) {
            Throwable t = m.getException();
            if (t != null) {
                throw new PoolException("Not able to create new database connection.",t);
            }
            else {
                throw new PoolException("Not able to create new database connection: "+
                             m.getMessageText(null));
            }
        }
      }

      throw new PoolException("Not able to create new database connection.");
    }
    // Add Owner from the Hashtable
    mSessionId = (String)initAttributes.get(Const.SESSION_ID);
    mOwner = (String)initAttributes.get(Const.OWNER);
    mTime = System.currentTimeMillis ();
    mDBIdentifier = acm.getDatabaseId();
    mEnv = acm.getEnvironmentStore();
    setEnvVars();

    // These flags make the first initialize call run the full session setup.
    mNew = true;
    mNeedAltSession = true;
    mNeedAppInit = true;
    // The local store entry is removed so a new connection never keeps a reference to a thread.
    m_call_stack = CallStack.getInstance(mConn);
    // ensure we aren't holding reference to borrowing thread
    invokeLocalStore(s_method_cls_remove);
  }

  public DBConnObj (Connection conn, String sessionId, long time,
                    String owner, EnvironmentStore anES)
  {
    super(conn, sessionId, time, owner, anES);

    // Cache log obj
    mLog = mPool.getLog();

    listenerInit();
    m_call_stack = CallStack.getInstance(conn);
    // ensure we aren't holding reference to borrowing thread
    invokeLocalStore(s_method_cls_remove);

    if (isLoggingEnabled(Log.PROCEDURE)) {
       log("DBConnObj(Connection, String, long, String, EnvironmentStore)",
           "Constructed new DBConnObj", Log.PROCEDURE);
    }
  }

 /** Resets the environment values and other fields from the passed hashmap.
  *  Also resets mNeedAltSession and mNeedAppInit based on user and resp.
  *
  * @param initAttributes contains all pertinent init information
  * @return true if successful, false otherwise
  */
  public boolean initialize (Hashtable initAttributes)
  {
    String methodName="initialize()";
    String user_id, resp_id;

    if (isLoggingEnabled(Log.PROCEDURE)) {
        log(methodName, "BEGIN", Log.PROCEDURE);
    }

    if ( !initializable(initAttributes) ) {
	 return false;
    }

    // Reinitialize the AppsListeners
    listenerInit();

    mTime = System.currentTimeMillis ();
    String owner = (String)initAttributes.get(Const.OWNER);
    if ( owner  != null ) {
      mOwner = owner;
    }

    // A connection that has never been initialized must run both the session alteration and the
    // application initialization. The flag is cleared here, so this forced path runs only once per
    // connection.
    if (mNew) {
        setNeedAppInit( true );
        setNeedAltSession( true );
        mNew = false;
        return true;
    }

    // Set to false and then change it if necessary.
    setNeedAppInit( false );
    setNeedAltSession( false );

    // The connection manager's environment wins over the ENVIRONMENT_STORE attribute. One of the
    // two must be present, because tEnv is dereferenced without a null check.
    EnvironmentStore tEnv = null;

    AppsConnectionManager acm = (AppsConnectionManager)initAttributes.get(
                                           Const.CONNECTION_MANAGER);
    if (null != acm) {
        tEnv = acm.getEnvironmentStore();
    }
    else {
        tEnv = (EnvironmentStore) initAttributes.get(
                                           Const.ENVIRONMENT_STORE);
    }

    String tLang = tEnv.getEnv (Const.NLS_LANGUAGE);
    String tUser = tEnv.getEnv(Const.USER_ID);
    String tResp = tEnv.getEnv(Const.RESP_ID);
    String tDate = tEnv.getEnv(Const.NLS_DATE_FORMAT);
    String tDateLang = tEnv.getEnv(Const.NLS_DATE_LANGUAGE);

    if (isLoggingEnabled(Log.STATEMENT)) {
       log(methodName,"tLang = " + tLang + "; " +
		      "mLang = " + mLang + "; " +
		      "tDate = " + tDate + "; " +
		      "mDate = " + mDate + "; " +
		      "tDateLang = " + tDateLang + "; " +
		      "mDateLang = " + mDateLang , Log.STATEMENT);
    }


  // First check the Security Group
  String s_grp = tEnv.getEnv(Const.SECURITY_GROUP_ID);
  // A change of security group forces both steps. It is compared against the stored environment,
  // not a cached field.
  String s = mEnv.getEnv(Const.SECURITY_GROUP_ID);
  if (s_grp != null
      && !s_grp.equals(s))
  {
    setNeedAppInit( true );
    setNeedAltSession( true );
  }


    // Language and date settings only need the session altered, not application initialization.
    if ( tLang != null && !tLang.equals(mLang) ||
	 tDate != null && !tDate.equals(mDate) ||
         tDateLang != null && !tDateLang.equals(mDateLang) ) {
            setNeedAltSession( true );
       if (isLoggingEnabled(Log.STATEMENT)) {
           log(methodName,"Setting mNeedAltSession to true.",Log.STATEMENT);
        }
    }

    if (isLoggingEnabled(Log.STATEMENT)) {
        log(methodName,"tUser = " +tUser + "; " +
                       "mUser = " + mUser,Log.STATEMENT);
        log(methodName,"tResp = " +tResp + "; " +
                       "mResp = " + mResp,Log.STATEMENT);
    }

    // A user change forces both steps. A missing requested user is treated as no change when the
    // session user is null or "-1".
    if (( tUser != null && !tUser.equals(mUser) ) ||
        ( tUser == null &&
          mUser != null && !mUser.equals("-1") )) {
        setNeedAppInit( true );
        setNeedAltSession( true );

        if (isLoggingEnabled(Log.STATEMENT)) {
            log(methodName,"Setting mNeedAppInit to true.",Log.STATEMENT);
            log(methodName,"Setting mNeedAltSession to true.",Log.STATEMENT);
        }
    }

    // A responsibility change needs application initialization only. The same null and "-1" rule
    // as for the user applies.
    if (( tResp != null && !tResp.equals(mResp) ) ||
        ( tResp == null &&
          mResp != null && !mResp.equals("-1") ))
    {
        setNeedAppInit( true );
        if (isLoggingEnabled(Log.STATEMENT)) {
            log(methodName,"Setting mNeedAppInit to true.",Log.STATEMENT);
        }
     }

    // The package reset done in isUsable clears PL/SQL state, so application initialization must
    // always run again.
    if (mPool.getPlsqlReset()) {
            setNeedAppInit(true);
    }	

    if (isLoggingEnabled(Log.STATEMENT)) {
        log(methodName, "mNeedAppInit set to " + needAppInit(), Log.STATEMENT);
        log(methodName, "mNeedAltSession set to " + needAltSession(), Log.STATEMENT);
    }

    return true;
  }


/**
 * Returns true if the connection is usable. If the usable check is enabled,
 * PL/SQL reset is disabled and the connection is borrowed, the connection is
 * verified with a ping, or with a test query when pinging is not possible.
 * If PL/SQL reset is enabled, the package state of the session is reset.
 *
 * @return true if the connection is usable, false otherwise
 */
  public  boolean isUsable() {

    String methodName="isUsable()";
    if (isLoggingEnabled(Log.PROCEDURE)) {
       log(methodName,"BEGIN",Log.PROCEDURE);
    }

    CallableStatement cst = null;
    PreparedStatement st = null;

    Connection conn = mConn;
    boolean usableCheck = mPool.getUsableCheck();

    boolean plsqlReset = mPool.getPlsqlReset(); 

    if (conn == null)  {
         if (isLoggingEnabled(Log.STATEMENT)) {
            log(methodName, "Returning false: "+
                "Connection " + conn + " is null." , Log.STATEMENT);
         }
         return false;
    }
 
    // The ping only runs for a borrowed connection. It is skipped when PL/SQL reset is on, because
    // the reset call below fails on a broken session anyway.
    if (usableCheck && 
        !plsqlReset && /* Skip ping when plsql reset on return */ 
        null != getBorrowingThread()) {
     if(ConnectionManager.canPingDatabase()) {
       if (!ConnectionManager.pingDatabase(conn)) {
         if (isLoggingEnabled(Log.STATEMENT)) {
            log(methodName, "Returning false: "+
                "Connection " + conn + " is not OK." , Log.STATEMENT);
         }
         mPool.newEvent(DbcoPoolEventCodes.CONNECTION_NOT_USABLE);
         return false;
       }
     } else {
         try {
            // The comparison with null is never true in SQL, so the query returns no rows but
            // still needs a round trip to the server.
            st = conn.prepareStatement("select 1 from sys.dual where rowid = null");
            st.executeQuery();
         } catch ( SQLException e ) {
            if (isLoggingEnabled(Log.EXCEPTION)) log(methodName, e);
            mPool.newEvent(DbcoPoolEventCodes.CONNECTION_NOT_USABLE);
            return false;
         } finally {
            JDBC.close(st); 
         }
     }
    }

    if (plsqlReset) {
       try {
         cst = conn.prepareCall("begin dbms_session.reset_package; end;");
         cst.execute();
       } catch (SQLException e) {
         if (isLoggingEnabled(Log.EXCEPTION)) log(methodName, e);
         return false;
       } finally {
        JDBC.close(cst); 
       }
    }

    if (isLoggingEnabled(Log.PROCEDURE)) {
        log(methodName,"END: Returning true.",Log.PROCEDURE);
    }
    return true;

  }

  /**
   * Is this poolable object initializable?
   *
   * Compare the database instance identifiers among the requested database
   * and this instance.
   *
   * @param initAttributes The database identifier must be specified
   *   with the DB_ID key.
   * @return true if this object could be initialized with this attribute set,
   * false otherwise
   */
  public boolean initializable(Hashtable initAttributes) {
    String dbId = (String)initAttributes.get(Const.DB_ID);
    if ( (dbId == null) || !dbId.equals(mDBIdentifier)) {
        return false;
    }
    return true;
  }

  /**
   * Sums the costs of the session settings that differ from the requested environment, so the pool
   * can prefer the cheapest connection to reuse. With the default costs, a connection that differs
   * only in user and responsibility costs 1 + 2 = 3, and one that differs only in language costs
   * 32. A result of -1 means the connection belongs to another database. initAttributes must hold
   * an ENVIRONMENT_STORE.
   */
  public int initializationCost(Hashtable initAttributes) {

    if (!initializable(initAttributes)) return -1; 

    EnvironmentStore cur = (EnvironmentStore) initAttributes.get(
                                           Const.ENVIRONMENT_STORE);
    boolean doReset = mPool.getPlsqlReset(); 
    int returnPriority = 0; 
    for (int i = 0; i < mCosts.length; i++) {
       String name = mCosts[i].getName(); 
       boolean skipNull = mCosts[i].ignoreNull(); 
       String desired =  cur.getEnv(name);
       // APPLICATION_ID is the only setting marked to skip a null request, so a caller that does
       // not name an application is never charged for it.
       if (skipNull && (null == desired)) continue; // Avoid priority decrement
       String actual = mEnv.getEnv(name); 
       // A setting counts when PL/SQL reset forces it (responsibility application, responsibility
       // and user, adding 3 + 2 + 1 = 6 with the defaults), or when its value changes. A requested
       // null against a session value of "-1" counts as no change.
       if ((mCosts[i].plsqlReset() && doReset) ||
           ((null == actual)  && (null != desired)) || 
           ((((null != actual) && !"-1".equals(actual)))  && (null == desired)) || 
           ((null != desired) && !desired.equals(actual))) {
          returnPriority += mCosts[i].getCost(); 
       }  
    }
    return returnPriority; 
  }

/**
  * This method ensures we do not have dirty transactions in the connection
  * being reused. If the context check is enabled, it reloads the environment
  * values from the database session.
  *
  * @return true if connection is valid for reuse, false otherwise
  */
  public boolean isReusable() {

    String methodName="isReusable()";
    if (isLoggingEnabled(Log.PROCEDURE)) {
       log(methodName,"BEGIN",Log.PROCEDURE);
    }

    boolean context_check = mPool.getContextCheck();

    Connection conn = mConn;
    try {
      if (conn == null) {
          if (isLoggingEnabled(Log.EVENT)) {
               log(methodName,
                "END: Returning false: Connection was null.",Log.EVENT);
          }

          return false;
      }

      if (conn.isClosed()) {
        if (isLoggingEnabled(Log.EVENT)) {
            log(methodName,"END: Returning false: Connection was closed.",Log.EVENT);
        }
        mPool.newEvent(DbcoPoolEventCodes.CLOSED_CONNECTION);
        // A closed connection is handed back to the pool's list of closed connections and is never
        // reused.
        mPool.addClosedConnection(this);

        return false;
      }

      // If autocommit is set false, we want to rollback the work
      // and set autocommit to true.

      if ( !conn.getAutoCommit() ) {
        conn.rollback();
        conn.setAutoCommit(true);
      }

      conn.clearWarnings();

    if ( context_check ) {

      // Read the context of the database session and report a mismatch
      EnvironmentStore dEnv = new ServerEnvironmentStore(conn);

      // A mismatch is only reported as an event. The connection stays reusable, and its
      // environment is replaced by what the session actually holds.
      if (!contextsMatch(mEnv, dEnv)) {
        mPool.newEvent(DbcoPoolEventCodes.CONTEXT_MISMATCH);
      }
      if (null != mEnv) {
        // APPLICATION_ID is carried over from the java-tier environment into the one just read
        // from the session.
        dEnv.setEnv(Const.APPLICATION_ID, mEnv.getEnv(Const.APPLICATION_ID)); 
      } 
      mEnv = dEnv;

      setEnvVars();
    }

      // Set the current environment values.
      if (isLoggingEnabled(Log.STATEMENT)) {
          log(methodName,"mUser: "+ mUser +"; mResp: "+mResp+
                         "; mLang: "+mLang+"; mDate: "+mDate+
                         "; mDateLang: "+mDateLang+"; mNumericChar: "+mNumericChar,Log.STATEMENT);
      }
    } catch ( SQLException sqle ) {

      if (isLoggingEnabled(Log.EXCEPTION)) {
          log(methodName, sqle);
      }
      return false;
    }

    if (isLoggingEnabled(Log.PROCEDURE)) {
        log(methodName,"END: Returning true.",Log.PROCEDURE);
    }

    return true;
  }


/**
  * Compare two environment contexts
  * @param o1 - a valid context
  * @param o2 - a context to compare with
  * @return true if the contexts are equal, false otherwise
  */
  private boolean contextsMatch( EnvironmentStore o1,  EnvironmentStore o2) {

    boolean matches = true;

    matches &= match(Const.USER_ID, o1, o2);
    matches &= match(Const.RESP_ID, o1, o2);
    matches &= match(Const.SECURITY_GROUP_ID, o1, o2);
    matches &= match(Const.NLS_LANGUAGE, o1, o2);
    matches &= match(Const.NLS_DATE_FORMAT, o1, o2);
    matches &= match(Const.NLS_DATE_LANGUAGE, o1, o2);
    matches &= match(Const.NLS_NUMERIC_CHARACTERS, o1, o2);

    return matches;

  }


/**
  * Compare one value of two environment stores
  * @param key environment key
  * @param o1 - a valid environment store
  * @param o2 - the environment store to compare with
  * @return true if the values are equal, false otherwise
  */
  private boolean match(String key,
                        EnvironmentStore o1,
                        EnvironmentStore o2) {
    boolean retValue = false;

    String v1 = o1.getEnv(key);
    String v2 = o2.getEnv(key);
    // A java-tier null matches a session value that is null or "-1". A java-tier "-1" matches only
    // "-1".
    if ( (v1 != null && v1.equals(v2)) || 
         (v1 == null && (v2 == null || v2.equals("-1"))) ) {
      retValue = true;
    }
    else {
      if (isLoggingEnabled(Log.EVENT)) {
         log("match()", ""+key+" differs: java-tier = \""+v1+
             "\"; database session = \""+v2+"\".", Log.EVENT);
      }
    }

    return retValue;
  }

/*
    Closes the database connection. With the usable check enabled, the
    connection is only closed if the database answers a ping.
*/

  public void dispose () {
    if (isLoggingEnabled(Log.PROCEDURE)) {
       log("dispose()","BEGIN",Log.PROCEDURE);
    }

    Connection tmpConn = mConn;

    if (tmpConn != null) {
        boolean toClose = true;
        // With the usable check on, a connection that fails the ping is left unclosed. Errors from
        // close are ignored.
        if (mPool.getUsableCheck()) {
            toClose = ConnectionManager.pingDatabase(tmpConn);
        }
        if (toClose) {
            try {
                tmpConn.close();
            } catch (SQLException ex) {
            }
        }
    }
  }

  /**
   * Return a primary key which uniquely identifies this object. If it
   * can be uniquely identified by user/resp tuple, so be it. Default
   * implementation returns null.
   *
   * @return object that uniquely identifies this for reuse.
   */
  public Object primaryKey() {
      if (isLoggingEnabled(Log.PROCEDURE)) {
         log("primaryKey()","BEGIN",Log.PROCEDURE);
      }
     return null;
  }

  /**
   * Return a primary key which uniquely identifies this object.
   * If it can be uniquely identified by user/resp tuple, so be it.
   * Default implementation returns null.
   *
   * @return object that uniquely identifies this for reuse.
   */
  public Object primaryKey(Hashtable initAttr) {
      if (isLoggingEnabled(Log.PROCEDURE)) {
         log("primaryKey(Hashtable)","BEGIN",Log.PROCEDURE);
      }
     return null;
  }

  /**
   * Set the current thread as the thread using this DBConnObj
   */
  public void setBorrowingThread() {

    setBorrowingThread(Thread.currentThread());

  }


  /**
   * Set the thread using this DBConnObj and record a new call stack
   *
   * @param t Thread utilizing the connection or null if returning to the free pool
   */
  public void setBorrowingThread(Thread t) {
    setBorrowingThread(t, true); 
  }

  /**
   * Set the thread using this DBConnObj
   *
   * @param t Thread utilizing the connection or null if returning to the free pool 
   * @param resetStack Reset and record fresh call stack
   */
  public void setBorrowingThread(Thread t, boolean resetStack ) {
    mBorrowingThread = t;
    // The call stack used for leak reports is re-recorded when asked, or when none has been
    // recorded yet.
    if (resetStack || null == m_call_stack) {
      m_call_stack = CallStack.getInstance(mConn);       // record [new] call stack
    }
    // A null thread means the connection goes back to the free pool, so it is removed from the
    // thread's local store. Any other thread gets it stored.
    if (null == t) {
      invokeLocalStore(s_method_cls_remove);          // Remove connection from the local store
    } else { 
      invokeLocalStore(s_method_cls_put);             // Put connection into the local store
    }
  }

  // Invoke a ConnectionLocalStore method with this connection, if available
  private void invokeLocalStore(Method m) {
    if ((null != s_cls_class) && (null != m)) {
      try {
        // The store methods are static, so they are invoked without a target. Any reflective
        // failure is rethrown unchecked as an AppsException.
        m.invoke(null,new Object [] {mConn});
      } catch (Exception e) {
        throw new AppsException(e);
      }
    }
  }


  /**
   * Return Thread currently using this DBConnObj
   *
   *
   * @return Thread using the connection
   */
  public Thread getBorrowingThread() {

    return mBorrowingThread;

  }



  /**
   * Initialize listeners
   *
   */
  private void listenerInit() {
    // Initialize the listeners
    mListeners = new Hashtable(5);  // Default size is 11.

  }

  /** Reveals connection status
   *
   */
  public int getReleaseLevel() {
    return mReleaseLevel;
  }


  /** Allows setting release level when connection harvested
   * @param level A number that identifies release level
   */
  public void setReleaseLevel(int level) {
    mReleaseLevel = level;
    // Setting a release level also counts as an access, which moves the last access time forward.
    setLastAccessMillis(); // The Last Access should be changed when the release Level is set


  }



  /** Gets the last time a releaseLevel was set
   * @return the milliseconds since epoch, January 1, 1970 when release level set
   */
  public long getLastAccessMillis() {
    return mLastAccessMillis;
  }



  /** Sets the last time a releaseLevel was set to the current time of  day.
   */
  private void setLastAccessMillis() {
    mLastAccessMillis = System.currentTimeMillis();
  }



  /** Adds a pool harvest listener into our connection and returns the same
   * reference.
   *
   * @param appsContext AppsContext of listener
   * @param newListener PoolHarvestListener object
   * @return reference to new listener
   *
   */
  public PoolListener addListener(AppsContext appsContext, PoolListener newListener) {
    mListeners.put(newListener, appsContext);
    return newListener;
  }


  /** Removes an identified pool harvest listener from our connection and
   * returns the same reference for it.
   *
   * @param oldListener PoolHarvestListener object
   * @return reference to old listener
   *
   */
  public PoolListener removeListener(PoolListener oldListener) {
    mListeners.remove(oldListener);
    return oldListener;
  }



  /** Notify installed listeners about a release of this connection.
   * @param newReleaseLevel the release level passed in the Pool Harvest Event
   * @return count of actual notified listeners
   */

  public int notifyListeners (int newReleaseLevel) {
    int notifyCount = 0;
      try {
        String methodName="notifyListeners()";
        if (isLoggingEnabled(Log.PROCEDURE)) log(methodName, "BEGIN", Log.PROCEDURE);

        Enumeration listenerKeys = mListeners.keys();
        while (listenerKeys.hasMoreElements()) {
          PoolListener poolListener = (PoolListener) listenerKeys.nextElement();
          // Only harvest listeners are notified and counted. Each event carries the AppsContext
          // the listener was registered with.
          if (poolListener instanceof PoolHarvestListener) {
            PoolHarvestListener tmpListener = (PoolHarvestListener)poolListener;
            AppsContext tmpAppsContext = (AppsContext)mListeners.get(poolListener);

            tmpListener.releaseConnection(new PoolHarvestEvent(tmpAppsContext,
                                                               mConn,
                                                               newReleaseLevel));
            notifyCount++;
          }
        }
      return notifyCount;
    }
    finally {
       if (isLoggingEnabled(Log.PROCEDURE)) log("notifyListeners()", "END", Log.PROCEDURE);
    }
  }


  /**
   * Report the number of listeners
   *
   * @return Count of listeners
   */
  public int listenerCount() {

    return mListeners.size();
  }

  public String toString() { 
    String clsName      = SELF.getName();
    final String extended  = super.toString();
    String releaseLevel = String.valueOf(mReleaseLevel);
    final String at = "@";
    // Capacity covers the variable parts plus about 100 characters of fixed text and the hash.
    final StringBuffer buffer = new StringBuffer (100 + clsName.length() + extended.length() + releaseLevel.length());
    buffer
       .append("[").append(clsName).append(at).append(Integer.toHexString(hashCode()))
       .append(" $Revision: 120.7.12010000.2 $ extends ").append(extended)
       .append(" {").append(releaseLevel)
       .append("}]"); 
    return buffer.toString();
  }

  public CallStack getCallStack() {
    return m_call_stack;
  }
  public String getStackTrace() {
    return getCallStack().getStackTraceString();
  }

  public long getTimeStamp() {
    return m_call_stack.getTimestamp();
  }

  LeakedConnectionException leaked(boolean asAborted) { 
    // With leak disposal on, an aborted connection is closed unless its entire recorded stack
    // trace matches the ignore pattern. A leak is recorded in every case.
    if (s_leak_disposal) {
      if (null != s_dispose_ignore) {
        final String stackTrace = getStackTrace();
        if (s_dispose_ignore.matcher(stackTrace).matches()) { 
          asAborted = false;
        }
      }
      if (asAborted) {
        dispose(); // Closes DB connection
      }
    }
    return LeakedConnectionException.record(getCallStack()); 
  }
 
  public AppsLog getLog() {
    return mLog;
  }

  private void log(AppsLog log, String sourceMethod, String parm1,int level) {
   if (null != log && null != sourceMethod && null != parm1) {
    log.write(this,"Pool."+sourceMethod + ": " +parm1,level);
   }
  }

  private void log(AppsLog log, String sourceMethod, Message parm1,int level) {
   if (null != log && null != sourceMethod && null != parm1) {
    log.write(this,parm1,level);
   }
  }
  private void log(String sourceMethod, String parm1,int level) {
      log(getLog(), sourceMethod, parm1, level);
  }

  protected void log(String sourceMethod, Throwable err) {
    // Throwables are logged only when level 4 is enabled.
    if (null == sourceMethod || null == err || ! isLoggingEnabled(Log.EXCEPTION)) {
      return;
    }
    AppsLog log = getLog();
    if (log instanceof AppsLog) {
      log.write(
        new StringBuffer(100).append(getClass().getName()).append(".")
                             .append(sourceMethod).toString(), err
      );
    }
  }

  /**
   * Protected method to implement logging level optmization,
   * suitable for initialization in constructors
   * @param log invocation target 
   * @param level minimum request level 
   */
  protected boolean isLoggingEnabled(AppsLog log, int level) {
    if (null == log) {
      return false; 
    }
    return log.isEnabled(level);
  }

  protected boolean isLoggingEnabled(int level) { 
    return isLoggingEnabled(getLog(), level);
  }

}
