package com.brinera.ap.ees.util;

/**
   A list class that holds short inside.

   @hsscomment 
*/

public class ShortArrayList
{
    /**
     * Only the first m_iSize entries are valid. Slots past them may hold old values.
     */
    private short m_arElementData[];

    public ShortArrayList(int iSize)
    {
		super();
		this.m_arElementData = new short[iSize];
	}

    public ShortArrayList()
    {
		this(10);
	}
    
    /**
     * Adds -1 as an empty marker to the list. The list's size is increased by <tt>1</tt>.
     */
    public final void addEmptyElement()
    {
        ensureCapacity(m_iSize+1);
        // -1 is the empty marker, so a stored value of -1 cannot be told apart from an empty
        // element.
        m_arElementData[m_iSize++] = -1;
    }

	/**
	 * Sets the component at the specified <code>index</code> of this
	 * vector to be the specified object.
	 *
	 * @param   rElement     what the component is to be set to.
	 * @param   iIndex   the specified index.
	 */
    public final void setElementAt(short rElement, int iIndex)
    {
		m_arElementData[iIndex] = rElement;
	}

	/** Number of valid elements in this List */
	private int m_iSize = 0; 


	/**
	 * Sets the size of this list. If the new size is greater than the
	 * current capacity, the capacity is increased. Elements beyond the
	 * new size are not cleared.
	 *
	 * @param   iSize   the new size of this list.
	 */
    public final void setSize(int iSize)
    {
		// Unlike EESHssCollection, growing does not clear anything. Slots reused after shrinking
		// or removal show their old values, and slots from new capacity are 0.
		if (iSize > m_iSize)
				ensureCapacity(iSize);
		m_iSize = iSize;
	}

	/**
	 * Adds the specified object to the end of this vector.
	 * The vector's size is increased by <tt>1</tt>.
	 *
	 * @param   rElement   the object to be added.
	 */
    public final void addElement(short rElement)
    {
		ensureCapacity(m_iSize + 1);
		m_arElementData[m_iSize++] = rElement;
	}

	/**
	 * Returns the component at the specified index.
	 *
	 * @param      iIndex   an index into this vector.
	 * @return     the component at the specified index.
	 */
    public final short elementAt(int iIndex)
    {
		// There is no check against m_iSize, so an index past the size returns a stale value or 0.
		return m_arElementData[iIndex];
	}

	/**
	 * Increase the capacity of this vector (if necessary) to ensure
	 * that it can hold at leat the number of elements specified by
	 * the minimum capacity argument.
	 *
	 * @param   iMinCapacity   the desired minimum capacity.
	 */
    public final void ensureCapacity(int iMinCapacity)
    {
		int iOldCapacity = m_arElementData.length;
		if (iMinCapacity > iOldCapacity)
        {
				short arOldData[] = m_arElementData;
				// Capacity grows by half plus one, for example 10 to 16 to 25, or straight to the
				// minimum if that is larger.
				int iNewCapacity = (iOldCapacity * 3) / 2 + 1;
				if (iNewCapacity < iMinCapacity)
						iNewCapacity = iMinCapacity;
				m_arElementData = new short[iNewCapacity];
				System.arraycopy(arOldData, 0, m_arElementData, 0, m_iSize);
				arOldData = null;
		}
	}
	/**
	 * Returns the first component of the vector.
	 *
	 * @return     the first component of the vector, i.e., the component at index
	 *             <code>0</code>.
	 */
    public final short firstElement()
    {
		// On an empty list this returns a stale value or 0 instead of throwing, unless the
		// capacity is 0.
		return m_arElementData[0];
	}

	/**
	 * Inserts the specified object as a component in this vector at the
	 * specified <code>index</code>.
	 *
	 * @param     rElement     the component to insert.
	 * @param     iIndex   where to insert the new component.
	 * @exception ArrayIndexOutOfBoundsException if the index was invalid.
	 */
    public final void insertElementAt(short rElement, int iIndex)
    {
		ensureCapacity(m_iSize + 1);
		// iIndex may equal size() to append. A larger index throws from arraycopy.
		System.arraycopy(m_arElementData, iIndex, m_arElementData, iIndex + 1, m_iSize - iIndex);
		m_arElementData[iIndex] = rElement;
		m_iSize++;
	}

	/**
	 * Returns the last component of the vector.
	 *
	 * @return     the last component of the vector, i.e., the component at index
	 *             <code>size()&nbsp;-&nbsp;1</code>.
	 */
    public final short lastElement()
    {
		return m_arElementData[m_iSize - 1];
	}
	/**
	 * Removes all components from this vector.
	 */
    public final void removeAllElements()
    {
		// Only the count is reset. The old values stay in the array and reappear if setSize grows
		// the list again.
		m_iSize = 0;
	}

	/**
	 * Removes the element at the given index.
	 *
	 * @param     iIndex   the index of the component to remove.
	 */
    public final void removeElementAt(int iIndex)
    {

		int j = m_iSize - iIndex - 1;
		if (j > 0)
        {
				System.arraycopy(m_arElementData, iIndex + 1, m_arElementData, iIndex, j);
		}
		// The vacated last slot keeps its value.
		m_iSize--;
	}

	/**
	 * Returns an array of the elements in this collection.
	 * if the collection has size zero, a zero-length array is returned.
	 * Modifications to the array do not affect the collection.
	 *
	 * @return an array containing all the elements in this collection
	 */
	public short[] toArray()
	{
		short[] array = new short[m_iSize];
		// The result is a separate array sized exactly m_iSize, so later changes to either side do
		// not affect the other.
		System.arraycopy(m_arElementData, 0, array, 0, m_iSize);
		return array;
	}

	/**
	 * Returns the number of elements in this list.
	 *
	 * @return  the number of elements in this list.
	 */
    public final int size()
    {
		return m_iSize;
	}
}
