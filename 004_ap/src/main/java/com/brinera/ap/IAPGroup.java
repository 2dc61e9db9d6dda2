package com.brinera.ap;

public interface IAPGroup extends IAPNamedObject {

    /**
	 * This operation returns the names of the users that this group
	 * contains.
	 * <p>	
	 * @return			the names of the users in this group
	 */
    public String[] getUserNames()
            throws APException;

    /**
     * Iterates over the user objects themselves, while getUserNames returns only their names as an
     * array.
     */
    public IAPIterator getUsers()
            throws APException;
}
