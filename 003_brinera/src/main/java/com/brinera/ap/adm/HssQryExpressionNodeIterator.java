/*
 * An iterator over an expression node collection that adds nothing to HssIterator.
 */
package com.brinera.ap.adm;

public class HssQryExpressionNodeIterator extends HssIterator
{
    public HssQryExpressionNodeIterator(HssCollection expressionNodeCollection)
    {
        super(expressionNodeCollection);
    }
}
