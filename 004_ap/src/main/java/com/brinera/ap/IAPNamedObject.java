/*
 * Pairs a settable name and description with a lookup of a named object by name, and that lookup
 * also takes a boolean create flag.
 */
package com.brinera.ap;

public interface IAPNamedObject {
  public void setDescription(String description);

  public String getDescription();

  public void setName(String name);

  public String getName();

  public IAPBase getNamedObject(String name, boolean create);

  public String getObjectName();
}
