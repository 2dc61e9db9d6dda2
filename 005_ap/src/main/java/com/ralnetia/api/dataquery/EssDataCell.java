package com.ralnetia.api.dataquery;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.EssIterator;
import com.ralnetia.api.base.IEssIterator;

import java.util.ArrayList;
import java.util.List;

/**
 * A data cell with the objects linked to it. The cube is read-only, so the cell can be read, and
 * its linked objects are kept with the cell.
 */
public class EssDataCell implements IEssDataCell
{
	private final List m_linkedObjects = new ArrayList();
	private int m_nextLinkedObjectId = 1;

	public EEssAccessMode getAccessMode()
	{
		return EEssAccessMode.READ;
	}

	public IEssIterator getLinkedObjects()
	{
		return new EssIterator(m_linkedObjects);
	}

	public IEssLinkedObject createLinkedObject(IEssLinkedObject.EEssLinkedObjectType type, String description, String object)
	{
		EssLinkedObject linked = new EssLinkedObject(m_nextLinkedObjectId++, type, description, object);
		m_linkedObjects.add(linked);
		return linked;
	}

	public void deleteLinkedObject(IEssLinkedObject linkedObject) throws EssException
	{
		if (!m_linkedObjects.remove(linkedObject))
			throw new EssException("The linked object is not attached to this cell");
	}
}
