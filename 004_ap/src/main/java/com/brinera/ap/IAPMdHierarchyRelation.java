/*
 * Models one node of a hierarchy tree: it holds a member, an int level and an int generation, a
 * parent relation, and an iterator over its child relations.
 */
package com.brinera.ap;

public interface IAPMdHierarchyRelation {
  public IAPIterator getChildHierarchyRelations()
    throws APException;

  public void setGeneration(int generation);

  public int getGeneration();

  public void setLevel(int level);

  public int getLevel();

  public IAPMdMember getMember();

  public IAPMdHierarchyRelation getParentHierarchyRelation();
}
