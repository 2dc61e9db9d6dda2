/*
 * Describes a cube view filter that holds an expression tree, links back to its view, and creates
 * expression nodes and prompts. setExpressionTree returns a boolean. setFilterPrompt takes the
 * IAPQryADMCVFilterPrompt type, while createPrompt returns the plainer IAPQryPrompt.
 */
package com.brinera.ap;

import com.brinera.ap.prompts.IAPQryADMCVFilterPrompt;
import com.brinera.ap.prompts.IAPQryPrompt;

public interface IAPQryCubeViewFilter {
  public IAPQryCubeView getCubeView();

  public boolean setExpressionTree(IAPQryExpressionNode node)
    throws APException;

  public IAPQryExpressionNode getExpressionTree()
    throws APException;

  public Object getExpressionTreeAsObject()
    throws APException;

  public void setFilterPrompt(IAPQryADMCVFilterPrompt prompt)
    throws APException;

  public IAPQryExpressionNode createExpressionNode()
    throws APException;

  public IAPQryPrompt createPrompt(String name, String description, String message, int type)
    throws APException;
}
