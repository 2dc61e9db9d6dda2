/*
 * Adds nothing to HssIterator; it walks the given relation collection.
 */
package com.brinera.ap.adm;

public class HssMdHierarchyRelationIterator extends HssIterator
{
    public HssMdHierarchyRelationIterator(HssCollection relationCollection)
    {
        super(relationCollection);
    }
}
