package com.garsaza.comutil;

/**
 * Sortable is the interface for sorting a <P>Vector</P>
 */
public interface Sortable {
    /**
     * Compare two sortable objects
     *
     * @param pOther Object to compare with
     * @return result -1 if this < the object, 0 equal, 1 > other
     */
    public int compare(Sortable pOther);
}
