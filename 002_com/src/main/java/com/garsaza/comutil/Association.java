package com.garsaza.comutil;

import java.util.Vector;

/**
 * Association is a container class that provides a one-to-many            <br>
 * relationship between an associated object and any number of keys.       <br>
 * An Association is stored in a table (Vector) as an assoc holder. 
 * Each assoc has an associated object, reference to the keys (assoc array)
 *
 */
public class Association {
    /**
     * name of the current class
     */
    private static final String classname = Association.class.getName();

    /**
     * List of the associated object and its keys
     */
    private Vector tbl = new Vector();

    /**
     * Class Assoc is used to create an object to pass elements
     * For example, it is used to keep track of the associated object and one of its keys
     */
    private class Assoc {
        /**
         * The object being associated with one or more keys
         */
        Object object;

        /**
         * The set of unique keys for the (single) associated object
         */
        Object[] keys;

        /**
         * Create the associated object, and keys array(see object above)
         */
        Assoc(Object pObject, Object[] pKeys) {
            object = pObject;
            keys = pKeys;
        }

        /**
         * Compare a key with the list of keys associated with an object
         * @param pKey to compare
         * @return <code>true</code> if pObject has key, otherwise <code>false</code>
         */
        boolean compare(Object pKey) {
            boolean found = false;
            for(int idx=0; idx<keys.length; idx++) {
                if (pKey.equals(keys[idx])) {
                    found = true;
                    break;
                }
            }
            return(found);
        }
        
        /**
         * Retrieve the association object
         * @return association object
         */
        Object getAssoc() {
            return(object);
        }

        /**
         * Retrieve the association key array
         * @return key array
         */
        Object[] getKeys() {
            return(keys);
        }

        /**
         * Set the key list
         * @param pKeys keys to place
         */
        void setKeys(Object[] pKeys) {
            keys = pKeys;
        }
        
        /**
         * Convert the instance to a string representation
         * @return {@link String} of the instance
         */
        public String toString() {
            Debug debug = new Debug(this, Assoc.class.getName(),null);
            if (object != null) {
                debug.append("assoc=(hashcode="+object.hashCode()+", class="+object.getClass());
            }
            for(int idx=0; idx<keys.length; idx++) {
                debug.append("key("+idx+")="+keys[idx].toString());
            }
            return(debug.toString());
        }
    }

    /**
     * Add an association with given (unique) keys. Note that the objects are not tested for
     *   equality, making it possible to add the same object multiple times
     * @param pAssoc  associated object
     * @param pKeys   collection of keys that identify the object
     */
    public synchronized void add(Object pAssoc, Object[] pKeys) {
        int idx, cnt;
        Assoc assoc = new Assoc(pAssoc, pKeys);
        for(idx=0, cnt=tbl.size(); ((idx<cnt) && (tbl.elementAt(idx) != null)); idx++) {
            /* find the first free (null) slot */
        }
        if (idx == tbl.size()) {
            tbl.addElement(assoc);
        }
        else {
            tbl.setElementAt(assoc,idx);
        }
    }

    /**
     * Remove an association and its keys
     * @param pAssoc  associated object
     */
    public synchronized void remove(Object pAssoc) {
        for(int idx=0, cnt=tbl.size(); idx<cnt; idx++) {
            Assoc assoc = (Assoc) tbl.elementAt(idx);
            if (assoc != null && assoc.object == pAssoc) {
                tbl.setElementAt(null,idx);
                break;
            }
        }
    }

    /**
     * Internal method to fetch an assoc given a key
     * @param pKey
     * @return assoc
     */
    private synchronized Assoc fetch(Object pKey) {
        int idx=0;
        int cnt=tbl.size();
        while((idx<cnt) && ((tbl.elementAt(idx) == null) || (!((Assoc) tbl.elementAt(idx)).compare(pKey)))) {
            idx++;
        }
        return((idx<cnt) ? (Assoc) tbl.elementAt(idx) : null);
    }
    
    /**
     * Internal method to find an assoc given an attached object
     * @param pAssoc
     * @return assoc
     */
    private synchronized Assoc fetchAssoc(Object pAssoc) {
        int idx=0;
        int cnt=tbl.size();
        while((idx<cnt) && ((tbl.elementAt(idx) == null) || (((Assoc) tbl.elementAt(idx)).getAssoc() != pAssoc))) {
            idx++;
        }
        return((idx<cnt) ? (Assoc) tbl.elementAt(idx) : null);
    }
    
    /**
     * Find an object using a key.
     * <p><strong>Note: depending on the integrity of the asssociation object,
     *    this may return the first match
     * @param pKey used to locate the object
     * @return {@link Object} located using key, or <code>null</code>
     */
    public synchronized Object find(Object pKey) {
        Assoc assoc = fetch(pKey);
        return((assoc==null) ? null : assoc.getAssoc());
    }

    /**
     * Retrieve all the keys for the given object
     * @return {@link Object}[] array of all keys
     * @param pAssoc object to locate
     */
    public synchronized Object[] getKeys(Object pAssoc) {
        Assoc assoc = fetchAssoc(pAssoc);
        return((assoc==null) ? null : assoc.getKeys());
    }

    /**
     * Set the keys for the given object
     * <p><strong>Note: the old keys are lost, so it is up to the
     * caller of this method to get (save) the keys first, if needed
     * @param pAssoc object to locate
     */
    public synchronized void setKeys(Object pAssoc, Object[] pKeys) {
        Assoc assoc = fetchAssoc(pAssoc);
        if (assoc == null) {
            add(pAssoc, pKeys);
        }
        else {
            assoc.setKeys(pKeys);
        }
    }

    /**
     * Transform the instance to a string representation
     * @return {@link String} representing the instance
     */
    public String toString() {
        Debug debug = new Debug(this, classname,null);
        for(int idx=0, cnt=tbl.size(); idx<cnt; idx++) {
            Assoc assoc = (Assoc) tbl.elementAt(idx);
            if (assoc != null) {
                debug.append(assoc.toString());
            }
        }
        return(debug.toString());
    }
}
