/*
 * Holds a function instance's parameter instances under the "FunctionParameterInstance" key that
 * HssFunctionInstance passes to getChildIterator, and iterates them with
 * HssFunctionParamInstanceIterator.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPIterator;

public class HssFunctionParamInstanceCollection 
    extends HssCollection
{
    public HssFunctionParamInstanceCollection( IAPBase composite, HssConnSessionWrapper connSession )
    {
        super( "FunctionParameterInstance", composite, connSession );
    }

    public IAPIterator getIterator()
        throws APException
    {
        return new HssFunctionParamInstanceIterator(this);
    }
}
