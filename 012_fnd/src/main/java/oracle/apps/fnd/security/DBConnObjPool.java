package oracle.apps.fnd.security;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.ConnectionContainer;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.Pool;
import oracle.apps.fnd.common.PoolEventCodes;
import oracle.apps.fnd.common.PoolException;
import oracle.apps.fnd.common.Poolable;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.pool.ConnectionAttributes;
import oracle.apps.fnd.common.pool.SelectionAttributes;
import oracle.apps.fnd.common.pool.event.PoolHarvestNotifier;
import oracle.apps.fnd.common.pool.event.PoolListener;
import oracle.apps.fnd.common.pool.event.PoolNotifier;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.jdbc.OracleConnection;
import oracle.apps.fnd.common.Log;

/**
 *  This class retains pooled DBConnObj objects.
 */
public class DBConnObjPool
    extends Pool
    implements DatabaseClass
{
  static public final String RCS_ID = VersionInfo.recordVersion(
    "$Header: DBConnObjPool.java 120.6.12010000.2 2008/11/28 12:24:37 appsdev ship $", 
    DBConnObjPool.classDBConnObjPool ==  null ?
    ( DBConnObjPool.classDBConnObjPool = DBConnObjPool.classForName("oracle.apps.fnd.security.DBConnObjPool")) : 
     DBConnObjPool.classDBConnObjPool 
  );
  private final Hashtable mGwyuidConn = new Hashtable();
  /**
   * mGwyuidConn is guarded by this lock, not by the pool instance or mDBConnObjLevels.
   */
  final Object mGwyuidConnLock = new Object();
  private boolean mUsableCheck = true;
  private boolean mContextCheck = true;
  private boolean mPlsqlReset = false;

  /**
   * The instance is built before s_Connections, mDBConnObjLevels and the thresholds are
   * initialized, so the constructor must not touch any of those static fields, or it will see null
   * or default values.
   */
  private static final DBConnObjPool instance = new DBConnObjPool();

  private static final Hashtable s_Connections = new Hashtable();

  /*
   * One vector per release level; index 0 is unused.
   * Elements are added in setReleaseLevel() and removed when they
   * are harvested or recycled.
   */
  private static final Vector[] mDBConnObjLevels =
    {null
  , new Vector(100) //Sufficient space for 100 members
  , new Vector(100) //Sufficient space for 100 members
  };

  private final Vector m_closedConnections = new Vector();

  /**
   * The amount of time, in seconds, after which unused pooled DBConnObj
   * objects are ready to be aged out. A value of -1 may be used to
   * configure the object to ignore that age.
   */
  private static int mHighIdleThreshold = -1;
  private static int mLowIdleThreshold = -1;
  
  
  private DBConnObjPool()
  {
    final String methodName = "DBConnObjPool()";

    if (this.isLoggingEnabled(Log.PROCEDURE))
    {
      this.log(methodName, "BEGIN", Log.PROCEDURE);
    }

    setSelectionPolicy(3);
    // Wait in milliseconds for available object.
    setMaxWaitTime(Integer.getInteger("FND_POOL_MAX_WAIT_TIME", 8*1000).intValue());
    setMaxNumberObjects(Integer.getInteger("FND_DEFAULT_POOL_MAX_OBJECTS", 100));
  }

  public Class getPoolableClass()
    throws ClassNotFoundException
  {
    // Caches the Class on first use. Later calls reuse the cached value.
    return  DBConnObjPool.classDBConnObj == null ?
       ( DBConnObjPool.classDBConnObj = DBConnObjPool.classForName("oracle.apps.fnd.security.DBConnObj")) : 
	 DBConnObjPool.classDBConnObj;
  }

  static public DBConnObjPool getInstance()
  {
    return instance;
  } // getInstance

  /**
   * Find a DBConnObj from a Connection.
   *
   * @param connection a Connection to find on
   * @return the DBConnObj attached to connection, if it is currently
   *         pooled in the system or in someone's hands, or null if
   *         it is not found (e.g., has just been recycled)
   */
  DBConnObj lookupDBConnObj(Connection connection)
  {
    final String methodName = "lookupDBConnObj()";

    try
    {
      if (this.isLoggingEnabled(Log.PROCEDURE))
      {
        this.log(methodName, "BEGIN", Log.PROCEDURE);
      }

      // Hashtable rejects null keys, so a null connection is answered here instead of calling get.
      return (connection == null ? null
                : (DBConnObj) s_Connections.get(connection));
    }
    finally
    {
      if (this.isLoggingEnabled(Log.PROCEDURE))
      {
        this.log(methodName, "END", Log.PROCEDURE);
      }
    }
  }

  public int getReleaseLevel(Connection conn)
  {
    PoolHarvestNotifier dbco = getPoolHarvestNotifier(conn);
    if (null == dbco)
      return -1;
    return dbco.getReleaseLevel();
  }

  private PoolHarvestNotifier getPoolHarvestNotifier(Connection conn)
  {
    final String methodName = "getPoolHarvestNotifier(Connection)";

    try
    {
      if (this.isLoggingEnabled(Log.PROCEDURE))
      {
        this.log(methodName, "BEGIN", Log.PROCEDURE);
      }

      final Object obj = DBConnObjPool.getInstance().lookupDBConnObj(conn);

      // A null lookup result also fails instanceof, so null is returned.
      if (!(obj instanceof PoolHarvestNotifier))
        return null;

      final PoolHarvestNotifier dbco = (PoolHarvestNotifier)obj;

      return dbco;
    }
    finally
    {
      if (this.isLoggingEnabled(Log.PROCEDURE))
      {
        this.log(methodName, "END", Log.PROCEDURE);
      }
    }
  }

  /** Sets the release level for a given connection and moves its
    * DBConnObj to the list for that level. Values other than 0..2
    * are ignored.
    */

  public void setReleaseLevel(Connection conn, int level)
  {
    final String methodName = "setReleaseLevel(Connection, int)";

    try
    {
      if (this.isLoggingEnabled(Log.PROCEDURE))
      {
        this.log(methodName, "BEGIN", Log.PROCEDURE);
      }

      // Levels outside 0..2 are ignored. Level 0 has no list, so a connection at level 0 is never
      // harvested.
      if (level < 0 || level > 2)
        return;
      PoolHarvestNotifier dbco = null;
      dbco = getPoolHarvestNotifier(conn);

      if (null == dbco)
      {
        return;
      }

      final int oldlevel = dbco.getReleaseLevel();

      if (oldlevel != level)
      {
        // This same lock guards the level lists in both harvest methods and
        // removeFromDBConnObjCache.
        synchronized (mDBConnObjLevels)
        {
          // Index 0 is null, so an object at level 0 has nothing to remove.
          Vector olddbcol = mDBConnObjLevels[oldlevel];

          if (olddbcol != null)
          {
            olddbcol.removeElement(dbco);
          }

          // Level 0 has no list, so nothing is added for it.
          Vector newdbcol = mDBConnObjLevels[level];

          if (newdbcol != null && level != 0)
          {
            newdbcol.addElement(dbco);
          }

          dbco.setReleaseLevel(level);
          return;
        }
      }

      // When the level is unchanged, the object keeps its place in its list, so its age order is
      // preserved.
      dbco.setReleaseLevel(level); //This is essentially a no-op assignment.
    }
    finally
    {
      if (this.isLoggingEnabled(Log.PROCEDURE))
      {
        this.log(methodName, "END", Log.PROCEDURE);
      }
    }

  }

  /**
   *  A convenience method for a caller to add a listener to the
   *  DBConnObj of the given connection via the Singleton pool
   *  manager. It's effectively an alias to DBConnObj.addListener().
   *
   *  @return the result of addListener, or null if the connection
   *          has no listenable DBConnObj
   */

  public static PoolListener addListener(PoolListener pl, AppsContext ctx, Connection conn)
  {

    final Object obj = DBConnObjPool.getInstance().lookupDBConnObj(conn);

    if (obj instanceof PoolNotifier)
    {
      final PoolNotifier dbco = (PoolNotifier)obj;
      return dbco.addListener(ctx, pl);
    }
    else
      return null;
  }

  /**
   *  A convenience method to remove a listener from the DBConnObj of
   *  the given connection via the Singleton pool manager. It's
   *  effectively an alias for the DBConnObj.removeListener().
   *  @see #addListener
   *
   */
  public static PoolListener removeListener(PoolListener pl, Connection conn)
  {
    DBConnObjPool pool = DBConnObjPool.getInstance();
    final Object obj = pool.lookupDBConnObj(conn);

    if (obj instanceof PoolNotifier)
    {
      final PoolNotifier dbco = (PoolNotifier)obj;
      PoolListener _pl = dbco.removeListener(pl);

      // Remove the dbco from the levels array once no
      // listeners are registered.
      if (dbco.listenerCount() == 0) 
        pool.removeFromDBConnObjCache(dbco);

      return _pl;
    }
    else
    {
      return null;
    }
  }

  public void setBorrowingThread(Connection conn, Thread t)
  {
    this.setBorrowingThread(conn, t, true);
  }

  public void setBorrowingThread(Connection conn, Thread t, boolean action)
  {
    if (null != conn)
    {
      DBConnObj dbconnobj = this.lookupDBConnObj(conn);

      if (dbconnobj != null)
        dbconnobj.setBorrowingThread(t, action);
    }

  }

  public Thread getBorrowingThread(Connection conn)
  {
    if (null != conn)
    {
      Poolable dbconnobj = this.lookupDBConnObj(conn);

      if (dbconnobj != null && dbconnobj instanceof Poolable)
        return dbconnobj.getBorrowingThread();
    }

    return null;
  }

  /**
   * Hashtable interface.
   * @param attrs the hashtable containing parameters to be matched
   * @return the Connection for matching Poolable, if it is currently
   *         pooled in the system
   */
  public Connection borrowConnection(Hashtable attrs) throws PoolException
  {
    Poolable p = borrowObject(attrs);

    // Returns null when nothing is borrowed or the object holds no connection.
    if (p instanceof ConnectionContainer)
      return ((ConnectionContainer)p).getConnection();

    return null;
  }

  public DBConnObj borrowDBConnObj(Object subject, String connectId,
                                   SessionManager sessionMgr, String databaseId)
    throws PoolException
  {
    return borrowDBConnObj(subject, connectId, sessionMgr, databaseId, false,
                           null);
  }

  public DBConnObj borrowDBConnObj(Object subject, String connectId,
                                   SessionManager sessionMgr, String databaseId,
                                   boolean isProtected, AppsLog log)
    throws PoolException
  {
    // sessionMgr must not be null. A null subject is recorded as the owner "null".
    return (DBConnObj) borrowObject(new SelectionAttributes()
                                    .setSessionId(connectId)
                                    .setDatabaseId(databaseId)
                                    .setEnvironmentStore(sessionMgr.getEnvStore())
                                    .setLog(log)
                                    .setErrorStack(sessionMgr.getES())
                                    .set(Const.IS_PROTECTED, new Boolean(isProtected))
                                    .set(Const.OWNER, String.valueOf(subject)));
  }

  /**
   * Borrows a DBConnObj matching the given attributes and records it
   * by its connection.
   * @param attrs the hashtable containing parameters to be matched
   * @return the matching Poolable, if it is currently pooled in the system
   */
  public Poolable borrowObject(Hashtable attrs) throws PoolException
  {
    final String methodName = "borrowObject(Hashtable)";

    try
    {
      if (this.isLoggingEnabled(Log.PROCEDURE))
      {
        this.log(methodName, "BEGIN", Log.PROCEDURE);
      }

      DBConnObj dbconn = (DBConnObj) super.borrowObject(attrs);

      if (dbconn != null)
      {
        // The object is keyed by its Connection. A later borrow of the same connection replaces
        // the earlier entry.
        s_Connections.put(dbconn.getConnection(), dbconn);
      }

      return dbconn;
    }
    finally
    {
      if (this.isLoggingEnabled(Log.PROCEDURE))
      {
        this.log(methodName, "END", Log.PROCEDURE);
      }
    }
  }

  /**
   * A convenience method to return a connection to the DBConnObj pool.
   *
   * @param attrs the hashtable containing the return parameters
   */
  public void returnConnection(Hashtable attrs)
  {
    this.returnObject(attrs);
  }

  /**
   * A convenience method to return a connection to the DBConnObj pool.
   *
   * @param conn the connection to return
   * @param connectId the session id
   * @param databaseId the qualified db id
   * @param env the EnvironmentStore object
   */
  public void returnDBConnObj(Connection conn, String connectId,
                              String databaseId, EnvironmentStore env)
  {
    this.returnDBConnObj(conn, connectId, databaseId, env, null);
  }

  /**
   * A convenience method to return a connection to the DBConnObj pool.
   *
   * @param conn the connection to return
   * @param connectId the session id
   * @param databaseId the qualified db id
   * @param env the EnvironmentStore object
   */
  public void returnDBConnObj(Connection conn, String connectId,
                              String databaseId, EnvironmentStore env, 
                              AppsLog log)
  {
    this.returnObject(new ConnectionAttributes(conn)
                       .setSessionId(connectId)
                       .setDatabaseId(databaseId)
                       .setEnvironmentStore(env)
                       .setLog(log));
  }


  public void returnObject(Hashtable attrs)
  {
    final String methodName = "returnDBConnObj(Hashtable)";

    if (this.isLoggingEnabled(Log.PROCEDURE))
    {
      this.log(methodName, "BEGIN", Log.PROCEDURE);
    }

    // With no connection in attrs nothing is returned to the pool, and no END is logged.
    final Connection conn = (Connection) attrs.get(Const.CONNECTION);

    if (conn != null)
    {
      // Remove from active object structures first.
      Object previous = lookupDBConnObj(conn);
      // This must run before s_Connections.remove, because lookupDBConnObj finds the object only
      // through that mapping.
      removeFromDBConnObjCache(previous);

      s_Connections.remove(conn);

      ConnectionManager connMgr = (ConnectionManager)
        attrs.get(Const.CONNECTION_MANAGER);

      // Values from the ConnectionManager overwrite any DB_ID and ENVIRONMENT_STORE the caller put
      // in attrs, and attrs itself is modified.
      if (null != connMgr)
      {
        attrs.put(Const.DB_ID, connMgr.getDatabaseId());
        attrs.put(Const.ENVIRONMENT_STORE, connMgr.getEnvironmentStore());
      }

      // The pool receives a new DBConnObj stamped with the current time rather than the borrowed
      // object.
      super.returnObject(
        new DBConnObj(conn, (String) attrs.get(Const.SESSION_ID),
                      System.currentTimeMillis(),
                      (String) attrs.get(Const.DB_ID),
                      (EnvironmentStore) attrs.get(Const.ENVIRONMENT_STORE)));
    }
  }

  /**
   * Notifies the listeners of objects that have been idle longer than
   * the threshold of their level. The lock is held only while
   * collecting the expired objects.
   */
  protected int harvestExpiredObjects(){
    // Returns -1 when both levels are disabled, so callers can tell that apart from 0 objects
    // harvested.
    if ( ( mHighIdleThreshold < 0 ) && ( mLowIdleThreshold < 0 ) ) {
      return -1;
    }

    // These local variables are here because we don't hold the lock
    // while notifying listeners.
    
    int count = 0;
    Vector removalList = null;
    
    // Check both levels; each has its own idle threshold.
    
    for( int level = 2; level >= 1 ; --level ) { 
      
      // Skip a level whose threshold is not configured.
      if ( (( mLowIdleThreshold < 0 ) && 
            ( level == 1 )) ||
           (( mHighIdleThreshold < 0 ) && 
            ( level == 2)) ) {
        continue;
      }

      Vector currentObjects = null;
      
      synchronized(mDBConnObjLevels){
        if ( ( null == (currentObjects = mDBConnObjLevels[ level ]) ) ||
             ( 0 == mDBConnObjLevels[level].size() ) ) {
          continue;
        } else {
          Enumeration addedObjects = currentObjects.elements();
          while( addedObjects.hasMoreElements() ){
            DBConnObj pnt = (DBConnObj)addedObjects.nextElement();
            // Collect objects idle past the threshold of this level.
            if ( pnt.getLastAccessMillis() + 1000 * 
                 ( ( level == 2 ) 
                   ? mHighIdleThreshold : mLowIdleThreshold ) <=  
                 System.currentTimeMillis() ){
              // Objects that are not PoolNotifiers are never collected, so they stay in the level
              // list.
              if ( pnt instanceof PoolNotifier ) {
                
                if ( null == removalList ) {
                  removalList = new Vector( currentObjects.size() );
                }
                removalList.addElement((Object)pnt);
                
              }
            }
          }
        }
      }
      // Listeners are notified after the levels lock is released, so other threads are not blocked
      // on mDBConnObjLevels while listener code runs.
      if ( (null != removalList) && (null != currentObjects) ) {
        Enumeration rmvElements = removalList.elements();
        while( rmvElements.hasMoreElements() ) {
          Object objToNotify = rmvElements.nextElement();
          ((PoolNotifier)objToNotify).notifyListeners(level);
          currentObjects.removeElement(objToNotify);
          ++count;
        }
        // This is reset so the next level starts its own list. If nothing was collected, it is
        // already null.
        removalList = null;
      }
    }
    return count;
  }

  /**
   * Picks the oldest object at the highest populated release level
   * and notifies its listeners of that level.
   */
  protected Poolable harvestObject()
  {
    final String methodName = "harvestObjects()";
    DBConnObj borrowed = null;
    int level = 2;

    try
    {
      DBConnObj current = null;

      if (this.isLoggingEnabled(Log.PROCEDURE))
      {
        this.log(methodName, "BEGIN", Log.PROCEDURE);
      }

      // Check level 2 first, then level 1.
      synchronized (mDBConnObjLevels)
      {
        for (level = 2;
             level >= 1; --level)
        {
          if (null == mDBConnObjLevels[level] || 
              0 == mDBConnObjLevels[level].size())
          {
            continue;
          }

          // addElement appends, so element 0 is the object that entered this level earliest.
          current = (DBConnObj) mDBConnObjLevels[level].elementAt(0); //Most ancient entry for the requested level
          borrowed = current;
          break;

        }
        // The chosen object is not removed from its list here, so calling this again returns the
        // same object until something else (recycling or removeListener) takes it out.
        return (Poolable) borrowed;
      }
    }
    finally
    {
      if (borrowed instanceof PoolNotifier)
      {
        try
        {
          // After the break, level is the level the object was taken from. If no object was found,
          // borrowed is null and nothing is notified.
          borrowed.notifyListeners(level);
        }
        catch (Exception e)
        {
          // A failing listener is logged and swallowed, so the harvested object is still returned.
          this.log(methodName, e);
        }
      }

      if (this.isLoggingEnabled(Log.PROCEDURE))
      {
        this.log(methodName, "END", Log.PROCEDURE);
      }
    }
  }

  /**
   * Harvests expired objects, then harvests further objects while the
   * pool is full and fewer than bufferMin objects are available, until
   * no more objects can be harvested.
   */
  protected int harvestObjects()
  {
    final String methodName = "harvestObjects()";

    int harvested = 0;

    try
    {
      if (this.isLoggingEnabled(Log.PROCEDURE))
      {
        this.log(methodName, "BEGIN", Log.PROCEDURE);
      }

      int minAvailable = this.getBufferMin();
      // The result of getBufferMaxNow is not used.
      this.getBufferMaxNow();
      int maxTotal = this.getMaxNumberObjects();
      
      int[] poolSize = this.getPoolSize();
      
      int currentAvailable = poolSize[0];
      // The total is the sum of the first two entries of getPoolSize, and entry 0 is the count of
      // available objects.
      int currentTotal = poolSize[0] + 
	poolSize[1];
      
      boolean expiredAllPassed = false;
      
      /** Now pull off all timed-out objects so we know what we have left! */
      try {
	// A failure here is logged and the size-based harvest still runs.
	this.harvestExpiredObjects();
      } catch ( Exception e ) {
	// Log and continue with the harvest loop.
	this.log(methodName, e);
      }
      
      // The loop only runs when the pool is at its maximum and short of spare objects. For
      // example, with max 100, total 100, 2 available and bufferMin 5, it harvests until 5 are
      // available or harvestObject returns null.
      while ( !expiredAllPassed &&
	      ( ( currentTotal == maxTotal ) && 
		( currentAvailable < minAvailable ) ) ) 
      {
	Poolable object = this.harvestObject();
	if ( null != object ) {
	  ++harvested;
	  poolSize = this.getPoolSize();
	  currentAvailable = poolSize[0];
	  currentTotal = poolSize[0] + 
	    poolSize[1];
	} else {
	  expiredAllPassed = true;
	}
      }
      return harvested;
    }
    finally
    {
      if (this.isLoggingEnabled(Log.PROCEDURE))
      {
        this.log(methodName, "END", Log.PROCEDURE);
      }
    }
  }

  // Remove dbco from levels Array when recycling it.
  private void removeFromDBConnObjCache( Object previous ){
    DBConnObj dbco = null;
    if ( previous instanceof DBConnObj ) {
      dbco = (DBConnObj)previous;
    } else {
      //We can't use this method on a non-DBConnObj
      return;
    }
    
    if ( null != dbco ) {
      //We need to remove this object from mDBConnObjLevels when
      //it's been recycled.
      synchronized(mDBConnObjLevels) {
        for( int j = 2 ; 
             j >= 1; --j ){
          if ( null != mDBConnObjLevels[j] ) {
            mDBConnObjLevels[j].removeElement(dbco);
          }
        }
      }
    }
  }

  void setGwyuidConn(Connection conn, String gwyuid){
    
    synchronized(mGwyuidConnLock) {
      // A later call for the same gwyuid replaces the earlier connection, and a null gwyuid or
      // connection throws from Hashtable.
      mGwyuidConn.put(gwyuid, conn);
    }
  }

  Connection getGwyuidConn(String gwyuid){
    final String methodName = "getGwyuidConn(String)";
    
    synchronized(mGwyuidConnLock){
      final Connection con = (OracleConnection)mGwyuidConn.get(gwyuid);
      if ( con ==  null ) {
        return null;
      }
      // A connection that fails the ping yields null but stays in the map.
      if ( ConnectionManager.pingDatabase((OracleConnection)con) ) {
        return con;
      } 
      if ( this.isLoggingEnabled ( Log.STATEMENT ) ) {
        this.log(methodName, "Connection " + con + " is not OK.", Log.STATEMENT );
      }
      return null;
    }
  }

  public void setUsableCheck( boolean state )
  {
    mUsableCheck = state;
  }

  public boolean getUsableCheck()
  {
    return mUsableCheck;
  }

  public void setContextCheck( boolean state )
  {
    mContextCheck = state;
  }

  public boolean getContextCheck()
  {
    return mContextCheck;
  }

  public void setPlsqlReset( boolean state )
  {
    mPlsqlReset = state;
  }

  public boolean getPlsqlReset()
  {
    return mPlsqlReset;
  }

  // Level 1 sets the low idle threshold, level 2 the high one.
  public void setIdleThreshold(int level, int millis){
    switch (level){
      case 1:{
        mLowIdleThreshold = millis;
        break;
      }
      case 2:{
        mHighIdleThreshold = millis;
        break;
      }
    }
  }  
  /**
   * Returns -1 for a level other than 1 or 2, the same value as a disabled threshold.
   */
  public int getIdleThreshold(int level){
    switch (level){
      case 1:{
        return mLowIdleThreshold;
      }
      case 2:{
        return mHighIdleThreshold;
      }
    }
    //For illegal levels
    return -1;
  }
  protected PoolEventCodes createEventCodes()
  {
    return new DbcoPoolEventCodes();
  }
  
  //Error handling utilities
  protected synchronized void newEvent( int level, boolean injectStack ){
    super.newEvent(level, injectStack);
  }
  protected synchronized void newEvent( int level ){
    super.newEvent(level);
  }
  

  /** 
   * Includes the static connection count and class version
   * information.
   */
  public String toString(){
    final String superStr = super.toString();
    final String usable = String.valueOf(mUsableCheck);
    final String context = String.valueOf( mContextCheck );
    final String plsql = String.valueOf( mPlsqlReset );
    final String lowIdleThreshold = String.valueOf(mLowIdleThreshold);
    final String highIdleThreshold = String.valueOf(mHighIdleThreshold);
    final String s_connections = String.valueOf(s_Connections.size());
    // The 50 covers the fixed text. This is only a capacity hint, and the buffer grows if it is
    // too small.
    final int suggestedSize = 50 + superStr.length() + usable.length() + 
      context.length() + plsql.length() + lowIdleThreshold.length() + 
      highIdleThreshold.length() + s_connections.length();

    final StringBuffer ret = new StringBuffer( suggestedSize ).append("[").
      append( ( DBConnObjPool.classDBConnObjPool ==  null ?
    ( DBConnObjPool.classDBConnObjPool = DBConnObjPool.classForName("oracle.apps.fnd.security.DBConnObjPool")) : 
     DBConnObjPool.classDBConnObjPool ).getName() ).
      append("@").append( 
                         Integer.toHexString( hashCode() ) ).
      append(" extends " ).append( superStr ).
      append(" $Revision: 120.6.12010000.2 $ {"); 
    try 
    {
      ret.append( usable ).
	append(",").append( context ).
	append(",").append( plsql ).
	append(",").append( lowIdleThreshold ).
	append(",").append( highIdleThreshold ).
	append(",").append( s_connections );
    } 
    catch ( Exception e ){} 
    finally 
    {
      ret.append("}");
    }
    return ret.append("]").toString();
  }
  /** 
   * Not API. Adds a connection to the closed connection vector.
   */
  void addClosedConnection( DBConnObj con ){
    // Keeps only the most recent 100 entries, so the 101st add drops the oldest at index 0.
    m_closedConnections.addElement(con);
    if ( m_closedConnections.size() > 100 ) //Keep at most 100 entries
      m_closedConnections.removeElementAt( 0 );
  }
  public Enumeration getAbandonedConnections(){
    return getAbandonedObjects().elements();
  }
  public Enumeration getAvailableConnections(){
    return getAvailableObjects().elements();
  }
  public Enumeration getClosedConnections(){
    return m_closedConnections.elements();
  }
  public Enumeration getLockedConnections(){
    return getLockedObjects().elements();
  }
  protected void processAbandonedObject(Object obj){
    if ( ! (obj instanceof DBConnObj ) ) {
      return;
    }
    DBConnObj dbco = (DBConnObj)obj;
    
    dbco.leaked(false);
  }

    // Start Utility code //
    static Class classForName( String className )
    {
        try {
            return Class.forName(className);
        }
        catch ( ClassNotFoundException cne ) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError().initCause(cne));
        }
    }
    /**
     * No initializer may be added to these two fields. Static initializers run in textual order,
     * so "= null" here would run after RCS_ID and wipe the Class that line 34 already cached.
     */
    static Class classDBConnObjPool;
    static Class classDBConnObj;
    // End Utility code //
} // DBConnObjPool
