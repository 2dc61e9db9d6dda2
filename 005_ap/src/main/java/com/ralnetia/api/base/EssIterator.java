/*
 * Holds its own copy of a list of API objects and hands them out by zero-based index.
 */
package com.ralnetia.api.base;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of API objects.
 */
public class EssIterator implements IEssIterator
{
	private final List m_items;

	public EssIterator(List items)
	{
		m_items = new ArrayList(items);
	}

	public int getCount()
	{
		return m_items.size();
	}

	public IRalneTiaObject getAt(int index) throws EssException
	{
		// An index outside 0..count-1 raises EssException; an empty list reports the range 0..-1.
		if (index < 0 || index >= m_items.size())
			throw new EssException("Index " + index + " is out of range 0.." + (m_items.size() - 1));
		return (IRalneTiaObject) m_items.get(index);
	}
}
