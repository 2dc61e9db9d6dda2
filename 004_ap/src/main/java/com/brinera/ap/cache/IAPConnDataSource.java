package com.brinera.ap.cache;

import com.brinera.ap.APException;

/**
 * Cubes are addressed by int position in getCube and removeCube, while the data source itself has
 * a String BRM id. Do not mix the two.
 */
public interface IAPConnDataSource extends IAPConnPoolManager {
  /**
   * Gets a cube object using its id.
   *
   * @param id the index id.
   * @return cube object
   */
  IAPConnCube getCube( int id );

  /**
   * Gets the count of cubes stored in this
   * data source.
   *
   * @return number of entries
   */
  int getCubeCount();

  /**
   * Sets the Id which identifies this data source
   * in the BRM.
   */
  void setId( String id );

  /**
   * Gets the Id which identifies this data source
   * in the BRM.
   */
  String getId();

  /**
   * Sets the baseurl for this datasource. The baseurl
   * should get set only once, then it may never be
   * changed (because it is the cache Id).
   */
  void setURL( String baseurl );

  /**
   * Gets the baseurl for this datasource. This is
   * a database, file or http URL.
   *
   * @return baseurl
   */
  String getURL();

  /**
   * Same signature as IAPConnPoolManager.closeAllConnections, so one implementation satisfies both
   * interfaces.
   */
  @Override
  void closeAllConnections() throws APException;

  /**
   * Removes a cube entry from the collection.
   *
   * @param id the id of the cube to be removed.
   * @exception APException if something went wrong.
   */
  void removeCube( int id ) throws APException;

  /**
   * Performs a connection test to all pools and the
   * directory with trivial requests.
   */
  void testAllConnections() throws APException;

}
