/*
 * Models one node of an expression tree that carries a function instance and an operator. Children
 * are added with addChildExpressionNode and read back through an iterator that can throw
 * APException.
 */
package com.brinera.ap;

public interface IAPQryExpressionNode {
  public IAPIterator getChildExpressionNodes()
    throws APException;

  public void setFunctionInstance(IAPFunctionInstance func);

  public IAPFunctionInstance getFunctionInstance();

  public void setOperator(IAPQryOperator op);

  public IAPQryOperator getOperator();

  public void addChildExpressionNode(IAPQryExpressionNode childNode);
}
