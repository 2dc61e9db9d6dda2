/*
 * Describes a dimension that links back to its cube and lists its hierarchies, expression
 * operators, member functions and member selections as iterators. It creates member references and
 * member selections and reports two boolean flags. Every method declares APException, so even the
 * flag getters have to be called inside error handling.
 */
package com.brinera.ap;

public interface IAPMdDimension {
  public IAPMdCube getCube()
    throws APException;

  public IAPIterator getExpressionOperators()
    throws APException;

  public IAPIterator getHierarchies()
    throws APException;

  public boolean getIsFlatHierarchiesOnly()
    throws APException;

  public boolean getIsOptional()
    throws APException;

  public IAPIterator getMemberFunctions()
    throws APException;

  public IAPIterator getMemberSelections()
    throws APException;

  public IAPQryMemberReference createMemberReference(String memberName, String segmentName)
    throws APException;

  public IAPQryMemberSelection createMemberSelection()
    throws APException;
}
