package com.brinera.ap.cache;

import com.brinera.ap.APException;
import com.brinera.ap.IAPDomain;

/**
 * IAPConnPool holds a group of reusable
 * BRM domain administration objects, along with the server URL.
 * Once url and 
 * pool name are specified you will not be able to modify them. The
 * pool name is independent
 * from the server URL - it makes sense assigning the same name
 * to a different server with similar dimensions (e.g. one test, 
 * one development and one production server). In general you may
 * connect more than one pool to a given server.
 */
public interface IAPConnPool
    {

    /**
     * Gets the Administrator object from a connection pool. If a
     * timeout occurs, it is automatically reconnected and an ADM is supplied.
     * 
     * @return the administrator object
     * @exception APException when something went wrong.
     */
    IAPDomain getAdm() throws APException;

    /**
     * Gets the configuration object used to configure this connection pool.
     * 
     * @return the configuration object.
     */
    IAPConnPoolConfig getConfig();

    /**
     * Gets a connection session.
     * 
     * @param pos index of the connection session.
     * @return the connection session.
     */
    IAPConnSessionState getConnSession( int pos );

    /**
     * Gets the number of connection sessions.
     * 
     * @return number of sessions.
     */
    int getConnSessionCount();

    /**
     * Gets the datasource this pool belongs to.
     * @return the data source.
     */
    IAPConnDataSource getDataSource();

    /**
     * Gets the pool name, this name is used
     * to identify the pool.
     * @return the pool name.
     */
    String getName();

    /**
     * Gets the count of Administrator objects connections
     * currently available or in use.
     * @return the count of Administrator objects
     */
    int getTotalAdm();

    /**
     * Checks the connections of this pool for timeouts.
     */
    void checkTimeout();
    /**
     * Closes all connections of all busy or idle datapools
     */
    void closeAllConnections();

    /**
     * Tests the server connection for the connection pool.
     * If no ADM object could be returned an exception is thrown.
     */
    void testConnection() throws APException;

    }
