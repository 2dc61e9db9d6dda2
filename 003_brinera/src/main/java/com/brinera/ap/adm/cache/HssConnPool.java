package com.brinera.ap.adm.cache;

import com.brinera.ap.APException;
import com.brinera.ap.IAPDomain;
import com.brinera.ap.adm.HssAdm;
import com.brinera.ap.adm.HssConnSessionWrapper;
import com.brinera.ap.cache.EAPConnectionState;
import com.brinera.ap.cache.IAPConnDataSource;
import com.brinera.ap.cache.IAPConnPool;
import com.brinera.ap.cache.IAPConnPoolConfig;
import com.brinera.ap.cache.IAPConnSessionState;
import com.brinera.utility.Level;
import com.brinera.utility.UtilityException;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import java.util.Base64;

/**
 * HssConnPool represents a pool of Connection Objects for a data source.
 */
public class HssConnPool
    extends HssCacheObject
    implements IAPConnPool 
{
    //_@p-----------------------------------------------------------------------
    //_@p--------------------------[ Constructors ]----------------------------
    //_@p-----------------------------------------------------------------------
    /**
     * Constructs an HssConnPool for a data source.
     */
    public HssConnPool()
    {
        // Sets up the default config and an empty session list so the getters work before any
        // setter is called.
        commonInit();
    }
    
    //------------------------------------------------------------------------
    // HssConnPool
    //------------------------------------------------------------------------
    /**
     * Constructs an HssConnPool with a pooling of connections
     * from the App Server to a datasource.
     * @param name pool name
     * @param dataSource URL of the data source for this pool
     * @param userName user name used to log into the server
     * @param password password used to log in
     * @throws APException thrown if an error is encountered
     */
    HssConnPool
   (
      String     name,
      String     dataSource,
      String     userName,
      String     password
   )
   throws APException
   {
      // Must run first, because it resets the user name, password and data source to null and
      // would wipe values set before it.
      commonInit();
      setName        ( name       );
      setUserName    ( userName   );
      setPassword    ( password   );
      
      // The data source created here takes the pool's name.
      HssConnDataSource pds = new HssConnDataSource(name, dataSource);
      
      // The link is made in both directions: the pool points at the data source and the data
      // source lists this pool.
      setDataSource(pds);
      pds.addPool(this);
   }

    //_P-----------------------------------------------------------------------
    //_P---------------------[ Public Methods ]-------------------------------
    //_P-----------------------------------------------------------------------
    //------------------------------------------------------------------------------------
    // GetAdm
    //------------------------------------------------------------------------------------
    /**
     * Retrieve an ADM object.
     * @return IAPDomain Domain for this pool, a pooled ADM wrapper
     * @throws APException thrown is an error is encountered
     */
    public IAPDomain getAdm()
    throws APException
    {
        // Counted before the wrapper is created. getNeededConnSessions scales with this count, and
        // release(..., true) takes it back down.
        adjustTotalAdm(1);
        return new HssPooledAdm(this);
    }

    //------------------------------------------------------------------------------------
    // GetConfig
    //------------------------------------------------------------------------------------
    /**
     * Returns a pointer to the Config object
     * @return IAPConnPoolConfig   config object for this pool
     */
    public IAPConnPoolConfig getConfig()
    {
        return m_config;
    }

    //------------------------------------------------------------------------------------
    // GetConnSession
    //------------------------------------------------------------------------------------
    /**
     * Retrieves a particular IAPConnSessionState from the pool.
     * @param iConn -- value used as index into pool of defined IAPConnSessionState objects
     * @return IAPConnSessionState   the desired Session State
     */
    public IAPConnSessionState getConnSession( int iConn )
    {
        // No range check; a bad index throws ArrayIndexOutOfBoundsException.
        return m_conns.elementAt (iConn);
    }

    /**
     * Retrieves the number of connection sessions in this pool.
     *
     * @return the number of connections
     */
    public int getConnSessionCount()
    {
        return m_conns.size();
    }

    //------------------------------------------------------------------------------------
    // setDataSource
    //------------------------------------------------------------------------------------
    /**
     * Sets the data source of this pool.
     * @param dataSource the datasource
     */
    public void setDataSource(IAPConnDataSource dataSource)
    {
    	m_dataSource = dataSource;
    	// The log prefix contains the data source name, so it is rebuilt whenever the data source
    	// changes.
    	setLogPrefix();
    }
    
    /**
     * return needed data
     * @return the datasource
     */
    public IAPConnDataSource getDataSource()
    {
    	return m_dataSource;
    }
    
    //------------------------------------------------------------------------------------
    // GetInUseSessionCount
    //------------------------------------------------------------------------------------
    /**
     * Return the current number of sessions in use.
     * @return the current number of sessions in use.
     */
    public int getInUseSessionCount()
    { 
        int iInUseSessionCount = 0;
        int iTotalConn         = getConnSessionCount(); 
        
        for ( int i = 0; i < iTotalConn; i++ )
        { 
            HssPooledConnSessionState pConn = (HssPooledConnSessionState)getConnSession( i ); 
            int state = pConn.getState();
             
            // CURRENT and INUSE both count as in use; IDLE and DISCARD do not.
            if ( state == EAPConnectionState.CURRENT || state == EAPConnectionState.INUSE )
            { 
                iInUseSessionCount++;
            } 
        } 
        return iInUseSessionCount; 
    }

    //------------------------------------------------------------------------------------
    // SetName
    //------------------------------------------------------------------------------------
    /**
     * Sets the name for this pool
     * @param sName the new name
     */
    public synchronized void setName( String sName )
    {
        super.setName( sName );
        // The log prefix also contains the pool name.
        setLogPrefix();
    }

    //------------------------------------------------------------------------------------
    // SetPassword
    //------------------------------------------------------------------------------------
    /**
     * Sets the password for this pool
     * @param sName the new password
     */
    public void setPassword( String sName ) 
    {
        m_password = sName;
    }

    /**
     * Returns the password for this pool
     */
    public String getPassword() 
    {
        return m_password;
    }

    //------------------------------------------------------------------------------------
    // setPoolConfig
    //------------------------------------------------------------------------------------
    /**
     * Sets the PoolConfig object for this pool
     * @param poolConfig the pool configuration
     */
    public void setPoolConfig( IAPConnPoolConfig poolConfig ) 
    {
        m_config = poolConfig;
    }

    //------------------------------------------------------------------------------------
    // getPoolConfig
    //------------------------------------------------------------------------------------
    /**
     * Returns the PoolConfig object for this pool
     * @return IAPConnPoolConfig  config object for this pool
     */
    public IAPConnPoolConfig getPoolConfig()
    {
        return m_config;
    }

    //------------------------------------------------------------------------------------
    // setPoolConfigId
    //------------------------------------------------------------------------------------
    /**
     * Sets the name for a PoolConfig object for this pool.
     * @param name the name of a PoolConfig object.
     */
    public void setPoolConfigId( String name ) 
    {
        m_poolConfigId = name;
    }

    //------------------------------------------------------------------------------------
    // getPoolConfigId
    //------------------------------------------------------------------------------------
    /**
     * Returns the name of the PoolConfig object for this pool.
     * @return the name of the PoolConfig
     */
    public String getPoolConfigId()
    {
        return m_poolConfigId;
    }

    //------------------------------------------------------------------------------------
    // getTotalAdm
    //------------------------------------------------------------------------------------
    /**
     * Returns the total number of ADMs for this pool.
     * @return int total number of ADMs for this pool
     */
    public int getTotalAdm() 
    { 
        return m_totalAdm; 
    }

    //------------------------------------------------------------------------------------
    // SetUserName
    //------------------------------------------------------------------------------------
    /**
     * Sets the username for this pool
     * @param sName the new username
     */
    public void setUserName( String sName )
    {
        m_userName = sName;
    }

    //------------------------------------------------------------------------------------
    // GetUserName
    //------------------------------------------------------------------------------------
    /**
     * Returns the username for this pool 
     * @return the username for this pool
     */
    public String getUserName( ) 
    {
        return m_userName;
    }

    //------------------------------------------------------------------------------------
    // CheckForTimeout
    //------------------------------------------------------------------------------------
    /**
     * This method will loop through the ConnSessions in this pool, and close any which
     * exceed the timeout value of this pool's configuration.
     */
    public synchronized void checkTimeout()
    {
        int iTotalConn = getConnSessionCount();

        for ( int i = 0; i < iTotalConn; i++ )
        {
            HssPooledConnSessionState pConn = (HssPooledConnSessionState)getConnSession( i );

            // A timed-out session is marked DISCARD but stays in m_conns until
            // removeDeletedConnections runs. That keeps the fixed loop bound valid while closing.
            if ( pConn.isTimeout( getConfig().getTimeout() ) )
            {
                getState().logMessage( 3,
                	Level.DEBUG, 
                     m_logPrefix +
                     "Session was checked out of pool by ADM, "  +
                     "but inactive for longer than the allowed timeout period; closing Session" +
                     pConn.getSession());
                try
                { 
                    // A failure on one session is printed and the loop moves on to the next.
                    closeConnSession( pConn );
                }
                catch ( APException exc )
                {
                    exc.printMessageStack();
                    exc.printStackTrace();
                } // catch
            } // if
        } // for
    } // checkTimeout

    //------------------------------------------------------------------------------------
    // CloseAllConnections
    //------------------------------------------------------------------------------------
    /**
     * This method will loop through the ConnSessions in this pool & release each one.
     */
    public synchronized void closeAllConnections()
    {
        // closeConnSession does not remove elements, so the count taken once here stays valid
        // throughout the loop.
        int iTotalConn = getConnSessionCount();
        for(int i = 0; i < iTotalConn; i++)
        {
            HssPooledConnSessionState pConn = (HssPooledConnSessionState)getConnSession( i );
            
            try
            { 
                closeConnSession( pConn );
            }
            catch ( APException exc )
            {
                exc.printMessageStack();
                exc.printStackTrace();
            } // catch
        } // for

    } // closeAllConnections

    //------------------------------------------------------------------------------------
    // Decrypt64
    //------------------------------------------------------------------------------------
    /**
     * decrypt rstEncrypted string, using base64 decoding.
     * Base64 uses A-Za-z0-9+/= in that order.
     * @param rstEncrypted -- String -- string to be decrypted
     * @return String    -- decrypted string
     */
    public static String decrypt64( String rstEncrypted )
    {
        // Null or empty input is returned unchanged.
        String rstDecrypted = rstEncrypted;

        if
        (
            null         != rstEncrypted
        &&  0            <  rstEncrypted.length( )
        )
        {
            try
            {
                // new String(byte[]) uses the platform default charset, matching getBytes() in
                // encrypt64, so a round trip on the same platform gives back the same string.
                rstDecrypted = new String(Base64.getMimeDecoder( ).decode (rstEncrypted));
            }
            catch( IllegalArgumentException rE )
            {
            // If decoding fails, the original input is returned.
            System.out.println (rE.getLocalizedMessage( ) );
                rE.printStackTrace( );
            }
        }
        return rstDecrypted;
    }

    /**
     * Dump method.
     * Does nothing, yet.
     */
    public void dump(PrintWriter out)
    {
        out.println("HssConnPool.dump called (not implemented yet)");
    }

    //------------------------------------------------------------------------------------
    // Encrypt64
    //------------------------------------------------------------------------------------
    /**
     * encrypt rstDecrypted string, using base64 encoding.
     * Base64 uses A-Za-z0-9+/= in that order.
     * @param rstDecrypted -- String -- string to be encrypted
     *
     * @return String    -- encrypted string
     */
    public static String encrypt64( String rstDecrypted )
    {
        // Null or empty input is returned as is.
        String rstEncrypted = rstDecrypted;

        if
        (
            null                 != rstDecrypted
        &&  0                    <  rstDecrypted   .length( )
        )
        {
            // For example, "abc" becomes "YWJj".
            rstEncrypted = Base64.getMimeEncoder( ).encodeToString (rstDecrypted.getBytes( ) );
        }
        // The result is null only when the input was null.
        return rstEncrypted == null ? null : rstEncrypted.trim( );
    }

    //------------------------------------------------------------------------
    // testConnection
    //------------------------------------------------------------------------
    /**
     * Tests the connection to the data source, throws an exception if 
     * not successfully connected.
     */
    public void testConnection( )
        throws APException
    {
        // Going through getAdm also raises m_totalAdm by one.
        IAPDomain adm = getAdm();
        adm.closeConnection();
    }

    //------------------------------------------------------------------------
    // toString
    //------------------------------------------------------------------------
    /**
     * Generates a String to represent the object.
     * @return String representation of object
     */
    public String toString()
    {
        return "Pool " + getName();
    }

    //------------------------------------------------------------------------
    // validate
    //------------------------------------------------------------------------
    /**
     * Validate the values, throw <code>APException</code> if invalid at 
     * this time.
     * @throws APException if any properties have invalid values specified.
     */
    public void validate( )
        throws APException
    {
        // args[2] stays null while every property is set. Each later check overwrites the earlier
        // ones, so only the last missing property is named. For example, if both Name and Password
        // are missing, the message names Password.
        Object[] args = { "Pool", getName(), null };

        if ( null==getName() || 0 == getName().length() ) {
            args[2] = "Name";
        }
        
        if ( null==getPoolConfigId() || 0 == getPoolConfigId().length() ) {
            args[2] = "PoolConfigId";
        }

        if ( null==getUserName() || 0 == getUserName().length() ) {
            args[2] = "UserName";
        }
        
        if ( null==getPassword() || 0 == getPassword().length() ) {
            args[2] = "Password";
        }

        if ( null!=args[2] ) {
            UtilityException utilExc = getState().createException( "1226", args );
            throw new APException( utilExc );
        }

    }

    //_P-----------------------------------------------------------------------
    //_P-------------------[ Package Private Methods ]-----------------------
    //_P-----------------------------------------------------------------------
    //------------------------------------------------------------------------
    // getSession
    //------------------------------------------------------------------------
    /**
     * Retrieves a ConnSession to be used by the HssConnUser.
     * @param pConn -- IAPConnSession  existing Session (may be NULL)
     * @return IAPConnSessionState    -- Object to use as ConnSession for HssAdm
     */
    synchronized IAPConnSessionState getSession( HssPooledConnSessionState pConn )
    throws APException
    {
        // If HssConn is reusing an existing IAPConnSessionState, or a Session has just been created, 
        // use it; but, state must be INUSE
        if ( null != pConn )
        {
            if ( pConn.getState() == EAPConnectionState.INUSE )
            {
                // An INUSE session is handed straight back and setInuse is applied again.
                pConn.setInuse();
                return pConn;
            }
            else
            {
                if ( pConn.getState() == EAPConnectionState.CURRENT )
                {
                    getState().logMessage( 3,
                    	Level.DEBUG, 
                    	m_logPrefix + "Existing session State is CURRENT; it should be INUSE" );
                    // A CURRENT session is returned with its state left as it is; only a debug
                    // note is logged.
                    return pConn;
                } // if
            } // else
        } // if

        // Discarded sessions are purged and the pool is topped up to the needed count before the
        // scan, so the scan below runs over the adjusted list.
        adjustNumberOfConnections();

        // No IAPConnSessionState was specified, so asign one from the pool.
        int iTotal = getConnSessionCount();

        for ( int i = 0; i < iTotal; i++ )
        {
            IAPConnSessionState tPool = getConnSession( i );

            // The first IDLE session wins, meaning the one with the lowest index.
            if ( tPool.getState() == EAPConnectionState.IDLE )
            {
                pConn = (HssPooledConnSessionState) tPool;
                break;
            } // if
        } // for

        // Could not find a suitable IAPConnSessionState to use, so create a new one.
        if ( pConn == null && iTotal < getConfig().getMax())
        {
            getState().logMessage( 3,
            	Level.DEBUG, 
                 m_logPrefix + "No connections available in pool; creating one" );

            pConn = createConnSession();
        } // if

        if ( null!=pConn )
        {
            // set the state of the pooled connection
            pConn.setInuse( );
            // return the wrapped connection session
            return pConn;
        }
        // Null means the pool is at max with no idle session; callers must handle it.
        return null;
    } // getSession

    //------------------------------------------------------------------------
    // release
    //------------------------------------------------------------------------
    /**
     * Releases a pConn. Called when a HssConnUser is done with its session.
     * @param  pConn    -- connection to be released
     * @param  bDoDisconnect--true to decrement the number of ADMs of this pool
     */
    synchronized void release(HssPooledConnSessionState pConn, boolean bDoDisconnect)
    {
        // decrement total number of ADMs
        if ( bDoDisconnect ) 
        {
            // The ADM count drops even when no session is held, because this step comes before the
            // null check.
            adjustTotalAdm( -1 );
        } // if

        if ( pConn == null ) 
        {
            return;
        }
        
        if ( pConn.getState() == EAPConnectionState.CURRENT )
        {
            getState().logMessage( 3,
            	Level.DEBUG, 
                 m_logPrefix + "Warning, ConnSession is current" );
        }

        // close the session if the pool holds more sessions than needed
        if ( getNeededConnSessions() < getConnSessionCount( ) )      
        {

            // Example with totalAdm 4 and ratio 0.5: 2 sessions are needed, so with 3 in the pool
            // the released one is closed rather than kept.
            try
            { 
                closeConnSession( pConn );
            }
            catch ( APException exc )
            {
                exc.printMessageStack();
                exc.printStackTrace();
            } // catch
        }
        else
        {
            // The session goes back to IDLE so getSession can hand it out again.
            pConn.setState( EAPConnectionState.IDLE );
        }
    }

    //_P-----------------------------------------------------------------------
    //_P-------------------[ Private Methods ]-------------------------------
    //_P-----------------------------------------------------------------------
    
    //------------------------------------------------------------------------------------
    // setLogPrefix
    //------------------------------------------------------------------------------------
    /**
     * Sets the log prefix so it contains the conn data source
     * and pool names. This is private, because it is intended
     * only to be called from the <code>setDataSource</code> and
     * <code>setName</code> methods.
     */
    private void setLogPrefix()
    {
    	// "<null>" stands in for any unset part. Right after commonInit the prefix is
    	// "<null>/<null>: ".
    	String dataSourceName = "<null>";
    	String poolName = dataSourceName;
    	if ( null!=getDataSource() ) {
    		dataSourceName = ((HssConnPoolManager) getDataSource()).getName();
    	}
    	if ( null!=getName() ) {
    		poolName = getName();
    	}
    	m_logPrefix = dataSourceName + "/" + poolName + ": ";
    }

   //------------------------------------------------------------------------
   // this function calculates how many IAPConnSessionState are needed for the pool, 
   // based on ADM's, Ratio, and Min/Max
   //------------------------------------------------------------------------
   private int getNeededConnSessions()
   {
        int iTotal;
        // The product is rounded up. For example, 3 ADMs at ratio 0.5 gives 1.5, which becomes 2.
        float fTotal = getTotalAdm() * getConfig().getRatio();

        iTotal = (int) fTotal;
        if (fTotal-iTotal > 0)
           iTotal++;
        
        // The min is applied before the max, so the max wins if min exceeds max. With the defaults
        // min 1 and max 3, 0 ADMs needs 1 session and 10 ADMs needs 3.
        if (iTotal < getConfig().getMin())
           iTotal = getConfig().getMin();
        
        if (iTotal > getConfig().getMax())
           iTotal = getConfig().getMax();
        
        return iTotal;
   }

    //------------------------------------------------------------------------------------
    // adjustNumberOfConnections
    //------------------------------------------------------------------------------------
    /**
     * adjustNumberOfConnections   -> removes discarded ConnSessions and adds new ones
     * until the needed number is reached.
     */
   private void adjustNumberOfConnections()
       throws APException
    {
        // Removed first so that discarded sessions do not count towards the sessions already
        // present.
        removeDeletedConnections();

        int iRequiredCS = getNeededConnSessions();

        // Negative when there is a surplus. Nothing is closed here; the pool only shrinks through
        // release.
        int iSessionsToAdd = iRequiredCS - getConnSessionCount();

        if (iSessionsToAdd > 0 && null!=getState() ) {
           	getState().logMessage( 3,
           		Level.DEBUG, 
                m_logPrefix + "Increasing number of sessions by " + iSessionsToAdd + " to " + iRequiredCS);
        }    
    
        for (int i = 0; i < iSessionsToAdd; i++)
        {
            // Each call opens a connection. If one fails, the sessions created before it stay in
            // the pool and the exception propagates.
            createConnSession();
        }
    }

    //------------------------------------------------------------------------------------
    // adjustTotalAdm
    //------------------------------------------------------------------------------------
    /**
     * Adjusts the pools m_totalAdm value by the value iValue.
     * @param   iValue     -- value by which to increase/decrease m_totalAdm
     */
    private synchronized void adjustTotalAdm( int iValue ) 
    {
        // No bound is applied, so unmatched decrements take the count below zero.
        m_totalAdm += iValue; 
    }

    //------------------------------------------------------------------------------------
    // closeConnSession
    //------------------------------------------------------------------------------------
    /**
     * Marks the connection session as discarded and closes its connection.
     * @param conn the pooled connection session to close
     * @throws APException if closing the connection fails
     */
    private synchronized void closeConnSession( HssPooledConnSessionState conn ) 
        throws APException
    {
        // Connection may be going through closeConnSession jsut now.
        // It should not close the conneciton or delete it more than once.
        // Check if it is already inthe DISCARD state.
        
        if ( conn.getState() != EAPConnectionState.DISCARD ) {
            // avoid a race condition by setting state now.
            conn.setState( EAPConnectionState.DISCARD );
			// The state is already DISCARD at this point, so a repeated call skips the close. If
			// the close throws, it is not retried.
			getState().logMessage( 3, 
				Level.DEBUG, 
				m_logPrefix + "Closing connection " + conn.getSession() );
		    conn.getSession().HssConnCloseConnection();
        }
    }
    
    //------------------------------------------------------------------------
    // commonInit 
    //------------------------------------------------------------------------
    /**
     * This method is used by all the constructors, to create
     * things like the vector of pooled connection sessions, 
     * the default configuration, etc.
     */
    private void commonInit()
    {
        // The default config takes its values from PoolConfig.properties through
        // HssConnPoolConfig.
        m_config = new HssConnPoolConfig();
        m_conns = new Vector();
        m_poolConfigId = null;
        m_userName = null;
        m_password = null;
        m_dataSource = null;
        setLogPrefix();
    }

    //------------------------------------------------------------------------------------
    // createConnSession
    //------------------------------------------------------------------------------------
    /**
     * Creates a ConnFair IAPConnSessionState for this pool.
     * @return HssPooledConnSessionState Session state object for this pool
     */
    private synchronized HssPooledConnSessionState createConnSession()
        throws APException
    {
        // State may be absent here, so every log call in this method is guarded.
        if ( null!=getState() ) {
           	getState().logMessage( 3,
           		Level.DEBUG, 
                 m_logPrefix + "About to create new session " + getDataSource().getURL() );
        }
        // Falls back to the JVM default locale when no state is attached.
        Locale locale;
        if ( null!=getState() ) {
            locale = getState().getLocale();
        } else {
            locale = Locale.getDefault();
        }
        Properties params = HssAdm.parseURL(getDataSource().getURL(), getUserName(), getPassword(), null, this, locale );
        // A port given in the URL overrides the ADM_RMI_PORT property, whose fallback is "1099".
        String rmiPort = (String)params.get("admRMIPort");
        if(rmiPort == null)
            rmiPort = HssAdm.getAdmProperty("ADM_RMI_PORT", "1099");
        // a ConnSessionWrapper has an embedded ConnSession
        HssConnSessionWrapper session = new HssConnSessionWrapper(false);
        String remoteMachine = (String)params.get("remoteServer");
        // The parsed URL must supply "type"; if it is missing, this throws NullPointerException. A
        // thin session takes its class name from the URL's driver.
        if(((String)params.get("type")).equalsIgnoreCase("thin")) {
            session.setConnSessionClassName((String)params.get("driver"));
        }
        // A corba session uses a fixed class. Any other type keeps the wrapper's default class.
        if(((String)params.get("type")).equalsIgnoreCase("corba")) {
            session.setConnSessionClassName("com.brinera.ap.adm.HssConnSessionCorba");
        }
        // The RMI port is only applied together with a remote machine.
        if(remoteMachine != null)
        {
            session.setRemoteMachine(remoteMachine);
            session.setRMIPort(rmiPort);
        }
        String driverParameters = (String)params.get("driverParameters");
        String driverName = (String)params.get("driver");
        String remoteDriver = (String)params.get("remoteDriver");
        // When the session is remote, remoteDriver replaces the local driver name.
        if(remoteMachine != null)
            driverName = remoteDriver;
        // Driver parameters are appended after "?"; blank parameters are ignored.
        if(driverParameters != null && driverParameters.trim().length() > 0)
            driverName = driverName + "?" + driverParameters;
        String localeString = (String)params.get("Locale");
        if(localeString != null)
            session.setLocale(localeString);
        // driverName must be non-null and non-empty here, because generateDriverWithParamsString
        // reads its last character.
        session.HssConnOpenConnection( generateDriverWithParamsString(driverName, session),(String)params.get("server"),(String)params.get("application"),(String)params.get("user"),(String)params.get("password") );

        // having opne a connection to the session, wrap it with a 
        // HssPooledConnSessionState.
        HssPooledConnSessionState conn = new HssPooledConnSessionState( session );   
        
        // add the wrapper session to the vector
        m_conns.addElement( conn );

        if ( null!=getState() ) {
           	getState().logMessage( 3,
               Level.DEBUG, 
                 m_logPrefix + "Session created: " + session + "  " + getDataSource().getURL() );
        }
        // The session was already added to m_conns, so callers that ignore the return value, such
        // as adjustNumberOfConnections, still grow the pool.
        return conn;
    } // createConnSession

    private String generateDriverWithParamsString(String driver, HssConnSessionWrapper session)
    {
        boolean hasParams = driver.indexOf('?') != -1;
        // An empty driver string throws StringIndexOutOfBoundsException from charAt(-1).
        boolean hasTrailingSemi = driver.charAt(driver.length() - 1) == ';';
        // For example, "drv" becomes "drv?;maxPropertyValueLength=..." and "drv?a=1;" becomes
        // "drv?a=1;maxPropertyValueLength=...".
        String ret = driver + (hasParams ? "" : "?") + (hasTrailingSemi ? "" : ";") + "maxPropertyValueLength=" + HssAdm.getMaxPropertyValueLength() + ";clientMajorVersion=" + session.getClientMajorVersion() + ";clientMinorVersion=" + session.getClientMinorVersion() + ";admMajorVersion=" + 11 + ";admMinorVersion=" + 1;
        if(HssAdm.isUsingMilliseconds())
            ret = ret + ";enableMilliseconds=true";
        return ret;
    }

    //------------------------------------------------------------------------
    // removeDeletedConnections
    //------------------------------------------------------------------------
    /**
     * Removes all ConnSession whose state == DISCARD.
     */
    private void removeDeletedConnections()
    {
        int iTotalConn = getConnSessionCount();

        // Walking backwards means a removal never shifts an element that has not been visited yet.
        for (int i = iTotalConn-1; i >= 0; i--)  // cycle backwards through iteration
        {
            IAPConnSessionState pConn = getConnSession( i );

            if ( pConn.getState() == EAPConnectionState.DISCARD )
            {
                m_conns.removeElement( pConn );
            }
        }
    }

    //_V-----------------------------------------------------------------------
    //_V-------------------[ Instance Variables ]-----------------------------
    //_V-----------------------------------------------------------------------

    /** 
     * Configuration of this pool.
     */
    private IAPConnPoolConfig m_config = null;

    /** 
     * Prefix for log messages, made of the data source and pool names.
     */
    private String            m_logPrefix;

    /** 
     * Password used to log in.
     */
    private String            m_password;

    /** 
     * Name of the pool configuration.
     */
    private String            m_poolConfigId;
    
    /** 
     * User name used to log in.
     */
    private String            m_userName;
    
    /** 
     * The pooled connection sessions.
     */
    private Vector<IAPConnSessionState> m_conns = null;
    
    /** 
     * Number of ADMs handed out by this pool.
     */
    private int m_totalAdm = 0;

    /**
     * Null until setDataSource is called. setLogPrefix reads it for the data source name.
     */
    private IAPConnDataSource m_dataSource;

}
