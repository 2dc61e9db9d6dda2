package com.brinera.ap.adm;

import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPCollection;
import com.brinera.ap.IAPCriteriaObject;
import com.brinera.ap.IAPIterator;

import java.io.Serializable;

/**
 * Simple baseclass for all iterators which have no ability to
 * change the order of insertion of items, or to alter the collection
 * at all (i.e. both add and delete are illegal methods).
 */
public class HssIterator implements IAPIterator, Serializable {

    // member fields
    protected IAPCollection m_Collection = null;
    /**
     * When null, every item counts. When set, getCount(), first(), next() and previous() consider
     * only matching items, while skip(), skipTo() and item() use raw positions.
     */
    protected IAPCriteriaObject m_criteriaObject;
    /**
     * Raw position in the collection, not an index among matching items.
     */
    protected int m_currentOrdinal = 0;

    // Constructors

    /**
     * Constructs an iterator to access a collection.
     *
     * @param collection The <code>IAPCollection</code> from which this
     *     iterator is constructed.
     */
    public HssIterator(IAPCollection collection) {
        m_Collection = collection;
        m_criteriaObject = null;
    }

    public HssIterator(HssCollection collection) {
        m_Collection = collection;
        m_criteriaObject = null;
    }

    // IAPIterator methods


    /**
     * Method getCount.
     * @return the number of members in this collection
     * @see IAPIterator#getCount
     */
    public int getCount(){
	// With criteria set, every call scans the whole collection, so getCount() costs O(n) per call.
	if (m_criteriaObject == null)
	    return m_Collection.getCount();
	else 
	    return criteriaGetCount();
    }

    public void applyCriteria(IAPCriteriaObject obj)
    {
	// Does not reposition the iterator. Call first() afterwards to land on the first match.
	m_criteriaObject = obj;
    }

    /**
     * Checks if current position is at the end of the iterator.
     * @return true if current position is at the end of the
     *	       iterator
     *	       false otherwise
     */
    public boolean done() {
	// Without criteria, this becomes true once next() passes the last item. An empty collection is
	// done immediately.
	return m_currentOrdinal >= m_Collection.getCount();
    }

    /**
     * Positions the iterator at the first element
     * @return true without criteria; with criteria, true if a matching
     *	       element was found
     */
    public boolean first() {
	if (m_criteriaObject == null)
	{
	    m_currentOrdinal = 0;
	    return true;
	}
	else
	    return criteriaFirst() ;
    }

    /**
     * Returns the item at the current position of the iterator.
     * and its index.
     *
     * <br><br>
     * This method can be used to iterate forward, as below:<br>
     * <pre>
     *  IAPIterator myIter = methodName();
     *  int[] pos = new int[1];
     *
     *  myIter.first();
     *  while ( !myIter.done() ) {
     *      IAPBase obj = myIter.item(pos);
     *      ...
     *      myIter.next();
     *  }
     * </pre>
     *
     *
     * @param position (OUT) the 0 based index position in the collection.
     * @return the object at current position
     *	       null if no object is found
     */
    public IAPBase item(int [] position) {
	// Writes the raw position into position[0], so the array needs at least one element.
	position[0] = m_currentOrdinal;
        return m_Collection.getAt( m_currentOrdinal );
	
    }

    /**
     * Returns the item at the current position of the iterator
     *
     * @return the object at current position
     */
    public IAPBase item() {
        return m_Collection.getAt( m_currentOrdinal );
    }

    /**
     * Moves the iterator to the next position.
     *
     * @return true if the iterator moved
     *         false if end of collection was detected.
     */
    public boolean next() {
	if (m_criteriaObject == null)
	{
	    m_currentOrdinal ++;
	
	    // Returns false on stepping past the end, but the position still advances, so done()
	    // becomes true.
	    return m_currentOrdinal < getCount();
	}
	else
	    return criteriaNext();
    }

    public boolean previous() 
    {
	if (m_criteriaObject == null)
	{
	    // Stops at 0. Calling previous() on the first item returns false and leaves the position
	    // unchanged.
	    if (m_currentOrdinal > 0)
	    {
		--m_currentOrdinal;
		return true;
	    }
	    else 
		return false;
	}
	else
	{
	    return criteriaPrevious();
	}
    }

    /** 
     * Moves the iterator offset positions relative to the current position
     *
     * <br>
     *
     * @param offset the offset number to be added to the current position to be skipped to. May be positive or negative.
     * @return true if skip was successful, otherwise false.<br>
     *
     */
    public boolean skip(int offset)
    {
	// Rejects moves outside 0..count-1 and leaves the position unchanged. For example, with count
	// 5 at position 3, skip(2) fails and skip(-3) moves to 0.
	if ( (m_currentOrdinal+offset >= m_Collection.getCount())||
	     (m_currentOrdinal+offset < 0))
	    return false;
	m_currentOrdinal += offset;
	return true;
    }


    /**
     * IAPIterator::skipTo()
     * 
     * Move ordinal position of iterator to a specific ordinal.
     * 
     */
    public boolean skipTo(int ordinal) {
	// Valid ordinals are 0..count-1. Any other value leaves the position unchanged.
	if (ordinal >= m_Collection.getCount() || 
	    ordinal < 0)
	    return false;
	else 
	{
	    m_currentOrdinal = ordinal;
	    return true;
	}
    }



    /**
     * Scans from the current position, inclusive, in the given direction until an item meets the
     * criteria. On failure the position ends outside the collection, at count or -1.
     */
    protected boolean criteriaFind(boolean bForward)
    {
	IAPBase obj; 
	int iDirection = 0;
	if (bForward)
	{
	    iDirection = 1;
	}
	else 
	{
	    iDirection = -1;
	}
	while (m_currentOrdinal < m_Collection.getCount() && m_currentOrdinal >= 0)
	{
	    obj = m_Collection.getAt(m_currentOrdinal);
	    if (m_criteriaObject.meetsCriteria(obj))
		return true;
	    m_currentOrdinal +=  iDirection;
	}
	return false;
    }

    protected boolean criteriaFirst()
    {
	m_currentOrdinal = 0;
	return criteriaFind(true);
    }

    protected int criteriaGetCount()
    {
	int count = 0;
	for (int i = 0; i < m_Collection.getCount(); i ++)
	    if (m_criteriaObject.meetsCriteria(m_Collection.getAt(i)))
		++count;
	return count;
    }

    protected boolean criteriaNext()
    {
	// Steps forward first so the current match is not found again.
	++m_currentOrdinal;
	return criteriaFind(true);
    }

    protected boolean criteriaPrevious()
    {
	// Steps back first so the current match is not found again.
	m_currentOrdinal--;
	return criteriaFind(false);
    }

}
