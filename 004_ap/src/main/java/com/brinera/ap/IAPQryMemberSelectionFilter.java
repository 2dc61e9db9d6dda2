/*
 * Describes a member selection filter that holds an expression tree, links back to its selection,
 * and creates nodes and prompts. setFilterPrompt takes IAPQryADMMSFilterPrompt, and
 * getExpressionTreeAsObject returns the tree as a plain Object.
 */
package com.brinera.ap;

import com.brinera.ap.prompts.IAPQryADMMSFilterPrompt;
import com.brinera.ap.prompts.IAPQryPrompt;

public interface IAPQryMemberSelectionFilter {
  public boolean setExpressionTree(IAPQryExpressionNode node)
    throws APException;

  public IAPQryExpressionNode getExpressionTree()
    throws APException;

  public Object getExpressionTreeAsObject()
    throws APException;

  public void setFilterPrompt(IAPQryADMMSFilterPrompt prompt)
    throws APException;

  public IAPQryMemberSelection getMemberSelection();

  public IAPQryExpressionNode createExpressionNode()
    throws APException;

  public IAPQryPrompt createPrompt(String name, String description, String message, int type)
    throws APException;
}
