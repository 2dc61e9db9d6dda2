package com.brinera.ap;

/**
 * Since no per-value count is kept, adding X twice and then removing X once leaves no X. To change
 * an entry's value, remove it and add the new one; update only swaps in an object with the same
 * value.
 */
public interface IAPCollection {


    /**
	 * Retrieves the item at the given index.
	 * 
	 * @param		index ( position of the object to be retrieved)
	 * @return		IAPBase object
	 */
    public IAPBase getAt(int index);

    /**
	 * Returns the IAPClassInfo ID of the contained class.
	 * 
	 * @return		string describing the contained class IAPClassInfo ID
	 */
    public String getChildClassID();

    /**
	 * Returns the owning object for this link collection.
	 * @return		objects' owning composite object
	 */
    public IAPBase getComposite();

    /**
	 * Returns the number of links in this collection.  For multidimensional links the count returned is the number  
	 * in each of the collection objects contained in this collection.
	 * 
	 * @return		int
	 */
    public int getCount();


    /**
	 * Creates and returns an iterator reference for this collection.  Until the iterator is explicitly deleted,
	 * all the links in the collection will remain active and in memory.
	 * 
	 * @return		IAPIterator object
	 */
    public IAPIterator getIterator()
            throws APException;

    /**
	 * Add one or more objects to the collection at the end of the list.
	 * 
	 * @param		obj (new object)
	 */
    public void add(IAPBase obj)
            throws APException;

    /**
	 * Remove one or more objects from the collection that have the same
	 * value.  The collection does not retain a count of the number of times a
	 * value is added to a collection.
	 * 
	 * @param		obj object to be removed
	 */
    public void remove(IAPBase obj)
            throws APException;

    /**
      * Removes all objects in the collection.
	 */
    public void removeAll();

    /**
	 * Replaces an object in the collection with another object having the same value.  To change several instances
	 * of an object to one or more objects, first remove the old objects, then add the new objects.
	 * 
	 * @param		obj ( object to use for replacement of the object with the same value)
	 */
    public void update(IAPBase obj)
            throws APException;
}   // class IAPCollection
