package oracle.apps.fnd.security;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.pool.GWYPool;
import oracle.apps.fnd.common.pool.ReservationQueue;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleConnectionWrapper;
import oracle.jdbc.pool.OracleDataSource;

/**
 * Class designed to wrap gateway database connections regardless of the underlying
 * implementation. When the class is loaded it creates the datasource and, if needed,
 * a connection pool that serves later gateway requests.
 */
public class GWYConnection extends OracleConnectionWrapper
{

	public final static String RCS_ID =
	        "$Header: GWYConnection.java 120.0.12010000.4 2009/08/18 22:19:11 devuser2 noship $";
	public final static String RCS_ID_RECORDED =
	        VersionInfo.recordVersion(RCS_ID, GWYConnection.class);
	
	/**
	 * Zero means the connection has not yet gone back to the pool. close sets it and refuses a
	 * second return.
	 */
	private long lastClose       = 0L;
	
  /**
   * Key-value pairs. A default applies only when its key is absent.
   */
  private static final String[] defProps =
  {
    "GWY_DATASOURCE_CLASS", "oracle.jdbc.pool.OracleConnectionPoolDataSource",
    "GWY_CACHE_CLASS"      ,"oracle.apps.fnd.common.pool.GWYPool"
  };
  private static final String[] defConnectionProps = new String[0];
  
  private static final String[] defCache =
  {
    "MinLimit"                , "0", 
    "MaxLimit"                , "10", 
    "InactivityTimeout"       , "60", 
    "AbandonedConnectionTimeout" , "300", 
    "ConnectionWaitTimeout"   , "10",
    "PropertiCheckInterval"   , "300"
  };

  private static OracleDataSource dataSource = null;
  private static PooledConnection     pooledConnection = null;
  private static GWYPool      pool = null;
  private static Properties   props;
  
  // Connection counters
  private static int total = 0;
  private static int max = 0;
  
  // Force creation of the datasource
  static
  {
    // Runs at class load. A QueueException is ignored here, and newConnection retries while
    // dataSource is null. Other failures surface as an ExceptionInInitializerError.
    try
    {
      createPool();
    }
    catch( ReservationQueue.QueueException re )
    {
    }
  }
	
  // Constructor for unwrapped connection
	private GWYConnection( OracleConnection con ) throws SQLException
	{
		super( con );
	}
  public GWYConnection() throws SQLException
  {
    this( newConnection() );

    // Track the number of open connections and the maximum reached
    total++;
    // max keeps the highest number of open connections seen.
    max =(( total < max)?max:total);
  }
  
  private static synchronized OracleDataSource createPool() throws ReservationQueue.QueueException
  {
    try
    { 
      // props is set at the start of the first call, so every later call returns dataSource as it
      // stands.
      if( props != null ) 
        return dataSource;
      
      // Extract gateway properties from the environment
      props = (Properties)ConnectionManager.extendedSettings().clone();
      
      // Set defaults for the gateway properties
      defaultProperties( defProps, props );
      
      // Try to create the data source
      try
      {
        // GWY_DATASOURCE_CLASS always has a value here because defaultProperties ran first.
        dataSource = (OracleDataSource)instantiate(props.get("GWY_DATASOURCE_CLASS").toString());
      }
      catch( Exception e )
      {
        // If the instantiation failed create the standard datasource
        try 
        {
          dataSource = new OracleDataSource();
          // Fallback datasource. The name is stored in props before props is applied to the
          // datasource below.
          props.setProperty("GWY_DATASOURCENAME","GWY"); 
        }
        catch( SQLException se )
        {
          dataSource = null;
        }
      }
      
      // Check if we manage to create the datasource
      if( dataSource == null )
        throw new RuntimeException("Cannot instantiage datasource ");
      
      // If the datasource is PooledConnection class or create PooledConnection
      // then there is no need to create the reservation queue
      if( (dataSource instanceof PooledConnection) ||
          (dataSource instanceof ConnectionPoolDataSource) )
        pool = null;
      else
      {
        // Instantiate the cache using the configured class
        pool = instantiate( props.getProperty("GWY_CACHE_CLASS",
                                                     "oracle.apps.fnd.common.pool.GWYPool") );
        
        // Set the pool properies
        Utils.apply( "GWY_CACHE", pool, props );   
      }
      
      // Extract the UID from the properties
      String gwyuid = props.getProperty(Const.GWYUID);
      // GWYUID holds user and password split at the first slash. For example, "u/p/q" gives user
      // "u" and password "p/q".
      int slash = (gwyuid == null)? -1 : gwyuid.indexOf("/");
      String user = (slash < 0)? gwyuid : gwyuid.substring(0,slash);
      String password = (slash < 0)? null : gwyuid.substring(slash+1);
      
      // Load additional values into the properties if they are not loaded
      if( props.getProperty("GWY_URL") == null )
        props.setProperty("GWY_URL", props.getProperty("APPS_JDBC_URL"));
      // Explicit GWY_URL, GWY_USER and GWY_PASSWORD settings take precedence over values derived
      // from APPS_JDBC_URL and GWYUID.
      if( props.getProperty("GWY_USER") == null )
        props.setProperty("GWY_USER", user);
      if( props.getProperty("GWY_PASSWORD") == null )
        props.setProperty("GWY_PASSWORD", password);
      

      // Parse the connection cache properties
      Properties properties = Utils.stringToProperties( props.getProperty("GWY_CONNECTIONCACHEPROPERTIES") );
      
      // Cache defaults apply even when GWY_CONNECTIONCACHEPROPERTIES is absent.
      properties = (properties == null)? new Properties() : properties;
      
      // Set default values to the cache properties
      defaultProperties( defCache, properties );
      
      // Apply properties to the datasource
      Utils.apply( "GWY", dataSource, props );
      
      if( pool == null )
      {
        // If no pool then use PooledConnection to cache connection
        pooledConnection = ((ConnectionPoolDataSource)dataSource).getPooledConnection();
      }

    }
    catch( Throwable t )
    {
      // Catch all exception and hide into the runtime exception
      log("CreatePool problem:" + t.toString());
      log(t);
      // Every failure, including a QueueException, leaves this method wrapped in a
      // RuntimeException.
      throw new RuntimeException( t );
    }
    
    return dataSource;
  }

	
	/**
	 * Returns a new oracle connection associated with gateway schema
	 * 
	 * @return		OracleConnection
	 */
	private static OracleConnection newConnection() throws SQLException
	{
		Connection con = null;
    
    if( dataSource == null )
    {
      try
      { 
        dataSource = createPool();
      }
      catch( ReservationQueue.QueueException e )
      {
        throw ConnectionManager.sqlException( e );
      }
    }
    
    if( pool != null )
    {
      // if connection pool is used
      
      ReservationQueue.Token ticket= null;
      boolean error = false;
      
      log("GWY newConnection BEFORE\n\tpool:"+pool.toString());
      
		  try
      {
        // Waits for a pool slot. The ticket may already carry a connection to reuse. Otherwise a
        // new one is opened and bound to it.
        ticket = pool.getOrAllocate(1000);
        
        if( pool.retriveObject(ticket) != null )
        {
          // Try to get new connection from the ticket
          con = (OracleConnection)pool.retriveObject(ticket);
          log("GWY newConnection REUSE\n\tpool:"+pool.toString()+"\n\tConnection:"+con.toString());
        }
        else
        {
          con = (OracleConnection)dataSource.getConnection();
          pool.regiterUsingToken(ticket,con);
          log("GWY newConnection CREATED pool:\n\t" + pool.toString()+"\n\tConnection:"+con.toString());
        }
      }
      catch ( ReservationQueue.QueueLimitException qle )
      {
        error = true;
        log(qle);
        throw ConnectionManager.sqlException("Pool is full",qle);
      }
      catch( ReservationQueue.QueueException qe )
      {
        error = true;
        log(qe);
        throw ConnectionManager.sqlException("Failed too add new connection to the pool", qe);
      }
      catch( InterruptedException ie )
      {
        log(ie);
        throw new RuntimeException(ie);
      }
      finally
      {
        log("   finally\n\tpool:"+pool.toString()+"\n\tConnection:"+String.valueOf(con));
        // Only queue failures discard a connection obtained in this call.
        if( error )
        {
          if( con !=  null )
          {
            try
            {
              con.close();
            }
            catch (Exception e )
            {
            }
            con = null; 
          }
        }
      }
    }
    else
    {
      // If ConnectionPoolDataSource then get connection from the Pooled connection
      try
      {
        if( dataSource instanceof ConnectionPoolDataSource )
        {
          // Each call takes its own PooledConnection, which is closed when its connection closes.
          final PooledConnection pc = takePooledConnection();
          pc.addConnectionEventListener(new ConnectionEventListener()
          {
            public void connectionClosed(ConnectionEvent ev) { try { pc.close(); } catch( SQLException se ) {} }
            public void connectionErrorOccurred(ConnectionEvent ev) { try { pc.close(); } catch( SQLException se ) {} }
          });
          con = pc.getConnection();
        }
        else
        {
          // Otherwise get the connection directly from the datasource
          con = dataSource.getConnection();
        }
      }
      catch ( Exception e )
      {
        log(e);
        // SQLExceptions pass through unchanged, and anything else is converted.
        if( e instanceof SQLException )
        {
          throw (SQLException)e;
        }
        else
        {
          throw ConnectionManager.sqlException(e);  
        }
      }
    }
    
		return (OracleConnection)con;
	}


  /**
   * Close the connection.
   * if <code>connection pooling</code> is enabled then connection will be returned
   * to the underlying pool.
   * 
   * With pooling, the connection is returned only once; further calls
   * throw an SQLException.
   * 
   * @throws java.sql.SQLException
   */
	public void close() throws SQLException
	{
    // With a pool, the physical connection goes back to the pool and is closed only if the pool
    // rejects it.
    if( pool != null )
    {
      // get wrapped connection
      Connection con = unwrap();
    
      log("GWY  Returnin to Prev pool :"+con.toString() + " " + pool.toString());
      
      try
      {
        // This SQLException is not a QueueException, so it reaches the caller.
        if( lastClose != 0L )
          throw new SQLException("Connection already closed");
        
        pool.returnObject(con);
        
        lastClose = System.currentTimeMillis();
      }
      catch( ReservationQueue.QueueException qe )
      {
        // Close the original connection
        con.close();
      }
      
      log("GWY  Returnin to pool AFTER :"+pool.toString());
    }
    else
    {
      // Close the original connection
      unwrap().close();
      // The open count drops only on this path.
      total--;
    }
	}
  
  /**
   * Closes con directly rather than returning it to a pool, and ignores any failure.
   */
  public static void invalid( Connection con )
  {
    // Close the connection, ignoring any exception
    try { con.close(); } catch( Exception e ) {}
  }
  
  /**
   * Utility method to asign default values to the properties
   * @param def String[] containing default values where in format key-value
   * @param properties Properties to set the defaults in
   */
  private static void defaultProperties( String[] def, Properties properties )
  {
    // Stopping at length-1 skips a trailing key that has no value.
    for( int i = 0; i < def.length-1; i+=2)
    {
      if(properties.getProperty(def[i]) == null )
        properties.setProperty(def[i],def[i+1]);
    }
  }
  
  private static synchronized PooledConnection takePooledConnection() throws SQLException
  {
    PooledConnection pc = pooledConnection;
    pooledConnection = null;
    return (pc != null)? pc : ((ConnectionPoolDataSource)dataSource).getPooledConnection();
  }

  @SuppressWarnings("unchecked")
  private static<T> T instantiate( String className ) throws Exception
  {
    try
    {
      // Try to instantiate the class using the ClassLoader of the current class
      return (T)(Class.forName( className,true,GWYConnection.class.getClassLoader()).newInstance());
    }
    catch( Exception e )
    {
      throw e;
    }
  }
   
  /**
   * Diagnostics go to standard error with the full stack trace.
   */
  private static void log(Throwable t)
  {
   StringWriter sw = new StringWriter();
   t.printStackTrace( new PrintWriter(sw) );
   log(sw.toString());
  }
  
  private static void log(String str )
  {
   System.err.println(str);
  }
}
