/*
 * Domain-level entry point for connections and the objects reached through them. A connection
 * opens through one of the openConnection overloads, from separate arguments, a Properties set or
 * an IAPConnectionURL built by createURL. The domain then reports connection details, iterates
 * cubes and dimensions, and creates cube views. Log writers are added and removed by prefix, and
 * activate and passivate work on the domain as a whole.
 */
package com.brinera.ap;

import com.brinera.ap.dataquery.CubeView;

import java.io.Writer;
import java.util.Properties;

/**
 * This interface defines the methods needed to work with domain-level objects.
 */

public interface IAPDomain {

    public String getAppName();

    public String getCSSConfigFileURL();

    public String getCSSToken();

    public void setConnSessionClassName(String className) throws APException;

    /**
     * Returns the connection state as an int code.
     */
    public int getConnectionStatus()
            throws APException;

    public IAPIterator getCubes()
            throws APException;

    public String getDataSourceType();

    /**
     * The two-argument form also takes a category; both return an int.
     */
    public int setDebugLevel(int level)
            throws APException;

    public int setDebugLevel(int category, int level)
            throws APException;

    public IAPIterator getDimensions()
            throws APException;

    public String getDriverName();

    public void setMessageLogPrefix(String prefix);

    public void setMessageLogPrefix(int level, String prefix);

    public boolean isMetadataChanged()
            throws APException;

    public String getRemoteMachineName();

    public String getServerName();

    public String getURL();

    public String getUserName();

    public void activate(Object owner)
            throws APException;

    public void addLogWriter(Writer logWriter, String prefix);

    public void addLogWriter(Writer logWriter, String prefix, int level);

    public void closeConnection()
            throws APException;

    /**
     * The no-argument form returns an IAPQryCubeView, while the String form returns the dataquery
     * package's CubeView.
     */
    public IAPQryCubeView createCubeView()
            throws APException, Exception;

    public CubeView createCubeView(String arg1)
            throws APException, Exception;


    public IAPConnectionURL createURL();

    /**
     * The overloads differ only in their inputs: an optional locale, a database, a Properties bag,
     * or a prepared IAPConnectionURL.
     */
    public void openConnection(String server, String user, String password, String application, String database)
            throws APException;


    public void openConnection(String server, String user, String password, String application, String database, String locale)
            throws APException;

    public void openConnection(String server, Properties properties)
            throws APException;

    public void openConnection(String server, String user, String password)
            throws APException;


    public void openConnection(IAPConnectionURL url)
            throws APException;

    public void passivate()
            throws APException;

    /**
     * Removal takes only a prefix, so the prefix given to addLogWriter is the handle that picks
     * the writer to remove.
     */
    public void removeLogWriter(String prefix);

    public void killOwnRequest()
            throws APException;
}
