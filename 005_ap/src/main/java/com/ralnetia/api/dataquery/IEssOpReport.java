/*
 * Declares a grid operation run from a report script, given as text or as a script file according
 * to useScriptFile, with switches for locking, attributes and parsing.
 */
package com.ralnetia.api.dataquery;

import com.ralnetia.api.base.EssException;

/**
 * Runs a report script into the grid.
 */
public interface IEssOpReport extends IEssOperation
{
	public void set(boolean useScriptFile, String script, boolean lock) throws EssException;

	public void setNoAttributes(boolean noAttributes) throws EssException;

	public void setNoParsing(boolean noParsing) throws EssException;
}
