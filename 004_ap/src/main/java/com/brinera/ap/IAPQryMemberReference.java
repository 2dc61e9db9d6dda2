/*
 * Points at a member of a dimension within a segment. The segment can be read as an object, an
 * index or a name, and the member and its hierarchy relation are read back from the reference.
 * Every method declares APException.
 */
package com.brinera.ap;

public interface IAPQryMemberReference {
  public void setDimension(IAPMdDimension dimension)
    throws APException;

  public IAPMdDimension getDimension()
    throws APException;

  public IAPMdHierarchyRelation getHierarchyRelation()
    throws APException;

  public IAPMdMember getMember()
    throws APException;

  public void setSegment(IAPQrySegment segment)
    throws APException;

  public IAPQrySegment getSegment()
    throws APException;

  public int getSegmentIndex()
    throws APException;

  public String getSegmentName()
    throws APException;
}
