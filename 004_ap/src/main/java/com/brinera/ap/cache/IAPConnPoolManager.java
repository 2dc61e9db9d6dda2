package com.brinera.ap.cache;

import com.brinera.ap.APException;
import com.brinera.ap.IAPDomain;

/**
 * Cache  defines the methods for managing a cache of cognos
 * connection pool objects.
 */
public interface IAPConnPoolManager {
  
    /**
     * Gets a connection pool indexed by a pool name.
     * If no pool is found then an exception is thrown.
     * 
     * @exception APException when pool is not opened or
     *                                     if something went wrong.
     * @return the connection pool.
     */
    IAPConnPool getPool( String poolName ) throws APException;

    /**
     * Gets the count of connection pools stored in the cache.
     * 
     * @return number of pools
     */
    int getPoolCount();

    /**
     * Gets a connection pool by its pool index.
     * 
     * @param poolIndex index position of the pool.
     * @return the connection pool.
     */
    IAPConnPool getPool( int poolIndex );

    /**
     * Gets the default configuration object. All pools will inherit their 
     * settings from this configuration object.
     *
     * @return a object containing the default configuration.
     */
    IAPConnPoolConfig getConfig();
    
    /**
     * Creates a connection pool with the connection datasource specified
     * by connect and returns it to the caller.
     * 
     * @param poolName the name of the pool to be created.
     * @param connect the connect string.
     * @param ln login name
     * @param lp login password
     *
     * @return the new pool, if the pool name already exists or the url is in use,
     *                       an exception is thrown.
     *
     * @exception APException when pool is already opened or
     *                                     if something went wrong.
     */
    IAPConnPool createPool( String poolName, String connect, String ln, String lp )
        throws APException;
    /**
     * Creates a connection pool with the connection datasource specified
     * by connect and returns it to the caller. The connection pool 
     * configuration will use the specified connection pool configuration.
     * 
     * @param name the name of the pool to be created.
     * @param connect the connect string.
     * @param ln login name
     * @param lp login password
     * @param cfg configuration object, used for initializing this connection pool
     *
     * @return the new pool, if the pool name already exists or the url is in use,
     *                       an exception is thrown.
     *
     * @exception APException when pool is already opened or
     *                                     if something went wrong.
     */
    IAPConnPool createPool( String name,  String connect, String ln, String lp
                                          , IAPConnPoolConfig cfg )
        throws APException;
    
    /**
     * Returns nothing and declares no exception, so a failed check cannot be reported to the
     * caller here. It covers every pool in the cache, each of which also has its own checkTimeout.
     * getLastCheckTimeout below reports when it last ran. Per IAPConnPoolConfig, a timeout
     * interval of 0 turns these checks off. Note also that getPool(String) throws when the name is
     * missing, while getPool(int) declares no exception.
     */
    void checkTimeout();
    
    /**
     * Removes a pool from the pool directory of 
     * this manager. 
     *
     * @param id index id
     * @exception APException when something went wrong.
     */
    void removePool( int id )
        throws APException;

    /**
     * Gets the time of the last timeout check.
     */
    long getLastCheckTimeout();
    /**
     * Gets a new administrator object based on the pool name.
     *
     * @param poolname the target poolname.
     * @return a new administrator object for this cube or null.
     * @exception APException when something went wrong.
     */
    IAPDomain getAdm( String poolname ) throws APException;
    
    /**
     * Closes all connections of all pools
     * 
     * @exception APException when something went wrong.
     */
    void closeAllConnections() throws APException;

}
