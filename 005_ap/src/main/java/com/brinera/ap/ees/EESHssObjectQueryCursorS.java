/*
 * Serves exactly one IEESHssObject through the same property batching as the multi-object cursor.
 * Each GetObjectPropertyValues call yields up to five name/value pairs, a first property named
 * Path comes back alone, and NO_MORE follows once the properties run out. getNextObject returns
 * the object on the first call and null after that.
 */
package com.brinera.ap.ees;

import com.brinera.ap.APException;

public class EESHssObjectQueryCursorS implements IEESHssObjectQueryCursor
{
	// tiny cursor to satisfy contract while only returning single objects

	// private data
	private IEESHssObject m_rObject;
	/**
	 * Set by the first getNextObject so that later calls return null.
	 */
	private boolean m_bNextAsked;
	int m_iCurrentPropertyIndex;

	// ctor
	protected EESHssObjectQueryCursorS(IEESHssObject rObject)
	{
		m_iCurrentPropertyIndex = 0;
		m_rObject = rObject;
		m_bNextAsked = false;
	}

	@Override
	public IEESHssObject getNextObject()
	{
		// Calling getNextObject again, even when it returns null, restarts property reading from
		// index 0 on the same object.
		m_iCurrentPropertyIndex = 0;
		if(m_bNextAsked)
			return null;

		m_bNextAsked = true;
		return m_rObject;
	}

	@Override
	public IEESHssObject getCurrentObject()
	{
		// Returns the object whether or not getNextObject has been called, so properties can be
		// read without advancing first.
		return m_rObject;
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
		arstName1[0] = "";	arstName2[0] = "";	arstName3[0] = "";	arstName4[0] = "";	arstName5[0] = "";
		arstValue1[0] = "";	arstValue2[0] = "";	arstValue3[0] = "";	arstValue4[0] = "";	arstValue5[0] = "";

		IEESHssObject rObject = getCurrentObject();
		int iCount = rObject.getPropertyCount();
		// With a property count of 3, the first call fills slots 1–3 and returns HAS_MORE, and the
		// second call returns NO_MORE.
		if(m_iCurrentPropertyIndex >= iCount)
			return EESHssReturnType.NO_MORE;

		// at this point, ensured that we have at least one property to return
		rObject.getPropertyValue(m_iCurrentPropertyIndex, arstName1, arstValue1);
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

		return EESHssReturnType.HAS_MORE;
	}

	@Override
	public void close() throws APException
	{
		return;
	}

}
