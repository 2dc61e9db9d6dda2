/*
 * Opens JDBC connections to an Oracle database for a connection pool and prepares them for use,
 * with static helpers to ping, wrap, trace and close connections. A static initializer registers
 * the driver once per JVM and checks whether the code runs inside the database. It also looks up
 * the optional driver methods and the optional AppsConnection wrapper by reflection; any piece it
 * cannot find stays null, and later calls then skip that step. Each instance takes its environment
 * store, log and error stack from a Context, builds a connect string from that store, and reads
 * statement caching settings into static fields shared by every instance. dbConnect combines those
 * settings with environment entries, opens and wraps the connection, applies statement caching,
 * and stores the session id and logon time on the connection as client data. Failures surface as
 * AppsException, RuntimeException or SQLException, and an optional proxy prints stack traces for
 * selected calls such as close.
 */
package oracle.apps.fnd.security;

import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import oracle.apps.fnd.common.AppsException;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.ConnectionContainer;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.PoolException;
import oracle.apps.fnd.common.Version;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.pool.PoolManager;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleConnectionWrapper;
import oracle.jdbc.OracleDatabaseMetaData;
import oracle.jdbc.OracleDriver;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleTypes;

/**
  * Provides
  * (1) Virtual functions e.g. database connection test and JDBC connection
  *     creation which may be specialized depeding on whether or not the
  *     connections will be made from within the DB or from a client (e.g.
  *     4J appserver).
  * (2) Methods for creating JDBC connections and ensuring the connections
  *     are valid and ready for use by the application.
*/
public class ConnectionManager extends PoolManager implements DatabaseClass
{
    public static final String RCS_ID      = "$Header: ConnectionManager.java 120.12.12010000.16 2010/04/23 23:01:58 jdoe ship $";
    /**
     * Evaluated during class initialization, so the header is registered with VersionInfo as soon
     * as the class loads.
     */
    public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, ConnectionManager.class);

    /**
     * Class that exposes getClientData and setClientData, picked once by getClientDataSupportClass
     * from the driver major version and then shared by all instances.
     */
    private static Class  _clientDataSupportClass    = null;
    /**
     * Reassigned by every call to the private getClientData just before it is invoked.
     */
    private static Method _getClientDataMethod         = null;

    /**
     * The driver's class loader, used to load the wrapper class and the client data support class
     * so they resolve against the same loader as OracleConnection.
     */
    static ClassLoader JDBC_ClassLoader = OracleConnection.class.getClassLoader();

    /**
     * Reassigned by every call to the private setClientData just before it is invoked.
     */
    private static Method _setClientDataMethod         = null;

    /**
     * Driver metadata cached after the first successful lookup of the full driver version.
     */
    private static OracleDatabaseMetaData dbmd     = null;
    /**
     * Driver major version; 0 means it has not been read yet, so getJDBCDriverMajorVersionAsInt
     * queries metadata while it stays 0.
     */
    private static int                    jdbcVersion            = 0;
    /**
     * Full driver version string, null until first read.
     */
    private        static String                 jdbcVersionStr         = null;

    //
    // Environment names tried, in order, for the database id.
    //
    private static final String[] s_DBIdNames =
    {
        Const.DB_ID        // (1) Normal context.
      , Const.APPS_JDBC_URL // (2)
      , Const.JDBC_URL      // (3) Final defined fallback.
    };

    /**
     * True when the system property oracle.server.version is present and non-empty; an unset
     * property or "" gives false.
     */
    public static final boolean s_insideDB;         // Set by static construction.
    /**
     * Becomes true only after registerDriver succeeds; loadDriver checks it together with
     * s_loadFailure so registration is attempted once.
     */
    private static boolean        s_driverRegisteredFlag;
    /**
     * Throwable from the single registration attempt, or null on success; each new instance
     * reports it on its error stack.
     */
    private static Throwable      s_loadFailure;
    private static Hashtable      s_pools = new Hashtable(4);

    /**
     * Database id found lazily by getDatabaseId and kept once it is non-null.
     */
    private String                mDatabaseId;
    /**
     * Null parameter-type and argument arrays; reflection treats null as an empty list, so these
     * describe the no-argument borrow and release methods.
     */
    static Class[]                nullClass = null;
    static Object[]               nullObj=null;

    // Statement cache free-memory setting, read once.
    private static String         s_stmtCacheFreeMem = null;

    //
    // Instance data.
    //
    private EnvironmentStore      mEnvStore;
    /**
     * May be replaced by a new AppsLog in getLog when it is not an AppsLog.
     */
    private Log                   mLog;
    private ErrorStack            mErrorStack;
    /**
     * Built from the environment store in the constructor; its toString is the JDBC URL used by
     * dbConnect.
     */
    private ConnectString         mConnStr;

    /**
     * Last session id seen by getSID or setClientData; one field per instance, so it reflects the
     * most recent connection handled, not a per-connection value.
     */
    private String                mSID; // database session id
    /**
     * Last logon time seen by getLogonTime or setClientData, shared across connections in the same
     * way as mSID.
     */
    private Timestamp             mLogonTime;

    //
    // Local caching Parameters.
    //
    private static Method         s_methodPingDatabase;
    /**
     * Shared argument array for the default ping; a ping with mode 0 reuses it instead of
     * allocating a new array.
     */
    private static final Object[] s_methodPingDatabaseParam = { new Integer( 0 ) };

    /**
     * Null when neither setStatementCacheSize nor setStmtCacheSize is declared on the wrapper
     * class, or after a failed invocation clears it.
     */
    private static Method         s_methodSetStatementCacheSize;
    /**
     * Holds the cache size from FND_JDBC_STMT_CACHE_SIZE; it stays null unless that value parses
     * as a positive integer, and while it is null dbConnect skips statement caching.
     */
    private static Object[]       s_methodSetStatementCacheSizeParam;

    /**
     * Cleared to null after any failed invocation, so later connections stop trying.
     */
    private static Method         s_methodSetImplicitCachingEnabled;
    private static final Object[] s_methodSetImplicitCachingEnabledParam = { Boolean.TRUE };

    /**
     * setClientData defines column 1 as INTEGER and column 2 as TIMESTAMP before running this
     * query.
     */
    private static final String   SQL_SESSION = // session id and logon time
        "select userenv('SESSIONID'), sysdate from dual";

    /**
     * Constructor AppsConnection(Connection). It is non-null only when both classes loaded and
     * AppsConnection is a subtype of OracleConnectionWrapper; when set, dbConnect wraps every new
     * connection with it.
     */
    private static final Constructor s_appsConnection;
    /**
     * The OracleConnectionWrapper class, or null if it could not be loaded.
     */
    private static final Class       s_ocw_class;
    /**
     * The AppsConnection class, or null if it is not on the classpath.
     */
    private static final Class       s_ac_class;
    /**
     * No-argument borrow method of AppsConnection; set only under the same conditions as
     * s_appsConnection.
     */
    private static final Method      s_method_borrow;
    private static final Method      s_method_release;

    /**
     * Status code that pingDatabase compares against; it stays 0 if the field cannot be read.
     */
    private static int               DATABASE_OK;

    /**
     * Runs once per class load; every lookup below catches its own failure so a missing class or
     * method leaves a null field instead of failing class initialization.
     */
    static
    {
        // Try to determine if we are running INSIDE of the Oracle DB. This is not foolproof.
        final String sysProp = System.getProperty("oracle.server.version");
        s_insideDB = ((sysProp != null) && !"".equals(sysProp));

        //
        // The database driver is registered only once per JVM.
        //
        s_driverRegisteredFlag  = false;

        // Called while s_loadFailure is still null, so registration is attempted and its outcome
        // becomes the recorded failure.
        s_loadFailure = loadDriver();

        // A missing or unreadable field is swallowed by the empty catch, leaving DATABASE_OK at 0.
        try
        {
            // Value returned by pingDatabase when the database is reachable.
            DATABASE_OK =
                OracleConnection.class
                    .getField("DATABASE_OK")
                    .getInt(null)
                ;
        }
        catch( Exception x ){}

        // Optional Oracle extension methods, looked up by reflection.
        Class[] args_of_1 = { Integer.TYPE };

        // getDeclaredMethod only sees methods declared on OracleConnectionWrapper itself, so a
        // method that exists only on a superclass or interface leaves the field null.
        s_methodPingDatabase              = getOracleConnectionMethod( "pingDatabase",              args_of_1 );
        s_methodSetStatementCacheSize     = getOracleConnectionMethod( "setStatementCacheSize",     args_of_1 );

        // Falls back to the alternative method name when setStatementCacheSize is not declared.
        if( null == s_methodSetStatementCacheSize )
        {
            s_methodSetStatementCacheSize = getOracleConnectionMethod( "setStmtCacheSize", args_of_1 );
        }

        Class[] args_of_boolean = { Boolean.TYPE };

        // Looked up with a primitive boolean parameter, matching the Boolean.TRUE argument array.
        s_methodSetImplicitCachingEnabled = getOracleConnectionMethod( "setImplicitCachingEnabled", args_of_boolean );

        Class  oc = null;
        try
        {
            // Loaded through the driver's loader with initialization; oc stays null if the class
            // is absent.
            oc = Class.forName("oracle.jdbc.OracleConnectionWrapper", true, JDBC_ClassLoader);
        }
        catch( Exception cnf )
        {
        }

        // ac stays null when AppsConnection is not on the classpath, which turns off all wrapping,
        // borrowing and releasing.
        Class ac = null;

        try
        {
            // Load AppsConnection if present.
            ac = Class.forName( "oracle.apps.fnd.security.AppsConnection" );
        }
        catch( Exception x )
        {}

        s_ocw_class = oc;
        s_ac_class  = ac;

        Constructor appsConstructor = null;
        Method      releaseMethod   = null;
        Method      borrowMethod    = null;
        try
        {
            // All three reflective lookups run only when AppsConnection is a subtype of the
            // wrapper class.
            if
            (
                  (null != s_ac_class) &&(null != s_ocw_class)
                  &&s_ocw_class.isAssignableFrom( s_ac_class )
            )
            {
                // The constructor takes the raw Connection that dbConnect gets from DriverManager.
                appsConstructor =
                    s_ac_class.getDeclaredConstructor
                    (
                        Connection.class
                    );

                releaseMethod = s_ac_class.getDeclaredMethod("release", nullClass);
                borrowMethod =  s_ac_class.getDeclaredMethod("borrow", nullClass);
            }
        }
        catch( Throwable t )
        {
                // Resets all three on any failure, so they are either all set or all null.
                appsConstructor = null;
                releaseMethod   = null;
                borrowMethod    = null;
        }

        s_appsConnection = appsConstructor;
        s_method_release = releaseMethod;
        s_method_borrow =  borrowMethod;
    }

    /**
     * Returns false for a null connection or when the wrapper class could not be loaded; otherwise
     * it defers to the class check.
     */
    public static boolean isAppsConnection(Connection conn)
    {
        if( (null != s_ocw_class) &&(null != conn) )
        {
            return (isAppsConnectionClass(conn.getClass()));
        }
        else
        {
            return false;
        }
    }

    /**
     * True only when AppsConnection and its constructor were both found and clz is that class or a
     * subclass.
     */
    public static boolean isAppsConnectionClass(Class clz)
    {
        if( (null != s_ac_class) &&(null != s_appsConnection) &&(null != clz) )
        {
            return s_ac_class.isAssignableFrom(clz);
        }else
        {
            return false;
        }
    }

    /**
     * Returns null instead of throwing, so callers test the field for null to tell whether the
     * driver supports the method.
     */
    private static Method getOracleConnectionMethod( String  methodName,
        Class[] params )
    {
        try
        {
            return
            getMethod(
              OracleConnectionWrapper.class
            , methodName
            , params
            );
        }
        catch( Exception x )
        {
            return null;
        }
    }

    /**
     * Only methods declared directly by cl are found; inherited or missing methods return null.
     */
    private static Method getMethod( Class   cl,
        String  methodName,
        Class[] params )
    {
        try
        {
            return cl.getDeclaredMethod( methodName, params );
        }
        catch( Exception x )
        {
            return null;
        }
    }

    // ===================================================
    //             'Structors'
    // ===================================================
    /**
      * Constructor.
    **/
    public ConnectionManager( Context ctx )
    {
        final String methodName = "ConnectionManager(Context)";

        // The environment store must be set first, because setConnectString and
        // configureStatementCaching both read from it.
        EnvironmentStore s = setEnvironmentStore( ctx.getEnvStore() );
        setLog( ctx.getLog() );
        setErrorStack( ctx.getErrorStack() );
        setConnectString(); // sets new based on env

        // Read the shared statement caching settings.
        configureStatementCaching( s );

        //
        // Load any per instance cache.
        //
        initDBCache();

        //
        // Report any earlier driver registration problem without throwing.
        //
        if( s_loadFailure != null )
        {
            // A failed driver registration is logged and pushed onto the error stack rather than
            // thrown, so construction still succeeds.
            if( isLoggingEnabled(Log.EXCEPTION) )
                log( methodName, s_loadFailure );

            ErrorStack es = getErrorStack();
            es.addMessage( "FND", "AOLJ_JAVA_EXCEPTION" );
            es.addToken( "MESSAGE", s_loadFailure.getMessage() );
            es.addStackTrace( s_loadFailure );
        }
    }

    /**
     * Runs at every construction but only fills static fields that are still null, so the first
     * instance whose environment supplies the values decides them for all; the class lock stops
     * two constructors from filling them at once.
     */
    private void configureStatementCaching( EnvironmentStore s )
    {
        // Uses the constructor's name so these log lines appear under the constructor.
        final String methodName = "ConnectionManager(Context)";

        if( isLoggingEnabled( Log.PROCEDURE ) )
            log( methodName, "BEGIN", Log.PROCEDURE );

        try
        {
            synchronized( ConnectionManager.class )
            {
                // Skipped when the driver has no cache-size method or a size was already stored.
                if( (null != s_methodSetStatementCacheSize) &&(null == s_methodSetStatementCacheSizeParam) )
                {
                    // -----------------------------------------------------
                    // Fetch an environment store  value for max. number of
                    // JDBC Statements to be cached
                    // -----------------------------------------------------
                    String fndJDBCStmtCacheSize  = s.getEnv( Const.FND_JDBC_STMT_CACHE_SIZE );

                    if( isLoggingEnabled( Log.STATEMENT ) )
                        log( methodName, "Read. FND_JDBC_STMT_CACHE_SIZE=" + fndJDBCStmtCacheSize, Log.STATEMENT );

                    if( null != fndJDBCStmtCacheSize )
                    {
                        try
                        {
                            // Example: "50" stores {50}; "0" or "-5" leave the array null so
                            // caching stays off; "abc" is logged through the NumberFormatException
                            // handler and also leaves it null.
                            int cacheSizeValue = Integer.parseInt( fndJDBCStmtCacheSize );

                            if( cacheSizeValue > 0 )
                            {
                                s_methodSetStatementCacheSizeParam = new Object[] { new Integer( cacheSizeValue ) };

                                if( isLoggingEnabled( Log.STATEMENT ) )
                                    log( methodName, "Set. FND_JDBC_STMT_CACHE_SIZE=" + cacheSizeValue, Log.STATEMENT );
                            }
                        }
                        catch( NumberFormatException e )
                        {
                            if( isLoggingEnabled( Log.EXCEPTION ) )
                                log( methodName + ":FND_JDBC_STMT_CACHE_SIZE=" + fndJDBCStmtCacheSize, e  );
                        }
                    }
                }

                // The free-memory flag is likewise read only while still null.
                if( null == s_stmtCacheFreeMem )
                {
                    s_stmtCacheFreeMem  = s.getEnv( Const.FND_JDBC_STMT_CACHE_FREE_MEM );

                    if( isLoggingEnabled( Log.STATEMENT ) )
                        log( methodName, "Read. FND_JDBC_STMT_CACHE_FREE_MEM=" + s_stmtCacheFreeMem, Log.STATEMENT );

                    // Only "false" disables it.
                    if( !"false".equalsIgnoreCase( s_stmtCacheFreeMem ) )
                    {
                        // Example: null, "" or "yes" all become "true"; "FALSE" is kept as "FALSE"
                        // because the test ignores case.
                        s_stmtCacheFreeMem = "true";
                    }

                    if( isLoggingEnabled(Log.STATEMENT) )
                        log( methodName, "Set. FND_JDBC_STMT_CACHE_FREE_MEM=" + s_stmtCacheFreeMem, Log.STATEMENT );
                }
            }
        }
        finally
        {
            if( isLoggingEnabled( Log.PROCEDURE ) )
                log( methodName, "END", Log.PROCEDURE );
        }
    }

    /**
     * Names GenericConnPool as the pool type for the PoolManager base class.
     */
    protected Class getPoolClass()
    {
        return GenericConnPool.class;
    }

    /**
     * Returns null on success, the caught Throwable on failure, or the earlier failure when
     * registration was already attempted; the class lock keeps registration to one attempt.
     */
    private static Throwable loadDriver()
    {
        synchronized( ConnectionManager.class )
        {
            if
            (
                    !s_driverRegisteredFlag &&s_loadFailure == null
            )
            {
                try
                {
                    // Register prior to establishing any connection.
                    DriverManager.registerDriver(new OracleDriver());

                    s_driverRegisteredFlag = true;

                    return null;
                }
                catch( Throwable t )
                {
                    return t;
                }
            }
            else
            {
                return s_loadFailure;
            }
        }
    }

    /**
      * check if we will actually do a database ping
      */
    public static boolean canPingDatabase(){
        // False when the driver's wrapper class declares no pingDatabase(int), in which case every
        // ping reports success without touching the database.
        return ( null != s_methodPingDatabase );
    }

    /**
     * Uses the shared argument array holding 0.
     */
    public static boolean pingDatabase( Connection conn )
    {
        return pingDatabase( conn, s_methodPingDatabaseParam );
    }

    /**
     * A null connection counts as reachable; mode 0 reuses the shared array and any other mode
     * allocates a new one.
     */
    public static boolean pingDatabase( Connection conn, int mode )
    {
        if( null == conn )  {
            return true;
        }

        if( 0 == mode )
        {
            return
                pingDatabase( conn, s_methodPingDatabaseParam );
        }
        else
        {
             return
                 pingDatabase
                 (
                   conn
                 , new Object[] {new Integer( mode )}
                 );
        }
    }

    /** ping using reflection to work in all cases
    */
    private static boolean pingDatabase( Connection conn, Object[] param )
    {
        // Treats a missing ping method, missing arguments or missing connection as success.
        if( !canPingDatabase() || null == param || null == conn  ) {
            return true;
        }
        try{
            // Returns false only when the driver answers with a status other than DATABASE_OK; any
            // exception from the call is reported as true.
            return 
               ((Integer) s_methodPingDatabase.invoke( conn, param ) ).intValue() == DATABASE_OK;
        }catch (Exception e){
           return true; 
        }
    }

    /**
     * Returns true when the cache size was applied. On failure it clears both static fields under
     * the class lock, so every instance skips the step for later connections.
     */
    private boolean setStatementCacheSize( OracleConnection conn )
    {
        if
        (
                null == s_methodSetStatementCacheSizeParam
          ||    null == s_methodSetStatementCacheSize
          ||    null == conn
        )
        {
            return false;
        }

        try
        {
            s_methodSetStatementCacheSize.invoke
            (
              conn
            , s_methodSetStatementCacheSizeParam
            );

            return true;
        }
        catch( Exception unsupportedRuntime )
        {
            synchronized( ConnectionManager.class )
            {
                // Clean-up only once. Later avoid.
                //
                s_methodSetStatementCacheSizeParam    = null;
                s_methodSetStatementCacheSize         = null;
            }

            return false;
        }
    }

    /**
     * Returns true when implicit caching was switched on; a failed call clears the method for all
     * instances.
     */
    private boolean setImplicitCachingEnabled( OracleConnection conn )
    {
        if
        (
              null == s_methodSetImplicitCachingEnabled
          ||  null == conn
        )
        {
            return false;
        }

        try
        {
            s_methodSetImplicitCachingEnabled.invoke
            (
                conn
            ,   s_methodSetImplicitCachingEnabledParam
            );

            return true;
        }
        catch( Exception unsupportedRuntime )
        {
            synchronized( ConnectionManager.class )
            {
                // Clean-up only once. Later avoid.
                //
                s_methodSetImplicitCachingEnabled = null;
            }

            return false;
        }
    }

    /**
      * Return the database instance identification.
    **/
    public final String getDatabaseId()
    {
        // Resolved lazily and cached; without an environment store it returns null each time.
        if( null == mDatabaseId && null != mEnvStore )
        {
            // Kept for log.
            final String methodName = "getDatabaseId()";

            //
            // Fetch from "container."
            //
            for( int i = 0;i<s_DBIdNames.length &&null == mDatabaseId;i++ )
            {
                //
                // Load the database id available in the "container.
                //
                mDatabaseId = mEnvStore.getEnv( s_DBIdNames[i] );

                if( isLoggingEnabled(Log.STATEMENT) )
                    log( methodName, s_DBIdNames[i] +" = "+ mDatabaseId, Log.STATEMENT );
            }

            // Inside the database a missing id is silent; elsewhere it is logged as unexpected.
            if( null != mDatabaseId )
                mEnvStore.setEnv( Const.DB_ID, mDatabaseId );
            else
                if( !insideOracleDB() )
                    if( isLoggingEnabled(Log.UNEXPECTED) )
                        log( methodName, "There is no DB_ID available!!"
                        , Log.UNEXPECTED );
        }

        return mDatabaseId;
    }

    /**
     * Returns the session id stored on the connection; when none is stored, setClientData runs the
     * session query and fills mSID. The nested lock on this is re-entrant.
     */
    public synchronized String getSID( Connection conn )
    {
        mSID = (String) getClientData( conn, Const.SID );

        if( null == mSID )
        {
            setClientData( conn );
        }

        return mSID;
    }

    public synchronized Timestamp getLogonTime( Connection conn )
    {
        // Same pattern as getSID, reading LOGON_TIME and falling back to the session query.
        mLogonTime = (Timestamp) getClientData( conn, Const.LOGON_TIME );

        if( null == mLogonTime )
        {
            setClientData( conn );
        }

        return mLogonTime;
    }

    public ConnectString getConnectString()
    {
        return mConnStr;
    }

    /**
     * Rebuilds the connect string from the current environment store and replaces the stored one.
     */
    protected final ConnectString setConnectString()
    {
        return setConnectString( makeConnectString() );
    }

    protected final ConnectString setConnectString( ConnectString cs )
    {
        mConnStr = cs;

        return mConnStr;
    }

    protected final ConnectString makeConnectString()
    {
        return makeConnectString( getEnvironmentStore() );
    }

    /**
     * Subclasses can override this to build a different connect string from the same store.
     */
    protected ConnectString makeConnectString( EnvironmentStore es )
    {
        return new ConnectString( es );
    }

    public EnvironmentStore getEnvironmentStore()
    {
        return mEnvStore;
    }

    protected EnvironmentStore setEnvironmentStore( EnvironmentStore es )
    {
        mEnvStore = es;

        return mEnvStore;
    }

    public Log getLog()
    {
        // Replaces any log that is not an AppsLog, including null, with a new AppsLog, so the
        // logging helpers can always cast the result.
        return ( mLog instanceof AppsLog ) ? mLog : ( mLog = new AppsLog() );
    }

    protected Log setLog( Log l )
    {
        mLog = l;

        return mLog;
    }

    public ErrorStack getErrorStack()
    {
        return mErrorStack;
    }

    protected ErrorStack setErrorStack( ErrorStack es )
    {
        mErrorStack = es;

        return mErrorStack;
    }

    /**
     * The settings of the process (system properties) that tune connections and pools, such as
     * UCP_LOG_LEVEL and the gateway data source properties.
     */
    public static Properties extendedSettings()
    {
        // Returns the JVM's live system properties object, so changes made through it apply to the
        // whole process.
        return System.getProperties();
    }

    public final static boolean insideOracleDB()
    {
        return s_insideDB;
    }

    public ConnectionContainer borrowConnection( Hashtable test )
    throws PoolException

    {
        // The pool builds its objects as ConnectionContainer, hence the cast.
        return (ConnectionContainer) getPool().borrowObject( test );
    }

    public void returnConnection( Hashtable cc )
    {
        getPool().returnObject( cc );
    }

    /**
     * Splits the combined user and password text with UserPwd, then connects with the two parts.
     */
    Connection dbConnect( String u_p )
    {
        return dbConnect( new UserPwd(u_p) );
    }

    Connection dbConnect( UserPwd up )
    {
        return dbConnect( up.getUsername(), up.getPassword() );
    }

    /**
      * Returns a valid database connection with all the JDBC properties
      * necessary to optimize and ensure the connection is ready for use by
      * the application.
      *
      * @param username Connect User Account
      * @param password Connect User Password
      *
      * @return JDBC Connection Object
      *
    **/
    Connection dbConnect( String  username,
        String  password )
    {
        // Properties set below are applied in order; later puts replace earlier ones with the same
        // key.
        final String methodName = "dbConnect(String,String)";

        if( isLoggingEnabled( Log.PROCEDURE ) )
            log( methodName, "BEGIN", Log.PROCEDURE );

        // -------------------------------------------------------------------------------------------------------
        // Set up the JDBC connection properties for the jdbc driver.
        //   - Send any data from this environment prefixed as 'JDBC:' as a connection property.
        //   - oracle.net.* and oracle.jdbc.* environment entries are passed as they are.
        // -------------------------------------------------------------------------------------------------------
        Properties dbProps = createSecureConnectionProperties();

        // -------------------------------------------------------------------------------------
        dbProps         .put( "user",                          username             );
        dbProps         .put( "password",                      password             );

        // Fixed driver settings; an environment entry with the same key put later in the loop
        // replaces them.
        dbProps         .put( "dataSizeUnits",                 "ServerBytes"        );

        dbProps         .put(
        "oracle.jdbc.internal.permitBindDateDefineTimestampMismatch",  "true" );
        dbProps.put( "disableDefineColumnType", "true" );

        // processEscapes is set only when Version.major is 12 or more.
        if( Version.major.intValue() >= 12 )
        {
            dbProps.put      ( "processEscapes",                 "false"              );
        }
        // -------------------------------------------------------------------------------------

        //
        // Report the client OS process or 'primary thread' number.
        //
        if( null != Const.S_CLIENT_PROCESSID )
        {
            // Sent as the client process reported in v$session when a process id is known.
            dbProps.put( "v$session.process",   Const.S_CLIENT_PROCESSID );
        }

        //
        // Free-memory setting read in configureStatementCaching.
        //
        dbProps.put( "oracle.jdbc.FreeMemoryOnEnterImplicitCache", s_stmtCacheFreeMem );

        // es and mEnvStore refer to the same field, so the names and their values come from one
        // store.
        EnvironmentStore es    = getEnvironmentStore();
        // Example: "oracle.net.x" is passed unchanged, while "JDBC:foo" is passed as "foo" because
        // substring(5) drops the five-character prefix; an entry such as "JDBC:user" would
        // therefore replace the user argument.
        for( Enumeration e = mEnvStore.getEnvNames(); e.hasMoreElements(); )
        {
            String  k = (String) e.nextElement();

            if
            (
                    k.startsWith( "oracle.net." ) || k.startsWith( "oracle.jdbc." )
            )
            {
                dbProps.put( k, es.getEnv( k ) );
            }
            else
            if( k.startsWith( "JDBC:" ) )
            {
                String  v = es.getEnv( k );

                dbProps.put( k.substring(5),   v );
            }
        }

        Connection conn = null;

        String URL = getConnectString().toString();

        try
        {
            // The URL comes from the connect string built from the environment store in the
            // constructor.
            conn = DriverManager.getConnection( URL, dbProps );

            // When AppsConnection is available, every raw connection is wrapped before it is
            // returned.
            if( null != s_appsConnection )
           {
                conn = (Connection)s_appsConnection.newInstance(conn);
            }
        }
        catch( Exception x )
        {
            // Any failure, including wrapper construction, surfaces as an unchecked AppsException.
            throw new AppsException( x );
        }

        // The cast assumes the driver connection, or its wrapper, implements OracleConnection.
        OracleConnection oc    = (OracleConnection) conn;
        // Implicit caching is switched on only after the cache size was applied successfully.
        if( null != s_methodSetStatementCacheSizeParam )
        {
            try
            {
                if( setStatementCacheSize( oc ) )
                {
                    setImplicitCachingEnabled( oc );
                }
            }
            catch( Exception x )
            {
                if( isLoggingEnabled(Log.EXCEPTION) )
                {
                    log( methodName, x );
                }

                // Clears the size so later connections skip caching.
                s_methodSetStatementCacheSizeParam             = null;
            }
        }

        // Record the session id and logon time on the connection.
        setClientData( oc );

        if( isLoggingEnabled(Log.PROCEDURE) )
            log( methodName, "END", Log.PROCEDURE );

        return conn;
    }


    /**
     * Stores the session id and logon time on the connection. If both values are already there it
     * returns at once; otherwise it runs SQL_SESSION and saves the results on this instance and on
     * the connection. Query or reflection failures are logged, not thrown, and the statement and
     * result set are closed in every case.
     */
    public ConnectionManager setClientData( Connection conn )
    {
        final String methodName = "setClientData(Connection)";

        if( isLoggingEnabled(Log.PROCEDURE) )
            log( methodName, "BEGIN", Log.PROCEDURE );

        OracleConnection oc    = (OracleConnection) conn;

        OraclePreparedStatement st    = null;
        ResultSet               rs    = null;

        try
        {
            // Same monitor as getSID and getLogonTime, which already hold it when they call here.
            synchronized( this )
            {
                // Nothing to do if already recorded for this connection.
                if
                (
                        null != getClientData( Const.SID, oc )
                    &&  null != getClientData( Const.LOGON_TIME, oc )
                )
                {
                    return this;
                }

                st  = (OraclePreparedStatement)
                conn.prepareStatement(SQL_SESSION);
                // Declaring the column types up front lets the driver return an int and a
                // Timestamp directly.
                st  .defineColumnType(1, OracleTypes.INTEGER);
                st          .defineColumnType(2, OracleTypes.TIMESTAMP);

                rs  = st.executeQuery();

                if( rs.next() )
                {
                    // Example: a session id of 123456 is stored as the string "123456".
                    mSID            = String.valueOf( rs.getInt(1) );
                    mLogonTime      = rs.getTimestamp(2);

                    // -----------------------------------------
                    // Set client data available to this session
                    // -----------------------------------------
                    setClientData( Const.SID,        mSID,        oc );
                    setClientData( Const.LOGON_TIME, mLogonTime,  oc );
                }
            }
        }
        catch( Throwable t )
        {
            if( isLoggingEnabled(Log.EXCEPTION) )
                log( methodName, t );
        }
        finally
        {
            // Also runs on the early return above, when st and rs are still null.
            close( st, rs );
        }

        if( isLoggingEnabled(Log.PROCEDURE) )
            log( methodName, "END", Log.PROCEDURE );

        return this;
    }

    /**
     * Public form of the lookup; a null result means nothing is stored under the key.
     */
    public Object getClientData( Connection conn, String key )
    {
        final String methodName = "getClientData(Connection,String)";

        if( isLoggingEnabled(Log.PROCEDURE) )
            log( methodName, "BEGIN", Log.PROCEDURE );

        OracleConnection oc    = (OracleConnection) conn;

        if( isLoggingEnabled(Log.PROCEDURE) )
            log( methodName, "END", Log.PROCEDURE );

        return getClientData( key, oc );
    }

    /**
     * Copies each of four encryption and checksum settings only when it is set; dbConnect starts
     * from these properties, and later environment entries may override them.
     */
    Properties createSecureConnectionProperties()
    {
        Properties props = new Properties();
        EnvironmentStore aes = getEnvironmentStore();

        String encryptionClient = aes.getEnv( Const.ENCRYPTION_CLIENT );

        if( encryptionClient!=null )
        {
            props.put( "oracle.net.encryption_client", encryptionClient );
        }

        String encryptionTypesClient = aes.getEnv( Const.ENCRYPTION_TYPES_CLIENT );

        if( encryptionTypesClient!=null )
        {
            props.put( "oracle.net.encryption_types_client", encryptionTypesClient );
        }

        String cryptoChecksumClient = aes.getEnv( Const.CRYPTO_CHECKSUM_CLIENT );

        if( cryptoChecksumClient!=null )
        {
            props.put( "oracle.net.crypto_checksum_client", cryptoChecksumClient );
        }

        String cryptoChecksumTypesClient = aes.getEnv( Const.CRYPTO_CHECKSUM_TYPES_CLIENT );

        if( cryptoChecksumTypesClient!=null )
        {
            props.put( "oracle.net.crypto_checksum_types_client", cryptoChecksumTypesClient );
        }

        return props;
    }

    /**
     * Connections that are not AppsConnection instances are returned unchanged; a reflective
     * failure is wrapped in AppsException.
     */
    static Connection borrow( Connection conn )
    {
        if
        (
                 isAppsConnection(conn)   &&   null != s_method_borrow
        )
        {
            try
            {
                s_method_borrow.invoke( conn, nullObj );
            }
            catch( Exception x )
            {
                throw new AppsException( x );
            }
        }

        return conn;
    }

    /**
     * No-op for connections that are not AppsConnection instances; otherwise it calls release and
     * wraps any failure.
     */
    static void release( Connection conn )
    {
        if( isAppsConnection(conn) && null != s_method_release)
        {
            try
            {
                s_method_release.invoke( conn, nullObj );
            }
            catch( Exception x )
            {
                throw new AppsException( x );
            }
        }
    }

    void closeConnection( Connection conn )
    {
        // Closing is delegated to the JDBC helper, which also backs the static close overloads.
        JDBC.close( conn );
    }

    public static void close( Statement st )
    {
        JDBC.close( st );
    }

    public static void close( Statement st, ResultSet rs )
    {
        JDBC.close( st, rs );
    }

    public static void close( ResultSet rs )
    {
        JDBC.close( rs );
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own constructor body.
     */
    protected void initDBCache()
    {
        // Hook for subclasses to load per-instance caches.
    }

    public EnvironmentStore getEnvStore()
    {
        return getEnvironmentStore();
    }

    protected void log( String methodName, String message, int priority )
    {
        // A null method name suppresses the message.
        if( null == methodName )
            return;

        ( (AppsLog) getLog() ).write
            (
                this
            , methodName + ": " + message
            , priority
            );
    }

    /**
     * Prefixes the runtime class name, so subclass logs show their own class.
     */
    protected void log( String methodName, Throwable t )
    {
        if( null == methodName )
            return;

        ( (AppsLog) getLog() ).write
            (
              getClass().getName() + "." + methodName
            , t
            );
    }

    protected boolean isLoggingEnabled( int l )
    {
        // Logging counts as enabled only for an AppsLog at the requested level.
        Log log   = getLog();
        return
            (
                    (log instanceof AppsLog)   && ((AppsLog) log).isEnabled(l)
            );
    }

    public String toString()
    {
        // Renders the inside-database flag, whether a pool exists, the load failure, connect
        // string, environment store, error stack and whether a log is set; the buffer is sized
        // from those parts plus 100 characters for fixed text.
        String cnlsp             = ConnectionManager.class.getName();
        String superStr         = super.toString();
        String sIDStr             = String.valueOf( s_insideDB );
        String pIDStr            = String.valueOf( getPool() != null );
        String sLFStr             = String.valueOf( s_loadFailure );
        String csStr             = String.valueOf( mConnStr );
        String esStr             = String.valueOf( mEnvStore );
        String esStr2            = String.valueOf( mErrorStack );
        String lStr             = String.valueOf( mLog != null );
        StringBuffer sb = new StringBuffer( 100 + cnlsp .length() + superStr .length() + sIDStr  .length() + pIDStr .length() + sLFStr .length() + csStr  .length() + esStr  .length() + esStr2 .length() + lStr  .length() );

        return
            sb
                .append( "[" + cnlsp + "@" + Integer.toHexString(hashCode()) )
                .append( " $Revision: 120.12.12010000.16 $ extends " )
                .append( superStr )
                .append( " {" + sIDStr + "," + pIDStr + "," + sLFStr + "," + csStr + "," + esStr + "," + esStr2 + "," + lStr + "}]" )
                .toString()
                ;
    }

    /**
     * Static, so it logs through its own AppsLog. The major version is cached in jdbcVersion;
     * while that is 0 the driver metadata is read again. A metadata failure becomes a
     * RuntimeException.
     */
    protected static int getJDBCDriverMajorVersionAsInt( OracleConnection conn )
    {
        final String methodName = "getJDBCDriverMajorVersionAsInt(OracleConnection)";

        AppsLog x             = new AppsLog();
        final boolean logPROCEDUREEnabled = x.isEnabled( methodName, Log.PROCEDURE );
        final boolean logSTATEMENTEnabled = x.isEnabled( methodName, Log.STATEMENT );

        if( logPROCEDUREEnabled )
            x.write( methodName, "BEGIN", Log.PROCEDURE );

        if( jdbcVersion == 0 )
        {
            if( logSTATEMENTEnabled )
                x.write( methodName, "Trying to determine JDBC driver version.", Log.PROCEDURE );

            OracleDatabaseMetaData xdbmd         = null;

            try
            {
                if( null == xdbmd ) {
                    xdbmd = (OracleDatabaseMetaData) conn.getMetaData();
                }

                jdbcVersion = xdbmd.getDriverMajorVersion();

                if( logPROCEDUREEnabled )
                    x.write(
                        methodName, "JDBC Driver version is " + jdbcVersion, Log.PROCEDURE );
            }
            catch( Exception ex )
            {
                if( logPROCEDUREEnabled )
                    x.write(
                        methodName, "Unable to obtain database metadata.", Log.PROCEDURE );

                throw new RuntimeException( "Unable to obtain database metadata" );
            }
        }

        if( logPROCEDUREEnabled )
        {
            x.write( methodName, "END", Log.PROCEDURE );
        }

        return jdbcVersion;
    }

    // @param conn a  JDBC connection.
    // @returns JDBC driver full version number.
    private String getJDBCDriverVersionAsString( OracleConnection conn )
    {
        final String methodName     = "getJDBCDriverMajorVersionAsString(OracleConnection)";

        if( isLoggingEnabled(Log.PROCEDURE) )
            log( methodName, "BEGIN", Log.PROCEDURE );

            if( null == jdbcVersionStr )
        {
            try
            {
                if( null == dbmd )
                {
                    if( isLoggingEnabled( Log.PROCEDURE ) )
                        log( methodName, "Trying to determine JDBC driver version.", Log.PROCEDURE );

                    dbmd = (OracleDatabaseMetaData) conn.getMetaData();
                }

                this.jdbcVersionStr = dbmd.getDriverVersion();

                if( isLoggingEnabled( Log.PROCEDURE ) )
                {
                    log(methodName,  "Full JDBC Driver version is " + this.jdbcVersionStr, Log.PROCEDURE );
                }

            }
            catch( Exception ex )
            {
                if( isLoggingEnabled( Log.PROCEDURE ) )
                    log( methodName, "Unable to obtain database metadata.", Log.PROCEDURE );

                throw new RuntimeException( "Unable to obtain database metadata" );
            }
        }

        if( isLoggingEnabled( Log.PROCEDURE ) )
            log( methodName, "END", Log.PROCEDURE );

        return this.jdbcVersionStr;
    }


    /**
     * Looks up setClientData(Object,Object) on the support class on every call with getMethod,
     * which also finds inherited public methods, and invokes it on conn. Any failure becomes a
     * RuntimeException, which public setClientData catches and logs.
     */
    private void setClientData( Object key, Object data, OracleConnection conn )
    {
        final String methodName = "setClientData(Object, Object, OracleConnection)";

        if( isLoggingEnabled( Log.PROCEDURE ) )
            log( methodName, "BEGIN", Log.PROCEDURE );

        try
        {
            Class[]  setClientDataSigature = {Object.class, Object.class};
        _setClientDataMethod = (getClientDataSupportClass( conn )).getMethod("setClientData", setClientDataSigature );

            Object[] arguments = {key,data};

            _setClientDataMethod.invoke( conn, arguments );
        }
        catch( Exception e )
        {
            if( isLoggingEnabled( Log.PROCEDURE ) )
                log( methodName, "Exception found : " + e.toString(), Log.PROCEDURE );

            throw new RuntimeException( "Unable to invoke method setClientData()" );
        }

        if( isLoggingEnabled( Log.PROCEDURE ) )
            log( methodName, "END", Log.PROCEDURE );
    }


    /**
     * Returns whatever the driver holds for the key, null when nothing is stored; that null is
     * what makes getSID and getLogonTime run the session query.
     */
    private Object getClientData( Object key, OracleConnection conn )
    {
        final String methodName = "getClientData(Object, OracleConnection)";

        if( isLoggingEnabled( Log.PROCEDURE ) )
            log( methodName, "BEGIN", Log.PROCEDURE );

        Object data = null;

        try
        {
            Class[]  getClientDataSigature = {Object.class,};
            _getClientDataMethod = (getClientDataSupportClass( conn )).getMethod("getClientData", getClientDataSigature );

            Object[] argument = {key};
            data = _getClientDataMethod.invoke( conn, argument );
        }
        catch (Exception e)
        {
            if( isLoggingEnabled( Log.PROCEDURE ) )
                log( methodName, "Exception found : " + e.toString(), Log.PROCEDURE );

            throw new RuntimeException( "Unable to invoke method setClientData()" );
        }

        if( isLoggingEnabled( Log.PROCEDURE ) )
            log( methodName, "END", Log.PROCEDURE );

        return data;
    }

    /**
     * Picks the class once from the driver major version and caches it for all instances. Example:
     * a version below 10, such as 9, selects oracle.jdbc.driver.OracleConnection; 10 or higher
     * selects oracle.jdbc.internal.ClientDataSupport. The first call needs a live connection to
     * read metadata.
     */
    private Class getClientDataSupportClass( OracleConnection conn )
    {
        final String methodName = "getClientDataSupportClass(OracleConnection)";

        if( isLoggingEnabled( Log.PROCEDURE ) )
            log( methodName, "BEGIN", Log.PROCEDURE );

        if( null == _clientDataSupportClass )
        {
            String className = null;

            try
            {
                // When using a 10g Release 1 or greater driver, we find it in the 'ClientDataSupport' interface.
                // When using a 9i driver, we use OracleConnection instead.
                if( getJDBCDriverMajorVersionAsInt( conn ) < 10 )
                {
                    className = "oracle.jdbc.driver.OracleConnection";
                }
                else
                {
                    className = "oracle.jdbc.internal.ClientDataSupport";
                }

            // Loaded with the driver's class loader so the reflective methods apply to the
            // driver's connection objects.
            _clientDataSupportClass =  Class.forName( className, true, JDBC_ClassLoader );
            }
            catch( Exception e )
            {
                RuntimeException aE = new RuntimeException
                (
                  "Unable to load required class:" +
                 className
                );
                if( isLoggingEnabled( Log.PROCEDURE ) )
                {
                    log
                    (
                        methodName
                        , "Exception found : " + e.toString(), Log.PROCEDURE
                    );
                }

                throw aE;
            }
        }

        if( isLoggingEnabled( Log.PROCEDURE ) )
        {
            log
            (
               methodName
             , "Using class " + _clientDataSupportClass.getName()
             , Log.PROCEDURE
            );
            log( methodName, "END", Log.PROCEDURE );
        }

        return _clientDataSupportClass;
    }

    /*
        Creates a gateway connection from GWYConnection, loading the class once.
    */
   static Class  gwyConnectionClass = null;
    /**
     * The class is loaded by name on first use, so it is needed only when newGWYConnection is
     * called.
     */
    final static String gwyConnectionClassName = "oracle.apps.fnd.security.GWYConnection";

    /**
     * Loads the class once under the class lock with a second null check, then creates a new
     * instance with its no-argument constructor on each call; any Throwable becomes an
     * SQLException.
     */
    public static Connection newGWYConnection()
    throws SQLException
    {
        try
        {
            if( gwyConnectionClass == null )
            {
                synchronized( ConnectionManager.class )
                {
                    if( gwyConnectionClass == null )
                    {
                        gwyConnectionClass = Class.forName( gwyConnectionClassName );

                    }
                }
            }

            // Fails if the class is not available in the classpath.

            return (Connection)gwyConnectionClass.newInstance();
        }

        catch( Throwable t )
        {
            throw sqlException(t);
        }
    }

    /**
     * Converts generic Java exceptions to SQLException while retaining the stack trace information for debug
     * purposes.
     * @param aE Java Throwable
     * @return  converted SQLException
     */
    public static SQLException sqlException( Throwable aE )
    {
        // Returns an SQLException unchanged. Otherwise it creates one with the same message and
        // attaches the original as its cause through initCause, falling back to a plain
        // SQLException if that fails; for example, an IllegalStateException("x") becomes
        // SQLException("x") with that exception as its cause.
        try
        {
            if( aE instanceof SQLException )
            {
                return (SQLException)aE;
            }
            else
            {
                Method  usf =
                (
                  SQLException.class
                 .getMethod
                  (
                    "initCause"
                  , Throwable.class
                  )
                );
                usf.setAccessible(true);

                SQLException  sex = new SQLException(aE.getMessage());
                sex.fillInStackTrace();
                usf.invoke(sex, aE);
                return sex;
            }
        }
        catch( Exception ignore )
        {}

        return new SQLException
        (
            aE.getMessage()           // may be null
        );
    }

    /**
     * Converts generic Java exceptions to SQLException while retaining the stack trace information for debug
     * purposes.
     * @param msg  additional message
     * @param aE Java Throwable
     * @return  converted SQLException
     */
    public static SQLException sqlException( String msg, Throwable aE )
    {
        // Same as the one-argument form, except the new exception carries msg instead of the
        // cause's message.
        try
        {
            if( aE instanceof SQLException )
            {
                return (SQLException)aE;
            }
            else
            {
                Method  usf =
                (
                  SQLException.class
                 .getMethod
                  (
                    "initCause"
                  , Throwable.class
                  )
                );
                usf.setAccessible(true);

                SQLException  sex = new SQLException(msg);
                sex.fillInStackTrace();
                usf.invoke(sex, aE);
                return sex;
            }
        }
        catch( Exception ignore )
        {}

        return new SQLException(msg);
    }


    /**
     * Not supported.
     */
    public boolean trustedRelease()
    {
        // Always throws, as does the overload taking a Connection.
        throw new UnsupportedOperationException();
    }

   public boolean trustedRelease( Connection connection )
    {
        throw new UnsupportedOperationException();
    }

    /**
     * While this is false, getTracedConnection returns the connection untouched.
     */
    static boolean traceSQL = false;

    /**
     * Names of Connection methods whose calls print a stack trace through TraceHandler.
     */
    static final String methodsToTrace[] = new String[]{ "close" };
   /**
    * Filled from methodsToTrace on the first traced connection.
    */
   static HashSet traceMethod = new HashSet();

   /**
    * Returns a proxy implementing every interface found on the connection, backed by a
    * TraceHandler. Building the handler runs a query on the connection to learn its session
    * identity.
    */
   static Connection getTracedConnection( Connection conn )
   {
        if( !traceSQL )
        {
            return conn;
        }

        // Checked again under the set's lock so two threads do not both fill it.
        if( traceMethod.isEmpty() )
        {
            synchronized( traceMethod )
            {
                if( traceMethod.isEmpty() )
                {
                    for( int i=0; methodsToTrace!=null && i<methodsToTrace.length; i++ )
                    {
                        traceMethod.add( methodsToTrace[i] );
                    }
                }
            }
        }

     return (Connection)Proxy.newProxyInstance( Thread.currentThread().getContextClassLoader(), getAllInterfaces(conn), new TraceHandler(conn) );
   }

    /**
     * Finds all interfaces of a object/class
     */
   public static Class[] getAllInterfaces( final Object conn )
   {
         Vector match = new Vector();
         Vector found = new Vector();
         Class obj;
        match.add( conn.getClass() );
        match.add( Connection.class );
       while( !match.isEmpty() )
       {
            obj = (Class) match.remove(0);
            // A null superclass, as returned for Object and for interfaces, is skipped here.
            if( obj==null  )
            {
                continue;
            }

            if( !found.contains(obj) && obj.isInterface() )
            {
                found.add(obj);
            }

            Class[] clz = obj.getInterfaces();
            for( int i=0; clz!=null && i<clz.length; i++ )
            {
                Class cz = clz[i];
                if( !match.contains(cz) && !found.contains(cz) )
                    {
                    match.add( cz );
                }
             }
            // Superclasses are queued as well, so interfaces implemented by parent classes are
            // found.
            match.add( obj.getSuperclass() );
         }

        return (Class[]) found.toArray( new Class[found.size()] );
   }

    /**
     * Forwards every call made on the proxy to the wrapped connection, tagging printed output with
     * the database session identity.
     */
    static class TraceHandler implements InvocationHandler
    {
        Object conn;
        String id;

        TraceHandler( Connection conn )
        {
            this.conn = conn;
            this.id   = "[UNKNOWN]";

            PreparedStatement st = null;
            ResultSet rs         = null;

            try
            {
                // Example: sid 42 and serial 7 give the id "[42.7]"; no row gives "[NOTKNOWN]",
                // and an error gives "[Failed to ID]".
                st = conn.prepareStatement
                    ( "select sid||'.'||serial# from v$session where sid=sys_context('USERENV','SID')" );
                rs = st.executeQuery();

                if( rs.next() )
                    {
                    this.id = "[" + rs.getString(1) + "]";
                }
                else
                    this.id = "[NOTKNOWN]";
            }
            catch( Throwable ignore )
            {
                id = "[Failed to ID]";
            }
            finally
            {
                if( rs!=null) try{rs.close();}catch( Exception ignore ){}
                if( st!=null) try{st.close();}catch( Exception ignore ){}
            }
        }

        /**
         * Shared by all handlers; traces and exceptions are printed to standard error.
         */
        static PrintStream emergencyLog = System.err;

        public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
        {
            // Prints a stack trace before delegating when the method name is listed, which shows
            // where the call came from.
            if( traceMethod.contains(m.getName()) )
            {
                (new Exception( "Trace " + id )).printStackTrace( emergencyLog );
            }

            try
            {
                return m.invoke( conn, args );
            }
            catch( Throwable t )
            {
                // Unwraps the reflective wrapper so the caller sees the exception the connection
                // actually threw.
                if( t instanceof InvocationTargetException && t.getCause() != null )
                {
                    t = t.getCause();
                }
                emergencyLog.println( "Exception for connection " + id );
                t.printStackTrace( emergencyLog );
                throw t;
            }
        }
    }
}
