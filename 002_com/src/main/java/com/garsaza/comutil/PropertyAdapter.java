package com.garsaza.comutil;

import java.io.OutputStream;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * Loads the entries of a resource bundle into a property table, and saves
 * a property table to a stream.
 */
public interface PropertyAdapter {

    /**
     * Load the bundle's entries into pDesc (a Hashtable or property sheet)
     */
    public void load(ResourceBundle pRb, Object pDesc) throws PropertyException;

    /**
     * Save the table to the stream
     */
    public void save(OutputStream pOut, Hashtable pTbl) throws PropertyException;
}
