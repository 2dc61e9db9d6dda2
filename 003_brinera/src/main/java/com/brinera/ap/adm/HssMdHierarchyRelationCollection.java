/*
 * Holds the hierarchy relations kept under the "HR" role of a composite object, and hands out a
 * relation-specific iterator in place of the base one.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPIterator;

public class HssMdHierarchyRelationCollection extends HssCollection
{
    public HssMdHierarchyRelationCollection(IAPBase compositeObject,
        HssConnSessionWrapper connSession)
    {
        super("HR", compositeObject, connSession);
    }

    public IAPIterator getIterator() throws APException
    {
        return new HssMdHierarchyRelationIterator(this);
    }
}
