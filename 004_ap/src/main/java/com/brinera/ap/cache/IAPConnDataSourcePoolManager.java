package com.brinera.ap.cache;

import com.brinera.ap.APException;
import com.brinera.ap.IAPDomain;

import java.io.PrintWriter;

/**
 * Cache  defines the methods for managing a cache of cognos
 * data sources.
 */
public interface IAPConnDataSourcePoolManager {


  /**
   * Creates a data source using the specified URL and name.
   *
   * @param name the name of the data source
   * @param url the URL of the data source.
   *
   * @return the new data source.
   *
   * @exception APException if something went wrong.
   */
  IAPConnDataSource createDataSource( String name, String url )
      throws APException;

  /**
   * Adds a data source object to the manager.
   *
   * @param src the data source
   * @exception APException when something went wrong.
   */
  void addDataSource( IAPConnDataSource src ) throws APException;

  /**
   * Closes all connections of all pools
   *
   * @exception APException when something went wrong.
   */
  void closeAllConnections() throws APException;

  /**
   * Removes a data source entry from the collection.
   *
   * @param id the id of the datasource to be removed.
   * @exception APException if something went wrong.
   */
  void removeDataSource( int id ) throws APException;

  /**
   * Performs a connection test to all data sources.
   */
  void testAllConnections() throws APException;

  /**
   * Gets the data source indexed by its position, if there is any, or
   * throws an exception if none.
   *
   * @param pos index of the data source.
   * @exception APException when something went wrong.
   */
  IAPConnDataSource getDataSource( int pos ) throws APException;

  /**
   * Gets the count of data sources stored in this
   * manager.
   *
   * @return number of entries
   */
  int getDataSourceCount();

  /**
   * Provides a debugging output on this manager to the
   * given writer.
   */
  void dump( PrintWriter out );

  /**
   * Gets the data source indexed by the pool name. The pool name must exist, otherwise
   * an exception is thrown.
   *
   * @param poolname the target pool.
   * @exception APException when something went wrong.
   */
  IAPConnDataSource getDataSource( String poolname ) throws APException;

  /**
   * Data sources are reachable two ways: by position or pool name here, and through the directory
   * tree returned below, whose entries may also be subdirectories. This method declares no
   * APException, unlike the other lookups here.
   */
  IAPConnDirectory getDirectory();

  /**
   * Gets a new administrator object based on the pool name.
   *
   * @param poolname the target poolname.
   * @param cube the target cube.
   * @return a new administrator object for this cube or null.
   * @exception APException when something went wrong.
   */
  IAPDomain getAdm( String poolname, String cube ) throws APException;

}
