package com.ralnetia.api.base;

/**
 * Forward-only list of strings, such as the pages of a report; null after the last one.
 */
public interface IEssSequentialIterator
{
	public String getNextString() throws EssException;
}
