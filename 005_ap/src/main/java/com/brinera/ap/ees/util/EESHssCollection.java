package com.brinera.ap.ees.util;

import java.io.Serializable;

/**
    A collection class.

    @hsscomment 
*/

public class EESHssCollection implements Serializable
{
    /**
     * Capacity is the array length. Only the first m_iSize slots hold elements.
     */
    private Object m_arElementData[];

        /**
         * iSize is the initial capacity, not the size. The collection starts empty.
         */
        public EESHssCollection(int iSize)
        {
		super();
		this.m_arElementData = new Object[iSize];
	}

        public EESHssCollection()
        {
		this(10);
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
				Object arOldData[] = m_arElementData;
				// Capacity grows by half plus one, for example 10 to 16 to 25. The +1 lets a
				// capacity of 0 grow to 1. A larger requested minimum is used directly.
				int iNewCapacity = (iOldCapacity * 3) / 2 + 1;
				if (iNewCapacity < iMinCapacity)
						iNewCapacity = iMinCapacity;
				m_arElementData = new Object[iNewCapacity];
				// Only the m_iSize valid elements are copied. The new slots start as null.
				System.arraycopy(arOldData, 0, m_arElementData, 0, m_iSize);
				arOldData = null;
		}
	}

	/**
	 * Sets the size of this vector. If the new size is greater than the
	 * current size, new <code>null</code> items are added to the end of
	 * the vector. If the new size is less than the current size, all
	 * components at index <code>iSize</code> and greater are discarded.
	 *
	 * @param   iSize   the new size of this vector.
	 */
    public final void setSize(int iSize)
    {
		// Growing yields null items only while every slot past m_iSize is null. Removals and
		// shrinking keep that true by clearing the slots they vacate.
		if (iSize > m_iSize)
				ensureCapacity(iSize);
		else
        {
				for (int i = iSize; i < m_iSize; i++)
						m_arElementData[i] = null;
		}
		m_iSize = iSize;
	}

	/**
	 * Removes all components from this vector.
	 */
    public final void removeAllElements()
    {
		for (int i = 0; i < m_iSize; i++)
				m_arElementData[i] = null;
		m_iSize = 0;
	}


	/** Number of valid elements in this collection */
	private int m_iSize = 0;

	/**
	 * Returns the number of elements in this list.
	 *
	 * @return  the number of elements in this list.
	 */
    public final int size()
    {
		return m_iSize;
	}

	/**
	 * Returns the component at the specified index.
	 *
	 * @param      iIndex   an index into this vector.
	 * @return     the component at the specified index.
	 */
    public final Object elementAt(int iIndex)
    {
		// There is no check against m_iSize. An index between size and capacity returns a slot
		// past the end instead of throwing.
		return m_arElementData[iIndex];
	}

	/**
	 * Sets the component at the specified <code>index</code> of this
	 * vector to be the specified object.
	 *
	 * @param   rElement     what the component is to be set to.
	 * @param   iIndex   the specified index.
	 */
    public final void setElementAt(Object rElement, int iIndex)
    {
		// This does not change the size, even when the index lies past it.
		m_arElementData[iIndex] = rElement;
	}

	/**
	 * Adds the specified object to the end of this vector.
	 * The vector's size is increased by <tt>1</tt>.
	 *
	 * @param   rElement   the object to be added.
	 */
    public final void addElement(Object rElement)
    {
		ensureCapacity(m_iSize + 1);
		m_arElementData[m_iSize++] = rElement;
	}

	/**
	 * Inserts the specified object as a component in this vector at the
	 * specified <code>index</code>.
	 *
	 * @param     rElement     the component to insert.
	 * @param     iIndex   where to insert the new component.
	 * @exception ArrayIndexOutOfBoundsException if the index was invalid.
	 */
    public final void insertElementAt(Object rElement, int iIndex)
    {
		ensureCapacity(m_iSize + 1);
		// The tail is shifted right by one. iIndex may equal size() to append. A larger index
		// throws from arraycopy.
		System.arraycopy(m_arElementData, iIndex, m_arElementData, iIndex + 1, m_iSize - iIndex);
		m_arElementData[iIndex] = rElement;
		m_iSize++;
	}

	/**
	 * Removes the element at the given index.
	 *
	 * @param     iIndex   the index of the component to remove.
	 */
    public final void removeElementAt(int iIndex)
    {
		// j is the number of elements after iIndex. It is 0 when the last element is removed, so
		// nothing moves.
		int j = m_iSize - iIndex - 1;
		if (j > 0)
        {
				System.arraycopy(m_arElementData, iIndex + 1, m_arElementData, iIndex, j);
		}
		m_iSize--;
		// Clearing the slot releases the reference and keeps slots past the size null for setSize.
		m_arElementData[m_iSize] = null; /* to let gc do its work */
	}

	/**
	 * Returns the last component of the vector.
	 *
	 * @return     the last component of the vector, i.e., the component at index
	 *             <code>size()&nbsp;-&nbsp;1</code>.
	 */
    public final Object lastElement()
    {
		// On an empty collection this reads index -1 and throws ArrayIndexOutOfBoundsException.
		return m_arElementData[m_iSize - 1];
	}
	/**
	 * Returns the first component of the vector.
	 *
	 * @return     the first component of the vector, i.e., the component at index
	 *             <code>0</code>.
	 */
    public final Object firstElement()
    {
		return m_arElementData[0];
	}

}
