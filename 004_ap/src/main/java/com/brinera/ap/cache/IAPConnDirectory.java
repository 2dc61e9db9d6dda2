package com.brinera.ap.cache;

import com.brinera.ap.APException;

public interface IAPConnDirectory {
  /**
   * Gets a data source entry indexed by the entry id.
   * Use isDataSource and isSubDirectory
   * to differentiate between both entry types.
   * 
   * @param id index id
   * @return the entry.
   * @exception APException when something went wrong.
   */
  IAPConnDataSource getDataSource( int id )
      throws APException;

  /**
   * Finds out if an entry indexed by the entry id is
   * a data entry.
   * 
   * @param id index id
   * @return true if an entry is a data entry.
   * @exception APException when something went wrong.
   */
  boolean isDataSource( int id )
      throws APException;

  /**
   * Gets the count of directory entries stored in this
   * directory.
   * 
   * @return number of entries
   */
  int getEntryCount();

  /**
   * Sets the name of this directory. The name
   * is a visible attribute.
   * 
   * @param name the name of the directory
   */
  void setName( String name );

  /**
   * Gets the name of this directory. The name
   * is a visible attribute.
   * 
   * @return the name of the directory
   */
  String getName();
  
  /**
   * Subdirectories and data sources share one index space. Check isSubDirectory(id) or
   * isDataSource(id) before calling the matching getter.
   */
  IAPConnDirectory getSubDirectory( int id ) throws APException;

  boolean isSubDirectory( int id ) throws APException;

  /**
   * Declares APException, unlike createDirectory, so attaching can fail where creating cannot.
   */
  void addSubDirectory( IAPConnDirectory caDir )
      throws APException;

  IAPConnDirectory createDirectory();

  void removeEntry( int id ) throws APException;

}
