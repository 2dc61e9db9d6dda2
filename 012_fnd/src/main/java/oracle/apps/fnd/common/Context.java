/*
 * Holds one session's stores, log, connection manager and JDBC connection, and creates most of
 * them lazily. Each getter calls a protected make* factory the first time it is needed, so a
 * subclass changes behaviour by overriding those factories. The full constructors run initialize,
 * which records the connect string in the environment store and then builds the log, error stack
 * and connection manager in that order. getJDBCConnection caches one primary connection in mConn,
 * while getExtraJDBCConnection borrows without caching. Both push the JDBC state onto a state
 * stack and pop it in finally, and releases hand connections back to the connection manager.
 */
package oracle.apps.fnd.common;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;

import oracle.apps.fnd.common.pool.ConnectionAttributes;
import oracle.apps.fnd.common.pool.SelectionAttributes;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.security.ConnectString;
import oracle.apps.fnd.security.ConnectionManager;
import oracle.apps.fnd.security.SessionManager;
import oracle.apps.fnd.security.UserPwd;
import oracle.apps.fnd.util.JDBC;

/**
 * Base class that holds the framework stores, the log and the
 * JDBC connection handling for a session.
 */
public class Context
  implements Cloneable, DatabaseClass
{

  public static final String RCS_ID = "$Header: Context.java 120.7.12010000.15 2010/04/23 22:54:57 builder ship $";
  /**
   * Evaluated once when the class is initialized, which passes RCS_ID and this class to
   * VersionInfo.
   */
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, Context.class);

  protected ErrorStack mErrorStack;

  private ConnectionManager mConnMgr;

  protected ResourceStore mResStore;
  private PreferenceStore mPrefsStore;
  private ProfileStore mProfsStore;
  private ILocale mLocale;
  private EnvironmentStore mEnvStore;
  /**
   * The primary connection cached by getJDBCConnection; releaseJDBCConnection clears it when that
   * same connection is returned, and clone sets it to null in the copy.
   */
  protected Connection mConn;
  protected Log mLog;
  private String mSessionId;
  private SessionManager mSessionManager = null;

  /**
   * Created eagerly, but getContextProperties still recreates it if it is ever null.
   */
  private Properties mProperties = new Properties();

  private UserPwd mUserPwd;

  /**
   * setState pushes onto this stack and popState pops it; callers pop only when their own setState
   * returned true, so nested JDBC calls do not pop a state they did not push.
   */
  private StateStack m_ContextStateStack = new StateStack();

  /**
   * Builds only the error stack; the log, environment store and connection manager are created
   * later by their getters on first use.
   */
  protected Context()
  {
    setErrorStack(makeErrorStack(null));
  }

  /**
   * Runs the same initialize sequence a subclass can call from its own constructor.
   */
  public Context(UserPwd pUserPwd, ConnectString pConnectString)
  {
    initialize(pUserPwd,pConnectString);
  }

  /**
   * Wraps both strings in their typed forms and delegates to the typed constructor.
   */
  public Context(String pUserPwd, String pConnectString)
  {
    this(new UserPwd(pUserPwd), new ConnectString(pConnectString));
  }

  /**
   * Hook that borrowConnection calls with the selection attributes before USER_PWD is added and
   * before the pool is asked; the default does nothing.
   */
  protected void connectionCheck(Attributes attr)
  {
  }

  /**
   * Hook run right after a successful borrow; borrowConnection ignores any exception it throws, so
   * the borrowed connection is still returned.
   */
  protected void connectionBorrowed(ConnectionContainer conn)
  {
  }

  /**
   * The order matters: the environment store must exist before setEnv is called, and the log and
   * error stack must exist before setConnectionManager, because a failed reflective construction
   * logs and writes to the error stack. A null connect string is stored as the text "null" under
   * both DB_ID and JDBC_URL.
   */
  protected final Context initialize(UserPwd pUserPwd, ConnectString pConnectString)
  {
    setUserPwd(pUserPwd);
    setEnvironmentStore();

    String db = String.valueOf(pConnectString);
    mEnvStore.setEnv("DB_ID",db);
    mEnvStore.setEnv("JDBC_URL",db);

    setLog();
    setErrorStack();
    setConnectionManager();
    return this;
  }

  /**
   * Iterates over a clone so that setContextProperty never changes the map being enumerated;
   * propertyNames also yields keys from the defaults, and a null argument is ignored.
   */
  public final Context setContextProperties(Properties pProperties)
  {
    if( pProperties != null )
    {
      Properties p = (Properties)pProperties.clone();
      Enumeration e = p.propertyNames();
      while( e.hasMoreElements() )
      {
        String k = (String)e.nextElement();
        setContextProperty(k,p.getProperty(k));
      }
    }
    return this;
  }

  /**
   * Pairs where the name or the value is null are skipped silently, since Properties, being a
   * Hashtable, rejects null keys and values.
   */
  public Context setContextProperty(String pName, String pValue)
  {
    if( pName != null && pValue != null )
    {
      getContextProperties().put(pName,pValue);
    }
    return this;
  }
  public Context setContextProperty(String pName, boolean pValue)
  {
    return setContextProperty(pName,String.valueOf(pValue));
  }
  public Context setContextProperty(String pName, long pValue)
  {
    return setContextProperty(pName,String.valueOf(pValue));
  }

  protected Properties getContextProperties()
  {
    if( null == mProperties )
    {
      mProperties = new Properties();
    }
    return mProperties;
  }

  public final UserPwd getUserPwd()
  {
    return mUserPwd;
  }

  protected final UserPwd setUserPwd(UserPwd pUserPwd)
  {
    mUserPwd = pUserPwd;
    return pUserPwd;
  }

  public ConnectionManager getConnectionManager()
  {
    if( null == mConnMgr )
    {
      setConnectionManager();
    }
    return mConnMgr;
  }

  protected ConnectionManager setConnectionManager(ConnectionManager pConnMgr)
  {
    mConnMgr = pConnMgr;
    return pConnMgr;
  }

  protected final ConnectionManager setConnectionManager()
  {
    return setConnectionManager((Object [])null);
  }

  protected final ConnectionManager setConnectionManager(Object [] pParams)
  {
    return setConnectionManager(makeConnectionManager(pParams));
  }

  protected ConnectionManager makeConnectionManager(Object [] pParams)
  {
    return makeConnectionManager(ConnectionManager.class,pParams);
  }

  /**
   * Looks up a constructor on pClass whose parameter types are s_paramsConnectionManager, then
   * invokes it with this context. If construction fails, the cause is unwrapped from
   * InvocationTargetException, logged, and recorded as AOLJ_JAVA_EXCEPTION with a MESSAGE token.
   * An InitializationException is then thrown. END is logged in finally on both the success and
   * the failure path.
   */
  protected final ConnectionManager makeConnectionManager(Class pClass, Object [] pParams)
  {
    String tMethodName = "makeConnectionManager";
    if( isLoggingEnabled(Log.PROCEDURE) )
    {
      logWrite(tMethodName,new Object [] {pClass}, "BEGIN", Log.PROCEDURE);
    }
    try
    {
      // getConstructor finds only public constructors, so a ConnectionManager class without a
      // public (Context) constructor ends in the catch block.
      Constructor cm = pClass.getConstructor(s_paramsConnectionManager);
      Object cmi = cm.newInstance(new Object [] {this});
      return (ConnectionManager)cmi;
    }
    catch( Exception e )
    {
      Throwable t = e;
      if( e instanceof InvocationTargetException )
      {
        t = ((InvocationTargetException)e).getTargetException();
      }
      if ( isLoggingEnabled(Log.EXCEPTION) )
      {
         logWrite(tMethodName,t.getMessage(),Log.EXCEPTION);
      }
      ErrorStack es = getErrorStack();
      es.addMessage("FND","AOLJ_JAVA_EXCEPTION");
      es.addToken("MESSAGE","Can not create "+pClass.getName()+": "+t.toString());
      es.addStackTrace(t);
      throw new InitializationException(t);
    }
    finally
    {
      if( isLoggingEnabled(Log.PROCEDURE) )
      {
        logWrite(tMethodName,"END", Log.PROCEDURE);
      }
    }
  }

  public EnvironmentStore getEnvStore()
  {
    return getEnvironmentStore();
  }

  public EnvironmentStore getEnvironmentStore()
  {
    if( null == mEnvStore)
    {
      setEnvironmentStore();
    }
    return mEnvStore;
  }

  protected EnvironmentStore setEnvironmentStore(EnvironmentStore pEnvStore)
  {
    mEnvStore = pEnvStore;
    return pEnvStore;
  }

  protected final EnvironmentStore setEnvironmentStore()
  {
    return setEnvironmentStore((Object [])null);
  }

  /**
   * Creates the store only when none exists, so the call in initialize keeps a store that a
   * subclass has already set.
   */
  protected final EnvironmentStore setEnvironmentStore(Object [] pParams)
  {
    if( null == mEnvStore )
    {
      return setEnvironmentStore(makeEnvironmentStore(pParams));
    }
    else
    {
      return mEnvStore;
    }
  }

  protected EnvironmentStore makeEnvironmentStore(Object [] pParams)
  {
    return new GenericEnvironmentStore();
  }

  public ErrorStack getErrorStack()
  {
    if( null == mErrorStack)
    {
      setErrorStack();
    }
    return mErrorStack;
  }

  protected ErrorStack setErrorStack(ErrorStack pErrorStack)
  {
    mErrorStack = pErrorStack;
    return pErrorStack;
  }

  protected final ErrorStack setErrorStack()
  {
    return setErrorStack((Object [])null);
  }

  /**
   * The null check and the assignment run under the context's lock, so concurrent first calls do
   * not both install a new error stack.
   */
  protected final synchronized ErrorStack setErrorStack(Object [] pParams)
  {
    if( null == mErrorStack )
    {
      return setErrorStack(makeErrorStack(pParams));
    }
    else
    {
      return mErrorStack;
    }
  }

  protected ErrorStack makeErrorStack(Object [] pParams)
  {
    return new ErrorStack(this);
  }

  public ProfileStore getProfileStore()
  {
    if( null == mProfsStore )
    {
      setProfileStore();
    }
    return mProfsStore;
  }

  protected ProfileStore setProfileStore(ProfileStore pProfsStore)
  {
    mProfsStore = pProfsStore;
    return pProfsStore;
  }

  protected final ProfileStore setProfileStore()
  {
    return setProfileStore((Object [])null);
  }

  /**
   * Same lazy pattern as the error stack; if makeProfileStore returns null, the field stays null
   * and every later getProfileStore call runs the factory again.
   */
  protected final synchronized ProfileStore setProfileStore(Object [] pParams)
  {
    if( null == mProfsStore )
    {
      return setProfileStore(makeProfileStore(pParams));
    }
    else
    {
      return mProfsStore;
    }
  }

  /**
   * Returns null, so getProfileStore yields null unless a subclass overrides this factory.
   */
  protected ProfileStore makeProfileStore(Object [] pParams)
  {
    return null;
  }

  public ResourceStore getResourceStore()
  {
    if( null == mResStore)
    {
      setResourceStore();
    }
    return mResStore;
  }

  public ResourceStore setResourceStore(ResourceStore pResStore)
  {
    mResStore = pResStore;
    return pResStore;
  }

  protected final ResourceStore setResourceStore()
  {
    return setResourceStore((Object [])null);
  }

  protected final synchronized ResourceStore setResourceStore(Object [] pParams)
  {
    if( null == mResStore )
    {
      return setResourceStore(makeResourceStore(pParams));
    }
    else
    {
      return mResStore;
    }
  }

  /**
   * Returns null by default, so getResourceStore keeps retrying this factory and returns null.
   */
  protected ResourceStore makeResourceStore(Object [] pParams)
  {
    return null;
  }

  public PreferenceStore getPreferenceStore()
  {
    if( null == mPrefsStore)
    {
      setPreferenceStore();
    }
    return mPrefsStore;
  }

  public PreferenceStore setPreferenceStore(PreferenceStore pPrefsStore)
  {
    mPrefsStore = pPrefsStore;
    return pPrefsStore;
  }

  protected final PreferenceStore setPreferenceStore()
  {
    return setPreferenceStore((Object [])null);
  }

  protected final synchronized PreferenceStore setPreferenceStore(Object [] pParams)
  {
    if( null == mPrefsStore )
    {
      return setPreferenceStore(makePreferenceStore(pParams));
    }
    else
    {
      return mPrefsStore;
    }
  }

  /**
   * Returns null by default; getPreferenceStore therefore returns null unless a subclass supplies
   * a store.
   */
  protected PreferenceStore makePreferenceStore(Object [] pParams)
  {
    return null;
  }

  public ILocale getLocaleInstance()
  {
    if( null == mLocale )
    {
      setLocaleInstance();
    }
    return mLocale;
  }

  protected ILocale setLocaleInstance(ILocale pLocale)
  {
    mLocale = pLocale;
    return pLocale;
  }

  protected final ILocale setLocaleInstance()
  {
    return setLocaleInstance((Object [])null);
  }

  protected final synchronized ILocale setLocaleInstance(Object [] pParams)
  {
    if( null == mLocale )
    {
      return setLocaleInstance(makeLocaleInstance(pParams));
    }
    else
    {
      return mLocale;
    }
  }

  protected ILocale makeLocaleInstance()
  {
    return makeLocaleInstance(null);
  }

  /**
   * pParams is ignored; the locale reads from the environment store, creating that store if
   * needed.
   */
  protected ILocale makeLocaleInstance(Object[] pParams)
  {
    return new NLSLocaleImpl(getEnvironmentStore());
  }

  /**
   * With a null conn, only the cached primary connection is used; if none is cached, the method
   * returns false without borrowing one. Any false result is logged at EXCEPTION level.
   */
  public boolean setLanguageContext(String pNLSLanguage, String pNLSDateFormat,
                                    String pNLSDateLang, String pNLSNumChar,
                                    String pNLSSort, String pNLSTerritory,
                                    Connection conn)
  {
    String methodName = "setLanguageContext()";
    if( isLoggingEnabled(Log.PROCEDURE) )
    {
       logWrite(methodName,"BEGIN", Log.PROCEDURE);
    }
    boolean result = false;
    if (conn == null) {
      conn = getConn();
      if (conn != null) {
        result = setLanguageContextPrivate(pNLSLanguage, pNLSDateFormat,
                                           pNLSDateLang, pNLSNumChar,
                                           pNLSSort, pNLSTerritory, conn);
      }
    }
    else {
      result = setLanguageContextPrivate(pNLSLanguage, pNLSDateFormat,
                                         pNLSDateLang, pNLSNumChar, pNLSSort,
                                         pNLSTerritory, conn);
    }
    if( !result && isLoggingEnabled(Log.EXCEPTION) )
    {
      logWrite(methodName,"setLanguageContext() failed", Log.EXCEPTION);
    }
    if ( isLoggingEnabled(Log.PROCEDURE) )
    {
       logWrite(methodName,"END", Log.PROCEDURE);
    }
    return result;
  }

  private boolean setLanguageContextPrivate(String pNLSLanguage, String pNLSDateFormat,
                                            String pNLSDateLang, String pNLSNumChar,
                                            String pNLSSort, String pNLSTerritory,
                                            Connection conn)
  {
    // Six set_nls calls in one anonymous block; each odd bind is a parameter name from Const and
    // the next even bind is its value.
    String sql = "begin dbms_session.set_nls(:1,:2); dbms_session.set_nls(:3,:4); "+
                 "dbms_session.set_nls(:5,:6); dbms_session.set_nls(:7,:8); "+
                 "dbms_session.set_nls(:9,:10); dbms_session.set_nls(:11,:12); "+
                 "end;";

    CallableStatement stmt = null;
    try {
      stmt = conn.prepareCall(sql);
      stmt.setString(1,Const.NLS_LANGUAGE);
      stmt.setString(2,pNLSLanguage);
      stmt.setString(3,Const.NLS_DATE_FORMAT);
      // The date format and numeric characters are wrapped in double quotes before binding, while
      // the other four values are bound unchanged; for example, ".," is bound as "\".,\"".
      stmt.setString(4,"\""+pNLSDateFormat+"\"");
      stmt.setString(5,Const.NLS_DATE_LANGUAGE);
      stmt.setString(6,pNLSDateLang);
      stmt.setString(7,Const.NLS_NUMERIC_CHARACTERS);
      stmt.setString(8,"\""+pNLSNumChar+"\"");
      stmt.setString(9,Const.NLS_SORT);
      stmt.setString(10,pNLSSort);
      stmt.setString(11,Const.NLS_TERRITORY);
      stmt.setString(12,pNLSTerritory);
      stmt.execute();

      (new NLSLocaleImpl(getEnvironmentStore())).
                          setNLSContext(pNLSLanguage,pNLSDateFormat,
                                        pNLSDateLang,pNLSNumChar,
                                        pNLSSort,pNLSTerritory);
      return true;
    }
    catch (SQLException e)
    {
      // On failure, two messages are pushed: SQL_PLSQL_ERROR with the error code, reason and
      // routine, then AOLJ_JAVA_EXCEPTION listing all six requested values. The method returns
      // false rather than throwing.
      ErrorStack es = getErrorStack();
      es.addMessage("FND","SQL_PLSQL_ERROR");
      es.addToken("ERRNO",e.getErrorCode());
      es.addToken("REASON",e.toString());
      es.addToken("ROUTINE","dbms_session.set_nls()");
      es.addStackTrace(e);
      es.addMessage("FND","AOLJ_JAVA_EXCEPTION");
      es.addToken("MESSAGE",Const.NLS_LANGUAGE+"="+pNLSLanguage+"; "+
                            Const.NLS_DATE_FORMAT+"="+pNLSDateFormat+"; "+
                            Const.NLS_DATE_LANGUAGE+"="+pNLSDateLang+"; "+
                            Const.NLS_NUMERIC_CHARACTERS+"="+pNLSNumChar+"; "+
                            Const.NLS_SORT+"="+pNLSSort+"; "+
                            Const.NLS_TERRITORY+"="+pNLSTerritory);
      es.addStackTrace(e);
      return false;
    }
    finally
    {
      // Closes the statement on both the success and the failure path.
      JDBC.close(stmt);
    }
  }

  public Log getLog()
  {
    if( null == mLog)
      setLog();
    return mLog;
  }
  public void setLog(Log pLog)
  {
    mLog = pLog;
  }
  protected final void setLog()
  {
    setLog((Object [])null);
  }
  /**
   * Installs a log only when none is set, so clone's call to setLog keeps the log reference that
   * super.clone copied.
   */
  protected final synchronized void setLog(Object [] pParams)
  {
    if( mLog == null )
    {
      setLog(makeLog(pParams));
    }
  }
  /**
   * The default is an AppsLog; isLoggingEnabled and the logWrite methods write only to an AppsLog.
   */
  protected Log makeLog(Object [] pParams)
  {
    return new AppsLog();
  }

  public SessionManager getSessionManager()
  {
    if( null == mSessionManager)
    {
      setSessionManager();
    }
    return mSessionManager;
  }

  protected final SessionManager setSessionManager(SessionManager pSessionManager)
  {
    mSessionManager = pSessionManager;
    return pSessionManager;
  }
  protected final SessionManager setSessionManager()
  {
    return setSessionManager(makeSessionManager());
  }

  /**
   * Returns null by default, so getSessionManager calls this factory on every call until a
   * subclass supplies a manager.
   */
  protected SessionManager makeSessionManager()
  {
    return null;
  }

  public String getSessionId()
  {
    if (mSessionId == null)
    {
      return setSessionId();
    }
    return mSessionId;
  }

  protected final String setSessionId()
  {
    return mSessionId = makeSessionId();
  }

  /**
   * Builds the id from the identity hash code, for example a hashCode of 255 gives "0xff";
   * getSessionId caches it after the first call.
   */
  protected String makeSessionId()
  {
    return "0x"+Integer.toHexString(hashCode());
  }

  /**
   * Creates the connection manager first if none exists yet.
   */
  public String getDatabaseId()
  {
    return getConnectionManager().getDatabaseId();
  }

  protected Connection getConn()
  {
    return mConn;
  }

  protected Connection setConn(Connection pConn)
  {
    mConn = pConn;
    return pConn;
  }

  public Connection getJDBCConnection()
  {
    if( isLoggingEnabled(Log.PROCEDURE) )
    {
      logWrite("getJDBCConnection()","BEGIN/END", Log.PROCEDURE);
    }
    return getJDBCConnection(null,getSessionId());
  }
  public Connection getJDBCConnection(Object pThis)
  {
    String tMethodName = "getJDBCConnection";
    if( isLoggingEnabled(Log.PROCEDURE) )
    {
      logWrite(tMethodName,new Object [] {pThis}, "BEGIN/END", Log.PROCEDURE);
    }
    return getJDBCConnection(pThis,getSessionId());
  }
  /**
   * Reuses mConn unless it is closed or isClosed fails; otherwise it borrows a new, unprotected
   * connection. The result is cached in mConn, even when it is null. The JDBC state is popped only
   * if this call pushed it.
   */
  public Connection getJDBCConnection(Object pThis, String pSessionId)
  {
     boolean stateSet = setState(ContextState.JDBC);
     try
     {
        String tMethodName = "getJDBCConnection";
        if( isLoggingEnabled(Log.PROCEDURE) )
        {
           logWrite(tMethodName,new Object [] {pThis, pSessionId},
                      "BEGIN/END", Log.PROCEDURE);
        }
        Connection tConn = getConn();
        if( isClosed(tConn) )
        {
           tConn = null;
        }
        if( tConn == null )
        {
           tConn = getConnection(pThis,pSessionId,false);
        }
        return setConn(tConn);
      }
      finally
      {
        if (stateSet)
          popState();
      }
  }

  public Connection getExtraJDBCConnection()
  {
    return getExtraJDBCConnection(this);
  }
  public Connection getExtraJDBCConnection(Object pThis)
  {
    return getExtraJDBCConnection(pThis,getSessionId());
  }
  /**
   * Borrows a separate connection that is not cached in mConn; a null session id is replaced with
   * this context's id. The caller returns it through releaseExtraJDBCConnection.
   */
  public Connection getExtraJDBCConnection(Object pThis, String pSessionId)
  {
     boolean stateSet = setState(ContextState.JDBC);
     try
     {
        String tMethodName = "getExtraJDBCConnection";
        if( isLoggingEnabled(Log.PROCEDURE) )
        {
           logWrite(tMethodName,new Object [] {pThis,pSessionId}, "BEGIN/END", Log.PROCEDURE);
        }
        if( pSessionId == null )
        {
           pSessionId = getSessionId();
        }

        Connection conn = getConnection(pThis,pSessionId,false);
        return conn;
     }
     finally
     {
        if (stateSet)
           popState();
     }
  }

  /**
   * A non-null getInternalConnection bypasses the pool completely; releaseJDBCConnection checks
   * the same hook and returns nothing in that case. A null container yields a null connection.
   */
  private Connection getConnection(Object pThis, String pSessionId,
                                             boolean pIsProtected)
  {
    Connection conn = getInternalConnection();
    if (null != conn)
    {
      return conn;
    }

    ConnectionContainer connObj =
           borrowConnection(pThis,pSessionId,pIsProtected);

    if (connObj != null)
    {
      return connObj.getConnection();
    }

    return null;
  }

  /**
   * Returns null by default, so connections come from the connection manager.
   */
  protected Connection getInternalConnection()
  {
    return null;
  }

  /**
   * Builds SelectionAttributes holding the session id, the IS_PROTECTED flag and an OWNER string,
   * then passes them to connectionCheck and adds the user/password before borrowing. A null pThis
   * is replaced with this context, so OWNER is then this context's toString. A PoolException is
   * recorded on the error stack, with its wrapped cause when there is one, and rethrown.
   */
  protected ConnectionContainer borrowConnection(Object pThis, String pSessionId,
                                                 boolean pIsProtected)
  {
    boolean stateSet = setState(ContextState.JDBC);
    ConnectionContainer container = null;
    try
    {
      String tMethodName = "borrowConnection";
      if( isLoggingEnabled(Log.PROCEDURE) )
      {
        logWrite(tMethodName,new Object [] {pThis,pSessionId,new Boolean(pIsProtected)}, "BEGIN", Log.PROCEDURE);
      }

      if( null == pThis )
      {
        pThis = this;
      }

      Attributes attr = new SelectionAttributes(getConnectionManager()).
                                 setSessionId(pSessionId).
                                 set(Const.IS_PROTECTED,new Boolean(pIsProtected)).
                                 set(Const.OWNER,String.valueOf(pThis));
      connectionCheck(attr);

      if( null != mUserPwd )
      {
        attr.set(Const.USER_PWD, mUserPwd.toString());
      }

      try
      {
        container =
          getConnectionManager().borrowConnection(attr);
        try
        {
          // Hook failures are swallowed here so that a subclass hook cannot lose a connection that
          // has already been borrowed.
          connectionBorrowed(container);
        }
        catch( Exception e )
        {
        }
      }
      catch(PoolException pe)
      {
        Throwable tThrowable = pe.getWrappedException();
        ErrorStack es = getErrorStack();
        es.addMessage("FND","AOLJ_JAVA_EXCEPTION");
        if (tThrowable != null)
        {
          es.addToken("MESSAGE", pe.getMessage() + " Cause:" + tThrowable.toString());
          es.addStackTrace(tThrowable);
        }
        else
        {
          es.addToken("MESSAGE", pe.getMessage());
          es.addStackTrace(pe);
        }
        throw pe;
      }
      finally
      {
        if( isLoggingEnabled(Log.PROCEDURE) )
        {
          logWrite(tMethodName,"END", Log.PROCEDURE);
        }
      }
    }
    finally
    {
      if (stateSet)
        popState();
    }
    return container;
  }

  public void releaseJDBCConnection()
  {
    if( isLoggingEnabled(Log.PROCEDURE) )
    {
         logWrite("releaseJDBCConnection()","BEGIN/END", Log.PROCEDURE);
    }
    releaseJDBCConnection(getConn());
  }
  private void releaseJDBCConnection(Connection pConn)
  {
    String tMethodName = "releaseJDBCConnection";
    if( isLoggingEnabled(Log.PROCEDURE) )
    {
        logWrite(tMethodName,new Object [] {pConn}, "BEGIN/END", Log.PROCEDURE);
    }
    releaseJDBCConnection(pConn,getSessionId());
  }
  /**
   * Does nothing when an internal connection is present or pConn is null. Otherwise it returns
   * pConn to the manager with the session id and user/password attributes, and clears mConn if
   * pConn was the cached primary connection, so the next getJDBCConnection borrows again.
   */
  public void releaseJDBCConnection(Connection pConn, String pSessionId)
  {
    if( null != getInternalConnection() )
    {
      return;
    }

    String tMethodName = "releaseJDBCConnection";
    if( isLoggingEnabled(Log.PROCEDURE) )
    {
        logWrite(tMethodName,new Object [] {pConn,pSessionId}, "BEGIN/END", Log.PROCEDURE);
    }
    if( pConn != null )
    {
      Attributes attr = new ConnectionAttributes(getConnectionManager(),pConn).
                                 setSessionId(pSessionId);
      if( null != mUserPwd )
      {
        attr.put(Const.USER_PWD, mUserPwd.toString());
      }
      getConnectionManager().returnConnection(attr);
      if( pConn == getConn() )
      {
        setConn(null);
      }
    }
  }

  /**
   * Goes through the same private path as the primary release, using this context's current
   * session id.
   */
  public void releaseExtraJDBCConnection(Connection pConn)
  {
    String tMethodName = "releaseExtraJDBCConnection";
    if( isLoggingEnabled(Log.PROCEDURE) )
    {
        logWrite(tMethodName,new Object [] {pConn}, "BEGIN/END", Log.PROCEDURE);
    }
    releaseJDBCConnection(pConn);
  }

  /**
   * A null connection counts as not closed, and callers check for null separately; if isClosed
   * throws SQLException, the connection is treated as closed.
   */
  protected boolean isClosed(Connection pConn)
  {
    try
    {
      return (pConn != null && pConn.isClosed());
    }
    catch( SQLException e )
    {
      return true;
    }
  }

  /**
   * Prefixes the runtime class name, which may be a subclass, for example
   * "pkg.Sub.getJDBCConnection: BEGIN/END". A null method name or message writes nothing.
   */
  protected Context logWrite(String pMethodName, String pMessage, int pLevel)
  {
    if(null == pMethodName || null == pMessage)
    {
      return this;
    }
    if(isLoggingEnabled(pLevel))
    {
      return
       logWrite(getClass().getName()+"."+pMethodName+": "+pMessage,
                                                               pLevel);
    }
    return this;
  }

  /**
   * Joins the parameters with commas, for example {null,"s1",false} becomes
   * "borrowConnection(null,s1,false): ", and passes that as the method name to the method above.
   * The result is "<class>.borrowConnection(null,s1,false): : BEGIN".
   */
  protected Context logWrite(String pMethodName, Object[] pParams,
                                             String pMessage, int pLevel)
  {
    if(null == pMethodName || null == pMessage)
    {
      return this;
    }
    if(isLoggingEnabled(pLevel))
    {
      StringBuffer sb = new StringBuffer();
      if(null != pParams)
      {
        for(int i = 0; i < pParams.length;i++)
        {
          if( 0 != i )
          {
            sb.append(",");
          }
          sb.append(String.valueOf(pParams[i]));
        }
      }
      return
        logWrite(pMethodName+"("+sb.toString()+"): ",pMessage,pLevel);
    }
    return this;
  }
  /**
   * A Throwable is written only when the log is an AppsLog with EXCEPTION enabled; otherwise
   * nothing is recorded.
   */
  protected Context logWrite(String pMethodName,
                           Throwable pMessage)
  {
    if(null == pMethodName || null == pMessage)
    {
      return this;
    }
    if(isLoggingEnabled(Log.EXCEPTION))
    {
      Log log = getLog();
      if(log instanceof AppsLog)
      {
        ((AppsLog)log).write(getClass().getName()+
                             "."+pMethodName, pMessage);
      }
      return this;
    }
    return this;
  }
  protected Context logWrite(String pLogString, int pLogLevel)
  {
    if(null == pLogString)
    {
      return this;
    }
    if(isLoggingEnabled(pLogLevel))
    {
      Log log = getLog();
      if(log instanceof AppsLog)
      {
        log.write(this,pLogString,pLogLevel);
      }
      return this;
    }
    return this;
  }
  /**
   * Any log that is not an AppsLog counts as disabled at every level, which also turns off all
   * logWrite output.
   */
  protected boolean isLoggingEnabled(int pLogLevel)
  {
    Log log = getLog();
    return (log instanceof AppsLog &&
                            ((AppsLog)log).isEnabled(pLogLevel));
  }

  /**
   * Starts from a shallow copy and then drops the copy's connection, clones the properties, and
   * clones each store through AOLCloneableUtils with the new context as owner. The copy keeps the
   * original's log, locale, session id, session manager and state stack references. It gets a new
   * connection manager built for the copy. The get* calls here can create stores on the original
   * if they do not exist yet.
   */
  public Object clone()
  {
    try
    {
      Context ctx = (Context)super.clone();
      ctx.setConn(null);
        
      setUserPwd(mUserPwd);
      ctx.mProperties = (Properties)mProperties.clone();
      ctx.setEnvironmentStore(
                (EnvironmentStore)AOLCloneableUtils.clone(ctx,getEnvironmentStore()));
      ctx.setErrorStack(
                (ErrorStack)AOLCloneableUtils.clone(ctx,getErrorStack()));
      ctx.setResourceStore(
                (ResourceStore)AOLCloneableUtils.clone(ctx,getResourceStore()));
      ctx.setPreferenceStore(
                (PreferenceStore)AOLCloneableUtils.clone(ctx,getPreferenceStore()));
      ctx.setProfileStore(
                (ProfileStore)AOLCloneableUtils.clone(ctx,getProfileStore()));
      ctx.setLog();
      ctx.setConnectionManager();
      return ctx;
    }
    catch (CloneNotSupportedException e)
    {
      // Not expected in practice, because the class implements Cloneable; it is converted to an
      // unchecked error.
      throw new InternalError();
    }
  }

  /**
   * Reads the fields directly, so printing does not create a session id, and the buffer capacity
   * is 100 plus the lengths of the four strings.
   */
  public String toString()
  {
    String name = Context.class.getName();
    String sess = String.valueOf(mSessionId);
    String state = String.valueOf(m_ContextStateStack);
    String conn = String.valueOf(mConn);
    int len = 100 + name.length() + sess.length() + state.length() + conn.length();
    return (new StringBuffer(len)).
                        append("[").
                        append(name).
                        append("@").
                        append(Integer.toHexString(hashCode())).
                        append(" $Revision: 120.7.12010000.15 $ ").
                        append(" {").
                        append("sessionId=").
                        append(sess).
                        append(",conn=").
                        append(conn).
                        append(",state=").
                        append(state).
                        append("}").
                        append("]").
                        toString();
  }

  /**
   * Releases only the cached primary connection; connections from getExtraJDBCConnection must be
   * released by their callers.
   */
  public void free()
  {
    releaseJDBCConnection();
  }

  /**
   * Runs free when the object is finalized.
   */
  protected void finalize() throws Throwable
  {
    free();
  }

  protected void stateBegin(State pState)
  {
  }
  protected void stateEnd(State pState)
  {
  }
  /**
   * Returns true only when the stack accepts the push; the caller must then call popState exactly
   * once. Exceptions from the stateBegin hook are ignored.
   */
  protected final boolean setState(State pState)
  {
    if( m_ContextStateStack.push(pState) )
    {
      try
      {
        stateBegin(pState);
      }
      catch (Exception e)
      {
         // Failures in the state hook are ignored.
      }
      return true;
    }
    return false;
  }
  public final State getState()
  {
    return m_ContextStateStack.get();
  }
  public final boolean inState(State pState)
  {
    return m_ContextStateStack.contains(pState);
  }
  /**
   * Calls stateEnd only for a non-null popped state and ignores exceptions from that hook.
   */
  protected final State popState()
  {
    State state = m_ContextStateStack.pop();
    try
    {
      if( null != state )
        stateEnd(state);
    }
    catch (Exception e)
    {
    }
    return state;
  }

  /**
   * Parameter types for the reflective lookup in makeConnectionManager, so a ConnectionManager
   * class needs a public constructor that takes a Context.
   */
  public static final Class [] s_paramsConnectionManager =
         {
           Context.class
         };

}
