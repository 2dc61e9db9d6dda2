/*
 * Describes a named group that reports its string type and its hierarchy, and reading the
 * hierarchy can throw APException.
 */
package com.brinera.ap;

public interface IAPMdNamedGroup {
  public IAPMdHierarchy getHierarchy()
    throws APException;

  public String getType();
}
