package com.ralnetia.api.base;

/**
 * Indexed list of API objects.
 */
public interface IEssIterator
{
	public int getCount() throws EssException;

	public IRalneTiaObject getAt(int index) throws EssException;
}
