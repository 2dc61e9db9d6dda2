package com.garsaza.comutil;

import java.util.Hashtable;

/**
 * Auxiliary processor of a property: computes the value of a property that
 * is not stored in the table, and stores one that is set.
 */
public interface PropertyAuxProc {

    public Object get(Hashtable pTbl, PropertyDescription pPropDesc) throws PropertyException;

    public void set(Hashtable pTbl, PropertyDescription pPropDesc, Object pValue) throws PropertyException;
}
