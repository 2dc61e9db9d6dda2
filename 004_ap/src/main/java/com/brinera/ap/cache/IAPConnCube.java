package com.brinera.ap.cache;

/**
 * Identity is the BRM id string, distinct from the int position used by IAPConnDataSource.getCube.
 */
public interface IAPConnCube {

  /**
   * Sets the BRM cube Id of this cube
   */
  void setId( String id );

  /**
   * Gets the BRM cube Id of this cube
   */
  String getId();
}
