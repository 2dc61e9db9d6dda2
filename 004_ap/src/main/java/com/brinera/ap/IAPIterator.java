package com.brinera.ap;

/**
 * This interface defines the methods that can be used to traverse and operate
 * on an iterator collection object.
 */
public interface IAPIterator {

    /**
 * Returns the number of items in the collection.
 */
    public int getCount();

    /**
 * Applies selection criterian for objects contained in a collection iterator
 * in order to skip certain objects when traversing through a collection.
 */
    public void applyCriteria(IAPCriteriaObject criteria);

    /**
  * This method returns a boolean value that indicates the traversal state of the iterator.
  */
    public boolean done();

    /**
  * Returns the first item of a composite collection iterator object and
  * positions the iterator at that item.
  * @return true, as long as the selection criteria has not been exhausted.
  */
    public boolean first();

    /**
  * This method returns the object that is currently being referenced by the 
  * iterator.
  */
    public IAPBase item(int[] arg);

    /**
  * This method returns the object that is currently being referenced by the 
  * iterator.  Use this method in preference to the previous method.
  */

    public IAPBase item();

    /**
  * Returns the next item of a composite collection iterator object.  
  * <U><B>Note:</U></B> Composite collection iterator
  * objects' iterator indexes begins at 1, not 0.
  * @return true, as long as the selection criteria has not been exhausted.
  */
    public boolean next();

    /**
  * Returns the previous item in the composite collection iterator object.
  * @return true, as long as the selection criteria has not been exhausted.
  */
    public boolean previous();

    /**
  * Repositions the iterator at the new index either selecting the previous or
  * next item.
  * @return true, as long as the selection criteria has not been exhausted.
  */
    public boolean skip(int warning);

    /**
  * Moves the iterator to the nth position in the collection.
  * <U><B>Note:</U></B> Composite collection iterator
  * objects' iterator indexes begins at 1, not 0.
  * @return true, as long as the selection criteria has not been exhausted.
  */
    public boolean skipTo(int index);
}
