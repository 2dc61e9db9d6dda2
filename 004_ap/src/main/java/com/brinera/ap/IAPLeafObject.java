/*
 * Declares an object with a string key, a string path, a parent IAPBase and a meta class type that
 * can be set and read, plus an iterator chosen by a type string.
 */
package com.brinera.ap;

public interface IAPLeafObject {
  public IAPIterator getIteratorOfType(String type) throws APException;

  public String getKey();

  public void setMetaClassType(String classType) throws APException;

  public IAPClassType getMetaClassType() throws APException;

  public IAPBase getParent();

  public String getPath();
}
