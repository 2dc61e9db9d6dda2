package com.brinera.ap.ees;

import com.brinera.ap.APException;

/**
 * Cursor over the objects an object path query found: steps from object to object and reads the
 * current object's properties five at a time.
 */
public interface IEESHssObjectQueryCursor
{
	/**
	 * Moves to the next object and returns it; null once there are no more.
	 */
	public IEESHssObject getNextObject();

	public IEESHssObject getCurrentObject();

	/**
	 * Fills up to five name/value pairs of the current object's properties, continuing where the
	 * last call stopped.
	 *
	 * @return EESHssReturnType.HAS_MORE while properties remain, else NO_MORE
	 */
	public int GetObjectPropertyValues
		(String [] arstName1, String [] arstValue1,
		 String [] arstName2, String [] arstValue2,
		 String [] arstName3, String [] arstValue3,
		 String [] arstName4, String [] arstValue4,
		 String [] arstName5, String [] arstValue5)
	throws APException;

	public void close() throws APException;
}
