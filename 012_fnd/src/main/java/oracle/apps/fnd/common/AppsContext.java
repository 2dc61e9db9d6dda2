package oracle.apps.fnd.common;

import java.lang.reflect.Constructor;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.pool.event.PoolHarvestEvent;
import oracle.apps.fnd.common.pool.event.PoolHarvestListener;
import oracle.apps.fnd.common.pool.event.PoolHarvestNotifier;
import oracle.apps.fnd.common.pool.event.PoolListener;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.security.AppsConnectionManager;
import oracle.apps.fnd.security.ConnectionManager;
import oracle.apps.fnd.security.DBConnObjPool;
import oracle.apps.fnd.security.DBConnectionObj;
import oracle.apps.fnd.security.ServerEnvironmentStore;
import oracle.apps.fnd.security.SessionManager;
import oracle.apps.fnd.util.JDBC;
import oracle.apps.fnd.util.PLSQL;
import oracle.apps.jtf.cache.appsimpl.AppsCacheContext;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

/**
 *  Context of an Applications session.
 *  Holds the environment, NLS, profile and preference stores and manages
 *  the JDBC connection borrowed from the pool for this context.
 */
public class AppsContext extends Context
                         implements Cloneable, DatabaseClass
{
  public static final String RCS_ID = "$Header: AppsContext.java 120.14.12010000.18 2010/04/23 22:57:20 devuser ship $";
  public static final String RCS_ID_RECORDED =
        VersionInfo.recordVersion(RCS_ID, AppsContext.class);

/********************* new variables for AppsContext only   *****************/

  private LocaleCache
    mAppIdInfoList = new LocaleCache();

  private LocaleCache
    mAppShtNameInfoList = new LocaleCache();

  private static Hashtable
    mSecGpIDCache = new Hashtable(10);        // by language, not by Locale
  /* language vs int[] */

  private Hashtable
    mLangCodeInfoList = new Hashtable(); /* No Locale required here */

  private Hashtable
    mNLSLangInfoList = new Hashtable(); /* No Locale required here */

  private GenericFileManager
    m_genericFileManager;

  private URLUtils
    m_urlUtils;

  /**
   * Holds the Connection this context was created with, if any.
   */
  private Connection mInternalConn = null;

  /**
   * A flag indicating that the "dedicated" property of this context is
   * currently true.
   */
  private boolean mIsDedicated = false;

  /**
   * A flag stating whether {@link #connectionCheck(Attributes)} should check
   * things or not.
   */
  private boolean mDoCheck = true;

  /**
   *  Releases this context's connection when the pool harvests it.
   */
  private PoolHarvestListener
    m_harvestListener = new PoolHarvestListener()
    {
      // The pool calls this when it harvests the connection. The event's context drops its
      // connection so that the next request borrows a fresh one.
      public void releaseConnection(PoolHarvestEvent pEvent)
      {
        pEvent.getAppsContext().releaseJDBCConnection();
      }
    };

  private AppsCacheContext
    m_appsCacheContext;

  private static Constructor
    s_constructorExtendedProfileStore;

/***** SQL strings introduced by AppsContext only   *****/

  private static final String
  SQL_FND_SECURITY_GROUPS_VL_Id =
    "select security_group_id " +
    "  from fnd_security_groups_vl " +
    " where security_group_id >= 0 " +
    " order by security_group_id",

  SQL_FND_SECURITY_GROUPS_VL_Key =
    "select security_group_id " +
    "  from fnd_security_groups_vl " +
    " where security_group_key = :1";


/********************* new variables introduced by LanguageInfo    ********/

  private static final String
    SQL_FND_LANGUAGES_VL =
      "SELECT LANGUAGE_CODE, NLS_LANGUAGE, NLS_TERRITORY, "+
      "       NLS_CODESET, DESCRIPTION, INSTALLED_FLAG " +
      "  FROM FND_LANGUAGES_VL WHERE "; // must add either SQL_FND_LANGUAGES_VL_LangCode
                                        // or SQL_FND_LANGUAGES_VL_NLSLang

  /*
    One of the following conditions is appended to SQL_FND_LANGUAGES_VL:
      (1) "LANGUAGE_CODE=:1"  (lookup by a language-code)
      (2) "NLS_LANGUAGE=:1"   (lookup by an NLS Language name)
  */
  private static final String
    SQL_FND_LANGUAGES_VL_LangCode = SQL_FND_LANGUAGES_VL +
                                    "LANGUAGE_CODE=:1";

  private static final String
    SQL_FND_LANGUAGES_VL_NLSLang = SQL_FND_LANGUAGES_VL +
                                   "NLS_LANGUAGE=:1";


/********************* new variables introduced by AppsInfo    ********/

  private static final String
    SQL_FND_APPLICATION_VL =
      "SELECT APPLICATION_ID,APPLICATION_SHORT_NAME, " +
      "      APPLICATION_NAME,BASEPATH " +
      "  FROM FND_APPLICATION_VL WHERE ";// must append either
                                         // SQL_FND_APPLICATION_VL_AppId
                                         // or SQL_FND_APPLICATION_VL_AppShortName
  /*
    One of the following conditions is appended to SQL_FND_APPLICATION_VL:
      (1) "APPLICATION_ID=:1"        (lookup by an application ID)
      (2) "APPLICATION_SHORT_NAME=:1"   (lookup by an application short name)
  */
  private static final String
    SQL_FND_APPLICATION_VL_AppId = SQL_FND_APPLICATION_VL +
                                   "APPLICATION_ID=:1";

  private static final String
    SQL_FND_APPLICATION_VL_AppShortName = SQL_FND_APPLICATION_VL +
                                          "APPLICATION_SHORT_NAME=:1";
  private String moduleType;
  private String moduleName;
  private boolean programTagChanged = false;

  private Hashtable tagCtxInfo = new Hashtable();
  private String key = null;

  /*
    Looks up the constructor of the optional ExtendedProfileStore class.
    If the class is not available, the constructor stays null and the
    NativeProfileStore is used instead.
  */
  static
  {
    // The profile store class is optional. Any failure to find it or its one-argument AppsContext
    // constructor leaves the static field null.
    try
    {
      Class classExtendedProfileStore = Class.forName(
           "oracle.apps.fnd.profiles.ExtendedProfileStore");
      s_constructorExtendedProfileStore = classExtendedProfileStore.getConstructor(
                                          new Class [] { AppsContext.class });
    }
    catch (Exception e)
    {
    }
  }

  protected AppsContext(boolean init) {} /* for Subclass */

  /**
    Creates a new <code>AppsContext</code> instance from the DBC file
    named by <code>DBC.getFileName()</code>.

    @throws NullPointerException if no DBC file name is available.
   */
  public AppsContext()
  {
    this(DBC.getFileName());
  }

  /**
   * Creates a new <code>AppsContext</code> instance with the name of the
   * information store file as the input parameter.
   * The input value is passed on to <code>DBC.setFileName(String)</code>.
   */
  public AppsContext(String pFileName)
  {
    if (null == pFileName)
    {
      throw new NullPointerException("pFileName must not be null.");
    }

    // setState reports whether it switched, and only a switched state is popped. Nested
    // initializeContext calls therefore leave the outer state in place.
    final boolean stateSwitched = this.setState(ContextState.CREATE);
    try
    {
      this.initializeContext(pFileName);
    }
    finally
    {
      if (stateSwitched)
      {
        this.popState();
      }
    }
  }

  /**
    Create a new Apps context instance without using the information cached in a
    DBC file.

    @param pGwyuid a Gateway UID which is used when a new JDBC connection is
                    established
    @param pTwoTask a Two Task which is used when a new JDBC connection is
                    established
    @param pFndnam the FNDNAM value
    @param pApplServerId an application server ID
    */
  public AppsContext(String pGwyuid, String pTwoTask, String pFndnam, String pApplServerId)
  {
    final boolean stateSwitched = this.setState(ContextState.CREATE);
    try
    {
      EnvironmentStore env = this.getEnvironmentStore();

      //
      // Directly store arguments into the environment store.
      //
      env.setEnv(Const.GWYUID, pGwyuid);
      env.setEnv(Const.TWO_TASK, pTwoTask);
      env.setEnv(Const.FNDNAM, pFndnam);
      env.setEnv(Const.APPL_SERVER_ID, pApplServerId);

      //
      // Continue initialization which will also have to be executed for the
      // other types of constructor.
      //
      this.initializeContext();
    }
    finally
    {
      if (stateSwitched)
      {
        this.popState();
      }
    }
  }

  /**
   * Creates a new <code>AppsContext</code> instance on top of the given
   * JDBC connection. The user, responsibility, application and login IDs
   * are read from <code>FND_GLOBAL</code> on that connection.
   */
  public AppsContext(Connection pConn)
  {
    if (pConn == null)
    {
      throw new NullPointerException("pConn must not be null.");
    }

    final boolean stateSwitched = this.setState(ContextState.CREATE);

    //
    // Set the connection as an internal connection first, so that all of the
    // following access to the database will be carried out on top of the
    // argument connection.
    //
    mInternalConn = this.setConn(pConn);

    //
    // Retrieve attributes from the FND_GLOBAL so that we can set them to this
    // instance of the Apps context.
    //
    final String sql = "BEGIN" +
                 "  :1:=FND_GLOBAL.USER_ID;" +
                 "  :2:=FND_GLOBAL.RESP_ID;" +
                 "  :3:=FND_GLOBAL.RESP_APPL_ID;" +
                 "  :4:=FND_GLOBAL.LOGIN_ID;" +
                 "END;";
    OracleCallableStatement cStmt = null;

    try
    {
      final EnvironmentStore env = this.getEnvironmentStore();

      // The argument connection was stored as the internal connection just before this. All
      // database work below, and all later pool operations such as listeners, release levels and
      // extra connections, are therefore bypassed in favour of it.
      DatabaseMetaData meta = pConn.getMetaData();
      env.setEnv(Const.APPS_JDBC_URL, meta.getURL());

      cStmt = (OracleCallableStatement)pConn.prepareCall(sql);
      cStmt.registerOutParameter(1, Types.INTEGER);
      cStmt.registerOutParameter(2, Types.INTEGER);
      cStmt.registerOutParameter(3, Types.INTEGER);
      cStmt.registerOutParameter(4, Types.INTEGER);
      cStmt.execute();

      env.setEnv(Const.USER_ID, String.valueOf(cStmt.getInt(1)));
      env.setEnv(Const.RESP_ID, String.valueOf(cStmt.getInt(2)));
      env.setEnv(Const.RESP_APPL_ID, String.valueOf(cStmt.getInt(3)));
      env.setEnv(Const.LOGIN_ID, String.valueOf(cStmt.getInt(4)));

      //
      // Continue initialization which will also have to be executed for the
      // other types of constructors.
      //
      this.initializeContext();
      this.setNLSInDB(pConn);

      //
      // Hand the connection to the connection manager as client data.
      //
      this.getConnectionManager().setClientData(pConn);
    }
    catch (SQLException e)
    {
      // Failures are recorded on the error stack and not thrown, so the constructor completes even
      // when the FND_GLOBAL read or NLS setup fails. The state is still popped in the finally
      // block.
      final ErrorStack es = this.getErrorStack();
        es.addMessage("FND","SQL_PLSQL_ERROR");
        es.addToken("ERRNO", e.getErrorCode());
        es.addToken("REASON",e.toString());
        es.addToken("ROUTINE","AppsContext");
        es.addStackTrace(e);
    }
    catch (Throwable t)
    {
        final ErrorStack es = this.getErrorStack();
        es.addMessage("FND","AOLJ_JAVA_EXCEPTION");
        es.addToken("MESSAGE", t.getMessage());
        es.addStackTrace(t);
    }
    finally
    {
      JDBC.close(cStmt);

      if (stateSwitched)
      {
        this.popState();
      }
    }
  }

  /**
   * On creation, marks this context as dedicated and registers the harvest
   * listener for its Connection.
   */
  protected synchronized void stateBegin(State pState)
  {
    // Every context starts dedicated during construction, and its own connection gets the harvest
    // listener so that the pool can reclaim it.
    if (State.CREATE == pState)
    {
      this.setContextProperty("dedicated", "true");

      this.addPoolListener();
    }
  }

  /**
   * Check the dedicated property right before the creation of a Connection
   * object.
   */
  protected synchronized void connectionCheck(Attributes attr)
  {
    /* Set the dedicated property to false only once, and only outside the
       CREATE state. */
    if (mDoCheck && !this.inState(State.CREATE))
    {
      // The first connection request after construction makes the context non-dedicated and
      // removes the harvest listener. Because mDoCheck is cleared, later requests never repeat
      // this, even if "dedicated" is set to true again.
      this.setContextProperty("dedicated", "false");

      /* The harvest listener is no longer needed once the flag is false. */
      this.removePoolListener();

      mDoCheck = false;
    }
  }

  /**
   * Check the dedicated property right after a Connection object is received.
   */
  protected void connectionBorrowed(ConnectionContainer pConn)
  {
    // Uses the context-wide flag, not any per-request flag.
    this.checkDedicated(pConn, mIsDedicated);
  }

  /**
   * Check the dedicated property value. If true, set the borrowing thread to null.
   */
  private void checkDedicated(ConnectionContainer pConn, boolean pIsDedicated)
  {
    // Only poolable containers carry a borrowing thread. For a dedicated context the thread is
    // cleared so that the connection is not tied to the borrower's thread.
    if (pConn instanceof Poolable)
    {
      Poolable poolable = (Poolable)pConn;

      if (pIsDedicated)
      {
        poolable.setBorrowingThread(null);
      }
    }
  }

  /**
   * Initializes the context from the given DBC file.
   */
  protected final void initializeContext(String pFileName)
  {
    final boolean stateSwitched = this.setState(ContextState.INIT);
    try
    {
      // The file name is also stored globally; the no-argument constructor reads it back through
      // DBC.getFileName().
      DBC.setFileName(pFileName);

      this.getAppsEnvironmentStore().loadDbcFile(pFileName);
      this.setConnectionManager();

      this.initializeContext();
    }
    finally
    {
      if (stateSwitched)
      {
        this.popState();
      }
    }
  }

  /**
   * Initializes classes that must be set up for the operation of
   * <code>AppsContext</code>.
   */
  protected void initializeContext()
  {
    final boolean stateSwitched = this.setState(ContextState.INIT);
    try
    {
      /* The ResourceStore is only set for releases before 12. */
      if(Version.major < 12) 
        this.setResourceStore();
      try
      {
            // A failing session manager is replaced by null, and initLog then skips reinitializing
            // the log.
            this.setSessionManager();
      }
      catch(Exception e){
         this.setSessionManager((SessionManager)null);
      }
      
      this.setPreferenceStore();
      this.setProfileStore();
      this.setURLUtils();

      /* Force SECURITY_GROUP_ID to "0" at initialization. */
      this.getEnvironmentStore().setEnv(Const.SECURITY_GROUP_ID, "0");
      this.initLog();
    }
    finally
    {
      if (stateSwitched)
      {
        this.popState();
      }
    }
  }

  /**
   * Re-initializes the <code>AppsLog</code> instance with this context,
   * if a session manager is present.
   */
  protected void initLog()
  {
    if (this.getSessionManager() != null)
    {
      final boolean stateSwitched = this.setState(ContextState.LOGGING);
      try
      {
        AppsLog log = this.getAppsLog();
        if (null != log)
        {
          log.reInitialize(this);
        }
      }
      finally
      {
        if (stateSwitched)
        {
          this.popState();
        }
      }
    }
  }

  protected Connection getInternalConnection()
  {
    return mInternalConn;
  }

  Connection setInternalConnection(Connection pConn)
  {
    return mInternalConn = pConn;
  }

  public Context setContextProperty(String pName, String pValue)
  {
    super.setContextProperty(pName, pValue);

    if (null != this.getInternalConnection())
    {
      // With an internal connection the "dedicated" property is not applied
      // to the pool.
    }
    else if ("dedicated".equalsIgnoreCase(pName))
    {
      // Keeps the old value so that the pool is touched only when the flag actually changes and a
      // connection is held. Setting the same value twice does nothing to the pool.
      boolean isDedicated = mIsDedicated;
      mIsDedicated = "true".equalsIgnoreCase(pValue);

      final Connection aConn = this.getConn();
      if (null != aConn && isDedicated != mIsDedicated)
      {
        final DBConnObjPool dbco = DBConnObjPool.getInstance();
        if (mIsDedicated)
        {
          /* Dedicated: no borrowing thread. */
          dbco.setBorrowingThread(aConn, null, false);
        }
        else
        {
          /* Not dedicated: bind to the current thread and stop further
             checks in connectionCheck. */
          mDoCheck = false;

          dbco.setBorrowingThread(aConn, Thread.currentThread(), false);
        }
      }
    }

    return this;
  }

  /**
   *  Get the environment store which is narrowed down to the derivative one used
   *  in <code>AppsContext</code> only, rather than the super class's one.
   */
  public AppsEnvironmentStore getAppsEnvironmentStore()
  {
    return (AppsEnvironmentStore)this.getEnvironmentStore();
  }

  /**
   *  Override the super class's method to obtain a derivative one used in
   *  <code>AppsContext</code> only.
   */
  protected AppsEnvironmentStore createEnvironmentStore()
  {
    return (AppsEnvironmentStore)this.makeEnvironmentStore(null);
  }

  /**
   * Make a derivative one used in <code>AppsContext</code> only.
   */
  protected EnvironmentStore makeEnvironmentStore(Object[] pParams)
  {
    // With parameters, the first element is turned into a string; String.valueOf makes a null
    // element the text "null". An empty array throws ArrayIndexOutOfBoundsException.
    if (null != pParams)
    {
      // Create a new Apps Environment Store with the first parameter.
      return new AppsEnvironmentStore(this, String.valueOf(pParams[0]));
    }

    return new AppsEnvironmentStore(this);
  }

  /**
   *  Set an instance of <code>AppsEnvironmentStore</code> as a value of
   *  this context's property.
   */
  protected final AppsEnvironmentStore setAppsEnvironmentStore(Object[] pParams)
  {
    return (AppsEnvironmentStore)this.setEnvironmentStore(pParams);
  }

  protected ResourceStore makeResourceStore(Object[] pParams)
  {
    return new DBResourceStore(this);
  }

  protected ProfileStore makeProfileStore(Object[] pParams)
  {
    return this.instantiateProfileStore();
  }

  protected PreferenceStore makePreferenceStore(Object[] pParams)
  {
    return new DBPreferenceStore(this);
  }

  protected final SessionManager makeSessionManager()
  {
    return new SessionManager(this);
  }

  protected Log makeLog(Object[] pParams)
  {
    return new AppsLog();
  }

  /**
   * Retrieve the connection manager as an <code>AppsConnectionManager</code>.
   */
  public AppsConnectionManager getAppsConnectionManager()
  {
    return (AppsConnectionManager)super.getConnectionManager();
  }

  /**
   * Create a new <code>AppsConnectionManager</code>.
   */
  protected ConnectionManager makeConnectionManager(Object[] pParams)
  {
    return super.makeConnectionManager(AppsConnectionManager.class, pParams);
  }

  public AppsCacheContext getAppsCacheContext()
  {
    if (m_appsCacheContext == null){
        m_appsCacheContext = new AppsCacheContext(this);
    }

    return m_appsCacheContext;
  }

    public String getFNDGlobal(String pName)
    {
        if (pName == null)
            return null;

        final String tMethodName = "getFNDGlobal()";

        if (this.isLoggingEnabled(Log.PROCEDURE))
        {
            this.logWrite(tMethodName, "BEGIN", Log.PROCEDURE);
        }

        EnvironmentStore env = this.getEnvironmentStore();

        String res = env.getEnv(pName);

        // Only names that pass PLSQL.isIdentifier are spliced into the PL/SQL block. Any other
        // name is answered from the environment store alone and may return null.
        if (res == null && PLSQL.isIdentifier(pName))
        {

            String sql = (new StringBuffer())
                               .append("BEGIN :1:=FND_GLOBAL.")
                               .append(pName)
                               .append("; END;")
                               .toString();

            Connection aConn = this.getLocalJDBCConnection("AppsContext.getFNDGlobal");
            if (aConn != null)
            {
            OracleCallableStatement cStmt = null;
            try
            {
                cStmt = (OracleCallableStatement)aConn.prepareCall(sql);
                // The value read back is limited to 255 characters.
                cStmt.registerOutParameter(1, Types.VARCHAR, 0, 255);
                cStmt.execute();
                res = cStmt.getString(1);
                // A fetched value is cached in the environment store, so later calls for the same
                // name skip the database.
                if (pName.equals(Const.USER_ID) || pName.equals(Const.RESP_ID) ||
                pName.equals(Const.RESP_APPL_ID) || pName.equals(Const.SECURITY_GROUP_ID) ||
                pName.equals(Const.LOGIN_ID))
                // if PL/SQL APIs set/modify these vals, we should update env,
                // because some Java code may make copy of them.
                    env.setEnv(pName,res);
                else
                    this.getAppsEnvironmentStore().setEnv(pName,res, true);
                // cache the result in env (to reduce Roundtrip).
                // The next call (getFNDGlobal) will look for this result in the cache.
            }
            catch(SQLException e)
            {
                ErrorStack es = this.getErrorStack();

                es.addMessage("FND","SQL_PLSQL_ERROR");
                es.addToken("ERRNO", e.getErrorCode());
                es.addToken("REASON",e.toString());
                es.addToken("ROUTINE","AppsContext.getFNDGlobal");
                es.addStackTrace(e);
            }
            finally
            {
                 JDBC.close(cStmt);
                 this.releaseLocalJDBCConnection(aConn);
            }
         }
        }

        if (this.isLoggingEnabled(Log.PROCEDURE))
        {
            this.logWrite(tMethodName, "END", Log.PROCEDURE);
        }

        return res;
    }

    public int[] getValidSecurityGroupIDs()
    {
        /* The security group IDs are cached by NLS language. */
        String language = this.getNLSLocale().getNLSLanguage();
        if ( language == null )
            language = "AMERICAN";

        // The cache is static and shared by every context in the process, keyed by NLS language
        // and defaulting to AMERICAN. The cached array itself is returned, so callers must not
        // modify it.
        int[] result = (int[])mSecGpIDCache.get(language);
        if (result != null)
            return result;

        Connection aConn = this.getJDBCConnection("AppsContext.getValidSecurityGroupIDs");
        if (aConn != null)
        {
            OraclePreparedStatement stmt = null;
            try
            {
            // The query keeps only non-negative IDs in ascending order, so the returned array is
            // sorted ascending.
            stmt  = (OraclePreparedStatement)aConn.prepareStatement(SQL_FND_SECURITY_GROUPS_VL_Id);

            stmt.defineColumnType(1,Types.NUMERIC);
            ResultSet rs = stmt.executeQuery();

            Vector ids = new Vector(20);
            while (rs.next())
            {
                ids.addElement(new Integer(rs.getInt(1)));
            }

            JDBC.close(rs);

            // An empty result is not cached, so every later call queries the database again. SQL
            // errors also return null.
            if(ids.size() <= 0)
                return null;

            int[] secGpIDs = new int[ids.size()];

            int x = 0;
            Enumeration e = ids.elements();
            while (e.hasMoreElements())
            {
                Integer i = (Integer) e.nextElement();
                secGpIDs[x++] = i.intValue();
            }

            // if there are some, cache them.
            mSecGpIDCache.put(language, secGpIDs); // by language.

            return secGpIDs;
            }
            catch(SQLException e)
            {
                ErrorStack es = this.getErrorStack();

                es.addMessage("FND","SQL_PLSQL_ERROR");
                es.addToken("ERRNO", e.getErrorCode());
                es.addToken("REASON",e.toString());
                es.addToken("ROUTINE","AppsContext.getValidSecurityGroupIDs");
                es.addStackTrace(e);
            }
            finally
            {
                JDBC.close(stmt);
                this.releaseJDBCConnection(aConn, this.getSessionId());
            }
        }
        return null;
    }

    public boolean setSecurityGroup(String secgp)
    {
        if (null == secgp)
            return false;

        Connection aConn = this.getJDBCConnection("AppsContext.setSecurityGroup");
        if (aConn != null)
        {
            OraclePreparedStatement stmt = null;
            ResultSet rs = null;
            try
            {
            stmt  = (OraclePreparedStatement)aConn.prepareStatement(SQL_FND_SECURITY_GROUPS_VL_Key);

            stmt.defineColumnType(1,Types.NUMERIC);
            // The key is matched in upper case. A missing key returns false and changes nothing.
            stmt.setString(1,secgp.toUpperCase());
            rs = stmt.executeQuery();

            // Can return 0 or 1 row.
            if(!rs.next())
                return false;

            int secgpid = rs.getInt(1);
            return this.setSecurityGroupID(secgpid);
            }
            catch(SQLException e)
            {
                ErrorStack es = this.getErrorStack();

                es.addMessage("FND","SQL_PLSQL_ERROR");
                es.addToken("ERRNO", e.getErrorCode());
                es.addToken("REASON",e.toString());
                es.addToken("ROUTINE","AppsContext.setSecurityGroup");
                es.addStackTrace(e);
            }
            finally
            {
                JDBC.close(stmt, rs);
                this.releaseJDBCConnection(aConn, this.getSessionId());
            }
        }
        return false;
    }

    public boolean setSecurityGroupID(int secgpid)
    {
        // Negative IDs are rejected with no change. For any other value the new ID is stored and
        // the current connection is released.
        if (secgpid < 0)
            return false;

        this.getEnvironmentStore().setEnv(Const.SECURITY_GROUP_ID, String.valueOf(secgpid));

        //-- refresh connection , as the values are changed;
        // this will reset the security group id for the connection.
        this.releaseJDBCConnection();

        return true;
    }

    /**
     *  Set the security group stored in the environment store (0 if missing
     *  or not a number) on the input DB connection.
     *  @param pConn <code>Connection</code> to associate the
     *  security group with.
     */
    private boolean setSecurityGroupID(Connection pConn)
    {
        String sgid = this.getEnvironmentStore().getEnv(Const.SECURITY_GROUP_ID);

        int sgidInt;

        // A missing, empty or non-numeric SECURITY_GROUP_ID becomes 0. For example null, "" and
        // "abc" all give 0, while "-1" parses to -1 and is then rejected, so needAppInit stays
        // set.
        if (null != sgid && !"".equals(sgid))
        {
            try
            {
                sgidInt = Integer.parseInt(sgid);
            }
            catch (Exception e)
            {
                sgidInt = 0;
            }
        }
        else
        {
            sgidInt = 0;
        }

        return this.setSecurityGroupID(sgidInt, pConn);
    }

    private boolean setSecurityGroupID(int secgpid, Connection pConn)
    {
        if (secgpid < 0) return false;

        if (pConn != null)
        {
            // Both calls run in one anonymous block in this order. User, responsibility and
            // application are passed as -1, and only the security group is taken from the
            // argument.
            final String sql =
                    "begin " +
                    "fnd_global.bless_next_init('FND_PERMIT_0007'); " +
                    "fnd_global.apps_initialize(-1,-1,-1,:1); " +
                    "end;";

            // When all three concurrent-processing constants are non-negative, the connection
            // manager's variant is used and its result is not checked. The return value comes from
            // storing the ID.
            if (Const.CPID >= 0 && Const.CONC_QUEUE_ID >= 0 && Const.QUEUE_APPL_ID >= 0)
            {
                this.getAppsConnectionManager().appsInitialize(-1, -1, -1, secgpid, pConn,
                          Const.CPID, Const.CONC_QUEUE_ID, Const.QUEUE_APPL_ID);
                this.getEnvironmentStore().setEnv(Const.SECURITY_GROUP_ID, String.valueOf(secgpid));
                return true;
            }

            OracleCallableStatement stmt = null;
            try
            {
                stmt = (OracleCallableStatement)pConn.prepareCall(sql);
                stmt.setInt(1, secgpid);
                stmt.execute();

                this.getEnvironmentStore().setEnv(Const.SECURITY_GROUP_ID, String.valueOf(secgpid));
                return true;
            }
            catch(SQLException e)
            {
                ErrorStack es = this.getErrorStack();

                es.addMessage("FND","SQL_PLSQL_ERROR");
                es.addToken("ERRNO", e.getErrorCode());
                es.addToken("REASON",e.toString());
                es.addToken("ROUTINE","AppsContext.setSecurityGroupID");
                es.addStackTrace(e);
            }
            finally
            {
                JDBC.close(stmt);
            }
        }

        return false;
    }

    public int getSecurityGroupID()
    {
        return getID(Const.SECURITY_GROUP_ID);
    }

    /**
       Sets security context to a JDBC session.

       @param userID the user ID of the context to be initialized.
       @param respID the responsibility ID of the context to be initialized.
       @param respApplID the responsibility application ID of the context to be
                   initialized.
       @param securityGroupID the security group ID of the context to be
                   initialized.
       @param conn a JDBC connection to be authorized.
                   If a null value is passed, the method borrows a local
                   connection, initializes it and releases it afterwards.

       @return true if the specified context has successfully been set. Otherwise
                   false.
    */
    public boolean setSecurityContext(int userID, int respID, int respApplID,
        int securityGroupID, Connection conn)
    {
        final String methodName = "setSecurityContext()";

        if (this.isLoggingEnabled(Log.PROCEDURE))
        {
           this.logWrite(methodName, "BEGIN", Log.PROCEDURE);
        }

        boolean result = false;

        if (conn == null)
        {
           conn = this.getLocalJDBCConnection("AppsContext.setSecurityContext");
           if (conn != null)
           {
              try
              {
                 // A connection borrowed here is always released, even when appsInitialize throws.
                 // A caller-supplied connection is left open for the caller.
                 if (Const.CPID >= 0 && Const.CONC_QUEUE_ID >= 0 && Const.QUEUE_APPL_ID >= 0){
                    result = this.getAppsConnectionManager().appsInitialize(userID, respID, respApplID,
                                 securityGroupID, conn, Const.CPID, Const.CONC_QUEUE_ID, Const.QUEUE_APPL_ID);
                 }
                 else{
                    result = this.getAppsConnectionManager().appsInitialize(userID, respID, respApplID,
                                 securityGroupID, conn);
                 }
              }
              finally
              {
                 this.releaseLocalJDBCConnection(conn);
              }
           }
        }
        else
        {
            if (Const.CPID >= 0 && Const.CONC_QUEUE_ID >= 0 && Const.QUEUE_APPL_ID >= 0){
               result = this.getAppsConnectionManager().appsInitialize(userID, respID, respApplID,
                           securityGroupID, conn, Const.CPID, Const.CONC_QUEUE_ID, Const.QUEUE_APPL_ID);
            }
            else
               result = this.getAppsConnectionManager().appsInitialize(userID, respID, respApplID,
                           securityGroupID, conn);
        }

        if (result)
        {
           // The profile store is cleared before setOrgID runs, so ORG_ID is read fresh for the
           // new responsibility.
           this.getProfileStore().clear(); //-- force to refreshes profile values before reading

          // Clear the values dependent on user, responsibility, application
          // and security group, then store the new IDs.
          final AppsEnvironmentStore envStore = this.getAppsEnvironmentStore();
          // Values derived from the old user, responsibility or security group are dropped before
          // the new IDs are stored. LOGIN_ID is not changed.
          envStore.clearScDependencies();
          envStore.setEnv(Const.USER_ID, String.valueOf(userID));
          envStore.setEnv(Const.RESP_ID, String.valueOf(respID));
          envStore.setEnv(Const.RESP_APPL_ID, String.valueOf(respApplID));
          envStore.setEnv(Const.SECURITY_GROUP_ID, String.valueOf(securityGroupID));

          this.setOrgID();

          //--- since userID is changed, the log has to be re-initialized.
          AppsLog log = getAppsLog();
          if (null != log)
          {
              log.reInitialize();
          }
        }
        else
        {
           if (this.isLoggingEnabled(Log.EXCEPTION))
           {
              this.logWrite(methodName, "appsInitialize() failed", Log.EXCEPTION);
           }
        }

        if (this.isLoggingEnabled(Log.PROCEDURE))
        {
           this.logWrite(methodName, "END", Log.PROCEDURE);
        }

        return result;
      }

    /**
     *  Set the following values in the database session and, on success,
     *  in this context:
     *  <ul>
     *    <li> National Language (NLS_LANGAUGE) </li>
     *    <li> Date Format (NLS_DATE_FORMAT) </li>
     *    <li> Date Language (NLS_DATE_LANGUAGE) </li>
     *    <li> Numeric Characters (NLS_NUMERIC_CHARACTERS) </li>
     *    <li> Sort (NLS_SORT) </li>
     *    <li> Territory (NLS_TERRITORY) </li>
     *  </ul>
     */
    public boolean setLanguageContext(String pNLSLanguage,
                                      String pNLSDateFormat,
                                      String pNLSDateLang,
                                      String pNLSNumChar,
                                      String pNLSSort,
                                      String pNLSTerritory,
                                      Connection conn)
    {
        final String methodName = "setLanguageContext()";

        if (this.isLoggingEnabled(Log.PROCEDURE))
        {
            this.logWrite(methodName, "BEGIN", Log.PROCEDURE);
        }

        boolean result = false;
        // The arguments are applied to a separate locale first, so this context's NLS settings
        // change only after the database accepts them.
        NLSLocale locale = new NLSLocaleImpl
                (new GenericEnvironmentStore());
                // temporary locale on its own environment store
        locale.setNLSContext(pNLSLanguage,
                             pNLSDateFormat,
                             pNLSDateLang,
                             pNLSNumChar,
                             pNLSSort,
                             pNLSTerritory);

        if(conn == null)
        {
            conn = this.getLocalJDBCConnection("AppsContext.setLanguageContext");
            if(conn != null)
            {
                try{
                    result = this.setNLSInDB( conn, locale);
                }
                finally{
                    this.releaseLocalJDBCConnection(conn);
                }
            }
        }
        else
        {
            result = this.setNLSInDB( conn, locale);
        }

        if(result)
        {
            // On success the context takes the arguments as passed, not the values the database
            // returned into the temporary locale.
            this.setNLSContext(pNLSLanguage,
                               pNLSDateFormat,
                               pNLSDateLang,
                               pNLSNumChar,
                               pNLSSort,
                               pNLSTerritory);
        }
        else{
            if(this.isLoggingEnabled(Log.EXCEPTION))
            {
                this.logWrite(methodName, "setNLSInDB() failed", Log.EXCEPTION);
            }
        }

        if(this.isLoggingEnabled(Log.PROCEDURE))
        {
            this.logWrite(methodName, "END", Log.PROCEDURE);
        }
        return result;
    }

    /**
     *  Set the following values on this context's <code>NLSLocale</code>:
     *  <ul>
     *    <li> National Language (NLS_LANGAUGE) </li>
     *    <li> Date Format (NLS_DATE_FORMAT) </li>
     *    <li> Date Language (NLS_DATE_LANGUAGE) </li>
     *    <li> Numeric Characters (NLS_NUMERIC_CHARACTERS) </li>
     *    <li> Sort (NLS_SORT) </li>
     *    <li> Territory (NLS_TERRITORY) </li>
     *  </ul>
     */
    public void setNLSContext(String pNLSLanguage,
                              String pNLSDateFormat,
                              String pNLSDateLang,
                              String pNLSNumChar,
                              String pNLSSort,
                              String pNLSTerritory)
    {
        // use setNLSContext from NLSLocale
        this.getNLSLocale().setNLSContext(pNLSLanguage,
                             pNLSDateFormat,
                             pNLSDateLang,
                             pNLSNumChar,
                             pNLSSort,
                             pNLSTerritory);
        // langCode and displayLanguage will be set or reset based on NLSLanguage
        if(pNLSLanguage != null)
        {
            // Look up the language information with a temporary Connection
            // (the LangInfo is cached).
            Connection tConn = getLocalJDBCConnection();
            // The temporary connection may be null. A cached LangInfo is still found without it,
            // and otherwise the language code is left unchanged.
            LangInfo lInfo = getLangInfo(null,
                        pNLSLanguage, tConn);
            releaseLocalJDBCConnection(tConn);
            if(lInfo != null)
            {
                this.setDisplayLanguage(lInfo.getLangCode());
                this.getEnvironmentStore().setEnv(Const.LANG_CODE, lInfo.getLangCode());
            }
        }
    }

  /**
   *  Get the locale information which is narrowed down to the derivative one used
   *  in <code>AppsContext</code> only, rather than the super class's one.
   */
  public NLSLocale getNLSLocale()
  {
    return (NLSLocale)this.getLocaleInstance();
  }

    public void setDisplayLanguage(String pDisplayLanguage)
    {
        // A null code is ignored, and the previous display language is kept.
        if(pDisplayLanguage != null)
            this.getEnvironmentStore().setEnv(Const.DISPLAY_LANGUAGE, pDisplayLanguage);
    }

    /**
     *  Set the Numeric Characters (NLS_NUMERIC_CHARACTERS) on this context's
     *  <code>NLSLocale</code>.
     */
    public void setNumericCharacters(String pNumChars)
    {
        // use setNLSNumericCharacters from NLSLocale
        this.getNLSLocale().setNLSNumericCharacters(pNumChars);
    }

    /**
     *  Set the Date Format (NLS_DATE_FORMAT) on this context's
     *  <code>NLSLocale</code>.
     */
    public void setDateFormat(String pDateFormat)
    {
        this.getNLSLocale().setNLSDateFormat(pDateFormat);
    }

    /**
     *  Set the Date Language (NLS_DATE_LANGUAGE) on this context's
     *  <code>NLSLocale</code>.
     */
    public void setDateLanguage(String pDateLang)
    {
        this.getNLSLocale().setNLSDateLanguage(pDateLang);
    }

  public String getNLSLang()
  {
    return this.getNLSLocale().getNLSLang();
  }

  public String getNLSLanguage()
  {
    return this.getNLSLocale().getNLSLanguage();
  }

  public String getNLSDateFormat()
  {
    return this.getNLSLocale().getNLSDateFormat();
  }

  /**
   * Get the responsibility application ID.
   */
  public int getRespApplId()
  {
    return getID(Const.RESP_APPL_ID);
  }

  /**
   * Get the responsibility ID.
   */
  public int getRespId()
  {
    return getID(Const.RESP_ID);
  }

  /**
   * Get the user ID.
   */
  public int getUserId()
  {
    return getID(Const.USER_ID);
  }

  public String getUserName()
  {
    return getFNDGlobal(Const.USER_NAME);
  }

  /**
   *  Get the login ID.
   */
  public int getLoginId()
  {
    return getID(Const.LOGIN_ID);
  }

  /**
   *  Get a specified ID from IDs which are stored as apps context.
   */
  private int getID(String pName)
  {
    return this.getAppsEnvironmentStore().getInt(pName);
  }

  /**
   * Get the session ID (SID).
   */
  public String getSID()
  {
    return this.getConnectionManager().getSID(this.getJDBCConnection());
  }

  /**
   * Get the time at which the session logged on.
   */
  public Timestamp getLogonTime()
  {
    return this.getConnectionManager().getLogonTime(this.getJDBCConnection());
  }

  /**
   * Returns the JDBC connection associated with this context.
   * If the current connection is missing or closed, a new one is borrowed
   * from the pool.
   */
  public Connection getJDBCConnection(Object pThis,
                                      String pSessionId,
                                      boolean pIsDedicated)
  {
    return this.getJDBCConnection(pThis, pSessionId, pIsDedicated, false);
  }

  public Connection getJDBCConnection(Object pThis, String pSessionId)
  {
    return this.getJDBCConnection(pThis, pSessionId, false);
  }

  private PoolListener addPoolListener()
  {
    return addPoolListener(m_harvestListener);
  }

  public PoolListener addPoolListener(PoolListener pListener)
  {
    return addPoolListener(pListener, this.getConn());
  }

  public PoolListener addPoolListener(PoolListener pListener, Connection pConn)
  {
    // Listeners apply only to pooled connections. With an internal connection or no connection,
    // nothing is registered and null is returned.
    if (null == this.getInternalConnection() && null != pConn)
    {
      return DBConnObjPool.addListener(pListener, this, pConn);
    }

    return null;
  }

  private PoolListener removePoolListener()
  {
    try
    {
      // After this the field is null, so a later call to the no-argument addPoolListener would
      // register null rather than the harvest listener.
      return removePoolListener(m_harvestListener);
    }
    finally
    {
      // Drop the reference to the harvest listener.
      m_harvestListener = null;
    }
  }

  public PoolListener removePoolListener(PoolListener pListener)
  {
    return removePoolListener(pListener, this.getConn());
  }

  public PoolListener removePoolListener(PoolListener pListener, Connection pConn)
  {
    // Same rule as adding: with an internal connection nothing is removed.
    if (null != this.getInternalConnection())
    {
      return null;
    }
    return DBConnObjPool.removeListener(pListener, pConn);
  }

  public void setReleaseLevel(Connection pConn, int pReleaseLevel)
  {
    // Release levels are a pool setting and are ignored for an internal connection.
    if (null != this.getInternalConnection())
    {
      return;
    }

    DBConnObjPool.getInstance().setReleaseLevel(pConn, pReleaseLevel);
  }

  /**
   * Returns the JDBC connection associated with this context.
   * Details are the same as {@link
   * #getJDBCConnection(Object, String, boolean)} except for the
   * additional parameter 'pIsProtected'.
   *
   * @param pIsProtected passed on when borrowing from the pool
   */
  private Connection getJDBCConnection(Object pThis,
                                       String pSessionId,
                                       boolean pIsDedicated,
                                       boolean pIsProtected)
  {
     return this.getJDBCConnection(pThis, pSessionId, pIsDedicated,
                                            pIsProtected,false);
  }

  /**
   * Common path for all context, local and extra-free borrowing. It reuses the context's open
   * connection when there is one and borrows from the pool only when the connection is missing,
   * closed, or fails isClosed().
   */
  private Connection getJDBCConnection(Object pThis,
                                       String pSessionId,
                                       boolean pIsDedicated,
                                       boolean pIsProtected,
                                       boolean pIsLocal)
  {
    final boolean stateSwitched = this.setState(ContextState.JDBC);
    try
    {
      final String tMethodName = "getJDBCConnection";

      if (this.isLoggingEnabled(Log.PROCEDURE))
      {
         this.logWrite(tMethodName,
                       new Object[]{pThis,
                                    pSessionId,
                                    new Boolean(pIsDedicated),
                                    new Boolean(pIsProtected),
                                    new Boolean(pIsLocal)},
                       "BEGIN", Log.PROCEDURE);
      }

      Connection aConn = this.getConn();

      try
      {
         if (aConn != null && aConn.isClosed() )
         {
             // closed connection: take a new one.
             aConn = null ;
         }
      }
      catch(SQLException e)
      {
          // unusable connection: take a new one.
          aConn = null ;
      }

      if (aConn == null)
      {
        /* Synchronize on this context to prevent multiple borrowing from
           the JDBC connection pool. */
        synchronized(this)
        {
          // Re-reads the connection inside the lock because another thread may have stored one
          // between the unsynchronized check and this point. Without this, both threads would
          // borrow from the pool.
          aConn = this.getConn();
       
          try
          {
            if (aConn != null && aConn.isClosed())
            {
              // closed connection: take a new one.
              aConn = null;
            }
          }
          catch(SQLException e)
          {
            // unusable connection: take a new one.
            aConn = null;
          }
        
          if (aConn == null)
          {
            boolean setNLS = false, set_mConn=false;
            // A local connection is stored as this context's connection, and set up with session
            // NLS, only when both USER_ID and RESP_ID are present. Otherwise it stays detached and
            // must go back to the pool through releaseLocalJDBCConnection.
            if(pIsLocal)
            {
               EnvironmentStore env = this.getEnvironmentStore();
               boolean hasValidUserResp =
                 !(env.getEnv(Const.USER_ID) == null ||
                   env.getEnv(Const.RESP_ID) == null);
               // for pIsLocal connection used session NLS
               // except during cases when user,resp is not set
               setNLS = hasValidUserResp; // after call align with session NLS
               set_mConn = hasValidUserResp;
               // Local connections are never dedicated, whatever the caller passed.
               pIsDedicated = false; // Not Dedicated;
            }
            else
               setNLS = true;
            aConn = this.getPrivateConnection(pThis, pSessionId, setNLS, pIsDedicated, pIsProtected);
            if(pIsLocal)
            {
                if(set_mConn && aConn != null) this.setConn(aConn);
            }
            else
            {
                if (setNLS && aConn != null) this.setConn(aConn);
                    // Runs whether or not the connection was stored. In this branch setNLS is
                    // always true, and addPoolListener ignores a null connection.
                    if (pThis instanceof PoolListener)
                        this.addPoolListener((PoolListener)pThis, aConn);
            }
          }
        }
      }
      else
      {
        // An existing connection is being reused. The first such call outside CREATE turns the
        // "dedicated" property off once through connectionCheck.
        this.connectionCheck(null);

        /* For a dedicated request or context, clear the borrowing thread of
           the existing Connection. */
        if (pIsDedicated || mIsDedicated)
          DBConnObjPool.getInstance().setBorrowingThread(aConn, null, false);
      }

      if (this.isLoggingEnabled(Log.PROCEDURE))
      {
        this.logWrite(tMethodName, "END: returning " + aConn, Log.PROCEDURE);
      }

      // Every connection handed out by this method, whether reused or newly borrowed, goes through
      // the session-tag check before it is returned.
      this.tagDBSessionPrivate(aConn);
      return aConn;
    }
    finally
    {
      if (stateSwitched)
      {
        this.popState();
      }
    }
  }

  private Connection getPrivateConnection(Object pThis,
                                          String pSessionId,
                                          boolean pSetNLS,
                                          boolean pIsDedicated)
  {
     return getPrivateConnection(pThis, pSessionId, pSetNLS, pIsDedicated, false);
  }

  /**
   * Synchronized and re-checked once more, because this can also be reached without holding the
   * lock taken in getJDBCConnection.
   */
  private synchronized Connection getPrivateConnection(Object pThis,
                                          String pSessionId,
                                          boolean pSetNLS,
                                          boolean pIsDedicated,
                                          boolean pIsProtected)
  {
      Connection aConn = this.getConn();

      try
      {
         if (aConn != null && aConn.isClosed() )
         {
             // closed connection: take a new one.
             aConn = null ;
         }
      }
      catch(SQLException e)
      {
          // unusable connection: take a new one.
          aConn = null ;
      }
      if(aConn == null)
           aConn = this.getPrivateConnectionFinal(pThis, pSessionId, pSetNLS,
                                                  pIsDedicated, pIsProtected);
      return aConn;
  }

  private Connection getPrivateConnectionFinal(Object pThis,
                                          String pSessionId,
                                          boolean pSetNLS,
                                          boolean pIsDedicated,
                                          boolean pIsProtected)
  {
    final boolean stateSwitched = this.setState(ContextState.JDBC);
    try
    {
      final String tMethodName = "getPrivateConnectionFinal";

      if (this.isLoggingEnabled(Log.PROCEDURE))
      {
         this.logWrite(tMethodName,
                       new Object[]{pThis,
                                    pSessionId,
                                    new Boolean(pSetNLS),
                                    new Boolean(pIsDedicated),
                                    new Boolean(pIsProtected)},
                       "BEGIN", Log.PROCEDURE);
      }

      // A context built on a caller's Connection never uses the pool. That connection is returned
      // every time.
      Connection aConn = this.getInternalConnection();
      if ( null != aConn )
      {
        return aConn;
      }

      // try to get a connection from the active pool
      ConnectionContainer pConnCon = this.borrowConnection(pThis, pSessionId, pIsProtected);
      // A borrowed container that is not a DBConnectionObj, or no container at all, leaves aConn
      // null, and null is returned.
      if(pConnCon != null && pConnCon instanceof DBConnectionObj)
      {
          DBConnectionObj pConnObj = (DBConnectionObj)pConnCon;
          aConn = pConnObj.getConnection();

          // The flag is cleared only when applying the security group succeeds, so a failed
          // attempt is retried the next time this object is borrowed.
          if (pConnObj.needAppInit())
          {
              // set the security group id for this connection.
              if ( this.setSecurityGroupID(aConn) )
                  pConnObj.setNeedAppInit(false);
          }

          // Applies the request's own dedicated flag. connectionBorrowed applies the context's
          // mIsDedicated instead.
          this.checkDedicated(pConnCon, pIsDedicated);

          // The borrower is registered for harvest notifications only when it is a harvest
          // listener and the pooled object can notify.
          if (pThis instanceof PoolHarvestListener && pConnObj instanceof PoolHarvestNotifier)
          {
            ((PoolHarvestNotifier)pConnObj).addListener(this, (PoolListener)pThis);
          }

          if (pSetNLS)
          {
              // The NLS session setup is marked done only when setDBEnv succeeds. Connections
              // borrowed with pSetNLS false keep their pending flag.
              if ( pConnObj.needAltSession() )
              {
                  // set the Apps NLS session environment.
                  if (this.setDBEnv(aConn))
                      pConnObj.setNeedAltSession(false);
              }
           }
           if (aConn != null && this.isLoggingEnabled(Log.STATEMENT))
           {
               this.logWrite(tMethodName,"Class " + pThis + " with session_id " + pSessionId +
                             " borrowed a Connection from the pool.", Log.STATEMENT);
           }
        }
      if (this.isLoggingEnabled(Log.PROCEDURE))
      {
         this.logWrite(tMethodName, "END", Log.PROCEDURE);
      }

      return aConn;
    }
    finally
    {
      if (stateSwitched)
      {
        this.popState();
      }
    }
  }

  /**
   * Returns a local, never dedicated JDBC connection.
   */
   Connection getLocalJDBCConnection()
   {
    final String tMethodName = "getLocalJDBCConnection()";

    if (this.isLoggingEnabled(Log.PROCEDURE))
    {
      this.logWrite(tMethodName, "BEGIN", Log.PROCEDURE);
    }
     // No-argument form for this context's own session. It logs BEGIN and delegates; the overloads
     // below log and delegate the same way.
     return getLocalJDBCConnection(null  /*pThis */,this.getSessionId() /* pSessionId*/ ) ;
   }
   Connection getLocalJDBCConnection(Object  pThis)
   {
    final String tMethodName = "getLocalJDBCConnection";

    if (this.isLoggingEnabled(Log.PROCEDURE))
    {
      this.logWrite(tMethodName,
                    new Object[]{pThis},
                    "BEGIN/END", Log.PROCEDURE);
    }
     return getLocalJDBCConnection(pThis  /*pThis */,this.getSessionId() /* pSessionId*/ ) ;
   }
   Connection getLocalJDBCConnection(Object pThis, String  pSessionId /* pSessionId*/)
   {
    final String tMethodName = "getLocalJDBCConnection";

    if (this.isLoggingEnabled(Log.PROCEDURE))
    {
      this.logWrite(tMethodName,
                    new Object[]{pThis, pSessionId},
                    "BEGIN/END", Log.PROCEDURE);
    }

     return getLocalJDBCConnection(pThis, pSessionId,
                                         false /* pIsProtected */);
  }

  Connection getLocalJDBCConnection(Object pThis,
                                        String pSessionId,
                                        boolean pIsProtected)
  {

    final String tMethodName = "getLocalJDBCConnection";

    if (this.isLoggingEnabled(Log.PROCEDURE))
    {
      this.logWrite(tMethodName,
                    new Object[]{pThis,
                                 pSessionId,
                                 new Boolean(pIsProtected)},
                    "BEGIN    ", Log.PROCEDURE);
    }

        // The flag tells getJDBCConnection to attach the connection only when user and
        // responsibility are known. Callers must pair this with releaseLocalJDBCConnection.
        return this.getJDBCConnection(pThis,
                                     pSessionId,
                                     false, /* Never Dedicated */
                                     pIsProtected,
                                     true /* pIsLocal */);
  }
    void releaseLocalJDBCConnection( Connection localConn){
        final String tMethodName = "releaseLocalJDBCConnection";

        if (this.isLoggingEnabled(Log.PROCEDURE))
        {
            this.logWrite(tMethodName,
                          new Object[]{localConn},
                          "BEGIN", Log.PROCEDURE);
        }

         // A local connection that became this context's connection stays attached and is not
         // released here. Only a detached one, or one that differs from the current connection,
         // goes back to the pool.
         final Connection aConn = this.getConn();
         if(aConn == null || aConn != localConn)
         {
             if (this.isLoggingEnabled(Log.STATEMENT))
             {
                 this.logWrite(tMethodName,"Returning " + localConn + " to the pool.", Log.STATEMENT);
             }
             this.releaseJDBCConnection(localConn);
         }

         if (this.isLoggingEnabled(Log.PROCEDURE))
         {
             this.logWrite(tMethodName, "END", Log.PROCEDURE);
         }
    }
    
  /**
   * Returns an extra JDBC connection borrowed from the pool. It is not stored
   * as this context's connection; the caller must release it explicitly
   * after its use.
   */
  public Connection getExtraJDBCConnection(Object pThis, String pSessionId)
  {
    final String tMethodName = "getExtraJDBCConnection";

    if (this.isLoggingEnabled(Log.PROCEDURE))
    {
      this.logWrite(tMethodName,
                    new Object[]{pThis, pSessionId},
                    "BEGIN/END", Log.PROCEDURE);
    }

    return this.getExtraJDBCConnection(pThis, pSessionId, true, true);
  }

  public Connection getExtraJDBCConnection(PoolListener pListener, String pSessionId)
  {
     final String tMethodName = "getExtraJDBCConnection";

     if (this.isLoggingEnabled(Log.PROCEDURE))
     {
        this.logWrite(tMethodName,
                      new Object[]{pListener, pSessionId},
                      "BEGIN", Log.PROCEDURE);
     }

     final Connection conn = this.getExtraJDBCConnection(pListener, pSessionId, true, true);

     // Registration is skipped when conn is null or the context has an internal connection.
     this.addPoolListener(pListener, conn);

     if (this.isLoggingEnabled(Log.PROCEDURE))
     {
        this.logWrite(tMethodName, "END: returning " + conn,
                      Log.PROCEDURE);
     }

     return conn;
   }

   private Connection getExtraJDBCConnection(Object pThis,
                                             String pSessionId,
                                             boolean pSetNLS,
                                             boolean pIsProtected)
   {
    final String tMethodName = "getExtraJDBCConnection";

    if (this.isLoggingEnabled(Log.PROCEDURE))
    {
      this.logWrite(tMethodName,
                    new Object[]{pThis,
                                 pSessionId,
                                 new Boolean(pSetNLS),
                                 new Boolean(pIsProtected)},
                    "BEGIN", Log.PROCEDURE);
    }

    // A context built on a caller's Connection gives no extra connections.
    if ( null != this.getInternalConnection())
    {
      return null;
    }

    if (pSessionId == null)
    {
      pSessionId = this.getSessionId();
    }
    /* Don't store the returned connection as this context's connection;
       borrow a new, never dedicated one and pass it back for immediate use. */
    final Connection aConn = this.getPrivateConnectionFinal(pThis, pSessionId, pSetNLS,
                                                            false, pIsProtected);

    // The connection is borrowed with NLS setup and protection, is never dedicated, and is not
    // stored as this context's connection. The caller must release it.
    if (this.isLoggingEnabled(Log.PROCEDURE))
    {
      this.logWrite(tMethodName, "END", Log.PROCEDURE);
    }
    return aConn;
  }

  public void releaseExtraJDBCConnection(Connection pConn)
  {
    this.releaseJDBCConnection(pConn);
  }

  private void releaseJDBCConnection(Connection pConn)
  {
    final String sessionId = this.getSessionId();

    this.releaseJDBCConnection(pConn, sessionId);
  }

  public int stockJDBCConnectionPool(Object pThis,
                                     String pSessionId,
                                     int pNumber)
  {
    final String tMethodName = "stockJDBCConnectionPool";

    if (this.isLoggingEnabled(Log.PROCEDURE))
    {
      this.logWrite(tMethodName,
                    new Object[]{pThis,
                                 pSessionId,
                                 new Integer(pNumber)},
                    "BEGIN", Log.PROCEDURE);
    }
    // A zero or negative count gives an empty array, the loop does not run, and 0 is returned.
    final Connection[] tNewConn = new Connection[pNumber > 0 ? pNumber : 0];
    int tNumberStocked = 0;

    // Take a connection from the pool, up to the limit.
    for (int i = 0; i < pNumber; i++)
    {
      tNewConn[i] = this.getExtraJDBCConnection(pThis, pSessionId);

      // Stops at the first failed borrow. For example, with pNumber 5 and the third borrow
      // returning null, 2 connections are borrowed, released and reported.
      if (tNewConn[i] == null)
      {
        // Break if we were not able to get the connection.
        break;
      }
      else
      {
        // Update count if we successfully got a connection.
        tNumberStocked++;
      }
    }

    // Return the taken connections to the pool.
    for (int i = 0; i < tNumberStocked; i++)
      this.releaseExtraJDBCConnection(tNewConn[i]);

    if (this.isLoggingEnabled(Log.PROCEDURE))
    {
      this.logWrite(tMethodName, "END: returning " + tNumberStocked, Log.PROCEDURE);
    }

    return tNumberStocked;
  }

  public int stockJDBCConnectionPool(Object pThis, String pSessionId)
  {
    return this.stockJDBCConnectionPool(pThis, pSessionId, this.getFndJdbcBufferMin());
  }

  public GenericFileManager getGenericFileManager()
  {
    if (null == m_genericFileManager)
    {
      this.setGenericFileManager();
    }

    return m_genericFileManager;
  }

  protected final GenericFileManager setGenericFileManager(GenericFileManager pGenericFileManager)
  {
     return m_genericFileManager = pGenericFileManager;
  }

  protected final GenericFileManager setGenericFileManager()
  {
     return this.setGenericFileManager(this.makeGenericFileManager());
  }

  protected GenericFileManager makeGenericFileManager()
  {
    return new GenericFileManager(this);
  }

  public URLUtils getURLUtils()
  {
    if (null == m_urlUtils)
    {
      this.setURLUtils();
    }

    return m_urlUtils;
  }

  protected final URLUtils setURLUtils(URLUtils pURLUtils)
  {
     return m_urlUtils = pURLUtils;
  }

  protected final URLUtils setURLUtils()
  {
     return this.setURLUtils(this.makeURLUtils());
  }

  protected URLUtils makeURLUtils()
  {
    return new URLUtils(this);
  }

  protected boolean setNLSInDB(Connection pConn)
  {
      return this.setNLSInDB(pConn, this.getNLSLocale());
  }

    /**
     *  Set the following values (cached in <code>NLSLocale</code>) to
     *  the Oracle <em>database</em>:
     *  <ul>
     *    <li> National Language (NLS_LANGAUGE) </li>
     *    <li> Date Format (NLS_DATE_FORMAT) </li>
     *    <li> Date Language (NLS_DATE_LANGUAGE) </li>
     *    <li> Numeric Characters (NLS_NUMERIC_CHARACTERS) </li>
     *    <li> Sort (NLS_SORT) </li>
     *    <li> Territory (NLS_TERRITORY) </li>
     *  </ul>
     */
    private boolean setNLSInDB( Connection pConn, NLSLocale pLocale)
    {
        final String tMethodName = "setNLSInDB";

        if(this.isLoggingEnabled(Log.PROCEDURE))
        {
            this.logWrite(tMethodName, new Object []{ pConn, pLocale}, "BEGIN", Log.PROCEDURE);
        }

        NLSLocale locale = pLocale;

        boolean retval = false;

        String nlsLanguage = locale.getNLSLanguage();
        String nlsNumChar =locale.getNLSNumericCharacters();// session's Numeric Characters Separators on database.
        String nlsDateFormat = locale.getNLSDateFormat();
        String nlsDateLang   = locale.getNLSDateLanguage() ;// session's Date Cultural Language on Database.
        String nlsSort = locale.getNLSSort();
        String nlsTerritory = locale.getNLSTerritory();

        OracleCallableStatement cStmt = null;

        try
        {
            if (this.isLoggingEnabled(Log.STATEMENT))
            {
                this.logWrite(tMethodName,"Executing fnd_aolj_util.set_nls_context: " +
                        "nlsLanguage = " + nlsLanguage + ", nlsNumChar = " + nlsNumChar +
                        ", nlsDateLang = " + nlsDateLang + ", nlsTerritory = " + nlsTerritory +
                        ", nlsDateFormat = " + nlsDateFormat + ", nlsSort = " + nlsSort,
                        Log.STATEMENT);
            }

            final String sql =
                "BEGIN " +
                " FND_AOLJ_UTIL.SET_NLS_CONTEXT(" +
                "       :1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12,:13);" +
                "END;";

            cStmt = (oracle.jdbc.OracleCallableStatement)pConn.prepareCall(sql);

            if(nlsLanguage != null)     cStmt.setString(1, nlsLanguage);
            else                        cStmt.setNull(1, Types.VARCHAR);

            // A null date format is replaced by the default. setNLSDateFormat also writes it into
            // the locale, so the locale and the session agree. Other null values are sent as SQL
            // NULL.
            if(nlsDateFormat != null)   cStmt.setString(2, nlsDateFormat);
            else                        cStmt.setString(2, locale.setNLSDateFormat(Const.S_DEFAULT_NLS_DATE_FORMAT));

            if(nlsDateLang != null)     cStmt.setString(3, nlsDateLang);
            else                        cStmt.setNull(3, Types.VARCHAR);

            if(nlsNumChar != null)      cStmt.setString(4, nlsNumChar);
            else                        cStmt.setNull(4, Types.VARCHAR);

            if(nlsSort != null)         cStmt.setString(5, nlsSort);
            else                        cStmt.setNull(5, Types.VARCHAR);

            if(nlsTerritory != null)    cStmt.setString(6, nlsTerritory);
            else                        cStmt.setNull(6, Types.VARCHAR);

            // Parameters 7 to 13 return the settings the session actually uses, up to 64
            // characters each. On success they overwrite the locale passed in, including the
            // character set.
            cStmt.registerOutParameter(7, Types.VARCHAR, 0, 64); // new nlsLanguage
            cStmt.registerOutParameter(8, Types.VARCHAR, 0, 64); // new nlsDateFormat
            cStmt.registerOutParameter(9, Types.VARCHAR, 0, 64); // new nlsDateLang
            cStmt.registerOutParameter(10, Types.VARCHAR,0, 64); // new nlsNumChar
            cStmt.registerOutParameter(11, Types.VARCHAR,0, 64); // new nlsSort
            cStmt.registerOutParameter(12, Types.VARCHAR,0, 64); // new nlsTerritory
            cStmt.registerOutParameter(13, Types.VARCHAR,0, 64);
                // new nlsCharacterSet

            cStmt.execute();

            // Executed successfully.
            if(this.isLoggingEnabled(Log.STATEMENT))
            {
                this.logWrite(tMethodName, "Executed SET_NLS_CONTEXT succesfully.", Log.STATEMENT);
            }

            // Set the out parameter's value into the locale.
            locale.setNLSContext(cStmt.getString(7), cStmt.getString(8), cStmt.getString(9),
                                 cStmt.getString(10), cStmt.getString(11), cStmt.getString(12));
            locale.setNLSCharacterSet(cStmt.getString(13));

            // Set the retval
            retval = true;
        } // try block
        catch(SQLException e)
        {
            ErrorStack es = this.getErrorStack();

            es.addMessage("FND","SQL_PLSQL_ERROR");
            es.addToken("ERRNO", e.getErrorCode());
            es.addToken("REASON",e.toString());
            es.addToken("ROUTINE","AppsContext.setNLSInDB");
            es.addStackTrace(e);

            // After a failure the session's current NLS values are copied into this context, not
            // into pLocale. This also applies when pLocale is the temporary locale from
            // setLanguageContext.
            this.syncNLSContext(pConn);
            retval = false;
        }
        finally
        {
            JDBC.close(cStmt);
        }
        if(this.isLoggingEnabled(Log.PROCEDURE))
        {
            this.logWrite(tMethodName, "END: returning " + retval, Log.PROCEDURE);
        }
        return retval;
    } //setNLSInDB

  /**
   * Reads the NLS settings of the database session on the given connection
   * and copies them into this context.
   * @see #setNLSInDB(Connection)
   */
   private boolean syncNLSContext(Connection pConn)
   {
       ServerEnvironmentStore server = null;

       try
       {
           server = new ServerEnvironmentStore(pConn);
       }
       catch(SQLException sqle)
       {
           ErrorStack es = this.getErrorStack();

           es.addMessage("FND","SQL_PLSQL_ERROR");
           es.addToken("ERRNO", sqle.getErrorCode());
           es.addToken("REASON",sqle.toString());
           es.addToken("ROUTINE","AppsContext.syncNLS");
           es.addStackTrace(sqle);

           return false;
       }

       // Returns false when the session settings cannot be read or its NLS language is not found
       // in FND_LANGUAGES_VL. In either case the context is left unchanged.
       LangInfo info =
            this.getLangInfo(null,
                        server.getEnv(Const.NLS_LANGUAGE), pConn);
       if(info == null)
           return false;

       // The language code is put into the server store so that setNLSContext(EnvironmentStore)
       // can pass it on to setCurrLang.
       server.setEnv(Const.LANG_CODE, info.getLangCode());

       // sync the NLS information
       this.setNLSContext(server);

       return true;
   }

   /**
    * Does not sync with DB env by code, but from the passed master.
    */
   private void setNLSContext(EnvironmentStore master)
   {
       this.setNLSContext(
           master.getEnv(Const.NLS_LANGUAGE)
           ,master.getEnv(Const.NLS_DATE_FORMAT)
           ,master.getEnv(Const.NLS_DATE_LANGUAGE)
           ,master.getEnv(Const.NLS_NUMERIC_CHARACTERS)
           ,master.getEnv(Const.NLS_SORT)
           ,master.getEnv(Const.NLS_TERRITORY));
       // Runs after setNLSContext, so LANG_CODE and DISPLAY_LANGUAGE end up with the master's
       // language code.
       this.setCurrLang(master.getEnv(Const.LANG_CODE));
    }

    public boolean setDBEnv(Connection pConn)
    {
        final String tMethodName = "setDBEnv";

        if(this.isLoggingEnabled(Log.PROCEDURE))
            this.logWrite(tMethodName, new Object[]{pConn}, "BEGIN", Log.PROCEDURE);

        boolean retval = false;

        try{

        if(pConn == null)
            return false;

        final EnvironmentStore env = this.getEnvironmentStore();

        // Profile values must be set before NLS. A false result ends the setup without touching
        // NLS.
        if(!this.setProfileValues(pConn))
            return false;

        // The display language is that of the NLS language, the profile's when the context had
        // none. An unknown NLS language leaves DISPLAY_LANGUAGE unchanged and does not stop the
        // rest of the setup.
        LangInfo lInfo = getLangInfo(null,
                                env.getEnv(Const.NLS_LANGUAGE),
                                pConn);

         // Changes display language
        if(lInfo != null)
            env.setEnv(Const.DISPLAY_LANGUAGE, lInfo.getLangCode());

        retval = this.setNLSInDB(pConn);

        return retval;
        }
        finally
        {
            // Log, when leaving the procedure.
            if(this.isLoggingEnabled(Log.PROCEDURE))
                this.logWrite(tMethodName, "END: returning " + retval, Log.PROCEDURE);
        }
    } //setDBEnv

    protected boolean setProfileValues(Connection pConn)
    {
        return true;
    }

    public AppInfo getAppInfo(int pAppId)
    {
        final Integer appid = new Integer(pAppId);

        // Entries are kept per application and per locale object. A lookup hits only when the
        // current NLS locale matches a stored locale as a Hashtable key.
        AppInfo retval = (AppInfo)this.mAppIdInfoList.get(appid, this.getNLSLocale());

        if(retval == null)
        {
            Connection localConn = this.getLocalJDBCConnection("AppsContext.getAppInfo");
            retval = this.selectAppInfo(null
                    , appid, localConn );
            this.releaseLocalJDBCConnection(localConn);

            // Cache the result if it exists (will be stored with a cloned NLS locale).
            if(retval != null){
                final EnvironmentStore store = (EnvironmentStore)this.getAppsEnvironmentStore().clone();
                NLSLocale locale = new NLSLocaleImpl(store);
                this.mAppIdInfoList.put(appid, locale, retval);
            }
        }

        return retval;
    }

    public AppInfo getAppInfo( String pAppShortName)
    {
        // A null short name makes LocaleCache.get throw IllegalArgumentException.
        AppInfo retval = (AppInfo)this.mAppShtNameInfoList.get(pAppShortName, this.getNLSLocale());

        if(retval == null)
        {
            Connection localConn = this.getLocalJDBCConnection("AppsContext.getAppInfo");
            retval = this.selectAppInfo(pAppShortName,
                            null, localConn );
            this.releaseLocalJDBCConnection(localConn);

            // Cache the result if it exists (store with a cloned NLS locale).
            if(retval != null){
                final EnvironmentStore store = (EnvironmentStore)this.getAppsEnvironmentStore().clone();
                NLSLocale locale = new NLSLocaleImpl(store);
                this.mAppShtNameInfoList.put(pAppShortName, locale, retval);
            }
        }
        return retval;
    }

    public int getAppId( String pAppShortName)
    {
        // -1 means the short name was not found.
        int retval = -1;

        AppInfo aInfo = this.getAppInfo(pAppShortName);
        if(aInfo != null){
            retval = aInfo.getId();
        }

        return retval;
    }

    public LangInfo getCurrLangInfo()
    {
        LangInfo retval = null;

        // Reads only the language-code cache and never queries the database, so this is null until
        // getLangInfo has loaded that code.
        if(this.getCurrLangCode() != null)
            retval = (LangInfo) this.mLangCodeInfoList.get(this.getCurrLangCode());

        return retval;
    }

    public String getCurrLangCode()
    {
        return this.getEnvironmentStore().getEnv(Const.DISPLAY_LANGUAGE);
    }

    /**
     * Stores the given language code as both LANG_CODE and DISPLAY_LANGUAGE
     * in the environment store. The database session is not changed.
     */
    public void setCurrLang(String pLangCode)
    {
        EnvironmentStore env = this.getEnvironmentStore();

        env.setEnv(Const.LANG_CODE, pLangCode);
        env.setEnv(Const.DISPLAY_LANGUAGE, pLangCode);
    }

    public LangInfo getLangInfo(String pLangCode, String pNLSLang, Connection pConn)
    {
        final String tMethodName = "getLangInfo";

        if(this.isLoggingEnabled(Log.PROCEDURE))
            this.logWrite(tMethodName, new Object[]{ pLangCode, pNLSLang, pConn}, "BEGIN", Log.PROCEDURE);

        LangInfo retval = null;

        // The language code takes priority over the NLS language. If both are null, null is
        // returned without a query.
        if(pLangCode != null) // it may be null
            retval = (LangInfo) this.mLangCodeInfoList.get(pLangCode);
        else if(pNLSLang != null)
            retval = (LangInfo) this.mNLSLangInfoList.get(pNLSLang);

        if(retval == null && (pLangCode != null || pNLSLang != null))
        {
            retval = this.selectLangInfo(pLangCode, pNLSLang, pConn);

            // A found entry is cached under both its NLS language and its code, so either kind of
            // lookup hits later. Misses are not cached.
            if(retval != null){
                this.mNLSLangInfoList.put(retval.getNLSLanguage(), retval);
                this.mLangCodeInfoList.put(retval.getLangCode(), retval);
            }
        }
        if(this.isLoggingEnabled(Log.PROCEDURE))
            this.logWrite(tMethodName, "END: returning " + retval, Log.PROCEDURE);

        return retval;
    }

    public String getLangCode(String pNLSLang)
    {
        Connection localConn = this.getLocalJDBCConnection("AppsContext.getLangCode");
        LangInfo lInfo = this.getLangInfo(null,
                                          pNLSLang, localConn);
        this.releaseLocalJDBCConnection(localConn);

        if (lInfo == null) {
            return null;
        }
        return lInfo.getLangCode();
    }
    
    /**
     * Returns NLS_LANGUAGE for the given lang-code. An Example: If
     * langCode is <code>US</code> then method will return
     * NLS_LANGUAGE of US which is <code>AMERICAN</code>.
     * @param pLangCode that is registered in fnd_languages_vl view
     * @return NLS_LANGUAGE for given lang code, or null if no langCode found.
     */
    public String getNLSLanguage(String pLangCode) {
        Connection localConn = this.getLocalJDBCConnection("AppsContext.getNLSLanguage");
        LangInfo lInfo = this.getLangInfo(pLangCode, null, localConn);
        this.releaseLocalJDBCConnection(localConn);
        if (lInfo == null) {
            /* Lang code does not exist in fnd_languages_vl table.
            ** Return null.
            */
            return null;
        }
        return lInfo.getNLSLanguage();
    }

  public int getFndJdbcBufferMin()
  {
    String tBufferMinAsString =
            this.getEnvironmentStore().getEnv(Const.FND_JDBC_BUFFER_MIN);

    // -1 when the value is missing or not a number. A non-numeric value is logged at level 5.
    int tBufferMin = -1;
    if (tBufferMinAsString != null)
    {
      try
      {
        tBufferMin = Integer.parseInt(tBufferMinAsString);
      }
      catch(NumberFormatException nfe)
      {
        if(this.isLoggingEnabled(Log.ERROR))
        {
           this.logWrite("getFndJdbcBufferMin()", nfe.getMessage() + " : " +
                         tBufferMinAsString, Log.ERROR);
        }
      }
    }

    return tBufferMin;
  }

  /**
   * Clears the environment, profile and preference stores and releases
   * the JDBC connection of this context.
   */
  public void logOut()
  {
    final EnvironmentStore env = this.getEnvironmentStore();

    // Clears the environment first, then the profile and preference stores, then drops the
    // connection so that the next request borrows afresh.
    env.clear();
    this.getProfileStore().clear();
    this.getPreferenceStore().clear();
    this.releaseJDBCConnection();
  }

  private LangInfo selectLangInfo(String pLangCode, String pNLSLang, Connection pConn)
  {
    if ( null == pConn || ( null == pLangCode && null == pNLSLang ) )
    {
      return null;
    }


    final String tMethodName = "selectLangInfo";

    if(this.isLoggingEnabled(Log.PROCEDURE))
        this.logWrite(tMethodName, new Object[]{ pLangCode, pNLSLang, pConn}, "BEGIN", Log.PROCEDURE);

    LangInfo retval = null;

    if (pConn != null)
    {
      OraclePreparedStatement pStmt = null;
      ResultSet rs = null;

      try
      {
        String param1 = null;

        if (pLangCode != null)
        {
          pStmt = (OraclePreparedStatement)pConn.prepareStatement(SQL_FND_LANGUAGES_VL_LangCode);
          pStmt.setString(1, pLangCode);
        }
        else if (pNLSLang != null)
        {
          pStmt = (OraclePreparedStatement)pConn.prepareStatement(SQL_FND_LANGUAGES_VL_NLSLang);
          pStmt.setString(1, pNLSLang);
        }

        pStmt.defineColumnType(1,Types.VARCHAR,4); // LANGUAGE CODE
        pStmt.defineColumnType(2,Types.VARCHAR, 30); // NLS_LANGUAGE
        pStmt.defineColumnType(3,Types.VARCHAR, 30); // NLS_TERRITORY
        pStmt.defineColumnType(4,Types.VARCHAR,30); // NLS_CODESET
        pStmt.defineColumnType(5,Types.VARCHAR,255); // DESCRIPTION
        pStmt.defineColumnType(6,Types.VARCHAR,1); // INSTALLED_FLAG

        rs = pStmt.executeQuery();

        if(rs.next())
        {
          // LangInfo takes INSTALLED_FLAG (column 6) before DESCRIPTION (column 5).
          retval = new LangInfo(rs.getString(1), rs.getString(2), rs.getString(3),
                                rs.getString(4), rs.getString(6), rs.getString(5));
        }
      }
      catch(SQLException e)
      {
          ErrorStack es = this.getErrorStack();

          es.addMessage("FND","SQL_PLSQL_ERROR");
          es.addToken("ERRNO", e.getErrorCode());
          es.addToken("REASON",e.toString());
          es.addToken("ROUTINE","AppsContext.selectLangInfo");
          es.addStackTrace(e);

          retval = null;
      }
      finally
      {
        JDBC.close(pStmt, rs);
      }
    }
    if(this.isLoggingEnabled(Log.PROCEDURE))
    {
        this.logWrite(tMethodName, "END", Log.PROCEDURE);
    }
    return retval;
  } // selectLangInfo

  private AppInfo selectAppInfo( String pAppShortName, Integer pAppId, Connection pConn)
  {
    if ( null == pConn || ( null == pAppShortName && null == pAppId ) )
    {
      return null;
    }
    final String tMethodName = "selectAppInfo";

    if(this.isLoggingEnabled(Log.PROCEDURE))
    {
        this.logWrite(tMethodName, new Object[]{ pAppShortName, pAppId, pConn}, "BEGIN", Log.PROCEDURE);
    }

    AppInfo retval = null;

    if (pConn != null)
    {
      OraclePreparedStatement pStmt = null;
      ResultSet rs = null;

      try
      {
        // The application ID takes priority over the short name.
        if (pAppId != null)
        {
          pStmt = (OraclePreparedStatement)pConn.prepareStatement(SQL_FND_APPLICATION_VL_AppId);
          pStmt.setInt(1, pAppId.intValue());
        }
        else
        {
          pStmt = (OraclePreparedStatement)pConn.prepareStatement(SQL_FND_APPLICATION_VL_AppShortName);
          pStmt.setString(1, pAppShortName);
        }

        pStmt.defineColumnType(1,Types.NUMERIC); // APPLICATION ID
        pStmt.defineColumnType(2,Types.VARCHAR, 50); // APPLICATION_SHORT_NAME
        pStmt.defineColumnType(3,Types.VARCHAR, 240); // APPLICATION_NAME
        pStmt.defineColumnType(4,Types.VARCHAR, 20); // BASEPATH

        rs = pStmt.executeQuery();

        if(rs.next())
        {
          retval = new AppInfo(rs.getInt(1), rs.getString(2),
                                rs.getString(3), rs.getString(4));
        }
      }
      catch(SQLException e)
      {
          // Unlike selectLangInfo, SQL errors here are only logged at level 4 and never reach the
          // error stack.
          retval = null;

          if(this.isLoggingEnabled(Log.EXCEPTION))
            this.logWrite(tMethodName, e.toString(), Log.EXCEPTION);
      }
      finally
      {
        JDBC.close(pStmt, rs);
      }
    }

    if(this.isLoggingEnabled(Log.PROCEDURE))
    {
        this.logWrite(tMethodName, "END", Log.PROCEDURE);
    }
    return retval;

  }

  /**
   *  Get an absolute URL of the given resource file and path.
   */
  public String getURL(String appsname, String target)
  {
    return this.getURLUtils().getURL(appsname, target);
  }

  /**
   *  Get an absolute URL of the given resource file and path.
   */
  public String getURL(String appsname, String target, boolean helpsystem, String targettype)
  {
    return this.getURLUtils().getURL(appsname, target, helpsystem, targettype);
  }

  public Object clone()
  {
    final String tMethodName = "AppsContext";

    if(this.isLoggingEnabled(Log.PROCEDURE))
    {
        this.logWrite(tMethodName, "BEGIN", Log.PROCEDURE);
    }

    AppsContext ctx = (AppsContext)super.clone();

    // The clone gets its own top-level caches. The static security-group cache stays shared with
    // every other context.
    ctx.mAppIdInfoList = (LocaleCache)this.mAppIdInfoList.clone();
    ctx.mAppShtNameInfoList = (LocaleCache)this.mAppShtNameInfoList.clone();

    ctx.mLangCodeInfoList = (Hashtable)this.mLangCodeInfoList.clone();
    ctx.mNLSLangInfoList = (Hashtable)this.mNLSLangInfoList.clone();

    // The helpers are cloned with the new context as owner, so they act on the clone.
    ctx.setGenericFileManager((GenericFileManager)AOLCloneableUtils.clone(ctx, this.m_genericFileManager));

    ctx.setURLUtils((URLUtils)AOLCloneableUtils.clone(ctx, this.m_urlUtils));

    /* Clone the session manager. */
    ctx.setSessionManager((SessionManager)AOLCloneableUtils.clone(ctx, this.getSessionManager()));

    if (this.isLoggingEnabled(Log.PROCEDURE))
    {
      this.logWrite(tMethodName, "END", Log.PROCEDURE);
    }

    return ctx;
  }


  public void setOrgID()
  {
      try
      {
        // Any failure is ignored. A null profile value leaves the previous ORG_ID in place.
        String orgID = getProfileStore().getProfile(Const.ORG_ID);
        if (orgID != null)
            this.getEnvironmentStore().setEnv(Const.ORG_ID, orgID);
      }
      catch (Exception e)
      {
      }
  }

  private void setDBID() {
    EnvironmentStore env = this.getEnvironmentStore();

    if (env == null) return;
    String dbID = env.getEnv(Const.DB_ID);

    // The database ID is queried only once per environment store and is then cached. A failed
    // query leaves it unset, so the next call tries again.
    if (dbID == null) {
      Connection localConn = this.getLocalJDBCConnection(this);

      if (localConn != null) {
        dbID = queryDBID(localConn);
        this.releaseLocalJDBCConnection(localConn);
      }

      if (dbID != null) {
        env.setEnv(Const.DB_ID, dbID);
      }
    }
  }

    protected NativeProfileStore instantiateProfileStore()
    {
        // Use the ExtendedProfileStore if available, otherwise the
        // NativeProfileStore.

        NativeProfileStore nps = null;

        try
        {
            if (this.isLoggingEnabled(Log.STATEMENT))
            {
                this.logWrite("instantiateProfileStore()",
                              "s_constructorExtendedProfileStore=" +
                              s_constructorExtendedProfileStore, Log.STATEMENT);
            }

            if (s_constructorExtendedProfileStore != null)
            {
                // A failing reflective construction is logged at level 4 and falls through to the
                // NativeProfileStore below.
                nps = (NativeProfileStore)s_constructorExtendedProfileStore.newInstance(new Object[]{this});
            }
        }
        catch (Exception e)
        {
            if (this.isLoggingEnabled(Log.EXCEPTION))
            {
                this.logWrite("instantiateProfileStore()", e.toString(), Log.EXCEPTION);
            }
        }

        if (nps == null)
        {
            nps = new NativeProfileStore(this);
        }

        return nps;
    }

  private String queryDBID(Connection conn) {
      String dbID = null;
      String sql = "select fnd_web_config.database_id from dual";

      OraclePreparedStatement stmt = null;
      ResultSet rs = null;

      try {
        stmt = (OraclePreparedStatement)conn.prepareStatement(sql);
        stmt.defineColumnType(1, Types.VARCHAR, 255);
        rs = stmt.executeQuery();
        if (rs.next()) {
          dbID = rs.getString(1);
        }
      }
      catch (SQLException e) {
          // SQL errors give null, the same as when no row is returned.
          return dbID;
      }
      finally {
        JDBC.close(stmt, rs);
      }

      return dbID;

  }

  /**
   *  Get the log as an <code>AppsLog</code>.
   *  @return
   *  The <code>AppsLog</code>, or <code>null</code> if the log is not an
   *  <code>AppsLog</code>.
   */
  public AppsLog getAppsLog()
  {
    // Null when the log is some other Log type. Callers check for null before reinitializing.
    final Log log = this.getLog();
    if (log instanceof AppsLog)
    {
      return (AppsLog)log;
    }

    return null;
  }

  /**
   * Return this instance information without interfering with
   * database objects.
   *
   */
  public String toString()
  {
    final String name = getClass().getName();
    final String sups = super.toString();

    // Capacity estimate for the fixed text plus both names. For example, a 30-character class name
    // and a 200-character super string give 380.
    final int len = 150 + name.length() + sups.length();
    final StringBuffer r = new StringBuffer(len)
        .append("[")
        .append(name)
        .append("@")
        .append(Integer.toHexString(hashCode()))
        .append(" $Revision: 120.14.12010000.18 $ extends ")
        .append(sups);

    try
    {
      r.append(" {")
       .append("isDedicated=")
       .append(mIsDedicated);
    }
    catch (Exception e)
    {
    }
    finally
    {
      r.append("}");
    }

    return r.append("]").toString();
  }

  public void tagDBSession(String moduleType, String moduleName)
  {
     final EnvironmentStore env = this.getEnvironmentStore();

     env.setEnv(Const.MODULE_TYPE_TAG, moduleType);
     env.setEnv(Const.MODULE_NAME_TAG, moduleName);
     this.programTagChanged = true;
  }

  private void tagDBSessionPrivate(Connection conn)
  {
     final EnvironmentStore env = this.getEnvironmentStore();
     OracleCallableStatement cStmt = null;
     String module_type = env.getEnv(Const.MODULE_TYPE_TAG);
     String module_name = env.getEnv(Const.MODULE_NAME_TAG);

     // Runs only after tagDBSession has been called at least once. programTagChanged is never
     // reset here, so from then on every returned connection is checked against tagCtxModified.
     if (this.programTagChanged && this.tagCtxModified())
     {
        try
        {
          final String sql =
                      "BEGIN " +
                      "FND_GLOBAL.tag_db_session( " +
                      " :1,:2);" +
                      "  END;";
          cStmt = (OracleCallableStatement) conn.prepareCall(sql);
          cStmt.setString(1, module_type);
          if (module_name != null)
            cStmt.setString(2, module_name);
          else
            cStmt.setNull(2, Types.VARCHAR);

          cStmt.execute();
        }
        catch (SQLException e) {}
        finally
        {
          JDBC.close(cStmt);
        }
     }
  }

  private boolean tagCtxModified()
  {
     final EnvironmentStore env = this.getEnvironmentStore();

     if (this.key == null)
     {
        // Builds the session-tag key by joining module type, module name, responsibility ID, user
        // ID and responsibility application ID with no separator. For example "JSP", "Home", 20, 5
        // and 0 give "JSPHome2050". The first call always returns true, so the first connection
        // after tagDBSession is tagged.
        this.key = (new StringBuffer())
                .append(env.getEnv(Const.MODULE_TYPE_TAG))
                .append(env.getEnv(Const.MODULE_NAME_TAG))
                .append(this.getRespId())
                .append(this.getUserId())
                .append(this.getRespApplId())
                .toString();

        this.tagCtxInfo.put(this.key, this.key);

        return true;
    }
    else
    {
        // On later calls the tag is re-sent only when this combination has not been recorded yet.
        // A combination already in tagCtxInfo returns false and the database session is left as it
        // is.
        String myKey = (new StringBuffer())
                .append(env.getEnv(Const.MODULE_TYPE_TAG))
                .append(env.getEnv(Const.MODULE_NAME_TAG))
                .append(this.getRespId())
                .append(this.getUserId())
                .append(this.getRespApplId())
                .toString();
        if (this.tagCtxInfo.get(myKey) == null)
        {
            this.tagCtxInfo.remove(this.key);
            this.key = myKey;
            this.tagCtxInfo.put(this.key, this.key);
            return true;
        }
    }
    return false;
  }


  /**
   *  Locale specific info cache class.
   */
  public static class LocaleCache extends java.util.Hashtable
  {
    /**
     * The int key is boxed, so int and Integer keys share entries. The Integer 5 and the String
     * "5" are different keys.
     */
    public Object put(int key, ILocale locale, Object info)
    {
      return this.put(new Integer(key), locale, info);
    }

    public Object put(Integer key, ILocale locale, Object info)
    {
      return this.store(key, locale, info);
    }

    public Object put(String key, ILocale locale, Object info)
    {
      return this.store(key, locale, info);
    }

    /**
     * Two levels: the outer key maps to a table from locale to info. Null key, locale or info is
     * rejected.
     */
    private Object store(Object key, ILocale locale, Object info)
    {
      if (null == key)
      {
        throw new IllegalArgumentException("key must not be null");
      }
      if (null == locale)
      {
        throw new IllegalArgumentException("locale must not be null");
      }
      if (null == info)
      {
        throw new IllegalArgumentException("info must not be null");
      }

      Hashtable h = (Hashtable)super.get(key);
      if (null == h)
      {
        h = new Hashtable(5);
      }

      Object result = h.put(locale, info);
      // Re-putting the inner table is what stores a newly created one. For an existing key it
      // replaces the entry with the same table.
      super.put(key, h);

      return result;
    }

    public Object get(int key, ILocale locale)
    {
      return this.get(new Integer(key), locale);
    }

    public Object get(Integer key, ILocale locale)
    {
      return this.retrieve(key, locale);
    }

    public Object get(String key, ILocale locale)
    {
      return this.retrieve(key, locale);
    }

    /**
     * Null key or locale is rejected here too. A key with no table, or a table without this
     * locale, gives null.
     */
    private Object retrieve(Object key, ILocale locale)
    {
      if (null == key)
      {
        throw new IllegalArgumentException("key must not be null");
      }
      if (null == locale)
      {
        throw new IllegalArgumentException("locale must not be null");
      }

      final Hashtable h = (Hashtable)super.get(key);
      if (null == h)
      {
        return null;
      }

      final Object info = h.get(locale);
      return info;
    }

    public String toString()
    {
      final String name = getClass().getName();
      final String sups = super.toString();

      final int len = 50 + name.length() + sups.length();
      return new StringBuffer(len)
          .append("[")
          .append(name)
          .append("@")
          .append(Integer.toHexString(hashCode()))
          .append(" extends ")
          .append(sups)
          .append("]").toString();
    }
  }
}
