package com.brinera.ap.adm.cache;

import com.brinera.ap.APException;
import com.brinera.ap.cache.IAPConnPoolConfig;
import com.brinera.utility.UtilityException;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * This class holds the configuration for a pool.
 */
public class HssConnPoolConfig 
    extends HssCacheObject
    implements IAPConnPoolConfig 
{
    //_@p-----------------------------------------------------------------------
    //_@p--------------------------[ Constructors ]----------------------------
    //_@p-----------------------------------------------------------------------
    /**
     * Constructs the HssConnPoolConfig.
     */
    public HssConnPoolConfig()
    {
        // call initialization method that puts default
        // values into all property values.
        initializeToDefaults();
    }

    //_P-----------------------------------------------------------------------
    //_P---------------------[ Public Methods ]-------------------------------
    //_P-----------------------------------------------------------------------

    //------------------------------------------------------------------------
    // setAutoCheck
    //------------------------------------------------------------------------
    /**
     * Sets the autoCheck flags. If true, the autocheck on timeout ability is enabled.
     * @param   autoCheck     -- flag to enable timeout checking
     */
    public void setAutoCheck(boolean autoCheck) 
    { 
        m_autoCheck = autoCheck; 
    }

    /**
     * Convenience method to set the auto check from a string.
     * @param autoCheck if the String "true", the check is true,
     *      otherwise, the check is false.
     */
    public void setAutoCheck( String autoCheck ) 
    { 
        // Boolean.valueOf is true only for "true", ignoring case; null or any other text gives
        // false.
        setAutoCheck( Boolean.valueOf( autoCheck ).booleanValue() ); 
    }
    
    /**
     * Method returns the m_autoCheck value.
     * @return true => autoCheck is enabled
     */
    public boolean isAutoCheck()
    {
        return m_autoCheck;
    }

    //------------------------------------------------------------------------
    // setId
    //------------------------------------------------------------------------
    /**
     * Sets the name for this pool configuration.
     * @param   name -- new name
     */
    public void setId( String name )
    { 
        m_id = name; 
    }

    /**
     * Get the name for this pool configuration.
     * @return name of this pool configuration
     */
    public String getId()
    {
        return m_id;
    }

    //------------------------------------------------------------------------
    // setMax
    //------------------------------------------------------------------------
    /**
     * Sets the max number of Connection objects allowed for the pool associated w/ this config object.
     * If <code>max</code> is less than or equal to zero, then set to 100000.
     * @param   max  -- number of IAPConnSessionState's allowed for the pool
     */
    public void setMax( int max )
    { 
        // For example, setMax(0) or setMax(-5) stores 100000.
        if ( max <=0 ) max = 100000;
        m_max = max; 
    }
    
    /**
     * Sets the max number of Connection objects allowed for the pool associated w/ this config object.
     * If <code>max</code> is less than or equal to zero, then set to 100000.
     * @param   max  -- number of IAPConnSessionState's allowed for the pool
     */
    public void setMax( String max )
    { 
        // Non-numeric or null text throws NumberFormatException, with no fallback value.
        setMax( Integer.parseInt( max ) ); 
    }

    /**
     * Gets Max number of connections for this pool config object.
     * @return max number of IAPConnSessionState's for this object
     */
    public int getMax()
    {
        return m_max;
    }

    //------------------------------------------------------------------------
    // setMin
    //------------------------------------------------------------------------
    /**
     * Sets the min number of Connection objects allowed for the pool associated w/ this 
     * config object. If <code>min</code> is less than zero, then set to zero.
     * @param   min     -- number of IAPConnSessionState's allowed for the pool
     */
    public void setMin( int min )
    { 
        // Not checked against the max; getNeededConnSessions applies the max after the min, so the
        // max wins.
        if ( min < 0 ) min = 0;
        m_min = min; 
    }
    
    /**
     * Sets the min number of Connection objects allowed for the pool associated w/ this 
     * config object. If <code>min</code> is less than zero, then set to zero.
     * @param   min     -- number of IAPConnSessionState's allowed for the pool
     */
    public void setMin( String min )
    { 
        setMin( Integer.parseInt( min ) ); 
    }

    /**
     * Gets Minimum number of connections for this pool config object.
     * @return min number of IAPConnSessionState's for this object
     */
    public int getMin() 
    {
        return m_min;
    }

    //------------------------------------------------------------------------
    // setRatio
    //------------------------------------------------------------------------
    /**
     * Sets the ratio of Connection objects allocated. If the value is greater 
     * than one, <code>ratio</code> will default to 1.
     * If the value is less than 0, it will default to 0.
     * @param   ratio   -- ratio
     */
    public void setRatio( float ratio ) 
    { 
        // Clamps to the range 0 to 1; for example, 1.5 is stored as 1. NaN fails both comparisons
        // and is stored unchanged.
        if ( ratio > 1 ) ratio = 1;
        if ( ratio < 0 ) ratio = 0;
        m_ratio = ratio; 
    }
    
    /**
     * Sets the ratio of Connection objects allocated. If the value is greater 
     * than one, <code>ratio</code> will default to 1.
     * If the value is less than 0, it will default to 0.
     * @param   ratio   -- ratio
     */
    public void setRatio( String ratio )
    { 
        // Throws NumberFormatException on text that is not a number.
        setRatio( Float.valueOf( ratio ).floatValue() ); 
    }

    /**
     * Gets Ratio for this pool config object.
     * @return ratio of IAPConnSessionState's for this object
     */
    public float getRatio() 
    {
        return m_ratio;
    }

    //------------------------------------------------------------------------
    // setReleaseDQConnection
    //------------------------------------------------------------------------
    /**
     * Sets the releaseDQConnection flag.
     * @param   releaseDQConnection  -- true to release the DQ connection
     */
    public void setReleaseDQConnection( boolean releaseDQConnection )    
    { 
        m_releaseDQConnection = releaseDQConnection; 
    }

    /**
     * Convenience method to set the releaseDQConnection from a string.
     * @param releaseDQConnection if the String "true", the check is true,
     *      otherwise, the check is false.
     */
    public void setReleaseDQConnection( String releaseDQConnection )
    {
        setReleaseDQConnection( Boolean.valueOf( releaseDQConnection ).booleanValue() );
    }

    /**
     * Method returns the m_releaseDQConnection flag.
     * @return true: release DQ connection
     */
    public boolean isReleaseDQConnection()
    {
        return m_releaseDQConnection;
    }

    //------------------------------------------------------------------------
    // setRetryInterval
    //------------------------------------------------------------------------
    /**
     * Sets the time interval in seconds to retry the connection.
     * The default is 3 seconds.  Enter 0 to indicate no retry interval.
     * @param   retryInterval    -- interval in seconds.
     */
    public void setRetryInterval( int retryInterval )
    { 
        // A negative value is stored as 0.
        if ( retryInterval < 0 ) retryInterval = 0;
        m_retryInterval = retryInterval;
    }
    
    /**
     * Sets the time interval in seconds to retry the connection.
     * The default is 3 seconds.  Enter 0 to indicate no retry interval.
     * @param   retryInterval    -- interval in seconds.
     */
    public void setRetryInterval( String retryInterval )
    { 
        setRetryInterval( Integer.parseInt( retryInterval ) ); 
    }

    /**
     * Gets interval in seconds to retry connection
     * @return interval in seconds to retry connection
     */
    public int getRetryInterval() 
    {
        return m_retryInterval;
    }

    //------------------------------------------------------------------------
    // setRetryTimes
    //------------------------------------------------------------------------
    /**
     * Sets the number of attempts to be made to retry the connection.
     * The default is 2.  Enter 0 to indicate no retries.
     * @param   retryTimes  -- number of retries.
     */
    public void setRetryTimes( int retryTimes )   
    { 
        // A negative value is stored as 0, which means no retries.
        if ( retryTimes < 0 ) retryTimes = 0;
        m_retryTimes = retryTimes; 
    }

    /**
     * Sets the number of attempts to be made to retry the connection.
     * The default is 2.  Enter 0 to indicate no retries.
     * @param   retryTimes  -- number of retries.
     */
    public void setRetryTimes( String retryTimes )   
    { 
        setRetryTimes( Integer.parseInt( retryTimes ) ); 
    }

    /**
     * Gets number of attempts to be made to retry connection
     * @return the number of retry attempts for the connection
     */
    public int getRetryTimes() 
    {
        return m_retryTimes;
    }

    //------------------------------------------------------------------------
    // setTimeout
    //------------------------------------------------------------------------
    /**
     * Method sets the timeout, in seconds, for a pooled connection object.
     * @param   timeout    -- number of seconds before a connection times out
     */
    public void setTimeout( int timeout ) 
    { 
        // A negative value is stored as 0.
        if ( timeout < 0 ) timeout = 0;
        m_timeout = timeout; 
    }

    /**
     * Method sets the timeout, in seconds, for a pooled connection object.
     * @param   timeout    -- number of seconds before a connection times out
     */
    public void setTimeout( String timeout )
    { 
        setTimeout( Integer.parseInt( timeout ) ); 
    }

    /**
     * Gets Timeout for this pool config object.
     * @return timeout object for this pool config object
     */ 
    public int getTimeout() 
    {
        return m_timeout;
    }

    //------------------------------------------------------------------------
    // setTimeoutInterval
    //------------------------------------------------------------------------
    /**
     * Method sets the timeout interval, in seconds.
     * @param   timeoutInterval    -- number of seconds before CheckTimeout is called (determines if a connection has timed out)
     */
    public void setTimeoutInterval( int timeoutInterval ) 
    { 
        // A negative value is stored as 0.
        if ( timeoutInterval < 0 ) timeoutInterval = 0;
        m_timeoutInterval = timeoutInterval; 
    }
    /**
     * Method sets the timeout interval, in seconds.
     * @param   timeoutInterval    -- number of seconds before CheckTimeout is called (determines if a connection has timed out)
     */
    public void setTimeoutInterval( String timeoutInterval )
    { 
        setTimeoutInterval( Integer.parseInt( timeoutInterval ) ); 
    }

    /**
     * Gets Timeout interval for this pool config object.
     * @return Timeout interval for this pool config object
     */
    public int getTimeoutInterval() 
    {
        return m_timeoutInterval;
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
        return "Pool Config " + getId();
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
        // An empty ID is rejected the same way as a missing one.
        if ( null==getId() || 0 == getId().length() ) {
            Object[] args = { "PoolConfig" };
            UtilityException utilExc = getState().createException( "1226", args );
            throw new APException( utilExc );
        }
    }

    //_P-----------------------------------------------------------------------
    //_P-------------------[ Protected Methods ]-----------------------------
    //_P-----------------------------------------------------------------------
    
    //------------------------------------------------------------------------------------
    // initializeToDefaults
    //------------------------------------------------------------------------------------
    /**
     * Initializes all values to the defaults.
     */
    protected void initializeToDefaults()
    {
        m_id                = null;
        
        // Each key falls back to its default when it is absent from the file. A present but
        // non-numeric value throws NumberFormatException out of the constructor. The setters still
        // apply their clamps, so a file value of Max=0 ends up as 100000.
        setMax( Integer.parseInt( getConfigInfo().getProperty( "Max", "3" ) ) );
        setMin( Integer.parseInt( getConfigInfo().getProperty( "Min", "1" ) ) );
        setTimeout( Integer.parseInt( getConfigInfo().getProperty( "Timeout", "1800" ) ) );
        // The default ratio is 0.5, meaning one session per two ADMs, rounded up.
        setRatio( Float.valueOf(  getConfigInfo().getProperty( "Ratio", ".5" ) ).floatValue() );
        setTimeoutInterval( Integer.parseInt( getConfigInfo().getProperty( "TimeoutInterval", "30" ) ) );
        setRetryInterval( Integer.parseInt( getConfigInfo().getProperty( "RetryInterval", "3" ) ) );
        setRetryTimes( Integer.parseInt( getConfigInfo().getProperty( "RetryTimes", "2" ) ) );
        setAutoCheck( Boolean.valueOf( getConfigInfo().getProperty( "AutoCheck", "true" ) ).booleanValue() );
        setReleaseDQConnection( Boolean.valueOf( getConfigInfo().getProperty( "ReleaseDQConnection", "false" ) ).booleanValue() );

    } 

    //_P-----------------------------------------------------------------------
    //_P-------------------[ Private Methods ]-------------------------------
    //_P-----------------------------------------------------------------------

    static Properties getConfigInfo()
    {
        // The flag is set before loading, so a missing or failing resource is never tried again.
        // Every later call gets the same, possibly empty, Properties.
        if (!loaded)
        {
            loaded = true;
    
            try
            {
                // The leading "/" makes the resource resolve from the classpath root rather than
                // from this class's package.
                InputStream rInputStream = HssConnPoolConfig.class.getResourceAsStream( fileName );
    
                // If the file is absent, config stays empty and every caller falls back to the
                // hard-coded defaults.
                if ( rInputStream != null )
                {
                    rInputStream = new BufferedInputStream( rInputStream );
                
                    try
                    {
                        config.load( rInputStream );
                    }
                    finally
                    {
                        rInputStream.close( );
                    }
                }
            }
            catch( Exception rException )
            {
            System.out.println( rException.getMessage( ) );
                rException.printStackTrace( );
            }
        }
        return config;
    }

    /**
     * Static, so one loaded set of properties is shared by every HssConnPoolConfig.
     */
    static Properties 
              config      = new Properties( );
    static String fileName    = "/PoolConfig.properties";
    static boolean loaded       = false;

    //_V-----------------------------------------------------------------------
    //_V-------------------[ Instance Variables ]-----------------------------
    //_V-----------------------------------------------------------------------

    /**
     * Name that represents a configuration for connection pooling.
     */
    private String m_id;

    /** 
     * Flag indicating whether auto-check of connection states
     * should be performed.
     */
    private boolean m_autoCheck;

    /**
     * Flag indicating whether DQ connections should be released.
     */
    private boolean m_releaseDQConnection;

    /**
     * This is the ratio of connection sessions to ADMs, used to
     * compute how many sessions the pool needs.
     */
    private float m_ratio;

    /**
     * This is the maximum number of connections in a pool.
     */
    private int m_max;

    /**
     * This is the minimum number of connections in a pool. The 
     * number of connections is deremined by the total number of 
     * connections times <code>m_ratio</code> and if that is 
     * bellow <code>m_min</code>, then <code>m_min</code> is used.
     */
    private int m_min;

    /**
     * This is the interval between retries to reopen a connection
     * that has failed.
     */
    private int m_retryInterval;

    /**
     * This is the number of times an attempt to reopen a connection 
     * will be tried before the retries are halted.
     */
    private int m_retryTimes;

    /**
     * This is the length of time after which a connection that is
     * still checked out will be closed and discarded.
     */
    private int m_timeout;

    /**
     * This is the period of time in seconds between checks of
     * the currently checked out connections.
     */
    private int m_timeoutInterval;
}
