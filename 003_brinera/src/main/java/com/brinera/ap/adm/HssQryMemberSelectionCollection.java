/*
 * A collection of member selections kept under the type name "MemSel" for its owning composite.
 * getIterator returns a new HssQryMemberSelectionIterator for each call.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPIterator;

public class HssQryMemberSelectionCollection extends HssCollection
{
    public HssQryMemberSelectionCollection(IAPBase composite, HssConnSessionWrapper connSession)
    {
        super("MemSel", composite, connSession);
    }

    public IAPIterator getIterator() throws APException
    {
        return (new HssQryMemberSelectionIterator(this));
    }
}
