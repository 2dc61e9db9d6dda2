/*
 * Stores a query expression as a string keyed by an int expression type or as a W3C DOM Node tree.
 * Both setters return a boolean, and every method declares APException.
 */
package com.brinera.ap;

import org.w3c.dom.Node;

public interface IAPQrySupportExpressions {
  public boolean setExpressionString(int expressionType, String expressionStr)
    throws APException;

  public String getExpressionString(int expressionType)
    throws APException;

  public boolean setXmlTree(Node xmlTree)
    throws APException;

  public Node getXmlTree()
    throws APException;
}
