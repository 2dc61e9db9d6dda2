package com.brinera.ap;

/**
 * This interface defines the methods needed by clients who are required to call
 * this API when only a single threaded calling application is present.
 */

public interface IAPAppWrapper {

    /**
     * This method returns an IAPDomain object.  This domain object is to be used
     * for all the other method calls in this API.
     *
     * @return  the domain object
     */
    public IAPDomain getDomainObject() throws APException;

    /**
     * Releases the domain handed out by getDomainObject once the single-threaded client is done
     * with it.
     */
    public void releaseADM() throws APException;
}
