/*
 * Describes a query for members of one dimension, shaped by an optional expression tree, filter,
 * sort, property selection and prompts, each reached through a getter and made through a create
 * method. Results come back as member and hierarchy-relation iterators plus an int count.
 * fetchMembers takes a number of records and a number of samples per record.
 */
package com.brinera.ap;

import com.brinera.ap.prompts.IAPQryPrompt;

public interface IAPQryMemberSelection {
  /**
   * The value is -1, below any count of zero or more, so it cannot be mistaken for a real
   * estimate.
   */
  public static final int ESTIMATED_RESULT_SIZE_UNKNOWN = -1;

  /**
   * The persistent-member flag has a plain setter and getter, and neither declares APException.
   */
  public void setAllowPersistentMember(boolean allowPersistentMember);

  public boolean isAllowPersistentMember();

  public void setDimension(IAPMdDimension dimension)
    throws APException;

  public IAPMdDimension getDimension();

  public boolean setExpressionTree(IAPQryExpressionNode expressionNode)
    throws APException;

  public IAPQryExpressionNode getExpressionTree()
    throws APException;

  public IAPQryMemberSelectionFilter getFilter();

  public IAPIterator getHierarchyRelations()
    throws APException;

  public IAPIterator getMembers()
    throws APException;

  public void setPrompts(IAPQryPrompt[] prompts)
    throws APException;

  public IAPQryPrompt[] getPrompts()
    throws APException;

  public IAPQryMemberSelectionPropertySelection getPropertySelection();

  public int getResultCount();

  public IAPQryMemberSelectionSort getSort();

  public void clearQueryExpression()
    throws APException;

  public IAPQryExpressionNode createExpressionNode()
    throws APException;

  public IAPQryMemberSelectionFilter createFilter()
    throws APException;

  public IAPQryMemberSelectionPropertySelection createPropertySelection()
    throws APException;

  public IAPQryMemberSelectionSort createSort()
    throws APException;

  /**
   * estimateResultCount and getResultCount both return an int, but only the estimate declares
   * APException.
   */
  public int estimateResultCount()
    throws APException;

  public void fetchMembers(int recordsToFetch, int samplesPerRecord)
    throws APException;
}
