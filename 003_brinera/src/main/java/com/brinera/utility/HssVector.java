/*
 * A growable, serializable list of objects, held as a backing array plus a count of live slots.
 * Indexes are checked only against the array's length, not against size(). Reads and writes at or
 * past the size but within capacity therefore reach stale or null slots without an exception.
 */
package com.brinera.utility;

import java.io.Serializable;

public class HssVector implements Serializable
{

	//-----------------------------------------------------------------------------------------------------------------
	public HssVector( int iSize )
	{
		// iSize is the starting capacity, while size() still starts at 0. A negative value throws
		// NegativeArraySizeException.
		m_arElementData = new Object[iSize];
	}

	//-----------------------------------------------------------------------------------------------------------------
	public HssVector()
	{
		this( 10 );
	}

	//-----------------------------------------------------------------------------------------------------------------
	public final void setElementAt( Object rElement , int iIndex )
	{
		// Does not change size(); an index past the size but inside the capacity is accepted.
		m_arElementData[iIndex] = rElement;
	}

	//-----------------------------------------------------------------------------------------------------------------
	public final void setSize(int iSize) 
	{
         // Growing leaves the new slots as they already are in the array, while shrinking nulls
         // every slot from iSize up to the old size.
         if (iSize > m_iSize) 
		 {
             ensureCapacity(iSize);
		 } 
		 else 
		 {
             for (int i = iSize ; i < m_iSize ; i++) 
			 {
                 m_arElementData[i] = null;
             }
         }
         m_iSize = iSize;
	}

	//-----------------------------------------------------------------------------------------------------------------
	public final void addElement( Object rElement )
	{
		ensureCapacity( m_iSize + 1 );
		m_arElementData[m_iSize++] = rElement;
	}

	//-----------------------------------------------------------------------------------------------------------------
	public final Object elementAt( int iIndex )
	{								
		return m_arElementData[iIndex];
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public final void ensureCapacity( int iMinCapacity )
	{
        int iOldCapacity = m_arElementData.length;
        if ( iMinCapacity > iOldCapacity) 
		{
            Object arOldData[] = m_arElementData;
            // Grows by half again plus one, so capacity 10 becomes 16; if that is still too small
            // the requested minimum is used. Only the first m_iSize slots are copied across.
            int iNewCapacity = ( iOldCapacity * 3 ) / 2 + 1;
            if ( iNewCapacity < iMinCapacity )
                iNewCapacity = iMinCapacity;
            m_arElementData = new Object[iNewCapacity];
            System.arraycopy( arOldData , 0 , m_arElementData , 0 , m_iSize );
			arOldData = null;
        }
	}

	//-----------------------------------------------------------------------------------------------------------------
	public final Object firstElement()
	{
		return m_arElementData[0];
	}

	//-----------------------------------------------------------------------------------------------------------------
	public final void insertElementAt( Object rElement , int iIndex )
	{
        ensureCapacity(m_iSize + 1);
        // Moves the m_iSize - iIndex slots from iIndex one place right; with size 4, inserting at
        // 1 moves three. An iIndex above the size makes that length negative and arraycopy throws.
        System.arraycopy( m_arElementData , iIndex , m_arElementData , iIndex + 1, m_iSize - iIndex);
        m_arElementData[iIndex] = rElement;
        m_iSize++;
	}

	//-----------------------------------------------------------------------------------------------------------------
	public final Object lastElement() 
	{
		// On an empty list the index is -1, which throws ArrayIndexOutOfBoundsException.
		return m_arElementData[m_iSize-1];
	}

	//-----------------------------------------------------------------------------------------------------------------
	public final void removeAllElements() 
	{
          for (int i = 0; i < m_iSize; i++) 
		  {
              m_arElementData[i] = null;
          }

          m_iSize = 0;
	}

	//-----------------------------------------------------------------------------------------------------------------
	public final void removeElementAt(int iIndex) 
	{
        // j counts the elements after iIndex; with size 5, removing at 1 moves three down.
        // Removing the last element gives j 0 and skips the copy.
        int j = m_iSize - iIndex - 1;
        if (j > 0) 
		{
            System.arraycopy(m_arElementData, iIndex + 1, m_arElementData, iIndex, j);
        }
        m_iSize--;
        m_arElementData[m_iSize] = null; /* to let gc do its work */
	}

	//-----------------------------------------------------------------------------------------------------------------
	public final int size()
	{
		return m_iSize;
	}

    /** 
    * The array buffer into which the components of the vector are
    * stored. The capacity of the vector is the length of this array buffer.
    * @serial
    */
    private Object[] m_arElementData;

    /**
    * The number of valid components in this <tt>HssVector</tt> object.
    * Components <tt>m_arElementData[0]</tt> through 
    * <tt>m_arElementData[m_iSize-1]</tt> are the actual items.
    * @serial
    */
    private int m_iSize = 0;

} // class HssVector
