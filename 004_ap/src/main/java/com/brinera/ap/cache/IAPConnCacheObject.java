package com.brinera.ap.cache;

/**
 * Two kinds of state: name and description as fixed fields, and a separate set of user properties
 * keyed by name. A user property called "name" does not alias the name field.
 */
public interface IAPConnCacheObject {

  /**
   * Sets the name of the object.
   * This and the description are the only
   * changeable properties of this object, the name
   * should be set at construction time.
   *
   * @param name the name.
   */
  void setName( String name );

  /**
   * Gets information about this directory entry,
   * usually it is a flat text file.
   *
   * @return the description information.
   */
  String getDescription();

  /** returns the name of this object. See #setName for details **/
  String getName();

  /**
   * Sets information about this entry,
   * usually it is a flat text file.
   *
   * @param desc the description information.
   */
  void setDescription( String desc );

  /**
   * Sets the user property of this entry
   * The name and the description is not part of the 'user property'
   * collection of this cache entry.
   *
   * @param upName the name of the property to be set. If value is
   *        a null pointer, then the property value will be removed if it exist.
   * @param upValue the value of the property.
   */
  void setUserProperty( String upName, String upValue );

  /**
   * Gets a user property.
   *
   * @param name the name of the property.
   * @return the user property.
   */
  String getUserProperty( String name );
}
