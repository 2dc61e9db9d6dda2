/*
 * Reads and writes an object's properties by name, either as whole IAPProperty objects or as
 * string values. A value can be written from a string or from an InputStream that carries a MIME
 * type. getPropertyValueCount and the overload of getPropertyValue that takes an index give
 * per-position access to a property's values, and deletePropertyValue removes them by name.
 */
package com.brinera.ap;

import java.io.InputStream;

public interface IAPPropertiedInstance {
  public IAPProperty getProperty(String propertyName)
    throws APException;

  public IAPIterator getPropertyIterator()
    throws APException;

  /**
   * This stream setter is for values that are not given as a string, and the MIME type is passed
   * along with the stream.
   */
  public void setPropertyValue(String propertyName, InputStream inputStream, String mimeType)
    throws APException;

  public void setPropertyValue(String propertyName, String value)
    throws APException;

  public String getPropertyValue(String propertyName)
    throws APException;

  public String getPropertyValue(String propertyName, int index)
    throws APException;

  public int getPropertyValueCount(String propertyName)
    throws APException;

  public void deletePropertyValue(String propertyName)
    throws APException;

  public void updateProperty(IAPProperty property)
    throws APException;
}
