package com.brinera.ap;

/**
 * Temporarily left here to fix up compile problems until all apps
 * are changed.
 */

public interface IAPAssociation {

    /**
     * All three calls are keyed by association name. The lookup also takes an object type, while
     * add and delete take the object itself.
     */
    public abstract IAPBase getAssociatedObject(String name, String objtype)
            throws APException;

    public abstract void addAssociation(String name, IAPBase item)
            throws APException;

    public abstract void deleteAssociation(String name, IAPBase item)
            throws APException;
}
