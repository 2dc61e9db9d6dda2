/*
 * Describes a hierarchy with an int default traversal, a link back to its dimension, and iterators
 * over its relations and its named groups.
 */
package com.brinera.ap;

public interface IAPMdHierarchy {
  public void setDefaultTraversal(int traversal);

  public int getDefaultTraversal();

  public IAPMdDimension getDimension();

  public IAPIterator getHierarchyRelations()
    throws APException;

  public IAPIterator getNamedGroups() throws APException;
}
