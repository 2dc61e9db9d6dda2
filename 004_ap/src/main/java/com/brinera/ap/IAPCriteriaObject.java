/*
 * Criteria that IAPIterator.applyCriteria takes to skip objects; criteria can be added, removed,
 * reset and tested against one object.
 */
package com.brinera.ap;

public interface IAPCriteriaObject {

    public void addCriteria(Object passedinobj)
            throws APException;

    public boolean meetsCriteria(Object passedinobj);


    public void removeCriteria(Object passedinobject)
            throws APException;


    public void resetCriteria()
            throws APException;
}
