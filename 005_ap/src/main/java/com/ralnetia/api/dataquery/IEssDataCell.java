/*
 * Declares one data cell with its access mode and its linked objects, which can be listed, created
 * and deleted. intValue gives the ordinal: NONE 0, READ 1, WRITE 2.
 */
package com.ralnetia.api.dataquery;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.base.IRalneTiaObject;

/**
 * One data cell of a grid, with its linked objects.
 */
public interface IEssDataCell extends IRalneTiaObject
{
	public static enum EEssAccessMode
	{
		NONE, READ, WRITE;

		public int intValue() throws EssException
		{
			return ordinal();
		}
	}

	public EEssAccessMode getAccessMode() throws EssException;

	public IEssIterator getLinkedObjects() throws EssException;

	public IEssLinkedObject createLinkedObject(IEssLinkedObject.EEssLinkedObjectType type, String description, String object) throws EssException;

	public void deleteLinkedObject(IEssLinkedObject linkedObject) throws EssException;
}
