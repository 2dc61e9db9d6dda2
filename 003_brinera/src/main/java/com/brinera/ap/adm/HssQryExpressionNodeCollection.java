/*
 * A collection of expression nodes kept under the type name "QryExpressionNode" for its owning
 * composite. getIterator returns a new HssQryExpressionNodeIterator for each call.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPIterator;

public class HssQryExpressionNodeCollection extends HssCollection
{
    public HssQryExpressionNodeCollection(IAPBase composite, HssConnSessionWrapper connSession)
    {
        super("QryExpressionNode", composite, connSession);
    }

    public IAPIterator getIterator() throws APException
    {
        return (new HssQryExpressionNodeIterator(this));
    }
}
