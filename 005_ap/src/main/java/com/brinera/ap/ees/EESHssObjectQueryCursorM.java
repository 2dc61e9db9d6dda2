/*
 * Walks a Vector of IEESHssObject entries one at a time and hands out each object's properties in
 * batches of up to five name/value pairs. getNextObject moves the object index forward and resets
 * the property index. GetObjectPropertyValues then reads from the object at that index, so
 * getNextObject must return an object before any properties are read. Those two indexes are the
 * only state kept between calls, and close releases nothing.
 */
package com.brinera.ap.ees;

import com.brinera.ap.APException;

import java.util.Vector;

public class EESHssObjectQueryCursorM implements IEESHssObjectQueryCursor
{
	// hierarchy cursor containing property names/values for hierarchy objects

	// private data
	private Vector m_rvObjects;
	/**
	 * Starts at -1 so that the first getNextObject lands on element 0.
	 */
	private int m_iCurrentIndex;
	/**
	 * Position of the next property to hand out for the current object.
	 */
	private int m_iCurrentPropertyIndex;
	

    protected EESHssObjectQueryCursorM(Vector rv)
    {
    	m_rvObjects = rv;
    	m_iCurrentIndex = -1;
    	m_iCurrentPropertyIndex = 0;
    }

    @Override
    public IEESHssObject getNextObject()
    {
    	m_iCurrentPropertyIndex = 0;
    	if(m_rvObjects == null)
    		return null;

    	m_iCurrentIndex++;
    	if(m_iCurrentIndex >= m_rvObjects.size())
    		return null;

    	return (IEESHssObject) m_rvObjects.elementAt(m_iCurrentIndex);
    }

    @Override
    public IEESHssObject getCurrentObject()
    {
    	if(m_rvObjects == null)
    		return null;
    	if(m_iCurrentIndex >= m_rvObjects.size())
    		return null;

    	return (IEESHssObject) m_rvObjects.elementAt(m_iCurrentIndex);
    }

    @Override
    public int GetObjectPropertyValues
    	(String [] arstName1, String [] arstValue1, 
		 String [] arstName2, String [] arstValue2, 
		 String [] arstName3, String [] arstValue3, 
		 String [] arstName4, String [] arstValue4, 
		 String [] arstName5, String [] arstValue5)
    throws APException
    {
		// initialiaze return arrays
		arstName1[0] = "";	arstName2[0] = "";	arstName3[0] = "";	arstName4[0] = "";	arstName5[0] = "";
		// Each argument is a one-element holder. All ten slots are blanked first, so slots this
		// call does not reach come back as empty strings.
		arstValue1[0] = "";	arstValue2[0] = "";	arstValue3[0] = "";	arstValue4[0] = "";	arstValue5[0] = "";

		IEESHssObject rObject = getCurrentObject();
		int iCount = rObject.getPropertyCount();
		if(m_iCurrentPropertyIndex >= iCount)
			return EESHssReturnType.NO_MORE;

		// at this point, ensured that we have at least one property to return
		rObject.getPropertyValue(m_iCurrentPropertyIndex, arstName1, arstValue1);
		// If the first property (index 0) is named Path, ignoring case, the call returns with only
		// that pair. For example, properties Path,A,B,C,D,E,F come back as Path, then A–E, then F,
		// then NO_MORE.
		m_iCurrentPropertyIndex++;
		
		// if path was only property for this hierarchy set it master name column
		if(arstName1[0] != null && arstName1[0].equalsIgnoreCase("Path") && m_iCurrentPropertyIndex == 1)
			return EESHssReturnType.HAS_MORE;

		// otherwise, travel over all the rest
		if(m_iCurrentPropertyIndex >= iCount)
			return EESHssReturnType.HAS_MORE;

		rObject.getPropertyValue(m_iCurrentPropertyIndex, arstName2, arstValue2);
		m_iCurrentPropertyIndex++;
		if(m_iCurrentPropertyIndex >= iCount)
			return EESHssReturnType.HAS_MORE;

		rObject.getPropertyValue(m_iCurrentPropertyIndex, arstName3, arstValue3);
		m_iCurrentPropertyIndex++;
		if(m_iCurrentPropertyIndex >= iCount)
			return EESHssReturnType.HAS_MORE;

		rObject.getPropertyValue(m_iCurrentPropertyIndex, arstName4, arstValue4);
		m_iCurrentPropertyIndex++;
		if(m_iCurrentPropertyIndex >= iCount)
			return EESHssReturnType.HAS_MORE;

		rObject.getPropertyValue(m_iCurrentPropertyIndex, arstName5, arstValue5);

		m_iCurrentPropertyIndex++;
		// HAS_MORE is returned even when this batch took the last property, so the end shows up
		// only as NO_MORE on the next call.
		return EESHssReturnType.HAS_MORE;
    }

        
    @Override
    public void close() throws APException
    {
    }

}
